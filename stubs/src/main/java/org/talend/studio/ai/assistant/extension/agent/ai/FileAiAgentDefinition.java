/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.agent.ai;

import java.util.List;

import org.talend.studio.ai.assistant.extension.agent.IAgentDefinition;

public class FileAiAgentDefinition implements IAgentDefinition {

    private String id;

    private String name;

    private String description;

    private String bundleId;

    private String promptPath;

    private List<String> toolIds;

    private List<String> childSkillIds;

    public static FileAiAgentDefinition builder() {
        return new FileAiAgentDefinition();
    }

    public FileAiAgentDefinition setId(String id) {
        this.id = id;
        return this;
    }

    public FileAiAgentDefinition setName(String name) {
        this.name = name;
        return this;
    }

    public FileAiAgentDefinition setDescription(String description) {
        this.description = description;
        return this;
    }

    public FileAiAgentDefinition setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public FileAiAgentDefinition setPromptPath(String promptPath) {
        this.promptPath = promptPath;
        return this;
    }

    public FileAiAgentDefinition setToolIds(List<String> toolIds) {
        this.toolIds = toolIds;
        return this;
    }

    public FileAiAgentDefinition setChildSkillIds(List<String> childSkillIds) {
        this.childSkillIds = childSkillIds;
        return this;
    }

    public FileAiAgentDefinition build() {
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPromptPath() {
        return promptPath;
    }

    @Override
    public List<String> getToolIds() {
        return toolIds;
    }

    @Override
    public List<String> getChildSkillIds() {
        return childSkillIds;
    }
}
