/*
 * Shows the details of a bill that was already looked up, lets the user pay it, and prints a
 * receipt. onCreate fills the fields from intent extras and stored preferences, shows or hides
 * rows by service id, and attaches the back and pay listeners. payBill sends the payment
 * asynchronously and hands the reply to ObsaDexPayCallback. A receipt is printed either through
 * PrinterManager in printAndFinish, or as a rendered bitmap sent over Bluetooth in printReceipt;
 * scanPairedDevices builds the list of bonded printers to pick from. The listener and callback
 * classes read and change this activity's state through the static accessors.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.obsadex.listeners.ObsaDexPayCallback;
import app.obsadex.listeners.ObsaDexPayCancelListener;
import app.obsadex.listeners.ObsaDexPayChoiceListener;
import app.obsadex.listeners.ObsaDexPayDismissListener;
import app.obsadex.listeners.ObsaDexPayHandler;
import app.obsadex.listeners.PayClickListener;
import app.obsadex.listeners.PayToCategoriesListener;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.network.ApiService;
import app.model.bill.BillInquiryResponse;
import common.util.AppUtils;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.DecimalFormat;

/**
 * Most fields are public, and the listener and callback classes reach them through the static
 * accessors below, so their names and types are shared with those classes.
 */
public class InternetBillsPay extends BaseActivity {

    public TextView billStartView;
    public TextView billEndView;
    public LinearLayout billStartLayout;
    public LinearLayout billEndLayout;
    public LinearLayout clientNameLayout;
    public LinearLayout durationLayout;
    public TextView durationView;
    public TextView amountView;
    public TextView clientNameView;
    public TextView serviceCostView;
    public TextView commissionView;
    public TextView totalView;
    public TextView toolbarTitle;
    public Button payButton;
    public LinearLayout backButton;
    public String serviceId;
    public String merchantId;
    public String phoneNumber;
    public String billAmount;
    public String serviceCost;
    public String commissionAmount;
    public String totalAmount;
    public Boolean payable;
    public String customerName;
    public String branchName;
    public StringUtils printerHelper;
    public DialogHelper loader;
    public CompanyPrefs supportInfo;
    public String title;
    public String merchantKey;
    public String userCode;
    public String billEndDate;
    public String billStartDate;
    public String duration;
    public ApiService apiService;
    /**
     * Starts empty and is replaced through setOperationNumber. Only the literal text "null" stops
     * the operation-number line from printing, so the empty default still prints that line with no
     * value.
     */
    public String operationNumber = "";
    public UserPrefs settings;
    public BluetoothPrinter printerConnection;
    public ReceiptRenderer printBuilder;
    public AlertDialog dialog;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice selectedDevice;
    /**
     * pairedDevices and deviceNameList hold at most 10 entries, which matches the limit in
     * scanPairedDevices. Both are filled at the same index i, so position n in one matches
     * position n in the other.
     */
    public BluetoothDevice pairedDevices[] = new BluetoothDevice[10];
    /**
     * Only deviceAddresses gets an array here. deviceNames stays null until scanPairedDevices
     * replaces it with an array sized to the number of matching devices.
     */
    public String deviceNames[], deviceAddresses[] = new String[10];
    public String deviceNameList[] = new String[10];

    /**
     * Runs before onCreate, so handler, which is final and needs this activity, is ready before
     * any view or listener exists. printerConnection starts null, which makes printReceipt draw
     * nothing until a printer is set with setPrinter.
     */
    public InternetBillsPay() {
        new DecimalFormat("#0.000");
        printerConnection = null;
        PrinterManager.getInstance();
        handler = new ObsaDexPayHandler(this);
    }

    /**
     * The lint warning is suppressed, and the handler keeps a reference to this activity for as
     * long as it lives.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler;

    /**
     * Static accessors and setters through which the listener and callback classes read and
     * change this activity's fields. Each setter returns the value it stored.
     */
    public static Button getPayButton(InternetBillsPay pay) {
        return pay.payButton;
    }

    public static DialogHelper getLoader(InternetBillsPay pay) {
        return pay.loader;
    }

    public static DialogHelper setLoader(InternetBillsPay pay, DialogHelper value) {
        pay.loader = value;
        return value;
    }

    public static String setOperationNumber(InternetBillsPay pay, String value) {
        pay.operationNumber = value;
        return value;
    }

    public static String getUserCode(InternetBillsPay pay) {
        return pay.userCode;
    }

    public static UserPrefs getSettings(InternetBillsPay pay) {
        return pay.settings;
    }

    public static String[] getDeviceNameList(InternetBillsPay pay) {
        return pay.deviceNameList;
    }

    public static BluetoothDevice[] getPairedDevices(InternetBillsPay pay) {
        return pay.pairedDevices;
    }

    public static BluetoothPrinter getPrinter(InternetBillsPay pay) {
        return pay.printerConnection;
    }

    public static BluetoothPrinter setPrinter(InternetBillsPay pay, BluetoothPrinter value) {
        pay.printerConnection = value;
        return value;
    }

    public static String getTitle(InternetBillsPay pay) {
        return pay.title;
    }


    /**
     * Only service "3" sends a period. It sends the duration if there is one, otherwise the bill
     * end date, otherwise "". For example, a null duration with a bill end date of "E" sends "E";
     * any other service id sends "". Reading serviceId assumes onCreate has already run.
     */
    public static void payBill(InternetBillsPay pay) {
        // service 3 sends the duration, or else the bill end date
        String period;
        if (pay.serviceId.equals("3")) {
            period = pay.duration;
            if (period == null) {
                period = pay.billEndDate;
                if (period == null) {
                    period = "";
                }
            }
        } else {
            period = "";
        }
        // The request runs asynchronously; ObsaDexPayCallback receives this activity and
        // handles the reply, so nothing after enqueue may assume the payment finished.
        pay.apiService.payInvoiceWithDate(pay.merchantKey, pay.merchantId, pay.serviceId, pay.phoneNumber, "",
                pay.billAmount, pay.totalAmount, pay.commissionAmount, pay.customerName, period, "")
                .enqueue(new ObsaDexPayCallback(pay));
    }

    /**
     * Prints the receipt on the device's own printer, then always opens Result. Status 0 shows an
     * error dialog and still prints, 1 prints, 2 shows an error only, and any other status skips
     * both. An exception at any step shows the error dialog and still moves on.
     */
    public final void printAndFinish() {
        PrinterManager printerManager = PrinterManager.getInstance();
        int printerStatus = -1;
        try {
            printerStatus = printerManager.getStatus();
            switch (printerStatus) {
                case 0:
                    loader.showErrorDialog(InternetBillsPay.this);
                    // falls through: the receipt is printed anyway
                case 1:
                    String currentDate = printerHelper.getCurrentDate();
                    String currentTime = printerHelper.getCurrentTimestamp();
                    String title = this.title;
                    printerManager.printLogo(R.drawable.mazaya_mobiwire, InternetBillsPay.this);
                    printerManager.printLine(title, false);
                    // Text for which containsArabic returns true is printed as it is with flag
                    // false. Other names are passed through reverse with flag true, the same
                    // treatment the support phone line below gets.
                    if (customerName != null) {
                        if (printerHelper.containsArabic(customerName)) {
                            printerManager.printLine(customerName, false);
                        } else {
                            printerManager.printLine(printerHelper.reverse(customerName), true);
                        }
                    }
                    printerManager.printText(" رقم التليفون : " + phoneNumber, 1, true);
                    printerManager.printText(" قيمة الفاتورة : " + billAmount, 1, true);
                    printerManager.printText(" اجمالي التكلفة : " + totalAmount, 1, true);
                    if (!operationNumber.equals("null")) {
                        printerManager.printText(" رقم العملية : " + operationNumber, 1, true);
                    }
                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printText("الوقت : " + currentTime, 1, true);
                    printerManager.printText("التاريخ : " + currentDate, 1, true);
                    printerManager.printText("اسم المركز : " + branchName, 1, true);
                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printLine("خدمة العملاء", false);
                    printerManager.printLine(printerHelper.reverse(supportInfo.getPhone()), true);
                    printerManager.printLine(printerHelper.reverse("www.payments.example"), true);
                    // The three empty lines feed blank paper after the last printed line.
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    break;
                case 2:
                    loader.showErrorDialog(InternetBillsPay.this);
                    break;
            }
        } catch (Exception e) {
            loader.showErrorDialog(InternetBillsPay.this);
        }
        // This runs after every branch and after a caught exception, so the screen always moves to
        // Result with keyR "4". The clear-task and new-task flags remove this activity and the
        // rest of the task from the back stack.
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("keyR", "4");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows a progress dialog, then collects bonded Bluetooth devices whose trimmed name contains
     * one of the listed substrings. It stops after 10 matches, the size of the arrays. Devices
     * with no name are skipped.
     */
    public void scanPairedDevices() {
        loader.showProgress(false);
        int i = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                selectedDevice = device;
                deviceAddresses[i] = selectedDevice.getAddress();
                if (selectedDevice.getName() == null) continue;
                if(selectedDevice.getName().trim().contains("POS") || selectedDevice.getName().trim().contains("Razy") || selectedDevice.getName().trim().contains("T12") || selectedDevice.getName().trim().contains("RM") || selectedDevice.getName().trim().contains("TIII") || selectedDevice.getName().trim().contains("AB")) {
                    deviceNameList[i] = selectedDevice.getName();
                    pairedDevices[i] = selectedDevice;
                    // i counts only the devices that matched, so it is both the next free slot and
                    // the final count. The break at 10 keeps writes inside the 10-slot arrays.
                    if (++i == 10)
                        break;
                }
            }
        } catch (Exception e) {
            loader.progressDialogBox.dismiss();
            loader.showErrorDialog(InternetBillsPay.this);
        }
        if (i == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            loader.progressDialogBox.dismiss();
        } else {
            // The dialog gets an array exactly i long, because deviceNameList may still hold
            // entries left from an earlier scan in slots past i. Item position n in the dialog is
            // slot n of pairedDevices, and ObsaDexPayChoiceListener receives the click.
            deviceNames = new String[i];
            for (int j = 0; j < i; j++) {
                deviceNames[j] = deviceNameList[j];
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(InternetBillsPay.this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            builder.setOnCancelListener(new ObsaDexPayCancelListener(this));
            builder.setItems(deviceNames, new ObsaDexPayChoiceListener(this));
            dialog = builder.create();
            dialog.show();
        }
    }


    /**
     * Draws the receipt onto a canvas from ReceiptRenderer and sends it as a bitmap to
     * printerConnection. It does nothing when no printer connection is set. It returns "success"
     * in either case, so callers cannot tell from the result whether anything printed.
     */
    public String printReceipt() {
        String currentDate = printerHelper.getCurrentDate();
        String currentTime = printerHelper.getCurrentTimestamp();


        if (printerConnection != null) {
            printBuilder = new ReceiptRenderer();
            printBuilder.initCanvas(576);
            printBuilder.setCenterAlign();
            int canvasCenter = printBuilder.width / 2;
            int marginY = 15;

            Drawable logoDrawable = getResources().getDrawable(R.drawable.logo_blutooth);
            // The logo is drawn at y 0 using only startX. startY sets where the text starts: the
            // title goes at startY + 105, and every later row is placed relative to it.
            int startX = AppUtils.getImageX(logoDrawable, 2, canvasCenter, 2);
            int startY = AppUtils.getImageY(logoDrawable, 2, marginY);
            printBuilder.drawImage(startX, 0.0F, this, R.drawable.logo_blutooth);
            // Trace with T as the title's y and no operation number: the name at T+85, then phone
            // T+125, bill T+160, total T+195, separator T+235, time T+270, date T+305, branch
            // T+340, separator T+375, and the support heading T+410. After that, currentY is T+445
            // when the first page check runs.
            int currentY = startY + 105;

            printBuilder.setTitleFont();
            printBuilder.drawTextCentered(title, currentY);
            currentY += 35;
            currentY += 50;

            printBuilder.setBodyFont();

            // The name is drawn only when it is non-null, non-empty and not "-". The y still moves
            // on by 40 either way, so rows below keep the same position whether or not the name
            // appears.
            if (customerName != null && (!customerName.isEmpty() && !customerName.equals("-"))) {
                printBuilder.setSubtitleFont();
                printBuilder.drawTextCentered(customerName, currentY);
            }

            printBuilder.setBodyFont();
            currentY += 40;

            String phoneLabel = AppUtils.newBuilder("رقم التليفون : ").append(phoneNumber).toString();
            printBuilder.drawTextRight(phoneLabel, currentY);
            currentY += 35;

            String billLabel = AppUtils.newBuilder("قيمة الفاتورة : ").append(billAmount).toString();
            printBuilder.drawTextRight(billLabel, currentY);
            currentY += 35;

            String totalLabel = AppUtils.newBuilder("اجمالي التكلفة : ").append(totalAmount).toString();
            printBuilder.drawTextRight(totalLabel, currentY);
            currentY += 40;

            // An operation number adds 50 pixels instead of the 40 already added after the total
            // line. That pushes every later row down 50, so the page checks below are reached
            // sooner.
            if (!operationNumber.equals("null")) {
                String opLabel = AppUtils.newBuilder("رقم العملية : ").append(operationNumber).toString();
                printBuilder.drawTextRight(opLabel, currentY);
                currentY += 50;
            }

            printBuilder.drawText(0.0F, currentY, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            currentY += 35;

            printBuilder.setBodyFont();

            String timeLabel = "الوقت : " + currentTime;
            printBuilder.drawTextRight(timeLabel, currentY);
            currentY += 35;

            String dateLabel = AppUtils.formatLabel("التاريخ : ", currentDate);
            printBuilder.drawTextRight(dateLabel, currentY);
            currentY += 35;

            String centerLabel = AppUtils.newBuilder("اسم المركز : ").append(branchName).toString();
            printBuilder.drawTextRight(centerLabel, currentY);
            currentY += 35;

            printBuilder.drawText(0.0F, currentY, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            currentY += 35;

            printBuilder.drawTextCentered("خدمة العملاء", currentY);
            currentY += 35;
            // the page is full: print it and start a new one
            if (currentY >= 410) {
                printBuilder = AppUtils.newPage(printBuilder, printerConnection);
                printBuilder.initCanvas(576);
                printBuilder.setBodyFont();
                currentY = 35;
            }

            String phoneNo = supportInfo.getPhone();
            printBuilder.drawTextCentered(phoneNo, currentY);
            currentY += 35;
            if (currentY >= 410) {
                printBuilder = AppUtils.newPage(printBuilder, printerConnection);
                printBuilder.initCanvas(576);
                printBuilder.setBodyFont();
                currentY = 35;
            }

            printBuilder.drawTextCentered("www.payments.example", currentY);
            currentY += 35;
            // The three empty draws only move the bottom of the drawn area down, leaving blank
            // space after the website line in the final bitmap.
            printBuilder.drawText(100, currentY, "");
            currentY += 35;
            printBuilder.drawText(100, currentY, "");
            currentY += 35;
            printBuilder.drawText(100, currentY, "");

            printerConnection.printBitmap(printBuilder.getBitmap());
        }

        return "success";
    }

    /**
     * The layout must be set before findViewById, and every view lookup must come before the
     * switch that uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill__informations);
        clientNameLayout = (LinearLayout) findViewById(R.id.lin_clientName);
        billEndLayout = (LinearLayout) findViewById(R.id.lin_bill_end);
        billStartLayout = (LinearLayout) findViewById(R.id.lin_billstart);
        payButton = (Button) findViewById(R.id.paybill);
        durationLayout = (LinearLayout) findViewById(R.id.lin_duration);
        durationView = (TextView) findViewById(R.id.bill_duration);
        amountView = (TextView) findViewById(R.id.bill_amount);
        clientNameView = (TextView) findViewById(R.id.client_name);
        billStartView = (TextView) findViewById(R.id.bill_start);
        billEndView = (TextView) findViewById(R.id.bill_end);
        serviceCostView = (TextView) findViewById(R.id.serv_cost);
        commissionView = (TextView) findViewById(R.id.comm_cost);
        totalView = (TextView) findViewById(R.id.total_amount);
        toolbarTitle = (TextView) findViewById(R.id.titleToolbar);
        backButton = (LinearLayout) findViewById(R.id.back);
        printerHelper = new StringUtils();
        supportInfo = new CompanyPrefs(this);
        settings = new UserPrefs(this);
        // The field names do not match the preference getters: merchantId holds the stored token,
        // merchantKey the user id, branchName the user name, and userCode the printer type.
        // merchantId and merchantKey are sent by payBill; branchName is printed on both receipts.
        merchantId = settings.getToken();
        merchantKey = settings.getUserId();
        branchName = settings.getUserName();
        userCode = settings.getPrinterType();
        BillInquiryResponse billInquiryData = getIntent().getParcelableExtra("BillDetails");
        serviceId = getIntent().getStringExtra("ServiceID");
        phoneNumber = getIntent().getStringExtra("Phone");
        title = getIntent().getStringExtra("Title");
        // Without the BillDetails parcel, every amount, the dates, payable and the customer name
        // stay unset, and the text views below are given those unset values.
        if (billInquiryData != null) {
            billAmount = billInquiryData.getBillAmount();
            serviceCost = billInquiryData.getServiceCost();
            commissionAmount = billInquiryData.getCommissionAmount();
            totalAmount = billInquiryData.getTotalAmount();
            duration = billInquiryData.getDuration();
            payable = billInquiryData.isPayable();
            customerName = billInquiryData.getCustomerName();
            billEndDate = billInquiryData.getBillEndDate();
            billStartDate = billInquiryData.getBillStartDate();
        }
        // For service "129" the name comes from the CustomerName extra and replaces the one from
        // the inquiry.
        if (serviceId.equals("129")) {
            customerName = getIntent().getStringExtra("CustomerName");
        }

        // Services 129, 126 and 125 always show the name row. Service 3 shows it only for a
        // non-empty name, and shows either the duration or the start and end dates that exist,
        // never both. Any other service leaves these rows as the layout defines them.
        switch (serviceId) {
            case "129":
            case "126":
            case "125":
                clientNameLayout.setVisibility(View.VISIBLE);
                clientNameView.setText(customerName);
                break;
            case "3":
                if (customerName.isEmpty()) {
                    clientNameLayout.setVisibility(View.GONE);
                } else {
                    clientNameLayout.setVisibility(View.VISIBLE);
                    clientNameView.setText(customerName);
                }
                if (duration == null) {
                    if (billEndDate == null) {
                        billEndLayout.setVisibility(View.GONE);
                    } else {
                        billEndLayout.setVisibility(View.VISIBLE);
                        billEndView.setText(billEndDate);
                    }
                    if (billStartDate == null) {
                        billStartLayout.setVisibility(View.GONE);
                    } else {
                        billStartLayout.setVisibility(View.VISIBLE);
                        billStartView.setText(billStartDate);
                    }
                } else {
                    durationLayout.setVisibility(View.VISIBLE);
                    durationView.setText(duration);
                    billEndLayout.setVisibility(View.GONE);
                    billStartLayout.setVisibility(View.GONE);
                }
                break;
        }

        amountView.setText(billAmount);
        serviceCostView.setText(serviceCost);
        commissionView.setText(commissionAmount);
        totalView.setText(totalAmount);
        toolbarTitle.setText(title);
        // payable is a Boolean compared with false, so only an explicit false hides the pay
        // button; true shows it.
        if (payable == false)

            payButton.setVisibility(View.GONE);

        else
            payButton.setVisibility(View.VISIBLE);


        // apiService is built before the pay listener is attached, because payBill uses it as soon
        // as payment starts.
        apiService = ApiClient.getInstance().buildService();
        backButton.setOnClickListener(new PayToCategoriesListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
    }

    /**
     * The alert cannot be cancelled, so only its done button, handled by
     * ObsaDexPayDismissListener, closes it. It replaces the dialog field, which until then may
     * hold the device-list dialog.
     */
    public void showMessage(String text) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, text);
        builder.setPositiveButton(getResources().getString(R.string.done), new ObsaDexPayDismissListener(this));
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Walks the view tree depth first and blanks every EditText. It only descends into ViewGroups
     * that have children, so empty groups cost nothing.
     */
    public void clearEditTexts(ViewGroup group) {
        for (int i = 0, count = group.getChildCount(); i < count; ++i) {
            View view = group.getChildAt(i);
            if (view instanceof EditText) {
                ((EditText) view).setText("");
            }
            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0)) {
                clearEditTexts((ViewGroup) view);
            }
        }
    }
}
