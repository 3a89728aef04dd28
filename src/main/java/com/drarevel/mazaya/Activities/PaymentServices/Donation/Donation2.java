/*
 * Shows the donation service providers and hands the chosen one to Donation2Enquiry. onCreate
 * binds the views and reads the user token and id from the userinfo preferences. It then scans the
 * saved privilege set for service 183 and, when a network is available, asks the API for the
 * donation list, passing the activity to Donation2LoadCallback. onServiceClick is the adapter's
 * click hook and starts the enquiry screen with the provider's code and name as extras.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Donation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ServicesAdapter;
import app.network.ApiClient;
import app.payment.donation.listeners.Donation2HomeClickListener;
import app.payment.donation.listeners.Donation2LoadCallback;
import app.model.serviceprovider.ServiceProviderItem;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lists donation service providers and opens the enquiry screen for the one the user picks. The
 * static get and set helpers let the callback and listener classes read and write the fields.
 */
public  class Donation2 extends BaseActivity  implements ServicesAdapter.OnServiceClickListener{

    public RecyclerView donationRecycler;
    public TextView titleView;
    public LinearLayout backLayout, progressLayout;
    public ServicesAdapter presenter;
    public String userToken, userId;
    /**
     * Stays null until setItems is called; onCreate never assigns it.
     */
    public  List<ServiceProviderItem> items;

    public static List getItems(Donation2 donation) {
        return donation.items;
    }

    public static ServicesAdapter getPresenter(Donation2 donation) {
        return donation.presenter;
    }

    public static RecyclerView getDonationRecycler(Donation2 donation) {
        return donation.donationRecycler;
    }

    public static LinearLayout getProgressLayout(Donation2 donation) {
        return donation.progressLayout;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation2);

        donationRecycler=(RecyclerView)findViewById(R.id.recycleDonation2);
        titleView=(TextView)findViewById(R.id.titleToolbar);
        backLayout=(LinearLayout)findViewById(R.id.back);
        progressLayout=(LinearLayout)findViewById(R.id.linProgressDonation);
        SharedPreferences sp = AppUtils.getPreferences(this, R.string.donation2, titleView, "userinfo", 0);
        // The token defaults to an empty string when missing, while the user id read below
        // defaults to "x".
        userToken = sp.getString("usertoken", "");
        userId=getSharedPreferences("userinfo",MODE_PRIVATE).getString("userid","x");
        SharedPreferences sharePref = getSharedPreferences("pref_privilage", MODE_PRIVATE);
        Set<String> privilage = sharePref.getStringSet("arr_priviliage", null);

        // A missing privilege set leaves the list empty, so the loop below does nothing.
        ArrayList<String> itemsList = new ArrayList();
        if (privilage != null) {
            itemsList = new ArrayList(privilage);
        }
        // Each privilege entry mixes the service id (digits) with its flag (the other characters)
        for (int i = 0; i < itemsList.size(); i++) {
            // Worked case: entry "183true" gives reverse "true" from its non-digits and "183" from
            // the replaceAll below. Characters keep their order within each group, so "true183"
            // gives the same pair.
            String tmp = itemsList.get(i);
            String reverse = "";
            for (int j = 0; j < tmp.length(); j++) {
                if (!Character.isDigit(tmp.charAt(j))) {
                    reverse = AppUtils.appendCharAt(tmp, j, AppUtils.newBuilder(reverse));
                }
            }
            // Only an entry whose digits are exactly 183 and whose other characters are exactly
            // "true" enters this branch. 183 is the same id Donation2Enquiry sends as
            // donationServiceId. The branch shows the recycler and progress views and a long toast
            // with the notAvaliable string; all other entries are ignored.
            if (itemsList.get(i).replaceAll("[^0-9]", "").equals("183") && reverse.equals("true")) {
                donationRecycler.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                Toast.makeText(this, getResources().getString(R.string.notAvaliable), Toast.LENGTH_LONG).show();


            }
        }
        // With no network the list request is never sent and only a toast is shown; the back
        // listener below is still attached.
        if (AppUtils.isNetworkAvailable(this))
        ApiClient.getInstance()
                .buildService()
                .getDonationsList(userToken,userId)
                .enqueue(new Donation2LoadCallback(this));
        else
            AppUtils.showToast(this,R.string.notConnect_internet,this,0);
        backLayout.setOnClickListener(new Donation2HomeClickListener(this));

    }

    /**
     * Stores and returns the same value, so a caller can assign and use it in one expression;
     * setPresenter follows the same pattern.
     */
    public static List setItems(Donation2 donation, List items) {
        donation.items = items;
        return items;
    }

    @Override
    public void onServiceClick(String serviceCode, String serviceName) {
        // The extra keys must match the ones Donation2Enquiry.onCreate reads: ServiceProviderID
        // and ServiceProviderName.
        Intent intent=new Intent(Donation2.this,Donation2Enquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ServiceProviderID",serviceCode);
        intent.putExtra("ServiceProviderName",serviceName);
        startActivity(intent);
    }

    public static ServicesAdapter setPresenter(Donation2 donation, ServicesAdapter presenter) {
        donation.presenter = presenter;
        return presenter;
    }
}
