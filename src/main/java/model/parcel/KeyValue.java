/*
 * One invoice detail pair that Gson fills from JSON and that Android can pass in a Parcel;
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KeyValue implements Parcelable {
    @SerializedName("Value")
    public String Value;

    @SerializedName("Key")
    public String Key;


    /**
     * Reads Value before Key to match writeToParcel; swapping either order would exchange the two
     * strings when the object is read back.
     */
    public KeyValue(Parcel in) {
        Value = in.readString();
        Key = in.readString();
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }

    @Override
    public String toString() {
        return "ClassPojo [Value = " + Value + ", Key = " + Key + "]";
    }

    /**
     * Android looks up this static field by name when unparcelling, and createTypedArrayList in
     * ModelEnquiryExpenses also uses it.
     */
    public static final Creator<KeyValue> CREATOR = new KeyValueCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Value);
        parcel.writeString(Key);
    }

    @Override
    public int describeContents() {
        // Zero marks that the contents hold no file descriptors.
        return 0;
    }
}
