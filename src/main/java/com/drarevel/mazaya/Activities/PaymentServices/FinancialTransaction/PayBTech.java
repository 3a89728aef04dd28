/*
 * Shows a bill payment confirmation screen, submits the payment and prints a receipt either
 * through PrinterManager or as a rendered image on a paired Bluetooth printer. onCreate reads the
 * amounts, voucher code and item list from the launching intent and the session values from
 * UserPrefs, then hands the back, no and yes buttons to listener objects that receive this
 * activity. sendPayment posts the request asynchronously and leaves the reply to
 * PayBTechResponseCallback. showPairedDevices fills parallel name and device arrays for a picker
 * dialog, and the public static accessors let those listener classes read and set this activity's
 * fields.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DynamicAdapter;
import app.utils.BitmapUtils;
import app.model.items.DynamicItem;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;
import app.payment.listeners.PayBTechBillListener;
import app.payment.listeners.PayBTechBillOpener;
import app.payment.listeners.PayBTechCancelDialogListener;
import app.payment.listeners.PayBTechCancelListener;
import app.payment.listeners.PayBTechHandler;
import app.payment.listeners.PayBTechOperatorDialogListener;
import app.payment.listeners.PayBTechResponseCallback;
import app.payment.listeners.PayBTechSubmitListener;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PayBTech extends BaseActivity {

    public String authToken;
    public Button yesButton, noButton;
    public StringUtils dateTime;
    public List<DynamicItem> itemList;
    public RecyclerView recyclerView;
    public TextView commissionView, serviceView, totalView, titleView;
    public LinearLayout backLayout;
    public AlertDialog dialog;
    /**
     * Holds at most ten filtered Bluetooth devices, filled by showPairedDevices at the same index
     * as deviceNames, so a picker position maps to both arrays.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String commission, serviceCost, voucherCode, endUserPay, amountInServiceProvider, centerName;
    public CompanyPrefs printTextProvider;
    public UserPrefs sharedPrefManager;
    /**
     * Starts empty and is set through setOperationNumber; printReceipt skips the operation-number
     * line only when this holds the text "null", so an empty value still prints an empty number.
     */
    public String operationNumber = "";
    public Boolean balancePayable;
    public String printerType = "";
    /**
     * Sent as the transaction type argument of the payment request in sendPayment.
     */
    public String transactionType = "236";
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PayBTechHandler(this);
    /**
     * Not assigned in onCreate; it is only set through setProgressHelper, and showPairedDevices
     * and the error branches of printReceipt use it, so it must be set before they run.
     */
    public DialogHelper progressHelper;
    public String[] deviceAddresses = new String[10];
    public BluetoothPrinter printer = null;
    public String loginName;
    public PrinterManager printerManager = PrinterManager.getInstance();
    public String[] deviceNames = new String[10];

    /**
     * Sends the login name, token, voucher code and the three amount strings read in onCreate,
     * with empty strings for the other arguments; enqueue returns at once and the result arrives
     * later on the callback.
     */
    public final void sendPayment() {
        ApiClient.getInstance().buildService().payInvoiceWithNote(loginName, authToken, transactionType, voucherCode,
                "", amountInServiceProvider, endUserPay, commission, "", "",
                "").enqueue(new PayBTechResponseCallback(this));
    }

    /**
     * Lists bonded Bluetooth devices whose names contain one of six substrings, for example a
     * device named "MPT-II POS" matches on "POS" and is stored at the next free index.
     */
    public void showPairedDevices() {
        progressHelper.showProgress(false);
        int i = 0;

        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                    .getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter
                    .getBondedDevices();

            for (BluetoothDevice device : pairedDevices) {
                // The address is written at index i for every bonded device, before the name
                // checks, while i only advances for matches, so a device that is skipped has its
                // address replaced at that index by the next device.
                deviceAddresses[i] = device.getAddress();
                // A device with no name is skipped before the substring checks so trim is never
                // called on null.
                if (device.getName() == null) continue;
                if (device.getName().trim().contains("POS")
                        || device.getName().trim().contains("Razy")
                        || device.getName().trim().contains("T12")
                        || device.getName().trim().contains("RM")
                        || device.getName().trim().contains("TIII")
                        || device.getName().trim().contains("AB")) {
                    deviceNames[i] = device.getName();

                    this.pairedDevices[i] = device;
                    i++;
                }
                // Stops at ten matches because all three arrays have length 10; a further write
                // would go past their end.
                if (i == 10)
                    break;
            }
        } catch (Exception e) {
            progressHelper.progressDialogBox.dismiss();
            progressHelper.showErrorDialog(this);
        }
        if (i == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            progressHelper.progressDialogBox.dismiss();
        } else {
            // Copies only the first i names, so the dialog shows no trailing null entries from the
            // fixed-size array.
            String[] dialogPairedDevices = new String[i];
            for (int j = 0; j < i; j++)
                dialogPairedDevices[j] = deviceNames[j];
            AlertDialog.Builder builder = new AlertDialog.Builder(PayBTech.this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            builder.setOnCancelListener(new PayBTechCancelListener(PayBTech.this));
            builder.setItems(dialogPairedDevices, new PayBTechOperatorDialogListener(PayBTech.this));
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Builds the receipt as an image only when a Bluetooth printer has been set through
     * setPrinter; with no printer nothing is drawn, yet "success" is still returned.
     */
    public String printBitmapReceipt() {
        String date = dateTime.getCurrentDate();
        String time = dateTime.getCurrentTimestamp();
        if (printer != null) {

            ReceiptRenderer receiptRenderer = new ReceiptRenderer();
            receiptRenderer.initCanvas(576);
            receiptRenderer.setCenterAlign();
            int canvasWidth = receiptRenderer.size;
            // Horizontal center of the canvas; if initCanvas sets size to the 576 it was given, x
            // is 288.
            int x = (canvasWidth / 2);

            // draw logo
            Drawable drawable = getResources().getDrawable(R.drawable.logo_blutooth);

            int pageWidth = AppUtils.getImageX(drawable, 2, x, 2);
            int pageHeight = AppUtils.getImageY(drawable, 2, -(20));

            float start = 0;
            // The title goes 105 below the logo's vertical position, and the body starts 50 below
            // the title.
            int top = pageHeight;
            receiptRenderer.drawImage(pageWidth, start, this, R.drawable.logo_blutooth);

            top += 105;
            receiptRenderer.setTitleFont();
            receiptRenderer.drawTextCentered("فاتورة بي تك", top);

            // increment top
            int inc = 50;
            int yPosition = top + inc;

            receiptRenderer.setBodyFont();
            int carriageReturn = 40;
            String code = "الكود : ";
            // Each drawLabelValue or drawRowWithSeparator call returns the new vertical position,
            // which feeds the next row, so rows stack without overlap; reordering these calls
            // reorders the printed rows.
            yPosition = AppUtils.drawLabelValue(AppUtils.newBuilder(code), voucherCode, receiptRenderer, yPosition, yPosition, inc);
            String debt = "قيمة الشحن : ";
            yPosition = AppUtils.drawLabelValue(AppUtils.newBuilder(debt), amountInServiceProvider, receiptRenderer, yPosition, yPosition, inc);
            String cost = "اجمالي التكلفة : ";
            yPosition = AppUtils.drawLabelValue(AppUtils.newBuilder(cost), endUserPay, receiptRenderer, yPosition, yPosition, inc);
            String operationLabel = "رقم العملية : ";
            String separator = "-------------------------------------------";
            yPosition = AppUtils.drawRowWithSeparator(AppUtils.newBuilder(operationLabel), operationNumber, receiptRenderer, yPosition, yPosition, inc, separator, inc);
            String dateTag = "الوقت : ";
            // The time and date rows step by 45 instead of inc, which is 50.
            yPosition = AppUtils.drawLabelValue(dateTag, time, receiptRenderer, yPosition, yPosition, 45);
            String dateTag2 = "التاريخ : ";
            yPosition = AppUtils.drawLabelValue(dateTag2, date, receiptRenderer, yPosition, yPosition, 45);
            String centerLabel = "اسم المركز : ";
            yPosition = AppUtils.drawRowWithSeparator(AppUtils.newBuilder(centerLabel), centerName, receiptRenderer, yPosition, yPosition, inc, separator, inc);
            String customerServiceLabel = "خدمة العملاء";
            receiptRenderer.drawTextCentered(customerServiceLabel, yPosition);

            // Each footer line adds carriageReturn (40) before drawing, so the customer service
            // label, the cached device name and the website sit 40 apart.
            receiptRenderer.drawTextCentered(DeviceInfo.cachedName, yPosition += carriageReturn);
            String website = "www.mazaya-cash.com";
            receiptRenderer.drawTextCentered(website, yPosition += carriageReturn);
            // These empty text rows move the last position down by 40, 35 and 35, leaving blank
            // space below the footer on the bitmap.
            receiptRenderer.drawText(100, yPosition += carriageReturn, "");
            receiptRenderer.drawText(100, yPosition += 35, "");
            receiptRenderer.drawText(100, yPosition += 35, "");
            printer.printBitmap(receiptRenderer.getBitmap());


        }
        return "success";
    }

    /**
     * Prints the text receipt according to the status from PrinterManager: 0 and 2 show an error
     * dialog and return without leaving the screen, 1 prints, and any other value prints nothing
     * but still falls through to the Result screen.
     */
    public final String printReceipt() {
        try {
            int status = printerManager.getStatus();
            switch (status) {
                case 0:
                    /* No paper */
                    progressHelper.showErrorDialog(this);
                    return "No paper";
                case 1:
                    int input1;
                    int size = 1;
                    // Initialises the printer before the logo and the text lines; none of the
                    // print calls below come before it.
                    printerManager.initPrinter();
                    String date = dateTime.getCurrentDate();
                    String time = dateTime.getCurrentTimestamp();
                    printImage(R.drawable.mazaya_mobiwire);
                    printerManager.printText(
                            "         " + "فاتورة بي تك", size, true);
                    printerManager.printLine("الكود  : "
                            + voucherCode);
                    printerManager.printText(" قيمة الفاتورة : "
                            + amountInServiceProvider, size, true);
                    printerManager.printText(" اجمالي التكلفة : "
                            + endUserPay, size, true);

                    if (!operationNumber.equals("null")) {
                        printerManager.printText(" رقم العملية : "
                                + operationNumber, size, true);
                    }
                    printerManager.printText("-------------------------------", size, true);
                    printerManager.printText("الوقت                       "
                            + time, size, true);
                    printerManager.printText("التاريخ                 "
                            + date, size, true);

                    printerManager.printText("اسم المركز : " + centerName, size,
                            true);

                    printerManager.printText("-------------------------------", size, true);
                    printerManager.printText("             خدمة العملاء", size, true);
                    // The phone text's bytes are written in reverse order before printing; for a
                    // three-byte value "123" the printed line is "321".
                    byte[] phone = printTextProvider.getPhone().getBytes();
                    byte[] toSend = new byte[phone.length];

                    for (input1 = 0; input1 < phone.length; input1++) {
                        toSend[input1] = phone[phone.length - input1 - 1];
                    }

                    printerManager.printLine(new String(toSend), true);
                    // The website text goes through the same byte reversal as the phone line
                    // before it is printed.
                    byte[] input = "www.mazaya-cash.com".getBytes();
                    byte[] output = new byte[input.length];
                    for (int i = 0; i < input.length; i++) {
                        output[i] = input[input.length - i - 1];
                    }
                    printerManager.printLine(new String(output), true);
                    // Three empty text lines finish the receipt below the website line.
                    printerManager.printText("", size, true);
                    printerManager.printText("", size, true);
                    printerManager.printText("", size, true);
                    break;
                case 2:
                    /* printing error */
                    progressHelper.showErrorDialog(this);
                    return "Printing error";
            }
        } catch (Exception e) {
            AppUtils.logError(progressHelper, this, e, "**err");
        }
        // The flags clear the existing task, so the Result screen becomes the root and Back does
        // not return to this payment screen.
        Intent resultIntent = new Intent(PayBTech.this, Result.class);
        resultIntent.putExtra("keyR", "234");
        resultIntent.putExtra("typeR", "فاتورة بي تك");
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(resultIntent);
        return "success";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_b_tech);
        yesButton = (Button) findViewById(R.id.yes_fin);
        noButton = (Button) findViewById(R.id.no_fin);
        commissionView = (TextView) findViewById(R.id.fin_commision);
        serviceView = (TextView) findViewById(R.id.fin_service);
        totalView = (TextView) findViewById(R.id.total_fin);
        recyclerView = (RecyclerView) findViewById(R.id.BTechDataRecycle);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        // Amounts arrive as strings and are shown and sent unchanged, with no parsing or
        // formatting.
        commission = getIntent().getStringExtra("Commission");
        serviceCost = getIntent().getStringExtra("ServiceCost");
        endUserPay = getIntent().getStringExtra("EndUserPay");
        amountInServiceProvider = getIntent().getStringExtra("AmountInServiceProvider");
        getIntent().getStringExtra("CustomerName");
        balancePayable = getIntent().getBooleanExtra("BalancePayable", false);
        // The item list is cast without a check; a missing "List" extra leaves itemList null when
        // it is handed to DynamicAdapter.
        itemList = (List<DynamicItem>) getIntent().getSerializableExtra("List");
        voucherCode = getIntent().getStringExtra("Code");
        commissionView.setText(commission);
        serviceView.setText(serviceCost);
        totalView.setText(endUserPay);
        titleView.setText(getResources().getString(R.string.bTech));
        printTextProvider = new CompanyPrefs(this);
        dateTime = new StringUtils();
        DynamicAdapter serviceAdapter = new DynamicAdapter(this, (ArrayList) itemList);
        AppUtils.setupRecycler(this, 1, false, recyclerView);
        recyclerView.setAdapter(serviceAdapter);
        // When the balance cannot cover the bill, the pay button is hidden and the other button
        // shows the not-enough-credit text instead.
        if (balancePayable)
            yesButton.setVisibility(View.VISIBLE);
        else {
            yesButton.setVisibility(View.GONE);
            noButton.setText(getResources().getString(R.string.notenough_credit));
        }

        // Each listener gets this activity so it can reach its fields through the static accessors
        // below.
        backLayout.setOnClickListener(new PayBTechBillListener(PayBTech.this));
        noButton.setOnClickListener(new PayBTechBillOpener(PayBTech.this));
        yesButton.setOnClickListener(new PayBTechSubmitListener(PayBTech.this));

        // Session values are loaded after the listeners are attached but before any user tap can
        // reach sendPayment, which needs the token and login name.
        sharedPrefManager = new UserPrefs(this);
        authToken = sharedPrefManager.getToken();
        loginName = sharedPrefManager.getUserId();
        centerName = sharedPrefManager.getUserName();
        printerType = sharedPrefManager.getPrinterType();

    }

    /**
     * Shows a message dialog that cannot be cancelled, so it closes only through its done button,
     * and stores it in dialog, replacing any earlier one.
     */
    public void showMessage(String message) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        builder.setPositiveButton(
                getResources().getString(R.string.done),
                new PayBTechCancelDialogListener(PayBTech.this));
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Decodes a drawable resource, converts it with BitmapUtils.toBytes and passes the bitmap's
     * width and height to the printer; a resource that fails to decode is logged and nothing is
     * printed.
     */
    public void printImage(int image) {
        try {
            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeResource(this.getResources(), image);
            if (bitmap != null) {
                byte[] command = BitmapUtils.toBytes(bitmap);
                int nMode = bitmap.getHeight();
                int nPaperWidth = bitmap.getWidth();
                printerManager.printImage(command, nPaperWidth, nMode);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Walks the view tree depth first and empties every EditText found at any nesting level; other
     * leaf views are left unchanged.
     */
    public void clearEditTexts(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);

            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);
            } else if (child instanceof EditText) {
                ((EditText) child).setText("");
            }
        }
    }

    /**
     * These static accessors read or write one field of the given activity; each setter returns
     * the value it stored.
     */
    public static DialogHelper getProgressHelper(PayBTech payBTech) {
        return payBTech.progressHelper;
    }

    public static DialogHelper setProgressHelper(PayBTech payBTech, DialogHelper progressHelper) {
        payBTech.progressHelper = progressHelper;
        return progressHelper;
    }

    /**
     * Returns printerType, the printer type loaded from UserPrefs in onCreate.
     */
    public static String getMerchantCode(PayBTech payBTech) {
        return payBTech.printerType;
    }

    public static String setOperationNumber(PayBTech payBTech, String operationNumber) {
        payBTech.operationNumber = operationNumber;
        return operationNumber;
    }

    public static BluetoothPrinter setPrinter(PayBTech payBTech, BluetoothPrinter printer) {
        payBTech.printer = printer;
        return printer;
    }

    public static String[] getDeviceNames(PayBTech payBTech) {
        return payBTech.deviceNames;
    }

    public static BluetoothDevice[] getPairedDevices(PayBTech payBTech) {
        return payBTech.pairedDevices;
    }

    /**
     * Runs printReceipt, which opens the Result screen on the printed path and on the exception
     * path.
     */
    public static String runPrintReceipt(PayBTech payBTech) {
        return payBTech.printReceipt();
    }

    public static void triggerSendPayment(PayBTech payBTech) {
        payBTech.sendPayment();
    }

    public static UserPrefs getSessionStore(PayBTech payBTech) {
        return payBTech.sharedPrefManager;
    }

    public static BluetoothPrinter getPrinter(PayBTech payBTech) {
        return payBTech.printer;
    }

}
