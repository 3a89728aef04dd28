/*
 * Shows a bill's details that come from the starting intent, sends the payment, and prints a
 * receipt. onCreate reads the merchant credentials from UserPrefs and the bill amounts from the
 * intent, then gives the back and pay buttons to listener objects. sendPayment queues the request,
 * and OneCardPayCallback handles the reply. A receipt can be printed in two ways: printReceipt
 * sends text lines to the shared PrinterManager and then opens the Result screen, while
 * buildReceiptImage draws a bitmap and sends it to the Bluetooth printJob when one has been set.
 * findPairedDevices fills fixed-size device arrays and lists the matching printers in a dialog.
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

import app.payment.listeners.OneCardPayToInquiryListener;
import app.payment.listeners.OneCardPaySubmitListener;
import app.payment.listeners.OneCardPayCallback;
import app.payment.listeners.PrinterStatusHandler;
import app.payment.listeners.OneCardPayCancelListener;
import app.payment.listeners.OneCardPayPrinterChoiceListener;
import app.payment.listeners.OneCardPayCancelDialogListener;
import app.model.bill.BillInquiryResponse;
import app.utils.BitmapUtils;
import printer.ReceiptRenderer;
import printer.PrinterManager;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.helpers.StringUtils;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.DecimalFormat;
import java.util.Set;

/**
 * All state lives in public mutable fields that are filled during onCreate and by the setters
 * below. Later calls such as sendPayment and the receipt builders read these fields as they stand
 * when called.
 */
public class OneCardPay extends BaseActivity {

    public String centerName = "";
    public String centerId = "";
    public TextView  titleView;
    public StringUtils dateTimeHelper;
    public LinearLayout backButton;
    public TextView amountView, serviceCostView,commissionView ,phoneView,accountNumView,totalView;
    public Button payButton;
    public String serviceCost,commission,totalCost;
    public boolean payable;
    /**
     * Not set in onCreate. It must be supplied through setLoadingDialog before printReceipt or
     * findPairedDevices run, because both call it without a null check.
     */
    public DialogHelper loadingDialog;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice currentDevice;

    public AlertDialog dialog;
    public UserPrefs actionBarHelper;
    public CompanyPrefs companyPrefs;
    /**
     * Printing code compares this against the literal text "null", not a null reference. A value
     * of "null" leaves the operation-number row off the receipt.
     */
    public String operationNumber = "";
    public String merchantId,sessionToken,billAmount,phone,accountNumber,cardTitle = "";


    /**
     * pairedDevices and pairedDeviceNames are parallel arrays, so the same index in each refers to
     * the same device. findPairedDevices fills them from index 0 and stops at 10 entries, so they
     * never overflow.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothPrinter printJob = null;
    public String[] pairedDeviceNames = new String[10];
    public PrinterManager printer = PrinterManager.getInstance();
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrinterStatusHandler(this);

    public OneCardPay() {
        new DecimalFormat("#0.000");
    }


    /**
     * Each static setter stores the value in the given activity's field and returns the value it
     * stored, so a caller can assign and use the value in one expression.
     */
    public static String setOperationNumber(OneCardPay activity , String operationNumber) {
        return activity.operationNumber = operationNumber;
    }

    public static DialogHelper setLoadingDialog(OneCardPay activity , DialogHelper helper) {
        return activity.loadingDialog = helper;
    }

    public static Button getPayButton(OneCardPay activity) {
        return activity.payButton;
    }

    public static String[] getPairedDeviceNames(OneCardPay activity) {
        return activity.pairedDeviceNames;
    }



    public static DialogHelper getLoadingDialog(OneCardPay activity) {
        return activity.loadingDialog;
    }

    public static BluetoothPrinter setPrintJob(OneCardPay activity , BluetoothPrinter bluetoothPrinter) {
        return activity.printJob = bluetoothPrinter;
    }
    public static UserPrefs getActionBarHelper(OneCardPay activity) {
        return activity.actionBarHelper;
    }

    /**
     * Static wrappers that let code holding only an activity reference start the payment request
     * or the text-receipt print.
     */
    public static void triggerPayment(OneCardPay activity) {

        activity.sendPayment();
    }

    public static String runPrintReceipt(OneCardPay activity) {

        return activity.printReceipt();
    }

    public static BluetoothDevice[] getPairedDevices(OneCardPay activity) {
        return activity.pairedDevices;
    }

    public static BluetoothPrinter getPrintJob(OneCardPay activity) {
        return activity.printJob;
    }

    public static String getCenterId(OneCardPay activity) {
        return activity.centerId;
    }

    /**
     * The request is asynchronous, so this returns at once. The fields it sends must already be
     * filled by onCreate; if the intent had no BillDetails, the amount, cost and commission fields
     * are still null.
     */
    public final void sendPayment() {
        // The service key "27" and the empty strings fill fixed argument positions of payInvoiceWithNote;
        // their order must match the service signature. The result is handled by
        // OneCardPayCallback.
        ApiClient.getInstance().buildService().payInvoiceWithNote(this.merchantId
                , this.sessionToken, "27", this.phone, "",
                this.billAmount, this.totalCost, this.commission, "", "", this.accountNumber)
                .enqueue(new OneCardPayCallback(this));
    }

    public String[] deviceNames;
    public String dateLabel = "التاريخ", timeLabel = "الوقت", phoneLabel = "الرقم", totalLabel = "اجمالي التكلفة", amountLabel = "قيمة الفاتورة";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_pay);

        titleView = (TextView) findViewById(R.id.titleToolbar);
        backButton = (LinearLayout) findViewById(R.id.back);
        amountView = (TextView) findViewById(R.id.amount_oneCard);
        totalView = (TextView) findViewById(R.id.total_oneCard);
        commissionView = (TextView) findViewById(R.id.commision_oneCard);
        phoneView = (TextView) findViewById(R.id.phone_oneCard);
        serviceCostView = (TextView) findViewById(R.id.serviceCost_onecard);
        accountNumView = (TextView) findViewById(R.id.numAcc_oneCard);
        payButton = (Button) findViewById(R.id.pay_oneCard);


        dateTimeHelper = new StringUtils();
        companyPrefs = new CompanyPrefs(this);
        actionBarHelper = AppUtils.setupToolbar(this, R.string.OneCard, titleView, this);

        // centerId is taken from getPrinterType(), not from a user-id getter.
        merchantId = actionBarHelper.getUserId();
        sessionToken = actionBarHelper.getToken();
        centerName = actionBarHelper.getUserName();
        centerId = actionBarHelper.getPrinterType();

        // If BillDetails is missing, the amount fields stay null, no view text is set, and the pay
        // button keeps the visibility from the layout.
        BillInquiryResponse billInquiryResponse1 =  getIntent().getParcelableExtra("BillDetails") ;
         phone = getIntent().getStringExtra("Phone");
        accountNumber = getIntent().getStringExtra("AccountNum");

        if (billInquiryResponse1 != null) {
             billAmount = billInquiryResponse1.getAmount();
             totalCost = billInquiryResponse1.getTotalCost();
             serviceCost = billInquiryResponse1.getServiceCost();
             commission = billInquiryResponse1.getCommission();
             payable = billInquiryResponse1.isPayable();

            amountView.setText(billAmount);
            accountNumView.setText(accountNumber);
            phoneView.setText(phone);
            commissionView.setText(commission);
            totalView.setText(totalCost);
            serviceCostView.setText(serviceCost);
            // Only a bill marked payable by the inquiry shows the pay button. GONE also removes
            // the button's space from the layout.
            if (payable==true)
                payButton.setVisibility(View.VISIBLE);
            else payButton.setVisibility(View.GONE);


        }



        backButton.setOnClickListener(new OneCardPayToInquiryListener(this));

        payButton.setOnClickListener(new OneCardPaySubmitListener(this));

    }

    /**
     * The dialog cannot be cancelled, so the only way to dismiss it is the done button, whose
     * click goes to OneCardPayCancelDialogListener. The dialog is kept in the shared dialog field.
     */
    public void showMessage(String msg) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, msg);

        String close = this.getResources().getString(R.string.done);
        builder.setPositiveButton(close, new OneCardPayCancelDialogListener(this));
        this.dialog = builder.create();
        this.dialog.setCancelable(false);
        this.dialog.show();
    }



    /**
     * Returns "success" whether or not anything was drawn. When printJob is null the method only
     * reads the date and time.
     */
    public String buildReceiptImage() {



        String title;


        String date = dateTimeHelper.getCurrentDate();
        String time = dateTimeHelper.getCurrentTimestamp();

        if (printJob != null) {
            receiptCanvas = new ReceiptRenderer();
            // The canvas is 576 units wide. Each row puts the value at the left (x = 5) and its
            // label further right, at x between 250 and 325.
            receiptCanvas.initCanvas(576);
            receiptCanvas.setCenterAlign();

            int centerX = (receiptCanvas.size / 2);
            int x;
            Drawable iconDrawable = getResources().getDrawable(R.drawable.logo_blutooth);

            int iconWeight, iconHeight;
            // The logo is drawn horizontally centred around centerX. After it, y moves past the
            // icon height plus 105 to give room before the title row.
            iconWeight = AppUtils.getImageX(iconDrawable, 2, centerX, 2);
            iconHeight = AppUtils.getImageY(iconDrawable, 2, 15);
            int y = 0;
            receiptCanvas.drawImage(iconWeight, y, this, R.drawable.logo_blutooth);
            // Worked example: if getImageY returns 120, the title is drawn at y = 225, the
            // subtitle at 255, and the phone row at 295. Each later row adds 35.
            y += iconHeight;
            y += 105;
            receiptCanvas.setTitleFont();
            x = 110;
            title = cardTitle;
            receiptCanvas.drawText(x, y, title);
            y += 30;
            receiptCanvas.drawText(x, y, "شحن الوان كارد");

            receiptCanvas.setBodyFont();

            y += 40;
            x = 5;
            title = phone;
            receiptCanvas.drawText(x, y, title);
            x = 285;
            title = phoneLabel;
            receiptCanvas.drawText(x, y, title);


            y += 35;
            x = 5;
            title = billAmount;
            receiptCanvas.drawText(x, y, title);
            x = 280;
            title = amountLabel;
            receiptCanvas.drawText(x, y, title);

            y += 35;
            x = 5;
            title = totalCost + "";
            receiptCanvas.drawText(x, y, title);
            x = 270;
            title = totalLabel;
            receiptCanvas.drawText(x, y, title);
            y += 35;
            // Skipping this row also skips its 35-unit step, so every row below moves up by one
            // row.
            if (!operationNumber.equals("null")) {
                x = 5;
                title = operationNumber;
                receiptCanvas.drawText(x, y, title);
                x = 275;
                title = "رقم العملية";
                receiptCanvas.drawText(x, y, title);
                y += 35;
            }
            x = 0;
            title = "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -";
            receiptCanvas.drawText(x, y, title);

            y += 35;

            receiptCanvas.setBodyFont();
            x = 5;
            title = time;
            receiptCanvas.drawText(x, y, title);
            x = 325;
            title = timeLabel;
            receiptCanvas.drawText(x, y, title);

            y += 35;
            x = 5;
            title = date;
            receiptCanvas.drawText(x, y, title);
            x = 320;
            title = dateLabel;
            receiptCanvas.drawText(x, y, title);

            y += 35;
            x = 5;

            title = centerName;
            receiptCanvas.drawText(x, y, title);
            x = 250;
            title = "اسم المركز : ";
            receiptCanvas.drawText(x, y, title);

            y += 35;
            x = 0;
            title = "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -";
            receiptCanvas.drawText(x, y, title);
            y += 35;

            x = 150;

            title = "خدمة العملاء";
            receiptCanvas.drawText(x, y, title);

            y += 35;
            // start a new page once the current one is full
            if (y >= 410) {
                receiptCanvas = AppUtils.newPage(receiptCanvas, printJob);
                receiptCanvas.initCanvas(576);
                receiptCanvas.setBodyFont();
                y = 35;
            }

            x = 125;
            title = companyPrefs.getPhone();
            receiptCanvas.drawText(x, y, title);

            y += 35;
            if (y >= 410) {
                receiptCanvas = AppUtils.newPage(receiptCanvas, printJob);
                receiptCanvas.initCanvas(576);
                receiptCanvas.setBodyFont();
                y = 35;
            }
            x = 90;
            title = "www.payments-portal.example";
            receiptCanvas.drawText(x, y, title);

            // The three empty rows only move y down. They leave blank space at the end of the
            // bitmap.
            y += 35;
            x = 100;
            title = "";
            receiptCanvas.drawText(x, y, title);

            y += 35;
            x = 100;
            title = "";
            receiptCanvas.drawText(x, y, title);

            y += 35;
            x = 100;
            title = "";
            receiptCanvas.drawText(x, y, title);

            // The whole bitmap, or only the last page after a page break, is sent to the printer
            // in one call.
            Bitmap bitmap = receiptCanvas.getBitmap();
            printJob.printBitmap(bitmap);



        }


        return "success";
    }

    public ReceiptRenderer receiptCanvas;

    /**
     * Status 0 or 2 shows an error and returns before navigation, so the user stays on this
     * screen. Status 1, any other status, or an exception all fall through to open Result and
     * return "success".
     */
    public final String printReceipt() {

        try {
            final int deviceStatus = printer.getStatus();
            switch (deviceStatus) {
                case 0: {
                    // طباعة بدون ورق
                    loadingDialog.showErrorDialog(OneCardPay.this);
                    return "No paper";
                }
                case 1: {
                    // printer is ready


                    printer.initPrinter();

                    String date = dateTimeHelper.getCurrentDate();
                    String time = dateTimeHelper.getCurrentTimestamp();

                    printImage(R.drawable.mazaya_mobiwire);

                    String header = "         " + "شحن وان كارد";

                    printer.printText(header, 1, true);// عنوان الفاتورة

                    printer.printLine("الرقم  : " + phone);

                    String billAmountTxt = " قيمة الفاتورة : " + billAmount;

                    printer.printText(billAmountTxt, 1, true);


                    String costTxt = " اجمالي التكلفة : " + totalCost;
                    printer.printText(costTxt, 1, true);

                    // The same "null" text check as in the bitmap receipt.
                    if (!operationNumber.equals("null"))
                        printer.printText(" رقم العملية : " + operationNumber, 1, true);

                    printer.printText("-------------------------------", 1, true);
                    printer.printText("الوقت                       " + time, 1, true);
                    printer.printText("التاريخ                 " + date, 1, true);
                    printer.printText("اسم المركز : " + centerName, 1, true);
                    printer.printText("-------------------------------", 1, true);
                    printer.printText("             خدمة العملاء", 1, true);


                    // these lines are printed with their bytes reversed
                    byte[] arrayOfByte = companyPrefs.getPhone().getBytes();
                    // Worked example: the bytes of "ab" become "ba". The reversed array is the
                    // same length as the source, so an empty phone string prints an empty line.
                    byte[] arrayOfByte3 = new byte[arrayOfByte.length];
                    for (int j = 0; j < arrayOfByte.length; j++)
                        arrayOfByte3[j] = arrayOfByte[(arrayOfByte.length - j - 1)];
                    printer.printLine(new String(arrayOfByte3), true);

                    byte[] arrayOfByte2 = "www.payments-portal.example".getBytes();
                    byte[] arrayOfByte4 = new byte[arrayOfByte2.length];
                    for (int i = 0; i < arrayOfByte2.length; i++)
                        arrayOfByte4[i] = arrayOfByte2[(arrayOfByte2.length - i - 1)];
                    printer.printLine(new String(arrayOfByte4), true);

                    // Three empty text lines feed blank paper past the last printed line.
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);


                    break;
                }

                case 2: {
                    // printer error
                    loadingDialog.showErrorDialog(OneCardPay.this);
                    return "Printing error";
                }
            }

        } catch (Exception e) {

            // Any exception thrown while printing is logged through AppUtils and then the code
            // still goes on to open Result.
            AppUtils.logError(loadingDialog, this, e, "**err");
        }
        Intent intent = new Intent(this, Result.class);
        // "27" is the same service key passed to payInvoiceWithNote in sendPayment.
        intent.putExtra("keyR", "27");
        // The same Arabic title used on the bitmap receipt, sent to Result as typeR.
        intent.putExtra("typeR", "شحن الوان كارد");

        // CLEAR_TASK together with NEW_TASK empties the task, so Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |

                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);

        return "success";

    }

    /**
     * The resource is decoded to a Bitmap, converted to printer bytes by BitmapUtils.toBytes, and
     * sent with its width and height. A resource that cannot be decoded only writes a log entry,
     * so the text lines still print without the logo.
     */
    public void printImage(int resources) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resources);
            if (bitmap != null) {
                byte[] command = BitmapUtils.toBytes(bitmap);
                int h = bitmap.getHeight();
                int w = bitmap.getWidth();
                printer.printImage(command, w, h);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }



    /**
     * Walks the view tree depth-first, recursing into every nested ViewGroup, and empties each
     * EditText it finds. Views of other types are left unchanged.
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
     * Shows progress and then collects bonded devices into the parallel arrays. Any exception,
     * such as a device with no Bluetooth adapter, dismisses the progress box and shows the error
     * dialog; the code then goes on with whatever count it had reached.
     */
    public void findPairedDevices() {
        loadingDialog.showProgress(false);


        int numOfDevices = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevicesSet = bluetoothAdapter.getBondedDevices();

            for (BluetoothDevice bluetoothDevice : pairedDevicesSet) {
                currentDevice = bluetoothDevice;
                deviceAddresses[numOfDevices] = currentDevice.getAddress();
                // Only bonded devices whose trimmed name contains one of these fragments are
                // offered as printers. Each getName() call is made anew.
                if (currentDevice.getName() == null) continue;
                if (currentDevice.getName().trim().contains("POS") || currentDevice.getName().trim().contains("Razy")
                        || currentDevice.getName().trim().contains("T12") || currentDevice.getName().trim().contains("RM")
                        || currentDevice.getName().trim().contains("TIII") || currentDevice.getName().trim().contains("AB")) {
                    pairedDeviceNames[numOfDevices] = currentDevice.getName();
                    pairedDevices[numOfDevices] = currentDevice;
                    numOfDevices += 1;
                }
                // Once ten devices match, the loop stops, because the fixed arrays hold ten
                // entries.
                if (numOfDevices == 10) break;
            }
        } catch (Exception e) {

            loadingDialog.progressDialogBox.dismiss();
            loadingDialog.showErrorDialog(OneCardPay.this);
        }
        if (numOfDevices != 0) {


            // Copies only the filled entries into a new array, so the dialog never lists null
            // names. The position chosen in the dialog matches the same index in pairedDevices.
            deviceNames = new String[numOfDevices];
            for (int i = 0; i < numOfDevices; i++) {
                deviceNames[i] = pairedDeviceNames[i];

            }

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(this.getResources().getString(R.string.pairedDevices));
            // Cancelling the dialog goes to OneCardPayCancelListener, and picking a printer goes
            // to OneCardPayPrinterChoiceListener.
            alertDialog.setOnCancelListener(new OneCardPayCancelListener(this));
            alertDialog.setItems(deviceNames, new OneCardPayPrinterChoiceListener(this));
            dialog = alertDialog.create();
            dialog.show();

        } else {          //"Unable to find paired devices"
            // With no matching device, the message dialog is shown and the progress box is
            // dismissed.
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            loadingDialog.progressDialogBox.dismiss();
        }


    }
}
