/*
 * Holds the object under the Obj key of an OffersResponse, with Gson filling secretKey and agentId
 * from SecretKey and AgentId.
 */
package app.model.offers;

import com.google.gson.annotations.SerializedName;

public class AgentCredentials
{
    @SerializedName("SecretKey")
    public String secretKey;

    @SerializedName("AgentId")
    public String agentId;

    /**
     * Both field values appear verbatim in the returned text.
     */
    @Override
    public String toString()
    {
        return new StringBuilder("ClassPojo [SecretKey = ")
                .append(secretKey)
                .append(", AgentId = ")
                .append(agentId)
                .append("]").toString();
    }
}
