/*
 * Handles the reply to the receipt upload for the UploadReceipt screen, dismissing the progress
 * dialog first on every path. A status of saved or Saved shows a done toast and returns to Home2
 * as a fresh task. Any other outcome unlocks UploadBn, which UploadReceiptClickListener locked
 * before submitting, and shows a toast so the user can retry.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import app.model.bank.UploadReceipt2;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.UploadReceipt;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadReceiptSaveCallback implements Callback<UploadReceipt2> {
    public final UploadReceipt uploadReceipt;

    public UploadReceiptSaveCallback(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onFailure(Call<UploadReceipt2> call, Throwable t) {

        uploadReceipt.dialogHelper.progressDialogBox.dismiss();
        // Failures are sorted by exception type: a timeout as no connection, a Volley ServerError
        // as a server error, and anything else as a generic retry.
        uploadReceipt.UploadBn.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(uploadReceipt,R.string.notConnect, uploadReceipt,1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(uploadReceipt,R.string.err_try, uploadReceipt,1);
        } else {
            AppUtils.showToast(uploadReceipt,R.string.try_again, uploadReceipt,1);
        }
    }

    @Override
    public void onResponse(Call<UploadReceipt2> call, Response<UploadReceipt2> response) {

        uploadReceipt.dialogHelper.progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            String resultMes = response.body().getStatus();
            // Only those two casings count as success. The button stays locked here because the
            // screen is left.
            if (resultMes.equals("saved") || (resultMes.equals("Saved"))) {
                Toast.makeText(uploadReceipt, uploadReceipt.getResources().getString(R.string.doneUpload), Toast.LENGTH_SHORT).show();
                Intent mainActivity = new Intent(uploadReceipt, Home2.class);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                uploadReceipt.startActivity(mainActivity);
            } else {
                uploadReceipt.UploadBn.setClickable(true);
                // A rejected status is shown to the user as the server's own text rather than a
                // fixed string resource.
                Toast.makeText(uploadReceipt, resultMes, Toast.LENGTH_SHORT).show();
            }
        } else {
            uploadReceipt.UploadBn.setClickable(true);
            AppUtils.showToast(uploadReceipt,R.string.pleaseTryagain, uploadReceipt,1);
        }

    }
}
