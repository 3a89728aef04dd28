/*
 * Shows the channel payment categories, revealing each entry only when the stored privilege set
 * grants it. onCreate reads a string set from the "pref_privilage" preferences, splits each entry
 * into its digit characters and its other characters, and shows the first entry for code 127 or
 * the send-signal entry for code 216 when the non-digit part is exactly "true". Click listeners
 * are then attached to the back area and both entries.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Channels;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.channels.listeners.CategoryToHomeListener;
import app.payment.channels.listeners.CategoryToInquiryListener;
import app.payment.channels.listeners.CategoryToSignalListener;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class ChannelCategory extends BaseActivity {
    public LinearLayout beinSportLayout;
    public LinearLayout sendSignalLayout;
    public LinearLayout backLayout;
    public TextView titleView;

    public ChannelCategory() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chanel_category);
        beinSportLayout = (LinearLayout) this.findViewById(R.id.beinsport);
        sendSignalLayout = (LinearLayout) this.findViewById(R.id.sendSignal);
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);

        SharedPreferences privPref = AppUtils.getPreferences(this, R.string.channels, titleView, "pref_privilage", 0);
        // A missing set leaves the list empty, so no entry is revealed and each keeps the
        // visibility set in its layout.
        Set<String> set = privPref.getStringSet("arr_priviliage", null);
        ArrayList<String> privArray = new ArrayList();
        if (set != null) {
            privArray = new ArrayList(set);
        }
        for (int i = 0; i < privArray.size(); ++i) {
            String servType = "";
            // Collects the non-digit characters in order; e.g. "127true" gives "true", while the
            // next step keeps the digits "127".
            for (int j = 0; j < privArray.get(i).length(); ++j) {
                if (!Character.isDigit(privArray.get(i).charAt(j))) {
                    servType = AppUtils.appendCharAt(privArray.get(i), j, AppUtils.newBuilder(servType));
                }
            }
            String servCode = privArray.get(i).replaceAll("[^0-9]", "");
            // Entries for any other code, or whose non-digit part is not exactly "true", are
            // ignored.
            if (servCode.equals("127") && servType.equals("true")) {
                beinSportLayout.setVisibility(View.VISIBLE);
            } else if (servCode.equals("216") && servType.equals("true")) {
                sendSignalLayout.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached even to entries that stay hidden.
        backLayout.setOnClickListener(new CategoryToHomeListener(this));
        beinSportLayout.setOnClickListener(new CategoryToInquiryListener(this));
        sendSignalLayout.setOnClickListener(new CategoryToSignalListener(this));

    }
}
