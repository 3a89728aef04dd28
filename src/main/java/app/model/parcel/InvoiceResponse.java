/*
 * Holds an invoice reply that Gson parses and that Android can pass between components as a
 * Parcelable. writeToParcel flattens the two strings first, then the nested ServiceCostDetails and
 * the ProformaPackage list as typed values. The Parcel constructor, reached through CREATOR,
 * restores them in that order.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InvoiceResponse implements Parcelable {
    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<InvoiceResponse> CREATOR = new InvoiceParcelCreator();

    @SerializedName("Response")
    public String response;

    @SerializedName("InvoiceDetails")
    public ServiceCostDetails invoiceDetails;

    @SerializedName("Message")
    public String message;

    @SerializedName("CustomerDetails")
    public ArrayList<ProformaPackage> customerDetails;


    /**
     * Reads all four fields in the order writeToParcel writes them.
     */
    @SuppressWarnings("unchecked")
    public InvoiceResponse(Parcel parcel) {
        response = parcel.readString();
        message = parcel.readString();
        // The class loader lets readValue resolve ServiceCostDetails and ProformaPackage, whose
        // class names writeValue records inside each value.
        invoiceDetails = (ServiceCostDetails) parcel.readValue(InvoiceResponse.class.getClassLoader());
        customerDetails = (ArrayList<ProformaPackage>) parcel.readValue(InvoiceResponse.class.getClassLoader());
    }

    public ArrayList<ProformaPackage> getCustomerDetails() {
        return customerDetails;
    }

    public ServiceCostDetails getInvoiceDetails() {
        return invoiceDetails;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return new StringBuilder("ClassPojo [Response = ").append(response)
                .append(", InvoiceDetails = ").append(invoiceDetails)
                .append(", Message = ").append(message)
                .append(", CustomerDetails = ").append(customerDetails)
                .append("]").toString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All four fields are written, and the constructor reads them in this same order.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(response);
        out.writeString(message);
        out.writeValue(invoiceDetails);
        out.writeValue(customerDetails);
    }
}
