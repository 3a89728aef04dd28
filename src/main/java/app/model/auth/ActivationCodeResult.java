package app.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to resending the activation code: a new token on "Success", a message on "Error".
 */
public class ActivationCodeResult {

    @SerializedName("status")
    public String status;

    /**
     * Read only on "Success"; on "Error" it stays null when the key is absent.
     */
    @SerializedName("token")
    public String token;

    @SerializedName("message")
    public String message;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
