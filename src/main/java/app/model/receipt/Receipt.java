package app.model.receipt;

import c.c.c.a.c_2;

/**
 * A receipt record; every field, including Value, is kept as a string, so no number is parsed
 * here.
 */
public class Receipt {

    @c_2("Name")
    public String name;
    @c_2("AgentId")
    public String agentId;
    @c_2("OrderNo")
    public String orderNo;
    @c_2("Value")
    public String value;
    /**
     * Photo is passed through as the raw string from the server.
     */
    @c_2("Photo")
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

    /**
     * The label "ModelReceipts" differs from the class name.
     */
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
