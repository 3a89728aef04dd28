/*
 * Gson-mapped receipt built from the keys Name, AgentId, OrderNo, Value and Photo. Every field is
 * kept as a string, including the amount in Value, so callers must parse Value before doing
 * arithmetic. A missing key yields null.
 */
package app.model.receipt;

import com.google.gson.annotations.SerializedName;

public class Receipt {

    @SerializedName("Name")
    public String name;
    @SerializedName("AgentId")
    public String agentId;
    @SerializedName("OrderNo")
    public String orderNo;
    /**
     * Held as text exactly as the server sends it, not as a number.
     */
    @SerializedName("Value")
    public String value;
    @SerializedName("Photo")
    public String photo;

    public String getAgentId() {
        return agentId;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ModelReceipts{" +
                        "Name='" + name + '\'' +
                        ", AgentId='" + agentId + '\'' +
                        ", OrderNo='" + orderNo + '\'' +
                        ", Value='" + value + '\'' +
                        ", Photo='" + photo + '\'' +
                        '}';
    }
}
