/* Stand-in for the studio and its AI assistant: opens the dialog and drives the tools from standard input. */
package org.talend.studio.ai.assistant.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.talend.commons.runtime.model.expressionbuilder.Variable;
import org.talend.expressionbuilder.ui.ExpressionBuilderDialog;
import org.talend.studio.ai.assistant.extension.agent.IAgentDefinition;
import org.talend.studio.ai.assistant.extension.knowledge.IKnowledgeDefinition;
import org.talend.studio.ai.assistant.extension.model.AbsModelConnection;
import org.talend.studio.ai.assistant.extension.model.AssistantRuntime;
import org.talend.studio.ai.assistant.extension.model.AssistantTaskSession;
import org.talend.studio.ai.assistant.extension.register.AbsAssistantExtension;
import org.talend.studio.ai.assistant.extension.tool.IToolDefinition;
import org.talend.studio.ai.assistant.extension.tool.annotation.Tool;

public class AssistantHost {

    private static final Map<Method, Object> TOOLS = new HashMap<>();

    private static final AssistantTaskSession SESSION = new AssistantTaskSession();

    public static void main(String[] args) throws Exception {
        Display display = new Display();
        List<Variable> variables = Arrays.stream(args[1].split(",")).map(Variable::new).toList();
        Shell shell = ExpressionBuilderDialog.open(display, args[0], variables);
        for (AbsAssistantExtension extension : ServiceLoader.load(AbsAssistantExtension.class)) {
            for (IToolDefinition group : extension.getToolDefinitions()) {
                System.out.println("tool group " + group.getId());
                for (Object tools : group.getTools()) {
                    for (Method method : tools.getClass().getMethods()) {
                        Tool tool = method.getAnnotation(Tool.class);
                        if (tool != null) {
                            TOOLS.put(method, tools);
                            System.out.println("  tool " + method.getName() + ": "
                                    + ResourceBundle.getBundle(tool.nameBundle() + ".i18n.messages").getString(tool.nameKey()));
                        }
                    }
                }
            }
            for (IAgentDefinition agent : extension.getAgentDefinitions()) {
                System.out.println("agent " + agent.getId() + ": " + agent.getName() + ", tools " + agent.getToolIds()
                        + ", skills " + agent.getChildSkillIds() + "\n  prompt: " + new BufferedReader(new InputStreamReader(
                                extension.getClass().getClassLoader().getResourceAsStream(agent.getPromptPath()))).readLine());
            }
            for (IKnowledgeDefinition knowledge : extension.getKnowledgeDefinitions()) {
                System.out.println("knowledge " + knowledge.getResourceId() + " in "
                        + knowledge.getParentKnowledgeIdsForPromptInjection() + ": " + knowledge.getContent().strip());
            }
        }
        // The assistant's agent works off the UI thread.
        new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null;) {
                    String[] command = line.strip().split(" ", 2);
                    System.out.println(run(command[0], command.length > 1 ? command[1] : ""));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            display.asyncExec(shell::close);
        }).start();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
    }

    private static String run(String command, String argument) throws Throwable {
        if (command.equals("context") || command.equals("apply")) {
            return String.valueOf(call(command.equals("apply") ? "applyExpression" : "getExpressionContext", argument));
        }
        StringBuilder out = new StringBuilder();
        for (AbsModelConnection connection : SESSION.getModelConnections()) {
            if (command.equals("end")) {
                connection.dispose();
                continue;
            } else if (command.equals("keep")) {
                connection.keep();
            } else if (command.equals("revert")) {
                connection.revert();
            }
            out.append(connection.getId()).append(": ").append(connection.createModificationDetails().getSummary());
        }
        return out.toString();
    }

    /** Calls a tool as the assistant does, filling the parameters marked @AssistantRuntime itself. */
    private static Object call(String name, String argument) throws Exception {
        Method method = TOOLS.keySet().stream().filter(tool -> tool.getName().equals(name)).findFirst().orElseThrow();
        Object[] values = Arrays.stream(method.getParameters())
                .map(parameter -> value(parameter.getAnnotation(AssistantRuntime.class), argument)).toArray();
        try {
            return method.invoke(TOOLS.get(method), values);
        } catch (InvocationTargetException e) {
            return e.getCause().getMessage();
        }
    }

    private static Object value(AssistantRuntime runtime, String argument) {
        if (runtime == null) {
            return argument;
        }
        if (runtime.value().isEmpty()) {
            return SESSION;
        }
        String list = System.getProperty(runtime.value(), "");
        return list.isEmpty() ? List.of() : List.of(list.split(","));
    }
}
