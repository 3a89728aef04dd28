/*
 * Maps one entry of a ServiceFeeList's ServiceList array, with Gson filling amount, value and key
 * from their capitalised keys.
 */
package app.model.servicefees;

import com.google.gson.annotations.SerializedName;

public class ServiceFee
{
    /**
     * Has no getter, so outside code reads it through the public field, and toString prints it
     * too.
     */
    @SerializedName("Amount")
    public String amount;

    @SerializedName("Value")
    public String value;

    @SerializedName("Key")
    public String key;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
    @Override
    public String toString()
    {
        return new StringBuilder("ClassPojo [Amount = ")
                .append(amount)
                .append(", Value = ")
                .append(value)
                .append(", Key = ")
                .append(key)
                .append("]").toString();
    }
}
