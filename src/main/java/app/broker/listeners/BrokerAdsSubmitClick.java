package app.broker.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

/**
 * Pay button of the advertisement form: copies the inputs into the activity and, when every field
 * is filled and the device is online, asks the server for the costs. The fields are filled in the
 * order submitAnnouncement sends them (customer name, national number, address, line type,
 * number, notes, declaration name, ad text, phone).
 */
public class BrokerAdsSubmitClick implements View.OnClickListener {
    public final BrokerAdvertisements activity;

    public BrokerAdsSubmitClick(BrokerAdvertisements activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked before the inputs are read, so an offline tap leaves the stored fields
        // unchanged.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, Toast.LENGTH_SHORT);
            return;
        }
        activity.advertisingFormat = activity.nameInput.getText().toString();
        activity.advertisingValue = activity.nationalIdInput.getText().toString();
        activity.subject = activity.addressInput.getText().toString();
        activity.advertiserName = activity.lineTypeInput.getText().toString();
        activity.advertiserNationalId = activity.numberInput.getText().toString();
        activity.lineType = activity.notesInput.getText().toString();
        activity.advertiserMobile = activity.subjectInput.getText().toString();
        activity.notes = activity.formatInput.getText().toString();
        activity.advertiserAddress = activity.mobileInput.getText().toString();
        // All nine fields must be non-empty. Text made only of spaces passes this check.
        if (activity.advertisingFormat.isEmpty() || activity.advertisingValue.isEmpty() || activity.subject.isEmpty()
                || activity.advertiserName.isEmpty() || activity.advertiserNationalId.isEmpty()
                || activity.lineType.isEmpty() || activity.advertiserMobile.isEmpty() || activity.notes.isEmpty()
                || activity.advertiserAddress.isEmpty()) {
            AppUtils.showToast(activity, R.string.fill_all_f, activity, Toast.LENGTH_LONG);
            return;
        }
        // Disabled until the reply comes, so a second tap cannot send the request twice.
        activity.payButton.setClickable(false);
        // A new DialogHelper is made for each request. The callbacks dismiss its
        // progressDialogBox, and BrokerAdsConfirmClick reuses the same instance.
        activity.serviceInfo = new DialogHelper(activity);
        activity.serviceInfo.showProgress(false);
        activity.requestServiceData();
    }
}
