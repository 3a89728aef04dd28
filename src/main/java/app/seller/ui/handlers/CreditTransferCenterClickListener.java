/*
 * Starts the agent lookup on CreditTransfer. It needs a network connection and a non-empty
 * agentCenterNum. It then disables confirmBn, copies the entered text into screen.agentNumber and
 * shows a spinner in screen.progressDialog before calling loadAgentInfo(). CreditTransferCallback
 * dismisses that dialog.
 */
package app.seller.ui.handlers;

import common.util.AppUtils;
import android.app.ProgressDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditTransfer;
import com.drarevel.mazaya.R;

public class CreditTransferCenterClickListener implements View.OnClickListener {
    public final CreditTransfer screen;

    public CreditTransferCenterClickListener(CreditTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(screen)) {
            if (screen.agentCenterNum.getText().toString().equals("")) {
                AppUtils.showToast(screen, R.string.enter_centerName, screen, 0);
            } else {
                screen.confirmBn.setClickable(false);
                // agentNumber is set before loadAgentInfo() runs. Empty input never reaches this
                // line because of the check above.
                screen.agentNumber = screen.agentCenterNum.getText().toString();

                // A new dialog is created on each tap and replaces the previous one held in
                // screen.progressDialog.
                screen.progressDialog = new ProgressDialog(screen);
                screen.progressDialog.setMessage(screen.getResources().getString(R.string.wait));
                screen.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                screen.progressDialog.show();

                screen.loadAgentInfo();
            }
        } else {
            AppUtils.showToast(screen, R.string.notConnect_internet, screen, 0);
        }
    }
}
