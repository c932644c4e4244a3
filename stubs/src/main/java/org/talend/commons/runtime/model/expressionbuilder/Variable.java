/* Stand-in for the studio's commons library: a test variable of the expression builder. */
package org.talend.commons.runtime.model.expressionbuilder;

public class Variable {

    private final String name;

    public Variable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
