/*
 * Handles the server reply for the collected-commission report on one CollectedCommission screen,
 * updating its progress dialog, submit button, total view and scroll view. Both outcomes first
 * dismiss the progress dialog and make the submit button clickable again, so the user can resubmit
 * whatever happens. A non-empty record list is handed to the screen to total and is then scrolled
 * into view. An empty list or a failed reply only produces a message.
 */
package app.report.listeners;

import com.android.volley.ServerError;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.SystemService.Reports.CollectedCommission;
import com.drarevel.mazaya.R;
import app.model.invoice.InvoiceRecord;
import app.model.invoice.AgentReportsResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectedCommissionCallback implements Callback<AgentReportsResponse> {
	public final CollectedCommission commission;

	public CollectedCommissionCallback (CollectedCommission commission) {
		this.commission = commission;
	}

	/**
	 * Picks the message by failure type: a socket timeout shows the not-connected text, a Volley
	 * ServerError the error text, and anything else the generic retry text.
	 */
	@Override public void onFailure (Call<AgentReportsResponse> call, Throwable t) {
		CollectedCommission.getRequestHelper (commission).progressDialogBox.dismiss ();
		CollectedCommission.getSubmitButton (commission).setClickable (true);

		if (t instanceof SocketTimeoutException) {
			AppUtils.showToast (commission, R.string.notConnect, commission, Toast.LENGTH_LONG);
		} else if (t instanceof ServerError) {
			AppUtils.showToast (commission, R.string.err_try, commission, Toast.LENGTH_LONG);
		} else {
			AppUtils.showToast (commission, R.string.try_again, commission, Toast.LENGTH_LONG);
		}
	}

	@Override public void onResponse (Call<AgentReportsResponse> call, Response<AgentReportsResponse> response) {
		CollectedCommission.getRequestHelper (commission).progressDialogBox.dismiss ();
		CollectedCommission.getSubmitButton (commission).setClickable (true);

		// An HTTP error status and a missing body are treated alike and show the retry message.
		if (response.isSuccessful () && response.body () != null) {
			ArrayList<InvoiceRecord> invoiceRecords = response.body ().getReport ();

			if (invoiceRecords.size () != 0) {
				CollectedCommission.invokeCalculateTotal (commission, invoiceRecords);
				CollectedCommission.getRequestHelper (commission).scrollTo (CollectedCommission.getScrollView (commission));
				CollectedCommission.getRequestHelper (commission).progressDialogBox.dismiss ();
			} else {
				// An empty list means there is no commission in the range, so the message is both
				// toasted and written into the total view, which is then hidden.
				AppUtils.showToast (commission, R.string.not_commission, commission, Toast.LENGTH_LONG);
				AppUtils.setTextResource (commission, R.string.not_commission, CollectedCommission.getTotalView (commission));
				CollectedCommission.getTotalView (commission).setVisibility (View.GONE);
			}
		} else {
			AppUtils.showToast (commission, R.string.pleaseTryagain, commission, Toast.LENGTH_LONG);
		}
	}
}
