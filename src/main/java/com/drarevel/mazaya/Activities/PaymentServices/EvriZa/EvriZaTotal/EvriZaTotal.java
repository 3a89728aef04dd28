/*
 * Runs one airtime charge for service 26, 40 or 41. The user enters a phone number and value,
 * requestCharge asks the server for the invoice, showConfirmDialog shows the amounts, submitCharge
 * pays it, and showDoneDialog offers a receipt. A receipt goes either to a paired Bluetooth
 * printer, chosen in discoverPairedDevices and drawn as a bitmap by printBluetoothReceipt, or to
 * the device printer in printReceipt, which then opens Result. Static accessors and setters expose
 * views, dialogs and amount fields to the listener and callback classes, so amounts must be stored
 * before the dialog or receipts read them.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evriZa.listeners.CancelDismissListener;
import app.evriZa.listeners.CancelPrintListener;
import app.evriZa.listeners.ChargeResponseCallback;
import app.evriZa.listeners.ConnectionTypeListener;
import app.evriZa.listeners.DeviceSelectListener;
import app.evriZa.listeners.DismissClickListener;
import app.evriZa.listeners.OpenCategoryListener;
import app.evriZa.listeners.OpenResultListener;
import app.evriZa.listeners.PrintHandler;
import app.evriZa.listeners.RetryClickListener;
import app.evriZa.listeners.ServiceResponseCallback;
import app.evriZa.listeners.SubmitClickListener;
import app.utils.BitmapUtils;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EvriZaTotal extends BaseActivity {

    public EditText airTotalInput, valueTotalInput;

    public Button detailsButton, yesButton;
    /**
     * Only operationNumber starts as "" here; the other strings on this line stay null until set.
     * An operationNumber holding the text "null" means neither receipt prints an operation-number
     * row.
     */
    public String chargeValue, feeAmount, serviceCost, commission, totalCost, phoneNumber, operationNumber = "";
    /**
     * Likewise only centerId starts as ""; onCreate fills serviceId from the intent and
     * sessionToken from UserPrefs.
     */
    public String serviceId, sessionToken, centerId = "";
    public String userId, centerName;
    public LinearLayout backLayout;
    public Dialog confirmDialog;
    public TextView chargeTypeText;
    public UserPrefs sessionInfo;
    public DialogHelper dialogHelper;
    public AlertDialog alertDialog;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice selectedDevice;
    /**
     * pairedDevices, deviceAddresses and deviceNames share one index and hold at most 10 entries;
     * discoverPairedDevices stops collecting at that count.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothPrinter printer = null;
    public String[] deviceNames = new String[10];
    /**
     * Holds exactly the first deviceIndex names from deviceNames, so the picker list has no null
     * gaps.
     */
    public String[] deviceNameItems;
    public CompanyPrefs receiptBuilder;
    public ReceiptRenderer printCanvas;
    public PrinterManager printerManager = PrinterManager.getInstance();
    /**
     * When false, the confirm dialog hides its yes button and relabels the no button with the
     * not-enough-credit text; this class never changes the value.
     */
    public boolean hasEnoughCredit = true;
    public String headerLabel, dateLabel, timeLabel, phoneLabel,
            serviceName, valueLabel, totalLabel;
    public ImageView companyImage;
    /**
     * PrintHandler is given this activity; the annotation silences the lint warning about handler
     * leaks.
     */
    @SuppressLint("HandlerLeak")
    public final Handler printHandler = new PrintHandler(this);

    /**
     * Static accessors like this let code outside the activity reach its views, dialogs and fields
     * through a passed instance.
     */
    public static EditText getAirTotalInput(EvriZaTotal instance) {
        return instance.airTotalInput;
    }

    public static EditText getValueTotalInput(EvriZaTotal instance) {
        return instance.valueTotalInput;
    }

    public static void callShowConfirmDialog(EvriZaTotal instance) {
        instance.showConfirmDialog();
    }

    public static UserPrefs getSessionInfo(EvriZaTotal instance) {
        return instance.sessionInfo;
    }

    public static Button getDetailsButton(EvriZaTotal instance) {
        return instance.detailsButton;
    }

    public static Button getYesButton(EvriZaTotal instance) {
        return instance.yesButton;
    }

    public static Dialog getConfirmDialog(EvriZaTotal instance) {
        return instance.confirmDialog;
    }

    public static void callSubmitCharge(EvriZaTotal instance) {
        instance.submitCharge();
    }

    public static void callShowDoneDialog(EvriZaTotal instance) {
        instance.showDoneDialog();
    }

    public static String getCenterId(EvriZaTotal instance) {
        return instance.centerId;
    }

    public static String[] getDeviceNames(EvriZaTotal instance) {
        return instance.deviceNames;
    }

    public static DialogHelper getDialogHelper(EvriZaTotal instance) {
        return instance.dialogHelper;
    }

    public static BluetoothPrinter getPrinter(EvriZaTotal instance) {
        return instance.printer;
    }

    public static BluetoothDevice[] getPairedDevices(EvriZaTotal instance) {
        return instance.pairedDevices;
    }

    public static void callRequestCharge(EvriZaTotal instance) {
        instance.requestCharge();
    }

    /**
     * Each setter stores its argument and returns it, so a caller can assign and use the value in
     * one expression.
     */
    public static String setOperationNumber(EvriZaTotal instance, String data) {
        instance.operationNumber = data;
        return data;
    }

    public static String setPhoneNumber(EvriZaTotal instance, String data) {
        instance.phoneNumber = data;
        return data;
    }

    public static String setChargeValue(EvriZaTotal instance, String data) {
        instance.chargeValue = data;
        return data;
    }

    public static String setFeeAmount(EvriZaTotal instance, String data) {
        instance.feeAmount = data;
        return data;
    }

    public static String setServiceCost(EvriZaTotal instance, String data) {
        instance.serviceCost = data;
        return data;
    }

    public static String setCommission(EvriZaTotal instance, String data) {
        instance.commission = data;
        return data;
    }

    public static String setTotalCost(EvriZaTotal instance, String data) {
        instance.totalCost = data;
        return data;
    }

    public static BluetoothPrinter setPrinterRef(EvriZaTotal instance, BluetoothPrinter bluetoothPrinter) {
        instance.printer = bluetoothPrinter;
        return bluetoothPrinter;
    }

    /**
     * Locale.US keeps the digits Western whatever the device locale; the output is a four-digit
     * year, month and day joined by hyphens.
     */
    public String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(new Date());
    }

    /**
     * Uses 24-hour time, so five past two in the afternoon prints as 14:05.
     */
    public String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        return format.format(new Date());
    }

    /**
     * chargeValue, userId, sessionToken and serviceId must already be set. The last two arguments
     * are sent empty, and ChargeResponseCallback handles the reply asynchronously.
     */
    public final void requestCharge() {
        ApiClient.getInstance().buildService().getShippingInvoice("v1", chargeValue, userId, sessionToken, serviceId, "", "").enqueue(new ChargeResponseCallback(this));
    }

    /**
     * Pays using the phone number and the fee, total and commission amounts stored after the
     * invoice request; ServiceResponseCallback handles the reply.
     */
    public final void submitCharge() {
        ApiClient.getInstance().buildService().payInvoiceWithNote(userId, sessionToken, serviceId, phoneNumber, "", feeAmount, totalCost, commission, "", "", "").enqueue(new ServiceResponseCallback(this));
    }

    public final void showDoneDialog() {
        String mess = getResources().getString(R.string.donePrint);
        String yesString = getResources().getString(R.string.yes);
        String noString = getResources().getString(R.string.no);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(mess);
        // Yes goes on to the printer connection choice through ConnectionTypeListener; no goes to
        // the result screen through OpenResultListener.
        builder.setPositiveButton(yesString, new ConnectionTypeListener(
                EvriZaTotal.this));
        builder.setNegativeButton(noString, new OpenResultListener(this));
        androidx.appcompat.app.AlertDialog alertDialog = builder.show();

        // The buttons exist only once the dialog is shown, so styling comes after builder.show().
        // Here -1 is the positive button and -2 the negative one.
        AppUtils.styleDialogButton(EvriZaTotal.this, R.color.appColor,
                AppUtils.styleDialogButton(EvriZaTotal.this, R.color.appColor, alertDialog.getButton(-2), alertDialog, -1),
                alertDialog, -1).setBackgroundResource(R.drawable.button);
        alertDialog.getButton(-2).setBackgroundResource(R.drawable.button);
        // One params object gives both buttons 10 pixels of space on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(10, 0, 10, 0);
        alertDialog.getButton(-2).setLayoutParams(params);
        alertDialog.getButton(-1).setLayoutParams(params);
    }

    public void discoverPairedDevices() {
        // The progress dialog stays up while the list is built, and this method dismisses it only
        // on the no-device path.
        dialogHelper.showProgress(false);
        int deviceIndex = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                selectedDevice = device;
                String deviceAddress = selectedDevice.getAddress();
                deviceAddresses[deviceIndex] = deviceAddress;
                // The address is stored before the name check. An unnamed device is skipped
                // without using up an index, so its slot can be overwritten by the next device.
                if (selectedDevice.getName() == null) continue;
                // Matching is a case-sensitive substring test on the trimmed name. Example: bonded
                // devices "Phone", "POS-58" and "RM01" give deviceIndex 2, with POS-58 at 0 and
                // RM01 at 1.
                if (selectedDevice.getName().trim().contains("POS")
                        || selectedDevice.getName().trim().contains("Razy")
                        || selectedDevice.getName().trim().contains("T12")
                        || selectedDevice.getName().trim().contains("RM")
                        || selectedDevice.getName().trim().contains("TIII")
                        || selectedDevice.getName().trim().contains("AB")) {
                    deviceNames[deviceIndex] = selectedDevice.getName();
                    pairedDevices[deviceIndex] = selectedDevice;
                    deviceIndex++;
                }
                // Stopping at 10 keeps the fixed-size arrays from being written past their end.
                if (deviceIndex == 10) break;
            }
        } catch (Exception e) {
            // Any failure, such as Bluetooth being off, shows an
            // error. It then falls through to the count check below with whatever was collected so
            // far.
            dialogHelper.showErrorDialog(this);
        }
        // With no matching device, the user gets a message and the method returns before any
        // picker is built.
        if (deviceIndex != 0) {
            deviceNameItems = new String[deviceIndex];
            for (int i = 0; i < deviceNameItems.length; i++) {
                deviceNameItems[i] = deviceNames[i];
            }
        } else {
            String errorMessage = getResources().getString(R.string.unableToFindPairedDevices);
            showMessageDialog(errorMessage);
            dialogHelper.progressDialogBox.dismiss();
            return;
        }
        // Cancelling the list goes to CancelDismissListener. A tapped position matches the same
        // index in deviceNames and pairedDevices, since both were filled together.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new CancelDismissListener(
                EvriZaTotal.this));
        builder.setItems(deviceNameItems, new DeviceSelectListener(EvriZaTotal.this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Draws the whole receipt on a 576-wide ReceiptRenderer canvas and prints it as a bitmap. With
     * printer still null it draws nothing but still returns "success".
     */
    public String printBluetoothReceipt() {
        String printDate, currentDate = getCurrentDate();
        String printTime, currentTime = getCurrentTime();
        String appName, currentName = serviceName;
        if (printer != null) {
            printCanvas = new ReceiptRenderer();
            printDate = currentDate;
            printTime = currentTime;
            appName = currentName;
            printCanvas.initCanvas(576);
            printCanvas.setCenterAlign();
            int centerPosition = printCanvas.size / 2;
            Drawable drawable = getResources().getDrawable(R.drawable.logo_blutooth);
            int imageWidth = AppUtils.getImageX(drawable, 2, centerPosition, 2);
            int imageHeight = AppUtils.getImageY(drawable, 2, 15);
            printCanvas.drawImage(imageWidth, 0, this, R.drawable.logo_blutooth);
            // y starts 105 below imageHeight and then steps down once per row. Values are drawn
            // near the left edge and their labels further right, at x 250 to 325.
            int currentY = imageHeight + 70;
            currentY += 35;
            printCanvas.setTitleFont();
            printCanvas.drawText(110, currentY, headerLabel);
            currentY += 30;
            printCanvas.setTitleFont();
            printCanvas.drawText(120, currentY, appName);
            currentY += 50;
            printCanvas.setBodyFont();
            printCanvas.drawText(5, currentY, phoneNumber);
            printCanvas.drawText(275, currentY, phoneLabel);
            currentY += 35;
            printCanvas.drawText(5, currentY,
                    new StringBuilder().append(feeAmount).append("").toString());
            printCanvas.drawText(275, currentY, valueLabel);
            currentY += 35;
            printCanvas.drawText(5, currentY,
                    new StringBuilder().append(totalCost).append("").toString());
            printCanvas.drawText(270, currentY, totalLabel);
            currentY += 35;
            // The text "null" marks a missing operation number, so its row and its 35-pixel step
            // are skipped.
            if (!operationNumber.equals("null")) {
                printCanvas.drawText(5, currentY, operationNumber);
                printCanvas.drawText(275, currentY, "رقم العملية");
                currentY += 35;
            }
            printCanvas.drawText(0, currentY, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            currentY += 35;
            printCanvas.setBodyFont();
            printCanvas.drawText(5, currentY, printTime);
            printCanvas.drawText(325, currentY, timeLabel);
            currentY += 35;
            printCanvas.drawText(5, currentY, printDate);
            printCanvas.drawText(320, currentY, dateLabel);
            currentY += 35;
            printCanvas.drawText(5, currentY, centerName);
            printCanvas.drawText(250, currentY, "اسم المركز : ");
            currentY += 35;
            printCanvas.drawText(0, currentY, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            currentY += 35;
            printCanvas.drawText(155, currentY, "خدمة العملاء");
            currentY += 35;
            // Without an operation number, y here equals imageHeight plus 500, or plus 535 with
            // one. So any non-negative imageHeight passes 410, and the phone row starts a fresh
            // page at y 35. The second check then sees 70 and does not fire.
            if (currentY >= 410) {
                // The current canvas and printer go to AppUtils.newPage; the returned canvas has
                // to be reinitialised and its font set again before drawing.
                printCanvas = AppUtils.newPage(printCanvas, printer);
                printCanvas.initCanvas(576);
                printCanvas.setBodyFont();
                currentY = 35;
            }
            printCanvas.drawText(125, currentY, receiptBuilder.getPhone());
            currentY += 35;
            if (currentY >= 410) {
                printCanvas = AppUtils.newPage(printCanvas, printer);
                printCanvas.initCanvas(576);
                printCanvas.setBodyFont();
                currentY = 35;
            }
            printCanvas.drawText(90, currentY, "www.mazaya-cash.com");
            currentY += 35;
            // These empty rows only add blank space after the last text line.
            printCanvas.drawText(100, currentY, "");
            currentY += 35;
            printCanvas.drawText(100, currentY, "");
            currentY += 35;
            printCanvas.drawText(100, currentY, "");
            // Only the canvas in hand at this point is printed by this call.
            printer.printBitmap(printCanvas.getBitmap());
        }
        return "success";
    }

    /**
     * Prints the same receipt as text lines on the built-in printer, driven by
     * printerManager.getStatus(). Status 0 or 2 shows an error and returns without leaving the
     * screen, and 1 prints. Any other value prints nothing but still goes on to Result.
     */
    public String printReceipt() {
        String printDate, printTime, appName;
        try {
            switch (printerManager.getStatus()) {
                case 0: {
                    // no paper
                    dialogHelper.showErrorDialog(this);
                    return "No paper";
                }
                case 1: {
                    // printer is ready
                    printerManager.initPrinter();
                    printDate = getCurrentDate();
                    printTime = getCurrentTime();
                    appName = serviceName;
                    // print the logo, then the receipt lines
                    showBitmap(R.drawable.mazaya_mobiwire);
                    printerManager.printText("         " + appName, 1, true);
                    printerManager.printText("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646           " + phoneNumber, 1, true);
                    printerManager.printText("\u0642\u064a\u0645\u0629 \u0627\u0644\u0634\u062d\u0646                   " +  chargeValue, 1, true);
                    printerManager.printText("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629                 " +  totalCost, 1, true);
                    if (!operationNumber.equals("null")) {
                        printerManager.printText("رقم العملية : " + operationNumber, 1, true);
                    }
                    printerManager.printText("--------------------------------", 1, true);
                    printerManager.printText("\u0627\u0644\u0648\u0642\u062a                        " + printTime, 1, true);
                    printerManager.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                  " +  printDate, 1 , true);
                    printerManager.printText("اسم المركز : " +  centerName, 1, true);
                    printerManager.printText("--------------------------------", 1, true);
                    printerManager.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 1, true);
                    // reverse the bytes before printing
                    byte[] contextSet  = receiptBuilder.getPhone().getBytes();
                    byte[] _bytes =new byte[contextSet.length];
                    // Copies from the last byte to the first, so the bytes of "123" come out as
                    // "321"; getBytes and new String both use the platform default charset.
                    for(int i=0; i<contextSet.length; i++)
                    {
                        _bytes[i] = contextSet[contextSet.length-i-1];
                    }
                    String value = new String(_bytes);
                    printerManager.printLine(value, true);

                    contextSet = "www.mazaya-cash.com".getBytes();
                    _bytes =new byte[contextSet.length];
                    for(int i=0; i<contextSet.length; i++)
                    {
                        _bytes[i] = contextSet[contextSet.length-i-1];
                    }
                    value = new String(_bytes);
                    printerManager.printLine(value, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    break;
                }
                case 2: {
                    // printer error
                    dialogHelper.showErrorDialog(this);
                    return "Printing error";
                }
            }
        } catch (Exception e) {
            // An exception anywhere in the switch is logged, and the flow still moves on to
            // Result.
            AppUtils.logError(dialogHelper, this, e, "**err");
        }
        // Reached after a ready-status print, an unknown status or an exception. The flags clear
        // the task, so back does not return to this screen.
        Intent Res = new Intent(EvriZaTotal.this, Result.class);
        Res.putExtra("keyR", "50");
        Res.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Res);

        return "success";
    }

    public final void showConfirmDialog() {
        // Each call builds a new dialog and replaces confirmDialog. The no-title feature has to be
        // requested before setContentView, which is why that order is kept.
        confirmDialog = new Dialog(EvriZaTotal.this);
        confirmDialog.getWindow().setBackgroundDrawable
                (new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.diaolg_evriza);

        TextView billText = confirmDialog.findViewById(R.id.passport_bill);
        TextView commissionText = confirmDialog.findViewById(R.id.passport_commision);
        TextView serviceCostText = confirmDialog.findViewById(R.id.passport_serviceCost);
        TextView totalCostText = confirmDialog.findViewById(R.id.passport_totalCost);
        TextView phoneText = confirmDialog.findViewById(R.id.phone_number_air);
        TextView spaceText = confirmDialog.findViewById(R.id.textSpace);
        TextView sureText = confirmDialog.findViewById(R.id.textSure);
        LinearLayout linearLayout = confirmDialog.findViewById(R.id.lin_phone);
        linearLayout.setVisibility(View.VISIBLE);
        // yesButton is kept in a field so getYesButton can hand it to the listener classes.
        yesButton = confirmDialog.findViewById(R.id.yes);
        Button noButton = confirmDialog.findViewById(R.id.no);

        // fill in the charge details
        billText.setText(chargeValue);
        totalCostText.setText(totalCost);
        commissionText.setText(commission);
        serviceCostText.setText(serviceCost);
        phoneText.setVisibility(View.VISIBLE);
        phoneText.setText(phoneNumber);
        confirmDialog.show();
        // This runs after show(). Without enough credit only the relabelled no button remains, and
        // it closes the dialog through DismissClickListener.
        if (!hasEnoughCredit) {
            spaceText.setVisibility(View.GONE);
            sureText.setVisibility(View.GONE);
            yesButton.setVisibility(View.GONE);
            noButton.setText(getResources().getString(R.string.notenough_credit));
        }
        // RetryClickListener is attached even when the yes button has just been hidden.
        yesButton.setOnClickListener(new RetryClickListener(
                EvriZaTotal.this));

        noButton.setOnClickListener(new DismissClickListener(
                EvriZaTotal.this));

    }

    /**
     * Reads the session from UserPrefs and the service id from the intent, then shows the matching
     * image and name. The ServiceID extra is required: a null id makes the first equals call
     * throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge_total_enq);

        // edit text
        airTotalInput = findViewById(R.id.airch_total);
        valueTotalInput = findViewById(R.id.val_total);

        detailsButton = findViewById(R.id.details_totalCharge);
        backLayout = findViewById(R.id.back);
        chargeTypeText = findViewById(R.id.type_charge);
        companyImage = findViewById(R.id.image_company);
        dialogHelper = new DialogHelper(EvriZaTotal.this);
        receiptBuilder = new CompanyPrefs(this);
        sessionInfo = new UserPrefs(EvriZaTotal.this);
        sessionToken = sessionInfo.getToken();
        userId = sessionInfo.getUserId();
        centerName = sessionInfo.getUserName();
        centerId = sessionInfo.getPrinterType();
        Intent i = this.getIntent();
        serviceId = i.getStringExtra("ServiceID");

        // An id other than 26, 40 or 41 leaves serviceName null and keeps the layout's own image
        // and type text.
        if (serviceId.equals("26")) {
            companyImage.setImageDrawable(this.getResources().getDrawable(R.drawable.vodafone));
            chargeTypeText.setText(this.getResources().getString(R.string.airChageTotalVod));
            serviceName = this.getResources().getString(R.string.airChageTotalVod);
        } else if (serviceId.equals("40")) {
            companyImage.setImageDrawable(this.getResources().getDrawable(R.drawable.orange));
            chargeTypeText.setText(this.getResources().getString(R.string.airChageTotalOrange));
            serviceName = this.getResources().getString(R.string.airChageTotalOrange);
        } else if (serviceId.equals("41")) {
            companyImage.setImageDrawable(this.getResources().getDrawable(R.drawable.etislat));
            chargeTypeText.setText(this.getResources().getString(R.string.airChageTotalEtislat));
            serviceName = this.getResources().getString(R.string.airChageTotalEtislat);
        }

        // printBluetoothReceipt draws these labels beside each value.
        headerLabel = "مزايا للدفع الألكترونى";
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        phoneLabel = "رقم التليفون";
        valueLabel = "قيمة الشحن";
        totalLabel = "اجمالي التكلفة";
        backLayout.setOnClickListener(new OpenCategoryListener(
                EvriZaTotal.this));

        // The details button starts the charge flow through SubmitClickListener.
        detailsButton.setOnClickListener(new SubmitClickListener(EvriZaTotal.this));
    }

    /**
     * The dialog cannot be cancelled, so the done button with CancelPrintListener is the only way
     * out; it also replaces any earlier alertDialog reference.
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = AppUtils.createAlertBuilder(this, message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.done),
                new CancelPrintListener(EvriZaTotal.this));
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Decodes the drawable, converts it with BitmapUtils.toBytes and sends it with its pixel width
     * and height. A null bitmap or any exception is only logged, so the caller carries on.
     */
    public void showBitmap(int resID) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), resID);
            if (bmp != null) {
                byte[] command = BitmapUtils.toBytes(bmp);
                int mHeight = bmp.getHeight();
                int mWidth = bmp.getWidth();
                printerManager.printImage(command, mWidth, mHeight);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Empties every EditText under layout, depth first. Nested groups are recursed into, other
     * views are left alone, and an empty layout does nothing.
     */
    public void clearInputs(ViewGroup layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = layout.getChildAt(i);

            if (child instanceof ViewGroup) {
                clearInputs((ViewGroup) child);
            } else if (child instanceof EditText) {
                final EditText edittext = (EditText) child;
                edittext.setText("");
            }
        }
    }
    
}
