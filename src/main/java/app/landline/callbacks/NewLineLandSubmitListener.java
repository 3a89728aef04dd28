/*
 * Click handler that validates and sends the new-line request. It needs a network, three filled
 * text fields and two attached photos. It then locks the form, shows progress, copies the field
 * values into the screen's codes and calls sendRequest().
 */
package app.landline.callbacks;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;
import com.drarevel.mazaya.R;

public class NewLineLandSubmitListener implements View.OnClickListener {
    private final NewLineLand land;

    public NewLineLandSubmitListener(NewLineLand land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(land)) {
            if (land.getGovField().getText().toString().isEmpty() || land.getPhoneField().getText().toString().isEmpty()
                    || land.getNameField().getText().toString().isEmpty()) {
                AppUtils.showToast(land, R.string.fill_all_f, land, 0);
            }
            else if (land.getFirstPhotoBase64().equals("") || land.getSecondPhotoBase64().equals("")) {
                AppUtils.showToast(land, R.string.add_twoImage, land, 0);
            } else {
                // The button and fields are disabled before they are read, so the values sent
                // cannot change during the request. Nothing in this handler turns them back on.
                land.getAddButton().setClickable(false);
                land.getNameField().setEnabled(false);
                land.getGovField().setEnabled(false);
                land.getPhoneField().setEnabled(false);
                land.getDialogHelper().showProgress(false);
                // As coded, the name field becomes the province code, the gov field the area code
                // and the phone field the district code.
                land.setProvinceCode(land.getNameField().getText().toString());
                land.setAreaCode(land.getGovField().getText().toString());
                land.setDistrictCode(land.getPhoneField().getText().toString());
                land.sendRequest();
            }
        } else {
            AppUtils.showToast(land, R.string.notConnect_internet, land, 0);

        }

    }
}
