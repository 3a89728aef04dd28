/*
 * Submits payment for the bill chosen on the Masr Alhaya pay screen. After checking the network
 * and that a bill is selected, it copies the bill's amount, reference and payment date into the
 * activity and builds an extra-info string. It then disables the pay button, shows a fresh
 * progress dialog and calls invokeSendPaymentRequest last, so every copied field is already set
 * when that call runs.
 */
package app.insurance.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class MasrPaySubmitClickListener implements View.OnClickListener {
    public final PayMasrAlhayaInsurances activity;

    public MasrPaySubmitClickListener(PayMasrAlhayaInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Check selected bill
            if (PayMasrAlhayaInsurances.getSelectedBill(activity) == null)
                AppUtils.showToast(activity, R.string.chooseBill, activity, Toast.LENGTH_SHORT);
            else {
                // Copy the selected bill's details
                PayMasrAlhayaInsurances.setAmount(activity, PayMasrAlhayaInsurances.getSelectedBill(activity).getAmount());
                PayMasrAlhayaInsurances.setReference(activity, PayMasrAlhayaInsurances.getSelectedBill(activity).getReference());
                // The bill's payment date is stored as the invoice date, and the next line reads
                // it back, so this step must come first.
                PayMasrAlhayaInsurances.setInvoiceDate(activity, PayMasrAlhayaInsurances.getSelectedBill(activity).getPaymentDate());
                // Joins three labelled values with ';' between them and a trailing ';': the
                // customer name, the invoice date set above and the selected bill's number.
                PayMasrAlhayaInsurances.setExtraInfo(activity, AppUtils.newBuilder("الاسم:").append(PayMasrAlhayaInsurances.getCustomerName(activity)).append(";التاريخ: ").append(PayMasrAlhayaInsurances.getInvoiceDate(activity)).append(";رقم الوثيقة: ").append(PayMasrAlhayaInsurances.getSelectedBill(activity).getNumber()).append(";").toString());

                // The pay button is disabled before sending, so a repeated tap cannot submit the
                // same bill twice while the request runs.
                PayMasrAlhayaInsurances.getPayButton(activity).setClickable(false);
                PayMasrAlhayaInsurances.setProgress(activity,new DialogHelper(activity));
                PayMasrAlhayaInsurances.getProgress(activity).showProgress(false);
                PayMasrAlhayaInsurances.invokeSendPaymentRequest(activity);
            }
        } else
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, Toast.LENGTH_SHORT);
    }
}
