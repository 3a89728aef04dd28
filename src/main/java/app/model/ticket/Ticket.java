package app.model.ticket;

import c.c.c.a.c_2;

/**
 * A ticket as sent by the server, with its description under the short key "Des".
 */
public class Ticket {

    @c_2("Title")
    public String title;
    @c_2("Des")
    public String description;
    /**
     * The date stays a string exactly as the server formats it; nothing parses it.
     */
    @c_2("Date")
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
