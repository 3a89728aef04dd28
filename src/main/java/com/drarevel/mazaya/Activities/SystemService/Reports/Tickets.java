/*
 * Shows the date-range form for tickets: from and to text fields, a calendar icon beside each, a
 * show button and a back area. Both fields and their matching String values start at today's date
 * from today(). The calendar icons, back area and show button each get a listener constructed with
 * this activity. The static getters and setters expose the fields and date values to such outside
 * code.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.report.listeners.TicketsFromDatePickerListener;
import app.report.listeners.TicketsHomeListener;
import app.report.listeners.TicketsResultsListener;
import app.report.listeners.TicketsToDatePickerListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tickets extends BaseActivity {


    public LinearLayout backButton;
    public TextView titleToolbar;
    public Button showTicket;
    public ImageView fromCalender, toCalender;
    public EditText fromDate, toDate;
    /**
     * Date strings kept apart from the EditText texts; they change only through setFromDateValue
     * and setToDateValue.
     */
    public String fromDateValue;
    public String toDateValue;

    public static String getFromDateValue(Tickets tickets) {
        return tickets.fromDateValue;
    }

    public static EditText getFromDate(Tickets tickets) {
        return tickets.fromDate;
    }

    public static String getToDateValue(Tickets tickets) {
        return tickets.toDateValue;
    }

    public static EditText getToDate(Tickets tickets) {
        return tickets.toDate;
    }

    /**
     * The current date as MM/dd/yyyy; Locale.US fixes ASCII digits regardless of the device
     * locale.
     */
    public String today() {
        return AppUtils.formatDate(new java.util.Date(), new SimpleDateFormat("MM/dd/yyyy", Locale.US));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets);


        fromDate = (EditText) findViewById(R.id.fromDate);
        toDate = (EditText) findViewById(R.id.toDate);
        fromCalender = findViewById(R.id.fromCalender);
        toCalender = findViewById(R.id.toCalender);
        showTicket = findViewById(R.id.Show_tickets);
        titleToolbar = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);



        // Text and value start on the same date, so an untouched form therefore holds a from and a
        // to of the same day.
        fromDate.setText(today());
        toDate.setText(today());
        fromDateValue = today();
        toDateValue = today();

        AppUtils.setTextResource(this,R.string.showTicket,titleToolbar);



        fromCalender.setOnClickListener(new TicketsFromDatePickerListener(this));

        toCalender.setOnClickListener(new TicketsToDatePickerListener(this));


        backButton.setOnClickListener(new TicketsHomeListener(this));


        showTicket.setOnClickListener(new TicketsResultsListener(this));


    }

    /**
     * The setters return the value they store, so the caller can reuse it in the same expression.
     */
    public static String setFromDateValue(Tickets tickets, String value) {
        tickets.fromDateValue = value;
        return value;
    }

    public static String setToDateValue(Tickets tickets, String value) {
        tickets.toDateValue = value;
        return value;
    }

}
