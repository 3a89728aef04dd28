/*
 * The EvriZa flow ends here when the user declines to print. Result opens with the same keyR and
 * typeR extras that EvriZaPrintHandler sends once the Bluetooth printer disconnects.
 */
package app.evriza.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.Activities.Result;

/**
 * No in the print question: opens the Result screen without printing and clears the task.
 */
public class EvriZaResultClick implements DialogInterface.OnClickListener {

    private final EvriZa activity;

    public EvriZaResultClick(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, Result.class);
        intent.putExtra("keyR", "1");
        intent.putExtra("typeR", EvriZa.getRequestType(activity));
        // With NEW_TASK, CLEAR_TASK makes Result the root of a new task, so Back cannot return to
        // the charge screen. The handler's route after printing sets no flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
