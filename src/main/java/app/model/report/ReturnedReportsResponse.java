/*
 * Decodes an object whose "Reports" array becomes a List of ReturnedReport. toString wraps the
 * list's own text, which prints each report's toString, or null when the key is absent.
 */
package app.model.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnedReportsResponse {


    @SerializedName("Reports")
    public List<ReturnedReport> reports;


    public List<ReturnedReport> getReports() {
        return reports;
    }

    @Override
    public String toString() {
        return
                "ModelReturnedReports{" +
                        "reports = '" + reports + '\'' +
                        "}";
    }
}
