/*
 * Handles the server's answer to an internet bill payment started from InternetBillsPay, and reads
 * and writes that screen's state only through its static accessors. Every path first dismisses the
 * screen's progress dialog. A successful payment stores the operation number and then produces the
 * receipt: it prints directly or scans paired Bluetooth devices, depending on the stored user
 * code. A rejected key clears the session and sends the user back to login. Any other outcome
 * re-enables the pay button so the user can try again.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObsaDexPayCallback implements Callback<PaymentResponse> {

    public final InternetBillsPay activity;

    public ObsaDexPayCallback(InternetBillsPay activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // On every failure the pay button becomes clickable again so another attempt is possible.
        // The toast text depends only on the type of the throwable.
        InternetBillsPay.getPayButton(this.activity).setClickable(true);
        InternetBillsPay.getLoader(this.activity).progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(this.activity, R.string.notConnect,this.activity, Toast.LENGTH_LONG);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(this.activity, R.string.err_try,this.activity, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(this.activity, R.string.try_again,this.activity, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        InternetBillsPay.getLoader(this.activity).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String state = response.body().getStatus();
            String message = response.body().getMessage();
            // The pay button stays locked on success and on the session-end path, so the same
            // payment cannot be submitted twice from here; only the other branches unlock it. A
            // user code other than "wireless" or "bluetooth" skips the receipt step.
            if (state.equals("Success")) {
                InternetBillsPay.setOperationNumber(this.activity, response.body().getOperationNumber());
                Toast.makeText(this.activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                if (InternetBillsPay.getUserCode(this.activity).equals("wireless"))
                    this.activity.printAndFinish();
                else if (InternetBillsPay.getUserCode(this.activity).equals("bluetooth"))
                    this.activity.scanPairedDevices();
            } else if (state.equals("Error") && "Invalied SecretKey ".equals(message)) {
                InternetBillsPay.getSettings(this.activity).clearSession();
                Intent intent = new Intent(this.activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
            } else {
                InternetBillsPay.getPayButton(this.activity).setClickable(true);
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            InternetBillsPay.getPayButton(this.activity).setClickable(true);
            AppUtils.showToast(this.activity, R.string.pleaseTryagain,this.activity, Toast.LENGTH_LONG);
        }

    }

}
