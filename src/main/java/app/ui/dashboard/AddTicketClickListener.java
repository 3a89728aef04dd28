/*
 * Click handler for the contact-us card in SellerServicesFragment; a tap opens the add-ticket
 * activity with the fragment's host activity as context.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.AddTicket;

public class AddTicketClickListener implements View.OnClickListener {
    /**
     * The fragment is stored so that each click reads the host activity when the click happens,
     * not when the handler is built.
     */
    public final SellerServicesFragment fragment;

    public AddTicketClickListener(SellerServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AddTicket.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
