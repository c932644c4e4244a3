/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.knowledge;

import java.util.List;

public interface IKnowledgeDefinition {

    String getResourceId();

    String getContent();

    List<String> getParentKnowledgeIdsForPromptInjection();
}
