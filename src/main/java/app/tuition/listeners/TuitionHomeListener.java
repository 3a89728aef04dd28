/*
 * Click listener that leaves the tuition category screen and starts Home2 as the root of a fresh
 * task.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;

public class TuitionHomeListener implements View.OnClickListener {

    private final CategoryTuitionExpenses activity;

    public TuitionHomeListener(CategoryTuitionExpenses categoryTuitionExpenses) {
        this.activity = categoryTuitionExpenses;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from Home2 cannot return to the
        // tuition screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
