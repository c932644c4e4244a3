/* Stand-in for the studio's assistant framework. */
package org.talend.studio.ai.assistant.extension.model;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AssistantTaskSession implements IAssistantTaskSession {

    private final Map<String, AbsModelConnection> connections = new LinkedHashMap<>();

    @Override
    public synchronized AbsModelConnection getModelConnection(Object context, String id) {
        return connections.get(id);
    }

    @Override
    public synchronized void addModelConnection(AbsModelConnection connection) {
        connections.put(connection.getId(), connection);
    }

    public synchronized Collection<AbsModelConnection> getModelConnections() {
        return List.copyOf(connections.values());
    }
}
