/*
 * Gson target for a transfers reply that pairs a response string with a list of ReportItem rows
 * and a nested TransferData object.
 */
package transfers.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CenterTransfersModel {

    @SerializedName("Response")
    public String response;

    @SerializedName("Report")
    public List<ReportItem> report;

    /**
     * Has no getter, so it is read through the public field.
     */
    @SerializedName("Data")
    public TransferData data;

    public List<ReportItem> getReport() {
        return report;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "CenterTransfersModel{" +
                "response = '" + response + '\'' +
                ",report = '" + report + '\'' +
                ",data = '" + data + '\'' +
                "}";
    }
}
