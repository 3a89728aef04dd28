/*
 * Shows a menu of charge services and reveals each service card from privilege entries kept in
 * shared preferences. Each stored entry mixes a digit id with non-digit flag text. A card becomes
 * visible only when its id matches and the flag text is exactly "true". The back control and every
 * card then get their own click listener.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.charge.listeners.OpenChargeCategoryListener;
import app.payment.charge.listeners.OpenEtisalatChargeListener;
import app.payment.charge.listeners.OpenVodafoneChargeListener;
import app.payment.charge.listeners.OpenOrangeChargeListener;
import app.payment.charge.listeners.OpenRenewFlexListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FakaChargeCategory extends BaseActivity {
    public TextView titleToolbar;
    public LinearLayout back, cardMardVod, cardMardEtisalat,cardOrange,renewVodFlex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faka_charge);

        cardMardEtisalat = findViewById(R.id.cardMardEtisalat);
        cardMardVod = findViewById(R.id.cardMardVod);
        cardOrange = findViewById(R.id.cardOrange);
        renewVodFlex = findViewById(R.id.renewVodFlex);
        back = findViewById(R.id.back);
        titleToolbar = findViewById(R.id.titleToolbar);

        // A missing set comes back as null and leaves the list empty, so no card is revealed.
        Set<String> set = AppUtils.getPreferences(this, R.string.fakeCharge, titleToolbar, "pref_privilage", 0)
                .getStringSet("arr_priviliage", null);
        List<String> distinct = new ArrayList<>();
        if (set != null)
            distinct = new ArrayList<>(set);

        // Worked example: the entry "true291" gives str "true" and temp "291", which reveals
        // cardMardVod. The positions of the characters don't matter, so "29true1" gives the same
        // pair.
        for (int s =0;s<distinct.size();s++){
            // Split the entry into its non-digit flag text and its digit id
            String str = "";
            String s1 = distinct.get(s);
            for(int i = 0;i < s1.length();i++)
                if(!Character.isDigit(s1.charAt(i))){
                    str = str + s1.charAt(i);
                }
            String temp = distinct.get(s).replaceAll("[^0-9]", "");

            // Flag text other than exactly "true", such as "True" or "false", leaves the card as
            // the layout set it. An unmatched id is ignored.
            if (temp.equals("291") && str.equals("true")) {
                cardMardVod.setVisibility(View.VISIBLE);
            } else if (temp.equals("292") && str.equals("true")) {
                cardMardEtisalat.setVisibility(View.VISIBLE);
            } else if (temp.equals("376") && str.equals("true")) {
                cardOrange.setVisibility(View.VISIBLE);
            }else if (temp.equals("550") && str.equals("true")) {
                renewVodFlex.setVisibility(View.VISIBLE);

            }
        }

        // Listeners are attached whether or not the card was revealed.
        back.setOnClickListener(new OpenChargeCategoryListener(this));
        cardMardEtisalat.setOnClickListener(new OpenEtisalatChargeListener(this));
        cardMardVod.setOnClickListener(new OpenVodafoneChargeListener(this));
        cardOrange.setOnClickListener(new OpenOrangeChargeListener(this));
        renewVodFlex.setOnClickListener(new OpenRenewFlexListener(this));

    }

}
