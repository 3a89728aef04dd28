/*
 * Holds invoice cost figures parsed by Gson from ServiceCost, AmountInServiceProvider, Commission,
 * EndUserPay and BalancePayable, and travels inside an InvoiceResponse parcel. The four amounts
 * stay strings exactly as the JSON gave them, and the flag is a boolean. writeToParcel and the
 * Parcel constructor move all five in the same fixed order.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceCostDetails implements Parcelable {
    public static final Creator<ServiceCostDetails> CREATOR = new ServiceCostParcelCreator();

    @SerializedName("ServiceCost")
    public String serviceCost;

    @SerializedName("AmountInServiceProvider")
    public String amountInServiceProvider;

    @SerializedName("Commission")
    public String commission;

    @SerializedName("EndUserPay")
    public String endUserPay;

    /**
     * This is a primitive, so a missing BalancePayable key leaves false.
     */
    @SerializedName("BalancePayable")
    public boolean balancePayable;

    public ServiceCostDetails(Parcel parcel) {
        serviceCost = parcel.readString();
        amountInServiceProvider = parcel.readString();
        commission = parcel.readString();
        endUserPay = parcel.readString();
        // The flag comes back from a byte: true is written as 1, and 1 != 0 gives true, while a
        // written 0 gives false.
        balancePayable = parcel.readByte() != 0;
    }

    public String getAmountInServiceProvider() {
        return amountInServiceProvider;
    }

    public boolean isBalancePayable() {
        return balancePayable;
    }

    public String getCommission() {
        return commission;
    }

    public String getEndUserPay() {
        return endUserPay;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    @Override
    public String toString() {
        return new StringBuilder("ClassPojo [ServiceCost = ")
                .append(serviceCost).append(", AmountInServiceProvider = ")
                .append(amountInServiceProvider).append(", Commission = ")
                .append(commission).append(", EndUserPay = ")
                .append(endUserPay).append(", BalancePayable = ")
                .append(balancePayable).append("]").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(serviceCost);
        out.writeString(amountInServiceProvider);
        out.writeString(commission);
        out.writeString(endUserPay);
        // This must stay the last write, matching the readByte at the end of the constructor.
        out.writeByte((byte) (balancePayable ? 1 : 0));
    }
}
