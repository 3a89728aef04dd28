package app.wellavik.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVikCategory;

/**
 * Opens WellaVik with the string extra "ServiceID" set to "6". CLEAR_TASK removes the category
 * screen from the back stack.
 */
public class WellaVikServiceSixListener implements View.OnClickListener {

    public final WellaVikCategory wellaVikCategory;

    public WellaVikServiceSixListener(WellaVikCategory wellaVikCategory) {
        this.wellaVikCategory = wellaVikCategory;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(wellaVikCategory, WellaVik.class);
        // The extra is a String, not an int, so the receiver must read it as a string.
        intent.putExtra("ServiceID", "6");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        wellaVikCategory.startActivity(intent);
    }
}
