package app.model.bank;

import c.c.c.a.c_2;

/**
 * Bank list entry; ID is an int that defaults to 0 when absent.
 */
public class BankInfo {

    @c_2("ID")
    public int id;
    @c_2("BankName")
    public String bankName;

    public String getBankName() {
        return bankName;
    }

    public int getId() {
        return id;
    }
}
