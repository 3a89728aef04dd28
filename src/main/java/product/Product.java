/*
 * One catalogue item from a product list reply, with every field kept as the string Gson read from
 * JSON.
 */
package product;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("Description")
    public String Description;

    /**
     * Price stays a String, so any arithmetic needs the caller to parse it, and a malformed value
     * only fails at that point.
     */
    @SerializedName("Price")
    public String Price;

    @SerializedName("ImgUrl")
    public String ImgUrl;

    @SerializedName("Code")
    public String Code;

    @SerializedName("Name")
    public String Name;

    public String getCode() {
        return Code;
    }

    public String getDescription() {
        return Description;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }

    @Override
    public String toString() {
        // The debug text prints every field, including the image URL.
        return "ClassPojo [Description = " + Description + ", Price = " + Price + ", ImgUrl = " + ImgUrl + ", Code = " + Code + ", Name = " + Name + "]";
    }
}
