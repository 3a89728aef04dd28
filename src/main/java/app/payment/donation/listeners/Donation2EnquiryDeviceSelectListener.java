/*
 * Handles a pick from a list of paired Bluetooth devices. When the chosen name contains one of the
 * listed substrings, it builds a BluetoothPrinter for the device at the same index, sets its model
 * and status, hands it the activity's handler and starts printing. Any exception resets the
 * progress helper.
 */
package app.payment.donation.listeners;

import android.content.DialogInterface;

import printer.BluetoothPrinter;
import printer.PrinterModel;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;

public class Donation2EnquiryDeviceSelectListener implements DialogInterface.OnClickListener {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryDeviceSelectListener(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The name array and the paired device array must line up by index, since which
            // selects in both. A name with none of these substrings does nothing, and the dialog
            // is not closed here.
            if (
                    Donation2Enquiry.getDeviceNameArray(enquiry)[which].contains("POS") ||
                            Donation2Enquiry.getDeviceNameArray(enquiry)[which].contains("Razy") ||
                            Donation2Enquiry.getDeviceNameArray(enquiry)[which].contains("T12") ||
                            Donation2Enquiry.getDeviceNameArray(enquiry)[which].contains("RM") ||
                            Donation2Enquiry.getDeviceNameArray(enquiry)[which].contains("TIII") ||
                            Donation2Enquiry.getDeviceNameArray(enquiry)[which].contains("AB") ||
                            Donation2Enquiry.getDeviceNameArray(enquiry)[which].contains("EC")
            ) {
                Donation2Enquiry.setPrinterListener(enquiry, new BluetoothPrinter(Donation2Enquiry.getPairedDevices(enquiry)[which]));
                Donation2Enquiry.getPrinterListener(enquiry).setModel(PrinterModel.TIII);
                Donation2Enquiry.getPrinterListener(enquiry).setStatus("GBK");
                Donation2Enquiry.getPrinterListener(enquiry).handler = enquiry.handler;
                Donation2Enquiry.getPrinterListener(enquiry).startPrinting();
            }
        } catch (Exception ex) {
            // An out-of-range index, or a failure while building or starting the printer, ends up
            // here.
            Donation2Enquiry.getProgressHelper(enquiry).reset(enquiry);
        }
    }
}
