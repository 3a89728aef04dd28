/*
 * Copies form values into the service payment fragment through its static setters and reads them
 * back for the check. It then calls callSendInquiry.
 */
package app.printing;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.R;

/**
 * Checks connectivity and that national id and name are filled, then locks the done button and
 * sends the inquiry.
 */
public class SubmitClickListener2 implements View.OnClickListener{

    public final ServicePaymentFragment fragment;

    public SubmitClickListener2(ServicePaymentFragment frg) {this.fragment=frg;}

    @Override
    public void onClick(View v) {
        if(AppUtils.isNetworkAvailable(fragment))
        {
            // The national id text is stored through setServicePrice and the name through
            // setCustomerName. The emptiness check reads these stored values back.
            ServicePaymentFragment.setServicePrice(fragment, ServicePaymentFragment.getNationalIdInput(fragment).getText().toString());
            ServicePaymentFragment.setCustomerName(fragment, ServicePaymentFragment.getNameInput(fragment).getText().toString());

            if(!ServicePaymentFragment.getServicePrice(fragment).isEmpty() &&  !ServicePaymentFragment.getCustomerName(fragment).isEmpty() ) {
                // Made unclickable before sending; this listener never re-enables it.
                ServicePaymentFragment.getDoneButton(fragment).setClickable(false);
                // The id-type spinner's selected item id is stored as a string through
                // setSessionToken.
                ServicePaymentFragment.setSessionToken(fragment, String.valueOf(ServicePaymentFragment.getIdTypeSpinner(fragment).getSelectedItemId()));
                // The card-type spinner's selected item text is stored through setApiKey.
                ServicePaymentFragment.setApiKey(fragment, ServicePaymentFragment.getCardTypeSpinner(fragment).getSelectedItem().toString());
                // A new DialogHelper is created for each submit and shown with showProgress(false)
                // before the inquiry starts.
                ServicePaymentFragment.setLoadingIndicator(fragment, new DialogHelper(fragment.getActivity()));
                ServicePaymentFragment.getLoadingIndicator(fragment).showProgress(false);
                ServicePaymentFragment.callSendInquiry(fragment);

             }
            else
                {
                // Shown if either field is empty; nothing is sent.
                AppUtils.showToast(this.fragment, R.string.fill_all_f, this.fragment.getActivity(), 1);
            }
        }
        else
            {
            // Without a network, only a short toast appears.
            FragmentActivity activity = this.fragment.getActivity();
            AppUtils.showToast(this.fragment, R.string.notConnect_internet, activity, 0);
        }
    }
}
