/* Stand-in for the studio's assistant framework: the host's type, with only the members this plug-in calls. */
package org.talend.studio.ai.assistant.extension.knowledge;

import java.util.List;

public interface IKnowledgeDefinition {

    String getResourceId();

    String getSimpleDescription();

    String getContent();

    List<String> getParentKnowledgeIdsForPromptInjection();
}
