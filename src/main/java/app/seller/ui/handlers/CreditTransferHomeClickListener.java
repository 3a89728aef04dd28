/*
 * Returns from CreditTransfer to Home2, started as the root of a fresh task. The back stack is
 * cleared, so Back does not reopen the transfer form.
 */
package app.seller.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditTransfer;

public class CreditTransferHomeClickListener implements View.OnClickListener {
    public final CreditTransfer screen;

    public CreditTransferHomeClickListener(CreditTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(screen, Home2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        screen.startActivity(intent);
    }
}
