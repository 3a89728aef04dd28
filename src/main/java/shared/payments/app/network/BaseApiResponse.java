package shared.payments.app.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the WellaVik service, read through its public fields. status is a number: 0 for
 * success, 8 when the amount must be edited, 999 when the session has ended; anything else comes
 * with a message. An inquiry fills the costs, credit flags and InvoiceData; a payment or
 * confirmation fills operationId.
 */
public class BaseApiResponse {

    /**
     * A reply without status keeps Gson's default 0, which reads as success.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;

    @SerializedName("serviceCost")
    public String serviceCost;

    @SerializedName("requestId")
    public String requestId;

    /**
     * Boxed, so a reply without the flag leaves null rather than false.
     */
    @SerializedName("hasEnoughCredit")
    public Boolean hasEnoughCredit;

    @SerializedName("canUpdate")
    public Boolean canUpdate;

    /**
     * Primitive, so a missing limit reads as 0.0.
     */
    @SerializedName("limitAmount")
    public double limitAmount;

    @SerializedName("operationId")
    public String operationId;

    /**
     * The JSON keys of the invoice are capitalised, unlike the top-level ones.
     */
    @SerializedName("InvoiceData")
    public Invoice InvoiceData;

    /**
     * The invoice part of an inquiry: its total and its slices.
     */
    public static class Invoice {

        /**
         * Amounts come as strings and are parsed by the screens.
         */
        @SerializedName("TotalAmount")
        public String TotalAmount;

        @SerializedName("Slices")
        public List<Slice> Slices;
    }

    /**
     * One slice of an invoice: its amount and the service fee on it.
     */
    public static class Slice {

        @SerializedName("Amount")
        public String Amount;

        @SerializedName("serviceFee")
        public String serviceFee;
    }
}
