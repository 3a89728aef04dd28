/*
 * Gson-mapped search reply carrying a Response string, a Username, a FullName and a Report list of
 * ReportItem entries. Only report and response have getters; username and fullName are read
 * through the public fields.
 */
package app.model.report2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {

    @SerializedName("Response")
    public String response;
    @SerializedName("Username")
    public String username;
    @SerializedName("Report")
    public List<ReportItem> report;
    @SerializedName("FullName")
    public String fullName;

    public List<ReportItem> getReport() {
        return report;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ModelSearch{" +
                        "response = '" + response + '\'' +
                        ",username = '" + username + '\'' +
                        ",report = '" + report + '\'' +
                        ",fullName = '" + fullName + '\'' +
                        "}";
    }
}
