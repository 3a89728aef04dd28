/*
 * Lists tickets for a date range that the starting intent passes as "datefrom" and "dateto".
 * onCreate reads the range and gets the token and user id from a new UserPrefs. When
 * ConnectivityChecker reports a connection, it shows the DialogHelper progress and enqueues
 * getTicketsByPeriod, whose TicketsResultsCallback receives this activity with its public list,
 * adapter and dialog fields. Without a connection only a toast is shown.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.seller.ui.handlers.TicketsResultsCallback;
import app.seller.ui.handlers.TicketsResultsHomeClickListener;
import app.adapters.TicketsAdapter;
import app.model.ticket.Ticket;
import app.helpers.ConnectivityChecker;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class TicketsResults extends BaseActivity {

    public RecyclerView recyclerView;
    public TicketsAdapter adapter;
    public ArrayList<Ticket> tickets;
    public LinearLayout backll;
    public TextView titleToolbar;
    public String dateTo, dateFrom;
    public DialogHelper dialogHelper;

    public UserPrefs userPrefs;
    public String token, userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tickets);

        titleToolbar = findViewById(R.id.titleToolbar);
        backll = findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.ticket_rec);

        titleToolbar.setText(getResources().getString(R.string.showTicket));


        // Either extra is null if the caller left it out; both values go to the request unchanged.
        dateTo = getIntent().getStringExtra("dateto");
        dateFrom = getIntent().getStringExtra("datefrom");

        userPrefs = new UserPrefs(this);
        token = userPrefs.getToken();
        userId = userPrefs.getUserId();

        if (ConnectivityChecker.getInstance(getApplication()).isConnected()) {


            // The helper exists only on the connected path, so dialogHelper stays null offline.
            dialogHelper = new DialogHelper(TicketsResults.this);
            dialogHelper.showProgress(false);
            // The parameter order is from, to, user id, token.
            ApiClient.getInstance().buildService().getTicketsByPeriod(dateFrom, dateTo, userId, token)
                    .enqueue(new TicketsResultsCallback(TicketsResults.this));
        } else {
            AppUtils.showToast(TicketsResults.this, R.string.notConnect_internet, TicketsResults.this, 0);
        }
        backll.setOnClickListener(new TicketsResultsHomeClickListener(this));

    }
}
