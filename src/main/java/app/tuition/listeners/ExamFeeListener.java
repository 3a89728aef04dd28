/*
 * Click listener on the tuition category screen that opens InquiryExpenses for the exam-fee
 * service, with its title.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class ExamFeeListener implements View.OnClickListener {

    private final CategoryTuitionExpenses activity;

    public ExamFeeListener(CategoryTuitionExpenses categoryTuitionExpenses) {
        this.activity = categoryTuitionExpenses;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, InquiryExpenses.class);
        // "258" is one of the two IDs that InquiryResponseCallback routes to PayExpenses instead
        // of PayExpenses2 after a successful inquiry.
        i.putExtra("serviceID", "258");
        AppUtils.startActivityWithTitle(activity, R.string.examFee, i, "serviceName",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
