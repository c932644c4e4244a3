/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.model;

public interface IAssistantTaskSession {

    AbsModelConnection getModelConnection(Object context, String id);

    void addModelConnection(AbsModelConnection connection);
}
