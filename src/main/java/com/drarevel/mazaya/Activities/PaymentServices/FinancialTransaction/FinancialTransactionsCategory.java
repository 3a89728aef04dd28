/*
 * Shows the financial-services menu, reveals only the entries the user is permitted to use, and
 * gives each entry its own click listener. The permissions come from a string set stored under
 * "arr_priviliage" in the "pref_privilage" preferences. In each item, the digits form the service
 * id that selects a layout, and the remaining characters must read exactly "true". Layouts not
 * made visible here keep whatever visibility the layout file gives them.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.AppUtils;

import app.payment.listeners.AmanMachineChargeListener;
import app.payment.listeners.ActiveOrangeMoneyClickListener;
import app.payment.listeners.FawryMachineChargeListener;
import app.payment.listeners.FinancialTransaction340Listener;
import app.payment.listeners.FinancialTransaction341Listener;
import app.payment.listeners.FinancialTransaction362Listener;
import app.payment.listeners.FinancialTransaction363Listener;
import app.payment.listeners.FinancialTransaction73Listener;
import app.payment.listeners.FinancialTransaction74Listener;
import app.payment.listeners.FinancialTransaction75Listener;
import app.payment.listeners.FinancialTransactionsCategoryClickListener;
import app.payment.listeners.HomeClickListener;
import app.payment.listeners.OneCardInquiryClickListener;
import app.payment.listeners.PayEgyptBankClickListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class FinancialTransactionsCategory extends BaseActivity {
    public LinearLayout orangeMoneyLayout;
    public LinearLayout vodafoneCashLayout;
    public LinearLayout etisalatCashLayout;
    public LinearLayout activeOrangeMoneyLayout;
    public LinearLayout payBankEgyptLayout;
    public LinearLayout oneCardLayout;
    public LinearLayout fawryLayout;
    public LinearLayout machineAmanLayout;
    public LinearLayout bTechLayout;
    public TextView titleText;

    public LinearLayout chargeMassaryLayout;
    public LinearLayout chargeMomknLayout;
    public LinearLayout chargeCashMasrLayout;
    public LinearLayout chargeKhatmatyLayout;
    public LinearLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_transactions_category);
        orangeMoneyLayout= findViewById(R.id.orange_mone);
        vodafoneCashLayout= findViewById(R.id.vodafone_cash);
        etisalatCashLayout= findViewById(R.id.etisalt_cash);
        activeOrangeMoneyLayout= findViewById(R.id.active_orangeMoney);
        payBankEgyptLayout= findViewById(R.id.payBankEgypt);
        oneCardLayout= findViewById(R.id.onecard);
        fawryLayout= findViewById(R.id.fawry);
        machineAmanLayout= findViewById(R.id.machineAman);
        bTechLayout= findViewById(R.id.bTech);
        titleText=findViewById(R.id.titleToolbar);

        chargeMassaryLayout= findViewById(R.id.chargeMassary);
        chargeMomknLayout= findViewById(R.id.chargeMomkn);
        chargeCashMasrLayout= findViewById(R.id.chargeCashMasr);
        chargeKhatmatyLayout= findViewById(R.id.chargeKhatmaty);


        backLayout=  findViewById(R.id.back);
        String key="arr_priviliage";
        // The set is null when nothing is stored; arr then stays empty and no entry is revealed.
        Set<String> set = AppUtils.getPreferences(this,R.string.Financial_transactions,titleText,"pref_privilage",MODE_PRIVATE).getStringSet(key, null);
        ArrayList<String> arr = new ArrayList<>();

        if(set != null){
            arr = new ArrayList<>(set);
        }

        String r = "";
        for (int i = 0; i < arr.size(); i++) {
            r = "";
            String k = arr.get(i);
            // keep only the non-digit characters, e.g. the "true"/"false" flag
            for (int j = 0; j < k.length(); j++) {
                // For an item "340true", r becomes "true" and id becomes "340", so the item
                // reveals chargeMomknLayout.
                if (!Character.isDigit(k.charAt(j))) {
                    r = r + k.charAt(j);
                }
            }
            // Every digit in the item is joined into the id, wherever it appears in the text.
            String id = arr.get(i).replaceAll("[^0-9]", "");

            // The full stored entries for ids 362 and 363 are logged under the tag "** aaa".
            if(id.equals("362"))
                Log.e("** aaa", arr.get(i));
            if(id.equals("363"))
                Log.e("** aaa", arr.get(i));

            // Each item can reveal at most one layout. A flag other than "true", or an id with no
            // branch, such as "80", leaves every layout unchanged. Duplicate items only repeat the
            // same reveal.
            if(id.equals("73") && r.equals("true")){
                orangeMoneyLayout.setVisibility(View.VISIBLE);

            }
            else if(id.equals("74") && r.equals("true")){
                vodafoneCashLayout.setVisibility(View.VISIBLE);

            }else if(id.equals("75") && r.equals("true")){
                etisalatCashLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("79") && r.equals("true")){
                payBankEgyptLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("77") && r.equals("true")){
                activeOrangeMoneyLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("164") && r.equals("true")){
                fawryLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("204") && r.equals("true")){
                machineAmanLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("236") && r.equals("true")){
                bTechLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("340") && r.equals("true")){
                chargeMomknLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("341") && r.equals("true")){
                chargeMassaryLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("362") && r.equals("true")){
                chargeKhatmatyLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("363") && r.equals("true")){
                chargeCashMasrLayout.setVisibility(View.VISIBLE);
            }
            else if(id.equals("27") && r.equals("true")){
                oneCardLayout.setVisibility(View.VISIBLE);
            }

        }

        // Listeners are attached to every entry whether it is visible or not; Android does not
        // deliver clicks to an invisible or gone view, so hidden entries cannot be opened.
        backLayout.setOnClickListener(new HomeClickListener(this));
        orangeMoneyLayout.setOnClickListener( new FinancialTransaction73Listener(this));
        vodafoneCashLayout.setOnClickListener(new FinancialTransaction74Listener(this));
        // The one-card entry gets its own inquiry listener, while the numbered services get
        // listeners named after their ids.
        oneCardLayout.setOnClickListener(new OneCardInquiryClickListener(this));
        etisalatCashLayout.setOnClickListener(new FinancialTransaction75Listener(this));
        activeOrangeMoneyLayout.setOnClickListener(new ActiveOrangeMoneyClickListener(this));
        payBankEgyptLayout.setOnClickListener(new PayEgyptBankClickListener(this));
        fawryLayout.setOnClickListener(new FawryMachineChargeListener(this));
        machineAmanLayout.setOnClickListener(new AmanMachineChargeListener(this));
        bTechLayout.setOnClickListener(new FinancialTransactionsCategoryClickListener(this));
        chargeMomknLayout.setOnClickListener(new FinancialTransaction340Listener(this));
        chargeMassaryLayout.setOnClickListener(new FinancialTransaction341Listener(this));
        chargeCashMasrLayout.setOnClickListener(new FinancialTransaction363Listener(this));
        chargeKhatmatyLayout.setOnClickListener(new FinancialTransaction362Listener(this));
    }


}
