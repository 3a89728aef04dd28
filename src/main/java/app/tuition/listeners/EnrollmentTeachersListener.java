/*
 * Click listener on the tuition category screen that opens InquiryExpenses for one service,
 * passing its service ID and a title.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class EnrollmentTeachersListener implements View.OnClickListener {

    private final CategoryTuitionExpenses activity;

    public EnrollmentTeachersListener(CategoryTuitionExpenses categoryTuitionExpenses) {
        this.activity = categoryTuitionExpenses;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, InquiryExpenses.class);
        // The ID becomes InquiryExpenses' service ID; InquiryResponseCallback sends "217" and
        // "258" to PayExpenses and any other ID, this one included, to PayExpenses2.
        i.putExtra("serviceID", "360");
        // The helper gets the title resource, the intent, the extra key "serviceName" and the
        // flags.
        AppUtils.startActivityWithTitle(activity, R.string.Fee_enrollment_teachers, i, "serviceName",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);

    }
}
