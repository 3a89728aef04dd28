/*
 * Click listener on the tuition category screen that opens InquiryExpenses for one service, with
 * its title.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class MinistryEducationListener implements View.OnClickListener {

    private final CategoryTuitionExpenses activity;

    public MinistryEducationListener(CategoryTuitionExpenses categoryTuitionExpenses) {
        this.activity = categoryTuitionExpenses;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, InquiryExpenses.class);
        // "217" is one of the two IDs that InquiryResponseCallback sends to PayExpenses rather
        // than PayExpenses2 after a successful inquiry.
        i.putExtra("serviceID", "217");
        AppUtils.startActivityWithTitle(activity, R.string.TheMinistryofEducation, i, "serviceName",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
