/*
 * Gson target for a credit reply, holding a status string and three double amounts, each bound to
 * its JSON key by the annotation rather than by the field name.
 */
package credit;

import com.google.gson.annotations.SerializedName;

public class CreditInfo {

    @SerializedName("status")
    public String status;

    @SerializedName("cridet1")
    public double credit;

    @SerializedName("Creditlimit")
    public double creditLimit;

    /**
     * netCredit has no getter, so callers read the public field directly.
     */
    @SerializedName("NetCredit")
    public double netCredit;

    public double getCreditLimit() {
        return creditLimit;
    }

    public double getCredit() {
        return credit;
    }

    public String getStatus() {
        return status;
    }

}
