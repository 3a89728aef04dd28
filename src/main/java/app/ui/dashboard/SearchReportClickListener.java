/*
 * Click handler for the search row in ReportsFragment; it starts the report search activity from
 * the fragment's host activity, adding no extras or flags.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.Search;

public class SearchReportClickListener implements View.OnClickListener {
    public final ReportsFragment fragment;
    public SearchReportClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), Search.class);
        fragment.startActivity(intent);
    }
}
