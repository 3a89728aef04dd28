/*
 * Shows the broker services menu and reveals each service card only when the privilege list saved
 * in shared preferences enables it. onCreate binds the views, sets the toolbar title, then scans
 * every stored privilege entry, splitting it into its digit and non-digit characters to decide
 * which card to make visible. The code only ever switches cards to visible and never hides them,
 * so their starting visibility comes from the layout. Click listeners for the back area and both
 * cards receive this activity.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Advertisment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.broker.listeners.BrokerAdsService23Click;
import app.broker.listeners.BrokerAdsService24Click;
import app.broker.listeners.BrokerHomeClick;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class Broker extends BaseActivity {

    public TextView titleToolbar;
    public LinearLayout backLayout;
    public CardView announcementCard;
    public CardView alexOnlyCard;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker);
        titleToolbar = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        announcementCard = findViewById(R.id.announcement);
        alexOnlyCard = findViewById(R.id.broker_alex_only);
        String toolbarTitle = getResources().getString(R.string.broker);
        titleToolbar.setText(toolbarTitle);
        SharedPreferences pref = getSharedPreferences("pref_privilage"
                , 0);
        // With a null default, a missing key leaves array_privilage empty and the loop below runs
        // zero times, so no card is revealed.
        Set<String> myStrings = pref.getStringSet("arr_priviliage", null);
        ArrayList<String> array_privilage = new ArrayList<>();

        if (myStrings != null) {
            array_privilage = new ArrayList<>(myStrings);
        }
        // each privilege entry combines a service id (digits) with its flag text
        for (int i = 0; i < array_privilage.size(); i++){
            // Non-digit characters are collected in order, so "23true", "true23" and "2t3rue" all
            // give aplhabet "true" and digitNumber "23".
            String aplhabet = "";
            for (int j = 0; j < array_privilage.get(i).length(); j++) {
                if (!Character.isDigit(array_privilage.get(i).charAt(j))){
                    aplhabet += array_privilage.get(i).charAt(j);
                }
            }
            String digitNumber = array_privilage.get(i).replaceAll("[^0-9]", "");
            // Both comparisons are exact and case-sensitive: "23True" or "23false" leave the card
            // untouched, and "123true" gives "123", which matches neither service.
            if (digitNumber.equals("23") && aplhabet.equals("true")){
                alexOnlyCard.setVisibility(View.VISIBLE);
            }
            else if (digitNumber.equals("24") && aplhabet.equals("true")){
                announcementCard.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached whether or not a card was revealed.
        backLayout.setOnClickListener(new BrokerHomeClick(this));
        alexOnlyCard.setOnClickListener(new BrokerAdsService23Click(this));
        announcementCard.setOnClickListener(new BrokerAdsService24Click(this));
    }
}
