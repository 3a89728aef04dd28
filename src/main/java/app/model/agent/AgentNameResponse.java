package app.model.agent;

import c.c.c.a.c_2;

/**
 * Agent-name reply; agentData stays null when the body lacks an AgentData object.
 */
public class AgentNameResponse {

    @c_2("Response")
    public String response;

    @c_2("AgentData")
    public AgentData agentData;

    public AgentData getAgentData() {
        return agentData;
    }

    public String getResponse() {
        return response;
    }

    /**
     * The label "ModelAgentName" differs from the class name.
     */
    @Override
    public String toString() {
        return "ModelAgentName{" +
                        "Response='" + response + '\'' +
                        ", agentData=" + agentData +
                        '}';
    }
}
