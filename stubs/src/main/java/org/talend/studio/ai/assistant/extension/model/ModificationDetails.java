/* Stand-in for the studio's assistant framework: the host's type, with only the members this plug-in calls. */
package org.talend.studio.ai.assistant.extension.model;

/** What a model connection changed, as the assistant shows it to the user for review. */
public abstract class ModificationDetails {

    private boolean reviewAvailable = true;

    public ModificationDetails(Object context, String connId, String label) {
    }

    public void setReviewAvailable(boolean reviewAvailable) {
        this.reviewAvailable = reviewAvailable;
    }

    public abstract void doOnApply();

    public abstract void doOnUndo();

    public abstract boolean isActive();

    public abstract String getSummary();

    public abstract void showDiffDetails();

    public abstract void refreshDiffDetails();

    protected abstract void doDispose();
}
