/*
 * Gson-mapped ticket read from the keys Title, Des and Date. The Des key fills the description
 * field. The date stays a raw string, so callers do any date parsing or formatting.
 */
package app.model.ticket;

import com.google.gson.annotations.SerializedName;

public class Ticket {

    @SerializedName("Title")
    public String title;
    @SerializedName("Des")
    public String description;
    @SerializedName("Date")
    public String date;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "ModelTickets{" +
                        "Title='" + title + '\'' +
                        ", Des='" + description + '\'' +
                        ", Date='" + date + '\'' +
                        '}';
    }
}
