/*
 * Carries one inquiry reply from Gson into the inquiry and payment screens. Gson fills each field
 * from the JSON key on its annotation. Every getter, however it is named, returns exactly one
 * field, so several aliases share one value. To move between screens, writeToParcel flattens the
 * object into a Parcel and the Parcel constructor rebuilds it through CREATOR. Both must keep the
 * same order: twenty-six strings, three bytes for the booleans, two typed lists and one JSON
 * string for the cards, so a new field goes at the same place in both methods.
 */
package app.model.bill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.model.items.DynamicItem;
import app.model.items.InsuranceItem;
import cards.response.CardDetails;

import java.util.ArrayList;

/**
 * Reply to a bill or charge inquiry, for every service that asks before it pays. The inquiry
 * screens pass it on to their payment screens under the "BillDetails" extra, so it is Parcelable.
 * The callbacks read one field under several getter names (the amount as getAmount, getBillAmount,
 * getBill, ...); each getter below returns the field of its JSON key. A service fills only the
 * fields it knows, and the rest stay null or false.
 */
public class BillInquiryResponse implements Parcelable {

    /**
     * "Success" or "Error"; on "Error" the message says why.
     */
    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    /**
     * The bill or charge amount itself, before costs.
     */
    @SerializedName("AmountInServiceProvider")
    public String amount;

    @SerializedName("ServiceCost")
    public String serviceCost;

    /**
     * A fee kept apart from serviceCost: getFees and getServiceFee return serviceCost, and only
     * getFeeAmount returns this one.
     */
    @SerializedName("FeeAmount")
    public String feeAmount;

    @SerializedName("Commission")
    public String commission;

    /**
     * What the customer pays: amount, service cost and commission together.
     */
    @SerializedName("EndUserPay")
    public String totalCost;

    /**
     * getOperationNumber and getOperationId both return this value.
     */
    @SerializedName("OperationNumber")
    public String operationNumber;

    @SerializedName("RequestId")
    public String requestId;

    @SerializedName("CustomerName")
    public String customerName;

    @SerializedName("Reference")
    public String reference;

    @SerializedName("BillNumber")
    public String billNumber;

    @SerializedName("DueDate")
    public String dueDate;

    @SerializedName("BillDate")
    public String billDate;

    @SerializedName("BillStartDate")
    public String billStartDate;

    @SerializedName("BillEndDate")
    public String billEndDate;

    @SerializedName("Duration")
    public String duration;

    @SerializedName("BirthDate")
    public String birthDate;

    @SerializedName("ServiceCode")
    public String serviceCode;

    @SerializedName("ServiceName")
    public String serviceName;

    @SerializedName("ServiceDescription")
    public String serviceDescription;

    @SerializedName("ProgramName")
    public String programName;

    @SerializedName("BillDescription")
    public String billDescription;

    @SerializedName("Phone")
    public String phone;

    @SerializedName("DonationAmount")
    public String donationAmount;

    @SerializedName("CardType")
    public String cardType;

    /**
     * Whether the bill may be paid now; the screens enable their pay or send button from it.
     */
    @SerializedName("BalancePayable")
    public boolean payable;

    /**
     * Read through hasEnoughCredit and getHasEnoughCredit; false when the reply has no
     * HasEnoughCredit key.
     */
    @SerializedName("HasEnoughCredit")
    public boolean hasEnoughCredit;

    /**
     * Read through canUpdate; false when the reply has no CanUpdate key.
     */
    @SerializedName("CanUpdate")
    public boolean canUpdate;

    /**
     * The bill's detail lines, shown and printed as key : value.
     */
    @SerializedName("BillItems")
    public ArrayList<DynamicItem> billItems;

    /**
     * The open insurance instalments, for the insurance services.
     */
    @SerializedName("Bills")
    public ArrayList<InsuranceItem> bills;

    /**
     * The cards of a card charge.
     */
    @SerializedName("CardList")
    public ArrayList<CardDetails> cardList;

    /**
     * Gson can build the object through this no-argument constructor; fields with no matching key
     * keep Java defaults, null for strings and lists and false for booleans.
     */
    public BillInquiryResponse() {
    }

    /**
     * Read order must mirror writeToParcel exactly.
     */
    public BillInquiryResponse(Parcel in) {
        // Each readString takes the next string slot in the order written, and a null written by
        // writeToParcel reads back as null, so fields the service left out stay null on the
        // payment screen too.
        response = in.readString();
        message = in.readString();
        amount = in.readString();
        serviceCost = in.readString();
        feeAmount = in.readString();
        commission = in.readString();
        totalCost = in.readString();
        operationNumber = in.readString();
        requestId = in.readString();
        customerName = in.readString();
        reference = in.readString();
        billNumber = in.readString();
        dueDate = in.readString();
        billDate = in.readString();
        billStartDate = in.readString();
        billEndDate = in.readString();
        duration = in.readString();
        birthDate = in.readString();
        serviceCode = in.readString();
        serviceName = in.readString();
        serviceDescription = in.readString();
        programName = in.readString();
        billDescription = in.readString();
        phone = in.readString();
        donationAmount = in.readString();
        cardType = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any non-zero byte
        // reads as true; payable true, hasEnoughCredit false, canUpdate true are written 1, 0, 1
        // and read back in that order.
        payable = in.readByte() != 0;
        hasEnoughCredit = in.readByte() != 0;
        canUpdate = in.readByte() != 0;
        // createTypedArrayList rebuilds each item through the item class's CREATOR; a list written
        // as null comes back null rather than empty, and an empty list comes back empty.
        billItems = in.createTypedArrayList(DynamicItem.CREATOR);
        bills = in.createTypedArrayList(InsuranceItem.CREATOR);
        // The card list arrives as the JSON text that writeToParcel made; the TypeToken keeps the
        // element type, so the items come back as CardDetails and not as generic maps. A null
        // string restores a null list, and "[]" gives an empty list.
        String cards = in.readString();
        cardList = cards == null ? null
                : new Gson().<ArrayList<CardDetails>>fromJson(cards, new TypeToken<ArrayList<CardDetails>>() {}.getType());
    }

    /**
     * getStatus, getResponse and getState differ only in name; each returns the status word for
     * the caller to compare with "Success" or "Error".
     */
    public String getStatus() {
        return response;
    }

    public String getResponse() {
        return response;
    }

    public String getState() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Another name for the message.
     */
    public String getResultText() {
        return message;
    }

    /**
     * The seven getters from here to getAmountInServiceProvider all return amount, so any of them
     * gives the same text.
     */
    public String getAmount() {
        return amount;
    }

    public String getBillAmount() {
        return amount;
    }

    public String getBill() {
        return amount;
    }

    public String getChargeValue() {
        return amount;
    }

    public String getChargeAmount() {
        return amount;
    }

    public String getInvoiceValue() {
        return amount;
    }

    public String getAmountInServiceProvider() {
        return amount;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public String getServiceFee() {
        return serviceCost;
    }

    public String getFees() {
        return serviceCost;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getCommission() {
        return commission;
    }

    public String getCommissionAmount() {
        return commission;
    }

    public String getCommissionCost() {
        return commission;
    }

    /**
     * The four total getters return the EndUserPay value as sent; the class does no arithmetic on
     * its string amounts.
     */
    public String getTotalCost() {
        return totalCost;
    }

    public String getTotalAmount() {
        return totalCost;
    }

    public String getTotal() {
        return totalCost;
    }

    public String getEndUserPay() {
        return totalCost;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getOperationId() {
        return operationNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Returns the customer's name, not the service's; the service's name comes from
     * getServiceName.
     */
    public String getName() {
        return customerName;
    }

    public String getReference() {
        return reference;
    }

    public String getBillReference() {
        return reference;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillStartDate() {
        return billStartDate;
    }

    public String getBillEndDate() {
        return billEndDate;
    }

    public String getDuration() {
        return duration;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public String getProgramName() {
        return programName;
    }

    public String getBillDescription() {
        return billDescription;
    }

    public String getPhone() {
        return phone;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Nine names, from isPayable to isBalancePayable, read the same payable flag, which is false
     * when the reply left BalancePayable out.
     */
    public boolean isPayable() {
        return payable;
    }

    public boolean getPayable() {
        return payable;
    }

    public boolean canPay() {
        return payable;
    }

    public boolean isPayAllowed() {
        return payable;
    }

    public boolean isSendAllowed() {
        return payable;
    }

    public boolean isSendEnabled() {
        return payable;
    }

    public boolean canSend() {
        return payable;
    }

    public boolean isEnabled() {
        return payable;
    }

    public boolean isBalancePayable() {
        return payable;
    }

    /**
     * A method and a field may share the name hasEnoughCredit because Java keeps method and field
     * names apart; getHasEnoughCredit returns the same flag.
     */
    public boolean hasEnoughCredit() {
        return hasEnoughCredit;
    }

    public boolean getHasEnoughCredit() {
        return hasEnoughCredit;
    }

    public boolean canUpdate() {
        return canUpdate;
    }

    public ArrayList<DynamicItem> getBillItems() {
        return billItems;
    }

    /**
     * Another name for the bill's detail lines.
     */
    public ArrayList<DynamicItem> getList() {
        return billItems;
    }

    public ArrayList<InsuranceItem> getBills() {
        return bills;
    }

    public ArrayList<CardDetails> getCardList() {
        return cardList;
    }

    /**
     * Android looks up CREATOR to rebuild the object from the BillDetails extra; newArray serves
     * parcelled arrays of the type.
     */
    public static final Creator<BillInquiryResponse> CREATOR = new Creator<BillInquiryResponse>() {
        @Override
        public BillInquiryResponse createFromParcel(Parcel in) {
            return new BillInquiryResponse(in);
        }

        @Override
        public BillInquiryResponse[] newArray(int size) {
            return new BillInquiryResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the read order of the Parcel constructor, slot for slot; a line
        // moved or inserted on one side only shifts every later value into the wrong field.
        parcel.writeString(response);
        parcel.writeString(message);
        parcel.writeString(amount);
        parcel.writeString(serviceCost);
        parcel.writeString(feeAmount);
        parcel.writeString(commission);
        parcel.writeString(totalCost);
        parcel.writeString(operationNumber);
        parcel.writeString(requestId);
        parcel.writeString(customerName);
        parcel.writeString(reference);
        parcel.writeString(billNumber);
        parcel.writeString(dueDate);
        parcel.writeString(billDate);
        parcel.writeString(billStartDate);
        parcel.writeString(billEndDate);
        parcel.writeString(duration);
        parcel.writeString(birthDate);
        parcel.writeString(serviceCode);
        parcel.writeString(serviceName);
        parcel.writeString(serviceDescription);
        parcel.writeString(programName);
        parcel.writeString(billDescription);
        parcel.writeString(phone);
        parcel.writeString(donationAmount);
        parcel.writeString(cardType);
        parcel.writeByte((byte) (payable ? 1 : 0));
        parcel.writeByte((byte) (hasEnoughCredit ? 1 : 0));
        parcel.writeByte((byte) (canUpdate ? 1 : 0));
        // writeTypedList writes each item through its own writeToParcel, so DynamicItem and
        // InsuranceItem must be Parcelable; a null list is written as a null marker.
        parcel.writeTypedList(billItems);
        parcel.writeTypedList(bills);
        // CardDetails is a plain Gson model, so the card list travels as its JSON.
        parcel.writeString(cardList == null ? null : new Gson().toJson(cardList));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }
}
