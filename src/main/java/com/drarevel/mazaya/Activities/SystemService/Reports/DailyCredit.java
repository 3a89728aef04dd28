/*
 * Shows daily credit figures for a chosen date range. onCreate binds the six figure views, the
 * progress bar, and the daily and period layouts. It puts today's date into both date fields and
 * both stored dates and reads the token and user id from the userinfo preferences. It then
 * attaches listeners for search, back and the two calendar icons. requestCredit sends the id,
 * token and range through ApiClient, and DailyCreditCallback handles the reply. The listener and
 * callback classes reach every view and date through the static accessors, which return the fields
 * directly.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.network.ApiClient;
import app.report.listeners.DailyCreditCallback;
import app.report.listeners.DailyCreditEndDateClickListener;
import app.report.listeners.DailyCreditHomeListener;
import app.report.listeners.DailyCreditSearchListener;
import app.report.listeners.DailyCreditStartDateClickListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DailyCredit extends BaseActivity
{

    public TextView toolbarTitle;
    public EditText fromDateField, toDateField;
    public ImageView fromCalendarIcon, toCalendarIcon;
    public String userToken;
    public String fromDate, toDate;
    public DialogHelper requestHelper;
    public String userId;
    public Button showResultButton;
    /**
     * Six result views for the reply's figures. This class only binds them and exposes them
     * through accessors.
     */
    public TextView consumerView, balanceView, convertView, profitView, retrieveView, transformerView;
    public RelativeLayout layoutDaily;
    public ProgressBar progressBar;
    /**
     * Two layouts that the callback reaches through getPeriodLayout and getDailyLayout, alongside
     * the period labels. Which layout is shown is decided outside this class.
     */
    public LinearLayout periodLayout, dailyLayout;
    public LinearLayout backLayout;
    public TextView fromPeriodView, toPeriodView;

    // Accessors used by the listener and callback classes
    public static DialogHelper getRequestHelper(DailyCredit credit) {
        return credit.requestHelper;
    }

    public static Button getShowResultButton(DailyCredit credit) {
        return credit.showResultButton;
    }

    public static TextView getRetrieveView(DailyCredit credit) {
        return credit.retrieveView;
    }

    public static TextView getProfitView(DailyCredit credit) {
        return credit.profitView;
    }

    public static TextView getTransformerView(DailyCredit credit) {
        return credit.transformerView;
    }

    public static TextView getFromPeriodView(DailyCredit credit) {
        return credit.fromPeriodView;
    }

    public static TextView getToPeriodView(DailyCredit credit) {
        return credit.toPeriodView;
    }

    public static RelativeLayout getLayoutDaily(DailyCredit credit) {
        return credit.layoutDaily;
    }

    public static LinearLayout getPeriodLayout(DailyCredit credit) {
        return credit.periodLayout;
    }

    public static LinearLayout getDailyLayout(DailyCredit credit) {
        return credit.dailyLayout;
    }

    public static ProgressBar getProgressBar(DailyCredit credit) {
        return credit.progressBar;
    }

    public static void invokeRequestCredit(DailyCredit credit) {
        credit.requestCredit();
    }

    public static String getFromDate(DailyCredit credit) {
        return credit.fromDate;
    }

    public static EditText getFromDateField(DailyCredit credit) {
        return credit.fromDateField;
    }

    public static String getToDate(DailyCredit credit) {
        return credit.toDate;
    }

    public static EditText getToDateField(DailyCredit credit) {
        return credit.toDateField;
    }

    public static TextView getConsumerView(DailyCredit credit) {
        return credit.consumerView;
    }

    public static TextView getBalanceView(DailyCredit credit) {
        return credit.balanceView;
    }

    public static TextView getConvertView(DailyCredit credit) {
        return credit.convertView;
    }

    public static String setFromDate(DailyCredit credit, String fromDate) {
        // Stores the date string and returns it, so a listener can set the field and reuse the
        // value in one expression.
        credit.fromDate = fromDate;
        return fromDate;
    }

    public static String setToDate(DailyCredit credit, String toDate) {
        credit.toDate = toDate;
        return toDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_credit);

        consumerView = findViewById(R.id.daily_consumer);
        balanceView = findViewById(R.id.daily_balance);
        convertView = findViewById(R.id.daily_convert);
        profitView = findViewById(R.id.daily_profit);
        retrieveView = findViewById(R.id.daily_retrive);
        transformerView = findViewById(R.id.daily_transformer);
        layoutDaily = findViewById(R.id.layoutDaily);
        progressBar = findViewById(R.id.progressDaily);
        showResultButton = findViewById(R.id.showResult);
        fromDateField = findViewById(R.id.fromDate);
        toDateField = findViewById(R.id.toDate);
        fromCalendarIcon = findViewById(R.id.fromCalender);
        toCalendarIcon = findViewById(R.id.toCalender);
        dailyLayout = findViewById(R.id.lin_daily);
        periodLayout = findViewById(R.id.lin_peroid);
        fromPeriodView = findViewById(R.id.fromPeriod);
        toPeriodView = findViewById(R.id.toPeriod);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        // The dialog helper is created here and exposed through getRequestHelper to the listener
        // and callback classes.
        requestHelper = new DialogHelper(this);
        toolbarTitle.setText(getResources().getString(R.string.dailyCredit));
        fromDateField.setText(todayDate());
        toDateField.setText(todayDate());
        // The stored dates start equal to the text shown in the fields. Later changes must go
        // through setFromDate and setToDate for requestCredit to see them.
        fromDate = todayDate();
        toDate = todayDate();
        // Missing preferences leave an empty token and the user id "x", which requestCredit sends
        // unchanged.
        userToken = getSharedPreferences("userinfo", MODE_PRIVATE).getString("usertoken", "");
        userId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");

        showResultButton.setOnClickListener(new DailyCreditSearchListener(this));

        backLayout.setOnClickListener(new DailyCreditHomeListener(this));

        fromCalendarIcon.setOnClickListener(new DailyCreditStartDateClickListener(this));

        toCalendarIcon.setOnClickListener(new DailyCreditEndDateClickListener(this));

    }

    /**
     * The user id comes before the token, and the dates are sent as the strings held in fromDate
     * and toDate. The reply arrives asynchronously on DailyCreditCallback.
     */
    public final void requestCredit() {

        ApiClient.getInstance().buildService().getDailyTransactions(userId, userToken, fromDate, toDate)
                .enqueue(new DailyCreditCallback(this));
    }

    /**
     * Uses the same month/day/year pattern with Locale.US as the other report screens, so their
     * default dates share one text form. A new formatter is built on each call.
     */
    public String todayDate()
    {
        Date todayDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        return sdf.format(todayDate);
    }
}
