/*
 * Click handler for the agent-credit card in SellerServicesFragment; a tap starts the
 * credit-agents activity from the fragment's host activity with the task-clearing flags.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditAgents;

public class CreditAgentsClickListener implements  View.OnClickListener {
    /**
     * This fragment's host activity gives the intent its context, and its startActivity launches
     * the screen.
     */
    public final SellerServicesFragment fragment;
    public CreditAgentsClickListener(SellerServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CreditAgents.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
