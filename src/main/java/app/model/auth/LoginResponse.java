package app.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the log-in request. On "Success", a true confirmationRequired comes with the session
 * (center id, user id, token) that Login saves before restarting; a false one with the ip record
 * and center id that the SMS code screen needs. On "Error", errorMessage says why.
 */
public class LoginResponse {

    @SerializedName("status")
    public String status;

    /**
     * A primitive, so a reply without this key reads as false, the same as the SMS-code path.
     */
    @SerializedName("confirmationRequired")
    public boolean confirmationRequired;

    @SerializedName("centerId")
    public String centerId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    /**
     * Comes only with a false confirmationRequired, and is kept with centerId for the SMS code
     * step.
     */
    @SerializedName("ipRecord")
    public String ipRecord;

    @SerializedName("errorMessage")
    public String errorMessage;

    public String getStatus() {
        return status;
    }

    public boolean isConfirmationRequired() {
        return confirmationRequired;
    }

    public String getCenterId() {
        return centerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getIpRecord() {
        return ipRecord;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
