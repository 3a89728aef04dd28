/*
 * Holds an expense enquiry reply that Gson reads from JSON and that Android components pass to
 * each other as a Parcelable. The enquiry amounts are kept as strings, alongside two flags, a list
 * of KeyValue invoice details and a nested ExpenseObj. writeToParcel and the Parcel constructor
 * handle the same fields in the same order, and ExpensesCreator, exposed as CREATOR, calls that
 * constructor when a Parcel is read back.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.agent.app.model.common.ExpenseObj;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelEnquiryExpenses implements Parcelable {
    @SerializedName("Response")
    public String Response;

    @SerializedName("ServiceCost")
    public String ServiceCost;

    @SerializedName("Message")
    public String Message;

    @SerializedName("AmountInServiceProvider")
    public String AmountInServiceProvider;

    @SerializedName("Commission")
    public String Commission;

    @SerializedName("EndUserPay")
    public String EndUserPay;

    @SerializedName("BalancePayable")
    public boolean BalancePayable;

    /**
     * Sent with writeTypedList and rebuilt through KeyValue.CREATOR; a null list is written as a
     * marker and read back as null rather than empty.
     */
    @SerializedName("InvoiceDetails")
    public ArrayList<KeyValue> InvoiceDetails;

    /**
     * ExpenseObj has to be Parcelable to be written here, and it is read with its own class loader
     * so that its creator can be found.
     */
    @SerializedName("Obj")
    public ExpenseObj Obj;

    /**
     * The bill of the services paid through PayExpenses2 (all but 217 and 258): its amount, the
     * total with the service cost, a note, the barcode sent with the payment, and whether it may
     * be paid.
     */
    @SerializedName("Amount")
    public String Amount;

    @SerializedName("Total")
    public String Total;

    @SerializedName("Notes")
    public String Notes;

    @SerializedName("Barcode")
    public String Barcode;

    @SerializedName("IsPayment")
    public boolean IsPayment;

    /**
     * Reads in the same order writeToParcel writes: six strings, a flag byte, the typed list, then
     * the parcelable, then the four strings and the flag byte of the PayExpenses2 bill.
     */
    public ModelEnquiryExpenses(Parcel in) {
        Response = in.readString();
        ServiceCost = in.readString();
        Message = in.readString();
        AmountInServiceProvider = in.readString();
        Commission = in.readString();
        EndUserPay = in.readString();
        // Any non-zero byte decodes as true, while writeToParcel only ever writes 0 or 1.
        BalancePayable = in.readByte() != 0;
        InvoiceDetails = in.createTypedArrayList(KeyValue.CREATOR);
        // If the Parcel holds a different Parcelable at this position, the cast throws
        // ClassCastException.
        Obj = (ExpenseObj) in.readParcelable(ExpenseObj.class.getClassLoader());
        // These five reads follow Obj because writeToParcel appends the bill fields last. Adding a
        // field to only one of the two methods, or at different positions, shifts every later
        // read.
        Amount = in.readString();
        Total = in.readString();
        Notes = in.readString();
        Barcode = in.readString();
        IsPayment = in.readByte() != 0;
    }

    public String getAmountInServiceProvider() {
        return AmountInServiceProvider;
    }

    public boolean getBalancePayable() {
        return BalancePayable;
    }

    public String getCommission() {
        return Commission;
    }

    public String getEndUserPay() {
        return EndUserPay;
    }

    public ArrayList<KeyValue> getInvoiceDetails() {
        return InvoiceDetails;
    }

    public String getMessage() {
        return Message;
    }

    public String getResponse() {
        return Response;
    }

    public String getServiceCost() {
        return ServiceCost;
    }

    public String getAmount() {
        return Amount;
    }

    public String getTotal() {
        return Total;
    }

    public String getNotes() {
        return Notes;
    }

    public String getBarcode() {
        return Barcode;
    }

    public boolean isPayment() {
        return IsPayment;
    }

    @Override
    public String toString() {
        return "ModelEnquiryExpenses{" +
                "Response='" + Response + '\'' +
                ", ServiceCost='" + ServiceCost + '\'' +
                ", Message='" + Message + '\'' +
                ", AmountInServiceProvider='" + AmountInServiceProvider + '\'' +
                ", Commission='" + Commission + '\'' +
                ", EndUserPay='" + EndUserPay + '\'' +
                ", BalancePayable='" + BalancePayable + '\'' +
                ", InvoiceDetails=" + InvoiceDetails +
                ", Obj=" + Obj +
                '}';
    }


    /**
     * Android finds this field by name through reflection when unparcelling, so it must stay
     * public static final and named CREATOR.
     */
    public static final Creator<ModelEnquiryExpenses> CREATOR = new ExpensesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Response);
        parcel.writeString(ServiceCost);
        parcel.writeString(Message);
        parcel.writeString(AmountInServiceProvider);
        parcel.writeString(Commission);
        parcel.writeString(EndUserPay);
        parcel.writeByte((byte) (BalancePayable ? 1 : 0));
        parcel.writeTypedList(InvoiceDetails);
        // The flags argument is passed on so that the nested object is written with the same flags
        // as its parent.
        parcel.writeParcelable(Obj, i);
        parcel.writeString(Amount);
        parcel.writeString(Total);
        parcel.writeString(Notes);
        parcel.writeString(Barcode);
        parcel.writeByte((byte) (IsPayment ? 1 : 0));
    }
}
