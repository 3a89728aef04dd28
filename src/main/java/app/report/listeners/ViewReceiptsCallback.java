/*
 * Handles the Retrofit reply for the receipts request on the ViewReceipts screen, and dismisses
 * the loading dialog on every path. A successful reply with a body shows a no-receipt toast when
 * the list is empty. Otherwise the list is stored on the screen, wrapped in a new ReceiptsAdapter
 * and attached to the vertical receipts list. An unsuccessful reply or missing body shows a
 * try-again toast, and failures pick a toast by exception type.
 */
package app.report.listeners;

import com.android.volley.ServerError;
import common.util.AppUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.mazaya.Activities.SystemService.Reports.ViewReceipts;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import app.adapters.ReceiptsAdapter;
import app.model.receipt.Receipt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewReceiptsCallback implements Callback<ArrayList<Receipt>> {

    public final ViewReceipts receipts;

    public ViewReceiptsCallback(ViewReceipts receipts) {
        this.receipts = receipts;
    }

    @Override
    public void onResponse(Call<ArrayList<Receipt>> call, Response<ArrayList<Receipt>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Here the dismiss sits inside each branch rather than before the check, and both
            // branches still close the dialog.
            ViewReceipts.getLoadingDialog(receipts).progressDialogBox.dismiss();
            // An empty list changes neither the stored receipts nor the list view.
            if (response.body().size() == 0) {
                AppUtils.showToast(receipts, R.string.noReceipt, receipts, 0);
            } else {
                // The body is stored first and the adapter is built from the stored list, so the
                // adapter and the screen refer to the same list.
                ViewReceipts.setReceipts(receipts, response.body());
                ViewReceipts.setAdapter(receipts, new ReceiptsAdapter(receipts, ViewReceipts.getReceipts(receipts)));
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(receipts, LinearLayoutManager.VERTICAL, false);
                ViewReceipts.getReceiptsList(receipts).setLayoutManager(mLayoutManager);
                ViewReceipts.getReceiptsList(receipts).setItemAnimator(new DefaultItemAnimator());
                ViewReceipts.getReceiptsList(receipts).setAdapter(ViewReceipts.getAdapter(receipts));
            }
        } else {
            ViewReceipts.getLoadingDialog(receipts).progressDialogBox.dismiss();
            AppUtils.showToast(receipts, R.string.pleaseTryagain, receipts, 1);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<Receipt>> call, Throwable t) {
        ViewReceipts.getLoadingDialog(receipts).progressDialogBox.dismiss();
        // A timeout maps to not-connected, ServerError to err_try, and any other throwable to
        // try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(receipts, R.string.notConnect, receipts, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(receipts, R.string.err_try, receipts, 1);
        } else {
            AppUtils.showToast(receipts, R.string.try_again, receipts, 1);
        }
    }
}
