/*
 * Rebuilds ServiceCostDetails from a Parcel through its Parcel constructor and sizes arrays of
 * them. InvoiceResponse's readValue reaches it through ServiceCostDetails.CREATOR.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceCostParcelCreator implements Parcelable.Creator {

    @Override
    public ServiceCostDetails createFromParcel(Parcel parcel) {
        return new ServiceCostDetails(parcel);
    }

    @Override
    public ServiceCostDetails[] newArray(int size) {
        return new ServiceCostDetails[size];
    }
}
