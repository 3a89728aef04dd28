/*
 * Maps one entry of a ServiceProviderList's List array, with Gson filling name from Name and
 * serviceProviderId from the key spelled ServicePrviderId.
 */
package app.model.serviceprovider;

import com.google.gson.annotations.SerializedName;

public class ServiceProviderItem
{
    /**
     * This is an int, so an absent key leaves 0, and the JSON key must match this spelling
     * exactly.
     */
    @SerializedName("ServicePrviderId")
    public int serviceProviderId;

    @SerializedName("Name")
    public String name;

    public String getName() {
        return name;
    }

    public int getServiceProviderId() {
        return serviceProviderId;
    }

    @Override
    public String toString() {
        return new StringBuilder("ListItem{")
                .append("servicePrviderId = '").append(serviceProviderId).append('\'')
                .append(",name = '").append(name).append('\'')
                .append("}").toString();
    }
}
