/*
 * Gson reply for a daily credit report, holding a response code and a message, the CreditReport
 * figures, and under "obj" a TransferRequest. toString nests the report and request strings inside
 * its own.
 */
package credit.report;

import com.google.gson.annotations.SerializedName;

public class ModelDailyCredit {

    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    @SerializedName("Report")
    public CreditReport report;

    /**
     * The key is lower-case "obj", whereas the other replies use "Obj". Gson matches keys by exact
     * case, so the two spellings are not interchangeable.
     */
    @SerializedName("obj")
    public TransferRequest obj;

    public String getMessage() {
        return message;
    }

    public CreditReport getReport() {
        return report;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ModelDailyCredit{" +
                "response = '" + response + '\'' +
                ",message = '" + message + '\'' +
                ",report = '" + report + '\'' +
                ",obj = '" + obj + '\'' +
                "}";
    }
}
