/*
 * Returns from the Search screen to Home2 when the bound view is clicked.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.Search;

public class SearchHomeListener implements View.OnClickListener {

    public final Search search;

    public SearchHomeListener(Search search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(search, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the current task, so Home2 becomes its root and Back
        // cannot return to Search.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        search.startActivity(intent);
    }
}
