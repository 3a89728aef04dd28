/*
 * Handles the Retrofit reply to the center-transfers report request on CenterTransfersReport.
 * Every outcome first hides the screen's progress layout. A 2xx reply with a body whose response
 * field is "Success" hands its report list to CenterTransfersReport.displayReports, or shows a
 * short Arabic toast when the list is empty. A body with any other response value changes nothing
 * further. HTTP errors and empty bodies show a retry toast.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfersReport;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.List;

import transfers.model.CenterTransfersModel;
import transfers.model.ReportItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CenterTransfersReportCallback implements Callback<CenterTransfersModel> {
    public final CenterTransfersReport screen;

    public CenterTransfersReportCallback(CenterTransfersReport screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<CenterTransfersModel> call, Throwable t) {
        // The progress layout is hidden before branching, so the spinner is cleared on timeouts
        // and other errors too.
        CenterTransfersReport.getProgressLayout(screen).setVisibility(View.GONE);

        // Timeouts, ServerError failures and anything else each map to their own message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(screen, R.string.notConnect, screen, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(screen, R.string.err_try, screen, 1);
        } else {
            AppUtils.showToast(screen, R.string.try_again, screen, 1);
        }
    }

    @Override
    public void onResponse(Call<CenterTransfersModel> call, Response<CenterTransfersModel> response) {
        CenterTransfersReport.getProgressLayout(screen).setVisibility(View.GONE);

        // if request is success and body isn't empty
        if (response.isSuccessful() && response.body() != null) {
            String success = "Success";

            // getResponse() must not be null because equals is called on it. Any value other than
            // "Success" leaves the screen showing only the hidden progress layout.
            if (response.body().getResponse().equals(success)) {
                List<ReportItem> reports = response.body().getReport();
                // getReport() must return a list, not null. An empty list gets the toast instead
                // of a call to displayReports.
                if (reports.size() == 0) {
                    Toast.makeText(screen, "لا يوجد تحويلات", Toast.LENGTH_SHORT).show();
                } else {
                    CenterTransfersReport.displayReports(screen, reports);
                }
            }
        } else { //if response is not successfull

            AppUtils.showToast(screen, R.string.pleaseTryagain, screen, 1);

        }

    }
}
