/*
 * Holds the details of one card operation, read from JSON through the @SerializedName keys and
 * also writable field by field through setters. The getters and the setters cover different sets
 * of fields. Every field is public, so code can read or assign a field directly where no accessor
 * exists. There is no toString override, so printing an instance gives Object's class-name and
 * hash form.
 */
package cards.response;

import com.google.gson.annotations.SerializedName;

public class CardDetails {

    @SerializedName("CardSerial")
    public String cardSerial;

    @SerializedName("ChargeCode")
    public String chargeCode;

    @SerializedName("OperationNumber")
    public String operationNumber;

    @SerializedName("Message")
    public String message;

    @SerializedName("Response")
    public String response;

    @SerializedName("NumberOfCount")
    public String numberOfCount;

    @SerializedName("ServiceCost")
    public String serviceCost;

    @SerializedName("TotalAmount")
    public String totalAmount;

    /**
     * No accessor touches typeCard, so it can only be reached through the public field.
     */
    @SerializedName("TypeCard")
    public String typeCard;

    /**
     * The JSON key is OperationID with a capital ID, while the field and its accessors use
     * operationId.
     */
    @SerializedName("OperationID")
    public String operationId;

    public String getCardSerial() {
        return cardSerial;
    }

    public void setCardSerial(String cardSerial) {
        this.cardSerial = cardSerial;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public void setNumberOfCount(String numberOfCount) {
        this.numberOfCount = numberOfCount;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
