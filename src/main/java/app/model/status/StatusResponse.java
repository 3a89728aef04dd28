/*
 * Decodes a single lower-case "status" key into a String that getStatus returns.
 */
package app.model.status;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {


    public String getStatus() {
        return status;
    }

    @SerializedName("status")
    public String status;
}
