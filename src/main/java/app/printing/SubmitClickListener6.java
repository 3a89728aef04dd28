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

        // Without a network connection only a short toast is shown and no field is read.
        if (AppUtils.isNetworkAvailable(outerInstance)) {


            // The setters receive values from other inputs as they stand: reference comes from the
            // national ID, time from the profession field, and date from the name field.
            outerInstance.setReference(outerInstance.getNationalIdInput().getText().toString());
            outerInstance.setTime(outerInstance.getProfessionInput().getText().toString());
            outerInstance.setDate(outerInstance.getNameInput().getText().toString());

            if (outerInstance.getDate().isEmpty() ||
                    outerInstance.getReference().isEmpty() || outerInstance.getTime().isEmpty() ) {
                AppUtils.showToast(outerInstance, R.string.fill_all_f, outerInstance.getActivity(), Toast.LENGTH_LONG);
            } else {
                // Disabling the button before verification starts prevents a double submission
                // while the request is running.
                outerInstance.getDoneButton().setClickable(false);

                DialogHelper progress = new DialogHelper(outerInstance.getActivity());
                outerInstance.setProgress(progress);
                progress.showProgress(false);
                // The spinner's selected item id is sent as the service id, so this depends on the
                // adapter's item ids.
                long i = outerInstance.getCitySpinner().getSelectedItemId();
                outerInstance.setServiceId(String.valueOf(i));
                outerInstance.startVerification();


            }
        }else{
            AppUtils.showToast(outerInstance, R.string.notConnect_internet, outerInstance.getActivity(), Toast.LENGTH_SHORT);
        }

    }
}
