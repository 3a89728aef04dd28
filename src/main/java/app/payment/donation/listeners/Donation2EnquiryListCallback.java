/*
 * Retrofit callback for the request that loads donation services. On a Success status it stores
 * the returned service list on the enquiry activity, builds a name list in the same order and
 * shows those names in the donation-type spinner. The pay listener later uses the spinner position
 * to index the same stored list. A network failure or a status other than Success hides the
 * progress layout and shows a toast.
 */
package app.payment.donation.listeners;

import android.view.View;
import android.widget.Toast;

import app.model.EnquiryAdapter;
import app.model.donations.DonationsModel;
import common.util.AppUtils;
import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Donation2EnquiryListCallback implements Callback<DonationsModel> {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryListCallback(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<DonationsModel> call, Throwable t) {
        Donation2Enquiry.getProgressLayout(enquiry).setVisibility(View.GONE);
        // Timeouts, volley ServerError and anything else each map to a different string resource.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(enquiry, R.string.notConnect, enquiry, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(enquiry, R.string.err_try, enquiry, 1);
        } else {
            AppUtils.showToast(enquiry, R.string.try_again, enquiry, 1);
        }
    }

    @Override
    public void onResponse(Call<DonationsModel> call, Response<DonationsModel> response) {
        // An HTTP error or an empty body shows a retry toast but leaves the progress layout
        // visible.
        if (response.isSuccessful() && response.body() != null) {
            Donation2Enquiry.getProgressLayout(enquiry).setVisibility(View.GONE);
            String status = response.body().getResponse();
                    // Any other status text shows the server's own message instead.
                    if (status.equals("Success")) {
                        Donation2Enquiry.setDevices(enquiry, response.body().getServiceList());
                        // A fresh name list is set on each load, so a repeated load replaces the
                        // names rather than appending to them, and name i always matches service
                        // i.
                        Donation2Enquiry.setDeviceNames(enquiry, new ArrayList<String>());
                        for (int i = 0; i < Donation2Enquiry.getDevices(enquiry).size(); i++) {
                            Donation2Enquiry.getDeviceNames(enquiry).add(Donation2Enquiry.getDevices(enquiry).get(i).getName());
                        }
                        EnquiryAdapter adapter = new EnquiryAdapter(enquiry, Donation2Enquiry.getDeviceNames(enquiry));
                        Donation2Enquiry.getDonationTypeSpinner(enquiry).setAdapter(adapter);
                        Donation2Enquiry.getProgressLayout(enquiry).setVisibility(View.GONE);
                    } else {
                        Donation2Enquiry.getProgressLayout(enquiry).setVisibility(View.GONE);
                        Toast.makeText(enquiry, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
        } else {
            AppUtils.showToast(enquiry, R.string.pleaseTryagain, enquiry, 1);
        }
    }
}
