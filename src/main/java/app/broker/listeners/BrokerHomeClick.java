package app.broker.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.Broker;

/**
 * Back button of the broker services screen: opens the home screen.
 */
public class BrokerHomeClick implements View.OnClickListener {
    public final Broker activity;

    public BrokerHomeClick(Broker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Broker is not finished, so Back from Home2 returns to it.
        activity.startActivity(new Intent(activity, Home2.class));
    }
}
