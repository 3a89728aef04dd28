/*
 * Receives the last known location for the SendMyPlace screen. With a location, it stores both
 * coordinates on the screen as strings, creates and shows a progress dialog, then starts the send.
 * With no location, it shows a toast asking the user to open GPS.
 */
package app.location;

import com.google.android.gms.tasks.OnSuccessListener;
import android.location.Location;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.SystemService.OtherServices.SendMyPlace;
import com.drarevel.mazaya.R;

public class SendPlaceLocationCallback implements OnSuccessListener {
    public final SendPlaceClickListener holder;

    public SendPlaceLocationCallback(SendPlaceClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        Location location = (Location) o;
        if (location != null) {
            SendMyPlace.setLatitude(this.holder.place, String.valueOf(location.getLongitude()));
            SendMyPlace.setLongitude(this.holder.place, String.valueOf(location.getLatitude()));
            // The DialogHelper must be stored before the send starts, because
            // SendPlaceResponseCallback dismisses its progressDialogBox on every outcome.
            SendMyPlace.setPlaceRequest(this.holder.place, new DialogHelper(this.holder.place));
            SendMyPlace.getPlaceRequest(this.holder.place).showProgress(false);
            // Runs last, so the coordinates and the dialog are already in place when the request
            // is built.
            SendMyPlace.invokeSendLocation(this.holder.place);
        } else {
            AppUtils.showToast(this.holder.place, R.string.opengps,
                    this.holder.place, 0);
        }
    }
}
