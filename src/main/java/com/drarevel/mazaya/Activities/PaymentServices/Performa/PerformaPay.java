/*
 * Shows a proforma invoice passed in through the "BillDetails" parcel, sends its payment, and
 * prints a receipt. onCreate copies the invoice and package fields into plain strings, and
 * sendPayment later sends those same strings, so display and request always agree. There are two
 * print paths. The first is showPairedDevices, where a printer is chosen and set with setPrinter,
 * after which buildPrintJob draws a 576-pixel bitmap for that BluetoothPrinter. The second is
 * printReceiptAndFinish, which prints text through the shared PrinterManager and then opens
 * Result. Listener, callback and handler objects reach this state through the static accessors at
 * the end.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Performa;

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

import common.util.AppUtils;
import app.payment.performa.listeners.CancelDialogClickListener;
import app.payment.performa.listeners.DismissOnCancelListener;
import app.payment.performa.listeners.PayClickListener;
import app.payment.performa.listeners.PayToInquiryClickListener;
import app.payment.performa.listeners.PaymentResponseCallback;
import app.payment.performa.listeners.PrintStatusHandler;
import app.payment.performa.listeners.PrinterSelectionClickListener;
import app.utils.BitmapUtils;
import app.model.parcel.InvoiceResponse;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.helpers.StringUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.Set;

public class PerformaPay extends BaseActivity {
    public TextView toolBarText;
    public LinearLayout back;
    public TextView phone;
    public TextView amount;
    public TextView commision;
    public TextView serviceCost;
    public TextView total;
    public TextView packageText;
    public Button payButton;
    public DialogHelper dialogHelper;
    public String token, userCode, printerType, billAmount;
    public boolean payVisibility;
    public String userName, governorate, phoneNumber, serviceAmount, serviceCommission;
    public StringUtils stringUtils;
    public UserPrefs userPrefs;
    public CompanyPrefs companyPrefs;
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * mmDevice, strBluetoothDevices and strBluetoothDeviceMacAddr all hold 10 slots, and
     * showPairedDevices stops at 10 matches so it never writes past them.
     */
    public BluetoothDevice[] mmDevice = new BluetoothDevice[10];
    public AlertDialog dialog;
    public ReceiptRenderer receiptRenderer;

    public String invoiceDateTitle;
    public String invoiceTimeTitle;
    public String phoneTitle;
    public String invoiceAmountTitle;
    public String totalAmountTitle;
    /**
     * Starts empty but is overwritten in onCreate, and buildPrintJob draws it as the first title
     * line.
     */
    public String companyName = "";
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrintStatusHandler(this);

    public String totalOrginValue;
    public BluetoothDevice mmBluetoothDevice;
    public String strBluetoothDevices[] = new String[10];
    public String strBluetoothDeviceMacAddr[] = new String[10];
    public BluetoothPrinter mPrinter = null;
    public String arStrings[];
    public PrinterManager printerManager = PrinterManager.getInstance();
    public String packageAmount, packageName, packageId, packageNumber, packageDate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.activity_performa_pay);
        toolBarText = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        phone = findViewById(R.id.phone_perform);
        amount = findViewById(R.id.amount_perform);
        commision = findViewById(R.id.commision_perform);
        serviceCost = findViewById(R.id.serviceCost_perform);
        total = findViewById(R.id.total_perform);
        packageText = findViewById(R.id.package_perform);
        payButton = findViewById(R.id.pay_perform);

        stringUtils = new StringUtils();
        dialogHelper = new DialogHelper(this);
        companyPrefs = new CompanyPrefs(this);
        invoiceDateTitle = "التاريخ";
        invoiceTimeTitle = "الوقت";
        phoneTitle = "رقم التليفون";
        invoiceAmountTitle = "قيمة الفاتورة";
        totalAmountTitle = "اجمالي التكلفة";
        companyName = "شركة نموذج";
        userPrefs = AppUtils.setupToolbar(this, R.string.performa, toolBarText, this);
        token = userPrefs.getToken();
        userCode = userPrefs.getUserId();
        userName = userPrefs.getUserName();
        printerType = userPrefs.getPrinterType();

        phoneNumber = getIntent().getStringExtra("phone");
        governorate = getIntent().getStringExtra("gov");
        //Response
        InvoiceResponse response = getIntent().getParcelableExtra("BillDetails");
        // With no parcel, every invoice field stays null, the pay button keeps its layout
        // visibility and its listener is still attached, so sendPayment would send nulls.
        if (response != null) {
            billAmount = response.getInvoiceDetails().getAmountInServiceProvider();
            totalOrginValue = response.getInvoiceDetails().getEndUserPay();
            serviceCommission = response.getInvoiceDetails().getCommission();
            payVisibility = response.getInvoiceDetails().isBalancePayable();
            serviceAmount = response.getInvoiceDetails().getServiceCost();

            // Only the first customer-details entry is read, so the parcel must carry at least one
            // entry or get(0) throws.
            packageAmount = response.getCustomerDetails().get(0).getPackageNetAmount();
            packageName = response.getCustomerDetails().get(0).getPackageName();
            packageId = response.getCustomerDetails().get(0).getPackageId();
            packageNumber = response.getCustomerDetails().get(0).getProformaNumber();
            packageDate = response.getCustomerDetails().get(0).getProformaDate();

            total.setText(totalOrginValue);
            commision.setText(serviceCommission);
            amount.setText(billAmount);
            phone.setText(phoneNumber);
            serviceCost.setText(serviceAmount);
            packageText.setText(packageAmount);

            // Visibility follows the server's isBalancePayable flag.
            if (payVisibility) {
                payButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setVisibility(View.GONE);
            }

            // This check runs after the flag, so an amount of exactly "0" hides the button even
            // when it is payable; a value such as "0.00" does not match and is not hidden.
            if (billAmount.equals("0"))
                payButton.setVisibility(View.GONE);
        }

        back.setOnClickListener(new PayToInquiryClickListener(this));

        //Pay BUTTON
        payButton.setOnClickListener(new PayClickListener(this));
    }

    /**
     * Every argument comes from fields set in onCreate, and the asynchronous reply is handled by
     * PaymentResponseCallback.
     */
    public final void sendPayment() {
        ApiClient.getInstance()
                .buildService()
                .payPendingProforma(packageName, packageId, packageDate, packageNumber, totalOrginValue, phoneNumber, governorate, serviceCommission, token, userCode)
                .enqueue(new PaymentResponseCallback(this));
    }

    /**
     * Lists bonded Bluetooth devices whose trimmed names contain one of the listed substrings, in
     * a dialog where picking an item goes to PrinterSelectionClickListener.
     */
    public void showPairedDevices() {
        dialogHelper.showProgress(false);
        int count = 0;
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
                    .getBondedDevices();
            for (BluetoothDevice mDeviceBonded : pairedDevices) {
                mmBluetoothDevice = mDeviceBonded;
                // The MAC slot is written for every bonded device, even unnamed or rejected ones,
                // but count only moves on a match, so a rejected device's address is overwritten
                // by the next device.
                strBluetoothDeviceMacAddr[count] = mmBluetoothDevice.getAddress();
                if (mmBluetoothDevice.getName() == null) continue;
                if (mmBluetoothDevice.getName().trim().contains("POS")
                        || mmBluetoothDevice.getName().trim().contains("Razy")
                        || mmBluetoothDevice.getName().trim().contains("T12")
                        || mmBluetoothDevice.getName().trim().contains("RM")
                        || mmBluetoothDevice.getName().trim().contains("TIII")
                        || mmBluetoothDevice.getName().trim().contains("AB")) {
                    // Name and device share the index count, so list position i in the dialog
                    // lines up with mmDevice[i]. For example, bonded "POS-58", "Headset" and
                    // "RM-80" give count 2, with "POS-58" at 0 and "RM-80" at 1.
                    strBluetoothDevices[count] = mmBluetoothDevice.getName();
                    mmDevice[count] = mmBluetoothDevice;
                    count++;
                }
                if (count == 10)
                    break;
            }

        } catch (Exception mException) {
            // After an exception the code does not return, so it goes on to the count check; with
            // no match yet it also shows the not-found message.
            dialogHelper.progressDialogBox.dismiss();
            dialogHelper.showErrorDialog(this);
        }

        if (count == 0) {
            String message = getResources().getString(R.string.unableToFindPairedDevices);
            showMessageDialog(message);
            dialogHelper.progressDialogBox.dismiss();
            return;
        }

        // Copies only the filled slots, because the 10-slot array would otherwise give setItems
        // null entries.
        arStrings = new String[count];
        for (int i = 0; i < count; i++) {
            arStrings[i] = strBluetoothDevices[i];
        }
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(getResources().getString(R.string.pairedDevices));
        // On cancel the dialog hands off to DismissOnCancelListener, holding this activity.
        ad.setOnCancelListener(new DismissOnCancelListener(this));
        ad.setItems(arStrings, new PrinterSelectionClickListener(this));
        AlertDialog alert = ad.create();
        dialog = alert;
        dialog.show();
    }

    /**
     * setCancelable(false) blocks back-press and outside taps, so this dialog closes only through
     * its positive button.
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder ad = AppUtils.createAlertBuilder(this, message);
        ad.setPositiveButton(getResources().getString(R.string.done), new CancelDialogClickListener(this));
        AlertDialog alert = ad.create();
        dialog = alert;
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Decodes a drawable resource, turns it into bytes with BitmapUtils and passes the bytes with
     * the bitmap's width and height to PrinterManager. A null decode or any exception is only
     * logged, so the receipt still prints without the image.
     */
    public void printImage(int drawableId) {
        Bitmap bmpPic;
        try {
            bmpPic = BitmapFactory.decodeResource(getResources(),
                    drawableId);
            if ((null != bmpPic)) {
                byte[] bs = BitmapUtils.toBytes(bmpPic);
                int nHeight = bmpPic.getHeight();
                int nWidth = bmpPic.getWidth();

                printerManager.printImage(bs, nWidth, nHeight);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Draws the receipt onto a canvas only when a Bluetooth printer has been set; with mPrinter
     * null it draws nothing but still returns "success".
     */
    public String buildPrintJob() {

        String invoiceDate = stringUtils.getCurrentDate();
        String invoiceTime = stringUtils.getCurrentTimestamp();
        if (mPrinter != null) {
            receiptRenderer = new ReceiptRenderer();
            // The canvas is 576 pixels wide, so canvasCenterX is 288.
            receiptRenderer.initCanvas(576);
            int canvasCenterX = receiptRenderer.width / 2;

            //Draw Logo
            Drawable logoDrawable = getResources().getDrawable(R.drawable.logo_blutooth);
            int drawX = AppUtils.getImageX(logoDrawable, 2, canvasCenterX, 2);
            int drawY = AppUtils.getImageY(logoDrawable, 2, 15);
            // The logo is drawn at y 0 while drawY starts from getImageY, so the result of
            // getImageY affects only where the text rows begin.
            receiptRenderer.drawImage(drawX, 0, this, R.drawable.logo_blutooth);
            // Each row below moves drawY down by a fixed step. Starting from a getImageY result of
            // Y, the company name is at Y+105, the phone row at Y+175 and the first dashed line at
            // Y+295. Values sit at x 5 and labels to the right at about x 270 to 325.
            drawY = drawY + 105;

            //Title1
            String performaTitle = "برفورما";
            receiptRenderer.setTitleFont();
            receiptRenderer.drawText(110, drawY, companyName);

            //Title2
            drawY = drawY + 30;
            receiptRenderer.drawText(110, drawY, performaTitle);

            //Phone number label
            drawY = drawY + 40;
            receiptRenderer.setBodyFont();
            receiptRenderer.drawText(5, drawY, phoneNumber);
            receiptRenderer.drawText(285, drawY, phoneTitle);

            //Invoice Amount label
            drawY = drawY + 35;
            receiptRenderer.drawText(5, drawY, billAmount);
            receiptRenderer.drawText(280, drawY, invoiceAmountTitle);

            //Total Amount label
            drawY = drawY + 35;
            receiptRenderer.drawText(5, drawY, totalOrginValue + "");
            receiptRenderer.drawText(270, drawY, totalAmountTitle);

            //Line
            drawY = drawY + 50;
            String line = "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -";
            receiptRenderer.drawText(0, drawY, line);

            //Date and time labels
            drawY = drawY + 35;
            // The body font is set again here, though it is already active from the phone row.
            receiptRenderer.setBodyFont();
            receiptRenderer.drawText(5, drawY, invoiceTime);
            receiptRenderer.drawText(325, drawY, invoiceTimeTitle);
            drawY = drawY + 35;
            receiptRenderer.drawText(5, drawY, invoiceDate);
            receiptRenderer.drawText(320, drawY, invoiceDateTitle);

            //Center label
            drawY = drawY + 35;
            receiptRenderer.drawText(5, drawY, userName);
            String center = "اسم المركز : ";
            receiptRenderer.drawText(250, drawY, center);
            //Line
            drawY = drawY + 35;
            receiptRenderer.drawText(0, drawY, line);

            //Customer Service vertical label
            drawY = drawY + 35;
            String customerTitle = "خدمة العملاء";
            receiptRenderer.drawText(135, drawY, customerTitle);

            //Customer Service Mobile number label
            drawY = drawY + 35;
            // The support phone comes from CompanyPrefs at draw time, not from a field cached in
            // onCreate.
            receiptRenderer.drawText(100, drawY, companyPrefs.getPhone());

            //Customer Service website label
            drawY = drawY + 35;
            receiptRenderer.drawText(45, drawY, "www.paycenter.example");

            //Blank trailing lines
            drawY = drawY + 35;
            receiptRenderer.drawText(100, drawY, "");

            drawY = drawY + 35;
            receiptRenderer.drawText(100, drawY, "");

            receiptRenderer.drawText(100, drawY + 35, "");

            // The finished bitmap goes to the Bluetooth printer in a single printBitmap call.
            Bitmap receiptImg = receiptRenderer.getBitmap();
            mPrinter.printBitmap(receiptImg);
        }
        return "success";
    }


    /**
     * Prints through the shared PrinterManager according to its status. Status 0 and 2 show an
     * error and return before Result opens. Status 1 prints the full receipt. Any other status
     * prints nothing but still opens Result.
     */
    public final String printReceiptAndFinish() {
        try {
            int status = printerManager.getStatus();
            switch (status) {
                case 0:
                    dialogHelper.showErrorDialog(this);
                    return "No paper";
                case 2:
                    dialogHelper.showErrorDialog(this);
                    return "Printing error";

                case 1:
                    // The printer is initialised only on the ready path, before the logo and any
                    // text.
                    printerManager.initPrinter();
                    String invoiceDate = stringUtils.getCurrentDate();
                    String invoiceTime = stringUtils.getCurrentTimestamp();
                    printImage(R.drawable.mazaya_mobiwire);

                    //Title
                    printerManager.printText("         " + "برفورما", 1, true);

                    //Phone number label
                    printerManager.printLine("رقم التليفون : " + phoneNumber);

                    //Invoice Amount label
                    printerManager.printText(" قيمة الفاتورة : " + billAmount, 1, true);

                    //Total Amount label
                    printerManager.printText(" اجمالي التكلفة : " + totalOrginValue, 1, true);

                    String line = "-------------------------------";
                    printerManager.printText(line, 1, true);

                    //Date and time labels
                    printerManager.printText("الوقت                       " + invoiceTime, 1, true);
                    printerManager.printText("التاريخ                 " + invoiceDate, 1, true);

                    //Center label
                    printerManager.printText("اسم المركز : " + userName, 1, true);
                    //Line
                    printerManager.printText(line, 1, true);

                    //Customer Service vertical label
                    printerManager.printText("             " + "خدمة العملاء", 1, true);

                    //Customer Service Mobile number label, sent in reversed byte order
                    byte[] phoneBytes = companyPrefs.getPhone().getBytes();
                    // Reverses the phone's bytes, so "12345" goes out as "54321"; the website line
                    // below is reversed the same way.
                    byte[] reversedPhone = new byte[phoneBytes.length];
                    for (int i = 0; i < phoneBytes.length; i++) {
                        reversedPhone[i] = phoneBytes[phoneBytes.length - i - 1];
                    }
                    printerManager.printLine(new String(reversedPhone), true);

                    //Customer Service website label, sent in reversed byte order
                    byte[] siteBytes = "www.paycenter.example".getBytes();
                    byte[] reversedSite = new byte[siteBytes.length];
                    for (int i = 0; i < siteBytes.length; i++) {
                        reversedSite[i] = siteBytes[siteBytes.length - i - 1];
                    }
                    printerManager.printLine(new String(reversedSite), true);

                    // The three empty lines add trailing space after the last printed line.
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    break;
            }

        } catch (Exception e) {
            // An exception while printing is only logged, and the method still opens Result.
            AppUtils.logError(dialogHelper, this, e, "**err");
        }
        // Result receives the extras keyR "21" and typeR, which holds the proforma title.
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("keyR", "21");
        intent.putExtra("typeR", "برفورما");
        // CLEAR_TASK together with NEW_TASK clears the back stack so the user cannot
        // return to the paid invoice.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";
    }

    // Clears every EditText inside the given view hierarchy
    public void clearEditTexts(ViewGroup group) {
        // Walks the view tree depth-first: nested ViewGroups are searched in turn, and every
        // EditText found is set to empty text.
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);
            } else if (child instanceof EditText) {
                ((EditText) child).setText("");
            }
        }
    }

    // Accessors used by the screen's listeners, callbacks and handler
    public static Button getPayButton(PerformaPay pay) {
        return pay.payButton;
    }

    public static DialogHelper getDialogHelper(PerformaPay pay) {
        return pay.dialogHelper;
    }

    public static void startPayment(PerformaPay pay) {
        pay.sendPayment();
    }

    public static String getPrinterType(PerformaPay pay) {
        return pay.printerType;
    }

    public static String printReceipt(PerformaPay pay) {
        return pay.printReceiptAndFinish();
    }

    public static UserPrefs getUserPrefs(PerformaPay pay) {
        return pay.userPrefs;
    }

    /**
     * Returns null until setPrinter runs, and buildPrintJob checks for that null.
     */
    public static BluetoothPrinter getPrinter(PerformaPay pay) {
        return pay.mPrinter;
    }

    /**
     * The array always has 10 slots; only the first count entries from the last showPairedDevices
     * call are filled, and later slots may hold older names.
     */
    public static String[] getDeviceNames(PerformaPay pay) {
        return pay.strBluetoothDevices;
    }

    public static BluetoothDevice[] getDevices(PerformaPay pay) {
        return pay.mmDevice;
    }

    public static DialogHelper setDialogHelper(PerformaPay pay, DialogHelper dialogHelper) {
        pay.dialogHelper = dialogHelper;
        return dialogHelper;
    }

    /**
     * Stores the chosen printer that buildPrintJob prints to, and returns it like the other
     * setters.
     */
    public static BluetoothPrinter setPrinter(PerformaPay pay, BluetoothPrinter printer) {
        pay.mPrinter = printer;
        return printer;
    }
}
