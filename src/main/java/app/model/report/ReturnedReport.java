/*
 * Gson target for each element of ReturnedReportsResponse's "Reports" list. Fields fill by exact,
 * case-sensitive key match. Only actionDate, amount, note and status have getters, so the other
 * values are read through the public fields. toString lists every field with its value in single
 * quotes.
 */
package app.model.report;

import com.google.gson.annotations.SerializedName;

public class ReturnedReport {


    /**
     * The key and the field keep the doubled "Is" as written; a missing value reads as false.
     */
    @SerializedName("IsInvoiceIsCanceled")
    public boolean isInvoiceIsCanceled;
    @SerializedName("Status")
    public String status;
    /**
     * The count is kept as a String, so the caller must parse it before doing any arithmetic.
     */
    @SerializedName("PrinterCardCount")
    public String printerCardCount;
    @SerializedName("CardSerial")
    public String cardSerial;
    /**
     * Amount is a double but Commission is a String here, while ReprintReport and InvoiceRecord
     * map their lower-case "commission" key to a double.
     */
    @SerializedName("Amount")
    public double amount;
    @SerializedName("Commission")
    public String commission;
    @SerializedName("CardCode")
    public String cardCode;
    /**
     * Dates arrive and stay as raw strings; this class does no parsing and no format check.
     */
    @SerializedName("ActionDate")
    public String actionDate;
    @SerializedName("ServiceId")
    public int serviceId;
    @SerializedName("CustomerPhone")
    public String customerPhone;
    @SerializedName("CenterName")
    public String centerName;
    @SerializedName("PrintType")
    public String printType;
    /**
     * rawId, userActionId, serviceId and centerId are ints, so a missing key leaves 0, which
     * cannot be told apart from a real 0.
     */
    @SerializedName("RawId")
    public int rawId;
    @SerializedName("PaidDate")
    public String paidDate;
    @SerializedName("UserActionId")
    public int userActionId;
    @SerializedName("ServiceName")
    public String serviceName;
    @SerializedName("ProcessNumber")
    public String processNumber;
    @SerializedName("FullName")
    public String fullName;
    @SerializedName("Note")
    public String note;
    @SerializedName("CardOperation")
    public String cardOperation;
    @SerializedName("CustomerName")
    public String customerName;
    @SerializedName("CenterId")
    public int centerId;

    public String getActionDate() {
        return actionDate;
    }

    public double getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
                "ReportsItem{" +
                        "isInvoiceIsCanceled = '" + isInvoiceIsCanceled + '\'' +
                        ",status = '" + status + '\'' +
                        ",printerCardCount = '" + printerCardCount + '\'' +
                        ",cardSerial = '" + cardSerial + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",commission = '" + commission + '\'' +
                        ",cardCode = '" + cardCode + '\'' +
                        ",actionDate = '" + actionDate + '\'' +
                        ",serviceId = '" + serviceId + '\'' +
                        ",customerPhone = '" + customerPhone + '\'' +
                        ",centerName = '" + centerName + '\'' +
                        ",printType = '" + printType + '\'' +
                        ",rawId = '" + rawId + '\'' +
                        ",paidDate = '" + paidDate + '\'' +
                        ",userActionId = '" + userActionId + '\'' +
                        ",serviceName = '" + serviceName + '\'' +
                        ",processNumber = '" + processNumber + '\'' +
                        ",fullName = '" + fullName + '\'' +
                        ",note = '" + note + '\'' +
                        ",cardOperation = '" + cardOperation + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",centerId = '" + centerId + '\'' +
                        "}";
    }
}
