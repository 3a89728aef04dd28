/*
 * Shows the charge category screen and makes visible only the service cards the stored privileges
 * allow. It reads the "arr_priviliage" string set from the "pref_privilage" preferences. For each
 * entry, the digits give a service id and the other characters a flag. Ids 26, 40 and 41 paired
 * with the flag "true" reveal cardVod, cardOrange and cardEtislat. The back layout and each card
 * then get a listener that opens the matching screen.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.evriZa.listeners.OpenEvriZaListener;
import app.evriZa.listeners.OpenService26Listener;
import app.evriZa.listeners.OpenService40Listener;
import app.evriZa.listeners.OpenService41Listener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class ChargeTotalCategory extends BaseActivity {
    public CardView cardEtislat, cardVod, cardOrange;
    public TextView titleText;
    public LinearLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_total_category);
        cardEtislat = findViewById(R.id.card_charge_etislat);
        cardVod = findViewById(R.id.card_charge_vod);
        cardOrange = findViewById(R.id.card_charge_orange);
        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        SharedPreferences privilageShared = AppUtils.getPreferences(this,
                R.string.evriZaTotal, titleText, "pref_privilage",
                MODE_PRIVATE);
        // A missing set comes back as null, so check2 stays empty, the loop never runs and no card
        // is made visible here.
        Set<String> check = privilageShared.getStringSet("arr_priviliage",
                null);
        ArrayList<String> check2 = new ArrayList<String>();
        if (check != null) {
            check2 = new ArrayList<String>(check);
        }
        // This loop only makes cards visible and never hides them, so repeated entries for the
        // same id have no further effect.
        for (int i = 0; i < check2.size(); i++) {
            String checkYes = "";
            String get = (String) check2.get(i);
            // Each non-digit position is passed to AppUtils.appendCharAt, building checkYes from
            // the entry's non-digit characters.
            for (int j = 0; j < get.length(); j++) {
                if (!Character.isDigit(get.charAt(j))) {
                    checkYes = AppUtils.appendCharAt(get, j, AppUtils.newBuilder(checkYes));
                }
            }
            // Example: an entry "40true" gives fee_ID "40", and the card shows only if checkYes
            // came out exactly "true". An entry such as "40" alone shows nothing, and ids other
            // than 26, 40 and 41 are ignored.
            String fee_ID = ((String) check2.get(i)).replaceAll("[^0-9]", "");
            if (fee_ID.equals("26") && checkYes.equals("true")) {
                cardVod.setVisibility(View.VISIBLE);
            } else if (fee_ID.equals("40")
                    && checkYes.equals("true")) {
                cardOrange.setVisibility(View.VISIBLE);
            } else if (fee_ID.equals("41")
                    && checkYes.equals("true")) {
                cardEtislat.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached to all three cards, whether or not the loop above made them
        // visible.
        backLayout.setOnClickListener(new OpenEvriZaListener(
                ChargeTotalCategory.this));

        cardVod.setOnClickListener(new OpenService26Listener(ChargeTotalCategory.this));

        cardOrange.setOnClickListener(new OpenService40Listener(ChargeTotalCategory.this));

        cardEtislat.setOnClickListener(new OpenService41Listener(ChargeTotalCategory.this));


    }
}
