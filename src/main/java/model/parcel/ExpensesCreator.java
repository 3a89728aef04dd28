/*
 * Parcelable creator that rebuilds ModelEnquiryExpenses through its Parcel constructor and gives
 * Android an array of the requested size.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExpensesCreator implements Parcelable.Creator<ModelEnquiryExpenses> {

    @Override
    public ModelEnquiryExpenses createFromParcel(Parcel in) {
        return new ModelEnquiryExpenses(in);
    }

    @Override
    public ModelEnquiryExpenses[] newArray(int size) {
        return new ModelEnquiryExpenses[size];
    }

}
