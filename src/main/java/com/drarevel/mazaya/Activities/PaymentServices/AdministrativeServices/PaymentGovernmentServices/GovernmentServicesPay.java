/*
 * Shows one bill from an enquiry, pays it and prints a receipt. onCreate fills the amounts from
 * the BillInquiryResponse in the intent and shows the pay button only when that response allows
 * payment. runRequestPayment calls requestPayment, whose reply goes to PayCallback. The setters
 * let listener and callback classes store the dialog helper, operation number and printer. There
 * are two print paths. printReceipt prints text through PrinterManager and then always opens
 * Result. findPairedDevices offers paired Bluetooth printers, and drawReceipt sends a drawn bitmap
 * to the chosen printer.
 */
package com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices;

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
import app.payment.government.events.PayBackClickListener;
import app.payment.government.events.PayCallback;
import app.payment.government.events.PayCancelListener;
import app.payment.government.events.PayClickListener;
import app.payment.government.events.PrintCancelListener;
import app.payment.government.events.PrintDialogClickListener;
import app.payment.government.events.PrinterHandler;

import common.util.AppUtils;
import app.model.bill.BillInquiryResponse;
import printer.PrinterManager;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import printer.BluetoothPrinter;
import printer.ReceiptRenderer;

public class GovernmentServicesPay extends BaseActivity {

    public TextView titleView;
    public LinearLayout backButton;
    public TextView serviceCostView;
    public TextView totalView;
    public TextView amountView;
    public TextView commissionView;
    public Button payButton;
    public TextView numberView;

    public String serviceName;
    public String serviceId;
    public String totalCost;
    public String billAmount;
    public String commission;
    public String serviceCost;
    public boolean canPay;
    public String accountNumber;
    /**
     * Starts empty and is set through setOperationNumber. Both receipts skip its line only when it
     * holds the literal text "null".
     */
    public String operationNumber = "";
    public String userToken;
    public String userId;
    public String operatorName;
    public String centerName;

    /**
     * Ten-slot tables filled by findPairedDevices. Index i of pairedDevices and deviceNames
     * describes the same printer, which is why the search stops at ten matches.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Null until setPrinter stores one, and drawReceipt draws nothing while it is null.
     */
    public BluetoothPrinter printer = null;
    public String[] deviceNames = new String[10];
    @SuppressLint("HandlerLeak")
    public final Handler printHandler = new PrinterHandler(this);
    public BluetoothDevice currentDevice;
    public String[] deviceNameItems;
    public StringUtils stringUtils;

    public AlertDialog dialog;
    public ReceiptRenderer printerCanvas;
    public UserPrefs userInfo;
    public CompanyPrefs receiptHelper;
    /**
     * Only setDialogHelper assigns this, so it must be set before findPairedDevices, which calls
     * it first.
     */
    public DialogHelper dialogHelper;


    // accessors used by the listener and callback classes of this screen
    public static String[] getDeviceNames(GovernmentServicesPay owner) {
        return owner.deviceNames;
    }

    public static DialogHelper getDialogHelper(GovernmentServicesPay owner) {
        return owner.dialogHelper;
    }

    public static String getOperatorName(GovernmentServicesPay owner) {
        return owner.operatorName;
    }

    public static BluetoothDevice[] getPairedDevices(GovernmentServicesPay owner) {
        return owner.pairedDevices;
    }

    public static Button getPayButton(GovernmentServicesPay owner) {
        return owner.payButton;
    }

    public static BluetoothPrinter getPrinter(GovernmentServicesPay owner) {
        return owner.printer;
    }

    public static String getServiceId(GovernmentServicesPay owner) {
        return owner.serviceId;
    }

    public static String getServiceName(GovernmentServicesPay owner) {
        return owner.serviceName;
    }

    public static UserPrefs getUserInfo(GovernmentServicesPay owner) {
        return owner.userInfo;
    }

    public static void setDialogHelper(GovernmentServicesPay owner, DialogHelper value) {
        owner.dialogHelper = value;
    }

    public static void setOperationNumber(GovernmentServicesPay owner, String value) {
        owner.operationNumber = value;
    }

    public static void setPrinter(GovernmentServicesPay owner, BluetoothPrinter value) {
        owner.printer = value;
    }

    public static void runPrintReceipt(GovernmentServicesPay owner) {
        owner.printReceipt();
    }

    public static void runRequestPayment(GovernmentServicesPay owner) {
        owner.requestPayment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_services_pay);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        serviceCostView = findViewById(R.id.serviceCost);
        totalView = findViewById(R.id.total);
        amountView = findViewById(R.id.amount);
        commissionView = findViewById(R.id.commission);
        payButton = findViewById(R.id.pay);
        numberView = findViewById(R.id.number);
        stringUtils = new StringUtils();
        receiptHelper = new CompanyPrefs(this);

        userInfo = new UserPrefs(this);
        userToken = userInfo.getToken();
        userId = userInfo.getUserId();
        centerName = userInfo.getUserName();
        operatorName = userInfo.getPrinterType();

        // All bill values come from this extra, while the account number and service name and id
        // come from separate extras and are set even when it is missing.
        BillInquiryResponse com = getIntent().getParcelableExtra("BillDetails");
        accountNumber = getIntent().getStringExtra("number");
        serviceName = getIntent().getStringExtra("ServiceName");
        serviceId = getIntent().getStringExtra("ServiceID");

        // Without the response, the bill fields stay null, no text view (the title included) is
        // filled, and the pay button keeps its layout visibility.
        if (com != null) {
            billAmount = com.getAmount();
            commission = com.getCommission();
            totalCost = com.getTotalCost();
            serviceCost = com.getServiceCost();
            canPay = com.canPay();

            titleView.setText(serviceName);
            amountView.setText(billAmount);
            commissionView.setText(commission);
            totalView.setText(totalCost);
            serviceCostView.setText(serviceCost);
            numberView.setText(accountNumber);

            if (canPay) {
                payButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setVisibility(View.GONE);
            }
        }
        backButton.setOnClickListener(new PayBackClickListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
    }
    /**
     * Sends the values captured in onCreate: user id, token, the fixed code "369", account number,
     * an empty field, bill amount, total cost, commission, two empty fields and the service id.
     */
    public final void requestPayment(){
        ApiClient.getInstance()
                .buildService()
                .payInvoiceWithNote(userId, userToken, "369", accountNumber, "", billAmount, totalCost, commission, "", "", serviceId)
                .enqueue(new PayCallback(this));
    }
    /**
     * Prints a text receipt through PrinterManager, then always opens Result, whether printing
     * ran, was skipped or threw.
     */
    public final void printReceipt(){
        PrinterManager manager = PrinterManager.getInstance();

        try {
            // Status 0 shows the no-paper toast and the error dialog yet still prints below, 1
            // prints with no message, and 2 shows the error dialog and prints nothing.
            int status = manager.getStatus();
            switch (status) {
                case 0:
                    Toast.makeText(this, getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                    dialogHelper.showErrorDialog(this);
                    break;
                case 1:
                    break;
                case 2:
                    dialogHelper.showErrorDialog(this);
                    break;
            }
            // Any status other than 0 or 1 skips printing
            if (status == 0 || status == 1) {
                String currentDate = stringUtils.getCurrentDate();
                String currentTime = stringUtils.getCurrentTimestamp();
                String serviceSeparator = serviceName;

                // Order on paper: logo, service name, account number, bill amount, total, optional
                // operation number, a rule, time, date, center name, another rule, the
                // customer-service heading, the reversed phone and web address, then three blank
                // lines.
                manager.printLogo(R.drawable.mazaya_mobiwire,this);

                manager.printLine(serviceSeparator, true);
                manager.printText("الرقم  : " + accountNumber, 1, false);
                manager.printText(" قيمة الفاتورة : " + billAmount, 1, true);
                manager.printText(" اجمالي التكلفة : " + totalCost, 1, true);

                // Because operationNumber starts as "", the label prints with no value if
                // setOperationNumber never ran.
                if (!operationNumber.equals("null"))
                {
                    manager.printText(" رقم العملية : " + operationNumber, 1, true);
                }
                manager.printText("-------------------------------", 1, true);

                manager.printText("الوقت : " + currentTime, 1, true);
                manager.printText("التاريخ : " + currentDate, 1, true);
                manager.printText("اسم المركز : " + centerName, 1, true);
                manager.printText("-------------------------------", 1, true);

                manager.printLine("خدمة العملاء", true);
                manager.printLine(stringUtils.reverse(receiptHelper.getPhone()), true);
                manager.printLine(stringUtils.reverse("www.service-portal.example"), true);

                manager.printText("", 1, true);
                manager.printText("", 1, true);
                manager.printText("", 1, true);
            }
        } catch (Exception e) {
            // A printer exception shows the error dialog instead of crashing, and the move to
            // Result below still happens.
            dialogHelper.showErrorDialog(this);
        }

        Intent mainActivity = new Intent(GovernmentServicesPay.this, Result.class);
        mainActivity.putExtra("keyR", "369");
        // Clearing the task means Back from Result does not return to this bill.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainActivity);

    }
    /**
     * Lists bonded Bluetooth devices whose trimmed name contains one of the listed substrings
     * (case-sensitive). Matches are packed from index 0. Example: bonded "POS-58", "Headset" and
     * "T12 BT" give pairedDevices[0] = POS-58 and [1] = T12 BT and a count of 2, and the dialog
     * lists those two names in that order.
     */
    public void findPairedDevices() {
        dialogHelper.showProgress(false);
        int pairedDeviceCount = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                currentDevice = device;
                int pairedDeviceNo = pairedDeviceCount;
                deviceAddresses[pairedDeviceNo] = currentDevice.getAddress();
                // Unnamed devices are skipped before trim runs on a null name. The address slot
                // just written is reused by the next device when this one does not match.
                if (currentDevice.getName() == null) continue;
                if (currentDevice.getName().trim().contains("POS") || currentDevice.getName()
                        .trim()
                        .contains("Razy") || currentDevice.getName()
                        .trim()
                        .contains("T12") || currentDevice.getName()
                        .trim()
                        .contains("RM") || currentDevice.getName()
                        .trim()
                        .contains("TIII") || currentDevice.getName()
                        .trim()
                        .contains("AB") || currentDevice.getName()
                        .trim()
                        .contains("EC")) {
                    deviceNames[pairedDeviceNo] = currentDevice.getName();
                    pairedDevices[pairedDeviceNo] = currentDevice;
                    pairedDeviceCount++;
                }
                // Without this stop, an eleventh match would index past the ten-slot arrays, and
                // the exception would land in the catch below.
                if (pairedDeviceCount == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            // A failure, such as a null default adapter on a device without Bluetooth, shows the
            // error dialog and still falls through to the count check.
            dialogHelper.showErrorDialog(this);
        }
        // No match shows a message the user must acknowledge, closes the progress dialog and
        // builds no picker.
        if (pairedDeviceCount == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            dialogHelper.progressDialogBox.dismiss();
            return;
        }
        // Only the first count names are copied, so the picker has no empty rows from unused slots
        // and item i lines up with pairedDevices[i].
        deviceNameItems = new String[pairedDeviceCount];
        for (int i = 0; i < pairedDeviceCount; i++) {
            deviceNameItems[i] = deviceNames[i];
        }
        AlertDialog.Builder diaPairedDevices = new AlertDialog.Builder(this);
        diaPairedDevices.setTitle(getResources().getString(R.string.pairedDevices));
        diaPairedDevices.setOnCancelListener(new PayCancelListener(this));
        diaPairedDevices.setItems(deviceNameItems, new PrintDialogClickListener(this));
        dialog = diaPairedDevices.create();
        dialog.show();
    }

    /**
     * Draws the receipt on a 576-wide canvas and prints its bitmap only when printer is set, yet
     * always returns "success". Values sit at x 5 with labels further right, and each row moves y
     * down 35.
     */
    public String drawReceipt() {
        int width = 576;
        String currentDate = stringUtils.getCurrentDate();
        String currentTime = stringUtils.getCurrentTimestamp();
        int x = 5;
        int y = x;
        String serviceSeparator = serviceName;
        if (printer != null) {

            printerCanvas = new ReceiptRenderer();
            this.printerCanvas.initCanvas(width);
            printerCanvas.setCenterAlign();
            int canvasWidth = printerCanvas.size / 2;
            int heightMargin = 30;
            int widthCenter = 2;
            int heightCenter = 2;
            int heightFactor = 15;
            int ladderHeight = 105;
            int canvasHeightStep = 50;

            Drawable mDrawable = getResources().getDrawable(R.drawable.logo_blutooth);
            // The logo is drawn at y 0. The y that AppUtils returns for it is only the start for
            // the text below.
            x = AppUtils.getImageX(mDrawable, heightCenter, canvasWidth, widthCenter);
            y = AppUtils.getImageY(mDrawable, widthCenter, heightFactor);
            this.printerCanvas.drawImage(x, 0.0f, this, R.drawable.logo_blutooth);

            // The title sits 135 below that start and the first row 50 further. If getImageY gave
            // 100, the title is at 235, the number at 285, the amount at 320 and the total at 355.
            y += ladderHeight;

            y += heightMargin;

            printerCanvas.setTitleFont();

            this.printerCanvas.setTitleFont();
            this.printerCanvas.drawText(120f, (float) y, serviceSeparator);

            y += canvasHeightStep;

            this.printerCanvas.setBodyFont();
            printerCanvas.drawText(5f, y, accountNumber);

            this.printerCanvas.drawText(275f, y, "الرقم : ");

            y += 35;
            printerCanvas.drawText(5f, y, billAmount + "");

            this.printerCanvas.drawText(275f, y, "القيمة : ");

            y += 35;
            printerCanvas.drawText(5f, y, totalCost + "");
            this.printerCanvas.drawText(270f, y, "اجمالي التكلفة : ");
            y += 35;

            // When this row is skipped, every row after it moves up by 35.
            if (!operationNumber.equals("null"))
            {
                printerCanvas.drawText(5f, y, operationNumber);
                this.printerCanvas.drawText(275f, y, "رقم العملية : ");
                y += 35;
            }
            printerCanvas.drawText(0f, y, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            y += 35;
            this.printerCanvas.setBodyFont();
            printerCanvas.drawText(5f, y, currentTime);
            this.printerCanvas.drawText(325f, y, "الوقت : ");
            y += 35;
            printerCanvas.drawText(5f, y, currentDate);
            this.printerCanvas.drawText(320f, y, "التاريخ : ");
            y += 35;
            printerCanvas.drawText(5f, y, centerName);
            this.printerCanvas.drawText(250f, y, "اسم المركز : ");
            y += 35;
            printerCanvas.drawText(0f, y, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            y += 35;
            printerCanvas.drawText(135f, y, "خدمة العملاء");
            y += 35;
            // Prints DeviceInfo.cachedName where the text receipt prints the CompanyPrefs phone.
            printerCanvas.drawText(100f, y, DeviceInfo.cachedName);
            y += 35;
            printerCanvas.drawText(45f, y, "www.service-portal.example");

            y += 35;
            printerCanvas.drawText(100f, y, "");
            y += 35;
            printerCanvas.drawText(100f, y, "");
            y += 35;
            printerCanvas.drawText(100f, y, "");

            printer.printBitmap(printerCanvas.getBitmap());
        }
        return "success";
    }
    /**
     * The dialog cannot be cancelled by Back, so only the done button, handled by
     * PrintCancelListener, closes it.
     */
    public void showMessage(String msg) {
        AlertDialog.Builder dia = AppUtils.createAlertBuilder(this,msg);
        dia.setPositiveButton(getResources().getString(R.string.done), new PrintCancelListener(this));
        dialog = dia.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Walks the view tree depth first, descending into nested groups at any depth, and empties
     * every EditText. Other views are left alone.
     */
    public void clearEditTexts(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int index = 0; index < count; index++) {
            View childView = viewGroup.getChildAt(index);
            if (childView instanceof ViewGroup) {
                clearEditTexts((ViewGroup) childView);
            } else if (childView instanceof EditText) {
                ((EditText) childView).setText("");
            }
        }
    }






}
