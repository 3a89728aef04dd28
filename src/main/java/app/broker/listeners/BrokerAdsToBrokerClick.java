/*
 * Starts the broker services screen and finishes the form.
 */
package app.broker.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.BrokerAdvertisements;

/**
 * Back button of the advertisement form: returns to the broker services screen.
 */
public class BrokerAdsToBrokerClick implements View.OnClickListener {
    public final BrokerAdvertisements activity;

    public BrokerAdsToBrokerClick(BrokerAdvertisements activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Broker.class));
        // Finishing removes the form from the back stack, so back on the broker screen does not
        // return to it.
        activity.finish();
    }
}
