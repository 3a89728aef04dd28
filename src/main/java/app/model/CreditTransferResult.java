package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a credit transfer to another agent; the message itself is the outcome ("Done
 * Transformation", "tookeen not found", or an error text) and is read from the field.
 */
public class CreditTransferResult {

    /**
     * Lowercase "message", unlike the "Message" key of the other replies; there is no getter.
     */
    @SerializedName("message")
    public String message;
}
