/*
 * Shows the details of a tuition invoice, lets the user pay it, then prints a receipt and moves on
 * to the result screen. onCreate reads session data from UserPrefs and the national id, service
 * id, service name and a parcelled invoice from the intent. It fills the labels and the detail
 * list, and hides the pay button when the balance is not payable. The pay listener and the
 * callbacks in app.tuition.listeners drive the rest through the static accessors: requestPayment
 * and requestInstantPayment send the API calls, setInstantPaymentRef stores the reference shown on
 * the receipt, and printReceipt or printBluetoothReceipt prints it. For Bluetooth,
 * showPairedDevices fills the fixed device arrays that the picker dialog lists and the accessors
 * expose.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses;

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

import androidx.recyclerview.widget.RecyclerView;

import app.tuition.listeners.PayExpensesBackListener;
import app.tuition.listeners.PayButtonClickListener;
import app.tuition.listeners.PayExpensesCallback;
import app.tuition.listeners.PayExpensesRetryCallback;
import app.tuition.listeners.PayExpensesCancelListener;
import app.tuition.listeners.PayExpensesDeviceClickListener;
import app.tuition.listeners.PayExpensesDialogCancelListener;
import app.tuition.listeners.PayExpensesPrintHandler;
import app.adapters.ExpenseDetailAdapter;
import model.parcel.KeyValue;
import model.parcel.ModelEnquiryExpenses;
import printer.ReceiptRenderer;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.helpers.StringUtils;
import app.network.ApiClient;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class PayExpenses extends BaseActivity {

    public TextView tvToolbar, amount, total, serviceTitle, nationalId;
    public LinearLayout backInq;
    public Button payExpenses;
    public String userID, token;
    public String nationalIdentity, amountLocal, feesEndUser, serviceCost;
    public RecyclerView recyclerDetails;
    public ArrayList<KeyValue> invoiceDetails;
    /**
     * Starts empty rather than null, so printReceipt can test it with equals before any reference
     * is set, and it then leaves out the instant-payment line.
     */
    public String instantPaymentRef = "";
    public boolean balancePayable;
    public String serviceId;
    public String serviceName;
    public String lastAccess;
    /**
     * Assigned only through setLoadingDialog, so it stays null until a listener or callback sets
     * it; showPairedDevices and printReceipt use it directly.
     */
    public DialogHelper dialogHelper;
    public StringUtils stringUtils;
    public UserPrefs userPrefs;

    /**
     * The static accessors below hand the activity's fields to the listener and callback classes
     * in app.tuition.listeners, which receive this activity instance.
     */
    public static DialogHelper getLoadingDialog(PayExpenses pay) {
        return pay.dialogHelper;
    }

    public static void setLoadingDialog(PayExpenses pay, DialogHelper helper) {
        pay.dialogHelper = helper;
    }

    public static Button getPayButton(PayExpenses pay) {
        return pay.payExpenses;
    }

    public static String getServiceId(PayExpenses pay) {
        return pay.serviceId;
    }

    public static String getServiceName(PayExpenses pay) {
        return pay.serviceName;
    }

    public static UserPrefs getSessionHelper(PayExpenses pay) {
        return pay.userPrefs;
    }

    /** The printer setting, "wireless" (built-in) or "bluetooth". */
    public static String getAuthToken(PayExpenses pay) {
        return pay.lastAccess;
    }

    public static void setInstantPaymentRef(PayExpenses pay, String ref) {
        pay.instantPaymentRef = ref;
    }

    public static void startPayment(PayExpenses pay) {
        pay.requestPayment();
    }

    public static void startInstantPayment(PayExpenses pay) {
        pay.requestInstantPayment();
    }

    public static void startPrint(PayExpenses pay) {
        pay.printReceipt();
    }

    public static String[] getDeviceNames(PayExpenses pay) {
        return pay.mDeviceName;
    }

    public static BluetoothDevice[] getPairedDevices(PayExpenses pay) {
        return pay.mDiscDev;
    }

    public static BluetoothPrinter getPrinter(PayExpenses pay) {
        return pay.mService;
    }

    public static void setPrinter(PayExpenses pay, BluetoothPrinter printer) {
        pay.mService = printer;
    }

    /**
     * Both requests send the same four values read in onCreate: the national id from the intent,
     * the token, the service id and the user id; they differ only in the endpoint and in the
     * callback that handles the reply.
     */
    public final void requestPayment() {

        ApiClient.getInstance().buildService().payMinistryOfEducation(nationalIdentity, token, serviceId, userID).enqueue(new PayExpensesCallback(this));
    }

    public final void requestInstantPayment() {
        ApiClient.getInstance().buildService().getFeesPreparatorySchoolExams(nationalIdentity, token, serviceId, userID).enqueue(new PayExpensesRetryCallback(this));
    }

    public final void printReceipt() {
        PrinterManager printerManager = PrinterManager.getInstance();
        // states 0 and 1 go on to print the receipt, any other state skips it
        receipt:
        try {
            switch (printerManager.getStatus()) {
                // State 0 shows an error dialog but, since a plain break only leaves the switch,
                // still prints; state 2 shows the dialog and break receipt jumps past the whole
                // try block, as does any other state.
                case 0:
                    dialogHelper.showErrorDialog(this);
                    break;

                case 1:
                    break;

                case 2:
                    dialogHelper.showErrorDialog(this);
                    break receipt;
                default:
                    break receipt;
            }

            String date = stringUtils.getCurrentDate();
            String time = stringUtils.getCurrentTimestamp();

            printerManager.printLogo(R.drawable.mazaya_mobiwire, this);

            printerManager.printText("", 1, true);
            printerManager.printLine("وزارة التربية والتعليم", false);
            printerManager.printLine(serviceName, false);
            printerManager.printText("الرقم القومي : " + nationalIdentity, 1, true);
            // One line per invoice detail in its parcelled order, each as key, colon, value;
            // invoiceDetails is only set when the intent carried the invoice.
            for (int i = 0; i < invoiceDetails.size(); i++) {
                printerManager.printText(invoiceDetails.get(i).getKey() + " : " + invoiceDetails.get(i).getValue(), 1, true);
            }
            printerManager.printText("القيمة : " + amountLocal, 1, true);
            printerManager.printText("المدفوع : "+ feesEndUser+ " بزيادة " + serviceCost + " ج فقط رسوم خدمة " , 1, true);
            // This line is printed only after setInstantPaymentRef has stored a non-empty
            // reference.
            if (!(instantPaymentRef.equals("")))
                printerManager.printText("عملية دفع فورية ناجحة برقم " + instantPaymentRef, 1, true);
            printerManager.printText("توقيت السداد  " + time + "  " + date, 1, true);
            printerManager.printText("", 1, true);
            printerManager.printText("", 1, true);
            printerManager.printText("", 1, true);


        } catch (Exception ex) {
            dialogHelper.showErrorDialog(this);
        }

        // Reached after printing, after a skipped print and after an exception alike, so the
        // result screen always opens with the service id under keyR; the flags clear the task, so
        // going back does not return to this screen.
        Intent intent = new Intent(PayExpenses.this, Result.class);
        intent.putExtra("keyR", serviceId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new PayExpensesPrintHandler(this);

    /**
     * Each array has ten slots; showPairedDevices fills mDiscDev and mDeviceName at the same index
     * for each matching device, so one picker index reads both.
     */
    public BluetoothDevice[] mDiscDev = new BluetoothDevice[10];
    public String[] mSection = new String[10];
    /**
     * Stays null until setPrinter stores one; printBluetoothReceipt prints nothing while it is
     * null.
     */
    public BluetoothPrinter mService = null;
    public AlertDialog mScan;
    public String[] mDeviceName = new String[10];

    /**
     * Draws the receipt onto a canvas 576 wide and sends it as one bitmap; it returns "success" in
     * every case, including when mService is null and nothing is printed.
     */
    public String printBluetoothReceipt() {

        String printSatus = "success";


        if (mService != null) {

            ReceiptRenderer renderer = new ReceiptRenderer();
            renderer.initCanvas(576);
            renderer.setCenterAlign();
            // w is half the canvas size and is passed to getImageX to get the logo's x position.
            int w = renderer.size / 2;
            Drawable d = getResources().getDrawable(R.drawable.logo_blutooth);
            int x = AppUtils.getImageX(d, 2, w, 2);
            int y = AppUtils.getImageY(d, 2, -20);

            renderer.drawImage(x, 0.0F, this, R.drawable.logo_blutooth);
            // y moves 105 below the value from getImageY so the text starts under the logo; each
            // later step adds a fixed gap, 45 or 50 for body lines and 35 for the blank lines at
            // the end.
            y += 105;

            renderer.setBodyFont();

            renderer.drawTextCentered("وزارة التربية والتعليم", y);
            y += 45;
            renderer.drawTextCentered(serviceName, y);
            y += 50;
            renderer.setTextSize(25);

            // drawLabelValue takes the running y and returns the y for the next line, so its
            // result must replace y before the next draw.
            y = AppUtils.drawLabelValue(AppUtils.newBuilder("الرقم القومي : "), nationalIdentity, renderer, y, y, 45);
            for (int i = 0; i < invoiceDetails.size(); i++) {
                renderer.drawTextRight(invoiceDetails.get(i).getKey() + " : " + invoiceDetails.get(i).getValue(), y);
                y += 45;
            }

            y = AppUtils.drawLabelValue(AppUtils.newBuilder(" القيمة : "), amountLocal, renderer, y, y, 45);

            //add text
            renderer.drawTextRight(AppUtils.newBuilder("المدفوع : ").append(feesEndUser).append(" بزيادة ").append(serviceCost).append(" ج فقط رسوم").toString(), y);
            y += 45;
            y = AppUtils.drawLabelValue(AppUtils.newBuilder("عملية دفع فورية ناجحة برقم "), instantPaymentRef, renderer, y, y, 45);

            //add text
            renderer.drawTextRight(AppUtils.newBuilder("توقيت السداد : ").append(stringUtils.getCurrentDate()).append("  ").append(stringUtils.getCurrentTimestamp()).toString(), y);

            y += 45;
            renderer.drawText(100.0F, y, "");
            y += 35;
            renderer.drawText(100.0F, y, "");
            y += 35;
            renderer.drawText(100.0F, y, "");

            mService.printBitmap(renderer.getBitmap());
        }
        return printSatus;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_expenses);
        tvToolbar = findViewById(R.id.titleToolbar);
        backInq = findViewById(R.id.back);
        payExpenses = findViewById(R.id.payExpenses);
        amount = findViewById(R.id.amountExp);
        total = findViewById(R.id.totalExp);
        serviceTitle = findViewById(R.id.serviceExp);
        recyclerDetails = findViewById(R.id.recycle_details);
        nationalId = findViewById(R.id.nationalID);

        stringUtils = new StringUtils();

        userPrefs = new UserPrefs(this);

        token = userPrefs.getToken();//get token
        userID = userPrefs.getUserId();//get userID
        lastAccess = userPrefs.getPrinterType();

        nationalIdentity = getIntent().getStringExtra("NationalID");
        serviceId = getIntent().getStringExtra("serviceID");

        serviceName = getIntent().getStringExtra("serviceName");
        // Everything shown on this screen and printed on the receipt comes from this parcel; if it
        // is missing, none of the labels are filled, the pay button keeps its layout visibility
        // and the invoice fields stay null.
        ModelEnquiryExpenses modelEnquiryExpenses = getIntent().getParcelableExtra("BillDetails");

        if (modelEnquiryExpenses != null) {
            amountLocal = modelEnquiryExpenses.getAmountInServiceProvider();
            serviceCost = modelEnquiryExpenses.getServiceCost();
            feesEndUser = modelEnquiryExpenses.getEndUserPay();
            balancePayable = modelEnquiryExpenses.getBalancePayable();
            invoiceDetails = modelEnquiryExpenses.getInvoiceDetails();

            nationalId.setText(nationalIdentity);
            serviceTitle.setText(serviceCost);
            total.setText(feesEndUser);
            amount.setText(amountLocal);
            tvToolbar.setText(serviceName);
            if (!balancePayable) {
                //mean fees not ok
                payExpenses.setVisibility(View.GONE);
            }

            ExpenseDetailAdapter sp = new ExpenseDetailAdapter(this, invoiceDetails);
            AppUtils.setupRecycler(PayExpenses.this, 1, false, recyclerDetails);
            recyclerDetails.setAdapter(sp);
        }

        backInq.setOnClickListener(new PayExpensesBackListener(this));

        payExpenses.setOnClickListener(new PayButtonClickListener(this));
    }

    public void showPairedDevices() {
        dialogHelper.showProgress(false);
        // A device is listed only if its name is non-null and contains one of the fixed
        // substrings; its address is written to mSection first, so the address of a skipped device
        // is overwritten by the next one at the same index.
        Set<BluetoothDevice> pairedDevices = null;
        int counter = 0;

        try {
            pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

            for (BluetoothDevice device : pairedDevices) {
                mSection[counter] = device.getAddress();
                if (device.getName() == null) continue;
                if (device.getName().trim().contains("POS") || device.getName().trim().contains("Razy") || device.getName().trim().contains("T12") || device.getName().trim().contains("RM") || device.getName().trim().contains("TIII") || device.getName().trim().contains("AB") || device.getName().trim().contains("EC")) {
                    mDeviceName[counter] = device.getName();
                    mDiscDev[counter] = device;
                    counter++;
                }
                if (counter == 10)
                    break;
            }
        } catch (Exception ex) {
            // If Bluetooth access throws, the error dialog shows and counter keeps the matches
            // found so far, possibly zero.
            dialogHelper.showErrorDialog(PayExpenses.this);
        }

        // With no match, the message dialog opens and the progress is dismissed here; otherwise
        // this method leaves the progress showing.
        if (counter == 0) {
            showDoneDialog(getResources().getString(R.string.unableToFindPairedDevices));
            dialogHelper.progressDialogBox.dismiss();
        } else {
            // names copies only the filled slots, so the dialog's item positions match indexes
            // into mDiscDev and mDeviceName.
            String names[] = new String[counter];
            for (int i = 0; i < counter; i++)
                names[i] = mDeviceName[i];

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getResources().getString(R.string.pairedDevices));
            alert.setOnCancelListener(new PayExpensesCancelListener(PayExpenses.this));
            alert.setItems(names, new PayExpensesDeviceClickListener(PayExpenses.this));
            mScan = alert.create();
            mScan.show();
        }
    }

    /**
     * The dialog can only close through its done button, whose listener is given this activity;
     * mScan is replaced, so it refers to the last dialog shown.
     */
    public void showDoneDialog(String msg) {
        AlertDialog.Builder builder;
        builder = AppUtils.createAlertBuilder(this, msg);

        builder.setPositiveButton(getResources().getString(R.string.done), new PayExpensesDialogCancelListener(PayExpenses.this));

        mScan = builder.create();
        mScan.setCancelable(false);
        mScan.show();
    }

    /**
     * Walks the view tree depth first and empties each EditText at any level; other views are left
     * as they are.
     */
    public void clearEditTexts(ViewGroup group) {
        for (int count = 0; count < group.getChildCount(); count++) {
            View view = group.getChildAt(count);
            if (view instanceof ViewGroup) {
                clearEditTexts((ViewGroup) view);
            } else if (view instanceof EditText) {
                ((EditText) view).setText("");
            }
        }
    }
}
