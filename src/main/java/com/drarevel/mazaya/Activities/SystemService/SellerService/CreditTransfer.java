/*
 * Moves credit from the signed-in user to an agent center through steps run by listener and
 * callback classes that receive this activity. onCreate binds the views, takes the token and user
 * id from the UserPrefs returned by AppUtils.setupToolbar, keeps one ApiService and wires the
 * back, pay and confirm buttons. loadAgentInfo looks up agent details by agentNumber, checkCredit
 * queries credit for centerNumber, and submit sends the transfer with centerNumber, the note text
 * and centerId. None of these public fields is set here, so the handlers must fill them before
 * each call.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.seller.ui.handlers.CreditTransferCallback;
import app.seller.ui.handlers.CreditTransferCenterClickListener;
import app.seller.ui.handlers.CreditTransferHomeClickListener;
import app.seller.ui.handlers.CreditTransferStringCallback;
import app.seller.ui.handlers.CreditTransferSubmitClickListener;
import app.seller.ui.handlers.CreditTransferTransformCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.helpers.UserPrefs;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class CreditTransfer extends BaseActivity {

    public Button payBn, confirmBn;
    public TextView TitleTV;
    public LinearLayout backll;
    public EditText valueEd, agentCenterNum, noteEd;
    public TextView AgentNameTv, statusTransfer, enter;
    public LinearLayout layout_value;
    public String token, userId;
    public ProgressDialog progressDialog, submitDialog;

    public UserPrefs prefs;
    public ApiService apiService;
    /**
     * agentNumber feeds loadAgentInfo, centerNumber feeds checkCredit and submit, and centerId is
     * used only by submit.
     */
    public String centerNumber, centerId, agentNumber, agentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_transfer);

        valueEd = findViewById(R.id.value_agent);
        payBn = findViewById(R.id.pay_transfer);
        statusTransfer = findViewById(R.id.status_transfer);
        TitleTV = findViewById(R.id.titleToolbar);
        backll = (LinearLayout) findViewById(R.id.back);
        noteEd = (EditText) findViewById(R.id.notes_agent);
        AgentNameTv = (TextView) findViewById(R.id.agentName);
        agentCenterNum = (EditText) findViewById(R.id.centerNum);
        confirmBn = (Button) findViewById(R.id.confirm);
        enter = (TextView) findViewById(R.id.enter);
        layout_value = (LinearLayout) findViewById(R.id.layoutValue);


        // loadAgentInfo and checkCredit reuse this instance; submit builds its own service.
        apiService = ApiClient.getInstance().buildService();
        prefs = AppUtils.setupToolbar(CreditTransfer.this, R.string.Credit_transfer, TitleTV, CreditTransfer.this);
        token = prefs.getToken();
        userId = prefs.getUserId();


        backll.setOnClickListener(new CreditTransferHomeClickListener(this));
        payBn.setOnClickListener(new CreditTransferSubmitClickListener(this));

        confirmBn.setOnClickListener(new CreditTransferCenterClickListener(this));


    }

    public final void submit() {
        // The center number and id each pass through AppUtils.concat with an empty suffix; the
        // note is read from its field when submit runs.
        ApiClient.getInstance().buildService()
                .transferCredit(userId, token, AppUtils.concat(new StringBuilder(), centerNumber, ""), noteEd.getText().toString(), AppUtils.concat(new StringBuilder(), centerId, ""))
                .enqueue(new CreditTransferTransformCallback(this));
    }

    // looks up the agent for the entered number
    public void loadAgentInfo() {
        // The argument order here is number, token, user id, unlike checkCredit, which passes user
        // id, number, token.
        apiService.getAgentDetails(agentNumber, token, userId).enqueue(new CreditTransferCallback(this));
    }

    public void checkCredit() {
        apiService.getCredit(userId, centerNumber, token).enqueue(new CreditTransferStringCallback(this));
    }

}
