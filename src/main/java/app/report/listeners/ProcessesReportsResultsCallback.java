/*
 * Fills the ProcessesReportsResults list from the agent-reports reply. The loading dialog is
 * dismissed on every path. A non-empty record list gets a new ReportPresenter, which is stored on
 * the screen, given the screen as its activity, and attached to the recycler view with a vertical
 * layout and default animations. An empty list, a failed status or a missing body only shows a
 * message.
 */
package app.report.listeners;

import com.android.volley.ServerError;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.ReportPresenter;
import common.util.AppUtils;
import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReportsResults;
import com.drarevel.mazaya.R;
import app.model.invoice.InvoiceRecord;
import app.model.invoice.AgentReportsResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessesReportsResultsCallback implements Callback<AgentReportsResponse> {
	public final ProcessesReportsResults results;

	public ProcessesReportsResultsCallback (ProcessesReportsResults results) {
		this.results = results;
	}

	@Override public void onFailure (Call<AgentReportsResponse> call, Throwable t) {
		ProcessesReportsResults.getLoadingDialog (results).progressDialogBox.dismiss ();

		// Same mapping as the other report callbacks: a timeout gives the not-connected text, a
		// Volley ServerError the error text, and anything else the generic retry text.
		if (t instanceof SocketTimeoutException) {
			AppUtils.showToast (results, R.string.notConnect, results, Toast.LENGTH_LONG);
		} else if (t instanceof ServerError) {
			AppUtils.showToast (results, R.string.err_try, results, Toast.LENGTH_LONG);
		} else {
			AppUtils.showToast (results, R.string.try_again, results, Toast.LENGTH_LONG);
		}
	}

	@Override public void onResponse (Call<AgentReportsResponse> call, Response<AgentReportsResponse> response) {
		ProcessesReportsResults.getLoadingDialog (results).progressDialogBox.dismiss ();

		if (response.isSuccessful () && response.body () != null) {
			ArrayList<InvoiceRecord> records = response.body ().getReport ();

			// An empty list leaves the recycler view as it was and only reports that there is
			// nothing to list.
			if (records.size () == 0) {
				AppUtils.showToast (results, R.string.no_report, results, Toast.LENGTH_LONG);
			} else {
				// Each reply builds a new presenter, replacing any earlier one stored on the
				// screen.
				ProcessesReportsResults.setPresenter (results, new ReportPresenter (records, results));
				ProcessesReportsResults.getPresenter (results).activity = results;
				// Vertical and not reversed, so records appear top to bottom in list order.
				LinearLayoutManager layManager = new LinearLayoutManager(results, LinearLayoutManager.VERTICAL, false);
				ProcessesReportsResults.getRecyclerView (results).setLayoutManager (layManager);
				ProcessesReportsResults.getRecyclerView (results).setItemAnimator (new DefaultItemAnimator ());
				ProcessesReportsResults.getRecyclerView (results).setAdapter (ProcessesReportsResults.getPresenter (results));
			}
		} else {
			AppUtils.showToast (results, R.string.pleaseTryagain, results, Toast.LENGTH_LONG);
		}
	}
}
