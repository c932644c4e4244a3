/*
 * Drives the real dialog and ExpressionBuilderTools together. Each test opens a fresh dialog on
 * the default display with the text row1.name and four test variables. It calls the tools from a
 * worker thread while the test thread pumps SWT events, and disposes the shell afterwards. The
 * tests fix the context the tools report and how an apply writes the editor and records one model
 * connection whose restore value is the text before the first apply. They also fix how review,
 * revert, keep and dispose behave after that.
 */
package org.talend.expressionbuilder.ui.assist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.talend.commons.runtime.model.expressionbuilder.Variable;
import org.talend.expressionbuilder.ui.ExpressionBuilderDialog;
import org.talend.studio.ai.assistant.extension.model.AbsModelConnection;
import org.talend.studio.ai.assistant.extension.model.AssistantTaskSession;

class ExpressionBuilderToolsTest {

    private final Display display = Display.getDefault();

    private final ExpressionBuilderTools tools = new ExpressionBuilderTools();

    private final AssistantTaskSession session = new AssistantTaskSession();

    private Shell shell;

    @BeforeEach
    void openDialog() {
        // These names feed the variableList check below, which expects the padded name trimmed,
        // the blank one dropped and the repeated row1.age listed once.
        shell = ExpressionBuilderDialog.open(display, "row1.name",
                List.of(new Variable(" row1.name "), new Variable("row1.age"), new Variable(" "), new Variable("row1.age")));
    }

    @AfterEach
    void closeDialog() {
        // Disposing runs the dialog's dispose listener, which clears its static composites, so no
        // editor is left over for the next test.
        shell.dispose();
    }

    /** Runs a call off the UI thread, as the assistant does, while the UI thread serves the events. */
    private <T> T offUiThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        // readAndDispatch returns at once when nothing is queued, so this loop spins until the
        // worker is done. A worker that waits on work posted to the UI thread can finish only
        // because events are served here.
        while (!task.isDone()) {
            display.readAndDispatch();
        }
        // get rethrows anything the call threw, wrapped in an ExecutionException.
        return task.get();
    }

    private Map<String, Object> apply(String expression) throws Exception {
        return offUiThread(() -> tools.applyExpression(session, expression));
    }

    private AbsModelConnection connection() {
        // The stub session looks connections up by id alone, so the null context does not matter
        // here.
        return session.getModelConnection(null, "expressionBuilder");
    }

    private String editorText() {
        return ExpressionBuilderDialog.getExpressionComposite().getExpression();
    }

    private boolean aiMarkShown() {
        // Treats any visible Label child of the editor as the assistant's note;
        // ExpressionComposite has only that one label.
        return Arrays.stream(ExpressionBuilderDialog.getExpressionComposite().getChildren())
                .anyMatch(child -> child instanceof Label && child.isVisible());
    }

    @Test
    void contextGivesExpressionVariablesAndAllowlist() throws Exception {
        // Expected result: the supplied names come first, trimmed and with the null and empty
        // entries gone. StrictMath in third place and the total of 16 come from names the tool
        // adds itself.
        Map<String, Object> context = offUiThread(() -> tools.getExpressionContext(session, Arrays.asList(" Foo", "Math", null, "")));
        assertEquals("row1.name", context.get("currentExpression"));
        assertEquals(List.of("row1.name", "row1.age"), context.get("variableList"));
        List<?> allowed = (List<?>) context.get("allowedStaticClassNames");
        assertEquals(List.of("Foo", "Math", "StrictMath"), allowed.subList(0, 3));
        assertEquals(16, allowed.size());

        // With the dialog closed the context falls back to an empty expression and an empty
        // variable list instead of failing.
        shell.close();
        context = tools.getExpressionContext(session, null);
        assertEquals("", context.get("currentExpression"));
        assertEquals(List.of(), context.get("variableList"));
    }

    @Test
    void applyWritesTheEditorAndTracksTheFirstOriginal() throws Exception {
        assertEquals(Map.of("applied", true, "appliedExpression", "row1.name.trim()"), apply("row1.name.trim()"));
        assertEquals("row1.name.trim()", editorText());
        assertTrue(aiMarkShown());
        AbsModelConnection connection = connection();
        // The restore value is the editor text from before this apply, row1.name, not the applied
        // argument.
        assertEquals("row1.name", connection.getRestoreModel());

        apply("row1.age + 1");
        // A second apply reuses the one connection rather than adding another. It updates the
        // model and leaves the restore value at the first original.
        assertEquals(List.of(connection), List.copyOf(session.getModelConnections()));
        assertEquals("row1.age + 1", connection.getModel());
        assertEquals("row1.name", connection.getRestoreModel());
    }

    @Test
    void applyRejectsBlankAndInvalidInputAndAMissingEditor() throws Exception {
        // Blank input is refused with a fixed message and invalid syntax with the parser's
        // messages. Neither changes the editor or creates a connection.
        assertEquals(Map.of("applied", false, "errors", List.of("Expression must not be empty.")), apply("  "));
        Map<String, Object> invalid = apply("row1.name +");
        assertEquals(false, invalid.get("applied"));
        assertFalse(((List<?>) invalid.get("errors")).isEmpty());
        assertEquals("row1.name", editorText());
        assertEquals(null, connection());

        shell.close();
        // Applying with no dialog open throws IllegalStateException, unlike reading the context
        // above.
        assertThrows(IllegalStateException.class, () -> tools.applyExpression(session, "1"));
    }

    @Test
    void reviewSummarizesTheChange() throws Exception {
        apply("row1.age");
        // The summary quotes the restore value and the current text; the two spaces after "After:"
        // line the values up.
        assertEquals("Expression changed:\n- Before: \"row1.name\"\n- After:  \"row1.age\"",
                connection().createModificationDetails().getSummary());
        apply("row1.name");
        // Applying the original text again counts as no change, since the comparison is with the
        // restore value and not with the previous apply.
        assertEquals("No expression changes detected.", connection().createModificationDetails().getSummary());
    }

    @Test
    void revertRestoresTheTextFromBeforeTheFirstApply() throws Throwable {
        apply("row1.age");
        apply("row1.age * 2");
        // After two applies, one revert returns to the text from before the first apply and hides
        // the note.
        connection().revert();
        assertEquals("row1.name", editorText());
        assertFalse(aiMarkShown());
    }

    @Test
    void keepMakesTheKeptTextTheBaseline() throws Throwable {
        apply("row1.age");
        // keep moves the baseline, so the later revert stops at row1.age instead of going back to
        // row1.name.
        connection().keep();
        apply("row1.age * 2");
        connection().revert();
        assertEquals("row1.age", editorText());
    }

    @Test
    void disposeClearsTheMarkAndKeepsTheText() throws Exception {
        apply("row1.age");
        connection().dispose();
        // Runs queued events until none is left, so any UI work the dispose posted has happened
        // before the checks below.
        while (display.readAndDispatch()) {
        }
        assertFalse(aiMarkShown());
        assertEquals("row1.age", editorText());
    }
}
