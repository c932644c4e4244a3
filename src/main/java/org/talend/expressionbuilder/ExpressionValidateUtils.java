package org.talend.expressionbuilder;

import java.net.URI;
import java.util.List;
import java.util.Locale;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import com.sun.source.tree.ClassTree;
import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.util.JavacTask;

/**
 * Checks the Java syntax of an expression with the JDK's parser, without compiling it.
 */
public class ExpressionValidateUtils {

    private static final String PREFIX = "class Expression { Object value = ";

    /**
     * Appends one message for each syntax error of the expression, and nothing when it is valid.
     */
    public static void validateSyntax(String expression, List<String> errors) throws Exception {
        // The line break keeps a trailing line comment from swallowing the closing semicolon.
        String source = PREFIX + expression + "\n; }";
        JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///Expression.java"),
                JavaFileObject.Kind.SOURCE) {

            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        JavacTask task = (JavacTask) ToolProvider.getSystemJavaCompiler().getTask(null, null, diagnostics, null,
                null, List.of(file));
        CompilationUnitTree unit = task.parse().iterator().next();
        for (Diagnostic<? extends JavaFileObject> diagnostic : diagnostics.getDiagnostics()) {
            if (diagnostic.getKind() == Diagnostic.Kind.ERROR) {
                errors.add("Syntax error at " + (diagnostic.getPosition() - PREFIX.length()) + ": "
                        + diagnostic.getMessage(Locale.ENGLISH));
            }
        }
        // A comma or a closing brace can parse as further declarations, which is not one expression.
        if (errors.isEmpty() && (unit.getTypeDecls().size() != 1
                || ((ClassTree) unit.getTypeDecls().get(0)).getMembers().size() != 1)) {
            errors.add("Syntax error: not a single expression.");
        }
    }
}
