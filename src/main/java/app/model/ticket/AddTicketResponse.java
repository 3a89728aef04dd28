package app.model.ticket;

import c.c.c.a.c_2;

/**
 * Reply to adding a ticket; only the lowercase "status" key is read.
 */
public class AddTicketResponse {

    @c_2("status")
    public String status;

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ModelAddTicket{" +
                        "status='" + status + '\'' +
                        '}';
    }
}
