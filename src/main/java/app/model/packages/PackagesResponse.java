/*
 * Binds a reply with Response and Message texts and a Packages array, which Gson turns into
 * PackageItem objects exposed through plain getters.
 */
package app.model.packages;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackagesResponse
{
    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    @SerializedName("Packages")
    public ArrayList<PackageItem> packages;

    public String getMessage() {
        return message;
    }

    public ArrayList<PackageItem> getPackages() {
        return packages;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString()
    {
        // Nests each item's own text, giving for example ClassPojo [Response = ok, Message = m,
        // Package = [Package{value='1', Name='n'}]].
        return new StringBuilder("ClassPojo [Response = ")
                .append(response).append(", Message = ")
                .append(message)
                .append(", Package = ")
                .append(packages)
                .append("]").toString();
    }
}
