/*
 * Loads the bank list for the UploadReceipt screen and fills the bank spinner. Both outcomes
 * dismiss the screen's progress dialog. On a usable reply the full BankInfo list is kept in
 * banksList and the bank names in banks, in the same order. UploadReceiptSpinnerListener relies on
 * that order to map a selected row back to its bank. Failures show a toast chosen by exception
 * type.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import app.model.EnquiryAdapter;
import app.model.bank.BankInfo;

import com.drarevel.mazaya.Activities.SystemService.SellerService.UploadReceipt;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadReceiptListCallback implements Callback<List<BankInfo>> {
    public final UploadReceipt uploadReceipt;

    public UploadReceiptListCallback(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onFailure(Call<List<BankInfo>> call, Throwable t) {

        uploadReceipt.dialogHelper.progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(uploadReceipt,R.string.notConnect, uploadReceipt,1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(uploadReceipt,R.string.err_try, uploadReceipt,1);
        } else {
            AppUtils.showToast(uploadReceipt,R.string.try_again, uploadReceipt,1);
        }
    }

    @Override
    public void onResponse(Call<List<BankInfo>> call, Response<List<BankInfo>> response) {

        uploadReceipt.dialogHelper.progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            uploadReceipt.banksList = response.body();
            // A new names list is built on each load, so a repeated load replaces the old entries
            // instead of appending to them.
            uploadReceipt.banks = new ArrayList<String>();
            // Index i of banks matches index i of banksList. An empty reply yields an empty
            // spinner.
            for (int i = 0; i < uploadReceipt.banksList.size(); i++) {
                uploadReceipt.banks.add(response.body().get(i).getBankName());
            }
            EnquiryAdapter adapter = new EnquiryAdapter(uploadReceipt, uploadReceipt.banks);
            uploadReceipt.bankSpinner.setAdapter(adapter);

            uploadReceipt.dialogHelper.progressDialogBox.dismiss();
        } else {
            AppUtils.showToast(uploadReceipt,R.string.pleaseTryagain, uploadReceipt,1);
        }

    }
}
