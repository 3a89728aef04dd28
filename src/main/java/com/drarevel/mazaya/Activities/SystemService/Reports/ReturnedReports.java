/*
 * Shows a date-range form for the returned report: two date fields with calendar icons, a show
 * button and a back area, with both dates starting at today. Each date is kept twice, as the
 * visible EditText text and as a String field, and the two start equal. Click handling goes to
 * listener objects that each receive this activity. The static getters and setters give such
 * outside code access to the fields and date values.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.report.listeners.ReturnedReportsFromDatePickerListener;
import app.report.listeners.ReturnedReportsHomeListener;
import app.report.listeners.ReturnedReportsOpenListener;
import app.report.listeners.ReturnedReportsToDatePickerListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReturnedReports extends BaseActivity {

    /**
     * Date strings in the MM/dd/yyyy form that today() produces; they start equal to the field
     * texts and change only through the static setters.
     */
    public String toDateValue, fromDateValue;
    public TextView title;
    public LinearLayout backLayout;
    public Button p_reports;
    public EditText fromDate, toDate;
    public ImageView fromCalender, toCalender;

    public static String getFromDateValue(ReturnedReports reports) {
        return reports.fromDateValue;
    }

    public static String getToDateValue(ReturnedReports reports) {
        return reports.toDateValue;
    }

    public static EditText getFromDate(ReturnedReports reports) {
        return reports.fromDate;
    }

    public static EditText getToDate(ReturnedReports reports) {
        return reports.toDate;
    }

    /**
     * Formats the current moment as a two-digit month, a two-digit day and a four-digit year
     * separated by slashes; Locale.US keeps the digits ASCII whatever the device locale is.
     */
    public String today() {
        return AppUtils.formatDate(new java.util.Date(), new SimpleDateFormat("MM/dd/yyyy", Locale.US));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returened_reports);
        p_reports = (Button) findViewById(R.id.Show_reports);
        title = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        p_reports = (Button) findViewById(R.id.Show_reports);
        fromDate = (EditText) findViewById(R.id.fromDate);
        toDate = (EditText) findViewById(R.id.toDate);

        fromCalender = (ImageView) findViewById(R.id.fromCalender);
        toCalender = (ImageView) findViewById(R.id.toCalender);

        AppUtils.setTextResource(this, R.string.returnedReport, title);
        // Fields and their String values start on the same date, so an untouched form holds a from
        // and a to of the same day.
        fromDate.setText(today());
        toDate.setText(today());
        toDateValue = today();
        fromDateValue = today();
        backLayout.setOnClickListener((new ReturnedReportsHomeListener(this)));
        p_reports.setOnClickListener(new ReturnedReportsOpenListener(this));
        fromCalender.setOnClickListener(new ReturnedReportsFromDatePickerListener(this));

        toCalender.setOnClickListener(new ReturnedReportsToDatePickerListener(this));


    }

    /**
     * The setters return the value they store, so a caller can assign it and use it in one
     * expression.
     */
    public static String setFromDateValue(ReturnedReports reports, String value) {
        reports.fromDateValue = value;
        return value;
    }

    public static String setToDateValue(ReturnedReports reports, String value) {
        reports.toDateValue = value;
        return value;
    }
}
