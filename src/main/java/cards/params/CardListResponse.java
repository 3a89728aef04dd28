/*
 * Gson target for a card-list reply holding a response, a type and key/value entries.
 */
package cards.params;

import com.google.gson.annotations.SerializedName;

import model.parcel.KeyValue;

import java.util.ArrayList;

public class CardListResponse {

    @SerializedName("Response")
    public String response;

    @SerializedName("Type")
    public String type;

    /**
     * KeyValue here resolves to model.parcel.KeyValue through the import, because a single-type
     * import takes precedence over the same-named class in this package.
     */
    @SerializedName("CardList")
    public ArrayList<KeyValue> cardList;

    public ArrayList<KeyValue> getCardList() {
        return cardList;
    }

    public String getResponse() {
        return response;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Type = " + type + ", CardList = " + cardList + "]";
    }
}
