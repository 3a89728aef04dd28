/*
 * Returns from the ViewReceipts screen to Home2 when the bound view is clicked.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.ViewReceipts;

public class ViewReceiptsHomeListener implements View.OnClickListener {

    public final ViewReceipts receipts;

    public ViewReceiptsHomeListener(ViewReceipts receipts) {
        this.receipts = receipts;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(receipts, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the current task before Home2 starts, so Back cannot
        // return to the receipts screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        receipts.startActivity(intent);
    }
}
