/*
 * Click handler for the daily-credit row in ReportsFragment; it starts the daily-credit report
 * with no extras or flags, from the fragment's host activity.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.DailyCredit;

public class DailyCreditClickListener implements View.OnClickListener {
    public final ReportsFragment fragment;

    public DailyCreditClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), DailyCredit.class);
        fragment.startActivity(intent);
    }
}
