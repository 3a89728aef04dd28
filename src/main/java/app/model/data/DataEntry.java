package app.model.data;

import c.c.c.a.c_2;

/**
 * Generic id, name and notes entry inside a DataResponse.
 */
public class DataEntry {

    @c_2("Id")
    public String id;

    @c_2("Name")
    public String name;

    @c_2("Notes")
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
