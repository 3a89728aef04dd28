/*
 * On click, copies the title and details inputs into the AddTicket screen's stored values. With
 * network access and both values non-empty, it locks the submit button, shows a new loading dialog
 * and calls sendTicket. AddTicketCallback later dismisses the dialog and unlocks the button on
 * failure.
 */
package app.seller.ui.handlers;

import common.util.AppUtils;
import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.SystemService.SellerService.AddTicket;
import com.drarevel.mazaya.R;

public class AddTicketClickListener implements View.OnClickListener {
    public final AddTicket addTicket;

    public AddTicketClickListener(AddTicket addTicket) {
        this.addTicket = addTicket;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(addTicket)) {

            // The values are stored on the screen before validation, so the screen holds the
            // latest text even when validation then fails.
            AddTicket.setTitleValue(addTicket, AddTicket.getTitleInput(addTicket).getText().toString());
            AddTicket.setDetailsValue(addTicket, AddTicket.getDetailsInput(addTicket).getText().toString());
            if (!AddTicket.getTitleValue(addTicket).isEmpty() && !AddTicket.getDetailsValue(addTicket).isEmpty()) {

                // Disabling clicks first stops a second tap from sending a duplicate ticket while
                // the request is in flight.
                AddTicket.getSubmit(addTicket).setClickable(false);
                AddTicket.setLoadingDialog(addTicket, new DialogHelper(addTicket));
                AddTicket.getLoadingDialog(addTicket).showProgress(false);
                AddTicket.sendTicket(addTicket);
            } else {
                AppUtils.showToast(addTicket,R.string.fill_all_f, addTicket,1);
            }
        } else {
            AppUtils.showToast(addTicket,R.string.notConnect, addTicket,1);
        }
    }
}
