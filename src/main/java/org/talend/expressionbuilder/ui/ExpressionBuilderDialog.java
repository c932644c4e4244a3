package org.talend.expressionbuilder.ui;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.talend.commons.runtime.model.expressionbuilder.Variable;
import org.talend.expressionbuilder.i18n.Messages;

/**
 * The Expression Builder dialog: an expression editor above the test variables. While it is open
 * its composites are reachable statically, so the assistant's tools can find the editor.
 */
public class ExpressionBuilderDialog {

    private static volatile ExpressionComposite expressionComposite;

    private static volatile TestComposite testComposite;

    /**
     * Shows the dialog and returns its shell at once; the caller runs the event loop until the
     * shell is disposed.
     */
    public static Shell open(Display display, String expression, List<Variable> variables) {
        Shell shell = new Shell(display, SWT.DIALOG_TRIM | SWT.RESIZE);
        shell.setText(Messages.getString("ExpressionBuilderDialog.title"));
        shell.setLayout(new GridLayout());
        ExpressionComposite expressionArea = new ExpressionComposite(shell, SWT.NONE);
        expressionArea.setLayoutData(new GridData(GridData.FILL_BOTH));
        expressionArea.setExpression(expression, false);
        TestComposite testArea = new TestComposite(shell, SWT.NONE, variables);
        testArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        expressionComposite = expressionArea;
        testComposite = testArea;
        shell.addDisposeListener(e -> {
            expressionComposite = null;
            testComposite = null;
        });
        shell.setSize(600, 400);
        shell.open();
        return shell;
    }

    public static ExpressionComposite getExpressionComposite() {
        return expressionComposite;
    }

    public static TestComposite getTestComposite() {
        return testComposite;
    }
}
