/*
 * Gson target for the result of one card operation: status and message, the charge code and
 * serial, operation and invoice identifiers, and a count. All values stay strings as received, so
 * numberOfCount is text and must be parsed before any arithmetic. PayCards reuses this type for
 * each element of its CardCollection list.
 */
package cards.response;

import com.google.gson.annotations.SerializedName;

public class CardOperationResponse {

    @SerializedName("Response")
    public String response;

    @SerializedName("ChargeCode")
    public String chargeCode;

    @SerializedName("NumberOfCount")
    public String numberOfCount;

    @SerializedName("Message")
    public String message;

    @SerializedName("CardSerial")
    public String cardSerial;

    @SerializedName("OperationNumber")
    public String operationNumber;

    @SerializedName("InvoiceId")
    public String invoiceId;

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

    public String getNumberOfCount() {
        return numberOfCount;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // Prints every field under its JSON key name, and null fields show as null.
        return "ClassPojo [Response = " + response + ", ChargeCode = " + chargeCode + ", NumberOfCount = " + numberOfCount + ", Message = " + message + ", CardSerial = " + cardSerial + ", OperationNumber = " + operationNumber + ", InvoiceId = " + invoiceId + "]";
    }
}
