/*
 * Runs a number search for the signed-in user and lists the results. onCreate only wires the
 * views, reads the stored id and token, and attaches the find and back listeners, so no request
 * goes out until outside code calls startSearch. search() sends the current searchText with the id
 * and token and hands the reply to SearchCallback, which gets this activity. The search text,
 * loading dialog and adapter are never set here, so they stay null until the matching static
 * setters fill them.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SearchResultsAdapter;
import app.helpers.DialogHelper;
import app.network.ApiClient;
import app.report.listeners.SearchCallback;
import app.report.listeners.SearchClickListener;
import app.report.listeners.SearchHomeListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class Search extends BaseActivity {

    public String searchText;
    public TextView title;
    public LinearLayout backLayout;
    public String userToken;
    public String userId;
    public RecyclerView reportsList;
    public Button findBtn;
    public EditText input;
    public DialogHelper loadingDialog;
    public  SearchResultsAdapter adapter;
    public CardView cardView;

    public static String getSearchText(Search search) {
        return search.searchText;
    }

    public static EditText getInput(Search search) {
        return search.input;
    }

    public static RecyclerView getReportsList(Search search) {
        return search.reportsList;
    }

    public static DialogHelper getLoadingDialog(Search search) {
        return search.loadingDialog;
    }

    /**
     * A thin static entry to search(), for code that holds only a Search reference.
     */
    public static void startSearch(Search search) {
        search.search();
    }

    public static SearchResultsAdapter getAdapter(Search search) {
        return search.adapter;
    }

    public static CardView getCardView(Search search) {
        return search.cardView;
    }

    /**
     * Reads searchText at call time, so setSearchText must come first; otherwise null is sent.
     */
    public final void search(){
        ApiClient.getInstance().buildService().getNumberReports(userId,userToken,searchText)
                .enqueue(new SearchCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        title = (TextView) findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        reportsList = findViewById(R.id.recycle_report_day);

        input = (EditText) findViewById(R.id.text_day);
        findBtn = findViewById(R.id.button_report_day);
        cardView = findViewById(R.id.lin_data);
        //--------------start remember data--------------------------
        SharedPreferences pref = AppUtils.getPreferences(this,R.string.report_day,title, "userinfo",0);
        // The token defaults to an empty string, and the id to "x", when the userinfo preferences
        // lack them.
        userToken=pref.getString("usertoken","");
        userId = this.getSharedPreferences("userinfo",0)
                .getString("userid","x");
        //-----------------finish remember data-----------------------

        backLayout.setOnClickListener(new SearchHomeListener(this));
        // The find button's listener receives this activity, so it can use the static accessors to
        // read the input and start the search.
        findBtn.setOnClickListener(new SearchClickListener(this));

    }

    /**
     * Each setter stores and returns the given object unchanged, so a caller can assign it and use
     * it in one expression.
     */
    public static String setSearchText(Search search, String text) {
        search.searchText = text;
        return text;
    }

    public static DialogHelper setLoadingDialog(Search search, DialogHelper dialog) {
        search.loadingDialog = dialog;
        return dialog;
    }

    public static SearchResultsAdapter setAdapter(Search search, SearchResultsAdapter adapter) {
        search.adapter = adapter;
        return adapter;
    }
}
