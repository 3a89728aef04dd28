/*
 * Fetches and lists the user's receipts. onCreate reads the stored id and token. With a network
 * connection, it shows a progress dialog, wraps the credentials in a one-element AuthData list and
 * enqueues the addBeneficiaryDeposit request with a callback that holds this activity. The
 * receipts list and adapter start null and are filled from outside through setReceipts and
 * setAdapter. The static getters give that code the dialog, the list and the RecyclerView.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReceiptsAdapter;
import app.helpers.DialogHelper;
import app.model.receipt.AuthData;
import app.model.receipt.Receipt;
import app.network.ApiClient;
import app.report.listeners.ViewReceiptsCallback;
import app.report.listeners.ViewReceiptsHomeListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class ViewReceipts extends BaseActivity {

    public LinearLayout backLayout;
    public RecyclerView receiptsList;
    public String userToken;
    public DialogHelper loadingDialog;
    /**
     * Null until setReceipts is called; the getter and setter use the raw ArrayList type, so
     * element types are not checked there.
     */
    public ArrayList<Receipt> receipts;
    public ReceiptsAdapter adapter;
    public String userId;
    public TextView title;

    public static DialogHelper getLoadingDialog(ViewReceipts receipts) {
        return receipts.loadingDialog;
    }

    public static ArrayList getReceipts(ViewReceipts receipts) {
        return receipts.receipts;
    }

    public static ReceiptsAdapter getAdapter(ViewReceipts receipts) {
        return receipts.adapter;
    }

    public static RecyclerView getReceiptsList(ViewReceipts receipts) {
        return receipts.receiptsList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_receipts);


        title = (TextView) findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        receiptsList = findViewById(R.id.recycle_receipts);

        //--------------start remember data--------------------------
        SharedPreferences pref = AppUtils.getPreferences(this,R.string.view_receipts,title, "userinfo",0);
        // Missing entries give an empty token and the id "x".
        userToken=pref.getString("usertoken","");
        userId = this.getSharedPreferences("userinfo",0)
                .getString("userid","x");

        if (AppUtils.isNetworkAvailable(this)) {
            loadingDialog = new DialogHelper(this);
            loadingDialog.showProgress(false);
            // The request body is a list holding exactly one AuthData, built from the id and token
            // read above.
            AuthData userAuth = new AuthData();
            userAuth.setId(userId);
            userAuth.setToken(userToken);
            ArrayList<AuthData> params = new ArrayList<>();
            params.add(userAuth);

            ApiClient.getInstance().buildService().addBeneficiaryDeposit(params)
                    .enqueue(new ViewReceiptsCallback(this));
        } else {
            // Offline, no request is made and loadingDialog stays null, so getLoadingDialog
            // returns null in that case.
            AppUtils.showToast(this, R.string.notConnect_internet, this,1);
        }
        backLayout.setOnClickListener(new ViewReceiptsHomeListener(this));

    }

    public static ArrayList setReceipts(ViewReceipts receipts, ArrayList list) {
        receipts.receipts = list;
        return list;
    }

    public static ReceiptsAdapter setAdapter(ViewReceipts receipts, ReceiptsAdapter adapter) {
        receipts.adapter = adapter;
        return adapter;
    }

}
