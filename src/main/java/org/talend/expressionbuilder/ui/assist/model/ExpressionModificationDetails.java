/*
 * Holds the before and after expression strings for one connection and renders them as a text
 * summary. Review is switched off, isActive returns false, and the apply, undo, diff and dispose
 * hooks do nothing, so getSummary is the only place this data shows up.
 */
package org.talend.expressionbuilder.ui.assist.model;

import java.util.Objects;

import org.talend.studio.ai.assistant.extension.model.ModificationDetails;

public class ExpressionModificationDetails extends ModificationDetails {

    private String modifiedExpression;

    private String originalExpression;

    public ExpressionModificationDetails(String connId, String modifiedExpression, String originalExpression) {
        super(null, connId, "changes");
        this.modifiedExpression = modifiedExpression;
        this.originalExpression = originalExpression;
        this.setReviewAvailable(false);
    }

    @Override
    public void doOnApply() {
    }

    @Override
    public void doOnUndo() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String getSummary() {
        // Equal strings, including two nulls, give the no-change message. Otherwise each side is
        // trimmed, and null or blank shows as "(empty)". For example, original "  a+b " and
        // modified "" give Before "a+b" and After "(empty)".
        if (Objects.equals(modifiedExpression, originalExpression)) {
            return "No expression changes detected.";
        }
        String before = originalExpression != null && !originalExpression.trim().isEmpty() ? originalExpression.trim()
                : "(empty)";
        String after = modifiedExpression != null && !modifiedExpression.trim().isEmpty() ? modifiedExpression.trim()
                : "(empty)";
        return "Expression changed:\n- Before: \"" + before + "\"\n- After:  \"" + after + "\"";
    }

    @Override
    public void showDiffDetails() {
    }

    @Override
    public void refreshDiffDetails() {
    }

    @Override
    protected void doDispose() {
    }
}
