/*
 * Volley error handler for the nearby-points request. It logs the error, then shows a long toast
 * on the LocationNearest activity. A timeout gets the localized retry text, and any other error
 * gets the error's own text.
 */
package app.location;

import android.util.Log;
import android.widget.Toast;

import common.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.mazaya.Activities.SystemService.OtherServices.LocationNearest;
import com.drarevel.mazaya.R;

public class NearestLocationErrorCallback implements Response.ErrorListener {
    public final LocationNearest nearest;

    public NearestLocationErrorCallback(LocationNearest nearest) {
        this.nearest = nearest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("**err", error.toString());
        // Only an error of exactly class TimeoutError gets the localized retry text; subclasses of
        // TimeoutError fall through to the raw error message.
        if (error.getClass().equals(TimeoutError.class)) {
            Toast.makeText(this.nearest.getBaseContext(), this.nearest.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        } else {
            // Any other error, such as a connection or server error, shows the text produced by
            // its toString().
            Toast.makeText(this.nearest.getBaseContext(), AppUtils.newBuilder("")
                    .append(error.toString()).toString(), Toast.LENGTH_LONG).show();
        }
    }
}
