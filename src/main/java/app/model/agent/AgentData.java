package app.model.agent;

import c.c.c.a.c_2;

/**
 * Agent identity inside an agent-name reply; the id is kept as text.
 */
public class AgentData {
    @c_2("FullName")
    public String fullName;
    @c_2("Id")
    public String id;

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "AgentData{" +
                        "FullName='" + fullName + '\'' +
                        ", Id='" + id + '\'' +
                        '}';
    }
}
