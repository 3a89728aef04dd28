/*
 * Click handler on the WellaVik category screen that sends the user to Home2 as the root of a new
 * task.
 */
package app.wellavik.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVikCategory;

public class WellaVikCategoryHomeListener implements View.OnClickListener {
    public final WellaVikCategory wellaVikCategory;

    public WellaVikCategoryHomeListener(WellaVikCategory wellaVikCategory) {
        this.wellaVikCategory = wellaVikCategory;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(wellaVikCategory, Home2.class);
        // New-task with clear-task empties the current task, so Back from Home2 does not return to
        // the category screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        wellaVikCategory.startActivity(intent);
    }
}
