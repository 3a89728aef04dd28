package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The agent's golden points, as the home screen's balance header shows them. No callback reads it
 * yet (HomeBalanceCallback is still missing), so it holds only the status and the point count.
 */
public class GoldenPointsResult {

    @SerializedName("status")
    public String status;

    /**
     * Points arrive as text, under lowercase keys, unlike the "Response" key of the other replies.
     */
    @SerializedName("points")
    public String points;

    public String getStatus() {
        return status;
    }

    public String getPoints() {
        return points;
    }
}
