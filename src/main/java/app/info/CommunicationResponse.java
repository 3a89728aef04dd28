/*
 * Top-level reply that Gson fills from JSON, holding a response string, a message and a list of
 * AppInfo records under CommunicationData.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommunicationResponse {

    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    /**
     * Stays null, not empty, when the JSON has no CommunicationData key.
     */
    @SerializedName("CommunicationData")
    public ArrayList<AppInfo> communicationData;

    public ArrayList<AppInfo> getCommunicationData() {
        return communicationData;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // The list prints through ArrayList.toString, so each entry appears in AppInfo's own
        // format.
        return "ClassPojo [Response = " + response + ", Message = " + message + ", CommunicationData = " + communicationData + "]";
    }
}
