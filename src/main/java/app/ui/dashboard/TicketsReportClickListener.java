package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.Tickets;

/**
 * Opens the tickets report from ReportsFragment, using the fragment's getActivity() as the context
 * for the intent.
 */
public class TicketsReportClickListener implements View.OnClickListener {
    public final ReportsFragment fragment;

    public TicketsReportClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), Tickets.class);
        fragment.startActivity(intent);
    }
}
