/*
 * Gson-mapped report line with a Type label, Amount and Net as doubles, a Time string, an integer
 * RecordId and Notes. Missing numeric keys read as 0 or 0.0, not null, so a zero can mean either
 * an absent value or a real zero.
 */
package app.model.report2;

import com.google.gson.annotations.SerializedName;

public class ReportItem {

    @SerializedName("Type")
    public String type;
    @SerializedName("Amount")
    public double amount;
    @SerializedName("Time")
    public String time;
    @SerializedName("RecordId")
    public int recordId;
    @SerializedName("Net")
    public double net;
    @SerializedName("Notes")
    public String notes;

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

    @Override
    public String toString() {
        // The debug text wraps numbers in quotes as well, even though amount and net are doubles
        // and recordId is an int.
        return "ReportItem{" +
                        "type = '" + type + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",time = '" + time + '\'' +
                        ",recordId = '" + recordId + '\'' +
                        ",net = '" + net + '\'' +
                        ",notes = '" + notes + '\'' +
                        "}";
    }
}
