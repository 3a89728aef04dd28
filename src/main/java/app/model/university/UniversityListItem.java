/*
 * Gson-mapped entry pairing a string Key with an integer Value and an integer SFID. sFID has no
 * getter and is read through its public field. Missing integer keys read as 0.
 */
package app.model.university;

import com.google.gson.annotations.SerializedName;

public class UniversityListItem {

    @SerializedName("Key")
    public String key;

    @SerializedName("Value")
    public int value;

    @SerializedName("SFID")
    public int sFID;

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "UniversityListItem{" +
                        "value = '" + value + '\'' +
                        ",sFID = '" + sFID + '\'' +
                        ",key = '" + key + '\'' +
                        "}";
    }
}
