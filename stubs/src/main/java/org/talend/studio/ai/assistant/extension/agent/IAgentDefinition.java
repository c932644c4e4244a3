/* Stand-in for the studio's assistant framework: the host's type, with only the members this plug-in calls. */
package org.talend.studio.ai.assistant.extension.agent;

import java.util.List;

public interface IAgentDefinition {

    String getId();

    String getName();

    String getDescription();

    String getBundleId();

    String getPromptPath();

    List<String> getToolIds();

    List<String> getChildSkillIds();
}
