/*
 * Binds a Gson reply whose Response, Message and ServiceList keys fill the public fields through
 * @SerializedName. Each ServiceList entry becomes a DonationsServiceItem, and the getters return
 * the fields as stored.
 */
package app.model.donations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DonationsModel
{
    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    @SerializedName("ServiceList")
    public List<DonationsServiceItem> serviceList;

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    public List<DonationsServiceItem> getServiceList() {
        return serviceList;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("ModelDonationsType{")
                .append("response = '").append(response).append('\'')
                .append(",message = '").append(message).append('\'')
                .append(",serviceList = '").append(serviceList).append('\'')
                .append("}").toString();
    }
}
