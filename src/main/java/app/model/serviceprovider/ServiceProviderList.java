/*
 * Binds a reply with Response and Message texts and a List array, which Gson turns into
 * ServiceProviderItem objects exposed through plain getters.
 */
package app.model.serviceprovider;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceProviderList
{
    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;
    @SerializedName("List")
    public List<ServiceProviderItem> list;

    public List<ServiceProviderItem> getList()
    {
        return list;
    }

    public String getMessage()
    {
        return message;
    }

    public String getResponse()
    {
        return response;
    }

    @Override
    public String toString()
    {
        // Nests each item's text, for example ServiceProviderList{response = 'x',message =
        // 'y',list = '[ListItem{servicePrviderId = '3',name = 'z'}]'}.
        return new StringBuilder("ServiceProviderList{")
                .append("response = '").append(response).append('\'')
                .append(",message = '").append(message).append('\'')
                .append(",list = '").append(list).append('\'')
                .append("}").toString();
    }

}
