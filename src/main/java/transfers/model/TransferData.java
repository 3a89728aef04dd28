/*
 * Nested Data object of a CenterTransfersModel reply, filled by Gson. Its primitive fields fall
 * back to false or 0 when their keys are missing, and toString labels the output Data.
 */
package transfers.model;

import com.google.gson.annotations.SerializedName;

public class TransferData {

    @SerializedName("SecretKey")
    public String secretKey;

    /**
     * The JSON key is the lower-case inclueIsPending, unlike the capitalised keys around it, and
     * must be matched exactly.
     */
    @SerializedName("inclueIsPending")
    public boolean inclueIsPending;

    @SerializedName("ResellerCreditId")
    public int resellerCreditId;

    @SerializedName("AgentId")
    public int  agentId;

    @SerializedName("From")
    public String from;

    @SerializedName("To")
    public String to;

    @Override
    public String toString() {
        return "Data{" +
                "secretKey = '" + secretKey + '\'' +
                ",inclueIsPending = '" + inclueIsPending + '\'' +
                ",resellerCreditId = '" + resellerCreditId + '\'' +
                ",agentId = '" + agentId + '\'' +
                ",from = '" + from + '\'' +
                ",to = '" + to + '\'' +
                "}";
    }
}
