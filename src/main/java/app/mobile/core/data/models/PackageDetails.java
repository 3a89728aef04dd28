package app.mobile.core.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The line's current package in a WE bill inquiry: its offer, price and dates, and the usage
 * summary. Serializable, as it travels inside BasicInvoice.
 */
public class PackageDetails implements Serializable {

    /**
     * Price and dates are kept as the text the server sent.
     */
    @SerializedName("Price")
    public String price;

    @SerializedName("OfferName")
    public String offerName;

    @SerializedName("StartDate")
    public String startDate;

    @SerializedName("EndDate")
    public String endDate;

    /**
     * Null when the reply has no Summary; BillSummary is Serializable too, so it travels with this
     * object.
     */
    @SerializedName("Summary")
    public BillSummary summary;

    public String getPrice() {
        return price;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public BillSummary getSummary() {
        return summary;
    }
}
