package app.seller.ui.handlers;

import common.util.AppUtils;
import android.app.ProgressDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditTransfer;
import com.drarevel.mazaya.R;

/**
 * Looks up an agent by center name before the transfer form is shown.
 */
public class CreditTransferCenterClickListener implements View.OnClickListener {
    public final CreditTransfer screen;

    public CreditTransferCenterClickListener(CreditTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.a(screen)) {
            if (CreditTransfer.getCenterNameField(screen).getText().toString().equals("")) {
                AppUtils.a(screen, R.string.enter_centerName, screen, 0);
            } else {
                // Search is disabled until the callback re-enables it on failure.
                CreditTransfer.getSearchButton(screen).setClickable(false);
                CreditTransfer.setCenterName(screen, CreditTransfer.getCenterNameField(screen).getText().toString());

                CreditTransfer.setSearchDialog(screen, new ProgressDialog(screen));
                CreditTransfer.getSearchDialog(screen).setMessage(screen.getResources().getString(R.string.wait));
                CreditTransfer.getSearchDialog(screen).setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Unlike the transfer dialog, this one stays cancelable.
                CreditTransfer.getSearchDialog(screen).show();

                CreditTransfer.searchAgent(screen);
            }
        } else {
            AppUtils.a(screen, R.string.notConnect_internet, screen, 0);
        }
    }
}
