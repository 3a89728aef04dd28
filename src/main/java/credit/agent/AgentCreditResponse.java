/*
 * Top-level Gson reply to an agent credit query, holding a response code, a message, the list of
 * AgentCenter entries and an AgentCredentials object under "Obj". Getters cover the first three,
 * and Obj is read through its field.
 */
package credit.agent;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgentCreditResponse {

    @SerializedName("Response")
    public String Response;

    /**
     * Null when the JSON leaves out this key, because Gson does not set missing fields, so check
     * before iterating.
     */
    @SerializedName("MyAgentsCredit")
    public ArrayList<AgentCenter> MyAgentsCredit;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Obj")
    public AgentCredentials Obj;

    public String getMessage() {
        return Message;
    }

    public ArrayList<AgentCenter> getMyAgentsCredit() {
        return MyAgentsCredit;
    }

    public String getResponse() {
        return Response;
    }

    @Override
    public String toString() {
        return "ClassPojo [Response = " + Response + ", MyAgentsCredit = " + MyAgentsCredit + ", Message = " + Message + ", obj = " + Obj + "]";
    }
}
