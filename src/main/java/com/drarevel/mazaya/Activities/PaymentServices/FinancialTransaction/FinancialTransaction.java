/*
 * Lets the user pay or charge one of several financial services, picked by the "serviceID" intent
 * extra: they enter a number and an amount, the app asks the server for the cost, confirms it in a
 * dialog, then submits the payment. Listener and callback classes drive the flow and read and
 * write this activity's state through the static accessors at the end. For example, they call
 * setAmount and setPhoneNumber before sendInquiry, and setServiceFee, setCommission and
 * setTotalCost before buildPaymentDialog and sendPayment. Two receipt paths exist: a bitmap sent
 * to a chosen paired Bluetooth printer (listPairedPrinters, then printGraphicReceipt) and text
 * lines sent to PrinterManager (printTextReceipt). loadingDialog is only ever assigned through
 * setLoadingDialog, so that must happen before listPairedPrinters or buildPaymentDialog runs.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import common.util.AppUtils;

import app.utils.BitmapUtils;

import app.network.ApiClient;

import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;

import app.payment.listeners.FinancialTransactionCancelListener;
import app.payment.listeners.FinancialTransactionCategoryDialogListener;
import app.payment.listeners.FinancialTransactionCategoryListener;
import app.payment.listeners.FinancialTransactionDialogCancelListener;
import app.payment.listeners.FinancialTransactionDismissListener;
import app.payment.listeners.FinancialTransactionOperatorDialogListener;
import app.payment.listeners.FinancialTransactionPaymentCallback;
import app.payment.listeners.FinancialTransactionPrinterHandler;
import app.payment.listeners.FinancialTransactionSubmitListener;
import app.payment.listeners.FinancialTransactionSubmitListener2;
import app.payment.listeners.FinancialTransactionTokenCallback;

import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.DecimalFormat;
import java.util.Iterator;

public class FinancialTransaction extends BaseActivity {

    public TextView mobileText,amountText,titleText,numberText;

    /**
     * Comes from the "serviceID" intent extra and keys both the title switch in onCreate and the
     * cost and payment requests.
     */
    public  String serviceId;
    public  String serviceName;
    /**
     * operationNumber starts as "" and is changed only through setOperationNumber; both receipt
     * methods print the operation-number row unless it is exactly the text "null".
     */
    public String amount,phoneNumber,sessionToken,operationNumber="";
    public LinearLayout backLayout;
    public Dialog paymentDialog;
    /**
     * Supplies the current date and timestamp, read when a receipt is built.
     */
    public StringUtils dateTimeProvider;
    /**
     * Its getPhone value is printed in the customer-service block of both receipts.
     */
    public CompanyPrefs customerService;
    public String codeLabel="",dateLabel,timeLabel,serviceLabel, companyName;
    public Button payButton,yesButton;
    public UserPrefs serviceInfo;
    public String accountKey;
    public DialogHelper loadingDialog;
    /**
     * These stay null until the callback calls the setters after the inquiry, so
     * buildPaymentDialog and sendPayment, which call toString on them, must run only afterwards.
     */
    public Double totalCost, serviceFee, commission;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_financial_transaction);
        mobileText = findViewById(R.id.mobile_fin);
        amountText = findViewById(R.id.amount_fin);
        payButton = findViewById(R.id.pay_fin);
        backLayout=  findViewById(R.id.back);
        titleText=findViewById(R.id.titleToolbar);
        numberText=findViewById(R.id.txtNum);
        serviceId = getIntent().getStringExtra("serviceID");

        dateTimeProvider=new StringUtils();
        customerService=new CompanyPrefs(this);

        dateLabel="التاريخ";
        timeLabel="الوقت";
        codeLabel="الكود";
        companyName="شركة المثال";

        serviceId = getIntent().getStringExtra("serviceID");
        // Sets the toolbar title for the service; for 341, 362 and 363 it also changes the caption
        // of the number field. An id not listed leaves serviceName null, and a missing extra makes
        // this String switch throw NullPointerException.
        switch (serviceId){
            case "73":
                serviceName=getResources().getString(R.string.orange_mone);
                break;
            case "74":
                serviceName=getResources().getString(R.string.vodafone_cash);
                break;
            case "75":
                serviceName=getResources().getString(R.string.etisalt_cash);
                break;
            case "340":
                serviceName=getResources().getString(R.string.chargeMomkn);
                break;

                case "341":
                serviceName=getResources().getString(R.string.chargeMassary);
                    AppUtils.setTextResource(this,R.string.num_account,numberText);

                    break;
            case "362":
                serviceName=getResources().getString(R.string.chargeKhatmaty);
                    AppUtils.setTextResource(this,R.string.num_elect,numberText);

                    break;
            case "363":
                serviceName=getResources().getString(R.string.chargeCashMasr);
                    AppUtils.setTextResource(this,R.string.num_elect,numberText);

                    break;
        }


        // The returned prefs hold the signed-in user's token, id and printer type, cached here for
        // the requests and the receipt.
        serviceInfo = AppUtils.setupToolbar(titleText, serviceName, this);
        sessionToken = serviceInfo.getToken();
        accountKey = serviceInfo.getUserId();
        serviceLabel = serviceInfo.getPrinterType();
        backLayout.setOnClickListener(new FinancialTransactionCategoryListener(this));
        // Pressing pay is handed to FinancialTransactionSubmitListener, which reads the inputs
        // through the accessors below.
        payButton.setOnClickListener(new FinancialTransactionSubmitListener(this));

    }

    /**
     * Created as a field initializer, so it exists before onCreate runs; it receives printer
     * messages for this activity.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new FinancialTransactionPrinterHandler(this);

    /**
     * The "#0.000" pattern keeps at least one integer digit and exactly three decimals, e.g. 5.5
     * formats as "5.500".
     */
    protected DecimalFormat DECIMAL_FRI = new DecimalFormat("#0.000");


    /**
     * Shown after a payment and also on the failure paths of listPairedPrinters and
     * printTextReceipt. The title joins the section name with the current toolbar text, and the
     * exit button goes to FinancialTransactionCategoryDialogListener.
     */
    public final void showPaidDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        String title = getResources().getString(R.string.Financial_transactions)+" "+titleText.getText();
        builder.setTitle(title);
        String message=getResources().getString(R.string.paiddone);
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.exit), new FinancialTransactionCategoryDialogListener(this));
        builder.create();
        builder.show();
    }

    /**
     * Asks the server for the cost of amount for this service with the session token and user id;
     * FinancialTransactionTokenCallback handles the reply asynchronously, so amount must be set
     * before the call.
     */
    public final void sendInquiry(){
        ApiClient.getInstance().buildService().getServiceCost(sessionToken,accountKey, serviceId,amount).enqueue(new FinancialTransactionTokenCallback(this));
    }

    public final void sendPayment(){
        // The Doubles are sent as Double.toString text, e.g. 10.5 becomes "10.5";
        // FinancialTransactionPaymentCallback handles the reply.
        ApiClient.getInstance().buildService().addFinancialTransaction(sessionToken,accountKey, phoneNumber,totalCost.toString(),commission.toString(),serviceId,amount).enqueue(new FinancialTransactionPaymentCallback(this));
    }

    /*********************************** Printer ****************/
    public String[] deviceAddresses=new String[10];
    /**
     * The three arrays hold 10 slots, matching maxDevices in listPairedPrinters, and the same
     * index refers to the same device in deviceNames and devices.
     */
    public String[] deviceNames=new String[10];
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice devices[]= new BluetoothDevice[10];
    public BluetoothDevice selectedDevice;
    /**
     * Holds exactly the first j names, so an item's position in the chooser is also its index into
     * devices.
     */
    public String[] deviceLabels;
    public AlertDialog alertDialog;

    /**
     * Stays null until setPrinterSession is called; printGraphicReceipt draws nothing while it is
     * null.
     */
    public BluetoothPrinter printerSession = null;
    public ReceiptRenderer receiptCanvas;
    public PrinterManager printer = PrinterManager.getInstance();


    /****************** Choose Bluetooth Device ****************************/

    public void listPairedPrinters()
    {
        // Gathers bonded Bluetooth devices whose names look like printers into deviceNames and
        // devices, at most 10. It then shows them in a chooser whose item listener gets the picked
        // index, or it reports that none were found.
        loadingDialog.showProgress(false);
        int j=0;
        int maxDevices=10;
        try
        {
            bluetoothAdapter =BluetoothAdapter.getDefaultAdapter();

            // If the device has no Bluetooth adapter, this throws; the empty catch swallows it and
            // j stays 0, so the not-found branch runs.
            Iterator<BluetoothDevice> iterator= bluetoothAdapter.getBondedDevices().iterator();
            while(iterator.hasNext())
            {
                selectedDevice=iterator.next();

                // The address is written at slot j before the name check, so a non-matching
                // device's address is overwritten by the next device.
                deviceAddresses[j]=selectedDevice.getAddress();
                // A device counts as a printer only if its trimmed name contains one of these
                // substrings.
                if (selectedDevice.getName() == null) continue;
                // The match is case-sensitive: "MyPOS" is taken but "pos-58" is not.
                if( selectedDevice.getName().trim().contains("POS")||
                        selectedDevice.getName().trim().contains("Razy")||
                        selectedDevice.getName().trim().contains("T12")||
                        selectedDevice.getName().trim().contains("RM")||
                        selectedDevice.getName().trim().contains("TIII")||
                        selectedDevice.getName().trim().contains("AB") ) {

                    deviceNames[j] = selectedDevice.getName();
                    devices[j] = selectedDevice;
                    j++;
                }
                // Stops at 10 matches so the fixed-size arrays are never indexed past their end.
                if(j==maxDevices) {
                    break;
                }
            }

        }
        catch(Exception e)
        {
        }

        // With no printer found, the error dialog and the paid dialog are both shown and the
        // progress box is closed.
        if(j==0)
        {
            showErrorDialog(getResources().getString(R.string.unableToFindPairedDevices));
            showPaidDialog();
            loadingDialog.progressDialogBox.dismiss();
        }
        else
        {
            deviceLabels=new String[j];
            for(int k=0;k<j;k++)
                deviceLabels[k]=deviceNames[k];

            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            // Cancelling the chooser goes to FinancialTransactionCancelListener; picking an item
            // goes to FinancialTransactionOperatorDialogListener.
            builder.setOnCancelListener(new FinancialTransactionCancelListener(this));
            builder.setItems(deviceLabels, new FinancialTransactionOperatorDialogListener(this));
            alertDialog=builder.create();
            alertDialog.show();
        }
    }


    /**
     * Draws the receipt on a canvas 576 pixels wide and prints it as one bitmap. It returns
     * "success" even when printerSession is null and nothing was printed.
     */
    public String printGraphicReceipt(){
        String date, time;
        date=dateTimeProvider.getCurrentDate();
        time =dateTimeProvider.getCurrentTimestamp();
        if(printerSession != null) {
            receiptCanvas = new ReceiptRenderer();
            receiptCanvas.initCanvas(576);
            receiptCanvas.setBodyFont();
            //Print Logo Image
            receiptCanvas.drawImage(90,-50, this, R.drawable.logo_blutooth);
            receiptCanvas.setTitleFont();
            receiptCanvas.drawText(110,185 ,companyName);
            receiptCanvas.setTitleFont();
            receiptCanvas.drawText(120,235 ,titleText.getText().toString());
            receiptCanvas.setBodyFont();
            // Rows are 35 pixels apart: values start at x=5 and labels sit near x=270, with phone
            // at y=285, amount at 320, fee at 355 and total at 390.
            receiptCanvas.drawText(5,285 ,phoneNumber);
            receiptCanvas.drawText(285,285 ,codeLabel);

            receiptCanvas.drawText(5,320 ,amount + "");
            receiptCanvas.drawText(270, 320,"قيمة المبلغ");
            receiptCanvas.drawText(5,355 ,serviceFee + "");
            receiptCanvas.drawText(270, 355,"تكلفة الخدمة");
            receiptCanvas.drawText(5,390 ,totalCost + "");
            receiptCanvas.drawText(270, 390,"اجمالى التكلفة");
            // y holds the next row's position, so an optional row pushes everything below it down.
            // With an operation number the first separator lands at 460; without one it lands at
            // 425.
            int y =425;
            if(!operationNumber.equals("null")) {
                receiptCanvas.drawText(5, y, operationNumber);
                receiptCanvas.drawText(275, y, "رقم العملية");
                y+=35;
            }
            receiptCanvas.drawText(0,y ,"- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -" );
            y+=35;

            receiptCanvas.setBodyFont();

            receiptCanvas.drawText(5,y ,time);
            receiptCanvas.drawText(325, y,timeLabel);
            y+=35;

            receiptCanvas.drawText(5, y,date);
            receiptCanvas.drawText(320, y,dateLabel);
            y+=35;
            receiptCanvas.drawText(0,y ,"- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -" );
            y+=35;

            receiptCanvas.drawText(135, y,"خدمة العملاء");
            y+=35;

            receiptCanvas.drawText(100, y,customerService.getPhone());
            y+=35;
            receiptCanvas.drawText(45, y,"www.payment-receipts.example");
            y+=35;
            receiptCanvas.drawText(100,y ,"");
            y+=35;
            receiptCanvas.drawText(100, y,"");
            y+=35;
            receiptCanvas.drawText(100,y ,"");

            // Only this call sends anything to the printer; everything above only draws into the
            // bitmap.
            printerSession.printBitmap(receiptCanvas.getBitmap());

        }

        return "success";
    }


    /**
     * Reverses the bytes of the default-charset encoding, e.g. "0123" becomes "3210".
     * printTextReceipt applies it to the phone number and the web-address line.
     */
    public String reverseString(String str) {
        byte[] strAsByteArray= str.getBytes();
        byte[] result =
                new byte[strAsByteArray.length];

        for (int i = 0; i<strAsByteArray.length; i++)
            result[i] =
                    strAsByteArray[strAsByteArray.
                            length-i-1];

        return new String(result);
    }


    /**
     * Branches on the printer status. Status 0 returns "No paper" and status 2 returns "Printing
     * error", both after showing the paid dialog. Status 1 prints the receipt. Any other status
     * prints nothing, and it, status 1 and a caught exception all go on to open Result.
     */
    public String printTextReceipt() {
        String date, time;
        try {

            int status = printer.getStatus();
            switch (status) {
                case 0:
                    showPaidDialog();
                    return "No paper";
                case 1:
                    printer.initPrinter();
                    date=dateTimeProvider.getCurrentDate();
                    time =dateTimeProvider.getCurrentTimestamp();
                    // The logo is printed right after initPrinter, so it comes first on the paper.
                    printLogo(R.drawable.mazaya_mobiwire);
                    // The leading spaces pad each line for alignment on the printer's fixed-width
                    // text.
                    printer.printText("             "+titleText.getText().toString(), 1, true);
                    printer.printText("رقم التليفون            "+phoneNumber, 1, true);
                    printer.printText("قيمة المبلغ : " + amount, 1, true);
                    printer.printText("تكلفة الخدمة : " + serviceFee, 1, true);
                    printer.printText("اجمالي التكلفة :" + totalCost, 1, true);
                    if(!operationNumber.equals("null"))
                        printer.printText(" رقم العملية : " + operationNumber, 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("الوقت                        " + time, 1, true);
                    printer.printText("التاريخ                  " + date, 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("             خدمة العملاء", 1, true);
                    printer.printText("           " + reverseString(customerService.getPhone()), 1, true);
                    printer.printText("       " + reverseString("www.payment-receipts.example"), 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    break;
                case 2:
                    showPaidDialog();
                    return "Printing error";
            }
        } catch (Exception x) {
            Log.e("**err", x.toString());
            showPaidDialog();
        }

        // Opens Result with "keyR" set to "12" and clears the task, so pressing back cannot return
        // to this screen.
        Intent intent=new Intent(FinancialTransaction.this, Result.class);
        intent.putExtra("keyR", 12+"");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return "success";
    }

    /**
     * The dialog is not cancelable, so only the done button, through
     * FinancialTransactionDialogCancelListener, closes it.
     */
    public void showErrorDialog(String errCode) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, errCode);
        builder.setPositiveButton(getResources().getString(R.string.done), new FinancialTransactionDialogCancelListener(this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * Walks the view tree depth first and empties every EditText found, at any depth.
     */
    public void clearEditTexts(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                clearEditTexts((ViewGroup) view);
            }
            if (view instanceof EditText) {
                ((EditText) view).setText("");
            }
        }
    }

    /**
     * Decodes the drawable, turns it into printer bytes with BitmapUtils.toBytes and prints it at
     * its pixel size. A missing resource or an exception is only logged, so the receipt goes on
     * without a logo.
     */
    public void printLogo(int drawable){
        try {

            Bitmap bMap = BitmapFactory.decodeResource(getResources(),
                    drawable);

            if (bMap != null) {
                byte[] command = BitmapUtils.toBytes(bMap);
                int height = bMap.getHeight();
                int width = bMap.getWidth();
                printer.printImage(command,
                        width, height);

            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }

    }


    /**
     * Builds the confirmation dialog that shows commission, fee, total and amount. It requires
     * those values and loadingDialog to be set. Yes goes to FinancialTransactionSubmitListener2
     * and No to FinancialTransactionDismissListener.
     */
    public final void buildPaymentDialog(){
        paymentDialog=new Dialog(this);
        paymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape and corners show.
        paymentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        paymentDialog.setContentView(R.layout.dialog_financial_transaction);

        yesButton=paymentDialog.findViewById(R.id.yes_fin);
        Button noButton=paymentDialog.findViewById(R.id.no_fin);
        TextView amount_txt=paymentDialog.findViewById(R.id.fin_amount);
        final TextView commision_txt=paymentDialog.findViewById(R.id.fin_commision);
        TextView service_txt=paymentDialog.findViewById(R.id.fin_service);
        TextView total_txt=paymentDialog.findViewById(R.id.total_fin);

        commision_txt.setText(commission.toString());
        service_txt.setText(serviceFee.toString());
        total_txt.setText(totalCost.toString());
        amount_txt.setText(amount);

        // The progress box opened for the inquiry is closed just before the dialog appears.
        loadingDialog.progressDialogBox.dismiss();
        paymentDialog.show();

        yesButton.setOnClickListener(new FinancialTransactionSubmitListener2(this));
        noButton.setOnClickListener(new FinancialTransactionDismissListener(this));
        
    }

    /**
     * Static accessors through which the listener and callback classes read and set this
     * screen's state.
     */
    public static DialogHelper getLoadingDialog(FinancialTransaction activity) {
        return activity.loadingDialog;
    }

    public static DialogHelper setLoadingDialog(FinancialTransaction activity, DialogHelper loadingDialog) {
        // The setters assign the field and return the value just stored.
        return activity.loadingDialog = loadingDialog;
    }

    public static Dialog getPaymentDialog(FinancialTransaction activity) {
        return activity.paymentDialog;
    }

    public static String[] getDeviceNames(FinancialTransaction activity) {
        return activity.deviceNames;
    }

    public static BluetoothDevice[] getDevices(FinancialTransaction activity) {
        return activity.devices;
    }

    public static BluetoothPrinter getPrinterSession(FinancialTransaction activity) {
        return activity.printerSession;
    }

    public static BluetoothPrinter setPrinterSession(FinancialTransaction activity, BluetoothPrinter printerSession) {
        return activity.printerSession = printerSession;
    }

    public static Button getYesButton(FinancialTransaction activity) {
        return activity.yesButton;
    }

    public static Button getPayButton(FinancialTransaction activity) {
        return activity.payButton;
    }

    public static TextView getMobileText(FinancialTransaction activity) {
        return activity.mobileText;
    }

    public static TextView getAmountText(FinancialTransaction activity) {
        return activity.amountText;
    }

    public static String setOperationNumber(FinancialTransaction activity, String operationNumber) {
        // Passing the text "null" here hides the operation-number row on both receipts.
        return activity.operationNumber = operationNumber;
    }

    /**
     * The printer type stored at sign-in ("wireless" or "bluetooth").
     */
    public static String getServiceLabel(FinancialTransaction activity) {
        return activity.serviceLabel;
    }

    public static UserPrefs getServiceInfo(FinancialTransaction activity) {
        return activity.serviceInfo;
    }

    public static String getServiceId(FinancialTransaction activity) {
        return activity.serviceId;
    }

    public static String setPhoneNumber(FinancialTransaction activity, String phoneNumber) {
        return activity.phoneNumber = phoneNumber;
    }

    public static String getPhoneNumber(FinancialTransaction activity) {
        return activity.phoneNumber;
    }

    public static String setAmount(FinancialTransaction activity, String amount) {
        return activity.amount = amount;
    }

    public static String getAmount(FinancialTransaction activity) {
        return activity.amount;
    }

    public static Double setServiceFee(FinancialTransaction activity, Double serviceFee) {
        return activity.serviceFee = serviceFee;
    }

    public static Double getServiceFee(FinancialTransaction activity) {
        return activity.serviceFee;
    }

    public static Double setCommission(FinancialTransaction activity, Double commission) {
        return activity.commission = commission;
    }

    public static Double setTotalCost(FinancialTransaction activity, Double totalCost) {
        return activity.totalCost = totalCost;
    }

    public static void showPaidDialog(FinancialTransaction activity) {
        activity.showPaidDialog();
    }

    public static void sendInquiry(FinancialTransaction activity) {
        activity.sendInquiry();
    }

    public static void executePayment(FinancialTransaction activity) {
        // Named differently from the instance method it calls, sendPayment, which submits the
        // payment request.
        activity.sendPayment();
    }

    public static void showPaymentDialog(FinancialTransaction activity) {
        // Callers must have set commission, fee, total and amount first, because the dialog reads
        // them.
        activity.buildPaymentDialog();
    }
}
