/*
 * Holds a status string and two numeric amounts that Gson fills from the JSON keys "status",
 * "Cost" and "returns", each read through a getter.
 */
package credit;

import com.google.gson.annotations.SerializedName;

public class CostReturn {
    @SerializedName("status")
    public String status;

    @SerializedName("Cost")
    public double cost;

    @SerializedName("returns")
    public double returns;

    public double getCost() {
        return cost;
    }

    public double getReturns() {
        return returns;
    }

    public String getStatus() {
        return status;
    }
}
