/*
 * Click handler for the view_receipts row in ReportsFragment; it starts the receipts viewer with
 * no extras or flags, from the fragment's host activity.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.ViewReceipts;

public class ViewReceiptsClickListener implements View.OnClickListener {
    public final ReportsFragment fragment;

    public ViewReceiptsClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ViewReceipts.class);
        fragment.startActivity(intent);
    }
}
