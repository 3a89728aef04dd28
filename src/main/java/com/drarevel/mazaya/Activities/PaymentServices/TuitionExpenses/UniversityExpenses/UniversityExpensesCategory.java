/*
 * Shows the list of university expense services from the server and opens the inquiry screen for
 * the one the user picks. onCreate sends an asynchronous list request only when a connection is
 * present, and hands the result to a CategoryListCallback that holds this activity. The static
 * showExpenses and populateExpenses fill the RecyclerView and hide the progress layout once data
 * arrives. Tapping a row calls onElectSelected, which passes the chosen id and name on to
 * UniversityExpensesInquiry.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ElectAdapter2;
import app.helpers.ConnectivityChecker;
import app.model.university.UniversityListItem;
import app.network.ApiClient;
import app.payments.tuition.handlers.CategoryListCallback;
import app.payments.tuition.handlers.CategoryTuitionLauncher;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.List;

public class UniversityExpensesCategory extends BaseActivity implements ElectAdapter2.OnElectClickListener {

    public RecyclerView recycleUniversity;
    public TextView titleView;
    public LinearLayout backLayout;
    public LinearLayout progressLayout;

    /**
     * Gives code outside the activity access to the progress layout; it returns null until
     * onCreate has assigned the view.
     */
    public static LinearLayout getProgressLayout(UniversityExpensesCategory category) {
        return category.progressLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_expenses_category);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        progressLayout = findViewById(R.id.layoutProgress);
        recycleUniversity = findViewById(R.id.recycleUniversity);

        titleView.setText(getResources().getString(R.string.univerisityExpenses));

        // The progress layout is shown only when a request is actually sent; offline, the user
        // gets a toast and the list stays empty with no retry.
        if (ConnectivityChecker.getInstance(getApplicationContext()).isConnected()) {
            progressLayout.setVisibility(View.VISIBLE);
            ApiClient.getInstance().buildService().getUniversityList()
                    .enqueue(new CategoryListCallback(this));
        } else {
            AppUtils.showToast( this, R.string.notConnect_internet,  this, 0);
        }

        backLayout.setOnClickListener(new CategoryTuitionLauncher(this));
    }

    /**
     * The raw List is passed straight to populateExpenses, which treats every element as a
     * UniversityListItem.
     */
    public static void showExpenses(UniversityExpensesCategory category, List expenses){
        category.populateExpenses(expenses);
    }

    /**
     * Builds a new adapter and a new vertical layout manager on each call, so a second call
     * replaces the shown list rather than adding to it. The progress layout is hidden only after
     * the adapter is attached.
     */
    public final void populateExpenses(List<UniversityListItem> list) {

        ElectAdapter2 dynamicAdapter = new ElectAdapter2(UniversityExpensesCategory.this, list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(UniversityExpensesCategory.this, LinearLayoutManager.VERTICAL, false);

        recycleUniversity.setLayoutManager(layoutManager);
        recycleUniversity.setAdapter(dynamicAdapter);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onElectSelected(String id, String name) {
        // ServiceID and ServiceName are the extra keys UniversityExpensesInquiry reads in its
        // onCreate, so the strings must match on both sides.
        Intent universityExpenses = new Intent(UniversityExpensesCategory.this, UniversityExpensesInquiry.class);
        universityExpenses.putExtra("ServiceID", id);
        universityExpenses.putExtra("ServiceName", name);
        universityExpenses.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(universityExpenses);
    }

}
