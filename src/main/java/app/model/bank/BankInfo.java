/*
 * Gson-mapped bank entry with a numeric ID and a BankName; a missing ID reads as 0 rather than
 * null.
 */
package app.model.bank;

import com.google.gson.annotations.SerializedName;

public class BankInfo {

    @SerializedName("ID")
    public int id;
    @SerializedName("BankName")
    public String bankName;

    public String getBankName() {
        return bankName;
    }

    public int getId() {
        return id;
    }
}
