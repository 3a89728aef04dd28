/*
 * Shows the charge-category menu by reading the stored privilege strings, splitting each into a
 * digit code and a non-digit flag, and counting the enabled codes that fall into each of three
 * categories. A category tile is made visible when its count is above zero. Every tile, shown or
 * not, gets a listener that opens the matching screen, and the back row returns home.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evriza.listeners.OpenEvriZaCategoryClickListener;
import app.evriza.listeners.OpenCategoryCardsClickListener;
import app.evriza.listeners.OpenFakaChargeCategoryClickListener;
import app.evriza.listeners.OpenHomeClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class ChargeCategory extends BaseActivity {

    public LinearLayout evriZaLayout,chargeCardsLayout,fakaChargeLayout,backLayout;
    public TextView titleView;


    /**
     * Only whether each tally is zero matters, since the tallies just decide tile visibility
     * below. As instance fields they start at zero for each new activity instance.
     */
    public int evriZaCount=0,chargeCardsCount=0,fakaChargeCount=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_category);

        evriZaLayout =findViewById(R.id.evriZa);
        chargeCardsLayout =findViewById(R.id.chargeCards);
        fakaChargeLayout =findViewById(R.id.fakaCharge);
        backLayout=findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);

        // This list stays empty when no privilege set is stored, so the loop does nothing and no
        // tile is made visible here.
        ArrayList<String> Arr_privilege = new ArrayList<>();

        //Get Privileges
        SharedPreferences preferences = AppUtils.getPreferences(this, R.string.charge, titleView, "pref_privilage", 0);
        // Both a missing key (null) and an empty stored set end as an empty list. Set order is
        // unspecified, which does not matter because the loop only counts.
        Set<String> set = preferences.getStringSet("arr_priviliage", null);
        if (set != null)
            Arr_privilege = new ArrayList<>(set);

        String flag="",temp_flag="",res ="";
        for (int i =0; i<Arr_privilege.size(); i++){
            // Reset for each entry so characters from the previous entry never carry over into
            // this entry's flag.
            flag = "";
            temp_flag = Arr_privilege.get(i);
            // the non-digit characters of an entry form its enabled flag
            for (int j=0; j<temp_flag.length(); j++){
                if (!(Character.isDigit(temp_flag.charAt(j)))) {
                    flag = AppUtils.appendCharAt(temp_flag, j, AppUtils.newBuilder(flag));
                }

            }
            // All digits anywhere in the entry are joined, so "3true7" yields code "37" just as
            // "37true" does. An entry with no digits yields "" and matches no category.
            res = Arr_privilege.get(i).replaceAll("[^0-9]","");

            ///////////////////Air Charge/////////////////////////////////////////////////////////////////////////////////////
            if ((res.equals("7") || res.equals("37")
            || res.equals("38") || res.equals("39")
                    || res.equals("26") || res.equals("40")
                    || res.equals("41") ) && (flag.equals("true"))){
                evriZaCount++;
            }

            ///////////////////Charge Cards///////////////////////////////////////////////////////////////////////////////
            if ((res.equals("43") || res.equals("42")
            || res.equals("10") || res.equals("44") )
                    && (flag.equals("true"))){
                 chargeCardsCount++;
            }

            ///////////////////Faka Charge////////////////////////////////////////////////////////////////////////////////
            if ((res.equals("292") || res.equals("291")
                    || res.equals("376"))
                    && (flag.equals("true"))){
                fakaChargeCount++;
            }

        }

        // Tiles are only ever switched to visible here, never hidden.
        if (evriZaCount != 0) {
            evriZaLayout.setVisibility(View.VISIBLE);
        }
        if (chargeCardsCount != 0) {
            chargeCardsLayout.setVisibility(View.VISIBLE);
        }
        if (fakaChargeCount != 0) {
            fakaChargeLayout.setVisibility(View.VISIBLE);
        }

        //category onClick listeners
        evriZaLayout.setOnClickListener(new OpenEvriZaCategoryClickListener(ChargeCategory.this));
        chargeCardsLayout.setOnClickListener(new OpenCategoryCardsClickListener(ChargeCategory.this));
        fakaChargeLayout.setOnClickListener(new OpenFakaChargeCategoryClickListener(ChargeCategory.this));

        //back button onClick listener
        backLayout.setOnClickListener(new OpenHomeClickListener(ChargeCategory.this));
    }

}
