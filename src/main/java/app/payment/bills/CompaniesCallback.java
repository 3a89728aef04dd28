/*
 * Loads the companies of one bill type for GeneralFacilitiesCompanies. Each outcome hides the
 * progress layout. A "Success" reply with a list stores it on the activity and builds the list;
 * any other reply shows the server's message, and a failure or an unusable reply shows a toast
 * that names the kind of error.
 */
package app.payment.bills;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.model.generalservices.GeneralServicesList;
import common.net.ApiException;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the company list of one bill type. The progress layout is hidden on every outcome; a
 * "Success" reply stores the companies and builds the list.
 */
public class CompaniesCallback implements Callback<GeneralServicesList> {

    private final GeneralFacilitiesCompanies companies;

    public CompaniesCallback(GeneralFacilitiesCompanies companies) {
        this.companies = companies;
    }

    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {
        companies.progressLayout.setVisibility(View.GONE);
        // A timeout gets the connection message, an ApiException the error message, and any other
        // throwable the generic retry message.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(companies, R.string.notConnect, companies, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(companies, R.string.err_try, companies, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(companies, R.string.try_again, companies, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<GeneralServicesList> call, Response<GeneralServicesList> response) {
        companies.progressLayout.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            // The whole body is logged at error level on each usable reply, whatever its status.
            Log.e("** Companies", response.body().toString());
            // A "Success" reply with a null list is handled as an error and shows the reply's
            // message.
            if ("Success".equals(response.body().getResponse()) && response.body().getList() != null) {
                // The list must be stored first, because setupRecyclerView builds the list from
                // this field.
                companies.companies = response.body().getList();
                companies.setupRecyclerView();
            } else {
                Toast.makeText(companies, response.body().message, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.showToast(companies, R.string.pleaseTryagain, companies, Toast.LENGTH_LONG);
        }
    }
}
