/*
 * Click handler for the new-center card in SellerServicesFragment; it opens the center-creation
 * activity and passes the typeOp extra set to inSystem, with the task-clearing flags.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CreateNewCenter;

public class CreateCenterClickListener implements View.OnClickListener {
    public final SellerServicesFragment fragment;

    public CreateCenterClickListener(SellerServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CreateNewCenter.class);
        // The key and value are plain strings, so they must match exactly what the receiving
        // activity reads.
        intent.putExtra("typeOp", "inSystem");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
