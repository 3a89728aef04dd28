/*
 * Shows the details of a tuition bill passed in through the launching intent, lets the user pay
 * it, then prints a receipt and opens the result screen. onCreate reads the user's preferences and
 * the intent extras into fields. The listener and callback classes receive this activity and reach
 * those fields through the static accessors. Payment goes out through requestPayment, and printing
 * through printReceipt (PrinterManager) or through buildReceipt, which draws a bitmap for the
 * Bluetooth printer. showPairedDevices fills the shared device arrays that the device-selection
 * listener works from.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.tuition.listeners.InquiryExpensesClickListener;
import app.tuition.listeners.PayExpenses2CancelListener;
import app.tuition.listeners.PayExpenses2Callback;
import app.tuition.listeners.PayExpenses2ClickListener;
import app.tuition.listeners.PayExpenses2DeviceClickListener;
import app.tuition.listeners.PayExpenses2DialogCancelListener;
import app.tuition.listeners.PayExpenses2PrintHandler;
import model.parcel.ModelEnquiryExpenses;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import common.util.AppUtils;
import printer.PrinterManager;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PayExpenses2 extends BaseActivity {
    public StringUtils stringUtils;

    public TextView titleView;
    public LinearLayout backLayout;
    public TextView amountView, totalView, serviceCostView, numberView;
    public Button payButton;
    /**
     * deviceNames is filled in step with devices by showPairedDevices, so the same index names the
     * same device, up to 10 entries. operationNumber starts empty and is printed as-is unless it
     * is the literal text "null".
     */
    public String deviceNames[] = new String[10], operationNumber = "";
    public final BluetoothDevice devices[] = new BluetoothDevice[10];
    public final String deviceAddresses[] = new String[10];
    /**
     * Stays null until setPrinter is called; while it is null, buildReceipt draws and prints
     * nothing.
     */
    public BluetoothPrinter printer = null;
    /**
     * These are filled in onCreate from UserPrefs and the intent extras. centerId holds the stored
     * user name, and the receipts print it as the center name.
     */
    public String userId, token, centerId, terminalId, national, serviceId, serviceName, amount, total, notes, barcode;
    public UserPrefs userPrefs;
    public CompanyPrefs companyPrefs;
    /**
     * Taken from the bill; when it is false, onCreate hides the pay button.
     */
    public boolean isPayment;
    public AlertDialog alertDialog;
    /**
     * Never assigned in this class. It must be supplied through setHelper before printReceipt or
     * showPairedDevices runs, because both call it directly.
     */
    public DialogHelper dialogHelper;
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PayExpenses2PrintHandler(this);

    /**
     * The static accessors below hand the activity's fields to the listener and callback classes
     * in app.tuition.listeners, which receive this activity instance.
     */
    public static DialogHelper getHelper(PayExpenses2 pay) {
        return pay.dialogHelper;
    }

    public static void setHelper(PayExpenses2 pay, DialogHelper helper) {
        pay.dialogHelper = helper;
    }

    public static Button getPayButton(PayExpenses2 pay) {
        return pay.payButton;
    }

    public static String getServiceId(PayExpenses2 pay) {
        return pay.serviceId;
    }

    public static String getServiceName(PayExpenses2 pay) {
        return pay.serviceName;
    }

    public static UserPrefs getUserPrefs(PayExpenses2 pay) {
        return pay.userPrefs;
    }

    /** The printer setting, "wireless" (built-in) or "bluetooth". */
    public static String getTerminalId(PayExpenses2 pay) {
        return pay.terminalId;
    }

    /**
     * The value set here is read by printReceipt and buildReceipt, so it must be set before either
     * one runs.
     */
    public static void setOperationNumber(PayExpenses2 pay, String number) {
        pay.operationNumber = number;
    }

    public static void triggerPayment(PayExpenses2 pay) {
        pay.requestPayment();
    }

    public static void triggerPrint(PayExpenses2 pay) {
        pay.printReceipt();
    }

    /**
     * Returns the activity's own array rather than a copy, so callers see the slots that
     * showPairedDevices wrote.
     */
    public static String[] getDeviceNames(PayExpenses2 pay) {
        return pay.deviceNames;
    }

    public static BluetoothDevice[] getPairedDevices(PayExpenses2 pay) {
        return pay.devices;
    }

    public static BluetoothPrinter getPrinter(PayExpenses2 pay) {
        return pay.printer;
    }

    /**
     * Once a printer is set here, buildReceipt sends its bitmap to that printer.
     */
    public static void setPrinter(PayExpenses2 pay, BluetoothPrinter printer) {
        pay.printer = printer;
    }

    /**
     * Binds the views, loads the credentials and printer type from UserPrefs, and reads the
     * national ID, the service and the bill from the intent. If "BillDetails" is absent, the bill
     * fields stay null, the views keep their layout text, and the pay button stays visible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_expenses2);

        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        amountView = (TextView) findViewById(R.id.amount);
        totalView = (TextView) findViewById(R.id.total);
        serviceCostView = (TextView) findViewById(R.id.serviceCost);
        numberView = (TextView) findViewById(R.id.number);
        payButton = (Button) findViewById(R.id.pay);


        stringUtils = new StringUtils();
        companyPrefs = new CompanyPrefs(this);
        userPrefs = new UserPrefs(this);

        token = userPrefs.getToken();
        userId = userPrefs.getUserId();
        centerId = userPrefs.getUserName();
        terminalId = userPrefs.getPrinterType();


        national = getIntent().getStringExtra("NationalID");
        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");

        ModelEnquiryExpenses expenses = getIntent().getParcelableExtra("BillDetails");

        if (expenses != null) {
            amount = expenses.getAmount();
            notes = expenses.getNotes();
            barcode = expenses.getBarcode();
            total = expenses.getTotal();
            isPayment = expenses.isPayment();

            numberView.setText(national);
            serviceCostView.setText(notes);
            totalView.setText(total);
            amountView.setText(amount);
            titleView.setText(serviceName);

            // A bill that is only an inquiry (isPayment false) can be viewed but not paid.
            if (!isPayment)
                payButton.setVisibility(View.GONE);
        }


        // The listeners are given the activity itself and work through its static accessors.
        backLayout.setOnClickListener(new InquiryExpensesClickListener(this));
        payButton.setOnClickListener(new PayExpenses2ClickListener(this));
    }

    public final void requestPayment() {
        // send API call
        String str = "";
        // The call is queued asynchronously and returns at once; PayExpenses2Callback handles the
        // response. An empty string fills the note argument and the three trailing arguments.
        ApiClient.getInstance().buildService().payInvoiceWithNote(userId, token, serviceId, national, str, amount, total, barcode, str, str, str)
                .enqueue(new PayExpenses2Callback(this));
    }

    public final void printReceipt() {

        PrinterManager pm = PrinterManager.getInstance();

        try {
            // State 2 shows the error dialog and prints nothing. State 0 shows the error dialog
            // and then prints anyway. State 1 prints without a dialog.
            int state = pm.getStatus();

            // only states 0 and 1 print; other states go straight to the result screen
            if (state == 2) {
                dialogHelper.showErrorDialog(this);
            } else if (state == 0 || state == 1) {
                if (state == 0)
                    dialogHelper.showErrorDialog(this);

                String date = stringUtils.getCurrentDate();
                String time = stringUtils.getCurrentTimestamp();

                String service = serviceName;

                // The layout is the logo, then the service name, then the label lines with the
                // bill values, then the time, date and center between two dashed rules, then the
                // customer-service footer.
                pm.printLogo(R.drawable.mazaya_mobiwire, this);
                pm.printLine(service, false);

                pm.printText("الرقم  : " + national, 1, false);
                pm.printText(" قيمة الفاتورة : " + amount, 1, true);
                pm.printText(" اجمالي التكلفة : " + total, 1, true);
                // The line is left out only when operationNumber equals the text "null". The
                // default empty string still prints the label with an empty value.
                if (!operationNumber.equals("null"))
                    pm.printText(" رقم العملية : " + operationNumber, 1, true);

                pm.printText("-------------------------------", 1, true);
                pm.printText("الوقت : " + time, 1, true);
                pm.printText("التاريخ : " + date, 1, true);
                pm.printText("اسم المركز : " + centerId, 1, true);
                pm.printText("-------------------------------", 1, true);

                pm.printLine("خدمة العملاء", false);
                // The phone number and the site text pass through stringUtils.reverse before
                // printing, while the labelled lines above are printed as written.
                pm.printLine(stringUtils.reverse(companyPrefs.getPhone()), true);
                pm.printLine(stringUtils.reverse("www.payservice.example"), true);

                // Three empty lines end the printout after the footer.
                pm.printText("", 1, true);
                pm.printText("", 1, true);
                pm.printText("", 1, true);
            }

        } catch (Exception e) {
            // Any exception from the printer only shows the error dialog. Execution still falls
            // through to the result screen.
            dialogHelper.showErrorDialog(this);
        }

        // The result screen opens whatever the printer state or outcome, and receives the service
        // ID under "keyR".
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("keyR", serviceId);

        // NEW_TASK combined with CLEAR_TASK starts Result in a fresh task, so going back cannot
        // return to this payment screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Walks the view tree depth-first, clearing every EditText, including those inside nested
     * groups.
     */
    public void clearEditTexts(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup)
                clearEditTexts((ViewGroup) view);
            else if (view instanceof EditText)
                ((EditText) view).setText("");
        }
    }

    /**
     * Draws the receipt onto a 576-pixel canvas (512+64) and sends the bitmap to the Bluetooth
     * printer. y_vertical_pos tracks the next row: each AppUtils.drawLabelValue or
     * drawRowWithSeparator call returns the position after what it drew. The method returns
     * "success" whether or not a printer was set.
     */
    public String buildReceipt() {
        String date = stringUtils.getCurrentDate();
        String time = stringUtils.getCurrentTimestamp();

        String service = serviceName;

        int y_vertical_pos = 0;

        if (printer != null) {
            ReceiptRenderer receiptChecker = new ReceiptRenderer();
            receiptChecker.initCanvas(512+64);
            receiptChecker.setCenterAlign();
            Resources resources = getResources();
            // Half of the renderer's size is used as the horizontal center for placing the logo.
            int screen_width_half = receiptChecker.size / 2;
            Drawable drawable = resources.getDrawable(R.drawable.logo_blutooth);
            int bitmap_center_x = AppUtils.getImageX(drawable, 2, screen_width_half, 2);
            int bitmap_center_y = AppUtils.getImageY(drawable, 2, -20);

            receiptChecker.drawImage(bitmap_center_x, 0, this, R.drawable.logo_blutooth);

            // Text starts below the logo. For example, with bitmap_center_y = 60, the title sits
            // at 60 + 85 + 20 = 165 and the first label row at 215.
            y_vertical_pos += bitmap_center_y + 85 + 20;
            receiptChecker.setTitleFont();
            receiptChecker.drawTextCentered(service, y_vertical_pos);
            y_vertical_pos += 50;
            receiptChecker.setBodyFont();

            y_vertical_pos = AppUtils.drawLabelValue(AppUtils.newBuilder("الرقم  : "), national, receiptChecker, y_vertical_pos, y_vertical_pos, 50);
            y_vertical_pos = AppUtils.drawLabelValue(AppUtils.newBuilder("المبلغ : "), amount, receiptChecker, y_vertical_pos, y_vertical_pos, 50);
            y_vertical_pos = AppUtils.drawLabelValue(AppUtils.newBuilder("اجمالي التكلفة : "), total, receiptChecker, y_vertical_pos, y_vertical_pos, 50);
            y_vertical_pos = AppUtils.drawLabelValue(AppUtils.newBuilder("رقم العملية : "), operationNumber, receiptChecker, y_vertical_pos, y_vertical_pos, 50);
            y_vertical_pos = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "), operationNumber, receiptChecker, y_vertical_pos, y_vertical_pos, 50, "-------------------------------------------", 50);

            // The time and date rows use a 45-pixel step; the other label rows use 50.
            y_vertical_pos = AppUtils.drawLabelValue("الوقت : ", time, receiptChecker, y_vertical_pos, y_vertical_pos, 45);
            y_vertical_pos = AppUtils.drawLabelValue("التاريخ : ", date, receiptChecker, y_vertical_pos, y_vertical_pos, 45);
            y_vertical_pos = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), centerId, receiptChecker, y_vertical_pos, y_vertical_pos, 50, "-------------------------------------------", 50);

            receiptChecker.drawTextCentered("خدمة العملاء", y_vertical_pos);
            y_vertical_pos += 40;
            receiptChecker.drawTextCentered(DeviceInfo.cachedName, y_vertical_pos);
            y_vertical_pos += 40;
            receiptChecker.drawTextCentered("www.payservice.example", y_vertical_pos);
            y_vertical_pos += 40;

            // The three empty rows, 35 pixels apart, add blank space at the bottom of the bitmap.
            receiptChecker.drawText(100, y_vertical_pos, "");
            y_vertical_pos += 35;
            receiptChecker.drawText(100, y_vertical_pos, "");
            y_vertical_pos += 35;
            receiptChecker.drawText(100, y_vertical_pos, "");

            printer.printBitmap(receiptChecker.getBitmap());
        }
        return "success";
    }

    /**
     * The dialog cannot be cancelled, so only the done button closes it. The field keeps a
     * reference to the latest dialog shown.
     */
    public void showMessage(String message) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        builder.setPositiveButton(getResources().getString(R.string.done), new PayExpenses2DialogCancelListener(this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Lists the bonded Bluetooth devices whose trimmed names contain one of the listed substrings,
     * capped at the 10 slots of the shared arrays, and offers them in a selection dialog.
     */
    public void showPairedDevices() {
        dialogHelper.showProgress(false);
        int n = 0;
        try {
            for (BluetoothDevice pairedDevice : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                // The address is written to slot n before the name filter runs. A device that is
                // filtered out gets overwritten by the next one, so slots 0 to n-1 stay aligned
                // with devices.
                deviceAddresses[n] = pairedDevice.getAddress();
                // Devices whose name is null are skipped before trimming.
                if (pairedDevice.getName() == null) continue;
                if (pairedDevice.getName().trim().contains("POS")
                        || pairedDevice.getName().trim().contains("Razy")
                        || pairedDevice.getName().trim().contains("T12")
                        || pairedDevice.getName().trim().contains("RM")
                        || pairedDevice.getName().trim().contains("TIII")
                        || pairedDevice.getName().trim().contains("AB")
                        || pairedDevice.getName().trim().contains("EC")
                ) {
                    deviceNames[n] = pairedDevice.getName();
                    devices[n] = pairedDevice;
                    ++n;
                }
                if (n == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            dialogHelper.showErrorDialog(this);
        }
        // With no matching device, the user gets a message, the progress dialog is dismissed, and
        // no selection dialog opens.
        if (n == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            dialogHelper.progressDialogBox.dismiss();
            return;
        }
        // Only the first n names are copied, so list position x corresponds to devices[x].
        String[] items = new String[n];
        for (int x = 0; x < n; ++x) {
            items[x] = deviceNames[x];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        // Cancelling and choosing a device are handled by listeners that receive this activity;
        // the dialog is kept in alertDialog.
        builder.setOnCancelListener(new PayExpenses2CancelListener(this));
        builder.setItems(items, new PayExpenses2DeviceClickListener(this));
        alertDialog = builder.create();
        alertDialog.show();
    }
}
