/*
 * Collects the details of a new agent center from a form, with a language choice, and sends them
 * to the server's createAgent call. onCreate binds the views and fills the language spinner. It
 * reads the stored token and user id from the "userinfo" preferences and the "typeOp" extra from
 * the starting intent, then hands the back and submit buttons to listener objects that receive
 * this activity. The public fields are the shared state: readFields copies the form into the
 * string fields and sets the inSystem flag, and submit sends those fields as they stand, so
 * readFields must run before submit for the request to carry the current form. The response goes
 * to CreateNewCenterCallback.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.seller.ui.handlers.CreateNewCenterCallback;
import app.seller.ui.handlers.CreateNewCenterExitClickListener;
import app.seller.ui.handlers.CreateNewCenterSubmitClickListener;
import app.network.ApiClient;
import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class CreateNewCenter extends BaseActivity {

    /**
     * Form inputs read by readFields; they are public so the listener and callback classes given
     * this activity can reach them.
     */
    public EditText AgentNameEd, AgentPasswordEd, AgentFullNameEd, AgentMobileEd
            , AgentEmailEd, AgentCenterNameEd, Agent_NationalIdNumberEd, cityEd, govEd, villageEd;
    public TextView TitleTV;
    public LinearLayout backll;
    public Spinner langSpinner;
    /**
     * Values sent by submit. They hold whatever readFields last copied; id and Token hold the
     * preference values until readFields clears them.
     */
    public String AgentName, Password, Fullname, Mobile, Email, CenterName, NationalIdNumber
            , Lang, Token, id, city, gov, village;
    public boolean inSystem;

    public Button AddAgentBn;

    public DialogHelper dialogHelper;
    public String typeOp = "";

    public String EmailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_center);

        TitleTV = findViewById(R.id.titleToolbar);
        backll = (LinearLayout) findViewById(R.id.back);
        AgentNameEd = findViewById(R.id.Agent_Name);
        AgentPasswordEd = findViewById(R.id.Agent_Password);
        AgentCenterNameEd = findViewById(R.id.Agent_center_Name);
        AgentFullNameEd = findViewById(R.id.Agent_full_Name);
        AgentEmailEd = findViewById(R.id.Agent_Email);
        AgentMobileEd = findViewById(R.id.Agent_Mobile);
        Agent_NationalIdNumberEd = findViewById(R.id.Agent_NationalIdNumber);
        cityEd = findViewById(R.id.city);
        govEd = findViewById(R.id.gov);
        villageEd = findViewById(R.id.village);

        AddAgentBn = findViewById(R.id.Add_Agent_Button);
        langSpinner = (Spinner) findViewById(R.id.lang_Spinner);
        // readFields matches these two entries by their exact text, so renaming one here means
        // changing the comparison there as well.
        ArrayList<String> langList = new ArrayList<String>();
        langList.add("English");
        langList.add("Arabic");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, langList);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        langSpinner.setAdapter(dataAdapter);


        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        // An empty string comes back when no token is stored; id below falls back to "x" instead.
        Token = sharedPreferences.getString("usertoken", "");

        SharedPreferences prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        id = prefs.getString("userid", "x");


        Intent intent = getIntent();
        // typeOp selects the mode: "outSystem" means the stored id and token are not sent, and any
        // other value keeps them; readFields compares the value again.
        typeOp = intent.getStringExtra("typeOp");

        if (typeOp.equals("outSystem")) {
            AppUtils.setTextResource(this, R.string.add_agent, TitleTV);
        } else {
            AppUtils.setTextResource(this, R.string.add_agent, TitleTV);

        }

        // Both listeners keep a reference to this activity and work through its public fields and
        // methods.
        backll.setOnClickListener(new CreateNewCenterExitClickListener(this));
        AddAgentBn.setOnClickListener(new CreateNewCenterSubmitClickListener(this));

    }


    /**
     * Copies every form field into its string field and maps the spinner text to a language code,
     * so "English" gives "en" and "Arabic" gives "ar". In "outSystem" mode it blanks id and Token
     * and sets inSystem false; otherwise inSystem is true and the preference values stay.
     */
    public void readFields() {
        AgentName = AgentNameEd.getText().toString();
        Password = AgentPasswordEd.getText().toString();

        CenterName = AgentCenterNameEd.getText().toString();
        Fullname = AgentFullNameEd.getText().toString();
        Email = AgentEmailEd.getText().toString();
        Mobile = AgentMobileEd.getText().toString();
        NationalIdNumber = Agent_NationalIdNumberEd.getText().toString();
        city = cityEd.getText().toString();
        gov = govEd.getText().toString();
        village = villageEd.getText().toString();



        // The adapter holds only the two entries from onCreate, so there is always a selected item
        // and one of the two branches below matches.
        String selectedLang = langSpinner.getSelectedItem().toString();

        if (selectedLang.equals("English")) {
            Lang = "en";
        } else if (selectedLang.equals("Arabic"))
            Lang = "ar";

        if (!typeOp.equals("outSystem")) //call from inSystem operation
            inSystem = true;
        else {
            // These fields are overwritten in place, so the values read from preferences are gone
            // for the rest of this activity's life.
            id = "";
            Token = "";
            inSystem = false;
        }


    }

    /**
     * Enqueues createAgent asynchronously on a service built from the shared ApiClient. Most
     * arguments are Strings, so their order must follow the service method's parameter order; a
     * swap would still compile.
     */
    public final void submit() {
        ApiClient.getInstance().buildService()
                .createAgent(
                        AgentName,
                        Password,
                        CenterName,
                        Fullname,
                        Email,
                        Mobile,
                        NationalIdNumber,
                        Lang,
                        id,
                        Token,
                        inSystem,
                        city,
                        gov,
                        village

                ).enqueue(new CreateNewCenterCallback(CreateNewCenter.this));
    }
}
