/*
 * Opens the RenewFlex screen from the Faka charge category screen and passes which service to
 * renew. It adds a ServiceName extra through AppUtils from the renewVodafone string resource, plus
 * a fixed ServiceID of "550".
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.FakaChargeCategory;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class OpenRenewFlexListener implements View.OnClickListener {
    public final FakaChargeCategory activity;

    public OpenRenewFlexListener(FakaChargeCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent addIntent = new Intent(activity, RenewFlex.class);
        AppUtils.putStringExtra(activity, R.string.renewVodafone, addIntent, "ServiceName");
        // The ID goes in as a String extra, not a number, so the receiving screen has to read it
        // as a string.
        addIntent.putExtra("ServiceID", "550");
        // Same CLEAR_TOP | CLEAR_TASK combination as the other navigation listeners.
        addIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(addIntent);
    }
}
