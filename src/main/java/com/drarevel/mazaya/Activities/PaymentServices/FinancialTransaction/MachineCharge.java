/*
 * Runs a machine-charge payment screen. onCreate picks the service id and machine name from the
 * typeMachine extra, loads the signed-in user's token, id, name and printer type, and wires the
 * back and enquiry buttons to listener classes. Those listener and callback classes share this
 * activity's public fields through the static accessors and call back into it: sendChargeRequest
 * asks for the service cost, showConfirmDialog shows the commission, fee and total, and
 * sendPaymentRequest submits the transaction. A receipt can be drawn as a bitmap for a paired
 * Bluetooth printer (buildReceiptImage) or printed line by line through PrinterManager
 * (printReceipt). showConfirmDialog reads loadingHelper, so that helper has to be set first.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.AppUtils;
import app.utils.BitmapUtils;
import app.network.ApiClient;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.payment.listeners.CategoryOpenListener;
import app.payment.listeners.ChargeResponseCallback;
import app.payment.listeners.ChargeSubmitListener;
import app.payment.listeners.MachineChargeCancelListener;
import app.payment.listeners.PaymentResponseCallback;
import app.payment.listeners.PrintCancelListener;
import app.payment.listeners.PrinterConnectListener;
import app.payment.listeners.PrinterMessageHandler;
import app.payment.listeners.PrinterSelectListener;
import app.payment.listeners.ProgressDismissListener;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.Objects;
import java.util.Set;

public class MachineCharge extends BaseActivity {

    public EditText numMachineInput, valueMachineInput, typeMachineInput, notesMachineInput;
    public LinearLayout backLayout;
    public TextView titleView;
    public Button enquiryButton;
    /**
     * serviceId stays empty unless onCreate recognises the typeMachine extra, and it goes out with
     * both the cost request and the payment request.
     */
    public String userId , serviceId = "";
    /**
     * machineNumber, amountText, customerInfo and notesText start empty and are filled through the
     * static setters before the payment request sends them; machineName stays null until onCreate
     * matches a known type.
     */
    public String machineNumber = "",machineName , amountText = "", customerInfo = "", notesText = "", brandTitle = "";
    public DialogHelper loadingHelper, alertHelper, errorHelper;
    /**
     * commission and total are sent as text built by concatenation, e.g. 12.5 becomes "12.5" and
     * 100 becomes "100.0"; all three values appear in the confirmation dialog.
     */
    public double commission, serviceFee, total;
    public AlertDialog alertDialog;
    /**
     * The three device arrays share indexes and hold at most ten entries, which is why
     * findPairedDevices stops after ten matches.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public PrinterManager printer;
    public BluetoothPrinter printerConnection = null;
    public StringUtils clock;
    public String dateLabel, timeLabel;
    /**
     * merchantCode holds the stored token. operationNumber hides its receipt row only when it
     * equals the text "null", so the default empty string still prints the row with no value.
     */
    public String merchantCode, serviceCode, operationNumber = "", centerName;
    public String[] deviceNames = new String[10];
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice device;
    public UserPrefs machineInfo;
    public String[] pairedDeviceNames;
    public ReceiptRenderer receiptCanvas;
    public CompanyPrefs textEncoder;
    public Dialog confirmDialog;
    public Button confirmButton;

    /**
     * The handler is given this activity so printer messages can act on the screen; the annotation
     * silences the lint warning about handlers that can outlive their activity.
     */
    @SuppressLint("HandlerLeak")
    public final Handler uiHandler = new PrinterMessageHandler(this);

    /**
     * printer is fetched when the activity object is built, before onCreate, so printReceipt and
     * printImage can use it straight away.
     */
    public MachineCharge() {
        printer = PrinterManager.getInstance();
    }

    /**
     * Asks the server for the cost of charging amountText to this service; ChargeResponseCallback
     * handles the reply with this activity as its context.
     */
    public final void sendChargeRequest() {
        ApiClient.getInstance().buildService().getServiceCost(merchantCode, userId, serviceId, amountText)
                .enqueue(new ChargeResponseCallback(MachineCharge.this));
    }

    /**
     * Submits the transaction with the commission and total from the cost step turned into text;
     * PaymentResponseCallback handles the reply.
     */
    public final void sendPaymentRequest() {
        ApiClient.getInstance().buildService().submitMachineTransaction(merchantCode, userId, machineNumber,
                amountText, commission + "", customerInfo,
                total + "", notesText, serviceId)
                .enqueue(new PaymentResponseCallback(MachineCharge.this));
    }

    /**
     * Collects paired Bluetooth devices whose names look like supported printers and shows them in
     * a picker; a choice goes to PrinterSelectListener and cancelling goes to PrintCancelListener.
     */
    public void findPairedDevices() {

        // i counts matched devices and is also the next free slot in the three arrays, so slots
        // below i line up across them.
        int i = 0;
        errorHelper.showProgress(false);
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device1 : devices) {
                device = device1;
                // The address is stored before the name test, so a skipped device's address sits
                // in slot i only until the next device overwrites it; slots below i still match
                // pairedDevices.
                deviceAddresses[i] = device.getAddress();
                // Devices that report no name are skipped and not counted.
                if (device.getName() == null) continue;
                // The match is a case-sensitive substring test on the trimmed name, e.g. "MyPOS
                // 58" matches while "pos printer" does not.
                if (device.getName().trim().contains("POS") || device.getName().trim().contains("Razy") || device.getName().trim().contains("T12") || device.getName().trim().contains("RM") || device.getName().trim().contains("TIII") || device.getName().trim().contains("AB")) {
                    deviceNames[i] = device.getName();
                    pairedDevices[i] = device;
                    i++;
                }
                // Stops at ten because the arrays have room for only ten entries.
                if (i == 10)
                    break;
            }
        } catch (Exception e) {
            // Any failure while reading bonded devices, such as a null default adapter on a device
            // without Bluetooth, closes the progress box and shows the error dialog, and the
            // method then goes on with however many devices were matched.
            errorHelper.progressDialogBox.dismiss();
            errorHelper.showErrorDialog(MachineCharge.this);
        }
        // With no match the user sees a message dialog and no picker is built.
        if (i == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            errorHelper.progressDialogBox.dismiss();
            return;
        }
        // Copies only the filled slots, e.g. three matches give a three-row picker with no null
        // entries.
        pairedDeviceNames = new String[i];
        for (int m = 0; m < i; m++)
            pairedDeviceNames[m] = deviceNames[m];

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new app.payment.listeners.PrintCancelListener(MachineCharge.this));
        builder.setItems(pairedDeviceNames, new app.payment.listeners.PrinterSelectListener(MachineCharge.this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Draws the receipt on a 576-pixel-wide canvas and sends it to the connected Bluetooth printer
     * as a bitmap; with no connection nothing is drawn, and "success" is returned either way.
     */
    public String buildReceiptImage() {
        String currentDate = clock.getCurrentDate();
        String currentTime = clock.getCurrentTimestamp();

        if (printerConnection != null) {
            receiptCanvas = new ReceiptRenderer();

            receiptCanvas.initCanvas(576);
            receiptCanvas.setCenterAlign();

            // Half the canvas size is passed to AppUtils.getImageX to place the logo.
            int bitmapSize = receiptCanvas.size / 2;

            int imageWidth = 2;
            Drawable logo = this.getResources().getDrawable(R.drawable.logo_blutooth);
            int maxWidth = AppUtils.getImageX(logo, imageWidth, bitmapSize, 2);
            int height = AppUtils.getImageY(logo, imageWidth, 15);
            // Rows start below the logo: yPosition begins at the height from AppUtils.getImageY
            // and each later row moves it down, mostly by 35.
            int yPosition = height;

            receiptCanvas.drawImage(maxWidth, 0, MachineCharge.this, R.drawable.logo_blutooth);
            yPosition += 105;
            receiptCanvas.setTitleFont();
            receiptCanvas.drawText(110, yPosition,brandTitle);

            yPosition += 30;
            receiptCanvas.drawText(80, yPosition, machineName);
            receiptCanvas.setBodyFont();

            yPosition += 40;
            // Values are drawn at the left edge and their labels further right, at x between 250
            // and 325.
            receiptCanvas.drawText(5, yPosition, machineNumber);
            receiptCanvas.drawText(285, yPosition, "رقم الماكينة");

            yPosition += 35;
            receiptCanvas.drawText(5, yPosition, amountText);
            receiptCanvas.drawText(280, yPosition, "القيمة");

            yPosition += 35;
            // When there is an operation number, every row below moves down by one extra step of
            // 35.
            if (!operationNumber.equals("null")) {
                receiptCanvas.drawText(5, yPosition, operationNumber);
                receiptCanvas.drawText(275, yPosition, "رقم العملية");
                yPosition += 35;
            }

            receiptCanvas.drawText(0, yPosition, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            yPosition += 35;

            receiptCanvas.setBodyFont();
            receiptCanvas.drawText(5, yPosition, currentTime);
            receiptCanvas.drawText(325, yPosition, timeLabel);

            yPosition += 35;
            receiptCanvas.drawText(5, yPosition, currentDate);
            receiptCanvas.drawText(320, yPosition, dateLabel);

            yPosition += 35;
            receiptCanvas.drawText(5, yPosition, centerName);
            receiptCanvas.drawText(250, yPosition, "اسم المركز : ");

            yPosition += 35;
            receiptCanvas.drawText(0, yPosition, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            yPosition += 35;
            receiptCanvas.drawText(150, yPosition, "خدمة العملاء");

            // Worked example: with a logo height of 0 and an operation number, the second divider
            // sits at 420 and yPosition reaches 490 here, so the page-break test below fires and
            // the name prints at 35 on a fresh canvas; without the operation number it is 455 and
            // still breaks.
            yPosition += 35;
            // Start a new page when the current one is full
            if(yPosition>=410){
                // AppUtils.newPage hands back the canvas to use next, which is set to the same
                // width and body font so the rows that follow match.
                receiptCanvas = AppUtils.newPage(receiptCanvas , printerConnection);
                receiptCanvas.initCanvas(576);
                receiptCanvas.setBodyFont();
                yPosition=35;
            }
            receiptCanvas.drawText(125, yPosition, DeviceInfo.cachedName);


            yPosition += 35;

            // Checked again in case no break happened above; after a break yPosition is 70 here
            // and the test does not fire.
            if(yPosition>=410){
                receiptCanvas = AppUtils.newPage(receiptCanvas , printerConnection);
                receiptCanvas.initCanvas(576);
                receiptCanvas.setBodyFont();
                yPosition=35;
            }
            receiptCanvas.drawText(90, yPosition, "www.paycenter.example");


            yPosition += 35;
            // Empty rows draw no text; they only move yPosition down.
            receiptCanvas.drawText(100, yPosition, "");

            yPosition += 35;
            receiptCanvas.drawText(100, yPosition, "");

            yPosition += 35;
            receiptCanvas.drawText(100, yPosition, "");

            // Prints the canvas that is current at the end, which after a page break is the new
            // page.
            printerConnection.printBitmap(receiptCanvas.getBitmap());
        }

        return "success";
    }

    /**
     * Prints through PrinterManager according to its status: 0 and 2 show the error dialog and
     * return at once, and 1 prints the logo and text lines. After status 1, any other status, or a
     * caught exception, it opens Result on a cleared task and returns "success".
     */
    public final String printReceipt() {

        try {
            switch (printer.getStatus()) {
                case 0:
                    errorHelper.showErrorDialog(MachineCharge.this);
                    return "No paper";
                case 1:
                    // Paper available, print the receipt
                    printer.initPrinter();
                    int initialPrintValue = 1;

                    String date = clock.getCurrentDate();
                    String time = clock.getCurrentTimestamp();

                    // The local copy shadows the field and holds the same name.
                    String machineName = this.machineName;

                    printImage(R.drawable.mazaya_mobiwire);

                    printer.printText("         " + machineName, initialPrintValue, true);
                    printer.printText(" رقم الماكينة : " + machineNumber, initialPrintValue, true);
                    printer.printText(" المبلغ : " + amountText, initialPrintValue, true);
                    if (!operationNumber.equals("null")) {
                        printer.printText(" رقم العملية : " + operationNumber, initialPrintValue, true);
                    }
                    printer.printText("-------------------------------", initialPrintValue, true);
                    printer.printText("الوقت                       " + time, initialPrintValue, true);
                    printer.printText("التاريخ                 " + date, initialPrintValue, true);
                    printer.printText("اسم المركز : " + centerName, initialPrintValue, true);
                    printer.printText("-------------------------------", initialPrintValue, true);
                    printer.printText("             خدمة العملاء", initialPrintValue, true);
                    // The phone number's bytes are reversed before printing, e.g. "0123" goes out
                    // as "3210"; the website line below gets the same treatment.
                    byte[] phoneEncodedBytes = textEncoder.getPhone().getBytes();
                    byte[] phoneReversedBytes = new byte[phoneEncodedBytes.length];
                    for (int i = 0; i < phoneEncodedBytes.length; i++) {
                        phoneReversedBytes[i] = phoneEncodedBytes[phoneEncodedBytes.length - i - 1];
                    }
                    printer.printLine(new String(phoneReversedBytes), true);

                    byte[] websiteEncodedBytes = "www.paycenter.example".getBytes();
                    byte[] websiteReversedBytes = new byte[websiteEncodedBytes.length];
                    for (int i = 0; i < websiteEncodedBytes.length; i++) {
                        websiteReversedBytes[i] = websiteEncodedBytes[websiteEncodedBytes.length - i - 1];
                    }
                    printer.printLine(new String(websiteReversedBytes), true);

                    // The empty lines leave blank space after the last printed line.
                    printer.printText("", initialPrintValue, true);
                    printer.printText("", initialPrintValue, true);
                    printer.printText("", initialPrintValue, true);
                    break;

                case 2:
                    errorHelper.showErrorDialog(MachineCharge.this);
                    return "Printing error";
            }
        } catch (Exception e) {
            // The error is logged and reported through errorHelper, and the method still goes on
            // to Result.
            AppUtils.logError(errorHelper, MachineCharge.this, e, "**err");
        }

        // Result gets keyR set to the fixed text "164"; the three flags clear the existing task,
        // so Back cannot return to this form.
        Intent i = new Intent(MachineCharge.this, Result.class);
        i.putExtra("keyR", "164");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        return "success";
    }

    /**
     * Shows the cost breakdown in a dialog with no title on a transparent window and closes the
     * loading box; loadingHelper must already be set or the dismiss call throws
     * NullPointerException. Yes goes to PrinterConnectListener and No goes to
     * ProgressDismissListener.
     */
    public final void showConfirmDialog() {
        confirmDialog = new Dialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.setContentView(R.layout.dialog_financial_transaction);
        confirmButton = (Button) confirmDialog.findViewById(R.id.yes_fin);
        Button btnNo = (Button) confirmDialog.findViewById(R.id.no_fin);
        TextView txtTransactionValue = (TextView) confirmDialog.findViewById(R.id.fin_amount);
        TextView txtCommission = confirmDialog.findViewById(R.id.fin_commision);
        TextView txtServiceFee = confirmDialog.findViewById(R.id.fin_service);
        TextView txtTotal = confirmDialog.findViewById(R.id.total_fin);


        // The doubles are shown through concatenation, e.g. 5 shows as "5.0", while the amount
        // shows exactly as the user typed it.
        txtCommission.setText("" + commission);
        txtServiceFee.setText("" + serviceFee);
        txtTotal.setText("" + total);
        txtTransactionValue.setText(amountText);

        loadingHelper.progressDialogBox.dismiss();
        confirmDialog.show();
        confirmButton.setOnClickListener(new app.payment.listeners.PrinterConnectListener(MachineCharge.this));
        btnNo.setOnClickListener(new app.payment.listeners.ProgressDismissListener(MachineCharge.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_charge);

        notesMachineInput = findViewById(R.id.notesMachine);
        numMachineInput = findViewById(R.id.numMachine);
        typeMachineInput = findViewById(R.id.typeMachine);
        valueMachineInput = findViewById(R.id.valueMachine);
        enquiryButton = findViewById(R.id.enquiryFawry);
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);

        // errorHelper is the only helper built here; loadingHelper and alertHelper arrive through
        // the static setters.
        errorHelper = new DialogHelper(MachineCharge.this);
        clock = new StringUtils();
        textEncoder = new CompanyPrefs(MachineCharge.this);
        // These labels fill the time and date rows in buildReceiptImage.
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        brandTitle = "بوابة السداد";

        // The launching Intent must carry typeMachine, because a switch on a null String throws
        // NullPointerException; an unknown value leaves serviceId empty and machineName null.
        String type = getIntent().getStringExtra("typeMachine");

        switch (type) {
            case "fawry":
                serviceId = "164";
                machineName = getResources().getString(R.string.machineFawry);
                break;
            case "aman":
                serviceId = "204";
                machineName = getResources().getString(R.string.machineAman);
                break;
        }
        // setupToolbar sets the title and returns the stored user data: the token becomes
        // merchantCode, which is sent first in both requests, and the user name becomes the
        // receipt's center name.
        machineInfo = AppUtils.setupToolbar(titleView,machineName,MachineCharge.this);
        merchantCode = machineInfo.getToken();
        userId = machineInfo.getUserId();
        centerName = machineInfo.getUserName();
        serviceCode = machineInfo.getPrinterType();

        backLayout.setOnClickListener(new CategoryOpenListener(MachineCharge.this));
        enquiryButton.setOnClickListener(new ChargeSubmitListener(MachineCharge.this));

    }

    /**
     * Decodes a drawable into a bitmap, turns it into printer bytes and sends them with its width
     * and height; a missing resource or a failure is only logged, so printing goes on without the
     * image.
     */
    public void printImage(int resId) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap != null) {
                // Get the image data from the image
                byte[] command = BitmapUtils.toBytes(bitmap);
                int mHeight = bitmap.getHeight();
                int mWidth = bitmap.getWidth();
                printer.printImage(command, mWidth, mHeight);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * The dialog cannot be cancelled, so the Done button with MachineChargeCancelListener is the
     * only way to close it.
     */
    public void showMessage(String msg) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(MachineCharge.this,msg);
        builder.setPositiveButton(getResources().getString(R.string.done), new app.payment.listeners.MachineChargeCancelListener(MachineCharge.this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Walks the view tree depth first and empties every EditText, including those nested in inner
     * groups.
     */
    public void clearEditTexts(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);
            } else if (child instanceof EditText) {
                EditText editText = (EditText) child;
                editText.setText("");
            }
        }
    }

    /**
     * Static accessors through which the listener and callback classes read and set this
     * screen's state.
     */
    public static EditText getNumMachineInput(MachineCharge machineCharge) {
        return machineCharge.numMachineInput;
    }

    public static EditText getValueMachineInput(MachineCharge machineCharge) {
        return machineCharge.valueMachineInput;
    }

    public static EditText getTypeMachineInput(MachineCharge machineCharge) {
        return machineCharge.typeMachineInput;
    }

    public static EditText getNotesMachineInput(MachineCharge machineCharge) {
        return machineCharge.notesMachineInput;
    }

    public static Button getEnquiryButton(MachineCharge machineCharge) {
        return machineCharge.enquiryButton;
    }

    public static Button getConfirmButton(MachineCharge machineCharge) {
        return machineCharge.confirmButton;
    }

    public static Dialog getConfirmDialog(MachineCharge machineCharge) {
        return machineCharge.confirmDialog;
    }

    /**
     * Each static setter returns the value it has just stored, because an assignment expression
     * yields the assigned value.
     */
    public static String setMachineNumber(MachineCharge machineCharge, String machineNumber) {
        return machineCharge.machineNumber = machineNumber;
    }

    public static String getMachineNumber(MachineCharge machineCharge) {
        return machineCharge.machineNumber;
    }

    public static String setAmountText(MachineCharge machineCharge, String amountText) {
        return machineCharge.amountText = amountText;
    }

    public static String getAmountText(MachineCharge machineCharge) {
        return machineCharge.amountText;
    }

    public static String setCustomerInfo(MachineCharge machineCharge, String customerInfo) {
        return machineCharge.customerInfo = customerInfo;
    }

    public static String getCustomerInfo(MachineCharge machineCharge) {
        return machineCharge.customerInfo;
    }

    public static String setNotesText(MachineCharge machineCharge, String notesText) {
        return machineCharge.notesText = notesText;
    }

    public static String getNotesText(MachineCharge machineCharge) {
        return machineCharge.notesText;
    }

    public static String setOperationNumber(MachineCharge machineCharge, String operationNumber) {
        return machineCharge.operationNumber = operationNumber;
    }

    public static double setServiceFee(MachineCharge machineCharge, double serviceFee) {
        return machineCharge.serviceFee = serviceFee;
    }

    public static double getServiceFee(MachineCharge machineCharge) {
        return machineCharge.serviceFee;
    }

    public static double setCommission(MachineCharge machineCharge, double commission) {
        return machineCharge.commission = commission;
    }

    public static double setTotal(MachineCharge machineCharge, double total) {
        return machineCharge.total = total;
    }

    public static DialogHelper setLoadingHelper(MachineCharge machineCharge, DialogHelper loadingHelper) {
        return machineCharge.loadingHelper = loadingHelper;
    }

    public static DialogHelper getLoadingHelper(MachineCharge machineCharge) {
        return machineCharge.loadingHelper;
    }

    public static DialogHelper setAlertHelper(MachineCharge machineCharge, DialogHelper alertHelper) {
        return machineCharge.alertHelper = alertHelper;
    }

    public static DialogHelper getAlertHelper(MachineCharge machineCharge) {
        return machineCharge.alertHelper;
    }

    public static DialogHelper getErrorHelper(MachineCharge machineCharge) {
        return machineCharge.errorHelper;
    }

    public static UserPrefs getMachineInfo(MachineCharge machineCharge) {
        return machineCharge.machineInfo;
    }

    /**
     * The printer type stored at sign-in ("wireless" or "bluetooth").
     */
    public static String getServiceCode(MachineCharge machineCharge) {
        return machineCharge.serviceCode;
    }

    public static String[] getDeviceNames(MachineCharge machineCharge) {
        return machineCharge.deviceNames;
    }

    public static BluetoothDevice[] getPairedDevices(MachineCharge machineCharge) {
        return machineCharge.pairedDevices;
    }

    public static BluetoothPrinter setPrinterConnection(MachineCharge machineCharge, BluetoothPrinter printerConnection) {
        return machineCharge.printerConnection = printerConnection;
    }

    public static BluetoothPrinter getPrinterConnection(MachineCharge machineCharge) {
        return machineCharge.printerConnection;
    }

    /**
     * The trigger methods let the listener and callback classes start each step on this activity.
     */
    public static void triggerChargeRequest(MachineCharge machineCharge) {
        machineCharge.sendChargeRequest();
    }

    public static void triggerConfirmDialog(MachineCharge machineCharge) {
        machineCharge.showConfirmDialog();
    }

    public static void triggerPaymentRequest(MachineCharge machineCharge) {
        machineCharge.sendPaymentRequest();
    }

    /**
     * Returns printReceipt's status text, e.g. "No paper" when the status is 0.
     */
    public static String triggerPrintReceipt(MachineCharge machineCharge) {
        return machineCharge.printReceipt();
    }
}
