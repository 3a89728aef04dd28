/*
 * Click handler for the collected-commission row in ReportsFragment; it starts the
 * collected-commission report with no extras and no flags, so the report opens on top of the
 * current screen.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.CollectedCommission;

public class CollectedCommissionClickListener implements View.OnClickListener {
    public final ReportsFragment fragment;

    public CollectedCommissionClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent iCollectedCommission = new Intent(fragment.getActivity(), CollectedCommission.class);
        fragment.startActivity(iCollectedCommission);
    }
}
