package app.printing;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.R;

/**
 * Checks connectivity and that number and amount are filled, then locks the pay button and sends
 * the payment.
 */
public class SubmitClickListener2 implements View.OnClickListener{

    public final ServicePaymentFragment fragment;

    public SubmitClickListener2(ServicePaymentFragment frg) {this.fragment=frg;}

    @Override
    public void onClick(View v) {
        if(AppUtils.isNetworkAvailable(fragment))
        {
            ServicePaymentFragment.setNumber(fragment, ServicePaymentFragment.getNumberInput(fragment).getText().toString());
            ServicePaymentFragment.setAmount(fragment, ServicePaymentFragment.getAmountInput(fragment).getText().toString());

            if(!ServicePaymentFragment.getNumber(fragment).isEmpty() &&  !ServicePaymentFragment.getAmount(fragment).isEmpty() ) {
                // Blocks double submission; the payment callback makes the button clickable again.
                ServicePaymentFragment.getPayButton(fragment).setClickable(false);
                ServicePaymentFragment.setServiceId(fragment, String.valueOf(ServicePaymentFragment.getServiceSpinner(fragment).getSelectedItemId()));
                ServicePaymentFragment.setTypeName(fragment, ServicePaymentFragment.getTypeSpinner(fragment).getSelectedItem().toString());
                // A new progress dialog is made per submit so the callback closes the one shown
                // for this request.
                ServicePaymentFragment.setLoadingDialog(fragment, new DialogHelper(fragment.getActivity()));
                ServicePaymentFragment.getLoadingDialog(fragment).showProgress(false);
                ServicePaymentFragment.runSubmit(fragment);

             }
            else
                {
                AppUtils.showToast(this.fragment, R.string.fill_all_f, this.fragment.getActivity(), 1);
            }
        }
        else
            {
            FragmentActivity activity = this.fragment.getActivity();
            AppUtils.showToast(this.fragment, R.string.notConnect_internet, activity, 0);
        }
    }
}
