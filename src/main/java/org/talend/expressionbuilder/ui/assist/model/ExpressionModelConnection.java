/*
 * Tracks the assistant's edit of the dialog expression as a pair of strings: the model is the
 * latest applied text, and the restore model is the baseline before the assistant changed it.
 * Apply does no extra work because the editor was already updated when the tool ran. Revert writes
 * the baseline back on the UI thread. Keep makes the current text the new baseline. Dispose clears
 * the editor's AI-modified flag asynchronously.
 */
package org.talend.expressionbuilder.ui.assist.model;

import java.util.Objects;

import org.eclipse.swt.widgets.Display;
import org.talend.expressionbuilder.ui.ExpressionBuilderDialog;
import org.talend.expressionbuilder.ui.ExpressionComposite;
import org.talend.studio.ai.assistant.extension.model.AbsModelConnection;
import org.talend.studio.ai.assistant.extension.model.IAssistantTaskSession;
import org.talend.studio.ai.assistant.extension.model.ModificationDetails;

public class ExpressionModelConnection extends AbsModelConnection {

    public ExpressionModelConnection(IAssistantTaskSession session, String id, Object model, Object restoreModel) {
        super(session, null, id, model, restoreModel);
    }

    @Override
    public String getModel() {
        // The casts rely on the model and restore model being strings, which is how
        // ExpressionBuilderTools constructs this connection.
        return (String) super.getModel();
    }

    @Override
    public String getRestoreModel() {
        return (String) super.getRestoreModel();
    }

    @Override
    public ModificationDetails createModificationDetails() {
        return new ExpressionModificationDetails(getId(), getModel(), getRestoreModel());
    }

    @Override
    protected boolean isModified() {
        // Objects.equals treats two nulls as equal, so a pair of nulls counts as unmodified.
        return !Objects.equals(getRestoreModel(), getModel());
    }

    @Override
    public void reloadModel() throws Throwable {
    }

    @Override
    protected boolean doApply() throws Throwable {
        return true;
    }

    @Override
    protected boolean doRevert() throws Throwable {
        // A null baseline restores an empty expression. The editor update is skipped if the
        // composite is missing or already disposed.
        String toRestore = getRestoreModel() != null ? getRestoreModel() : "";
        Display.getDefault().syncExec(() -> {
            ExpressionComposite expressionComposite = ExpressionBuilderDialog.getExpressionComposite();
            if (expressionComposite != null && !expressionComposite.isDisposed()) {
                expressionComposite.setExpression(toRestore, false);
                expressionComposite.setAIModified(false);
            }
        });
        return true;
    }

    @Override
    public boolean keep() throws Throwable {
        // Copying the current model into the restore model before the superclass keep makes
        // isModified false. A later revert then returns to the kept text, not to the text from
        // before the assistant.
        setRestoreModel(getModel());
        return super.keep();
    }

    @Override
    protected void doDispose() {
        // asyncExec queues the flag reset on the UI thread and does not block disposal.
        Display.getDefault().asyncExec(() -> {
            ExpressionComposite expressionComposite = ExpressionBuilderDialog.getExpressionComposite();
            if (expressionComposite != null && !expressionComposite.isDisposed()) {
                expressionComposite.setAIModified(false);
            }
        });
    }
}
