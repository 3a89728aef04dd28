/*
 * Returns from the ReturnedReportsResults screen to Home2 when the bound view is clicked.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.ReturnedReportsResults;

public class ReturnedReportsResultsHomeListener implements View.OnClickListener {

    public final ReturnedReportsResults results;

    public ReturnedReportsResultsHomeListener(ReturnedReportsResults results) {
        this.results = results;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(results, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the task before Home2 starts, so Home2 is its root and
        // Back cannot return to the results or report screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        results.startActivity(intent);
    }
}
