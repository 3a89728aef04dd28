package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One push notification: Gson fills it from the message's JSON payload, and NotificationDbHelper
 * from a row of the Notification table.
 */
public class NotificationItem {

    /**
     * Kept as text from both sources.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    public String getId() {
        return id;
    }

    /**
     * The setters let NotificationDbHelper fill it column by column; Gson sets the fields
     * directly.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
