/*
 * Validates the subscription form and starts the request when the send button is tapped.
 */
package app.subscription.ui;

import common.util.AppUtils;
import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.R;

public class SubmitClickListener implements View.OnClickListener {
    private final AddSubscriptionFragment fragment;

    public SubmitClickListener(AddSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // readInputs must run first so the getters return the current text. If any of the six
        // fields is empty, the fill-all string is shown with duration 0 (LENGTH_SHORT). A single
        // space counts as filled, and price is not checked.
        AddSubscriptionFragment.readInputs(fragment);
        if (fragment.getAgent().equals("") || fragment.getMobile().equals("") || fragment.getAddress().equals("") || fragment.getOwner().equals("") || fragment.getGovernorate().equals("") || fragment.getNumber().equals("")) {

            AppUtils.showToast(fragment, R.string.fill_all_f, fragment.getActivity(), 0);

        } else {
            // The button is disabled and a new DialogHelper installed before submit, because
            // AddSubscriptionCallback dismisses that dialog and re-enables the button.
            fragment.getSendButton().setClickable(false);
            fragment.setProgressHelper(new DialogHelper(fragment.getActivity()));
            fragment.getProgressHelper().showProgress(false);
            fragment.submit();
        }
    }
}
