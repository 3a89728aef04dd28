package app.evriza.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;

import printer.BluetoothPrinter;
import printer.PrinterModel;

/**
 * A pick from the paired-printer list: connects to that device; its states come back to the
 * activity's handler, which prints on connect.
 */
public class EvriZaDeviceChoiceClick implements DialogInterface.OnClickListener {

    private final EvriZa activity;

    public EvriZaDeviceChoiceClick(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            // which indexes both getDeviceNames and getPairedDevices, so both arrays must keep the
            // same order. A name without any marker does nothing and shows no error.
            String name = EvriZa.getDeviceNames(activity)[which];
            // The same name markers as the list that showPairedDevices builds.
            if (name.contains("POS") || name.contains("Razy") || name.contains("T12") || name.contains("RM")
                    || name.contains("TIII") || name.contains("AB") || name.contains("EC")) {
                EvriZa.setPrinter(activity, new BluetoothPrinter(EvriZa.getPairedDevices(activity)[which]));
                EvriZa.getPrinter(activity).setModel(PrinterModel.TIII);
                EvriZa.getPrinter(activity).setStatus("GBK");
                EvriZa.getPrinter(activity).handler = activity.handler;
                EvriZa.getPrinter(activity).startPrinting();
            }
        } catch (Exception e) {
            // An index out of range or a failed connection ends in the error dialog.
            EvriZa.getDialogHelper(activity).showErrorDialog(activity);
        }
    }
}
