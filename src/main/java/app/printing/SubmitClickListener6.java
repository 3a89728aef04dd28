/*
 * Validates the passport form, checking the network first and then three required inputs. It then
 * stores their text in the fragment, shows a progress dialog, records the selected city as the
 * service id and starts verification.
 */
package app.printing;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class SubmitClickListener6 implements View.OnClickListener{

    public final PassportFragment outerInstance;


    public SubmitClickListener6(final PassportFragment outerInstance)
    {
        this.outerInstance = outerInstance;
    }

    @Override
    public void onClick(View v) {

        if (AppUtils.isNetworkAvailable(outerInstance)) {


            // The national-id, profession and name texts are stored through setReference, setTime
            // and setDate, and the emptiness check below reads those same three values back.
            PassportFragment.setReference(outerInstance, PassportFragment.getNationalIdInput(outerInstance).getText().toString());
            PassportFragment.setTime(outerInstance, PassportFragment.getProfessionInput(outerInstance).getText().toString());
            PassportFragment.setDate(outerInstance, PassportFragment.getNameInput(outerInstance).getText().toString());

            if (PassportFragment.getDate(outerInstance).isEmpty() ||
                    PassportFragment.getReference(outerInstance).isEmpty() || PassportFragment.getTime(outerInstance).isEmpty() ) {
                AppUtils.showToast(outerInstance, R.string.fill_all_f, outerInstance.getActivity(), Toast.LENGTH_LONG);
            } else {
                // Blocks further taps while the request is in flight, so the same verification
                // cannot start twice.
                PassportFragment.getDoneButton(outerInstance).setClickable(false);

                DialogHelper progress = new DialogHelper(outerInstance.getActivity());
                PassportFragment.setProgress(outerInstance, progress);
                progress.showProgress(false);
                // The spinner's selected item id is sent as the service id in string form; if
                // nothing is selected, getSelectedItemId returns -1, which becomes "-1".
                long i = PassportFragment.getCitySpinner(outerInstance).getSelectedItemId();
                PassportFragment.setServiceId(outerInstance, String.valueOf(i));
                PassportFragment.startVerification(outerInstance);


            }
        }else{
            AppUtils.showToast(outerInstance, R.string.notConnect_internet, outerInstance.getActivity(), Toast.LENGTH_SHORT);
        }

    }
}
