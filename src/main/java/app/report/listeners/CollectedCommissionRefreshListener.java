/*
 * Reloads the commission report on click: it shows the screen's progress indicator, then starts
 * the commission request again.
 */
package app.report.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.CollectedCommission;

public class CollectedCommissionRefreshListener implements View.OnClickListener {

    public final CollectedCommission commission;

    public CollectedCommissionRefreshListener(CollectedCommission commission) {
        this.commission = commission;
    }

    @Override
    public void onClick(View v) {
        // Progress is shown first so that it is already visible while the request runs.
        CollectedCommission.getRequestHelper(commission).showProgress(false);
        CollectedCommission.invokeRequestCommission(commission);
    }
}
