package app.model.items;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One detail line of a bill (a university fee, a B.Tech instalment): a label and its value, shown
 * and printed as "key : value". Parcelable, as it travels inside BillInquiryResponse.
 */
public class DynamicItem implements Parcelable, Serializable {

    @SerializedName("Key")
    public String key;

    @SerializedName("Value")
    public String value;

    public DynamicItem() {
    }

    /**
     * Reads key, then value, the order writeToParcel writes them; changing one order without the
     * other swaps the two fields.
     */
    public DynamicItem(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public static final Creator<DynamicItem> CREATOR = new Creator<DynamicItem>() {
        @Override
        public DynamicItem createFromParcel(Parcel in) {
            return new DynamicItem(in);
        }

        @Override
        public DynamicItem[] newArray(int size) {
            return new DynamicItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(value);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags.
        return 0;
    }
}
