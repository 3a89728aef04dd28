/*
 * Shows only the charge-card operator entries this user is privileged for. It reads a string set
 * of privilege entries from preferences and splits each entry into a numeric id and a text flag.
 * When the flag is "true", the pair of layouts for id 10, 42, 43 or 44 is made visible. Click
 * listeners are then attached to the four operator layouts and the back layout.
 */
package com.drarevel.mazaya.Activities.PaymentServices.ChargeCard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.chargecard.CardFourClickListener;
import app.payment.chargecard.CardOneClickListener;
import app.payment.chargecard.CardThreeClickListener;
import app.payment.chargecard.CardTwoClickListener;
import app.payment.chargecard.OpenHomeClickListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.Set;

public class CategoryCardsCharge extends BaseActivity {
    public LinearLayout vodLayout;
    public LinearLayout orangeLayout;
    public LinearLayout etisalatLayout;
    public LinearLayout weLayout;
    public LinearLayout vodCardLayout;
    public LinearLayout orangeCardLayout;
    public LinearLayout etisalatCardLayout;
    public LinearLayout weCardLayout;
    public LinearLayout backLayout;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_charge_card);
        vodLayout = (LinearLayout) findViewById(R.id.card_vod);
        orangeLayout = (LinearLayout) findViewById(R.id.card_orange);
        etisalatLayout = (LinearLayout) findViewById(R.id.card_etislat);
        weLayout = (LinearLayout) findViewById(R.id.card_we);
        vodCardLayout = (LinearLayout) findViewById(R.id.card_card_vod);
        orangeCardLayout = (LinearLayout) findViewById(R.id.card_card_orange);
        weCardLayout = (LinearLayout) findViewById(R.id.card_card_we);
        etisalatCardLayout = (LinearLayout) findViewById(R.id.card_card_etislat);
        backLayout = (LinearLayout) findViewById(R.id.back);
        toolbarTitle = (TextView) findViewById(R.id.titleToolbar);
        // getPreferences also gets the title resource and toolbar title view; the set is read with
        // a null default, so a missing key yields null.
        Set<String> de_priviliage = AppUtils.getPreferences(this, R.string.Shipping_Cards, toolbarTitle, "pref_privilage", Context.MODE_PRIVATE)
                .getStringSet("arr_priviliage", null);
        ArrayList<String> dec_pri = new ArrayList<>();
        // With no stored set, the list stays empty, the loop does nothing and every layout keeps
        // the visibility given by the XML layout.
        if (de_priviliage != null) {
            dec_pri = new ArrayList<>(de_priviliage);
        }

        // Each entry holds a service id in its digits and a flag in its other characters
        for (int i = 0; i < dec_pri.size(); i++) {
            // s is rebuilt through the AppUtils helpers from each non-digit character of the entry
            // in turn.
            String s = "";
            for (int j = 0; j < dec_pri.get(i).length(); j++) {
                boolean isDigit = Character.isDigit(dec_pri.get(i).charAt(j));
                if (!isDigit) {
                    s = AppUtils.appendCharAt(dec_pri.get(i), j, AppUtils.builderOf(s));

                }

            }
            // Only the digits are kept, so the entry "42true" gives k "42" and s "true"; scattered
            // digits, as in "4a2true", still give "42".
            String k = dec_pri.get(i).replaceAll("[^0-9]", "");

            // Both parts must match exactly, so "10True", "10false" or an id outside these four
            // changes nothing. Layouts are only ever made visible here, never hidden again.
            if (k.equals("10") && s.equals("true")) {
                vodLayout.setVisibility(View.VISIBLE);
                vodCardLayout.setVisibility(View.VISIBLE);
            } else if (k.equals("42") && s.equals("true")) {
                orangeLayout.setVisibility(View.VISIBLE);
                orangeCardLayout.setVisibility(View.VISIBLE);
            } else if (k.equals("43") && s.equals("true")) {
                etisalatLayout.setVisibility(View.VISIBLE);
                etisalatCardLayout.setVisibility(View.VISIBLE);
            } else if (k.equals("44") && s.equals("true")) {
                weLayout.setVisibility(View.VISIBLE);
                weCardLayout.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are attached even to layouts that stay hidden.
        vodLayout.setOnClickListener(new CardOneClickListener(this));
        orangeLayout.setOnClickListener(new CardTwoClickListener(this));
        etisalatLayout.setOnClickListener(new CardThreeClickListener(this));
        weLayout.setOnClickListener(new CardFourClickListener(this));
        backLayout.setOnClickListener(new OpenHomeClickListener(this));
    }
}
