/*
 * Shows the amounts of a Gigat bill passed in the launching Intent, sends the payment and prints a
 * receipt. onCreate reads the BillInquiryResponse extra and the phone number, fills the summary
 * views, and attaches PayClickListener and PayNavigationListener. sendGigatPayment posts the bill
 * fields with PayResponseCallback. A receipt can go out two ways. printReceipt writes text to the
 * built-in printer through the shared PrinterManager and then opens Result. findPairedDevices
 * offers bonded Bluetooth devices whose names contain set substrings, and printBluetoothReceipt
 * renders a bitmap for the BluetoothPrinter held in printerConnection.
 */
package com.drarevel.mazaya.Activities.PaymentServices.GigatCharge;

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

import app.payment.gigat.listeners.PayClickListener;
import app.payment.gigat.listeners.PayNavigationListener;
import app.payment.gigat.listeners.PayResponseCallback;
import app.payment.gigat.listeners.PrinterCancelListener;
import app.payment.gigat.listeners.PrinterDeviceListener;
import app.payment.gigat.listeners.PrinterDialogCancelListener;
import app.payment.gigat.listeners.PrinterMessageHandler;
import app.model.bill.BillInquiryResponse;
import app.utils.BitmapUtils;
import printer.ReceiptRenderer;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.helpers.StringUtils;
import app.network.ApiClient;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Set;

public class AddGigatPay extends BaseActivity {
    public String phoneNumber;
    public TextView phoneView;
    public TextView amountView;
    public TextView commissionView;
    public TextView serviceCostView;
    public TextView totalView;
    public String invoiceAmount;
    public String serviceFee;
    public String totalAmount;
    public String commission;
    /**
     * Starts empty rather than null, so the equals("null") checks in both receipt methods work
     * before setChargeNumber runs. Only the literal text "null" hides the operation-number row; an
     * empty value prints the row with no number.
     */
    public String chargeNumber = "";
    public Button payButton;
    public UserPrefs prefs;
    public String userName;
    public String userId;
    public String merchantName;
    public String posId;
    public String dateLabel;
    public String timeLabel;
    public String phoneLabel;
    public String amountLabel;
    public String totalLabel;
    public TextView titleView;
    public StringUtils dataHelper;
    public DialogHelper loadingHelper;
    public LinearLayout backLayout;
    public String[] pairedNames;
    /**
     * deviceNames, addresses and devices share a fixed size of 10. findPairedDevices stops after
     * 10 accepted devices, so every index stays in range.
     */
    public String[] deviceNames = new String[10];
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice selectedDevice;
    public AlertDialog dialog;
    public ReceiptRenderer receiptCanvas;
    public String[] addresses = new String[10];
    public BluetoothDevice[] devices = new BluetoothDevice[10];
    public CompanyPrefs serviceInfo;
    /**
     * The single shared PrinterManager instance is taken at construction and drives the built-in
     * printer in printImage and printReceipt.
     */
    public PrinterManager printerManager = PrinterManager.getInstance();
    /**
     * Stays null until setPrinterConnection is called. While it is null, printBluetoothReceipt
     * draws and prints nothing.
     */
    public BluetoothPrinter printerConnection = null;
    public String serviceTitle = "";

    /*
     * The accessors below hand the activity's fields to the listener and callback classes in
     * app.payment.gigat.listeners, which receive this activity instance.
     */
    public Button getPayButton() {
        return payButton;
    }

    public UserPrefs getPrefs() {
        return prefs;
    }

    /** The printer setting, "wireless" (built-in) or "bluetooth". */
    public String getPosId() {
        return posId;
    }

    public void setChargeNumber(String number) {
        chargeNumber = number;
    }

    public DialogHelper getLoadingHelper() {
        return loadingHelper;
    }

    public void setLoadingHelper(DialogHelper helper) {
        loadingHelper = helper;
    }

    /** Names of the paired printers offered, index-aligned with getDevices. */
    public String[] getDeviceNames() {
        return deviceNames;
    }

    public BluetoothDevice[] getDevices() {
        return devices;
    }

    public BluetoothPrinter getPrinterConnection() {
        return printerConnection;
    }

    public void setPrinterConnection(BluetoothPrinter printer) {
        printerConnection = printer;
    }
    public final void sendGigatPayment() {
        // The amount, total and commission strings go through exactly as the response gave them.
        // Here userId comes before the stored token, and the reply is handled by
        // PayResponseCallback with this activity.
        ApiClient.getInstance().buildService().payInvoiceWithNote(userId, userName,"35",phoneNumber,"",invoiceAmount,totalAmount,commission,"","","").enqueue(new PayResponseCallback(this));
    }
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrinterMessageHandler(this);

    public AddGigatPay() {
        new DecimalFormat("#0.000");
    }

    /**
     * Walks the view tree depth-first and empties every EditText it finds. Example: a layout
     * holding a LinearLayout that holds two EditTexts gets both cleared through one recursive
     * call. Child groups with no children are skipped.
     */
    public void clearEditTexts(ViewGroup v) {
        for (int i = 0, count = v.getChildCount(); i < count; ++i) {
            View view = v.getChildAt(i);
            if (view instanceof EditText) {
                ((EditText)view).setText("");
            } else if(view instanceof ViewGroup && (((ViewGroup)view).getChildCount() > 0)) clearEditTexts((ViewGroup)view);
        }
    }
    public void findPairedDevices() {
        // loadingHelper must be set before this call, because it is used here and again in both
        // failure paths below.
        loadingHelper.showProgress(false);
        int index = 0;

        try {
            // getDefaultAdapter returns null on a device without Bluetooth. The resulting
            // exception lands in the catch block, which shows the error dialog.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            Iterator iterator = pairedDevices.iterator();
            while(iterator.hasNext()) {
                // selectedDevice is overwritten on each pass, so after the loop it holds the last
                // device examined, not the one the user picks.
                selectedDevice = (BluetoothDevice) iterator.next();
                // The address is stored before the name checks. A rejected or unnamed device is
                // overwritten by the next one, so addresses[i] matches devices[i] for each
                // accepted device.
                addresses[index] = selectedDevice.getAddress();
                if (selectedDevice.getName() == null) continue;
                // A device is accepted if its trimmed name contains any of the listed substrings,
                // and the match is case-sensitive. Example: "MyPOS-58" matches through "POS", but
                // "rm-printer" does not match "RM".
                if(selectedDevice.getName().trim().contains("POS")||selectedDevice.getName().trim().contains("Razy")
                        ||selectedDevice.getName().trim().contains("T12")||selectedDevice.getName().trim().contains("RM")
                        ||selectedDevice.getName().trim().contains("TIII")||selectedDevice.getName().trim().contains("AB")){
                    deviceNames[index] = selectedDevice.getName();
                    devices[index] = selectedDevice;
                    index++;
                }
                if(index==10) {
                    break;
                }
            }
        } catch (Exception e) {
            // After an exception the method does not return, so it still reaches the index==0
            // check below.
            loadingHelper.progressDialogBox.dismiss();
            loadingHelper.showErrorDialog(this);
        }

        if(index==0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            loadingHelper.progressDialogBox.dismiss();
            return;
        }
        // Copies the accepted names into an array of exact size for setItems. Example: with 3
        // matches, positions 0–2 of the list equal indices 0–2 of devices and deviceNames.
        pairedNames = new String[index];
        for(int i = 0; i < pairedNames.length; i++) {
            pairedNames[i] = deviceNames[i];
        }
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getResources().getString(R.string.pairedDevices));
        // The dialog is kept in the dialog field, which showMessage also writes. A tap is handled
        // by PrinterDeviceListener, and cancelling is handled by PrinterCancelListener.
        b.setOnCancelListener(new PrinterCancelListener(this));
        b.setItems(pairedNames, new PrinterDeviceListener(this));
        dialog = b.create();
        dialog.show();
    }

    /**
     * The dialog is not cancelable, so it closes only through its button and
     * PrinterDialogCancelListener.
     */
    public void showMessage(String message){
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this,message);
        builder.setPositiveButton(getResources().getString(R.string.done), new PrinterDialogCancelListener(this));
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Decodes a drawable resource, converts it with BitmapUtils.toBytes, and passes the bitmap's
     * width and then its height to printerManager. A failed decode or an exception is only logged.
     */
    public void printImage(final int drawble)
    {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawble);
            if (bitmap != null) {
                byte[] command = BitmapUtils.toBytes(bitmap);
                int iWidth = bitmap.getHeight();
                int iHeight = bitmap.getWidth();
                printerManager.printImage(command,iHeight,iWidth);

            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }
    /**
     * Date and time are read before the null check. The method returns "success" whether or not a
     * printer connection existed.
     */
    public String printBluetoothReceipt(){
        String currentDate = dataHelper.getCurrentDate();
        String currentTime = dataHelper.getCurrentTimestamp();

        if(printerConnection!=null) {
            receiptCanvas = new ReceiptRenderer();
            // The canvas is 576 pixels wide. x starts at half of receiptCanvas.size and is moved
            // by AppUtils.getImageX. The logo is drawn at top 0, while y comes from getImageY plus
            // 105 for the first text row.
            receiptCanvas.initCanvas(576);
            receiptCanvas.setCenterAlign();

            int x = receiptCanvas.size / 2;
            float y = 15;
            int startLeft = 2;
            int startTop = 2;
            Drawable companyLogo = getResources().getDrawable(R.drawable.logo_blutooth);
            x = AppUtils.getImageX(companyLogo, startLeft, x, startTop);
            y = AppUtils.getImageY(companyLogo, startTop, (int) y);
            receiptCanvas.drawImage(x, 0, this, R.drawable.logo_blutooth);

            y += 105;
            receiptCanvas.setTitleFont();
            receiptCanvas.drawText(110, y, serviceTitle);

            y += 30;
            receiptCanvas.drawText(110, y, "شحن جيجات");

            receiptCanvas.setBodyFont();
            y += 40;
            receiptCanvas.drawText(5, y, phoneNumber);
            receiptCanvas.drawText(285, y, phoneLabel);

            y += 35;
            receiptCanvas.drawText(5, y, invoiceAmount);
            receiptCanvas.drawText(280, y, amountLabel);
            y += 35;
            receiptCanvas.drawText(5, y, new StringBuilder().append(totalAmount).append("").toString());
            receiptCanvas.drawText(270, y, totalLabel);
            y += 35;
            // y grows by 35 only when this row is drawn, so every later row moves up by 35 when
            // the number is hidden.
            if(!chargeNumber.equals("null")){
                receiptCanvas.drawText(5, y, chargeNumber);
                receiptCanvas.drawText(275, y, "رقم العملية");
                y += 35;
            }
            receiptCanvas.drawText(0, y, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            receiptCanvas.setBodyFont();
            y += 35;
            receiptCanvas.drawText(5, y, currentTime);
            receiptCanvas.drawText(325, y, timeLabel);

            y += 35;
            receiptCanvas.drawText(5, y, currentDate);
            receiptCanvas.drawText(320, y, dateLabel);

            y += 35;
            receiptCanvas.drawText(5, y, merchantName);
            receiptCanvas.drawText(250, y, "اسم المركز : ");

            y += 35;
            receiptCanvas.drawText(0, y, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            y += 35;
            receiptCanvas.drawText(135, y, "خدمة العملاء");

            y += 35;
            receiptCanvas.drawText(100, y, serviceInfo.getPhone());

            y += 35;
            receiptCanvas.drawText(45, y, "www.payment-center.example");

            y += 35;
            // The three empty rows add 105 pixels of blank space at the bottom of the bitmap
            // before it is printed.
            receiptCanvas.drawText(100, y, "");
            y += 35;
            receiptCanvas.drawText(100, y, "");
            y += 35;
            receiptCanvas.drawText(100, y, "");
            printerConnection.printBitmap(receiptCanvas.getBitmap());
        }
        return "success";
    }


    /**
     * Statuses 0 and 2 show the error dialog and return before navigation. Any other value other
     * than 1 prints nothing and still opens Result. Status 1, or an exception that is caught and
     * logged, also ends by opening Result.
     */
    public final String printReceipt(){
        try {
            // Printer status: 0 = no paper, 1 = ready, 2 = error
            int status = printerManager.getStatus();
            if (status != 1) {
                if (status == 0) {
                    loadingHelper.showErrorDialog(this);
                    return "No paper";
                } else if (status == 2) {
                    loadingHelper.showErrorDialog(this);
                    return "Printing error";
                }
            } else if (status == 1) {
                printerManager.initPrinter();
                int alignCenter = 1;

                String type = "شحن جيجات";

                String currentDate = dataHelper.getCurrentDate();
                String currentTime = dataHelper.getCurrentTimestamp();

                printImage(R.drawable.mazaya_mobiwire);
                printerManager.printText("         " + type, alignCenter, true);
                printerManager.printLine("رقم التليفون : " + phoneNumber);
                printerManager.printText(" " + "قيمة الفاتورة : " + invoiceAmount, alignCenter, true);
                printerManager.printText(" " + "اجمالي التكلفة : " + totalAmount, alignCenter, true);
                if(!chargeNumber.equals("null")){
                    printerManager.printText(" " + "رقم العملية : " + chargeNumber, alignCenter, true);
                }
                printerManager.printText("-------------------------------", alignCenter, true);
                printerManager.printText("\u0627\u0644\u0648\u0642\u062a                       " + currentTime, alignCenter, true);
                printerManager.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + currentDate, alignCenter, true);
                printerManager.printText("اسم المركز : " + merchantName, alignCenter, true);
                printerManager.printText("-------------------------------", alignCenter, true);
                printerManager.printText("             خدمة العملاء", alignCenter, true);
                // The phone and site text pass through reverseString before printing. Example:
                // "0123" prints as "3210".
                printerManager.printText("           "+reverseString(serviceInfo.getPhone()), alignCenter, true);
                printerManager.printText("       "+reverseString("www.payment-center.example"), alignCenter, true);
                printerManager.printText("", alignCenter, true);
                printerManager.printText("", alignCenter, true);
                printerManager.printText("", alignCenter, true);
            }
        }
        catch (Exception e){
            AppUtils.logError(loadingHelper,this,e,"**err");
        }

        // CLEAR_TASK together with NEW_TASK starts Result as the only activity of a fresh task,
        // which removes this screen from the back stack. keyR "21" and typeR are passed as extras.
        Intent i= new Intent(AddGigatPay.this,Result.class);
        i.putExtra("keyR","21");
        i.putExtra("typeR","شحن جيجات");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        return "success";
    }

    // Reverses the string byte by byte.
    public String reverseString(String source) {
        byte[] arr = source.getBytes();
        byte[] dest = new byte[arr.length];

        for (int i = 0; i < arr.length; i++) {
            dest[i] = arr[arr.length - i - 1];
        }
        return new String(dest);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gigat_pay);
        phoneView = (TextView) findViewById(R.id.phone_addGigat);
        amountView = (TextView) findViewById(R.id.amount_addGigat);
        commissionView = (TextView) findViewById(R.id.commision_addGigat);
        serviceCostView = (TextView) findViewById(R.id.serviceCost_addGigat);
        totalView = (TextView) findViewById(R.id.total_addGigat);
        payButton = (Button) findViewById(R.id.pay_addGigat);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        dataHelper = new StringUtils();
        serviceInfo = new CompanyPrefs(this);

        AppUtils.setTextResource(this, R.string.add_gigat, titleView);
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        phoneLabel = "رقم التليفون";
        amountLabel = "قيمة الفاتورة";
        totalLabel = "اجمالي التكلفة";
        serviceTitle = "شركة المثال";

        prefs = new UserPrefs(AddGigatPay.this);
        userName = prefs.getToken();
        userId = prefs.getUserId();
        merchantName = prefs.getUserName();
        posId = prefs.getPrinterType();

        // If the "BillDetails" extra is absent, the amount fields and phoneNumber stay null and
        // the views keep their layout text. The "Phone" extra is read only when the bill is
        // present.
        BillInquiryResponse response = getIntent().getParcelableExtra("BillDetails");

        if(response != null) {
            phoneNumber = getIntent().getStringExtra("Phone");
            invoiceAmount = response.getAmount();
            serviceFee = response.getServiceFee();
            totalAmount = response.getTotal();
            commission = response.getCommission();

            totalView.setText(totalAmount);
            commissionView.setText(commission);
            amountView.setText(invoiceAmount);
            phoneView.setText(phoneNumber);
            serviceCostView.setText(serviceFee);
        }

        backLayout.setOnClickListener(new PayNavigationListener(this));

        payButton.setOnClickListener(new PayClickListener(this));
    }


}
