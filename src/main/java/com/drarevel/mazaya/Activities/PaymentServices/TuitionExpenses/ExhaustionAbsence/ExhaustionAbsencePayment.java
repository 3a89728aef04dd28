/*
 * Shows the bill returned by an inquiry, pays it and prints a receipt. onCreate fills the screen
 * from the "BillDetails" parcel and the other extras, and shows the pay button only for a payable
 * bill. sendPayment posts the payment and hands the reply to PaymentCallback; setPaymentResult
 * stores the operation number that both receipt paths print. The built-in printer path,
 * printAndOpenResult, prints line by line and then opens the result screen whatever happened; the
 * Bluetooth path lists paired printers in showPairedDevices and draws the whole receipt as one
 * bitmap in printReceipt. Listener and callback classes reach the fields through the static
 * accessors.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence;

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

import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.payment.tuition.absence.PaymentBackClick;
import app.payment.tuition.absence.PaymentCallback;
import app.payment.tuition.absence.PaymentCancelListener;
import app.payment.tuition.absence.PaymentDeviceChoiceListener;
import app.payment.tuition.absence.PaymentDialogCancelListener;
import app.payment.tuition.absence.PaymentPayClick;
import app.payment.tuition.absence.PaymentPrintHandler;

import common.util.AppUtils;
import app.model.bill.BillInquiryResponse;
import printer.PrinterManager;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.Set;

public class ExhaustionAbsencePayment extends BaseActivity {
    public TextView amountText, nationalIdText, serviceCostText, totalAmountText, nameText, titleText;
    public LinearLayout backLayout, nameLayout;
    public Button payButton;
    public String serviceName, amount, nationalId, serviceCost, totalAmount,
            operationId, name, centerName, token, userId, printerType, serviceId, operationNumber;
    public boolean payable;
    public StringUtils stringUtils;
    public CompanyPrefs companyPrefs;
    public UserPrefs userPrefs;
    public AlertDialog dialog;

    public DialogHelper dialogHelper;

    /**
     * Sends the same "322" category code as the earlier screens, with nationalId, amount,
     * totalAmount, operationId and name taken from the bill read in onCreate.
     */
    public final void sendPayment() {
        ApiClient.getInstance().buildService()
                .payInvoiceWithNote(userId, token, "322", nationalId, "", amount,
                        totalAmount, operationId, name, "", "")
                .enqueue(new PaymentCallback(this));
    }

    public final void printAndOpenResult() {
        PrinterManager printerManager = PrinterManager.getInstance();
        try {
            // Status 0 warns about missing paper and still prints; status 2 only shows the error dialog
            switch (printerManager.getStatus()) {
                case 0:
                    dialogHelper.showErrorDialog(this);
                    Toast.makeText(this, getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                case 1:
                    String currentDate, printingTime;
                    currentDate = stringUtils.getCurrentDate();
                    printingTime = stringUtils.getCurrentTimestamp();
                    String packageName_ = serviceName;
                    printerManager.printLogo(R.drawable.mazaya_mobiwire, this);
                    printerManager.printLine(packageName_, false);
                    // onCreate replaces a null name from the bill with an empty string, so an
                    // empty name just leaves this line out.
                    if (!name.equals("")) {
                        // Arabic text is printed as it is; other text is passed through reverse
                        // and printed with the flag set to true, as the phone and web address
                        // lines below are.
                        if (stringUtils.containsArabic(name)) {
                            printerManager.printLine(name, false);

                        } else {
                            printerManager.printLine(stringUtils.reverse(name), true);

                        }

                    }

                    printerManager.printText("الرقم : " + nationalId, 1, true);
                    printerManager.printText("المبلغ : " + amount, 1, true);
                    printerManager.printText("تكلفة الخدمة : " + serviceCost, 1, true);
                    printerManager.printText("اجمالي التكلفة : " + totalAmount, 1, true);
                    // operationNumber holds the string given to setPaymentResult; when it is the
                    // text "null", the operation number line is left out.
                    if (!operationNumber.equals("null")) {
                        printerManager.printText(" رقم العملية : " + operationNumber, 1, true);
                    }
                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printText("الوقت : " + printingTime, 1, true);
                    printerManager.printText("التاريخ : " + currentDate, 1, true);
                    printerManager.printText("اسم المركز : " + centerName, 1, true);
                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printLine("خدمة العملاء", false);
                    printerManager.printLine(stringUtils.reverse(companyPrefs.getPhone()), true);
                    printerManager.printLine(stringUtils.reverse("www.payments-portal.example"), true);
                    // Three empty lines end the receipt with blank space.
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    break;
                // Status 2 shows only the error dialog; any status other than 0, 1 or 2 prints
                // nothing and shows nothing.
                case 2:
                    dialogHelper.showErrorDialog(this);

            }
        } catch (Exception e) {
            // A failure while printing shows the error dialog but does not stop the result screen
            // below from opening.
            dialogHelper.showErrorDialog(this);
        }
        // The result screen opens whatever the printer status was, carrying serviceId as "keyR";
        // the flags clear the current task so back does not return here.
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("keyR", serviceId);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        startActivity(intent);
    }

    /**
     * Room for ten paired printers; showPairedDevices stops at ten so indexes stay in range, and
     * devices and deviceNames share indexes so one list position picks both.
     */
    public BluetoothDevice[] devices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothPrinter bluetoothPrinter = null;
    public String[] deviceNames = new String[10];

    @SuppressLint("HandlerLeak")
    public final Handler handler = new PaymentPrintHandler(this);

    /**
     * The static accessors below hand the activity's fields to the listener and callback classes
     * in app.payment.tuition.absence, which receive this activity instance.
     */
    public static DialogHelper getDialogHelper(ExhaustionAbsencePayment payment) {
        return payment.dialogHelper;
    }

    public static void setDialogHelper(ExhaustionAbsencePayment payment, DialogHelper helper) {
        payment.dialogHelper = helper;
    }

    public static Button getPayButton(ExhaustionAbsencePayment payment) {
        return payment.payButton;
    }

    public static String getServiceId(ExhaustionAbsencePayment payment) {
        return payment.serviceId;
    }

    public static String getServiceName(ExhaustionAbsencePayment payment) {
        return payment.serviceName;
    }

    public static UserPrefs getSessionManager(ExhaustionAbsencePayment payment) {
        return payment.userPrefs;
    }

    /** The printer setting, "wireless" (built-in) or "bluetooth". */
    public static String getPrinterType(ExhaustionAbsencePayment payment) {
        return payment.printerType;
    }

    /** The payment's result, printed on the receipt as its operation number. */
    public static void setPaymentResult(ExhaustionAbsencePayment payment, String result) {
        payment.operationNumber = result;
    }

    /**
     * Lets a helper class run the built-in printer path, which also opens the result screen.
     */
    public static void printWireless(ExhaustionAbsencePayment payment) {
        payment.printAndOpenResult();
    }

    public static String[] getDeviceNames(ExhaustionAbsencePayment payment) {
        return payment.deviceNames;
    }

    public static BluetoothDevice[] getPairedDevices(ExhaustionAbsencePayment payment) {
        return payment.devices;
    }

    public static BluetoothPrinter getPrinter(ExhaustionAbsencePayment payment) {
        return payment.bluetoothPrinter;
    }

    public static void setPrinter(ExhaustionAbsencePayment payment, BluetoothPrinter printer) {
        payment.bluetoothPrinter = printer;
    }

    public void showPairedDevices() {
        // dialogHelper must already be set through setDialogHelper before this runs, since it is
        // used here and in the failure paths.
        dialogHelper.showProgress(false);
        String pairedDevicesList[];
        int deviceCounter = 0;
        try {
            // getDefaultAdapter returns null on a device without Bluetooth; the resulting
            // exception lands in the catch, the count stays 0, and the no-devices message follows.
            BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = blueAdapter.getBondedDevices();
            for (BluetoothDevice bt : pairedDevices) {
                deviceAddresses[deviceCounter] = bt.getAddress();
                // Devices without a name are skipped and not counted.
                if (bt.getName() == null) {
                    continue;
                }
                // Only devices whose names match the supported printer models are offered
                if (bt.getName().trim().contains("POS") || bt.getName().trim().contains("Razy") ||
                        bt.getName().trim().contains("T12") || bt.getName().trim().contains("RM") || bt.getName().trim().contains("TIII") || bt.getName().trim().contains("AB") || bt.getName().trim().contains("EC")) {
                    deviceNames[deviceCounter] = bt.getName();
                    devices[deviceCounter] = bt;
                    deviceCounter++;
                }
                // Ten matches fill the arrays; with twelve matching printers paired, for example,
                // only the first ten in the set's order are offered.
                if (deviceCounter == 10) {
                    break;
                }


            }
        } catch (Exception e) {
            dialogHelper.showErrorDialog(this);
        }
        // With no match, a message dialog is shown instead of a list and the progress dialog is
        // dismissed.
        if (deviceCounter == 0) {
            showMessageDialog(getResources().getString(R.string.unableToFindPairedDevices));
            dialogHelper.progressDialogBox.dismiss();
            return;
        }

        // Copies only the filled slots, so the dialog has exactly deviceCounter rows whose
        // positions match the indexes in devices.
        pairedDevicesList = new String[deviceCounter];
        for (int i = 0; i < deviceCounter; i++) {
            pairedDevicesList[i] = deviceNames[i];
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        // Cancelling goes to PaymentCancelListener, and a tap goes to PaymentDeviceChoiceListener
        // with the tapped row's position.
        builder.setOnCancelListener(new PaymentCancelListener(this));
        builder.setItems(pairedDevicesList, new PaymentDeviceChoiceListener(this));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Draws the whole receipt onto one canvas and sends it to bluetoothPrinter as a single bitmap;
     * with no printer set nothing is drawn, and "success" is returned in both cases.
     */
    public String printReceipt() {

        String currentDate, printingTime;
        currentDate = stringUtils.getCurrentDate();
        printingTime = stringUtils.getCurrentTimestamp();
        String packageName_ = serviceName;
        if (bluetoothPrinter != null) {
            ReceiptRenderer receiptRender = new ReceiptRenderer();
            receiptRender.initCanvas(576);
            receiptRender.setCenterAlign();
            // center is half the renderer's size and is used to place the logo horizontally.
            int center = receiptRender.size / 2;
            int startY;


            Drawable imageDrawable = getResources().getDrawable(R.drawable.logo_blutooth);

            int x = AppUtils.getImageX(imageDrawable, 2, center, 2);
            int y = AppUtils.getImageY(imageDrawable, 2, -20);
            receiptRender.drawImage(x, (float) 0.0, this, R.drawable.logo_blutooth);
            // Text starts 105 below the logo's y; each row then moves down 50, so with a name
            // shown the first label row sits 100 below the title.
            startY = y + 105;
            receiptRender.setTitleFont();
            receiptRender.drawTextCentered(packageName_, startY);
            startY += 50;

            receiptRender.setBodyFont();

            if (!name.equals("")) {
                receiptRender.setTextSize(25);
                receiptRender.drawTextCentered(name, startY);
                startY += 50;
            }
            // Each helper draws one row and returns the next Y, which is fed back in; the time and
            // date rows pass 45 instead of 50.
            startY = AppUtils.drawLabelValue(AppUtils.newBuilder("الرقم : "), nationalId, receiptRender, startY, startY, 50);
            startY = AppUtils.drawLabelValue(AppUtils.newBuilder("قيمة الفاتورة : "), amount, receiptRender, startY, startY, 50);
            startY = AppUtils.drawLabelValue(AppUtils.newBuilder("تكلفة الخدمة : "), serviceCost, receiptRender, startY, startY, 50);
            startY = AppUtils.drawLabelValue(AppUtils.newBuilder("اجمالي التكلفة : "), totalAmount, receiptRender, startY, startY, 50);
            startY = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "), operationNumber, receiptRender, startY, startY, 50, "-------------------------------------------", 50);
            startY = AppUtils.drawLabelValue("الوقت : ", printingTime, receiptRender, startY, startY, 45);
            startY = AppUtils.drawLabelValue("التاريخ : ", currentDate, receiptRender, startY, startY, 45);
            startY = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), centerName, receiptRender, startY, startY, 50, "-------------------------------------------", 50);

            receiptRender.drawTextCentered("خدمة العملاء", startY);
            startY += 40;
            receiptRender.drawTextCentered(DeviceInfo.cachedName, startY);
            startY += 40;
            receiptRender.drawTextCentered("www.payments-portal.example", startY);
            startY += 40;

            // Three empty rows, 35 apart, leave blank space at the end of the bitmap.
            receiptRender.drawText(100.0F, startY, "");
            startY += 35;

            receiptRender.drawText(100.0F, startY, "");
            startY += 35;

            receiptRender.drawText(100.0F, startY, "");
            bluetoothPrinter.printBitmap(receiptRender.getBitmap());
        }
        return "success";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhaustion_absence_payment);
        amountText = (TextView) findViewById(R.id.amount);
        nationalIdText = (TextView) findViewById(R.id.nationalID);
        serviceCostText = (TextView) findViewById(R.id.serviceCost);
        totalAmountText = (TextView) findViewById(R.id.totalAmount);
        nameText = (TextView) findViewById(R.id.name);
        nameLayout = (LinearLayout) findViewById(R.id.layoutName);
        payButton = (Button) findViewById(R.id.pay);
        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        stringUtils = new StringUtils();
        companyPrefs = new CompanyPrefs(this);
        userPrefs = new UserPrefs(this);
        token = userPrefs.getToken();
        userId = userPrefs.getUserId();
        centerName = userPrefs.getUserName();
        printerType = userPrefs.getPrinterType();

        Intent i = getIntent();
        // The bill fields and the pay button's visibility are set only when the "BillDetails"
        // parcel is present; the other extras are read either way.
        BillInquiryResponse billInquiryResponse = (BillInquiryResponse) i.getParcelableExtra("BillDetails");
        nationalId = i.getStringExtra("NationalID");
        serviceName = i.getStringExtra("ServiceName");
        serviceId = i.getStringExtra("ServiceID");
        if (billInquiryResponse != null) {
            serviceCost = billInquiryResponse.getServiceCost();
            name = billInquiryResponse.getName();
            amount = billInquiryResponse.getAmount();
            totalAmount = billInquiryResponse.getTotalAmount();
            operationId = billInquiryResponse.getOperationId();
            payable = billInquiryResponse.isPayable();
            nameText.setText(name);
            nationalIdText.setText(nationalId);
            amountText.setText(amount);
            totalAmountText.setText(totalAmount);
            serviceCostText.setText(serviceCost);
            titleText.setText(serviceName);
            if (payable) {
                payButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setVisibility(View.GONE);
            }
            // A null name becomes an empty string so the equals checks in both print paths can
            // run, and the name row is hidden.
            if (name == null) {
                name = "";
                nameLayout.setVisibility(View.GONE);
            } else {
                nameText.setText(name);
            }
        }


        backLayout.setOnClickListener(new PaymentBackClick(this));
        payButton.setOnClickListener(new PaymentPayClick(this));
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the done button, which goes to
     * PaymentDialogCancelListener.
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder mdialog = AppUtils.createAlertBuilder(this, message);
        mdialog.setPositiveButton(getResources().getString(R.string.done), new PaymentDialogCancelListener(this));
        dialog = mdialog.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Walks the view tree depth first and empties every EditText in it, recursing into nested
     * groups and leaving other views alone.
     */
    public void clearInputs(ViewGroup layout) {
        for (int i = 0, count = layout.getChildCount(); i < count; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ViewGroup)
                clearInputs((ViewGroup) view);
            else if (view instanceof EditText)
                ((EditText) view).setText("");
        }
    }


}
