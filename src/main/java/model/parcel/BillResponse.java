/*
 * Gson reply to a bill request, holding a response code, the bill number and a message, all as
 * strings read through getters.
 */
package model.parcel;

import com.google.gson.annotations.SerializedName;

public class BillResponse {
    @SerializedName("Response")
    public String Response;

    @SerializedName("BillNumber")
    public String BillNumber;

    @SerializedName("Message")
    public String Message;

    public String getBillNumber() {
        return BillNumber;
    }

    public String getMessage() {
        return Message;
    }

    public String getResponse() {
        return Response;
    }
}
