/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.model;

public abstract class ModificationDetails {

    public ModificationDetails(Object context, String connId, String label) {
    }

    /** The assistant's review view is not part of this stand-in. */
    public void setReviewAvailable(boolean reviewAvailable) {
    }

    public abstract void doOnApply();

    public abstract void doOnUndo();

    public abstract boolean isActive();

    public abstract String getSummary();

    public abstract void showDiffDetails();

    public abstract void refreshDiffDetails();

    protected abstract void doDispose();
}
