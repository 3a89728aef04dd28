/*
 * Gson target for a card-payment reply. It holds top-level status, message and card fields, a
 * cardCollection list of CardOperationResponse entries, and two string counters for successful and
 * unsuccessful operations. The counters have no getters, so they are read through their public
 * fields.
 */
package cards.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayCards {

    @SerializedName("Response")
    public String response;

    @SerializedName("ChargeCode")
    public String chargeCode;

    @SerializedName("CardSerial")
    public String cardSerial;

    @SerializedName("InvoiceId")
    public String invoiceId;

    @SerializedName("Message")
    public String message;

    @SerializedName("OperationNumber")
    public String operationNumber;

    @SerializedName("CardCollection")
    public ArrayList<CardOperationResponse> cardCollection;

    /**
     * The annotation, not the field name, ties this field to the JSON key
     * NumberOfUnSuccessfulOperations. The field can be renamed freely, but the annotation value
     * must match the reply.
     */
    @SerializedName("NumberOfUnSuccessfulOperations")
    public String unsuccessfulCount;

    @SerializedName("NumberOfSuccessfulOperations")
    public String successfulCount;

    public ArrayList<CardOperationResponse> getCardCollection() {
        return cardCollection;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while the list is not, and the list prints
        // each element in its ClassPojo format. For example, a null invoiceId shows as
        // InvoiceId='null'.
        return "PayCards{" +
                "Response='" + response + '\'' +
                ", ChargeCode='" + chargeCode + '\'' +
                ", CardSerial='" + cardSerial + '\'' +
                ", InvoiceId='" + invoiceId + '\'' +
                ", Message='" + message + '\'' +
                ", OperationNumber='" + operationNumber + '\'' +
                ", CardCollection=" + cardCollection +
                ", NumberOfUnSuccessfulOperations='" + unsuccessfulCount + '\'' +
                ", NumberOfSuccessfulOperations='" + successfulCount + '\'' +
                '}';
    }
}
