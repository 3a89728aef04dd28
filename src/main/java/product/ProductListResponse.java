/*
 * Gson reply for a product list, holding a response code, a message, a list of Product entries and
 * the AgentInfo under "Obj". Products is null, not empty, when the key is missing from the JSON.
 */
package product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductListResponse {
    @SerializedName("Response")
    public String response;

    @SerializedName("Products")
    public ArrayList<Product> Products;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Obj")
    public AgentInfo Obj;

    public String getMessage() {
        return Message;
    }

    public ArrayList<Product> getProducts() {
        return Products;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // Printing Products calls each Product's toString through the list.
        return "ClassPojo [Response = " + response + ", Products = " + Products + ", Message = " + Message + ", Obj = " + Obj + "]";
    }

}
