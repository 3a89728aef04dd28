package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a payment or order request. The server's status word ("Success", "Done", "Error") is
 * one field that the callbacks read under several getter names; the receipt fields are filled only
 * by the services that return them, and stay null otherwise.
 */
public class PaymentResponse {

    /**
     * Not null-checked here; a reply without this key leaves every status getter returning null.
     */
    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    @SerializedName("OperationNumber")
    public String operationNumber;

    /**
     * "Direct" when the card is issued at once, with its number and serial.
     */
    @SerializedName("TransactionId")
    public String transactionId;

    @SerializedName("CardNumber")
    public String cardNumber;

    @SerializedName("SerialNumber")
    public String serialNumber;

    @SerializedName("ChargeNumber")
    public String chargeNumber;

    /**
     * Balance stays as text; nothing here parses it.
     */
    @SerializedName("Balance")
    public String balance;

    @SerializedName("Result")
    public String result;

    @SerializedName("Receipt")
    public String receipt;

    /**
     * getStatus, getResponse, getResponseType, getResponseCode and getState all return response,
     * so renaming or changing the field changes every one of them.
     */
    public String getStatus() {
        return response;
    }

    public String getResponse() {
        return response;
    }

    public String getResponseType() {
        return response;
    }

    public String getResponseCode() {
        return response;
    }

    public String getState() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    /**
     * Same field as getOperationNumber.
     */
    public String getOperationId() {
        return operationNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getChargeNumber() {
        return chargeNumber;
    }

    public String getBalance() {
        return balance;
    }

    public String getResult() {
        return result;
    }

    public String getReceipt() {
        return receipt;
    }
}
