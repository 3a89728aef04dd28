/*
 * Binds a reply with Response and Message texts, an Obj object parsed into AgentCredentials, and
 * an Offers array of OfferItem, all through Gson's @SerializedName keys. Getters expose response,
 * message and offers, while obj is reached only through its public field or toString.
 */
package app.model.offers;

import com.google.gson.annotations.SerializedName;
import app.model.OfferItem;

import java.util.ArrayList;

/**
 * Model class for the JSON response that carries offers
 */
public class OffersResponse
{
    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;
    /**
     * Gson builds an AgentCredentials from this nested object and leaves the field null when Obj
     * is missing.
     */
    @SerializedName("Obj")
    public AgentCredentials obj;

    @SerializedName("Offers")
    public ArrayList<OfferItem> offers;


    public String getMessage() {
        return message;
    }

    public ArrayList<OfferItem> getOffers() {
        return offers;
    }

    public String getResponse() {
        return response;
    }

    /**
     * Embeds obj through AgentCredentials.toString and each offer through the list's own toString.
     */
    @Override
    public String toString() {
        return new StringBuilder("ClassPojo [Response = ")
                .append(response).append(", Message = ")
                .append(message)
                .append(", obj = ")
                .append(obj)
                .append(", Offers = ")
                .append(offers)
                .append("]").toString();
    }


}
