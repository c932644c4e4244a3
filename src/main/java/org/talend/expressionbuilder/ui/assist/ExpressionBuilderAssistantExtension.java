/*
 * Registers an Expression Builder assistant with the AI assistant extension framework through
 * three overrides: one tool definition, one file-backed agent and one knowledge entry. The tool
 * definition bundles an ExpressionBuilderTools instance. The agent loads its prompt from the
 * resources/prompt folder. The knowledge entry is injected under the "k_highlight" parent. Shared
 * ids join these pieces: the agent lists TOOLS_ID among its tool ids, and the knowledge text names
 * AGENT_ID. Each getter builds and returns a new list on every call.
 */
package org.talend.expressionbuilder.ui.assist;

import java.util.LinkedList;
import java.util.List;

import org.talend.expressionbuilder.i18n.Messages;
import org.talend.studio.ai.assistant.extension.agent.IAgentDefinition;
import org.talend.studio.ai.assistant.extension.agent.ai.FileAiAgentDefinition;
import org.talend.studio.ai.assistant.extension.knowledge.IKnowledgeDefinition;
import org.talend.studio.ai.assistant.extension.knowledge.KnowledgeDefinition;
import org.talend.studio.ai.assistant.extension.register.AbsAssistantExtension;
import org.talend.studio.ai.assistant.extension.tool.IToolDefinition;
import org.talend.studio.ai.assistant.extension.tool.ToolDefinition;

public class ExpressionBuilderAssistantExtension extends AbsAssistantExtension {

    /**
     * Relative folder prefix that is joined with the prompt file name in getAgentDefinitions.
     */
    private static final String ROOT = "resources/prompt/";

    /**
     * Used both as the agent's id and inside the knowledge content, so both places stay in step if
     * it changes.
     */
    public static final String AGENT_ID = "agent_di_ExpressionBuilder";

    /**
     * The agent's setToolIds names this id, which links the agent to these tools.
     */
    public static final String TOOLS_ID = "tool.di.expression.ExpressionBuilderTools";

    @Override
    public List<IToolDefinition> getToolDefinitions() {
        List<IToolDefinition> tools = new LinkedList<>();
        // Bundles one ExpressionBuilderTools instance under TOOLS_ID, the same id the agent
        // definition lists in setToolIds.
        tools.add(ToolDefinition.builder()
                .setId(TOOLS_ID)
                .setTools(List.of(new ExpressionBuilderTools()))
                .build()
        );
        return tools;
    }

    @Override
    public List<IAgentDefinition> getAgentDefinitions() {
        List<IAgentDefinition> agentDefinitions = new LinkedList<>();
        // The description tells the model to consult the RoutineFilter skill before picking
        // methods. setChildSkillIds attaches that skill to this agent by id. The prompt file name
        // passed to setPromptPath must match the resource file name exactly as spelled.
        agentDefinitions.add(FileAiAgentDefinition.builder()
                .setId(AGENT_ID)
                .setName(Messages.getString("ExpressionBuilderAgentic.updateExpression"))
                .setDescription("""
                        You are an assistant for Talend Studio Expression Builder dialog.
                        Your task is to help users generate and modify expression safely under function allowlist constraints.
                        When a method call is needed, you must first use the RoutineFilter skill to discover relevant
                        routines in Studio and use those routine signatures as the primary source of method selection.
                        Only if no suitable RoutineFilter match exists may you fall back to other allowlisted methods.
                        """)
                .setBundleId("org.talend.expressionbuilder")
                .setPromptPath(ROOT + "ExpressionBuiderDialog.md")
                .setToolIds(List.of(TOOLS_ID))
                .setChildSkillIds(List.of("skill_di_job_routineFilter"))
                .build()
        );
        return agentDefinitions;
    }

    @Override
    public List<IKnowledgeDefinition> getKnowledgeDefinitions() {
        List<IKnowledgeDefinition> knowledges = new LinkedList<>();
        // The content is produced by a supplier lambda that inserts AGENT_ID into the text each
        // time it is requested, so the knowledge always names the registered agent id.
        knowledges.add(KnowledgeDefinition.builder()
                .setResourceId(KnowledgeIds.Highlight_expressionBuilder)
                .setSimpleDescription("Expression assistant for Expression Builder dialog\n")
                .setContentSupplier(() -> """
                        Help user generate and modify expression safely under function allowlist constraints.
                        Supported by agent [%s].
                        Available in the Expression Builder dialog.
                        """.formatted(AGENT_ID))
                .setParentKnowledgeIdsForPromptInjection(List.of("k_highlight"))
                .build()
        );
        return knowledges;
    }

    /**
     * Holds knowledge resource ids as constants so other code can refer to them without repeating
     * the literal.
     */
    public static class KnowledgeIds {

        public static final String Highlight_expressionBuilder = "k_di_expressionBuilder";

    }
}
