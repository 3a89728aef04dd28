/*
 * One entry of a bill-payment reply's Data list, mapping the JSON keys Number, Id and CompanyType
 * to string fields.
 */
package billing.response;

import com.google.gson.annotations.SerializedName;

public class BillItem {

    @SerializedName("Number")
    public String number;

    @SerializedName("Id")
    public String id;

    @SerializedName("CompanyType")
    public String companyType;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        // A null field prints as the text null.
        return "ClassPojo [Number = " + number + ", Id = " + id + ", CompanyType = " + companyType + "]";
    }
}
