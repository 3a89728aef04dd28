/*
 * Returns from the center transfers screen to Home2 on click. Home2 starts in a new task that
 * replaces the current one, so back does not lead to the transfers screen.
 */
package app.seller.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfers;

public class CenterTransfersHomeClickListener implements View.OnClickListener {
    public final CenterTransfers centerTransfers;

    public CenterTransfersHomeClickListener(CenterTransfers centerTransfers) {
        this.centerTransfers = centerTransfers;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(centerTransfers, Home2.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        centerTransfers.startActivity(home);
    }
}
