/*
 * Opens BrokerAdvertisements with the ServiceID extra set to the text "23".
 */
package app.broker.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.BrokerAdvertisements;

/**
 * Opens the broker advertisement form for service 23.
 */
public class BrokerAdsService23Click implements View.OnClickListener {
    public final Broker activity;

    public BrokerAdsService23Click(Broker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BrokerAdvertisements.class);
        // The id is stored as a String, so the form must read it with getStringExtra. getIntExtra
        // would return its default.
        intent.putExtra("ServiceID", "23");
        activity.startActivity(intent);
    }
}
