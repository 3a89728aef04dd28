/*
 * A date-range form for the center transfers report: two date fields with calendar icons, a show
 * button and a back area. Each date is kept both as the field's text and as a String value, and
 * both start at today's date in MM/dd/yyyy form. Clicks on the back area, the two calendars and
 * the show button go to four listeners that each receive this activity. The static getters and
 * setters let such code read the fields and replace the stored values.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.seller.ui.handlers.CenterTransfersDateClickListener;
import app.seller.ui.handlers.CenterTransfersHomeClickListener;
import app.seller.ui.handlers.CenterTransfersReportClickListener;
import app.seller.ui.handlers.CenterTransfersStartDateClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CenterTransfers extends BaseActivity {


    public LinearLayout backButton;
    public TextView titleToolbar;
    public Button show;
    public ImageView fromCalender, toCalender;
    public EditText fromDate, toDate;
    /**
     * Kept separate from the EditText text; after onCreate, only setFromDateValue and
     * setToDateValue change them.
     */
    public String fromDateValue;
    public String toDateValue;

    public static String getFromDateValue(CenterTransfers transfers) {
        return transfers.fromDateValue;
    }

    public static EditText getFromDate(CenterTransfers transfers) {
        return transfers.fromDate;
    }

    public static String getToDateValue(CenterTransfers transfers) {
        return transfers.toDateValue;
    }

    public static EditText getToDate(CenterTransfers transfers) {
        return transfers.toDate;
    }

    /**
     * Builds a new SimpleDateFormat on each call, with Locale.US so digits stay ASCII on any
     * device locale.
     */
    public String today() {
        return AppUtils.formatDate(new java.util.Date(), new SimpleDateFormat("MM/dd/yyyy", Locale.US));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_transfer);


        fromDate = (EditText) findViewById(R.id.fromDate);
        toDate = (EditText) findViewById(R.id.toDate);
        fromCalender = findViewById(R.id.fromCalender);
        toCalender = findViewById(R.id.toCalender);
        show = findViewById(R.id.show);
        titleToolbar = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        AppUtils.setTextResource(this,R.string.centerTransfersReport,titleToolbar);



        // Both dates start as today, so without picking new dates the range covers a single day.
        fromDate.setText(today());
        toDate.setText(today());
        fromDateValue = today();
        toDateValue = today();

        backButton.setOnClickListener(new CenterTransfersHomeClickListener(this));
        // fromCalender is wired to the start-date listener, and toCalender to the other date
        // listener.
        fromCalender.setOnClickListener(new CenterTransfersStartDateClickListener(this));
        toCalender.setOnClickListener(new CenterTransfersDateClickListener(this));
        show.setOnClickListener(new CenterTransfersReportClickListener(this));
    }

    public static String setFromDateValue(CenterTransfers transfers, String value) {
        transfers.fromDateValue = value;
        return value;
    }

    public static String setToDateValue(CenterTransfers transfers, String value) {
        transfers.toDateValue = value;
        return value;
    }


}
