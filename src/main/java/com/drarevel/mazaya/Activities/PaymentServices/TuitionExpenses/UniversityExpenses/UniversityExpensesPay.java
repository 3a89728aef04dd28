/*
 * Shows an inquired university bill, sends its payment, and prints a receipt either on a built-in
 * printer or on a paired Bluetooth printer. onCreate reads the bill from the BillDetails
 * parcelable and the Number extra, fills the summary views, and shows the pay button only for a
 * payable bill, listing the bill items otherwise. sendPayment hands its asynchronous reply to
 * PayResponseCallback. printReceipt writes text lines through PrinterManager and then always opens
 * the Result screen, while buildReceipt draws the same data onto one bitmap for the Bluetooth
 * printer picked in findPairedDevices. Outside handler classes use the static getters and setters,
 * and setOperationNumber must run before either print method.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses;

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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExpensesAdapter;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.model.bill.BillInquiryResponse;
import app.model.items.DynamicItem;
import app.network.ApiClient;
import app.payments.tuition.handlers.PayCancelListener;
import app.payments.tuition.handlers.PayCategoryClickListener;
import app.payments.tuition.handlers.PayClickListener;
import app.payments.tuition.handlers.PayDialogCancelListener;
import app.payments.tuition.handlers.PayResponseCallback;
import app.payments.tuition.handlers.PrinterDeviceDialogListener;
import app.payments.tuition.handlers.PrinterHandler;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class UniversityExpensesPay extends BaseActivity {

    public TextView titleView;
    public LinearLayout backLayout;
    public Button payButton;
    public TextView amountView;
    public TextView totalView;
    public TextView serviceView;
    public RecyclerView recycleItems;
    public TextView nationalIdView;

    public String billDate;
    public String billNumber;
    public String billAmount;
    public String billReference;
    public String totalCost;
    public String operationNumber;
    public String serviceId;
    public String serviceName;
    /**
     * Set only from BillDetails; onCreate uses it to choose between the pay button and the item
     * list.
     */
    public Boolean payable;
    /**
     * The bill's line items, written as one key : value row each on both receipt forms.
     */
    public ArrayList<DynamicItem> billItems;

    /**
     * Session values read from UserPrefs in onCreate: userId and token go into the payment
     * request, centerName onto the receipt.
     */
    public String userId;
    public String token;
    public String centerName;
    public UserPrefs userPrefs;
    public DialogHelper alertHelper;
    public StringUtils stringUtils;
    public CompanyPrefs companyPrefs;
    /**
     * Holds the stored printer type from UserPrefs, exposed through getDeviceId.
     */
    public String deviceId;

    // For Printer
    public AlertDialog pairingDialog;
    /**
     * Ten-slot arrays filled by findPairedDevices. pairedDevices and deviceNames share an index
     * that counts only matching devices, and that index is the position in the chooser list, so
     * choice i corresponds to pairedDevices[i].
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    /**
     * Stays null until setPrinter stores a connection; buildReceipt draws and prints nothing while
     * it is null.
     */
    public BluetoothPrinter printer = null;
    public String[] deviceNames = new String[10];

    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrinterHandler(this);

    public static String getServiceId(UniversityExpensesPay pay) {
        return pay.serviceId;
    }

    public static String getServiceName(UniversityExpensesPay pay) {
        return pay.serviceName;
    }

    public static BluetoothPrinter getPrinter(UniversityExpensesPay pay) {
        return pay.printer;
    }

    public static BluetoothDevice[] getPairedDevices(UniversityExpensesPay pay) {
        return pay.pairedDevices;
    }

    public static Button getPayButton(UniversityExpensesPay pay) {
        return pay.payButton;
    }

    public static DialogHelper getAlertHelper(UniversityExpensesPay pay) {
        return pay.alertHelper;
    }

    public static void startPayment(UniversityExpensesPay pay) {
        pay.sendPayment();
    }

    public static String getDeviceId(UniversityExpensesPay pay) {
        return pay.deviceId;
    }

    public static void startReceiptPrint(UniversityExpensesPay pay) {
        pay.printReceipt();
    }

    public static UserPrefs getUserPrefs(UniversityExpensesPay pay) {
        return pay.userPrefs;
    }

    public static String[] getDeviceNames(UniversityExpensesPay pay) {
        return pay.deviceNames;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_expenses_pay);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        payButton = findViewById(R.id.payExpenses);
        amountView = findViewById(R.id.amountExp);
        totalView = findViewById(R.id.totalExp);
        serviceView = findViewById(R.id.serviceExp);
        recycleItems = findViewById(R.id.recycleItems);
        nationalIdView = findViewById(R.id.nationalID);

        // These helpers are used later by payment, printing, the device chooser and the error
        // dialogs, so they must exist before any of those run.
        alertHelper = new DialogHelper(this);
        stringUtils = new StringUtils();
        companyPrefs = new CompanyPrefs(this);

        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");

        titleView.setText(serviceName);

        // getParcelableExtra returns null when BillDetails is missing; the bill fields then keep
        // their default null values.
        BillInquiryResponse billItem = getIntent().getParcelableExtra("BillDetails");

        if (billItem != null) {
            billAmount = billItem.getBillAmount();
            billDate = billItem.getBillDate();
            billReference = billItem.getBillReference();
            totalCost = billItem.getTotalCost();
            payable = billItem.isPayable();
            billItems = new ArrayList<>();
            billItems = billItem.getBillItems();
        }

        // Read on its own, not from the parcelable, and shown in the national ID view.
        billNumber = getIntent().getStringExtra("Number");

        amountView.setText(billAmount);
        serviceView.setText(billDate);
        totalView.setText(totalCost);
        nationalIdView.setText(billNumber);

        // A payable bill shows only the pay button. A non-payable one hides it and fills the item
        // list instead, so the list and the button are never shown together.
        if (payable) {
            payButton.setVisibility(View.VISIBLE);
        } else {

            payButton.setVisibility(View.GONE);
            ExpensesAdapter billItemsAdapter = new ExpensesAdapter(UniversityExpensesPay.this, billItems);
            AppUtils.setupRecycler(this,
                    LinearLayoutManager.VERTICAL, false, recycleItems);
            recycleItems.setAdapter(billItemsAdapter);
        }

        // These session values are not needed for the display above; sendPayment and the receipt
        // methods read them later.
        userPrefs = new UserPrefs(this);
        token = userPrefs.getToken();
        userId = userPrefs.getUserId();
        centerName = userPrefs.getUserName();
        deviceId = userPrefs.getPrinterType();

        backLayout.setOnClickListener(new PayCategoryClickListener(this));

        payButton.setOnClickListener(new PayClickListener(this));
    }

    /**
     * Argument order must match payInvoiceWithNote; billNumber carries the national ID and the
     * empty strings fill unused slots.
     */
    public final void sendPayment() {

        // userId and token come from UserPrefs, the bill fields from BillDetails and billNumber
        // from the Number extra; the reply goes to a PayResponseCallback holding this activity.
        ApiClient.getInstance().buildService().payInvoiceWithNote(userId, token, "293",
                billNumber, "", billAmount, totalCost, billReference, "", "",
                serviceId)
                .enqueue(new PayResponseCallback(this));

    }

    /**
     * Prints the receipt line by line on the built-in printer, then opens Result whatever the
     * printer status and even after an exception.
     */
    public final void printReceipt() {

        // get printer instance ...
        PrinterManager printer = PrinterManager.getInstance();

        // Any exception, including one from getStatus, shows the error dialog and still falls
        // through to the Result navigation below.
        try {
            // check printer status before print operation.
            int status = printer.getStatus();
            // A status outside 0 to 2 matches neither branch, so nothing is printed and no toast
            // or dialog appears.
            if (status == 0) {
                Toast.makeText(UniversityExpensesPay.this, getResources().getString(R.string.nopaper),
                        Toast.LENGTH_SHORT).show();
            }
            // status 0 (no paper) and 1 both go on to print, 2 shows the error dialog.
            if (status == 0 || status == 1) {

                // date and time for the receipt.
                String date = stringUtils.getCurrentDate();
                String time = stringUtils.getCurrentTimestamp();

                // Line order: logo, service name, national ID, bill amount, total, bill items,
                // operation number, separator, time, date, centre name, contact block.
                printer.printLogo(R.drawable.mazaya_mobiwire, this);
                printer.printLine(serviceName, true);

                printer.printText("الرقم القومي : " + billNumber, 1, true);
                printer.printText(" قيمة الفاتورة : " + billAmount, 1, true);
                printer.printText(" اجمالي التكلفة : " + totalCost, 1, true);

                for(int i = 0; i < billItems.size(); i++) {
                    printer.printText(billItems.get(i).getKey() + " : " + billItems.get(i).getValue(), 1, true);
                }
                // The check compares text, so only the exact string "null" suppresses the
                // operation number line.
                if(!operationNumber.equals("null")) printer.printText(" رقم العملية : " + operationNumber, 1, true);

                printer.printText("-------------------------------", 1, true);

                printer.printText("الوقت : " + time, 1, true);
                printer.printText("التاريخ : " + date, 1, true);

                printer.printText("اسم المركز : " + centerName, 1, true);
                printer.printText("-------------------------------", 1, true);

                printer.printLine("خدمة العملاء", false);
                // The company phone from CompanyPrefs and the address line go through
                // stringUtils.reverse before printing, while the labelled lines above do not.
                printer.printLine(stringUtils.reverse(companyPrefs.getPhone()), true);

                printer.printLine(stringUtils.reverse("www.company.example"), true);

                // print three blank lines at the end.
                printer.printText("", 1, true);
                printer.printText("", 1, true);
                printer.printText("", 1, true);

            } else if (status == 2) {
                alertHelper.showErrorDialog(this);
            }

        } catch (Exception e) {
            alertHelper.showErrorDialog(this);
        }

        // Every path reaches here. Result gets serviceId under keyR, and NEW_TASK with CLEAR_TASK
        // starts it as the root of a new task, clearing the current stack.
        Intent result = new Intent(UniversityExpensesPay.this, Result.class);
        result.putExtra("keyR", serviceId);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(result);
    }

    /**
     * Draws the receipt onto a 576-pixel-wide canvas and sends it to the Bluetooth printer as one
     * bitmap. It returns "success" whether or not a printer was set, so the return value does not
     * show whether anything printed.
     */
    public String buildReceipt() {

        String date = stringUtils.getCurrentDate();
        String time = stringUtils.getCurrentTimestamp();

        String header = serviceName;

        if (printer != null) {

            ReceiptRenderer renderer = new ReceiptRenderer();
            renderer.initCanvas(576);
            // x is used only for the three empty rows at the end; other rows use the renderer's
            // alignment helpers.
            float x = 100;
            int y;

            renderer.setCenterAlign();
            Drawable drawable = getResources().getDrawable(R.drawable.logo_blutooth);

            // The logo is centred on half the canvas size and drawn at the top; logo_y, plus 105,
            // sets where the title row starts.
            int logo_x = AppUtils.getImageX(drawable, 2, renderer.size/2, 2);
            int logo_y = AppUtils.getImageY(drawable, 2, -20);
            renderer.drawImage(logo_x, 0, this, R.drawable.logo_blutooth);

            y = logo_y + 105;

            renderer.setTitleFont();
            renderer.drawTextCentered(header, y);
            y += 50;

            renderer.setBodyFont();
            // Each drawLabelValue and drawRowWithSeparator call returns the next y, so rows stack
            // downward 50 pixels apart; the time and date rows use 45.
            int space = 50;

            // Row order here differs from printReceipt: national ID, bill items, amount, total,
            // then operation number and centre name, each followed by a separator.
            y = AppUtils.drawLabelValue(AppUtils.newBuilder(" : الرقم القومي : "), billNumber, renderer, y, y, space);

            for(int i = 0; i < billItems.size(); i++) {
                renderer.drawTextRight(billItems.get(i).getKey() + " : " + billItems.get(i).getValue(), y);
                y += space;
            }

            y = AppUtils.drawLabelValue(AppUtils.newBuilder("المبلغ : "), billAmount, renderer, y, y, space);
            y = AppUtils.drawLabelValue(AppUtils.newBuilder("اجمالي التكلفة : "), totalCost, renderer, y, y, space);
            y = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "), operationNumber, renderer, y, y, space,
                    "-------------------------------------------", space);
            y = AppUtils.drawLabelValue("الوقت : ", time, renderer, y, y, space-5);
            y = AppUtils.drawLabelValue("التاريخ : ", date, renderer, y , y, space-5);
            y = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), centerName, renderer, y, y, space,
                    "-------------------------------------------", space);

            renderer.drawTextCentered("خدمة العملاء", y);
            y += 40;
            // This contact row shows DeviceInfo.cachedName, where printReceipt prints the reversed
            // company phone instead.
            renderer.drawTextCentered(DeviceInfo.cachedName, y);
            y += 40;
            renderer.drawTextCentered("www.company.example", y);
            y += 40;
            renderer.drawText(x, y, "");
            renderer.drawText(x, y + 35, "");
            renderer.drawText(x, y + 35 * 2, "");

            // Nothing reaches the printer until this single call; everything above only draws on
            // the renderer.
            printer.printBitmap(renderer.getBitmap());
        }

        return "success";
    }

    /**
     * Lists bonded Bluetooth devices whose trimmed names contain any of a fixed set of substrings,
     * keeps at most ten, and shows them in a chooser. A choice goes to PrinterDeviceDialogListener
     * and a cancel to PayCancelListener.
     */
    public void findPairedDevices(){

        // The progress dialog opened here is dismissed below on the no-device path.
        alertHelper.showProgress(false);

        String deviceName = "";
        int n = 0;

        try {
            // getDefaultAdapter returns null on hardware without Bluetooth. That exception, like
            // any other here, shows the error dialog, and with n still 0 the no-devices dialog
            // follows as well.
            Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

            for (BluetoothDevice device : pairedDevices) {
                deviceAddresses[n] = device.getAddress();

                // A null name is skipped before trim() is called on it, and that device is not
                // counted.
                if (device.getName() == null) continue;
                // Case-sensitive substring match on the trimmed name; only a match advances n.
                if (device.getName().trim().contains("POS") || device.getName().trim().contains("Razy") ||
                        device.getName().trim().contains("T12") || device.getName().trim().contains("RM") ||
                        device.getName().trim().contains("TIII") || device.getName().trim().contains("AB") ||
                        device.getName().trim().contains("EC")) {

                    deviceName = device.getName();
                    this.pairedDevices[n] = device;
                    deviceNames[n] = deviceName;

                    n++;

                    // Stops at ten because the arrays have ten slots.
                    if (n == 10) {
                        break;
                    }
                }
            }
        } catch ( Exception e ) {
            alertHelper.showErrorDialog(this);
        }

        // With no match, the error dialog is shown instead of the chooser, and the progress dialog
        // is closed here.
        if ( n == 0 ) {
            showErrorDialog(getResources().getString(R.string.unableToFindPairedDevices));
            alertHelper.progressDialogBox.dismiss();
            return;
        }

        // Copies only the filled slots, so the chooser shows exactly n entries in the same order
        // as pairedDevices.
        String[] list = new String[n];
        for ( int i = 0 ; i < n ; i++) {
            list[i] = deviceNames[i];
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));

        builder.setOnCancelListener(new PayCancelListener(this));

        builder.setItems(list, new PrinterDeviceDialogListener(this));

        // The chooser is stored in pairingDialog, the same field showErrorDialog uses, so the
        // field holds whichever dialog was built last.
        pairingDialog = builder.create();

        pairingDialog.show();
    }

    /**
     * Stores the connection buildReceipt prints to and returns it for use in the same expression.
     */
    public static BluetoothPrinter setPrinter(UniversityExpensesPay pay, BluetoothPrinter printer) {
        pay.printer = printer;
        return printer;
    }

    /**
     * Cannot be cancelled, so the user must press the done button, which is handled by
     * PayDialogCancelListener.
     */
    public void showErrorDialog(String errorMsg) {

        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, errorMsg);

        builder.setPositiveButton(getResources().getString(R.string.done), new PayDialogCancelListener(this));
        pairingDialog = builder.create();
        pairingDialog.setCancelable(false);
        pairingDialog.show();
    }

    /**
     * Both receipt methods read this value; it has to be set before either one runs.
     */
    public static String setOperationNumber(UniversityExpensesPay pay, String number) {
        pay.operationNumber = number;
        return number;
    }

    // Recursively clears every EditText inside the given view group.
    public void clearEditTexts(ViewGroup group) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            // Nested groups are searched depth-first; views that are neither a group nor an
            // EditText are left as they are.
            if (childAt instanceof ViewGroup) {
                clearEditTexts((ViewGroup) childAt);
            } else if (childAt instanceof EditText) {
                ((EditText) childAt).setText("");
            }
        }
    }
}
