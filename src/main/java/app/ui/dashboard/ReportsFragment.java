/*
 * Builds the reports page from frg_reports and binds each of its eight rows to a click handler
 * that holds this fragment. Each handler opens one report activity, using the fragment's host
 * activity as context.
 */
package app.ui.dashboard;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.mazaya.R;

public class ReportsFragment extends Fragment {
    /**
     * Row views are null until onCreateView runs and are reassigned each time the view is
     * recreated.
     */
    public LinearLayout searchLayout;
    public LinearLayout reportsLayout;
    public LinearLayout viewReceiptsLayout;
    public LinearLayout ticketsLayout;
    public LinearLayout returnedReportsLayout;
    public LinearLayout collectedCommissionLayout;
    public LinearLayout dailyCreditLayout;
    public LinearLayout centerTransfersLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_reports, container, false);

        // Each id must exist in frg_reports; a missing one leaves its field null, and the matching
        // setOnClickListener call below throws NullPointerException.
        this.reportsLayout           = view.findViewById(R.id.reports);
        this.searchLayout            = view.findViewById(R.id.search);
        this.viewReceiptsLayout      = view.findViewById(R.id.view_receipts);
        this.ticketsLayout           = view.findViewById(R.id.showTicket);
        this.returnedReportsLayout   = view.findViewById(R.id.returnedReport);
        this.collectedCommissionLayout = view.findViewById(R.id.collected_commission);
        this.dailyCreditLayout       = view.findViewById(R.id.dailyCredit);
        this.centerTransfersLayout   = view.findViewById(R.id.centerTransfersReport);

        // Each row gets its own handler instance, and all of them share this fragment, so the
        // binding order has no effect.
        this.reportsLayout.setOnClickListener(new ProcessesReportClickListener(this));
        this.searchLayout.setOnClickListener(new SearchReportClickListener(this));
        this.viewReceiptsLayout.setOnClickListener(new ViewReceiptsClickListener(this));
        this.ticketsLayout.setOnClickListener(new TicketsReportClickListener(this));
        this.returnedReportsLayout.setOnClickListener(new ReturnedReportClickListener(this));
        this.dailyCreditLayout.setOnClickListener(new DailyCreditClickListener(this));
        this.collectedCommissionLayout.setOnClickListener(new CollectedCommissionClickListener(this));
        this.centerTransfersLayout.setOnClickListener(new CenterTransfersClickListener(this));

        // The view is returned unattached, because inflate was called with attachToRoot false; the
        // fragment manager adds it to the container.
        return view;
    }
}
