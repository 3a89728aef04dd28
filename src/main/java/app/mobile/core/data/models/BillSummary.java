package app.mobile.core.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Usage of a WE package: the quota in total, what is used and what remains (result).
 */
public class BillSummary implements Serializable {

    /**
     * All three come as text and stay null when their key is missing; nothing here parses them.
     */
    @SerializedName("Total")
    public String total;

    @SerializedName("Used")
    public String used;

    @SerializedName("Result")
    public String result;

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }

    public String getResult() {
        return result;
    }
}
