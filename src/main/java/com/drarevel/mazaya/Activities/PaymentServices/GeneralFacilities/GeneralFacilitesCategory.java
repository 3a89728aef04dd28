/*
 * Shows the general-facilities menu and reveals the electricity, water and gas cards only for the
 * services that the saved privilege set enables. onCreate binds the views and reads the string set
 * stored under "arr_priviliage" from preferences obtained through AppUtils. It splits each entry
 * into its digit id and its remaining characters, and shows a card when the id is 25, 234 or 232
 * and the flag is "true". Click listeners for the back bar and all three cards are attached
 * afterwards, whatever each card's visibility.
 */
package com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.payment.bills.CategoryHomeClickListener;
import app.payment.bills.ElectricityBillsClickListener;
import app.payment.bills.WaterBillsClickListener;
import app.payment.bills.GasBillsClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class GeneralFacilitesCategory extends BaseActivity {
    public LinearLayout backLayout;

    public TextView titleText;
    public CardView electricityBillsCard;
    public CardView waterBillsCard;
    public CardView gasBillsCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_facilites_category);

        electricityBillsCard = (CardView) findViewById(R.id.electricityBills);
        gasBillsCard = (CardView) findViewById(R.id.gasBills);
        waterBillsCard = (CardView) findViewById(R.id.waterBills);

        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        SharedPreferences pref = AppUtils.getPreferences(GeneralFacilitesCategory.this, R.string.generalFacilites, titleText, "pref_privilage", 0);
        Set<String> sPriv = pref.getStringSet("arr_priviliage", null);
        ArrayList<String> arrPriv = new ArrayList<>();
        // A missing set leaves the list empty, so the loop below does nothing and no card is made
        // visible here.
        if (sPriv != null) {
            arrPriv = new ArrayList<>(sPriv);
        }
        for (int i = 0; i < arrPriv.size(); i++) {
            // each entry holds a service id in digits and its enabled flag in the other characters
            String serviceName = "";
            // serviceName starts empty for every entry; each non-digit character is passed with it
            // to the AppUtils helpers to rebuild it, while digit characters are skipped.
            for (int j = 0; j < arrPriv.get(i).length(); j++) {
                char ch = arrPriv.get(i).charAt(j);
                if (!Character.isDigit(ch)) {
                    String privType = AppUtils.builderOf(serviceName);
                    serviceName = AppUtils.appendCharAt(arrPriv.get(i), j, privType);
                }
            }
            // Stripping every non-digit gives the id: "234true" becomes "234" and reveals the
            // water card, while "25false" gives "25" but its flag is not "true", so the
            // electricity card keeps its layout visibility.
            String serviceID = arrPriv.get(i).replaceAll("[^0-9]", "");
            if (serviceID.equals("25") && serviceName.equals("true")) {
                electricityBillsCard.setVisibility(View.VISIBLE);
            } else if (serviceID.equals("234") && serviceName.equals("true")) {
                waterBillsCard.setVisibility(View.VISIBLE);
            } else if (serviceID.equals("232") && serviceName.equals("true")) {
                gasBillsCard.setVisibility(View.VISIBLE);
            }
        }
        backLayout.setOnClickListener(new CategoryHomeClickListener(this));
        electricityBillsCard.setOnClickListener(new ElectricityBillsClickListener(this));
        waterBillsCard.setOnClickListener(new WaterBillsClickListener(this));
        gasBillsCard.setOnClickListener(new GasBillsClickListener(this));
    }

}
