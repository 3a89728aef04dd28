/*
 * Handles the Retrofit reply for the returned-reports request on the ReturnedReportsResults
 * screen. The loading dialog is dismissed first, whatever the outcome. A successful reply with a
 * body either shows a no-report toast for an empty list, or builds an adapter and attaches it to
 * the screen's vertical list. A failed status or missing body shows a try-again toast, and
 * transport failures pick their toast by exception type.
 */
package app.report.listeners;

import com.android.volley.ServerError;
import common.util.AppUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.mazaya.Activities.SystemService.Reports.ReturnedReportsResults;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import app.adapters.ReturnedReportsAdapter;
import app.model.report.ReturnedReport;
import app.model.report.ReturnedReportsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnedReportsResultsCallback implements Callback<ReturnedReportsResponse> {

    public final ReturnedReportsResults results;

    public ReturnedReportsResultsCallback(ReturnedReportsResults results) {
        this.results = results;
    }

    @Override
    public void onResponse(Call<ReturnedReportsResponse> call, Response<ReturnedReportsResponse> response) {
        // Dismissing before any branch means the dialog closes on success, empty result and error
        // alike.
        ReturnedReportsResults.getLoadingDialog(results).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            List<ReturnedReport> reports = response.body().getReports();

            // An empty list leaves the list view untouched, so it keeps any adapter it already
            // had.
            if (reports.size() == 0) {
                AppUtils.showToast(results, R.string.no_report, results, 1);
            } else {
                // The adapter is stored on the screen and then read back for setAdapter, so the
                // screen's field and the list hold one instance.
                ReturnedReportsResults.setAdapter(results, new ReturnedReportsAdapter((ArrayList<ReturnedReport>) reports, results));
                // Layout manager, animator and adapter are set afresh on each non-empty reply.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(results, LinearLayoutManager.VERTICAL, false);
                ReturnedReportsResults.getReportsList(results).setLayoutManager(mLayoutManager);
                ReturnedReportsResults.getReportsList(results).setItemAnimator(new DefaultItemAnimator());
                ReturnedReportsResults.getReportsList(results).setAdapter(ReturnedReportsResults.getAdapter(results));
            }
        } else {
            AppUtils.showToast(results, R.string.pleaseTryagain, results, 1);
        }
    }

    @Override
    public void onFailure(Call<ReturnedReportsResponse> call, Throwable t) {
        ReturnedReportsResults.getLoadingDialog(results).progressDialogBox.dismiss();
        // A timeout maps to the not-connected message, ServerError to err_try, and any other
        // throwable to the general try-again message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(results, R.string.notConnect, results, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(results, R.string.err_try, results, 1);
        } else {
            AppUtils.showToast(results, R.string.try_again, results, 1);
        }
    }
}
