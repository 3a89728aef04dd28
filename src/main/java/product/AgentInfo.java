/*
 * Holds an agent id and a key string returned under "Obj" in a product list reply; toString prints
 * both values.
 */
package product;

import com.google.gson.annotations.SerializedName;

public class AgentInfo {

    @SerializedName("SecretKey")
    public String SecretKey;

    @SerializedName("AgentId")
    public String AgentId;

    @Override
    public String toString() {
        return "ClassPojo [SecretKey = " + SecretKey + ", AgentId = " + AgentId + "]";
    }

}
