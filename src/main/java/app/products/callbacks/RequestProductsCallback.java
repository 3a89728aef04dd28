/*
 * Handles the Retrofit reply to the RequestProducts screen's product-list request, and it hides
 * the progress layout first on every outcome. On a "Success" body it stores the product list on
 * the screen and then shows it. An "Agent Not Found" error clears the session and restarts at
 * Login. Other server errors show the server's message. Transport failures, non-2xx statuses and
 * empty bodies each show a fixed toast.
 */
package app.products.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import product.ProductListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestProductsCallback implements Callback<ProductListResponse> {

    private final RequestProducts activity;

    public RequestProductsCallback(RequestProducts requestProducts) {
        this.activity = requestProducts;
    }

    @Override
    public void onFailure(Call<ProductListResponse> call, Throwable t) {
        RequestProducts.getProgressLayout(activity).setVisibility(View.GONE);
        // Timeouts, then ServerError, then any other Throwable, each map to their own string
        // resource.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse>
            response) {
        RequestProducts.getProgressLayout(activity).setVisibility(View.GONE);

        if (response.isSuccessful() && response.body() != null) {
            String responseResult = response.body().getResponse();
            String message = response.body().getMessage();
            if (responseResult.equals("Success")) {
                // showProducts takes no argument, so the list has to be stored on the screen
                // before it is called.
                RequestProducts.setProductList(activity, response.body().getProducts());
                activity.showProducts();
            } else if (responseResult.equals("Error") && message.equals("Agent Not Found")) {
                RequestProducts.getRequestHelper(activity).clearSession();
                Intent loginPage = new Intent(activity, Login.class);
                // With the task cleared, Back cannot lead into the product screen after the
                // session is wiped.
                loginPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(loginPage);
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached on a non-2xx status or a 2xx reply with an empty body.
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity,
                    Toast.LENGTH_LONG);
        }
    }
}
