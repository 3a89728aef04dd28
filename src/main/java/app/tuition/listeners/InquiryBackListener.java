/*
 * Back button listener on InquiryExpenses that returns to the tuition category screen.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;

public class InquiryBackListener implements View.OnClickListener {

    private final InquiryExpenses activity;

    public InquiryBackListener(InquiryExpenses inquiryExpenses) {
        this.activity = inquiryExpenses;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, CategoryTuitionExpenses.class);
        // No extras are sent, so the category screen gets neither the current service ID nor the
        // name the user typed.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
