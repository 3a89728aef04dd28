/*
 * Starts a search from the Search screen's input, but only when online. The text is stored on the
 * screen first. Empty text only shows a fill-fields toast; otherwise the results list is hidden, a
 * fresh loading dialog is shown and the search begins. SearchCallback later dismisses that dialog.
 */
package app.report.listeners;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.Search;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;

public class SearchClickListener implements View.OnClickListener {

    public final Search search;

    public SearchClickListener(Search search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(search)) {
            // The text is stored untrimmed, so input made only of spaces counts as non-empty.
            Search.setSearchText(search, Search.getInput(search).getText().toString());

            if (Search.getSearchText(search).isEmpty()) {
                AppUtils.showToast(search, R.string.fill_all_f, search, 0);
            } else {
                Search.getReportsList(search).setVisibility(View.GONE);
                // A new DialogHelper is stored for each search, so the callback dismisses this
                // one.
                Search.setLoadingDialog(search, new DialogHelper(search));
                Search.getLoadingDialog(search).showProgress(false);
                Search.startSearch(search);
            }
        } else {
            AppUtils.showToast(search, R.string.notConnect_internet, search, 0);
        }
    }
}
