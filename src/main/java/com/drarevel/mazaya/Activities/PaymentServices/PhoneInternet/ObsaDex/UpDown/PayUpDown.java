/*
 * Shows the details of an upgrade or downgrade payment passed in by the previous screen, sends the
 * payment, and prints a receipt. onCreate copies the intent extras into fields and views, and the
 * pay button, toolbar, dialogs and printer are handled by listener classes that are given this
 * activity and read or change its public fields, so those fields are state shared with them.
 * sendPaymentRequest posts the customer, agent and package values to the Pay endpoint. Printing
 * goes one of two ways: buildReceiptBitmap draws a bitmap for a Bluetooth printer, but only once
 * receiptPage has been set, and printReceipt writes text lines to the PrinterManager printer.
 * printReceipt then opens the Result screen, except when it returns early on a paper or printing
 * error.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import common.util.AppUtils;
import app.helpers.DeviceInfo;
import app.payment.internet.updown.UpDownCancelListener;
import app.payment.internet.updown.UpDownDeviceDialogListener;
import app.payment.internet.updown.UpDownDialogCancelListener;
import app.payment.internet.updown.UpDownPayClickListener;
import app.payment.internet.updown.UpDownPayErrorListener;
import app.payment.internet.updown.UpDownPayResponseListener;
import app.payment.internet.updown.UpDownPrinterHandler;
import app.payment.internet.updown.UpDownToCategoriesListener;
import app.utils.BitmapUtils;
import app.helpers.DialogHelper;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUpDown extends BaseActivity {
    public DialogHelper  progressDialog;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice selectedDevice;
    /**
     * Holds at most 10 printers. showPairedDevices fills it from index 0 in the same order as
     * deviceNames, so a dialog item index is also an index here.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    /**
     * Only deviceAddresses gets a 10-slot array here. deviceNameItems stays null until
     * showPairedDevices allocates it with exactly as many slots as there are matched printers.
     */
    public String[] deviceNameItems,deviceAddresses = new String[10];
    public AlertDialog alertDialog;
    public TextView commCostView, servCostView, totalAmountView, clientNameView, billAmountView, billPhoneView, billStartView, billEndView;
    /**
     * Formats to three decimal places, for example 12.5 becomes "12.500".
     */
    private DecimalFormat df = new DecimalFormat("#0.000");
    public String startDate, endDate,serviceCost,commission, endUserPay,amountInServiceProvider, customerName, customerPhone, printerType;
    public BluetoothPrinter receiptPage = null;
    public RequestQueue requestQueue;
    public SharedPreferences sharedPreferences;
    public String userId, userToken, userName;
    /**
     * Parallel to pairedDevices: slot i holds the name of the device in pairedDevices[i].
     */
    public String[] deviceNames = new String[10];

    // Bluetooth printer variables
    public PrinterManager printer = PrinterManager.getInstance();
    /**
     * Starts empty. printReceipt finds no Arabic code point in an empty name and prints the
     * reversed form, which is also empty.
     */
    public String centerName = "";

    public String speedValue, durationValue, limitValue,promotionValue;
    public Button payButton;
    public Toolbar toolbar;

    // Labels
    public String dateLabel;
    public String timeLabel;
    public String billValueLabel;
    public String totalCostLabel;
    public String upDownTitle;
    public String payTitle;
    public String phoneLabel;

    @SuppressLint("HandlerLeak")
    public final Handler handler=new UpDownPrinterHandler(this);
    public ReceiptRenderer receiptBuilder;

    /**
     * Static accessors and setters through which the printer listeners read and change this
     * activity's fields. The setter returns the value it stored.
     */
    public static String[] getDeviceNames(PayUpDown payUpDown) {
        return payUpDown.deviceNames;
    }

    public static BluetoothDevice[] getPairedDevices(PayUpDown payUpDown) {
        return payUpDown.pairedDevices;
    }

    public static BluetoothPrinter getReceiptPage(PayUpDown payUpDown) {
        return payUpDown.receiptPage;
    }

    public static BluetoothPrinter setReceiptPage(PayUpDown payUpDown, BluetoothPrinter value) {
        payUpDown.receiptPage = value;
        return value;
    }

    public String currentDate() {
        // Uses Locale.US so the digits stay ASCII whatever the app locale. The result is a
        // four-digit year, then a two-digit month and day, joined by hyphens.
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd", Locale.US));
    }
    public String currentTime() {
        // 24-hour clock with minutes only and no seconds.
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("HH:mm", Locale.US));
    }

    // request to pay
    public final void sendPaymentRequest() {
        // Builds the payment body from values that onCreate read from the intent, plus the agent
        // id and token from preferences. If put throws, the request is still sent with the keys
        // added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerPhone", customerPhone);
            jsonObject.put("AgentId", userId);
            jsonObject.put("Secretkey", userToken);
            jsonObject.put("Adsl_Duration", durationValue);
            jsonObject.put("Adsl_Limitation", limitValue);
            jsonObject.put("Adsl_Speed", speedValue);
            jsonObject.put("Amount", endUserPay);
            jsonObject.put("CustomerName", customerName);
            jsonObject.put("PromotionValue", promotionValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base URL comes from the mazaya.server system property, with a built-in default.
        // Success and failure both go to listener classes that act on this activity.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                System.getProperty("mazaya.server", "https://pay-service.example/") + "/api/UpgradDowngrad/Pay", jsonObject, new UpDownPayResponseListener(this), new UpDownPayErrorListener(this));
        int socketTimeout = 50000;
        // Timeout of 50 seconds. In Volley's DefaultRetryPolicy a retry count of -1 allows no
        // attempt after the first, so the POST is made once and a timeout goes straight to the
        // error listener.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1, 0.0F);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }

    public void showPairedDevices() {
        progressDialog.showProgress(false);
        int counter = 0;

        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getBondedDevices returns only printers already paired in system settings. Scanning
            // for new devices does not happen here.
            for (BluetoothDevice bt : bluetoothAdapter.getBondedDevices()) {
                selectedDevice = bt;
                // The address is stored before the name test, so slot counter is overwritten until
                // a match moves counter on. Slots below counter line up with deviceNames.
                deviceAddresses[counter] = selectedDevice.getAddress();

                // Test if the paired device is a printer
                if (selectedDevice.getName() == null) continue;
                // A case-sensitive substring test on the trimmed name. For example, "POS-58" and
                // "MTP-II RM" match, but "pos printer" does not.
                if (selectedDevice.getName().trim().contains("POS") || selectedDevice.getName().trim().contains("Razy") ||
                        selectedDevice.getName().trim().contains("T12") || selectedDevice.getName().trim().contains("RM")
                        || selectedDevice.getName().trim().contains("TIII") || selectedDevice.getName().trim().contains("AB")) {
                    deviceNames[counter] = selectedDevice.getName();
                    pairedDevices[counter] = selectedDevice;
                    counter++;
                }
                // Stops at 10 because all three arrays hold 10 slots, and another pass would store
                // into deviceAddresses[10].
                if(counter==10)
                    break;
            }

        } catch (Exception e) {
            // Matches found before an exception are still offered below.
            progressDialog.progressDialogBox.dismiss();
            progressDialog.showErrorDialog(PayUpDown.this);
        }


        // If no printer matched, or the lookup threw before any match, a message is shown and no
        // picker opens.
        if (counter == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            progressDialog.progressDialogBox.dismiss();
        } else {
            // Copies only the matched names into an array of exact size so that the picker lists
            // no null rows.
            deviceNameItems = new String[counter];
            for (int j = 0; j < counter; j++)
                deviceNameItems[j] = deviceNames[j];
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            builder.setOnCancelListener(new UpDownCancelListener(this));
            // The click index that UpDownDeviceDialogListener receives refers to the same slot in
            // pairedDevices.
            builder.setItems(deviceNameItems,new UpDownDeviceDialogListener(this));
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Draws the whole receipt onto a 576-pixel-wide canvas, moving a y cursor down after each row,
     * and sends the bitmap to receiptPage. It returns "success" even when receiptPage is null and
     * nothing is drawn.
     */
    public String buildReceiptBitmap() {
        final String date = currentDate();
        final String time = currentTime();


        // print receipt
        if (receiptPage != null) {
            receiptBuilder = new ReceiptRenderer();
            receiptBuilder.initCanvas(576);
            receiptBuilder.setCenterAlign();
            // x starts at half the canvas width, which is 288 for a 576-pixel canvas, and AppUtils
            // adjusts x and y from the logo's size. The logo is drawn at that x with its top at 0.
            int x =   receiptBuilder.size /2;
            int y=15;
            Drawable imageDrawable= getResources().getDrawable(R.drawable.logo_blutooth);
            x= AppUtils.getImageX(imageDrawable,2,x,2);
            y=AppUtils.getImageY(imageDrawable,2,y);
            //draw logo
            receiptBuilder.drawImage(x,0,this,R.drawable.logo_blutooth);
            //draw title
            y+=105;
            receiptBuilder.setTitleFont();
            receiptBuilder.drawText(110,y,payTitle);
            y+=30;
            receiptBuilder.setTitleFont();
            receiptBuilder.drawText(100,y,upDownTitle);

            y+=50;
            receiptBuilder.setBodyFont();
            receiptBuilder.setSubtitleFont();
            receiptBuilder.drawText(5,y, centerName);
            receiptBuilder.setBodyFont();
            y+=40;
            // Each row has its value at the left edge (x=5) and its label further right, near x
            // 250 to 325.
            receiptBuilder.drawText(5,y,customerPhone);
            receiptBuilder.drawText(285, y,phoneLabel);

            y+=35;
            receiptBuilder.drawText(5,y,amountInServiceProvider);
            receiptBuilder.drawText(280, y,billValueLabel);

            y+=35;
            receiptBuilder.drawText(5,y,AppUtils.concat(new StringBuilder(), endUserPay,""));
            receiptBuilder.drawText(270, y,totalCostLabel);

            y+=50;
            receiptBuilder.drawText(0,y,"- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            y+=35;

            receiptBuilder.setBodyFont();
            receiptBuilder.drawText(5,y,time);
            receiptBuilder.drawText(325, y,timeLabel);

            y+=35;
            receiptBuilder.drawText(5,y,date);
            receiptBuilder.drawText(320, y,dateLabel);

            y+=35;
            receiptBuilder.drawText(5,y,userName);
            receiptBuilder.drawText(250, y,"اسم المركز : ");

            y+=35;
            receiptBuilder.drawText(0,y,"- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            y+=35;
            receiptBuilder.drawText(150,y,"خدمة العملاء");

            y+=35;
            // continue on a new page when the current one is full
            if(y>=410){
                receiptBuilder = AppUtils.newPage(receiptBuilder,receiptPage);
                receiptBuilder.initCanvas(576);
                receiptBuilder.setBodyFont();
                y = 35;
            }
            receiptBuilder.drawText(125,y, DeviceInfo.cachedName);

            y+=35;
            // The same page-break check is repeated before the web-address line, because the
            // previous line may have filled the page.
            if(y>=410){
                receiptBuilder = AppUtils.newPage(receiptBuilder,receiptPage);
                receiptBuilder.initCanvas(576);
                receiptBuilder.setBodyFont();
                y = 35;
            }
            receiptBuilder.drawText(90,y, "www.pay-service.example");
            y+=35;
            // Empty text lines only move the cursor, which leaves blank paper below the last line.
            receiptBuilder.drawText(100,y, "");
            y+=35;
            receiptBuilder.drawText(100,y, "");
            y+=35;
            receiptBuilder.drawText(100,y, "");
            // Prints the bitmap of the current builder, which after a page break is the new page's
            // builder.
            receiptPage.printBitmap(receiptBuilder.getBitmap());

        }

        return "success";

    }

    /**
     * Prints with the PrinterManager printer. The status is checked first: 0 and 2 show the error
     * dialog and return without opening Result. Status 1 prints. Any other status, or an exception
     * while printing, falls through to the Result screen.
     */
    public final String printReceipt() {

        try {
            switch (printer.getStatus()) {
                case 0:
                    progressDialog.showErrorDialog(PayUpDown.this);
                    return "No paper";
                case 1:

                    int index;
                    printer.initPrinter();

                    final String date = currentDate();
                    final String time = currentTime();
                    // The logo is printed before any text, so it appears at the top of the
                    // receipt.
                    printLogo(R.drawable.mazaya_mobiwire);
                    // title
                    printer.printText("        "+upDownTitle, 1, true);
                    // center name
                    int checkLang =0;
                    String centName = centerName;
                    // Walks the name by code point rather than by char, so that a surrogate pair
                    // is not split. It stops at the first code point in the range U+0600 to
                    // U+06E0.
                    for (index = 0; index < centName.length(); ) {
                        int codePoint = centName.codePointAt(index);
                        if (codePoint >= 0x0600 && codePoint <= 0x06E0) {
                            checkLang = 1;
                            break;
                        }
                        index += Character.charCount(codePoint);
                    }
                    // A name containing such a code point is printed as it is. Any other name is
                    // printed through reverseText, so "Cairo" prints as "oriaC".
                    if (checkLang != 0)
                        printer.printText(centerName, 1, true);
                    else
                        printer.printText(reverseText(centerName), 1, true);
                    // customer's Phone Number
                    printer.printText(" رقم التليفون : " + customerPhone, 1, true);
                    // bill amount

                    printer.printText(" قيمة الفاتورة : " + amountInServiceProvider, 1, true);
                    // Total Price
                    printer.printText(" اجمالي التكلفة : " + endUserPay, 1, true);
                    // line
                    printer.printText("-------------------------------", 1, true);
                    // time
                    printer.printText("الوقت" + "                       " + time, 1, true);
                    // date
                    printer.printText("التاريخ" + "                 " + date, 1, true);
                    // center name
                    printer.printText("اسم المركز : " + userName, 1, true);
                    //line
                    printer.printText("-------------------------------", 1, true);
                    //customer's service
                    printer.printText("             خدمة العملاء", 1, true);


                    // Three empty lines feed blank paper below the last line.
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);


                    break;
                case 2://printing error
                    progressDialog.showErrorDialog(PayUpDown.this);
                    return "Printing error";

            }
        } catch (Exception ex) {
            progressDialog.showErrorDialog(PayUpDown.this);
            Log.e("**err", ex.toString());
        }
        // Result gets the key "34" and a type label. The flags clear the task, so pressing back
        // there does not return to this payment screen.
        Intent intent = new Intent(PayUpDown.this,Result.class);
        intent.putExtra("keyR", "34");
        intent.putExtra("typeR", "رفع / خفض وي");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.activity_pay_up_down);
        clientNameView = findViewById(R.id.client_name);
        billAmountView = findViewById(R.id.bill_amount);
        commCostView = findViewById(R.id.comm_cost);
        servCostView = findViewById(R.id.serv_cost);
        totalAmountView = findViewById(R.id.total_amount);
        billStartView = findViewById(R.id.bill_start);
        billEndView = findViewById(R.id.bill_end);
        toolbar = findViewById(R.id.toolbar_upDown);
        payButton = findViewById(R.id.payUpDown);
        billPhoneView = findViewById(R.id.bill_phone);
        progressDialog=new DialogHelper(this);
        requestQueue = Volley.newRequestQueue(this);
        sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Each preference falls back to "0" when it has not been saved, and that value is then
        // sent in the requests.
        userToken = sharedPreferences.getString("usertoken", "0");
        userId = sharedPreferences.getString("userid", "0");
        userName = sharedPreferences.getString("userName", "0");
        // Reads the printer type saved under printer_shared, defaulting to "wireless" when none
        // has been saved.
        printerType = getSharedPreferences("printer_shared", MODE_PRIVATE)
                .getString("printerType", "wireless");
        if (getLanguage().equals("ar")) {
            toolbar.setNavigationIcon(R.drawable.right__arrow);
        } else {
            toolbar.setNavigationIcon(R.drawable.left__arrow);
        }

        // Bluetooth Printer labels
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        phoneLabel = "رقم التليفون";
        billValueLabel = "قيمة الفاتورة";
        totalCostLabel = "اجمالي التكلفة";
        upDownTitle = "رفع / خفض وى";
        payTitle = "سهل للدفع الالكترونى";



        // Values sent by the previous screen. A missing extra gives null, and
        // TextView.setText(null) shows an empty field.
        startDate=getIntent().getStringExtra("StartDate");
        endDate=getIntent().getStringExtra("EndDate");
        serviceCost=getIntent().getStringExtra("ServiceCost");
        commission=getIntent().getStringExtra("Commission");

        endUserPay=getIntent().getStringExtra("EndUserPay");
        amountInServiceProvider=getIntent().getStringExtra("AmountInServiceProvider");
        customerName=getIntent().getStringExtra("CustomerName");
        customerPhone=getIntent().getStringExtra("CustomerPhone");
        getIntent().getStringExtra("AccountNumber");
        promotionValue = getIntent().getStringExtra("valuePromotion");
        speedValue= getIntent().getStringExtra("valueSpeed");
        durationValue= getIntent().getStringExtra("valueDuration");
        limitValue=getIntent().getStringExtra("valueLimit");
        // Defaults to false, so the pay button is hidden unless the caller passes BalancePayable
        // as true.
        Boolean balancePayable = getIntent().getBooleanExtra("BalancePayable", false);
        billPhoneView.setText(customerPhone);
        billEndView.setText(endDate);
        billStartView.setText(startDate);
        totalAmountView.setText(endUserPay);
        servCostView.setText(serviceCost);
        billPhoneView.setText(customerPhone);
        clientNameView.setText(customerName);
        commCostView.setText(commission);
        billAmountView.setText(amountInServiceProvider);

        if (balancePayable) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }
        toolbar.setNavigationOnClickListener(new UpDownToCategoriesListener(this));

        payButton.setOnClickListener(new UpDownPayClickListener(this));

    }

    /**
     * Replaces alertDialog with a dialog that cannot be cancelled, so it closes only through its
     * done button, which UpDownDialogCancelListener handles.
     */
    public void showMessage(String message) {
        final AlertDialog.Builder dialog = AppUtils.createAlertBuilder(this,message);
        dialog.setPositiveButton(getResources().getString(R.string.done),
                new UpDownDialogCancelListener(this));
        alertDialog = dialog.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * Reverses the bytes of the platform-default encoding and decodes them again. For example,
     * "AB12" becomes "21BA".
     */
    public String reverseText(String text) {
        byte[] strAsByteArray = text.getBytes();

        byte[] result =
                new byte[strAsByteArray.length];

        for (int i = 0; i<strAsByteArray.length; i++)
            result[i] =
                    strAsByteArray[strAsByteArray.length-i-1];

        return new String(result);
    }
    /**
     * Goes depth first through the whole view tree under grp and empties every EditText it finds,
     * including those inside nested layouts.
     */
    public void clearInputs(ViewGroup grp) {
        for (int i = 0, count = grp.getChildCount(); i < count; i++) {
            View v = grp.getChildAt(i);
            if (v instanceof EditText)
                ((EditText)v).setText("");

            if (v instanceof ViewGroup)
                clearInputs((ViewGroup) v);
        }

    }
    // Bluetooth Printer logo Print
    public void printLogo(int drawable) {
        // Decodes the drawable, converts it to printer bytes with BitmapUtils, and calls
        // printImage with the bitmap's pixel width and then its height. A missing or failing image
        // is only logged, so the text of the receipt still prints.
        try {

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);
            if (bitmap != null) {
                final byte[] command = BitmapUtils.toBytes(bitmap);
                int width = bitmap.getHeight();
                int height = bitmap.getWidth();

                printer.printImage(command, height, width);

            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }


}
