/* Stand-in for the studio's assistant framework: the host's type, with only the members this plug-in calls. */
package org.talend.studio.ai.assistant.extension.tool;

import java.util.List;

public interface IToolDefinition {

    String getId();

    List<?> getTools();
}
