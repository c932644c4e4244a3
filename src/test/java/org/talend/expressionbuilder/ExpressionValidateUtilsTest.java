/*
 * Runs validateSyntax on one valid ternary that ends in a line comment, and on five inputs that
 * are incomplete, hold several statements or declarations, or close the wrapping class early; each
 * of the five must yield at least one error.
 */
package org.talend.expressionbuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExpressionValidateUtilsTest {

    private List<String> errorsOf(String expression) throws Exception {
        List<String> errors = new ArrayList<>();
        ExpressionValidateUtils.validateSyntax(expression, errors);
        return errors;
    }

    @Test
    void acceptsOneExpressionAndReportsEverythingElse() throws Exception {
        assertEquals(List.of(), errorsOf("row1.name == null ? \"\" : row1.name.toUpperCase() // upper"));
        // "1, x = 2" and the last entry parse without errors, as a second field or a second class,
        // so only the member and type count check rejects them.
        for (String invalid : List.of("a +", "foo(", "1; 2", "1, x = 2", "1; } class Other { int x = 2")) {
            assertFalse(errorsOf(invalid).isEmpty(), invalid);
        }
    }
}
