/*
 * Returns from the CollectedCommission screen to Home2 when the bound view is clicked.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.CollectedCommission;

public class CollectedCommissionHomeListener implements View.OnClickListener {

    public final CollectedCommission commission;

    public CollectedCommissionHomeListener(CollectedCommission commission) {
        this.commission = commission;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(commission, Home2.class);
        // CLEAR_TASK together with NEW_TASK empties the current task first, so Home2 becomes its
        // root and Back cannot return to the report screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        commission.startActivity(intent);
    }
}
