package app.model.report2;

import c.c.c.a.c_2;

/**
 * One row of a search report; the JSON key names are fixed by the annotations, not by the field
 * names.
 */
public class ReportItem {

    @c_2("Type")
    public String type;
    /**
     * Amount and net are doubles, so money sums can carry binary rounding error.
     */
    @c_2("Amount")
    public double amount;
    @c_2("Time")
    public String time;
    /**
     * A missing RecordId key leaves the int at 0, not null.
     */
    @c_2("RecordId")
    public int recordId;
    @c_2("Net")
    public double net;
    @c_2("Notes")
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
