/*
 * Carries one entry of the List array in a GeneralServicesList reply, which Gson fills from the
 * ServiceName and ServiceId keys.
 */
package app.model.generalservices;

import com.google.gson.annotations.SerializedName;

public class GeneralService
{
    @SerializedName("ServiceName")
    public String serviceName;

    /**
     * Typed as String, so Gson keeps the id as text, and comparing it with an int id needs a parse
     * first.
     */
    @SerializedName("ServiceId")
    public String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("ClassPojo [ServiceName = ")
                .append(serviceName)
                .append(", ServiceId = ")
                .append(serviceId)
                .append("]").toString();
    }
}
