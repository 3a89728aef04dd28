/*
 * Maps one entry of a PackagesResponse's Packages array, where Gson fills value from a lowercase
 * value key and name from Name.
 */
package app.model.packages;

import com.google.gson.annotations.SerializedName;

public class PackageItem
{
    /**
     * Gson matches keys case-sensitively here, so the JSON must spell this key in lowercase,
     * unlike Name.
     */
    @SerializedName("value")
    public String value;

    @SerializedName("Name")
    public String name;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("Package{")
                .append("value='").append(value).append('\'')
                .append(", Name='").append(name).append('\'')
                .append('}')
                .toString();
    }
}
