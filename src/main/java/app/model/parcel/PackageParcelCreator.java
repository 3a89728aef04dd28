package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ProformaPackage objects from a Parcel for Android's Parcelable mechanism.
 */
public final class PackageParcelCreator implements Parcelable.Creator {

    @Override
    public ProformaPackage createFromParcel(Parcel parcel) {
        return new ProformaPackage(parcel);
    }

    @Override
    public ProformaPackage[] newArray(int size) {
        return new ProformaPackage[size];
    }

}
