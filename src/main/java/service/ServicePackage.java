/*
 * One service package offer, holding an id, price, notes and a name as strings bound by Gson to
 * capitalised JSON keys and read through getters.
 */
package service;

import com.google.gson.annotations.SerializedName;

public class ServicePackage {
    @SerializedName("Id")
    public String id;

    /**
     * Price is a string, so a caller must parse it before comparing or summing.
     */
    @SerializedName("Price")
    public String price;

    @SerializedName("Notes")
    public String notes;

    @SerializedName("ServicePackageName")
    public String servicePackageName;

    public String getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getPrice() {
        return price;
    }

    public String getServicePackageName() {
        return servicePackageName;
    }
}
