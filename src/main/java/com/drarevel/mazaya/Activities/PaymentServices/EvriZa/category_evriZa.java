/*
 * Builds the air-charge submenu. After the content view is set, initViews looks up the tiles and
 * reveals each operator tile whose privilege code is enabled. Only then does onCreate attach the
 * click listeners, because the view fields stay null until initViews has run. Privileges are read
 * and split into code and flag the same way as on the charge-category screen.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evriza.listeners.EvriZaCategoryTotalClick;
import app.evriza.listeners.OpenEvriZaTab1ClickListener;
import app.evriza.listeners.OpenEvriZaTab2ClickListener;
import app.evriza.listeners.OpenEvriZaTab3ClickListener;
import app.evriza.listeners.OpenEvriZaTab4ClickListener;
import app.evriza.listeners.OpenChargeCategoryClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class category_evriZa extends BaseActivity {

    public LinearLayout vodafoneLayout,orangeLayout,etisalatLayout,weLayout,totalLayout,backLayout;
    public TextView titleView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_air_charge);
        initViews();
        backLayout.setOnClickListener(new OpenChargeCategoryClickListener(category_evriZa.this));
        vodafoneLayout.setOnClickListener(new OpenEvriZaTab1ClickListener(category_evriZa.this));
        orangeLayout.setOnClickListener(new OpenEvriZaTab2ClickListener(category_evriZa.this));
        etisalatLayout.setOnClickListener(new OpenEvriZaTab3ClickListener(category_evriZa.this));
        weLayout.setOnClickListener(new OpenEvriZaTab4ClickListener(category_evriZa.this));
        // The total tile gets a listener, though nothing in this class changes its visibility.
        totalLayout.setOnClickListener(new EvriZaCategoryTotalClick(category_evriZa.this));

    }


    /**
     * Assigns every view field and reveals tiles from the stored privileges. It needs
     * setContentView to have run first, since findViewById returns null before that.
     */
    public void initViews() {
        totalLayout =  findViewById(R.id.card_charge_Total);
        vodafoneLayout = findViewById(R.id.card_charge_vod);
        orangeLayout = findViewById(R.id.card_charge_orange);
        weLayout = findViewById(R.id.card_charge_we);
        etisalatLayout = findViewById(R.id.card_charge_etislat);
        titleView = findViewById(R.id.titleToolbar);
        backLayout=findViewById(R.id.back);

        // The list stays empty when nothing is stored, so no operator tile is revealed.
        ArrayList<String> Arr_privilege = new ArrayList<>();


        //Get Privileges
        SharedPreferences preferences1 = AppUtils.getPreferences(category_evriZa.this, R.string.Air_charging, titleView, "pref_privilage", 0);
        Set<String> set1 = preferences1.getStringSet("arr_priviliage", null);
        if (set1 != null)
            Arr_privilege = new ArrayList<>(set1);

        String flag ="",temp_flag="",res="";
        for (int i =0; i<Arr_privilege.size(); i++){
            // Cleared for each entry so the previous entry's letters never join this one's flag.
            flag = "";
            temp_flag = Arr_privilege.get(i);
            // the non-digit characters of an entry form its enabled flag
            for (int j=0; j<temp_flag.length(); j++){
                if (!(Character.isDigit(temp_flag.charAt(j))))
                    flag = AppUtils.appendCharAt(temp_flag,j,AppUtils.newBuilder(flag));
            }
            // Digits from anywhere in the entry form the code, so "3true8" is read as code "38"
            // and reveals weLayout.
            res = Arr_privilege.get(i).replaceAll("[^0-9]","");

            // Each entry reveals at most one tile. Codes 26, 40 and 41, which count toward this
            // category on the parent screen, reveal nothing here. A flag other than exactly "true"
            // leaves the tile unchanged, and a repeated code just sets the same tile visible
            // again.
            if(res.equals("7") && (flag.equals("true"))) {
                vodafoneLayout.setVisibility(View.VISIBLE);

            } else if(res.equals("37") && (flag.equals("true"))) {
                orangeLayout.setVisibility(View.VISIBLE);

            } else if(res.equals("39") && (flag.equals("true"))) {
                etisalatLayout.setVisibility(View.VISIBLE);

            } else if(res.equals("38") && (flag.equals("true"))) {
                weLayout.setVisibility(View.VISIBLE);

            }
        }
    }
}
