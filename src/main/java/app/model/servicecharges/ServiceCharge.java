/*
 * Maps one entry of a ServiceChargeList's ServiceList array, with Gson filling amount, value and
 * key from Amount, Value and Key.
 */
package app.model.servicecharges;

import com.google.gson.annotations.SerializedName;

public class ServiceCharge
{
    /**
     * The amount is kept as a String, so any arithmetic on the charge needs a parse first.
     */
    @SerializedName("Amount")
    public String amount;

    @SerializedName("Value")
    public String value;

    @SerializedName("Key")
    public String key;

    public String getAmount() {
        return amount;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return new StringBuilder("ClassPojo [Amount = ")
                .append(amount).append(", Value = ")
                .append(value)
                .append(", Key = ")
                .append(key)
                .append("]").toString();
    }
}
