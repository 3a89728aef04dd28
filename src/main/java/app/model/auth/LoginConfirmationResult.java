package app.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to confirming the device with the SMS code: the session (user id, token, user name) on
 * "Success", errorMessage on "Error".
 */
public class LoginConfirmationResult {

    /**
     * Lowercase keys here, unlike the "Response" key that AppVersion reads.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("token")
    public String token;

    /**
     * userId, token and userName are the values that UserPrefs.saveUser stores for a session.
     */
    @SerializedName("userId")
    public String userId;

    @SerializedName("userName")
    public String userName;

    @SerializedName("errorMessage")
    public String errorMessage;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
