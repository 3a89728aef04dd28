package app.model.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One open insurance instalment of a policy: the insured customer, the instalment's number, its
 * amount and the date it falls due. Parcelable, as it travels inside BillInquiryResponse.
 */
public class InsuranceItem implements Parcelable {

    @SerializedName("CustomerName")
    public String customerName;

    @SerializedName("Number")
    public String number;

    @SerializedName("Amount")
    public String amount;

    @SerializedName("PaymentDate")
    public String paymentDate;

    /** The reference the instalment is paid by, sent with its payment. */
    @SerializedName("Reference")
    public String reference;

    /**
     * Gson creates the item through this constructor, then sets the fields by their SerializedName
     * keys.
     */
    public InsuranceItem() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them. A field added to one must go
     * in at the same place in the other, or every later field is read shifted.
     */
    public InsuranceItem(Parcel in) {
        customerName = in.readString();
        number = in.readString();
        amount = in.readString();
        paymentDate = in.readString();
        reference = in.readString();
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getReference() {
        return reference;
    }

    public static final Creator<InsuranceItem> CREATOR = new Creator<InsuranceItem>() {
        @Override
        public InsuranceItem createFromParcel(Parcel in) {
            return new InsuranceItem(in);
        }

        @Override
        public InsuranceItem[] newArray(int size) {
            return new InsuranceItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same order as the Parcel constructor reads.
        parcel.writeString(customerName);
        parcel.writeString(number);
        parcel.writeString(amount);
        parcel.writeString(paymentDate);
        parcel.writeString(reference);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
