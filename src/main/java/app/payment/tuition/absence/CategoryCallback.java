/*
 * Receives the reply to a request for a list of services and updates the ExhaustionAbsenceCategory
 * screen it was built with. Both outcome methods first hide that screen's loading view. They then
 * either store and show the returned list or show a toast chosen by the kind of failure. The
 * screen's state is reached only through static accessors that take the screen as an argument.
 */
package app.payment.tuition.absence;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.generalservices.GeneralServicesList;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryCallback implements Callback<GeneralServicesList> {
    public CategoryCallback(ExhaustionAbsenceCategory category) {
        this.category = category;
    }

    public final ExhaustionAbsenceCategory category;

    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {
        ExhaustionAbsenceCategory.getLoadingView(category).setVisibility(View.GONE);
        // Timeouts, ApiException and every other throwable each get their own message resource.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(category, R.string.notConnect, category, Toast.LENGTH_LONG);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(category, R.string.err_try, category, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(category, R.string.try_again, category, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<GeneralServicesList> call, Response<GeneralServicesList> response) {
        ExhaustionAbsenceCategory.getLoadingView(category).setVisibility(View.GONE);
        // The body is read only when the HTTP status is successful and a body was parsed;
        // otherwise a generic retry message is shown.
        if (response.isSuccessful() && response.body() != null) {
            String Status = response.body().getResponse();
            String Error = response.body().getResponse();
            // Only the exact, case-sensitive text "Success" stores and shows the list; any other
            // value is itself shown in a short toast.
            if (Status.equals("Success")) {
                ExhaustionAbsenceCategory.setServiceList(category, response.body().getList());
                ExhaustionAbsenceCategory.showServiceList(category);
            } else {
                Toast.makeText(category, Error, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.showToast(category, R.string.pleaseTryagain, category, Toast.LENGTH_LONG);
        }
    }
}
