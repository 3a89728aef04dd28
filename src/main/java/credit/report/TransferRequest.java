/*
 * Parameters carried in a daily credit reply: a key string, From and To strings, and a numeric
 * agent id.
 */
package credit.report;

import com.google.gson.annotations.SerializedName;

public class TransferRequest {
    @SerializedName("SecretKey")
    public String secretKey;

    @SerializedName("From")
    public String from;

    @SerializedName("To")
    public String to;

    /**
     * An int here, while other classes keep AgentId as a String; a non-numeric JSON value makes
     * Gson throw during parsing.
     */
    @SerializedName("AgentId")
    public int agentId;

    @Override
    public String toString() {
        return "Obj{" +
                "secretKey = '" + secretKey + '\'' +
                ",from = '" + from + '\'' +
                ",to = '" + to + '\'' +
                ",agentId = '" + agentId + '\'' +
                "}";
    }
}
