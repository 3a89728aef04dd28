/*
 * Creator for KeyValue: createFromParcel calls the Parcel constructor, and newArray returns an
 * array of the given size whose slots are all null.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValueCreator implements Parcelable.Creator<KeyValue> {

    @Override
    public KeyValue createFromParcel(Parcel in) {
        return new KeyValue(in);
    }

    @Override
    public KeyValue[] newArray(int size) {
        return new KeyValue[size];
    }

}
