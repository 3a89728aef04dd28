package app.model.inquiry;

import com.google.gson.annotations.SerializedName;

import app.mobile.core.data.models.PackageDetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to a WE bill inquiry (the GetInvoce mapping that also sends CustomerPhone): the bill's
 * costs as in BillInquiryResponse, plus the line's bill type, status note, credit package, offers
 * and package details. WePaymentInquiryCallback passes it to WePayment under "BillDetails" as a
 * Serializable extra.
 */
public class BasicInvoice implements Serializable {

    /**
     * Read back through getStatus(), not getResponse().
     */
    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    /**
     * Amounts stay strings as the server sends them; nothing here parses or checks them.
     */
    @SerializedName("AmountInServiceProvider")
    public String billAmount;

    @SerializedName("ServiceCost")
    public String serviceCost;

    @SerializedName("Commission")
    public String commission;

    /**
     * The total the customer pays, filled from "EndUserPay".
     */
    @SerializedName("EndUserPay")
    public String totalAmount;

    /**
     * A primitive, so a reply without "BalancePayable" leaves it false.
     */
    @SerializedName("BalancePayable")
    public boolean payable;

    @SerializedName("BillType")
    public String billType;

    @SerializedName("CustomerName")
    public String clientName;

    @SerializedName("ServiceId")
    public String serviceId;

    @SerializedName("StatusNote")
    public String statusNote;

    @SerializedName("CreditPackage")
    public String creditPackage;

    /**
     * Never null for WePayment, which reads its size.
     */
    @SerializedName("Offers")
    public ArrayList<String> offers;

    /**
     * Never null for WePayment, which reads its size; only the first entry is shown.
     */
    @SerializedName("PackageDetails")
    public ArrayList<PackageDetails> packageDetails;

    /**
     * Returns the "Response" field; callers compare it with "Success" or "Error".
     */
    public String getStatus() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public String getCommissionCost() {
        return commission;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isPayable() {
        return payable;
    }

    public String getBillType() {
        return billType;
    }

    public String getClientName() {
        return clientName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStatusNote() {
        return statusNote;
    }

    public String getCreditPackage() {
        return creditPackage;
    }

    public ArrayList<String> getOffers() {
        return offers;
    }

    public ArrayList<PackageDetails> getPackageDetails() {
        return packageDetails;
    }
}
