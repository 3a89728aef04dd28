package app.seller.ui.handlers;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CreateNewCenter;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;

/**
 * Validates the new center form locally before sending; the request only goes out when every check
 * passes.
 */
public class CreateNewCenterSubmitClickListener implements View.OnClickListener {

    public final CreateNewCenter screen;

    public CreateNewCenterSubmitClickListener(CreateNewCenter screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Nothing is read or sent without connectivity.
        if (AppUtils.a(screen)) {

            // Fields must be read into the screen before the getters below see current input.
            CreateNewCenter.readFields(screen);

            //validate fields not empty
            if (!CreateNewCenter.getFirstValue(screen).equals("") && !CreateNewCenter.getSecondValue(screen).equals("")
                    && !CreateNewCenter.getThirdValue(screen).equals("") && !CreateNewCenter.getFourthValue(screen).equals("")
                    && !CreateNewCenter.getEmail(screen).equals("") && !CreateNewCenter.getPhone(screen).equals("")
                    && !CreateNewCenter.getNationalId(screen).equals("") && !CreateNewCenter.getEighthValue(screen).equals("")
                    && !CreateNewCenter.getNinthValue(screen).equals("") && !CreateNewCenter.getTenthValue(screen).equals("")) {

                // Phone must be exactly 11 characters and national id exactly 14; only length is
                // checked here, not the digits.
                if (CreateNewCenter.getPhone(screen).length() != 11) {
                    AppUtils.a(screen, R.string.num_11, screen, 1);
                } else if (CreateNewCenter.getNationalId(screen).length() != 14) {
                    AppUtils.a(screen, R.string.num_14, screen, 1);

                } else if (!CreateNewCenter.getEmail(screen).matches(CreateNewCenter.getEmailPattern(screen))) {
                    AppUtils.a(screen, R.string.invalidemail, screen, 1);
                } else {
                    // Disabling submit blocks a second request while this one is pending; the
                    // callback turns it back on for every outcome except success.
                    CreateNewCenter.getSubmitButton(screen).setClickable(false);

                    CreateNewCenter.setDialogHelper(screen, new DialogHelper(screen));
                    CreateNewCenter.getDialogHelper(screen).showProgress(false);

                    CreateNewCenter.sendCreateRequest(screen);
                }
            } else {
                AppUtils.a(screen, R.string.fill_all_f, screen, 0);
            }
        } else { //no connection
            AppUtils.a(screen, R.string.notConnect_internet, screen, 0);
        }

    }
}
