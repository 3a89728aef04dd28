/*
 * Collects a date range for the processes report screen. onCreate sets both date fields, and the
 * stored fromDate and toDate, to today. It then attaches listeners for back, the show-reports
 * button and the two calendar icons. No request is made here; the listener classes read and change
 * the range through the static accessors.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.report.listeners.ProcessesReportsFromDateClickListener;
import app.report.listeners.ProcessesReportsHomeListener;
import app.report.listeners.ProcessesReportsToDateClickListener;
import app.report.listeners.ProcessesReportsViewListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProcessesReports extends BaseActivity
{
    public TextView toolbarTitle;
    public LinearLayout backLayout;
    public EditText fromDateField, toDateField;
    public ImageView fromCalendarIcon, toCalendarIcon;
    /**
     * These strings are held separately from the EditText contents. A new date must be written
     * both to the field and through setFromDate or setToDate before readers of these strings see
     * it.
     */
    public String fromDate, toDate;
    public Button showReportsButton;

    // Accessors used by the listener classes
    public static String getToDate(ProcessesReports reports) {
        return reports.toDate;
    }

    public static String getFromDate(ProcessesReports reports) {
        return reports.fromDate;
    }

    public static EditText getFromDateField(ProcessesReports reports) {
        return reports.fromDateField;
    }

    public static EditText getToDateField(ProcessesReports reports) {
        return reports.toDateField;
    }

    /**
     * Returns the value it stores, so a caller can assign it and use it in one step.
     */
    public static String setToDate(ProcessesReports reports, String toDate) {
        reports.toDate = toDate;
        return toDate;
    }

    public static String setFromDate(ProcessesReports reports, String fromDate) {
        reports.fromDate = fromDate;
        return fromDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processes_reports);

        toolbarTitle = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        showReportsButton = findViewById(R.id.Show_reports);
        fromDateField = findViewById(R.id.fromDate);
        toDateField = findViewById(R.id.toDate);
        fromCalendarIcon = findViewById(R.id.fromCalender);
        toCalendarIcon = findViewById(R.id.toCalender);

        toolbarTitle.setText(getResources().getString(R.string.Processes));
        fromDateField.setText(todayDate());
        toDateField.setText(todayDate());
        fromDate = todayDate();
        toDate = todayDate();

        backLayout.setOnClickListener(new ProcessesReportsHomeListener(this));
        showReportsButton.setOnClickListener(new ProcessesReportsViewListener(this));

        fromCalendarIcon.setOnClickListener(new ProcessesReportsFromDateClickListener(this));

        toCalendarIcon.setOnClickListener(new ProcessesReportsToDateClickListener(this));
    }

    /**
     * Returns the current date as MM/dd/yyyy with Locale.US, the same form the other report
     * screens use for their default range.
     */
    public String todayDate()
    {
        Date todayDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        return sdf.format(todayDate);

    }

}
