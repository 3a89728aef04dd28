/*
 * Builds the phone and internet category menu from the privilege set stored under key
 * arr_priviliage in the pref_privilage preferences, which are obtained through AppUtils. Each
 * stored entry is split into its digits, read as a service id, and its other characters, which
 * must spell exactly true. Enabled ids are tallied into three counters. A row is made visible once
 * its counter is nonzero. The landline, internet, giga and back rows then get click listeners
 * built with this activity.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.bills.listeners.GigatEnquiryClickListener;
import app.payment.bills.listeners.HomeClickListener;
import app.payment.bills.listeners.InternetBillsClickListener;
import app.payment.bills.listeners.LandPhoneBillClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryPhoneInternet extends BaseActivity {
    public LinearLayout landPhoneLayout, internetBillsLayout, backButton, gigaLayout;
    public TextView titleView;
    /**
     * Counters start at zero and are only incremented in onCreate. Only whether each one is
     * nonzero decides what is shown.
     */
    public int landPhoneCount = 0, internetCount = 0, gigaCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_phone_internet);
        landPhoneLayout = findViewById(R.id.landPhoen);
        internetBillsLayout = findViewById(R.id.internet_bills);
        gigaLayout = findViewById(R.id.gigat);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        SharedPreferences sharedPreferences = AppUtils.getPreferences(this, R.string.land_Phone_Bill, titleView, "pref_privilage", MODE_PRIVATE);
        //Get Data in ArrayList
        Set<String> set = sharedPreferences.getStringSet("arr_priviliage", null);
        ArrayList<String> arrList = new ArrayList<>();
        // A missing key yields null, which leaves the list empty, so no counter moves and no row
        // is revealed.
        if (set != null) {
            arrList = new ArrayList<>(set);
        }

        for (int i = 0; i < arrList.size(); i++) {
            // Split each entry into its service id digits and its flag text
            String str_num_privilage = "";
            for (int r = 0; r < arrList.get(i).length(); r++) {
                // Digits fall into the empty branch and are skipped, and every other character is
                // appended. So "36true" leaves "true", while "36false" leaves "false", which
                // matches no check below.
                if (Character.isDigit(arrList.get(i).charAt(r))) ;
                else {
                    str_num_privilage = AppUtils.appendCharAt(arrList.get(i), r, AppUtils.newBuilder(str_num_privilage));
                }
            }
            // Every digit is joined in order, so "36true" gives "36". The comparisons use equals,
            // so "036true" gives "036", which matches nothing.
            String strnum = arrList.get(i).replaceAll("[^0-9]", "");
            if (strnum.equals("1") && str_num_privilage.equals("true")) {
                landPhoneCount++;
            }
            // These thirteen ids are the same ones InternetBillsCategories maps to its rows. The
            // internet row therefore appears whenever that screen would reveal at least one
            // provider.
            if ((strnum.equals("36") || strnum.equals("8") || strnum.equals("3") || strnum.equals("2") || strnum.equals("33")
                    || strnum.equals("31") || strnum.equals("125") || strnum.equals("126") || strnum.equals("129") || strnum.equals("34")
                    || strnum.equals("195") || strnum.equals("196") || strnum.equals("211")) && str_num_privilage.equals("true")) {
                internetCount++;
            }
            if (strnum.equals("35") && str_num_privilage.equals("true")) {
                gigaCount++;
            }
        }
        // Rows are only ever switched to VISIBLE here; with a zero count a row keeps the
        // visibility set in the layout.
        if (landPhoneCount != 0) {
            landPhoneLayout.setVisibility(View.VISIBLE);
        }
        if (internetCount != 0) {
            internetBillsLayout.setVisibility(View.VISIBLE);
        }

        if (gigaCount != 0) {
            gigaLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are attached whether or not the row was revealed.
        landPhoneLayout.setOnClickListener(new LandPhoneBillClickListener(this));
        internetBillsLayout.setOnClickListener(new InternetBillsClickListener(this));
        gigaLayout.setOnClickListener(new GigatEnquiryClickListener(this));
        backButton.setOnClickListener(new HomeClickListener(this));
    }
}
