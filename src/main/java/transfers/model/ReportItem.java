/*
 * One row of a transfer report as Gson reads it, with type, time, agent name and notes as strings
 * and amount and net as doubles.
 */
package transfers.model;

import com.google.gson.annotations.SerializedName;

public class ReportItem {

    @SerializedName("Type")
    public String type;

    /**
     * This is a primitive double, so a row without an Amount key reads as 0.0.
     */
    @SerializedName("Amount")
    public double amount;

    @SerializedName("Time")
    public String time;

    @SerializedName("AgentName")
    public String agentName;

    @SerializedName("Net")
    public double net;

    @SerializedName("Notes")
    public String notes;

    public String getAgentName() {
        return agentName;
    }

    public double getAmount() {
        return amount;
    }

    public double getNet() {
        return net;
    }

    public String getNotes() {
        return notes;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Numbers print through Double.toString, so an amount of 10000000 shows as amount =
        // '1.0E7' and 250 shows as '250.0'.
        return "ReportItem{" +
                "type = '" + type + '\'' +
                ",amount = '" + amount + '\'' +
                ",time = '" + time + '\'' +
                ",agentName = '" + agentName + '\'' +
                ",net = '" + net + '\'' +
                ",notes = '" + notes + '\'' +
                "}";
    }
}
