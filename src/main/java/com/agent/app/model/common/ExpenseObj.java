package com.agent.app.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "Obj" part of a tuition expenses inquiry (ModelEnquiryExpenses). No code reads its members,
 * so it holds none; Gson skips the object's keys. Parcelable, as it travels inside
 * ModelEnquiryExpenses.
 */
public class ExpenseObj implements Parcelable {

    public ExpenseObj() {
    }

    /**
     * This reads nothing, matching writeToParcel, which writes nothing. A field added later must
     * be written and read in the same order in both.
     */
    public ExpenseObj(Parcel in) {
    }

    public static final Creator<ExpenseObj> CREATOR = new Creator<ExpenseObj>() {
        @Override
        public ExpenseObj createFromParcel(Parcel in) {
            return new ExpenseObj(in);
        }

        @Override
        public ExpenseObj[] newArray(int size) {
            return new ExpenseObj[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the object holds no file descriptors.
        return 0;
    }
}
