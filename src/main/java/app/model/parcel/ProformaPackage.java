/*
 * Holds one proforma package from the CustomerDetails array of an InvoiceResponse, filled by Gson
 * from lowercase keys and carried across Android components as a Parcelable. writeToParcel writes
 * all five string fields in a fixed order, and the Parcel constructor, handed to Android through
 * CREATOR, reads them back in that same order.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProformaPackage implements Parcelable {

    public static final Creator<ProformaPackage> CREATOR = new PackageParcelCreator();

    /**
     * Gson matches these keys exactly as written, so respelling one leaves its field null.
     */
    @SerializedName("packadgeid")
    public String packageId;

    @SerializedName("proformanumber")
    public String proformaNumber;

    @SerializedName("proformadate")
    public String proformaDate;

    @SerializedName("packagenetamount")
    public String packageNetAmount;

    @SerializedName("packadgename")
    public String packageName;


    /**
     * Reads packageId, proformaNumber, proformaDate, packageNetAmount and packageName in that
     * order. All are strings, so swapping any two reads would silently exchange their values.
     */
    public ProformaPackage(Parcel parcel) {
        packageId = parcel.readString();
        proformaNumber = parcel.readString();
        proformaDate = parcel.readString();
        packageNetAmount=parcel.readString();
        packageName=parcel.readString();
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The amount stays the text the JSON gave, so arithmetic needs a parse first.
     */
    public String getPackageNetAmount() {
        return packageNetAmount;
    }

    public String getProformaDate() {
        return proformaDate;
    }

    public String getProformaNumber() {
        return proformaNumber;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("ClassPojo [packadgeid = ")
                .append(packageId).append(", proformanumber = ")
                .append(proformaNumber)
                .append(", proformadate = ")
                .append(proformaDate)
                .append(", packagenetamount = ")
                .append(packageNetAmount)
                .append(", packadgename = ")
                .append(packageName)
                .append("]").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here needs a matching read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageId);
        out.writeString(proformaNumber);
        out.writeString(proformaDate);
        out.writeString(packageNetAmount);
        out.writeString(packageName);
    }
}
