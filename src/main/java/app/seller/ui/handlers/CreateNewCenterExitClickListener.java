/*
 * Leaves CreateNewCenter for Login when typeOp is "outSystem", otherwise for Home2. The combined
 * flags start the target as the root of a fresh task, so Back does not return to the form.
 */
package app.seller.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CreateNewCenter;

public class CreateNewCenterExitClickListener implements View.OnClickListener {

    public final CreateNewCenter screen;

    public CreateNewCenterExitClickListener(CreateNewCenter screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent in;
        if (screen.typeOp.equals("outSystem")) {
            in = new Intent(screen, Login.class);
        } else {
            in = new Intent(screen, Home2.class);
        }
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        screen.startActivity(in);
    }
}
