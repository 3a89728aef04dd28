/*
 * Wraps just the ServiceList array of a reply, which Gson turns into ServiceFee objects.
 * ServiceChargeList uses the same key for ServiceCharge items, so the target class picks the
 * element type.
 */
package app.model.servicefees;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceFeeList
{
    @SerializedName("ServiceList")
    public ArrayList<ServiceFee> serviceList;

    public ArrayList<ServiceFee> getServiceList() {
        return serviceList;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("ClassPojo [ServiceList = ")
                .append(serviceList)
                .append("]")
                .toString();
    }
}
