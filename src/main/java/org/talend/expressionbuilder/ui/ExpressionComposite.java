package org.talend.expressionbuilder.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.talend.expressionbuilder.i18n.Messages;

/**
 * The expression editor, with a note that shows while it holds a change of the AI assistant.
 */
public class ExpressionComposite extends Composite {

    private final Text text;

    private final Label aiModifiedLabel;

    /** A copy of the editor's text, kept on every change so that any thread can read it. */
    private volatile String expression = "";

    public ExpressionComposite(Composite parent, int style) {
        super(parent, style);
        setLayout(new GridLayout());
        text = new Text(this, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
        text.setLayoutData(new GridData(GridData.FILL_BOTH));
        text.addModifyListener(e -> expression = text.getText());
        aiModifiedLabel = new Label(this, SWT.NONE);
        aiModifiedLabel.setText(Messages.getString("ExpressionComposite.aiModified"));
        aiModifiedLabel.setVisible(false);
    }

    public String getExpression() {
        return expression;
    }

    /**
     * Inserts the expression at the caret when append is set, and otherwise replaces the whole text.
     */
    public void setExpression(String expression, boolean append) {
        if (append) {
            text.insert(expression);
        } else {
            text.setText(expression);
        }
    }

    public void setAIModified(boolean aiModified) {
        aiModifiedLabel.setVisible(aiModified);
    }
}
