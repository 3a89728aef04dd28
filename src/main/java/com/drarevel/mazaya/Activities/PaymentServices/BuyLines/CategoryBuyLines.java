/*
 * Shows the carrier picker for buying a new line. It sets the toolbar title from a string
 * resource, then gives the back bar and each of the four carrier tiles its own click listener,
 * each built with this activity.
 */
package com.drarevel.mazaya.Activities.PaymentServices.BuyLines;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.AppUtils;
import app.payment.buylines.listeners.OpenHomeClickListener;
import app.payment.buylines.listeners.VodafoneCardClickListener;
import app.payment.buylines.listeners.OrangeCardClickListener;
import app.payment.buylines.listeners.EtisalatCardClickListener;
import app.payment.buylines.listeners.WeCardClickListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class CategoryBuyLines extends BaseActivity {

    // UI

    public LinearLayout vodafone_Card, orange_Card, etisalat_Card, we_Card, lyBack;
    public TextView titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_buy_lines);
        // UI
        lyBack = (LinearLayout) findViewById(R.id.back);
        titleBar = (TextView) findViewById(R.id.titleToolbar);

        // Each carrier tile is a LinearLayout used as a clickable card.
        vodafone_Card = (LinearLayout) findViewById(R.id.card_card_vod);
        orange_Card = (LinearLayout) findViewById(R.id.card_orange);
        etisalat_Card = (LinearLayout) findViewById(R.id.card_etislat);
        we_Card = (LinearLayout) findViewById(R.id.card_we);

        AppUtils.setTextResource(CategoryBuyLines.this, R.string.buyNewLine, titleBar);

        // The back bar uses a home listener instead of finishing this activity directly.
        lyBack.setOnClickListener(new OpenHomeClickListener(CategoryBuyLines.this));
        // Each carrier has its own listener class, so adding a carrier means a new tile, id and
        // listener.
        vodafone_Card.setOnClickListener(new VodafoneCardClickListener(CategoryBuyLines.this));
        orange_Card.setOnClickListener(new OrangeCardClickListener(CategoryBuyLines.this));
        etisalat_Card.setOnClickListener(new EtisalatCardClickListener(CategoryBuyLines.this));
        we_Card.setOnClickListener(new WeCardClickListener(CategoryBuyLines.this));
    }

}
