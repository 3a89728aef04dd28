package app.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * A bare status reply; its meaning comes from the string the server sends.
 */
public class UserStatus {

    @SerializedName("status")
    public String status;

    public String getStatus() {
        return status;
    }
}
