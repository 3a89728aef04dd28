/*
 * Pairs an agent id with a key string, both read by Gson as strings; toString prints both values.
 */
package credit.agent;

import com.google.gson.annotations.SerializedName;

public class AgentCredentials {

    @SerializedName("SecretKey")
    public String SecretKey;

    @SerializedName("AgentId")
    public String AgentId;

    @Override
    public String toString() {
        return "ClassPojo [SecretKey = " + SecretKey + ", AgentId = " + AgentId + "]";
    }
}
