/*
 * Serves as InvoiceResponse.CREATOR: it rebuilds InvoiceResponse objects through their Parcel
 * constructor and sizes arrays of them.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class InvoiceParcelCreator implements Parcelable.Creator {

    @Override
    public InvoiceResponse createFromParcel(Parcel parcel) {
        return new InvoiceResponse(parcel);
    }

    @Override
    public InvoiceResponse[] newArray(int size) {
        return new InvoiceResponse[size];
    }
}
