/*
 * Click handler for the add-service card in SellerServicesFragment; a tap starts the add-service
 * activity, using the fragment's host activity as the intent context.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.AddService;

public class AddServiceClickListener implements View.OnClickListener{
    public final SellerServicesFragment fragment;

    public AddServiceClickListener(SellerServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent addService = new Intent(fragment.getActivity(), AddService.class );
        // With CLEAR_TOP, if an add-service screen is already in the task, the screens above it
        // are closed instead of a second copy being stacked.
        addService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(addService);
    }
}
