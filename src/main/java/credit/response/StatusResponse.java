/*
 * Minimal Gson reply holding only a response code and a message, both strings, with a getter for
 * each.
 */
package credit.response;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }
}
