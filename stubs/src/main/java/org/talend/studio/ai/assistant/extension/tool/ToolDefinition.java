/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.tool;

import java.util.List;

public class ToolDefinition implements IToolDefinition {

    private String id;

    private List<?> tools;

    public static ToolDefinition builder() {
        return new ToolDefinition();
    }

    public ToolDefinition setId(String id) {
        this.id = id;
        return this;
    }

    public ToolDefinition setTools(List<?> tools) {
        this.tools = tools;
        return this;
    }

    public ToolDefinition build() {
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<?> getTools() {
        return tools;
    }
}
