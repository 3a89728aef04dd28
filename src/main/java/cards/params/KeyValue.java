/*
 * Pair of strings that Gson fills from the JSON keys Value and Key.
 */
package cards.params;

import com.google.gson.annotations.SerializedName;

public class KeyValue {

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
    public String toString() {
        // Value prints before Key, following field order.
        return "ClassPojo [Value = " + value + ", Key = " + key + "]";
    }
}
