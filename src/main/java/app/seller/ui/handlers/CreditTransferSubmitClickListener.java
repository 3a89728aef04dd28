/*
 * Starts the credit step on CreditTransfer. It needs a network connection and both valueEd and
 * noteEd to be non-empty. It then disables payBn, copies valueEd's text into screen.centerNumber,
 * shows a spinner that cannot be cancelled, and calls checkCredit().
 */
package app.seller.ui.handlers;

import common.util.AppUtils;
import android.app.ProgressDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditTransfer;
import com.drarevel.mazaya.R;

public class CreditTransferSubmitClickListener implements View.OnClickListener {
    public final CreditTransfer screen;

    public CreditTransferSubmitClickListener(CreditTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(screen)) {
            if (!screen.valueEd.getText().toString().isEmpty() && !screen.noteEd.getText().toString().isEmpty()) {
                screen.payBn.setClickable(false);
                // centerNumber is set from valueEd before checkCredit() runs.
                screen.centerNumber = screen.valueEd.getText().toString();

                screen.submitDialog = new ProgressDialog(screen);
                screen.submitDialog.setMessage(screen.getResources().getString(R.string.wait));
                screen.submitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // With both cancel options off, the spinner stays until a reply handler dismisses
                // it. Those handlers also re-enable or hide payBn.
                screen.submitDialog.setCancelable(false);
                screen.submitDialog.setCanceledOnTouchOutside(false);
                screen.submitDialog.show();

                screen.checkCredit();
            } else {
                AppUtils.showToast(screen, R.string.fill_all_f, screen, 0);
            }
        } else {
            AppUtils.showToast(screen, R.string.notConnect_internet, screen, 0);
        }

    }
}
