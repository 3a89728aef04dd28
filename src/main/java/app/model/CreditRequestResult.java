package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a request for more credit; only the status word is read.
 */
public class CreditRequestResult {

    /**
     * The JSON key is "Response"; the field is named status.
     */
    @SerializedName("Response")
    public String status;

    public String getStatus() {
        return status;
    }
}
