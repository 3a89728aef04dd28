/*
 * Validates the national ID typed on InquiryExpenses. If it passes, the listener locks the Show
 * Details button, shows a loading dialog and starts the inquiry. InquiryResponseCallback dismisses
 * that dialog and, on every non-success path, makes the button clickable again.
 */
package app.tuition.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class InquiryClickListener implements View.OnClickListener {

    private final InquiryExpenses activity;

    public InquiryClickListener(InquiryExpenses inquiryExpenses) {
        this.activity = inquiryExpenses;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked first; with no network the input is neither read nor stored.
        if (AppUtils.isNetworkAvailable(activity)) {
            // The text is stored raw, without trimming, so spaces count toward the length check.
            InquiryExpenses.setNationalId(activity, InquiryExpenses.getNationalIdInput(activity)
                    .getText().toString());
            if (InquiryExpenses.getNationalId(activity).isEmpty()) {
                Toast.makeText(activity, activity.getResources().getText(R.string.fill_all_f),
                        Toast.LENGTH_SHORT).show();
            } else if (InquiryExpenses.getNationalId(activity).length() != 14) {
                Toast.makeText(activity, activity.getResources().getText(R.string.num_14),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Locking the button before the call keeps a second inquiry from starting while
                // one is running.
                InquiryExpenses.getShowDetailsButton(activity).setClickable(false);
                // A new DialogHelper is stored for each inquiry so the response callback dismisses
                // the same dialog this call shows.
                InquiryExpenses.setLoadingDialog(activity, new DialogHelper(activity));
                InquiryExpenses.getLoadingDialog(activity).showProgress(true);
                InquiryExpenses.runInquiry(activity);
            }
        } else {
            Toast.makeText(activity, activity.getResources().getText(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
