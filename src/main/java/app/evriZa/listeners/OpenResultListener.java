/*
 * Opens the Result screen from a dialog button, in a fresh task, passing "50" under the "keyR"
 * extra.
 */
package app.evriZa.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;
import com.drarevel.mazaya.Activities.Result;

public class OpenResultListener implements DialogInterface.OnClickListener {
    public final EvriZaTotal activity;

    public OpenResultListener(EvriZaTotal activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent in = new Intent(activity, Result.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so Result becomes its root
        // and Back does not return to EvriZaTotal.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        in .putExtra("keyR", "50");
        activity.startActivity(in);
    }
}
