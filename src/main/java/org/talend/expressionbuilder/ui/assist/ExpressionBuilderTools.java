/*
 * Exposes two assistant tools that read from and write to the open Expression Builder dialog
 * through its static getters. getExpressionContext reports the current expression, the test
 * variable names and an allowlist of static class names. applyExpression first checks the syntax.
 * It then writes the text into the editor on the UI thread and records the change in a session
 * model connection, which can later be kept or reverted. Results are insertion-ordered maps, so
 * their keys come out in a fixed order.
 */
package org.talend.expressionbuilder.ui.assist;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.talend.commons.runtime.model.expressionbuilder.Variable;
import org.talend.expressionbuilder.ExpressionValidateUtils;
import org.talend.expressionbuilder.ui.ExpressionBuilderDialog;
import org.talend.expressionbuilder.ui.ExpressionComposite;
import org.talend.expressionbuilder.ui.TestComposite;
import org.talend.expressionbuilder.ui.assist.model.ExpressionModelConnection;
import org.talend.studio.ai.assistant.extension.model.AssistantRuntime;
import org.talend.studio.ai.assistant.extension.model.IAssistantTaskSession;
import org.talend.studio.ai.assistant.extension.tool.annotation.Tool;

public class ExpressionBuilderTools {

    @Tool(nameBundle = "org.talend.expressionbuilder", nameKey = "ExpressionBuilderTools.tool.getExpressionContext", value = """
            Read the current expression builder context.\n\
            Returns current expression content, known variables and the allowed static Java class names.
            Routine functions are not included here; discover them on demand via the RoutineFilter skill.
            Call this tool first before generating or modifying expression, for every request even if it was already called earlier in this conversation — the editor state may have changed since.
            """)
    public Map<String, Object> getExpressionContext(@AssistantRuntime IAssistantTaskSession session,
            @AssistantRuntime("allowedStaticClassNames") List<String> allowedStaticClassNames) {
        // A missing composite gives an empty expression instead of an error, so context can still
        // be read; applyExpression throws in the same situation.
        ExpressionComposite expressionComposite = ExpressionBuilderDialog.getExpressionComposite();
        String currentExpression = expressionComposite == null ? "" : expressionComposite.getExpression();
        List<String> variableNames = resolveVariableNames();
        // Runtime names come first, followed by the fixed defaults, with each name kept once; for
        // example, runtime [" Math ", "MyUtil"] gives [Math, MyUtil, StrictMath, System, ...].
        List<String> effectiveStaticClassNames = normalizeAllowedStaticClassNames(allowedStaticClassNames);

        Map<String, Object> context = new LinkedHashMap<>();
        context.put("currentExpression", currentExpression);
        context.put("variableList", variableNames);
        context.put("allowedStaticClassNames", effectiveStaticClassNames);
        return context;
    }

    @Tool(nameBundle = "org.talend.expressionbuilder", nameKey = "ExpressionBuilderTools.tool.applyExpression", value = """
            Apply the expression into the current Expression Builder editor.\n\
            If the expression has invalid Java syntax, nothing is applied and applied=false is returned\n\
            with the syntax errors; fix and retry. Allowlist compliance (RoutineFilter, allowedStaticClassNames)\n\
            is the agent's own responsibility and is not checked by this tool.\n""")
    public Map<String, Object> applyExpression(@AssistantRuntime IAssistantTaskSession session, String expression) {
        ExpressionComposite expressionComposite = ExpressionBuilderDialog.getExpressionComposite();
        if (expressionComposite == null) {
            throw new IllegalStateException("Expression editor is not available.");
        }
        // Null is treated as an empty string, which the blank check below then rejects.
        String applied = expression == null ? "" : expression;

        // Java syntax check before touching the editor
        List<String> errors = new ArrayList<>();
        // Blank input such as "   " is rejected without calling the validator.
        if (applied.trim().isEmpty()) {
            errors.add("Expression must not be empty.");
        } else {
            // An exception from the validator is turned into an entry in the same error list, so
            // it is reported as applied=false with a message instead of propagating.
            try {
                ExpressionValidateUtils.validateSyntax(applied, errors);
            } catch (Exception e) {
                errors.add("Syntax error: " + e.getMessage());
            }
        }
        // Returning here, before the editor is touched, leaves both the expression and the session
        // connection unchanged when the input is invalid.
        if (!errors.isEmpty()) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("applied", false);
            result.put("errors", errors);
            return result;
        }

        // remember the original expression as the "restore model" for the model diff
        String originalExpression = expressionComposite.getExpression();
        // syncExec runs the widget updates on the UI thread and blocks until they finish, so the
        // model connection is updated only after the editor. The connection's revert and dispose
        // later clear the AI-modified flag set here.
        Display.getDefault().syncExec(() -> {
            expressionComposite.setExpression(applied, false);
            expressionComposite.setAIModified(true);
        });
        resolveModelConnection(session, applied, originalExpression);

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("applied", true);
        result.put("appliedExpression", applied);
        return result;
    }

    /**
     * Looks up the session's "expressionBuilder" connection. If one exists, only its model is
     * replaced and the restore model from the first apply is kept. Otherwise a new connection is
     * created and registered. Example: the editor holds "a", then "b" and "c" are applied; the
     * model ends as "c" and the restore model stays "a".
     */
    private void resolveModelConnection(IAssistantTaskSession session, String model, String restoreModel) {
        ExpressionModelConnection modelConnection = (ExpressionModelConnection) session.getModelConnection(null,
                "expressionBuilder");
        if (modelConnection != null) {
            modelConnection.setModel(model);
            return;
        }
        modelConnection = new ExpressionModelConnection(session, "expressionBuilder", model, restoreModel);
        session.addModelConnection(modelConnection);
    }

    /**
     * Skips nulls and blank entries, trims the rest and removes duplicates while keeping
     * first-seen order; for example, ["x", " x ", null, ""] gives ["x"].
     */
    private List<String> deduplicateAndTrim(List<String> values) {
        Set<String> normalized = new LinkedHashSet<>();
        for (String value : values) {
            if (value == null) {
                continue;
            }
            String trimmed = value.trim();
            if (!trimmed.isEmpty()) {
                normalized.add(trimmed);
            }
        }
        return new ArrayList<>(normalized);
    }

    /**
     * When the runtime list is null or empty, the result is exactly the default list.
     */
    private List<String> normalizeAllowedStaticClassNames(List<String> fromRuntime) {
        Set<String> allowlist = new LinkedHashSet<>();
        if (fromRuntime != null && !fromRuntime.isEmpty()) {
            allowlist.addAll(deduplicateAndTrim(fromRuntime));
        }
        allowlist.addAll(buildDefaultJavaStaticClassAllowlist());
        return new ArrayList<>(allowlist);
    }

    /**
     * Simple class names that are always added to the allowlist, whatever the runtime supplies.
     */
    private List<String> buildDefaultJavaStaticClassAllowlist() {
        List<String> defaults = new ArrayList<>();
        defaults.add("Math");
        defaults.add("StrictMath");
        defaults.add("System");
        defaults.add("Integer");
        defaults.add("Long");
        defaults.add("Double");
        defaults.add("Float");
        defaults.add("Boolean");
        defaults.add("Short");
        defaults.add("Byte");
        defaults.add("Character");
        defaults.add("String");
        defaults.add("Objects");
        defaults.add("Collections");
        defaults.add("Arrays");
        return defaults;
    }

    /**
     * Gathers trimmed, non-blank, distinct names from the test composite's variables. A missing
     * composite, a null list or an empty list each give an empty result.
     */
    private List<String> resolveVariableNames() {
        Set<String> variableNames = new LinkedHashSet<>();

        TestComposite testComposite = ExpressionBuilderDialog.getTestComposite();
        if (testComposite == null) {
            return new ArrayList<>(variableNames);
        }

        List<Variable> variables = testComposite.getVariableList();
        if (variables != null && !variables.isEmpty()) {
            for (Variable variable : variables) {
                if (variable != null && variable.getName() != null) {
                    String name = variable.getName().trim();
                    if (!name.isEmpty()) {
                        variableNames.add(name);
                    }
                }
            }
            return new ArrayList<>(variableNames);
        }

        return new ArrayList<>(variableNames);
    }

}
