/*
 * Receives the detail reply for one report on the ProcessesReportsResults screen and either prints
 * it or shows it in a dialog. The mode given at construction picks the outcome: 0 prints, and any
 * other value opens the details dialog. Before either, the report is applied to the screen
 * together with the title, so printing and the dialog both work from the same applied data.
 */
package app.report.listeners;

import com.android.volley.ServerError;
import android.widget.Toast;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReportsResults;
import com.drarevel.mazaya.R;
import app.model.invoice.reprint.ReprintReport;
import app.model.invoice.reprint.ReprintResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessesReportsDetailCallback implements Callback<ReprintResponse> {
	public final int mode;
	/**
	 * Title passed along with the report to applyReport.
	 */
	public final String title;
	public final ProcessesReportsResults results;

	public ProcessesReportsDetailCallback (ProcessesReportsResults results, String title, int mode) {
		this.results = results;
		this.title = title;
		this.mode = mode;
	}

	@Override public void onFailure (Call<ReprintResponse> call, Throwable t) {
		ProcessesReportsResults.getLoadingDialog (results).progressDialogBox.dismiss ();

		// Same failure mapping as the other report callbacks: timeout, Volley ServerError, then
		// anything else.
		if (t instanceof SocketTimeoutException) {
			AppUtils.showToast (results, R.string.notConnect, results, Toast.LENGTH_LONG);
		} else if (t instanceof ServerError) {
			AppUtils.showToast (results, R.string.err_try, results, Toast.LENGTH_LONG);
		} else {
			AppUtils.showToast (results, R.string.try_again, results, Toast.LENGTH_LONG);
		}
	}

	@Override public void onResponse (Call<ReprintResponse> call, Response<ReprintResponse> response) {
		ProcessesReportsResults.getLoadingDialog (results).progressDialogBox.dismiss ();

		if (response.isSuccessful () && response.body () != null) {
			String myResponse = response.body ().getResponse ();

			if (myResponse.equals ("Success")) {
				ReprintReport report = response.body ().getReport ();

				ProcessesReportsResults.applyReport (results,report,title);

				if (mode == 0) {
					ProcessesReportsResults.printReport (results);
				} else {
					ProcessesReportsResults.triggerDetailsDialog (results);
				}
			} else {
				// Any text other than an exact "Success" is shown to the user as the raw response
				// text.
				Toast.makeText (results, myResponse, Toast.LENGTH_SHORT).show ();
			}
		} else {
			AppUtils.showToast (results, R.string.pleaseTryagain, results, Toast.LENGTH_LONG);
		}
	}
}
