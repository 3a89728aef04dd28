/*
 * Handles a pick from the paired-device list on MachineCharge. When the chosen name contains one
 * of six listed substrings, it wraps that paired device in a BluetoothPrinter, configures it and
 * starts printing. A name with none of them does nothing, and any exception dismisses the progress
 * dialog and shows the error dialog.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterSelectListener implements DialogInterface.OnClickListener {
    public final MachineCharge machineCharge;

    public PrinterSelectListener(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which indexes both getDeviceNames and getPairedDevices, so the two arrays must list
            // devices in the same order. contains is case-sensitive, so a name with "pos" would
            // not match.
            if (MachineCharge.getDeviceNames(machineCharge)[which].contains("POS") ||
                    MachineCharge.getDeviceNames(machineCharge)[which].contains("Razy") ||
                    MachineCharge.getDeviceNames(machineCharge)[which].contains("T12") ||
                    MachineCharge.getDeviceNames(machineCharge)[which].contains("RM") ||
                    MachineCharge.getDeviceNames(machineCharge)[which].contains("TIII") ||
                    MachineCharge.getDeviceNames(machineCharge)[which].contains("AB")) {
                MachineCharge.setPrinterConnection(machineCharge, new BluetoothPrinter(MachineCharge.getPairedDevices(machineCharge)[which]));
                MachineCharge.getPrinterConnection(machineCharge).setModel(PrinterModel.TIII);
                MachineCharge.getPrinterConnection(machineCharge).setStatus("GBK");
                // The handler is set before startPrinting so that it is in place when printing
                // begins.
                MachineCharge.getPrinterConnection(machineCharge).handler = machineCharge.uiHandler;
                MachineCharge.getPrinterConnection(machineCharge).startPrinting();
            }
        } catch (Exception e) {
            MachineCharge.getErrorHelper(machineCharge).progressDialogBox.dismiss();
            MachineCharge.getErrorHelper(machineCharge).showErrorDialog(machineCharge);
        }
    }
}
