/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.register;

import java.util.List;

import org.talend.studio.ai.assistant.extension.agent.IAgentDefinition;
import org.talend.studio.ai.assistant.extension.knowledge.IKnowledgeDefinition;
import org.talend.studio.ai.assistant.extension.tool.IToolDefinition;

public abstract class AbsAssistantExtension {

    public abstract List<IToolDefinition> getToolDefinitions();

    public abstract List<IAgentDefinition> getAgentDefinitions();

    public abstract List<IKnowledgeDefinition> getKnowledgeDefinitions();
}
