/*
 * Click listener that leaves the RequestProducts screen and starts Home2 as the root of a fresh
 * task.
 */
package app.products.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Products.RequestProducts;

public class RequestProductsHomeListener implements View.OnClickListener {

    private final RequestProducts activity;

    public RequestProductsHomeListener(RequestProducts requestProducts) {
        this.activity = requestProducts;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, Home2.class);
        // CLEAR_TASK together with NEW_TASK empties the current back stack, so Back from Home2
        // does not return to the products screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
