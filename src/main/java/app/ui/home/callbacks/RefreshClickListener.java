package app.ui.home.callbacks;

import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

/**
 * The refresh icon beside the credit: loads the account data again (flag 1, a refresh), or shows
 * the no-internet message.
 */
public class RefreshClickListener implements View.OnClickListener {

    public final Home2 home;

    public RefreshClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(home)) {
            // Flag 1 marks a refresh: only the credit is updated, and the offers strip is not set
            // up again.
            home.loadOffers(1);
        } else {
            // No request is made without a network. Length 0 is the short toast.
            AppUtils.showToast(home, R.string.notConnect_internet, home, 0);
        }
    }
}
