/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.agent;

import java.util.List;

public interface IAgentDefinition {

    String getId();

    String getName();

    String getPromptPath();

    List<String> getToolIds();

    List<String> getChildSkillIds();
}
