/*
 * Gson-mapped reply to adding a ticket, holding a single status string from the key status;
 * toString labels it ModelAddTicket.
 */
package app.model.ticket;

import com.google.gson.annotations.SerializedName;

public class AddTicketResponse {

    @SerializedName("status")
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
