/*
 * Describes one center in an agent credit list, with its name, number and credit all kept as the
 * strings Gson reads from JSON.
 */
package credit.agent;

import com.google.gson.annotations.SerializedName;

public class AgentCenter {

    @SerializedName("CenterName")
    public String CenterName;

    @SerializedName("CenterNumber")
    public String CenterNumber;

    /**
     * Bound to the JSON key "creadit"; the field name differs, so a change of key must be made in
     * the annotation, not in the field.
     */
    @SerializedName("creadit")
    public String credit;

    public String getCenterName() {
        return CenterName;
    }

    public String getCenterNumber() {
        return CenterNumber;
    }

    public String getCredit() {
        return credit;
    }

    @Override
    public String toString() {
        // The credit label uses the JSON key spelling.
        return "ClassPojo [CenterName = " + CenterName + ", CenterNumber = " + CenterNumber + ", creadit = " + credit + "]";
    }

}
