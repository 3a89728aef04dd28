/*
 * Wraps only the ServiceList array of a reply, which Gson turns into ServiceCharge objects, while
 * other keys in the JSON are ignored.
 */
package app.model.servicecharges;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceChargeList
{
    @SerializedName("ServiceList")
    public ArrayList<ServiceCharge> serviceList;

    public ArrayList<ServiceCharge> getServiceList() {
        return serviceList;
    }

    @Override
    public String toString() {
        return new StringBuilder("ClassPojo [ServiceList = ")
                .append(serviceList)
                .append("]").toString();
    }
}
