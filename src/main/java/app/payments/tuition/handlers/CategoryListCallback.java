/*
 * Retrofit callback for the university list request made from the category screen. Both outcomes
 * first hide that screen's progress layout. A failure then shows one of three toasts chosen by the
 * exception type, and an unsuccessful HTTP status or a missing body shows a retry toast. A usable
 * body has its university list handed to the screen's static showExpenses for display. The
 * callback reaches the screen's state only through that screen's static accessors, using the
 * instance it was built with.
 */
package app.payments.tuition.handlers;

import android.view.View;

import com.android.volley.ServerError;
import common.util.AppUtils;

import app.model.university.UniversityListItem;
import app.model.university.UniversityListResponse;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the university list and passes it to the category screen.
 */
public class CategoryListCallback implements Callback<UniversityListResponse> {

    /**
     * Screen whose progress layout and list display this callback drives; it is fixed at
     * construction.
     */
    public final UniversityExpensesCategory activity;

    public CategoryListCallback(UniversityExpensesCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<UniversityListResponse> call, Throwable t) {
        UniversityExpensesCategory.getProgressLayout(activity).setVisibility(View.GONE);
        // Timeouts, ServerError errors and all other failures each map to their own message; the
        // order matters only if ServerError is a SocketTimeoutException.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<UniversityListResponse> call, Response<UniversityListResponse> response) {
        UniversityExpensesCategory.getProgressLayout(activity).setVisibility(View.GONE);
        // A non-2xx status and a missing body both stop here, so showExpenses is only reached with
        // a parsed body. The list inside it is passed on exactly as returned, whether empty or
        // null.
        if (!response.isSuccessful() || response.body() == null) {
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
            return;
        }
        List<UniversityListItem> expenses = response.body().getUniversityList();
        UniversityExpensesCategory.showExpenses(activity, expenses);
    }
}
