/*
 * Shows the insurance service entries a user is allowed to use and wires taps on them. onCreate
 * reads a set of privilege entries from preferences and splits each one into its digits and its
 * other characters. It makes the matching layout visible when the digits are "220" or "419" and
 * the rest is "true". Taps go to listener objects that receive this activity: one for the back
 * area and one for each service layout.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Insurances;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.insurance.listeners.InquiryAllianzClickListener;
import app.insurance.listeners.InquiryMasrAlhayaClickListener;
import app.insurance.listeners.OpenHomeClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryInsurances extends BaseActivity {

    public LinearLayout allianzLayout , alhyaLayout , backLayout;
    public TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.activity_category_insurances);
        allianzLayout = findViewById(R.id.InsurancesAllianz);
        alhyaLayout = findViewById(R.id.masrInsuranceAlhya);
        backLayout = findViewById(R.id.back);
        title = findViewById(R.id.titleToolbar);

        SharedPreferences mPrefs = AppUtils.getPreferences(
                this, R.string.Insurances, title, "pref_privilage", 0);

        // A missing key gives null, which leaves split empty, so the loop never runs and no layout
        // is touched.
        Set<String> arrStr = mPrefs.getStringSet("arr_priviliage" , null);
        ArrayList<String> split = new ArrayList<String>();

        if (arrStr!=null)
            split = new ArrayList<String>(arrStr);
        String priv = "";

        // Each entry holds a service id in its digits and a flag in its other characters
        for (int i = 0 ; i < split.size() ; i ++){
            // Reset for each entry so the flag characters of one entry never carry into the next.
            priv = "";
            String count = split.get(i);
            for (int j=0; j<count.length(); j++) {
                if (Character.isDigit(count.charAt(j)) == false){
                    priv = AppUtils.appendCharAt(count, j, AppUtils.newBuilder(priv));
                }
            }

            // Position does not matter: "220true" and "true220" both give digits "220" and flag
            // "true", while "220false" fails the flag test. The code only ever makes layouts
            // visible, so a later false entry cannot undo an earlier true one.
            String arrBody = split.get(i).replaceAll("[^0-9]", "");

            if ( arrBody.equals("220") && priv.equals("true") ){
                allianzLayout.setVisibility(View.VISIBLE);
            }else if (arrBody.equals("419") && priv.equals("true")){
                alhyaLayout.setVisibility(View.VISIBLE);
            }
        }

        backLayout.setOnClickListener(new OpenHomeClickListener(this));
        allianzLayout.setOnClickListener(new InquiryAllianzClickListener(this));
        alhyaLayout.setOnClickListener(new InquiryMasrAlhayaClickListener(this));
    }
}
