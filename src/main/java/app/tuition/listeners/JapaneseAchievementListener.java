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

public class JapaneseAchievementListener implements View.OnClickListener{

    private final CategoryTuitionExpenses activity;

    public JapaneseAchievementListener(CategoryTuitionExpenses categoryTuitionExpenses) {
        this.activity = categoryTuitionExpenses;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, InquiryExpenses.class);
        // "361" is neither "217" nor "258", so after a successful inquiry InquiryResponseCallback
        // opens PayExpenses2 for this service.
        i.putExtra("serviceID", "361");
        AppUtils.startActivityWithTitle(activity, R.string.japanese_school_achievement, i, "serviceName",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
