/*
 * Holds one application-info record that Gson reads from JSON. Each @SerializedName value names
 * the JSON key that fills the field below it, and a key missing from the JSON leaves its field
 * null.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @SerializedName("CompanyName")
    public String companyName;

    @SerializedName("AndrowidVersion")
    public String androidVersion;

    @SerializedName("GooglePlayUrl")
    public String googlePlayUrl;

    @SerializedName("CustomerServiceNumber")
    public String customerServiceNumber;

    @SerializedName("Attention")
    public String attention;

    @SerializedName("Id")
    public String id;

    @SerializedName("TextBelow")
    public String textBelow;

    public String getCustomerServiceNumber() {
        return customerServiceNumber;
    }

    public String getTextBelow() {
        return textBelow;
    }

    @Override
    public String toString() {
        // Prints every field as Key = value using the JSON key spellings, and a null field shows
        // as the text null.
        return "ClassPojo [CompanyName = " + companyName + ", AndrowidVersion = " + androidVersion + ", GooglePlayUrl = " + googlePlayUrl + ", CustomerServiceNumber = " + customerServiceNumber + ", Attention = " + attention + ", Id = " + id + ", TextBelow = " + textBelow + "]";
    }
}
