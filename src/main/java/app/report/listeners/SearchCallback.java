/*
 * Handles the Retrofit reply for the Search screen's query, and the loading dialog is dismissed
 * first. A successful reply is split by its status string. "Success" with no items shows a
 * no-report toast. "Success" with items fills the results list, shows it and hides the card view.
 * Any other status is shown as a toast text itself. An unsuccessful reply or empty body shows a
 * try-again toast, and transport failures choose a toast by exception type.
 */
package app.report.listeners;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.mazaya.Activities.SystemService.Reports.Search;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.List;

import app.adapters.SearchResultsAdapter;
import app.model.report2.ReportItem;
import app.model.report2.SearchResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCallback implements Callback<SearchResponse> {

    public final Search search;

    public SearchCallback(Search search) {
        this.search = search;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        Search.getLoadingDialog(search).progressDialogBox.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            // parse response for success/error
            final String status = response.body().getResponse();

            // success
            if (status.equals("Success")) {
                // Only the exact, case-sensitive text "Success" reaches this point; every other
                // status goes to the toast below.
                final List<ReportItem> reports = response.body().getReport();

                if (reports.size() == 0) {
                    Search.getLoadingDialog(search).progressDialogBox.dismiss();
                    // The list stays hidden, because SearchClickListener set it to GONE before the
                    // request, so an empty result shows only this toast.
                    AppUtils.showToast(search, R.string.no_reprt_day, search, 0);
                } else {
                    // A new adapter is stored on the screen and read back, so each successful
                    // search replaces the previous results.
                    Search.setAdapter(search, new SearchResultsAdapter(search, reports));
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(search, LinearLayoutManager.VERTICAL, false);
                    Search.getReportsList(search).setLayoutManager(mLayoutManager);
                    Search.getReportsList(search).setItemAnimator(new DefaultItemAnimator());
                    Search.getReportsList(search).setAdapter(Search.getAdapter(search));
                    // Showing the list and hiding the card view reverses the GONE that was set on
                    // the list when the search started.
                    Search.getReportsList(search).setVisibility(View.VISIBLE);
                    Search.getCardView(search).setVisibility(View.GONE);
                }
            } else {
                // The status string that is not "Success" becomes the toast message unchanged.
                Toast.makeText(search, status, Toast.LENGTH_SHORT).show();
            }

        } else {
            AppUtils.showToast(search, R.string.pleaseTryagain, search, 0);
        }
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        Search.getLoadingDialog(search).progressDialogBox.dismiss();
        // A timeout maps to not-connected, ServerError to err_try, and anything else to try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(search, R.string.notConnect, search, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(search, R.string.err_try, search, 1);
        } else {
            AppUtils.showToast(search, R.string.try_again, search, 1);
        }
    }
}
