/*
 * Gson-mapped holder for an agent's full name and id, read from the JSON keys FullName and Id;
 * either field stays null when its key is missing.
 */
package app.model.agent;

import com.google.gson.annotations.SerializedName;

public class AgentData {
    @SerializedName("FullName")
    public String fullName;
    @SerializedName("Id")
    public String id;

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "AgentData{" +
                        "FullName='" + fullName + '\'' +
                        ", Id='" + id + '\'' +
                        '}';
    }
}
