/*
 * Gson-mapped envelope with a Data list of DataEntry items plus Message and Response strings.
 * getData hands back the stored list, so caller edits show here; it is null when Data is absent.
 */
package app.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataResponse {


    @SerializedName("Data")
    public ArrayList<DataEntry> data;

    @SerializedName("Message")
    public String message;

    @SerializedName("Response")
    public String response;


    public ArrayList<DataEntry> getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }
}
