package app.model.report2;

import c.c.c.a.c_2;

import java.util.List;

/**
 * Response body of a report search; fields are filled by the JSON converter from the capitalised
 * keys named in each annotation.
 */
public class SearchResponse {

    @c_2("Response")
    public String response;
    @c_2("Username")
    public String username;
    @c_2("Report")
    public List<ReportItem> report;
    @c_2("FullName")
    public String fullName;

    public List<ReportItem> getReport() {
        return report;
    }

    public String getResponse() {
        return response;
    }

    /**
     * The label "ModelSearch" does not match the class name, so log searches must use that text.
     */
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
