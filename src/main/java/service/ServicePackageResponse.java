/*
 * Gson reply that lists service packages under "Data" together with a response code and a message.
 */
package service;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServicePackageResponse {

    @SerializedName("Response")
    public String response;

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("Data")
    public ArrayList<ServicePackage> data;

    @SerializedName("Message")
    public String message;

    public ArrayList<ServicePackage> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ClassPojo [Data = " + data + ", Response = " + response + "]";
    }

}
