/*
 * Shows a landline category screen with two entries, bill payment and new line. Each entry is made
 * visible only when a stored privilege grants it, and the toolbar and both entries are wired to
 * click listeners. onCreate reads the stored privilege names and looks each one up in
 * PrivilegeStore. It then matches on the digits found inside each name.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.landline.callbacks.CategoryLandPhoneBillListener;
import app.landline.callbacks.CategoryLandPhoneHomeListener;
import app.landline.callbacks.CategoryLandPhoneNewLineListener;
import app.utils.PrivilegeStore;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryLandPhone extends BaseActivity {
    public LinearLayout newLineLayout;
    public LinearLayout landPhoneBillLayout;
    public String value;
    public String digits;
    public Toolbar toolbar;
    public PrivilegeStore helper;

    /**
     * Copies the string set stored under arr_priviliage in pref_privilage into a list. When
     * nothing is stored it returns an empty list, so the loop in onCreate runs zero times. Set
     * order is not defined, so the list order carries no meaning.
     */
    public ArrayList<String> getPrivileges() {
        SharedPreferences sharedPref = getSharedPreferences("pref_privilage", 0);
        Set<String> privilege_List = sharedPref.getStringSet("arr_priviliage", null);
        ArrayList<String> privilege_List_temp = new ArrayList<String>();
        if (privilege_List != null) {
            privilege_List_temp = new ArrayList<>(privilege_List);

        }
        return privilege_List_temp;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();

        setContentView(R.layout.activity_category_land_phone);

        toolbar = (Toolbar) findViewById(R.id.toolbar_cat_landPhone);
        newLineLayout = (LinearLayout) findViewById(R.id.newLine);
        landPhoneBillLayout = (LinearLayout) findViewById(R.id.LandPhoneBill);

        // Only "en" gets the left arrow; every other language gets the right arrow.
        if(getLanguage().equals("en")){
            toolbar.setNavigationIcon(R.drawable.left__arrow);
        }else {
            toolbar.setNavigationIcon(R.drawable.right__arrow);
        }
        helper = new PrivilegeStore(this);
        ArrayList<String> listPrivilege = getPrivileges();

        // value and digits are fields overwritten on each pass, so after the loop they hold the
        // last privilege's results.
        for (int i = 0; i < listPrivilege.size(); i++) {
            value = helper.getValue(listPrivilege.get(i));
            // Keeps only the digit characters of the privilege name. A name such as "P78" gives
            // "78" and matches the new-line check, while "P178" gives "178" and matches neither
            // check. The stored value must also be exactly "true".
            digits = listPrivilege.get(i).replaceAll("[^0-9]", "");

            //LandPhone 1
            if (digits.equals("1")&&value.equals("true")) {
                landPhoneBillLayout.setVisibility(View.VISIBLE);
            }

            //NewPhone 78
            if (digits.equals("78")&&value.equals("true")) {
                newLineLayout.setVisibility(View.VISIBLE);
            }
        }


        toolbar.setNavigationOnClickListener(new CategoryLandPhoneHomeListener(this));
        landPhoneBillLayout.setOnClickListener(new CategoryLandPhoneBillListener(this));
        newLineLayout.setOnClickListener(new CategoryLandPhoneNewLineListener(this));

    }
}
