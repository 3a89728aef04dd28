package app.location;

import android.util.Log;
import android.widget.Toast;

import c.a.a.a.AppUtils;
import c.a.b.s;
import c.a.b.v;
import c.a.b.w;

import com.drarevel.mazaya.Activities.SystemService.OtherServices.LocationNearest;
import com.drarevel.mazaya.R;

/**
 * Error callback for the nearby points request.
 */
public class NearestLocationErrorCallback implements s.a_2 {
    public final LocationNearest nearest;

    public NearestLocationErrorCallback(LocationNearest nearest) {
        this.nearest = nearest;
    }

    @Override
    public void a(w error) {
        Log.e("**err", error.toString());
        // Only an error of exactly class v gets the localized retry text; subclasses of v fall
        // through to the raw error message.
        if (error.getClass().equals(v.class)) {
            Toast.makeText(this.nearest.getBaseContext(), this.nearest.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.nearest.getBaseContext(), AppUtils.a("")
                    .append(error.toString()).toString(), Toast.LENGTH_LONG).show();
        }
    }
}
