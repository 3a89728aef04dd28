/*
 * A form for opening a new ticket, with a title field, a details field, a submit button and a back
 * area. submitTicket sends the titleValue and detailsValue String fields, not the EditText
 * contents, so those must be stored through setTitleValue and setDetailsValue before sendTicket
 * triggers it. The user id and token come once from the UserPrefs that setupToolbar returns. The
 * reply goes to AddTicketCallback along with this activity.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.seller.ui.handlers.AddTicketCallback;
import app.seller.ui.handlers.AddTicketClickListener;
import app.seller.ui.handlers.AddTicketHomeClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class AddTicket extends BaseActivity {

    public LinearLayout backButton;
    public TextView titleToolbar;
    public EditText title;
    public EditText details;
    public Button submit;
    /**
     * Copies of the inputs that submitTicket uses; null until the setters run.
     */
    public String titleValue;
    public String detailsValue;
    public String userToken;
    public DialogHelper loadingDialog;
    public UserPrefs serviceInfo;
    public String userId;

    public static String getTitleValue(AddTicket ticket) {
        return ticket.titleValue;
    }

    public static EditText getTitleInput(AddTicket ticket) {
        return ticket.title;
    }

    public static String getDetailsValue(AddTicket ticket) {
        return ticket.detailsValue;
    }

    public static EditText getDetailsInput(AddTicket ticket) {
        return ticket.details;
    }

    public static Button getSubmit(AddTicket ticket) {
        return ticket.submit;
    }

    public static DialogHelper getLoadingDialog(AddTicket ticket) {
        return ticket.loadingDialog;
    }

    public static void sendTicket(AddTicket ticket) {
        ticket.submitTicket();
    }

    public static UserPrefs getServiceInfo(AddTicket ticket) {
        return ticket.serviceInfo;
    }

    /**
     * Sends the id, token, title and details in that order; a null title or details value is
     * passed on as is.
     */
    public final void submitTicket() {
        ApiClient.getInstance().buildService().addTicket(userId,userToken,this.titleValue,this.detailsValue)
                .enqueue(new AddTicketCallback(this));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);


        titleToolbar = (TextView) findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        title = findViewById(R.id.title_ticket);
        details = findViewById(R.id.details_ticket);
        submit = findViewById(R.id.addTicket);
        // setupToolbar is given the toolbar title resource and returns the user session, whose
        // token and id are read once.
        serviceInfo = AppUtils.setupToolbar(this,R.string.Open_new_ticket,titleToolbar,this);
        userToken = serviceInfo.getToken();
        userId = serviceInfo.getUserId();

        backButton.setOnClickListener(new AddTicketHomeClickListener(this));

        // The submit listener receives this activity, so it can reach the inputs, the setters and
        // sendTicket through the static members.
        submit.setOnClickListener(new AddTicketClickListener(this));

    }

    public static String setTitleValue(AddTicket ticket, String value) {
        ticket.titleValue = value;
        return value;
    }

    public static String setDetailsValue(AddTicket ticket, String value) {
        ticket.detailsValue = value;
        return value;
    }

    public static DialogHelper setLoadingDialog(AddTicket ticket, DialogHelper dialog) {
        ticket.loadingDialog = dialog;
        return dialog;
    }
}
