/*
 * Validates the add-service form on click and starts the submission. It needs network access and
 * non-empty name and description fields. It then stores a new loading dialog on the screen, shows
 * it and calls sendService, whose reply AddServiceCallback handles.
 */
package app.seller.ui.handlers;

import common.util.AppUtils;
import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.SystemService.SellerService.AddService;
import com.drarevel.mazaya.R;

public class AddServiceClickListener implements View.OnClickListener {
    public final AddService addService;

    public AddServiceClickListener(AddService addService) {
        this.addService = addService;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(addService)) {
            // Only empty text is rejected; a field holding just spaces passes.
            if (!AddService.getServiceName(addService).getText().toString().isEmpty() && !AddService.getServiceDes(addService).getText().toString().isEmpty()) {
                // A fresh DialogHelper is stored before sending because the callback dismisses
                // whichever dialog the screen holds when the reply arrives.
                AddService.setLoadingDialog(addService, new DialogHelper(addService));
                AddService.getLoadingDialog(addService).showProgress(false);
                AddService.sendService(addService);
            } else {
                AppUtils.showToast(addService,R.string.fill_all_f, addService,1);
            }
        } else {
            AppUtils.showToast(addService,R.string.notConnect, addService,1);
        }

    }
}
