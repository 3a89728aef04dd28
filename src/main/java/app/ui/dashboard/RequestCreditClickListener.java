/*
 * Click handler for the request-credit card in SellerServicesFragment; a tap starts the
 * request-credit activity, using the fragment's host activity as context.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.RequestCredit;

public class RequestCreditClickListener implements View.OnClickListener {
    public final SellerServicesFragment fragment;

    public RequestCreditClickListener(SellerServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent iRequestCredit = new Intent(fragment.getActivity(), RequestCredit.class );
        // These are the same flags used by every SellerServicesFragment handler except update-app,
        // which launches no activity.
        iRequestCredit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(iRequestCredit);
    }
}
