/*
 * Gson target for a bill-payment reply: status and message, several money figures kept as strings,
 * a BillItem list and a payable flag. The amounts are not parsed here, so the caller must convert
 * the text before doing any arithmetic with them.
 */
package billing.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BillPaymentResponse {

    @SerializedName("Response")
    public String response;

    @SerializedName("ServiceCost")
    public String serviceCost;

    @SerializedName("Message")
    public String message;

    @SerializedName("Price")
    public String price;

    @SerializedName("WillBeDeducted")
    public String willBeDeducted;

    @SerializedName("Commission")
    public String commission;

    /**
     * Each element is read with BillItem's own key mapping, and without a Data key the list is
     * null.
     */
    @SerializedName("Data")
    public ArrayList<BillItem> data;

    @SerializedName("LasttCredit")
    public String lastCredit;

    @SerializedName("EndUserPay")
    public String endUserPay;

    /**
     * This is a primitive boolean, so a reply without BalancePayable reads as false rather than
     * null.
     */
    @SerializedName("BalancePayable")
    public boolean balancePayable;

    public boolean isBalancePayable() {
        return balancePayable;
    }

    public String getCommission() {
        return commission;
    }

    public ArrayList<BillItem> getData() {
        return data;
    }

    public String getEndUserPay() {
        return endUserPay;
    }

    public String getMessage() {
        return message;
    }

    public String getPrice() {
        return price;
    }

    public String getResponse() {
        return response;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    @Override
    public String toString() {
        // Covers every field, including lastCredit and willBeDeducted, which have no getters but
        // are public.
        return "ClassPojo [Response = " + response + ", ServiceCost = " + serviceCost + ", Message = " + message + ", Price = " + price + ", WillBeDeducted = " + willBeDeducted + ", Commission = " + commission + ", Data = " + data + ", LasttCredit = " + lastCredit + ", EndUserPay = " + endUserPay + ", BalancePayable = " + balancePayable + "]";
    }
}
