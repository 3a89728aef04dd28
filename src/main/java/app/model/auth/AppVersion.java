package app.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The latest app version the server knows; status is "Done" when versionCode is given, "Error"
 * with a message otherwise. The code arrives as text.
 */
public class AppVersion {

    @SerializedName("Response")
    public String status;

    /**
     * Text, so it must be parsed before it is compared with the installed version code; null on
     * "Error".
     */
    @SerializedName("VersionCode")
    public String versionCode;

    @SerializedName("Message")
    public String message;

    public String getStatus() {
        return status;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getMessage() {
        return message;
    }
}
