package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an agent's request to add a service; only the status word is read.
 */
public class AddServiceResponse {

    /**
     * The JSON key is "Response"; the field is named status.
     */
    @SerializedName("Response")
    public String status;

    public String getStatus() {
        return status;
    }
}
