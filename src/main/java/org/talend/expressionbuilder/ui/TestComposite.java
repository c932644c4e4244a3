/*
 * Shows the name of each given variable in a bordered, scrollable SWT list, in the order given,
 * and keeps the list it was handed so callers can read it back.
 */
package org.talend.expressionbuilder.ui;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.talend.commons.runtime.model.expressionbuilder.Variable;

/**
 * Lists the variables that the expression can be tested with.
 */
public class TestComposite extends Composite {

    private final List<Variable> variableList;

    public TestComposite(Composite parent, int style, List<Variable> variableList) {
        super(parent, style);
        this.variableList = variableList;
        setLayout(new GridLayout());
        org.eclipse.swt.widgets.List names = new org.eclipse.swt.widgets.List(this, SWT.BORDER | SWT.V_SCROLL);
        names.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        for (Variable variable : variableList) {
            // String.valueOf turns a null name into the text null, where SWT's List.add would
            // throw on null. Names are shown as given, so padding and duplicates appear unchanged.
            names.add(String.valueOf(variable.getName()));
        }
    }

    /**
     * Returns the same list object given to the constructor; the names on screen were filled once
     * and do not follow later changes to it.
     */
    public List<Variable> getVariableList() {
        return variableList;
    }
}
