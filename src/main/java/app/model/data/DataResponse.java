package app.model.data;

import c.c.c.a.c_2;

import java.util.ArrayList;

/**
 * Generic list reply with a message and a response code string.
 */
public class DataResponse {


    /**
     * Declared as ArrayList, so callers get the concrete type.
     */
    @c_2("Data")
    public ArrayList<DataEntry> data;

    @c_2("Message")
    public String message;

    @c_2("Response")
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
