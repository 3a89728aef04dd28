/*
 * Reacts to the user picking a Bluetooth device from a list dialog on the ProcessesReportsResults
 * screen. If the device name contains one of several listed substrings, a BluetoothPrinter is
 * built for that device, set to the TIII model, given the screen's handler and started. Other
 * devices are ignored without feedback. Any exception along the way is routed to the screen's
 * print-error trigger.
 */
package app.report.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReportsResults;
import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterSelectListener implements DialogInterface.OnClickListener {
	public final ProcessesReportsResults results;

	public PrinterSelectListener (ProcessesReportsResults results) {
		this.results = results;
	}

	@Override public void onClick (DialogInterface dialogInterface, int i) {
		try {
			// The tapped position i indexes both the device-name array and the device array, so
			// the two must list devices in the same order. Matching is a case-sensitive substring
			// search.
			if (ProcessesReportsResults.getDeviceNames (results) [i].contains ("POS")||
					ProcessesReportsResults.getDeviceNames (results) [i].contains ("Razy")||
					ProcessesReportsResults.getDeviceNames (results) [i].contains ("T12")||
					ProcessesReportsResults.getDeviceNames (results) [i].contains ("RM")||
					ProcessesReportsResults.getDeviceNames (results) [i].contains ("TIII")||
					ProcessesReportsResults.getDeviceNames (results) [i].contains ("AB")||
					ProcessesReportsResults.getDeviceNames (results) [i].contains ("Printer00")) {

				ProcessesReportsResults.setPrinterConnection (results, new BluetoothPrinter (ProcessesReportsResults.getBluetoothDevices (results) [i]));
				ProcessesReportsResults.getPrinterConnection (results).setModel (PrinterModel.TIII);
				ProcessesReportsResults.getPrinterConnection (results).setStatus ("GBK");
				// The screen's handler is assigned before startPrinting so that it is already in
				// place when printing begins.
				ProcessesReportsResults.getPrinterConnection (results).handler = results.handler;
				ProcessesReportsResults.getPrinterConnection (results).startPrinting ();
			}
		} catch (Exception ignore){
			ProcessesReportsResults.triggerPrintError (results);
		}
	}
}
