/*
 * Applies the daily-credit report reply to a DailyCredit screen. The progress dialog is dismissed
 * on every path. The response text decides the branch. On "Done", the report values fill the
 * result views and the input layouts are swapped for the result layout. On any other text, the
 * server's message is shown and the result button becomes clickable again.
 */
package app.report.listeners;

import com.android.volley.ServerError;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.SystemService.Reports.DailyCredit;
import com.drarevel.mazaya.R;
import credit.report.CreditReport;
import credit.report.ModelDailyCredit;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyCreditCallback implements Callback<ModelDailyCredit> {
	public final DailyCredit credit;

	public DailyCreditCallback (DailyCredit credit) {
		this.credit = credit;
	}

	/**
	 * Same mapping as the other report callbacks: a timeout gives the not-connected text, a Volley
	 * ServerError the error text, and anything else the generic retry text.
	 */
	@Override public void onFailure (Call<ModelDailyCredit> call, Throwable t) {
		DailyCredit.getRequestHelper (credit).progressDialogBox.dismiss ();
		DailyCredit.getShowResultButton (credit).setClickable (true);

		if (t instanceof SocketTimeoutException) {
			AppUtils.showToast (credit, R.string.notConnect, credit, Toast.LENGTH_LONG);
		} else if (t instanceof ServerError) {
			AppUtils.showToast (credit, R.string.err_try, credit, Toast.LENGTH_LONG);
		} else {
			AppUtils.showToast (credit, R.string.try_again, credit, Toast.LENGTH_LONG);
		}
	}

	@Override public void onResponse (Call<ModelDailyCredit> call, Response<ModelDailyCredit> response) {
		DailyCredit.getRequestHelper (credit).progressDialogBox.dismiss ();

		if (response.isSuccessful () && response.body () != null) {
			String myResponse = response.body ().getResponse ();
			String theMsg = response.body ().getMessage ();

			// This is an exact, case-sensitive match, so any other response text falls to the else
			// branch.
			if (myResponse.equals ("Done")) {

				CreditReport report = response.body().getReport();
				// Each report value is converted with String.valueOf before display, with no
				// formatting applied.
				String wConsumer = String.valueOf (report.getConsumer ());
				String wTheRedux = String.valueOf (report.getTheRedux ());
				String wAddedBalance = String.valueOf (report.getAddedBalance ());
				String wTransferFrom = String.valueOf (report.getTransferFrom ());
				String wTransferTo = String.valueOf (report.getTransferTo ());
				String wProfitReturn = String.valueOf (report.getProfitReturn ());


				// Values are not paired with views by matching names: the redux figure goes to the
				// retrieve view, transfer-from to the convert view, and transfer-to to the
				// transformer view.
				DailyCredit.getConsumerView (credit).setText (wConsumer);
				DailyCredit.getBalanceView (credit).setText (wAddedBalance);
				DailyCredit.getConvertView (credit).setText (wTransferFrom);
				DailyCredit.getRetrieveView (credit).setText (wTheRedux);
				DailyCredit.getProfitView (credit).setText (wProfitReturn);

				DailyCredit.getTransformerView (credit).setText (wTransferTo);

				// The period shown is the pair of strings stored by the start and end date
				// pickers, not dates taken from the reply.
				DailyCredit.getFromPeriodView (credit).setText (DailyCredit.getFromDate (credit));
				DailyCredit.getToPeriodView (credit).setText (DailyCredit.getToDate (credit));
				// Hiding the two input layouts and showing the daily layout replaces the period
				// entry with the results.
				DailyCredit.getLayoutDaily (credit).setVisibility (View.GONE);
				DailyCredit.getPeriodLayout (credit).setVisibility (View.GONE);
				DailyCredit.getDailyLayout (credit).setVisibility (View.VISIBLE);

			} else {
				// Shows the server's own message text rather than a string resource.
				Toast.makeText (credit, theMsg, Toast.LENGTH_LONG).show ();
				DailyCredit.getProgressBar (credit).setVisibility (View.GONE);
				DailyCredit.getShowResultButton (credit).setClickable (true);

			}
		} else {
			DailyCredit.getShowResultButton (credit).setClickable (true);
			AppUtils.showToast (credit, R.string.pleaseTryagain, credit, Toast.LENGTH_LONG);
		}
	}
}
