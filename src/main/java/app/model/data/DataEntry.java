/*
 * Gson-mapped record with Id, Name and Notes strings, used as the element type of DataResponse's
 * Data list; any missing key leaves its field null.
 */
package app.model.data;

import com.google.gson.annotations.SerializedName;

public class DataEntry {

    @SerializedName("Id")
    public String id;

    @SerializedName("Name")
    public String name;

    @SerializedName("Notes")
    public String notes;



    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    public String getNotes() {
        return notes;
    }
}
