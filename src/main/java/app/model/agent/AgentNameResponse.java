/*
 * Gson-mapped reply that pairs a Response string with a nested AgentData object, which Gson fills
 * from the AgentData key and leaves null when that key is absent.
 */
package app.model.agent;

import com.google.gson.annotations.SerializedName;

public class AgentNameResponse {

    @SerializedName("Response")
    public String response;

    @SerializedName("AgentData")
    public AgentData agentData;

    public AgentData getAgentData() {
        return agentData;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // The debug text starts with the label ModelAgentName, not the class name, so search logs
        // for that label.
        return "ModelAgentName{" +
                        "Response='" + response + '\'' +
                        ", agentData=" + agentData +
                        '}';
    }
}
