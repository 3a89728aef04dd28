/*
 * Shows a bill inquiry result handed over in the launching intent, lets the user pay it, and
 * prints a receipt. onCreate reads the BillInquiryResponse and phone number from intent extras and
 * the session values from UserPrefs, fills the views and hides the pay button when the bill is not
 * payable. requestPayment sends the payment call asynchronously, and its reply goes to
 * PayResponseCallback. Receipts go either to the built-in printer through PrinterManager
 * (printReceipt, which then opens Result) or to a paired Bluetooth printer chosen in
 * loadPairedDevices and drawn as one bitmap by printBill. The static helpers at the end expose
 * fields such as operationNumber and printer, which both print paths read, to code outside the
 * class.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Channels;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.Resources;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.channels.listeners.PayClickListener;
import app.payment.channels.listeners.PayResponseCallback;
import app.payment.channels.listeners.PayCancelListener;
import app.payment.channels.listeners.PrintHandler;
import app.payment.channels.listeners.PrinterSelectListener;
import app.payment.channels.listeners.PrinterDialogListener;
import app.payment.channels.listeners.PayToCategoryListener;
import app.network.ApiClient;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import common.util.AppUtils;
import app.utils.BitmapUtils;
import app.model.bill.BillInquiryResponse;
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

public class BeinSportPay extends BaseActivity {
    public TextView serviceTypeView;
    public TextView userNameView;
    public TextView programNameView;
    public TextView billDiscountView;
    public TextView billAmountView;
    public TextView serviceCostView;
    public TextView commissionView;
    public TextView totalView;
    public TextView titleView;
    public Button payButton;
    public CardView recycleCard;
    public CardView clientCard;
    public LinearLayout backLayout;
    public LinearLayout typeLayout;
    public DialogHelper progressHelper;
    /**
     * Stays null until setPrinter assigns a device connection; while it is null printBill draws
     * nothing and still returns "success".
     */
    public BluetoothPrinter printer = null;
    public UserPrefs sessionHelper;
    /**
     * Shared PrinterManager singleton used by printReceipt and printImage for the built-in
     * printer.
     */
    public PrinterManager printerService = PrinterManager.getInstance();

    public String phoneNumber;
    public String serviceName;
    public String programName;
    public String billDescription = "";
    public String invoiceValue;
    /**
     * Starts empty and is replaced through setOperationNumber; both print paths compare it to the
     * literal text "null", so an empty value still prints the operation-number row.
     */
    public String operationNumber = "";
    public String commissionCost;
    public String totalAmount;
    public String serviceCost;
    public Boolean payable;
    public String customerName;
    public String loginPassword;
    public String loginName;
    public String billType;
    public String serviceCode;
    /**
     * Fixed capacity of 10 entries, which is why loadPairedDevices stops after 10 matching
     * printers.
     */
    public String[] deviceNameList = new String[10];
    public String[] deviceAddresses = new String[10];
    /**
     * Holds exactly the matched names, copied from deviceNameList so the chooser shows no null
     * slots.
     */
    public String[] deviceNames;
    public String accountToken;
    public String centerName;

    public AlertDialog dialog;
    public ReceiptRenderer labelBuilder;
    public CompanyPrefs receiptTextSource;

    public String dateLabel;
    public String timeLabel;
    public String numberLabel;
    public String invoiceLabel;
    public String totalCostLabel;
    public String serviceTitle;
    public String headerText;
    public String summaryText;

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice currentDevice;
    /**
     * Kept in step with deviceNameList: index i in both arrays refers to the same device, so a
     * chooser index also indexes this array.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];

    public BeinSportPay() {
        new DecimalFormat("#0.000");
    }

    /**
     * PrintHandler receives this activity so it can act on its fields when messages arrive.
     */
    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new PrintHandler(this);

    /**
     * Locale.US keeps the digits ASCII whatever the device language, so the receipt date prints
     * the same on every device.
     */
    public String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date calendar = new Date();
        String date = AppUtils.formatDate(calendar, dateFormat);
        return date;
    }

    /**
     * 24-hour hours and minutes, also fixed to Locale.US digits.
     */
    public String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        Date calendar = new Date();
        String hour = dateFormat.format(calendar);
        return hour;
    }

    /**
     * Sends the bill values read in onCreate, with empty strings for the unused note parameters;
     * the call is enqueued, so this returns at once and PayResponseCallback handles the reply on
     * its own.
     */
    public final void requestPayment() {
        ApiClient.getInstance()
                .buildService()
                .payInvoiceWithNote(loginPassword, loginName, serviceCode, phoneNumber, "", invoiceValue,
                        totalAmount, commissionCost, "", "", "")
                .enqueue(new PayResponseCallback(this));
    }

    /**
     * Builds a chooser of bonded Bluetooth devices whose names look like supported printers;
     * picking one is handled by PrinterSelectListener and cancelling by PayCancelListener.
     */
    public void loadPairedDevices() {
        progressHelper.showProgress(false);
        int count = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            for (BluetoothDevice bt : bluetoothAdapter.getBondedDevices()) {
                currentDevice = bt;
                // The address is stored before the name filter at the current count, so a device
                // that is skipped has its address overwritten by the next device.
                deviceAddresses[count] = currentDevice.getAddress();
                if (bt.getName() == null) continue;
                // Case-sensitive substring match on the trimmed name; for example a device named "
                // POS-58 " matches, while one named "pos" does not.
                if (bt.getName().trim().contains("POS") || bt.getName().trim().contains("Razy") ||
                        bt.getName().trim().contains("T12") || bt.getName().trim().contains("RM") ||
                        bt.getName().trim().contains("TIII") || bt.getName().trim().contains("AB")) {
                    deviceNameList[count] = currentDevice.getName();
                    pairedDevices[count] = currentDevice;
                    count++;
                } else {
                    continue;
                }

                // Stops at 10 matches because the arrays above have only 10 slots.
                if (count == 10) {
                    break;
                }
            }


        } catch (Exception e) {
            // Any failure, such as no Bluetooth adapter on the device, lands here; execution still
            // continues to the count check below, so a second error dialog can follow when nothing
            // was found.
            progressHelper.progressDialogBox.dismiss();
            progressHelper.showErrorDialog(this);
        }
        if (count == 0) {
            showErrorDialog(getResources().getString(R.string.unableToFindPairedDevices));
            progressHelper.progressDialogBox.dismiss();
        } else {
            // Copies only the first count names, e.g. 3 matches give a 3-item list whose indexes 0
            // to 2 match pairedDevices.
            deviceNames = new String[count];
            for (int i = 0; i < count; i++) {
                deviceNames[i] = deviceNameList[i];
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getResources().getString(R.string.pairedDevices));
            alertDialog.setOnCancelListener(new PayCancelListener(this));
            alertDialog.setItems(deviceNames, new PrinterSelectListener(this));
            dialog = alertDialog.create();
            dialog.show();
        }
    }

    /**
     * Draws the whole receipt onto a 576-pixel-wide canvas and sends it to the Bluetooth printer
     * as a single bitmap; the returned "success" does not reflect whether printing happened.
     */
    public String printBill() {
        String date = getCurrentDate();
        String hour = getCurrentTime();
        if (printer != null) {
            labelBuilder = new ReceiptRenderer();
            labelBuilder.initCanvas(576);
            labelBuilder.setCenterAlign();

            // Half the canvas width, used below to centre the logo horizontally.
            int width = labelBuilder.size / 2;

            Drawable drawable = getResources().getDrawable(R.drawable.logo_blutooth);
            int logoX = AppUtils.getImageX(drawable, 2, width, 2);
            // Vertical offset derived from the logo's height; every text row below is placed
            // relative to it, so a taller logo pushes the whole receipt down.
            int w1 = AppUtils.getImageY(drawable, 2, 15);

            labelBuilder.drawImage(logoX, 0, this, R.drawable.logo_blutooth);

            labelBuilder.setTitleFont();
            labelBuilder.drawText(110, w1 + 105, headerText);

            labelBuilder.setTitleFont();
            labelBuilder.drawText(100, w1 + 135, serviceTitle);

            // Drawn while the title font set above is still active.
            labelBuilder.drawText(110, w1 + 170, billType);

            labelBuilder.setBodyFont();
            // The subtitle font set here overrides the body font set on the previous line, so only
            // the summary line uses it.
            labelBuilder.setSubtitleFont();
            labelBuilder.drawText(5, w1 + 220, summaryText);

            labelBuilder.setBodyFont();

            // Each row puts the value at the left edge (x = 5) and its right-to-left label near
            // the right (x about 270 to 325).
            labelBuilder.drawText(5, w1 + 260, phoneNumber);
            labelBuilder.drawText(285, w1 + 260, numberLabel);

            labelBuilder.drawText(5, w1 + 295, invoiceValue);
            labelBuilder.drawText(280, w1 + 295, invoiceLabel);

            labelBuilder.drawText(5, w1 + 330, AppUtils.concat(new StringBuilder(), totalAmount, ""));
            labelBuilder.drawText(270, w1 + 330, totalCostLabel);

            // With an operation number every later row sits 35 pixels lower than in the else
            // branch; e.g. the time row is at w1 + 435 here and at w1 + 400 there.
            if (!operationNumber.equals("null")) {
                labelBuilder.drawText(5, w1 + 365, operationNumber);
                labelBuilder.drawText(275, w1 + 365, "رقم العملية");
                labelBuilder.drawText(0, w1 + 400, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                labelBuilder.setBodyFont();

                labelBuilder.drawText(5, w1 + 435, hour);
                labelBuilder.drawText(325, w1 + 435, timeLabel);

                labelBuilder.drawText(5, w1 + 470, date);
                labelBuilder.drawText(320, w1 + 470, dateLabel);

                labelBuilder.drawText(5, w1 + 505, centerName);
                labelBuilder.drawText(250, w1 + 505, "اسم المركز : ");

                labelBuilder.drawText(0, w1 + 540, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

                labelBuilder.drawText(135, w1 + 575, "خدمة العملاء");

                // Device name cached in DeviceInfo, printed under the customer-service heading.
                labelBuilder.drawText(100, w1 + 610, DeviceInfo.cachedName);
                labelBuilder.drawText(45, w1 + 645, "www.billpay-portal.example");
                labelBuilder.drawText(100, w1 + 680, "");
                labelBuilder.drawText(100, w1 + 715, "");
                labelBuilder.drawText(100, w1 + 750, "");

                printer.printBitmap(labelBuilder.getBitmap());
            } else {
                // Same layout as above but without the operation-number row, so each row moves up
                // by one 35-pixel step.
                labelBuilder.drawText(0, w1 + 365, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                labelBuilder.setBodyFont();

                labelBuilder.drawText(5, w1 + 400, hour);
                labelBuilder.drawText(325, w1 + 400, timeLabel);

                labelBuilder.drawText(5, w1 + 435, date);
                labelBuilder.drawText(320, w1 + 435, dateLabel);

                labelBuilder.drawText(5, w1 + 470, centerName);
                labelBuilder.drawText(250, w1 + 470, "اسم المركز : ");

                labelBuilder.drawText(0, w1 + 505, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

                labelBuilder.drawText(135, w1 + 540, "خدمة العملاء");

                labelBuilder.drawText(100, w1 + 575, DeviceInfo.cachedName);
                labelBuilder.drawText(45, w1 + 610, "www.billpay-portal.example");
                labelBuilder.drawText(100, w1 + 645, "");
                labelBuilder.drawText(100, w1 + 680, "");
                labelBuilder.drawText(100, w1 + 715, "");

                printer.printBitmap(labelBuilder.getBitmap());
            }
        }
        return "success";
    }

    /**
     * Not cancelable, so the dialog closes only through its done button, which
     * PrinterDialogListener handles; it also replaces whatever dialog the field held before.
     */
    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        builder.setPositiveButton(this.getResources().getString(R.string.done), new PrinterDialogListener(this));
        this.dialog = builder.create();
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    /**
     * Depth-first walk that empties every EditText in the tree; groups are checked first so nested
     * layouts are searched, and other views are left alone.
     */
    public void clearEditTexts(ViewGroup layout) {
        for (int i = 0, count = layout.getChildCount(); i < count; i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);
            } else if (child instanceof EditText) {
                ((EditText) child).setText("");
            }
        }
    }

    /**
     * Decodes a drawable and sends its bytes and size to the built-in printer; decode or print
     * failures are only logged, so a receipt still prints without the logo.
     */
    public void printImage(int drawableId) {
        try {
            Resources res = this.getResources();
            Bitmap bmp = BitmapFactory.decodeResource(res, drawableId);
            if (bmp != null) {
                byte[] command = BitmapUtils.toBytes(bmp);

                int width = bmp.getWidth();
                int height = bmp.getHeight();
                printerService.printImage(command, width, height);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Reverses the bytes of the platform-default encoding of the text, e.g. "abc" becomes "cba";
     * it is used for lines sent to the built-in printer that contain no Arabic letters.
     */
    public String reverseText(String text) {
        byte[] originalBytes = text.getBytes();
        byte[] reversedBytes = new byte[originalBytes.length];
        for (int i = 0; i < originalBytes.length; i++) {
            reversedBytes[i] = originalBytes[originalBytes.length - i - 1];
        }
        return new String(reversedBytes);
    }

    /**
     * Prints on the built-in printer when its status is 1; status 0 or 2 shows an error and
     * returns without leaving this screen, while any other status or an exception still continues
     * to the Result screen.
     */
    public final String printReceipt() {
        try {
            int status = printerService.getStatus();

            if (status == 0) {
                progressHelper.showErrorDialog(this);
                return "No paper";
            } else if (status == 1) {
                printerService.initPrinter();

                String workDate = getCurrentDate();
                String workTime = getCurrentTime();
                String transactionType = billType;

                printImage(R.drawable.mazaya_mobiwire);
                // Leading spaces roughly centre the heading on the fixed-width printer line.
                printerService.printText("        " + serviceTitle, 1, true);
                printerService.printText("         " + transactionType, 1, true);

                // Text containing Arabic letters prints as is; other text is byte-reversed first
                String text = summaryText;
                boolean isArabic = false;
                // Steps by code point rather than by char so characters outside the basic plane
                // are read whole; the first code point in the range 0x0600 to 0x06E0 decides the
                // case.
                for (int i = 0; i < text.length(); ) {
                    int codePoint = text.codePointAt(i);
                    if ((codePoint >= 0x0600 && codePoint <= 0x06E0)) {
                        isArabic = true;
                        break;
                    }
                    i += Character.charCount(codePoint);
                }

                if (isArabic) {
                    printerService.printText(summaryText, 1, true);
                } else {
                    String reversedText = reverseText(summaryText);
                    printerService.printText(reversedText, 1, true);
                }

                printerService.printText(" الرقم : " + phoneNumber, 1, true);
                printerService.printText(" قيمة الفاتورة : " + invoiceValue, 1, true);
                printerService.printText(" اجمالي التكلفة : " + totalAmount, 1, true);
                // The row is left out only when the operation number is the text "null".
                if (!operationNumber.equals("null")) {
                    printerService.printText(" رقم العملية : " + operationNumber, 1, true);
                }
                printerService.printText("-------------------------------", 1, true);
                printerService.printText("الوقت                       " + workTime, 1, true);
                printerService.printText("التاريخ                 " + workDate, 1, true);
                printerService.printText("اسم المركز : " + centerName, 1, true);
                printerService.printText("-------------------------------", 1, true);
                printerService.printText("             خدمة العملاء", 1, true);
                // Phone and web address are byte-reversed before printLine, and the result is
                // re-encoded through getBytes with the default charset.
                printerService.printLine(new String(reverseText(receiptTextSource.getPhone()).getBytes()), true);
                printerService.printLine(new String(reverseText("www.billpay-portal.example").getBytes()), true);
                printerService.printText("", 1, true);
                printerService.printText("", 1, true);
                printerService.printText("", 1, true);

            } else if (status == 2) {
                progressHelper.showErrorDialog(this);
                return "Printing error";
            }
        } catch (Exception e) {
            AppUtils.logError(progressHelper, this, e, "**err");
        }
        // Passes the fixed service code 127 and the bill type to the Result screen.
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("keyR", "127");
        intent.putExtra("typeR", billType);
        // CLEAR_TASK together with NEW_TASK removes this payment flow from the back stack, so
        // Back cannot return to an already-paid bill.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        return "success";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bein_sport_pay);

        serviceTypeView = findViewById(R.id.serviceType);
        userNameView = findViewById(R.id.userName);
        programNameView = findViewById(R.id.programName);
        billDiscountView = findViewById(R.id.bill_dis);
        LinearLayout monthsLayout = findViewById(R.id.lin_bill_end);
        LinearLayout startLayout = findViewById(R.id.lin_billstart);
        payButton = findViewById(R.id.paybill);
        LinearLayout smsLayout = findViewById(R.id.linear_sms);
        TextView smsView = findViewById(R.id.sms);
        billAmountView = findViewById(R.id.bill_amount);
        TextView startDateView = findViewById(R.id.bill_start);
        TextView endDateView = findViewById(R.id.bill_end);
        TextView monthsView = findViewById(R.id.bill_months);
        serviceCostView = findViewById(R.id.serv_cost);
        commissionView = findViewById(R.id.comm_cost);
        totalView = findViewById(R.id.total_amount);
        recycleCard = findViewById(R.id.cardBeinRecycele);
        clientCard = findViewById(R.id.cardBeinClient);
        RecyclerView currentList = findViewById(R.id.recycleCurrentPremiums);
        RecyclerView premiumsList = findViewById(R.id.recyclePremiums);
        RecyclerView typesList = findViewById(R.id.recycleTypes);
        typeLayout = findViewById(R.id.layoutType);
        receiptTextSource = new CompanyPrefs(this);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        titleView.setText(getResources().getString(R.string.beinSport));

        progressHelper = new DialogHelper(this);

        // Right-to-left labels that printBill draws beside each value.
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        numberLabel = "الرقم";
        invoiceLabel = "قيمة الفاتورة";
        totalCostLabel = "اجمالي التكلفة";
        serviceTitle = "خدمة فواتير انترنت";
        headerText = "شركة المثال";

        Intent intent = getIntent();
        // May be null when the extra is missing, in which case the bill fields below keep their
        // defaults.
        BillInquiryResponse respData = intent.getParcelableExtra("BillDetails");
        phoneNumber = intent.getStringExtra("Phone");

        if (respData != null) {
            invoiceValue = respData.getInvoiceValue();
            commissionCost = respData.getCommissionCost();
            totalAmount = respData.getTotalAmount();
            serviceName = respData.getServiceName();
            billType = serviceName;
            programName = respData.getProgramName();
            billDescription = respData.getBillDescription();
            serviceCost = respData.getServiceCost();
            payable = respData.getPayable();
            customerName = respData.getCustomerName();
        }
        // Fixed service code, the same value ChannelCategory checks before it shows this service.
        serviceCode = "127";
        userNameView.setText(customerName);

        billAmountView.setText(invoiceValue);
        serviceCostView.setText(serviceCost);
        commissionView.setText(commissionCost);
        totalView.setText(totalAmount);

        programNameView.setText(programName);
        billDiscountView.setText(billDescription);

        // Hides the whole service-type row instead of showing an empty value.
        if (serviceName == null) {
            typeLayout.setVisibility(View.GONE);
        } else {
            serviceTypeView.setText(serviceName);
        }
        if (payable == false) {
            payButton.setVisibility(View.GONE);
        } else {
            payButton.setVisibility(View.VISIBLE);
        }
        // Both cards start hidden on this screen.
        clientCard.setVisibility(View.GONE);
        recycleCard.setVisibility(View.GONE);
        sessionHelper = new UserPrefs(this);

        loginName = sessionHelper.getToken();
        loginPassword = sessionHelper.getUserId();
        // Printer type from the session, exposed through getAccountToken.
        accountToken = sessionHelper.getPrinterType();
        // the centre name and the subscriber's name that the receipts print
        centerName = sessionHelper.getUserName();
        // The customer name is also the summary line on both receipts and the text that
        // printReceipt checks for Arabic letters.
        summaryText = customerName;
        backLayout.setOnClickListener(new PayToCategoryListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
    }

    /**
     * Static helpers that take the activity as an argument and read its fields or call its
     * methods.
     */
    public static DialogHelper getProgressHelper(BeinSportPay activity) {
        return activity.progressHelper;
    }

    public static Button getPayButton(BeinSportPay activity) {
        return activity.payButton;
    }

    public static String getBillType(BeinSportPay activity) {
        return activity.billType;
    }

    public static void startPayment(BeinSportPay activity) {
        activity.requestPayment();
    }

    public static String getAccountToken(BeinSportPay activity) {
        return activity.accountToken;
    }

    public static String printReceiptFor(BeinSportPay activity) {
        return activity.printReceipt();
    }

    public static UserPrefs getSessionHelper(BeinSportPay activity) {
        return activity.sessionHelper;
    }

    public static String[] getDeviceNameList(BeinSportPay activity) {
        return activity.deviceNameList;
    }

    public static BluetoothPrinter getPrinter(BeinSportPay activity) {
        return activity.printer;
    }

    public static BluetoothDevice[] getPairedDevices(BeinSportPay activity) {
        return activity.pairedDevices;
    }

    /**
     * Setting the text "null" suppresses the operation-number row on both receipts; the value is
     * returned unchanged.
     */
    public static String setOperationNumber(BeinSportPay activity, String value) {
        activity.operationNumber = value;
        return value;
    }

    /**
     * Assigning a non-null printer is what lets printBill draw and send a receipt.
     */
    public static BluetoothPrinter setPrinter(BeinSportPay activity, BluetoothPrinter printer) {
        activity.printer = printer;
        return printer;
    }


}
