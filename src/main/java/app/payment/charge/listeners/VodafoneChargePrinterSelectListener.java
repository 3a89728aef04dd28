/*
 * Handles a tap in the paired-device list. If the tapped name contains any of six substrings, it
 * builds a BluetoothPrinter for the paired device at the same index. It then sets model TIII,
 * status GBK and the screen's handler before it starts printing.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class VodafoneChargePrinterSelectListener implements DialogInterface.OnClickListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargePrinterSelectListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {

            // The substring checks are case-sensitive. A name that matches none leaves the printer
            // field untouched, and the tap does nothing. which must index both getDeviceNames and
            // getPairedDevices, so the two arrays must stay in the same order.
            if (ChargeVodafoneMard.getDeviceNames(vodafoneChargeScreen)[which].contains("POS")
                    || ChargeVodafoneMard.getDeviceNames(vodafoneChargeScreen)[which].contains("Razy")
                    || ChargeVodafoneMard.getDeviceNames(vodafoneChargeScreen)[which].contains("T12")
                    || ChargeVodafoneMard.getDeviceNames(vodafoneChargeScreen)[which].contains("RM")
                    || ChargeVodafoneMard.getDeviceNames(vodafoneChargeScreen)[which].contains("TIII")
                    || ChargeVodafoneMard.getDeviceNames(vodafoneChargeScreen)[which].contains("AB")) {

                ChargeVodafoneMard.setPrinter(vodafoneChargeScreen, new BluetoothPrinter(ChargeVodafoneMard.getPairedDevices(vodafoneChargeScreen)[which]));
                ChargeVodafoneMard.getPrinter(vodafoneChargeScreen).setModel(PrinterModel.TIII);
                ChargeVodafoneMard.getPrinter(vodafoneChargeScreen).setStatus("GBK");
                // The handler is attached before startPrinting, so anything the printer posts once
                // started goes to the screen's handler.
                ChargeVodafoneMard.getPrinter(vodafoneChargeScreen).handler = vodafoneChargeScreen.handler;
                ChargeVodafoneMard.getPrinter(vodafoneChargeScreen).startPrinting();

            }
        } catch (java.lang.Exception ex) {
            // Any exception here, an index out of range included, shows the screen's error dialog
            // instead of ending the app.
            ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).showErrorDialog(vodafoneChargeScreen);
        }
    }
}
