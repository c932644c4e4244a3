/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.knowledge;

import java.util.List;
import java.util.function.Supplier;

public class KnowledgeDefinition implements IKnowledgeDefinition {

    private String resourceId;

    private String simpleDescription;

    private Supplier<String> contentSupplier;

    private List<String> parentKnowledgeIds;

    public static KnowledgeDefinition builder() {
        return new KnowledgeDefinition();
    }

    public KnowledgeDefinition setResourceId(String resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public KnowledgeDefinition setSimpleDescription(String simpleDescription) {
        this.simpleDescription = simpleDescription;
        return this;
    }

    public KnowledgeDefinition setContentSupplier(Supplier<String> contentSupplier) {
        this.contentSupplier = contentSupplier;
        return this;
    }

    public KnowledgeDefinition setParentKnowledgeIdsForPromptInjection(List<String> parentKnowledgeIds) {
        this.parentKnowledgeIds = parentKnowledgeIds;
        return this;
    }

    public KnowledgeDefinition build() {
        return this;
    }

    @Override
    public String getResourceId() {
        return resourceId;
    }

    @Override
    public String getContent() {
        return contentSupplier.get();
    }

    @Override
    public List<String> getParentKnowledgeIdsForPromptInjection() {
        return parentKnowledgeIds;
    }
}
