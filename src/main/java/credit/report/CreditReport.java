/*
 * Numeric breakdown of a credit report as six double amounts, each bound to its JSON key. It is
 * nested under "Report" in ModelDailyCredit, and its toString is what appears inside that class's
 * debug text.
 */
package credit.report;

import com.google.gson.annotations.SerializedName;

public class CreditReport {

    /**
     * A double defaults to 0.0 when its key is absent, so a zero here cannot be told apart from a
     * missing value, and the same holds for every amount below.
     */
    @SerializedName("Consumer")
    public double consumer;

    @SerializedName("TheRedux")
    public double theRedux;

    @SerializedName("TransferFrom")
    public double transferFrom;

    @SerializedName("TransferTo")
    public double transferTo;

    @SerializedName("AddedBalance")
    public double addedBalance;

    @SerializedName("ProfitReturn")
    public double profitReturn;

    public double getAddedBalance() {
        return addedBalance;
    }

    public double getConsumer() {
        return consumer;
    }

    public double getProfitReturn() {
        return profitReturn;
    }

    public double getTheRedux() {
        return theRedux;
    }

    public double getTransferFrom() {
        return transferFrom;
    }

    public double getTransferTo() {
        return transferTo;
    }

    @Override
    public String toString() {
        // Output looks like Report{consumer = '12.5',theRedux = '0.0',...}, with each number
        // wrapped in quotes even though it is a double.
        return "Report{" +
                "consumer = '" + consumer + '\'' +
                ",theRedux = '" + theRedux + '\'' +
                ",transferFrom = '" + transferFrom + '\'' +
                ",transferTo = '" + transferTo + '\'' +
                ",addedBalance = '" + addedBalance + '\'' +
                ",profitReturn = '" + profitReturn + '\'' +
                "}";
    }
}
