/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.model;

public abstract class AbsModelConnection {

    private final String id;

    private Object model;

    private Object restoreModel;

    protected AbsModelConnection(IAssistantTaskSession session, Object context, String id, Object model,
            Object restoreModel) {
        this.id = id;
        this.model = model;
        this.restoreModel = restoreModel;
    }

    public String getId() {
        return id;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public Object getRestoreModel() {
        return restoreModel;
    }

    public void setRestoreModel(Object restoreModel) {
        this.restoreModel = restoreModel;
    }

    public abstract ModificationDetails createModificationDetails();

    protected abstract boolean isModified();

    public abstract void reloadModel() throws Throwable;

    protected abstract boolean doApply() throws Throwable;

    protected abstract boolean doRevert() throws Throwable;

    protected abstract void doDispose();

    public boolean keep() throws Throwable {
        return doApply();
    }

    public boolean revert() throws Throwable {
        if (!isModified()) {
            return true;
        }
        boolean reverted = doRevert();
        if (reverted) {
            model = restoreModel;
        }
        return reverted;
    }

    public void dispose() {
        doDispose();
    }
}
