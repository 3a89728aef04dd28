/*
 * A form for adding an agent service, with a name field, a description field, a submit button and
 * a back area. onCreate gets a UserPrefs from setupToolbar and copies its token and user id into
 * fields once. submitService sends the id, the token and the two fields' current text through
 * addAgentServices, with a callback that holds this activity. Outside code triggers it through
 * sendService and supplies the loading dialog through setLoadingDialog.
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
import app.seller.ui.handlers.AddServiceCallback;
import app.seller.ui.handlers.AddServiceClickListener;
import app.seller.ui.handlers.AddServiceHomeClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class AddService extends BaseActivity {

    public LinearLayout backButton;
    public TextView titleToolbar;
    public Button submit;
    public EditText serviceName;
    public EditText serviceDes;
    public UserPrefs serviceInfo;
    public String userToken;
    /**
     * Not created in this class; it stays null until setLoadingDialog stores one.
     */
    public DialogHelper loadingDialog;
    public String userId;

    public static EditText getServiceName(AddService service) {
        return service.serviceName;
    }

    public static EditText getServiceDes(AddService service) {
        return service.serviceDes;
    }

    public static DialogHelper getLoadingDialog(AddService service) {
        return service.loadingDialog;
    }

    public static void sendService(AddService service) {
        service.submitService();
    }

    public static UserPrefs getServiceInfo(AddService service) {
        return service.serviceInfo;
    }

    /**
     * Text is read from the EditTexts at call time, so the request carries whatever is typed when
     * it is sent, empty strings included.
     */
    public final void submitService() {
        ApiClient.getInstance().buildService().addAgentServices(userId,userToken,serviceName.getText().toString(),serviceDes.getText().toString())
                .enqueue(new AddServiceCallback(this));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);

        titleToolbar = (TextView) findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        serviceName = findViewById(R.id.serviceName);
        serviceDes = findViewById(R.id.serviceDes);
        submit = findViewById(R.id.addService);
        serviceInfo = AppUtils.setupToolbar(this,R.string.addService,titleToolbar,this);
        // Token and id are copied here once; later changes inside the UserPrefs object are not
        // seen by submitService.
        userToken = serviceInfo.getToken();
        userId = serviceInfo.getUserId();

        submit.setOnClickListener(new AddServiceClickListener(this));

        backButton.setOnClickListener(new AddServiceHomeClickListener(this));

    }

    public static DialogHelper setLoadingDialog(AddService service, DialogHelper dialog) {
        service.loadingDialog = dialog;
        return dialog;
    }
}
