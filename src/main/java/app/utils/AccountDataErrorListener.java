package app.utils;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

/**
 * Tells the user that the account data could not be read, with a message chosen by error class
 * as the screens' other Volley error listeners do.
 */
public class AccountDataErrorListener implements Response.ErrorListener {
    public final AccountDataLoader loader;

    public AccountDataErrorListener(AccountDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The classes are matched exactly, so subclasses fall through to the general try-again
        // message. For example, Volley's ClientError, a ServerError subclass, gets try-again
        // rather than err_try.
        if (error.getClass().equals(TimeoutError.class)) {
            AppUtils.showToast(loader.context, R.string.notConnect, loader.context, 1);
        } else if (error.getClass().equals(ServerError.class)) {
            AppUtils.showToast(loader.context, R.string.err_try, loader.context, 1);
        } else {
            AppUtils.showToast(loader.context, R.string.try_again, loader.context, 1);
        }
    }
}
