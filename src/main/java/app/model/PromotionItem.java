package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One ADSL promotion or option (speed, limit, duration), filled by hand from the "Key" and "Value"
 * of its JSON entry: the key is the name shown, the value the number sent to recharge it.
 */
public class PromotionItem {

    /**
     * The annotations matter only if Gson parses it; the hand fill goes through setKey and
     * setValue.
     */
    @SerializedName("Key")
    public String key;

    @SerializedName("Value")
    public String value;

    /**
     * The key is the name shown, and the value is the number sent to recharge.
     */
    public String getPromotionName() {
        return key;
    }

    public String getRechargeNumber() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
