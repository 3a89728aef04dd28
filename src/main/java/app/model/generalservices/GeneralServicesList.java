/*
 * Wraps a reply with Response and Message texts and a List array, which Gson turns into
 * GeneralService objects.
 */
package app.model.generalservices;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GeneralServicesList
{
    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    @SerializedName("List")
    public ArrayList<GeneralService> list;

    /**
     * Returns the list Gson built, or null if the key was absent. The caller gets this same
     * ArrayList, so changes to it change this object.
     */
    public ArrayList<GeneralService> getList() {
        return list;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("GeneralServicesList{")
                .append("Response='").append(response).append('\'')
                .append(", Message='").append(message).append('\'')
                .append(", List=").append(list)
                .append('}').toString();
    }
}
