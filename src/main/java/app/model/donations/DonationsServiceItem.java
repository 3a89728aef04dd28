/*
 * Maps one ServiceList entry of the JSON a DonationsModel is parsed from, with Gson filling
 * serviceId and name from their capitalised keys.
 */
package app.model.donations;

import com.google.gson.annotations.SerializedName;

public class DonationsServiceItem
{
    /**
     * This is a primitive int, so a missing ServiceId key leaves 0 rather than null.
     */
    @SerializedName("ServiceId")
    public int serviceId;

    @SerializedName("Name")
    public String name;

    public String getName() {
        return name;
    }

    public int getServiceId() {
        return serviceId;
    }

    @Override
    public String toString() {
        return new StringBuilder("ServiceListItem{")
                .append("serviceId = '").append(serviceId).append('\'')
                .append(",name = '").append(name).append('\'')
                .append("}").toString();
    }
}
