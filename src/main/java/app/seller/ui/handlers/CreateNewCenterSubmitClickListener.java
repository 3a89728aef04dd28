/*
 * Validates the CreateNewCenter form and starts its submission. It needs a network connection,
 * then refreshes the field values with readFields() and requires ten of them to be non-empty. It
 * then checks, in order, an 11-character mobile number, a 14-character national ID and an email
 * matching screen.EmailPattern, and only the first failed check is reported. When everything
 * passes, it disables AddAgentBn, shows progress through a new DialogHelper and calls submit().
 * CreateNewCenterCallback later dismisses that dialog through screen.dialogHelper.
 */
package app.seller.ui.handlers;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CreateNewCenter;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;

public class CreateNewCenterSubmitClickListener implements View.OnClickListener {

    public final CreateNewCenter screen;

    public CreateNewCenterSubmitClickListener(CreateNewCenter screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(screen)) {

            // readFields() must run first so the checks see the current input and not values left
            // from an earlier tap.
            screen.readFields();

            //validate fields not empty
            if (!screen.AgentName.equals("") && !screen.Password.equals("")
                    && !screen.CenterName.equals("") && !screen.Fullname.equals("")
                    && !screen.Email.equals("") && !screen.Mobile.equals("")
                    && !screen.NationalIdNumber.equals("") && !screen.city.equals("")
                    && !screen.gov.equals("") && !screen.village.equals("")) {

                // The length checks count characters only. For example, a 10-character mobile
                // number shows num_11 even if the national ID is also wrong, because the else-if
                // chain stops at the first failure.
                if (screen.Mobile.length() != 11) {
                    AppUtils.showToast(screen, R.string.num_11, screen, 1);
                } else if (screen.NationalIdNumber.length() != 14) {
                    AppUtils.showToast(screen, R.string.num_14, screen, 1);

                } else if (!screen.Email.matches(screen.EmailPattern)) {
                    AppUtils.showToast(screen, R.string.invalidemail, screen, 1);
                } else {
                    // Disabling the button before submit() blocks a second tap from sending a
                    // duplicate request. The new DialogHelper replaces any helper left from a
                    // previous attempt.
                    screen.AddAgentBn.setClickable(false);

                    screen.dialogHelper = new DialogHelper(screen);
                    screen.dialogHelper.showProgress(false);

                    screen.submit();
                }
            } else {
                AppUtils.showToast(screen, R.string.fill_all_f, screen, 0);
            }
        } else { //no connection
            AppUtils.showToast(screen, R.string.notConnect_internet, screen, 0);
        }

    }
}
