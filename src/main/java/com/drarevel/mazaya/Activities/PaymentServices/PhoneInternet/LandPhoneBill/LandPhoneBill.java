/*
 * Screen for looking up and paying a landline bill, then printing a receipt. onCreate binds the
 * views, reads the session values (token, user id, user name, printer type) and hands clicks to
 * listener classes. inquiry() and payBill() queue network calls whose callbacks write results back
 * through the setters. showConfirmDialog() shows those values and gates payment on enoughCredit.
 * Receipts print either on a paired Bluetooth printer (findPairedDevices, then printBill) or on
 * the built-in printer (printReceipt). All state lives in public fields that the listener and
 * callback classes share with this activity.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill;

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

import app.landline.callbacks.LandPhoneBillCancelDialogListener;
import app.landline.callbacks.LandPhoneBillCancelListener;
import app.landline.callbacks.LandPhoneBillDeviceChoiceListener;
import app.landline.callbacks.LandPhoneBillDismissListener;
import app.landline.callbacks.LandPhoneBillHomeListener;
import app.landline.callbacks.LandPhoneBillInquiryCallback;
import app.landline.callbacks.LandPhoneBillPayListener;
import app.landline.callbacks.LandPhoneBillPaymentCallback;
import app.landline.callbacks.LandPhoneBillPrintHandler;
import app.landline.callbacks.LandPhoneBillRefreshListener;

import app.network.ApiClient;
import app.utils.BitmapUtils;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.helpers.StringUtils;
import common.util.AppUtils;

import com.drarevel.mazaya.R;
import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;

import java.text.DecimalFormat;
import java.util.Set;

public class LandPhoneBill extends BaseActivity {


    public Button enquiryButton ,yesButton;
    public Dialog dialog;
    public EditText phoneEdit, codeEdit;
    public DialogHelper loader;
    public TextView titleView;
    public LinearLayout backButton;
    public String token, userId;
    public String clientName, phoneNumber, billAmount, serviceCost, totalCost, billRef, operationNumber = "", userName, printerType, timeLabel, dateLabel, phoneLabel, billLabel, totalLabel, serviceTitle, headerText = "";
    public String[] addresses = new String[10], pairedNames, deviceNames = new String[10];
    public UserPrefs userPrefs;
    public Boolean enoughCredit;
    public BluetoothDevice[] devices = new BluetoothDevice[10];
    public BluetoothDevice device;
    public BluetoothAdapter bluetoothAdapter;
    public AlertDialog alertDialog;
    public StringUtils stringUtils;
    public CompanyPrefs companyPrefs;
    public BluetoothPrinter bluetoothPrinter = null;
    public ReceiptRenderer receipt;
    public PrinterManager printer = PrinterManager.getInstance();


    /**
     * Handler built with this activity so that print results can be routed back into it. The lint
     * suppression silences the warning about a handler holding a reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    public final Handler printHandler = new LandPhoneBillPrintHandler(this);

    public LandPhoneBill() {
        new DecimalFormat("#0.000");
    }

    /**
     * Accessors and setters through which the listener and callback classes read and change this
     * activity's fields. The inquiry fills the bill fields before the confirmation dialog shows
     * them; setFullNumber sets the "code-number" phone sent to the inquiry and the payment.
     */

    public DialogHelper getDialogHelper() {
        return loader;
    }

    public Button getInquiryButton() {
        return enquiryButton;
    }

    public Button getPayButton() {
        return yesButton;
    }

    public EditText getNumberField() {
        return phoneEdit;
    }

    public EditText getAreaCodeField() {
        return codeEdit;
    }

    public String getPrintMode() {
        return printerType;
    }

    public UserPrefs getSessionHelper() {
        return userPrefs;
    }

    public BluetoothPrinter getPrinter() {
        return bluetoothPrinter;
    }

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public BluetoothDevice[] getDevices() {
        return devices;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialogHelper(DialogHelper value) {
        loader = value;
    }

    public void setPrinter(BluetoothPrinter value) {
        bluetoothPrinter = value;
    }

    public void setFullNumber(String value) {
        phoneNumber = value;
    }

    public void setCustomerName(String value) {
        clientName = value;
    }

    public void setBillAmount(String value) {
        billAmount = value;
    }

    public void setServiceCost(String value) {
        serviceCost = value;
    }

    public void setTotalCost(String value) {
        totalCost = value;
    }

    /**
     * enoughCredit is a Boolean that showConfirmDialog unboxes twice, so this must be called
     * before the dialog is built.
     */
    public void setPaymentEnabled(Boolean value) {
        enoughCredit = value;
    }

    public void setOperationNumber(String value) {
        operationNumber = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_land_phone_bill);
        enquiryButton = (Button) findViewById(R.id.enquiry_land_phone_bill);
        phoneEdit = (EditText) findViewById(R.id.phone_land_bill);
        codeEdit = (EditText) findViewById(R.id.code_gov_land_bill);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backButton = (LinearLayout) findViewById(R.id.back);
        stringUtils = new StringUtils();
        companyPrefs = new CompanyPrefs(LandPhoneBill.this);
        // These hard-coded labels are drawn on the right-hand side of the Bluetooth receipt by
        // printBill; the built-in printer path in printReceipt uses its own inline strings.
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        phoneLabel = "رقم التليفون";
        billLabel = "قيمة الفاتورة";
        totalLabel = "اجمالي التكلفة";
        serviceTitle = "خدمة شحن تليفون أرضي";
        headerText = "شركة المثال";
        // The toolbar helper returns the UserPrefs session. The token and userId read from it are
        // sent with every inquiry and payment call.
        userPrefs = AppUtils.setupToolbar(this, R.string.land_Phone_Bill, titleView, this);
        token = userPrefs.getToken();
        userId = userPrefs.getUserId();
        userName = userPrefs.getUserName();
        printerType = userPrefs.getPrinterType();

        backButton.setOnClickListener(new LandPhoneBillHomeListener(this));

        // The inquiry button is wired to the pay listener class; the actual network call happens
        // in whichever method that listener invokes.
        enquiryButton.setOnClickListener(new LandPhoneBillPayListener(this));
    }


    public final void inquiry() {

        // phoneNumber must already hold the combined "code-number" value from setFullNumber. The
        // callback fills the bill fields through the setters.
        ApiClient.getInstance().buildService().getShippingInvoice("v1", "", userId, token, "1", phoneNumber, "").enqueue(new LandPhoneBillInquiryCallback(this));
    }

    public final void payBill() {
        // Sends the amounts exactly as received from the inquiry. The callback receives this
        // activity so it can set operationNumber and start printing.
        ApiClient.getInstance().buildService().payInvoiceWithDate(userId, token, "1", phoneNumber, "", billAmount, totalCost, billRef, clientName, "", "").enqueue(new LandPhoneBillPaymentCallback(this));
    }

    /**
     * Lists bonded Bluetooth devices whose names contain a known printer tag and offers them in a
     * picker. Matches are packed from index 0 of deviceNames and devices, and i counts them.
     * Example: bonded "POS-58", "Headset" and "T12 X" give deviceNames[0]="POS-58",
     * deviceNames[1]="T12 X", i=2. The loop stops at 10 because the arrays hold 10 slots.
     */
    public void findPairedDevices() {
        loader.showProgress(false);
        int i = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice bt : pairedDevices) {
                device = bt;
                // addresses is indexed by the match count, so a non-matching device's address is
                // overwritten by the next device at the same slot.
                addresses[i] = device.getAddress();
                // getName() is called up to six times per device.
                if (device.getName() == null) continue;
                // Each tag is matched as a substring of the trimmed name, so any name containing
                // "AB" or "RM" also qualifies.
                if (device.getName().trim().contains("POS") || device.getName().trim().contains("Razy")
                        || device.getName().trim().contains("T12") || device.getName().trim().contains("RM") || device.getName().trim().contains("TIII") || device.getName().trim().contains("AB")) {
                    deviceNames[i] = device.getName();
                    devices[i] = device;
                    i++;
                    if (i == 10)
                        break;
                }
            }
        } catch (Exception ex) {
            loader.progressDialogBox.dismiss();
            loader.showErrorDialog(LandPhoneBill.this);
        }

        // No matches: report it and close the progress box instead of showing an empty picker.
        if (i == 0) {
            showError(getResources().getString(R.string.unableToFindPairedDevices));
            loader.progressDialogBox.dismiss();
            return;
        }

        // Copies only the filled slots so the picker shows exactly i entries with no null rows.
        pairedNames = new String[i];
        for (int t = 0; t < i; t++) {
            pairedNames[t] = deviceNames[t];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new LandPhoneBillCancelListener(this));
        // The choice listener receives the tapped index, which lines up with devices and
        // deviceNames because all three were filled at the same i.
        builder.setItems(pairedNames, new LandPhoneBillDeviceChoiceListener(this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Renders the receipt onto a 576-pixel-wide bitmap and sends it to the connected Bluetooth
     * printer. If no printer is set, nothing is drawn, yet "success" is still returned.
     */
    public String printBill() {

        String date = stringUtils.getCurrentDate(), time = stringUtils.getCurrentTimestamp();
        int Y = 0;
        if (bluetoothPrinter != null) {
                receipt = new ReceiptRenderer();
                receipt.initCanvas(576);
                receipt.setCenterAlign();
                // middle is half the canvas size, used to centre the logo horizontally.
                int middle = receipt.size / 2;
                Drawable myDrawable = getResources().getDrawable(R.drawable.logo_blutooth);
                int x = AppUtils.getImageX(myDrawable, 2, middle, 2);
                int y = AppUtils.getImageY(myDrawable, 2, 15);
                receipt.drawImage(x, 0, this, R.drawable.logo_blutooth);
                // Text starts 105 pixels below the logo's computed y so the first title clears the
                // image.
                Y = y + 105;


                receipt.setTitleFont();
                receipt.drawText(75 + 35, Y, headerText);
                Y += 30;
                receipt.setTitleFont();
                receipt.drawText(80, Y, serviceTitle);
                Y = Y + 50;
                x = 5;
                receipt.setBodyFont();
                String itemName = clientName;
                receipt.setSubtitleFont();
                receipt.drawText(x, Y, itemName);

                // Each row draws the value at x=5 and its label to the right at about x+70 to
                // x+75, and Y moves 35 pixels per row. For example, the phone row puts the number
                // at (5, Y) and the label at (275, Y).
                x = 200;
                receipt.setBodyFont();
                Y = Y + 35;
                receipt.drawText(5, Y, phoneNumber);
                receipt.drawText(x + 75, Y, phoneLabel);
                // line 1

                Y = Y + 35;
                receipt.drawText(5, Y, billAmount + "");
                receipt.drawText(x + 70, Y, billLabel);
                // line 2

                Y = Y + 35;
                receipt.drawText(5, Y, totalCost + "");
                receipt.drawText(x + 70, Y, totalLabel);
                // line 3

                Y = Y + 35;
                // The operation-number row is printed only when operationNumber is not the literal
                // text "null". The default "" passes this check, and the row and its 35-pixel step
                // are skipped otherwise.
                if (!operationNumber.equals("null")) {
                    receipt.drawText(5, Y, operationNumber + "");
                    receipt.drawText(x + 75, Y, "رقم العملية");
                    // line 4
                    Y += 35;
                }
                receipt.drawText(0, Y, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                Y += 35;
                receipt.setBodyFont();
                receipt.drawText(5, Y, time);
                receipt.drawText(325, Y, timeLabel);
                // line 5
                Y = Y + 35;
                receipt.drawText(5, Y, date);
                receipt.drawText(320, Y, dateLabel);
                // line 6
                Y += 35;
                receipt.drawText(5, Y, userName);
                receipt.drawText(250, Y, "اسم المركز : ");
                // line 7

                Y = Y + 35;
                receipt.drawText(0, Y, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                Y = Y + 35;

                receipt.drawText(150, Y, "خدمة العملاء");
                Y = Y + 35;
                receipt.drawText(125, Y, DeviceInfo.cachedName);
                Y = Y + 35;

                receipt.drawText(90, Y, "www.billpay.example");
                Y = Y + 35;
                // The three empty rows add blank feed below the last line before the bitmap is
                // sent.
                receipt.drawText(100, Y, "");
                Y = Y + 35;
                receipt.drawText(100, Y, "");
                Y = Y + 35;
                receipt.drawText(100, Y, "");

                bluetoothPrinter.printBitmap(receipt.getBitmap());


        }
        return "success";
    }

    /**
     * Prints on the built-in printer according to its status code: 0 and 2 show an error and
     * return early, and 1 prints the full receipt. Any other status, or an exception while
     * printing, falls through to the Result screen.
     */
    public final String printReceipt() {

        try {
            int x = printer.getStatus();
            if (x == 0) {    // No paper
                loader.showErrorDialog(LandPhoneBill.this);
                return "No paper";
            } else if (x == 2) {    // Printing error
                loader.showErrorDialog(LandPhoneBill.this);
                return "Printing error";
            } else if (x == 1) {
                // The printer is initialised only on the status-1 path, so the status check above
                // runs first.
                printer.initPrinter();
                String date = stringUtils.getCurrentDate(), time = stringUtils.getCurrentTimestamp();
                printImage(R.drawable.mazaya_mobiwire);   // print logo
                printer.printText("", 1, true);
                printer.printText("            " + "فاتورة تليفون أرضي", 1, true);
                printer.printText(clientName + "      ", 1, true);
                printer.printText("رقم التليفون : " + phoneNumber, 1, true);
                printer.printText("قيمة الفاتورة : " + billAmount, 1, true);
                printer.printText("تكلفة الخدمة : " + serviceCost, 1, true);
                printer.printText("اجمالي التكلفة : " + totalCost, 1, true);
                // Uses the same "null" text check as printBill to decide whether to print the
                // operation number.
                if (!operationNumber.equals("null"))
                    printer.printText(" رقم العملية : " + operationNumber, 1, true);
                printer.printText("-------------------------------", 1, true);
                printer.printText("الوقت                     " + time, 1, true);
                printer.printText("التاريخ               " + date, 1, true);
                printer.printText("اسم المركز : " + userName, 1, true);
                printer.printText("-------------------------------", 1, true);
                printer.printText("             خدمة العملاء", 1, true);
                // these lines are sent with their bytes in reverse order
                byte[] serviceBytes = companyPrefs.getPhone().getBytes();
                // Builds the reversed copy byte by byte from the end, so "abc" becomes "cba". The
                // website line below is reversed the same way.
                byte[] reversedService = new byte[serviceBytes.length];
                for (int i = 0; i < serviceBytes.length; i++) {
                    reversedService[i] = serviceBytes[serviceBytes.length - i - 1];
                }
                printer.printLine(new String(reversedService), true);
                byte[] siteBytes = "www.billpay.example".getBytes();
                byte[] reversedSite = new byte[siteBytes.length];
                for (int i = 0; i < siteBytes.length; i++) {
                    reversedSite[i] = siteBytes[siteBytes.length - i - 1];
                }
                printer.printLine(new String(reversedSite), true);
                printer.printText("", 1, true);
                printer.printText("", 1, true);
                printer.printText("", 1, true);
            }
        } catch (Exception e) {
            AppUtils.logError(loader, this, e, "**err");
        }
        // Every path that gets past the status check ends here. Result is opened with keyR "3",
        // and the flags clear the existing task so this screen cannot be returned to with Back.
        Intent intent = new Intent(LandPhoneBill.this, Result.class);
        intent.putExtra("keyR", "3");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";
    }


    /**
     * Shows the inquiry results for confirmation. The bill fields must already be set through the
     * setters, and a null enoughCredit would throw on unboxing.
     */
    public final void showConfirmDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.diaolg_evriza);
        TextView bill = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView serviceCos = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView total = (TextView) dialog.findViewById(R.id.passport_totalCost);
        TextView phone = (TextView) dialog.findViewById(R.id.phone_number_air);
        TextView space = (TextView) dialog.findViewById(R.id.textSpace);
        TextView txtSure = (TextView) dialog.findViewById(R.id.textSure);
        TextView clientNAme = (TextView) dialog.findViewById(R.id.clientName);
        LinearLayout phone_lin = (LinearLayout) dialog.findViewById(R.id.lin_phone);
        Button no = (Button) dialog.findViewById(R.id.no);
        yesButton = (Button) dialog.findViewById(R.id.yes);

        // Visibility is set before show(), and the no-credit case is applied again afterwards.
        if (!enoughCredit) {
            yesButton.setVisibility(View.GONE);

        } else {
            yesButton.setVisibility(View.VISIBLE);

        }
        bill.setText(billAmount);
        total.setText(totalCost);
        serviceCos.setText(serviceCost);
        clientNAme.setText(clientName);
        phone.setVisibility(View.VISIBLE);
        clientNAme.setVisibility(View.VISIBLE);

        phone.setText(phoneNumber);
        phone_lin.setVisibility(View.VISIBLE);

        dialog.show();
        // With too little credit, the pay button, spacer and confirmation prompt are hidden, and
        // the no button's text changes to the not-enough-credit message. The no button is then the
        // only action left.
        if (!enoughCredit) {
            yesButton.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            txtSure.setVisibility(View.GONE);
            no.setText(getResources().getString(R.string.notenough_credit));
        }
        // A listener is attached to the pay button even when it is hidden; it is only reachable
        // when credit is enough.
        yesButton.setOnClickListener(new LandPhoneBillRefreshListener(this));

        no.setOnClickListener( new LandPhoneBillDismissListener(this));
    }

    public void showError(String message) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        builder.setPositiveButton(
                getResources().getString(R.string.done),
                new LandPhoneBillCancelDialogListener(this));
        alertDialog = builder.create();
        // Not cancelable, so Back or an outside tap cannot close it; only the done button's
        // listener closes the dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Decodes a drawable resource, converts it to printer bytes and sends it to the built-in
     * printer. A missing resource or any failure is only logged, so printing continues without the
     * logo.
     */
    public void printImage(int drawableId) {

        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), drawableId);
            if (bmp != null) {

                byte[] command = BitmapUtils.toBytes(bmp);
                // The names are swapped here and swapped again in the call below, so printImage
                // receives the bitmap's width and then its height.
                int width = bmp.getHeight();
                int height = bmp.getWidth();
                printer.printImage(command, height, width);

            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Walks the view tree depth-first and empties every EditText found. Nested groups are handled
     * by recursion, and other views are left untouched.
     */
    public void clearFields(ViewGroup vg) {
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = vg.getChildAt(i);
            if (v instanceof ViewGroup) {
                clearFields((ViewGroup) v);
            } else if (v instanceof EditText) {
                ((EditText) v).setText("");
            }
        }
    }


}
