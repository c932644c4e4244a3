/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.tool;

import java.util.List;

public interface IToolDefinition {

    String getId();

    List<?> getTools();
}
