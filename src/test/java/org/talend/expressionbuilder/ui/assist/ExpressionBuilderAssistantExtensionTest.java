/*
 * Loads the first assistant extension that ServiceLoader finds on the test class path and checks
 * that its first tool group, agent and knowledge entry fit together. The agent must point to the
 * tool group by id, name a prompt file that exists as a class-path resource, and list one child
 * skill. The knowledge text must mention the agent's id.
 */
package org.talend.expressionbuilder.ui.assist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;
import org.talend.studio.ai.assistant.extension.agent.IAgentDefinition;
import org.talend.studio.ai.assistant.extension.knowledge.IKnowledgeDefinition;
import org.talend.studio.ai.assistant.extension.register.AbsAssistantExtension;
import org.talend.studio.ai.assistant.extension.tool.IToolDefinition;

class ExpressionBuilderAssistantExtensionTest {

    @Test
    void registersToolsAgentAndKnowledgeForTheServiceLoader() {
        // orElseThrow fails the test with NoSuchElementException when no provider is registered.
        AbsAssistantExtension extension = ServiceLoader.load(AbsAssistantExtension.class).findFirst().orElseThrow();

        IToolDefinition tools = extension.getToolDefinitions().get(0);
        assertEquals(ExpressionBuilderAssistantExtension.TOOLS_ID, tools.getId());
        assertInstanceOf(ExpressionBuilderTools.class, tools.getTools().get(0));

        IAgentDefinition agent = extension.getAgentDefinitions().get(0);
        assertEquals(ExpressionBuilderAssistantExtension.AGENT_ID, agent.getId());
        assertEquals("Update Expression", agent.getName());
        // getResource gives null for a path it cannot find, so this proves only that the prompt
        // path resolves on the test class loader, not what the file holds.
        assertNotNull(getClass().getClassLoader().getResource(agent.getPromptPath()));
        // The agent may use exactly this one tool group, matched by its id string.
        assertEquals(List.of(tools.getId()), agent.getToolIds());
        assertEquals(List.of("skill_di_job_routineFilter"), agent.getChildSkillIds());

        IKnowledgeDefinition knowledge = extension.getKnowledgeDefinitions().get(0);
        // This is only a substring check: the knowledge text has to name the agent id somewhere,
        // and nothing else in it is checked.
        assertTrue(knowledge.getContent().contains(ExpressionBuilderAssistantExtension.AGENT_ID));
        assertEquals(List.of("k_highlight"), knowledge.getParentKnowledgeIdsForPromptInjection());
    }
}
