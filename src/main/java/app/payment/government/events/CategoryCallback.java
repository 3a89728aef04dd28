/*
 * Receives the list of government service categories for GovernmentServicesCategory. The progress
 * layout is hidden first on both the failure and the response path, so the screen leaves its
 * loading state whatever happens. On a "Success" status the list is handed to the screen and its
 * adapter is set up. Any other status is shown as a short toast, and a failure picks its toast by
 * exception type.
 */
package app.payment.government.events;

import common.util.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.generalservices.GeneralServicesList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryCallback implements Callback<GeneralServicesList> {

    public final GovernmentServicesCategory category;
    public CategoryCallback(GovernmentServicesCategory category){
        this.category = category;
    }


    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {

        GovernmentServicesCategory.getProgressLayout(category).setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException){
            AppUtils.showToast(category, R.string.notConnect, category, 1);
        } else if (t instanceof ServerError){
            AppUtils.showToast(category, R.string.err_try, category, 1);
        } else {
            AppUtils.showToast(category, R.string.try_again, category, 1);
        }

    }

    @Override
    public void onResponse(Call<GeneralServicesList> call, Response<GeneralServicesList> response) {

        GovernmentServicesCategory.getProgressLayout(category).setVisibility(View.GONE);
        if(response.isSuccessful() && response.body() != null){

            // The same getResponse value serves both as the status checked below and as the text
            // shown when it is not "Success".
            String status = response.body().getResponse();
            String message = response.body().getResponse();

            if(status.equals("Success")) {

                // The list is stored before runSetupAdapter is called, so the adapter setup runs
                // after the screen holds the new list.
                GovernmentServicesCategory.setServices(category, response.body().getList());
                GovernmentServicesCategory.runSetupAdapter(category);

            } else {
                Toast.makeText(category, message, 0).show();
            }

        } else {
            AppUtils.showToast(category, R.string.pleaseTryagain, category, 1);
        }

    }
}
