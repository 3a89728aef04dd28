/*
 * Handles the package list request for the Gigat enquiry screen and, on success, reveals the
 * charge-type step. Both callbacks first dismiss the second progress dialog, which
 * EnquirySubmitListener opens. A Success response replaces resultList with the returned packages
 * and rebuilds chargeTypeList from their names in the same order. It binds that list to the type
 * spinner through a new EnquiryAdapter, hides the fetch button, and shows the type view and the
 * submit button. Failures and non-Success statuses show a toast.
 */
package app.payment.gigat.listeners;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import com.android.volley.ServerError;
import app.model.EnquiryAdapter;

import app.model.packages.PackagesResponse;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatEnquiry;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryFetchCallback implements Callback<PackagesResponse> {

    private final AddGigatEnquiry enquiry;

    public EnquiryFetchCallback(AddGigatEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<PackagesResponse> call, Throwable t) {
        // Failure causes map to the timeout, server-error and generic retry strings, as in the
        // other callbacks here.
        enquiry.getSecondHelper().progressDialogBox.dismiss();
        // not reach server
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(enquiry,R.string.notConnect,enquiry,1);
        }
        else if (t instanceof ServerError) {
            AppUtils.showToast(enquiry,R.string.err_try,enquiry,1);
        }
        else {
            AppUtils.showToast(enquiry,R.string.try_again,enquiry,1);
        }
    }

    @Override
    public void onResponse(Call<PackagesResponse> call, Response<PackagesResponse> response) {
        enquiry.getSecondHelper().progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {    //response coming back from server
            String status, message;
            status = response.body().getResponse();
            message = response.body().getMessage();
            if (status.equals("Success")) {
                // A fresh list is built each time, so each name sits at the same index as its
                // package in resultList; EnquiryConfirmListener relies on this to look up the
                // selected charge code.
                enquiry.setChargeTypeList(new ArrayList<String>());
                enquiry.setResultList(response.body().getPackages());
                // For example, packages named A, B and C put A, B and C at spinner positions 0, 1
                // and 2.
                for (int i = 0; i < enquiry.getResultList().size(); i++) {
                    enquiry.getChargeTypeList().add(enquiry.getResultList().get(i).getName());
                }
                enquiry.setGovAdapter(new EnquiryAdapter(enquiry, enquiry.getChargeTypeList()));
                enquiry.getTypeSpinner().setAdapter(enquiry.getGovAdapter());
                enquiry.getPhoneInput().setClickable(false);
                enquiry.getGovSpinner().setClickable(false);
                //show the spinner
                enquiry.getTypeSpinner().setVisibility(View.VISIBLE);
                enquiry.getSubmitButton().setVisibility(View.VISIBLE);
                enquiry.getChargeTypeButton().setVisibility(View.GONE);
                enquiry.getTypeChargeView().setVisibility(View.VISIBLE);

            } else {
                enquiry.getSecondHelper().progressDialogBox.dismiss();
                Toast.makeText(enquiry,message,Toast.LENGTH_LONG).show();
            }
        } else {
            AppUtils.showToast(enquiry,R.string.pleaseTryagain,enquiry,1);
        }
    }
}
