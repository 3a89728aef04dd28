/*
 * Activity for an installment-payment form. It asks a remote service for the cost of service "79"
 * on an account, submits the payment, and prints a receipt. The receipt goes either to a chosen
 * Bluetooth printer, drawn as a bitmap in buildReceipt, or to the built-in printer line by line in
 * printReceipt, which then opens Result. onCreate binds the views and copies merchant code,
 * provider id, center name and terminal id from UserPrefs. The listener, callback and handler
 * objects it creates receive this activity. The public static getters and setters at the end read
 * and fill the shared fields (customerId, accountNumber, amounts, operationNumber, printJob,
 * dialog), which must hold values before the methods that read them run.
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

import app.payment.listeners.PayEgyptBankHomeListener;
import app.payment.listeners.PayEgyptBankSubmitListener;
import app.payment.listeners.PayEgyptBankTokenCallback;
import app.payment.listeners.PayEgyptBankPaymentCallback;
import app.payment.listeners.PayEgyptBankPrinterHandler;
import app.payment.listeners.PayEgyptBankCancelListener;
import app.payment.listeners.PayEgyptBankDeviceSelectListener;
import app.payment.listeners.PayEgyptBankDialogCancelListener;
import app.utils.BitmapUtils;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.helpers.StringUtils;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PayEgyptBank extends BaseActivity {

    /**
     * operationNumber starts as an empty string so the equals("null") checks in both receipts
     * never see a null reference. The label strings (phoneText, amountText, totalText, timeText,
     * dateText) are drawn to the right of each value in buildReceipt.
     */
    public String customerId, operationNumber = "", paymentCode, accountNumber, providerId, merchantCode, terminalId, nationalId, dateText, timeText, phoneText, amountText, totalText;
    public EditText subscription_id;
    public EditText ID;
    public EditText name;
    public EditText  value;
    public Button pay;


    /**
     * Boxed values stay null until setAmount, setFee or setTotalCost stores them; both receipts
     * format totalCost.
     */
    public Double amount, fee, totalCost ;

    public TextView toolbarTitle ;
    public LinearLayout back;

    public UserPrefs user;
    public DialogHelper dialog ;
    public StringUtils string;
    public CompanyPrefs companyPrefs;

    public BluetoothAdapter bluetoothAdapter;
    /**
     * Holds up to ten entries, the same cap that showPairedDevices enforces. Index i here matches
     * bluetoothDeviceNames[i] and row i of the picker.
     */
    public BluetoothDevice[] bluetoothDevices = new BluetoothDevice[10]  ;
    public AlertDialog dialogBuilder;

    public BluetoothDevice bluetoothDevice ;
    public String headerText = "" ;
    public ReceiptRenderer canvas ;

    /**
     * Exact-length copy of the first innerCount names, so picker row i maps to
     * bluetoothDevices[i].
     */
    public String[] filteredDeviceNames;

    public String centerName;
    public String[] bluetoothDeviceAdddresses = new String[10];
    /**
     * While null, buildReceipt draws nothing and only returns "success"; setPrintJob switches on
     * the bitmap path.
     */
    public BluetoothPrinter printJob = null;
    public String[] bluetoothDeviceNames = new String[10];
    /**
     * Shared built-in printer used by printReceipt and printLogo.
     */
    public PrinterManager printer = PrinterManager.getInstance();

    @SuppressLint("HandlerLeak")
    public final Handler handler = new PayEgyptBankPrinterHandler(this);

    /**
     * Asynchronous; PayEgyptBankTokenCallback handles the reply. merchantCode and providerId come
     * from onCreate, and accountNumber must already be set through setAccountNumber. "79" is the
     * same code later passed to Result as keyR.
     */
    public final void sendInquiry() {
        ApiClient.getInstance().buildService().getServiceCost(merchantCode,providerId,"79",accountNumber).enqueue(new PayEgyptBankTokenCallback(this));
    }

    /**
     * Builds a picker of bonded Bluetooth devices whose trimmed name contains "POS" or "Razy"
     * (case-sensitive). For example, bonded devices "POS-58", one with no name, "Headset" and
     * "Razy P1" give innerCount 2 and rows "POS-58", "Razy P1". The dialog field must be set
     * through setDialog first, because this method calls it at once.
     */
    public void showPairedDevices() {
        dialog.showProgress(false);
        int innerCount = 0;

        try {
            // If the default adapter or the bonded-device call throws, the catch shows the error
            // dialog. innerCount then stays 0, so the "no paired devices" message follows as well.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            for (BluetoothDevice bluetoothDeviceLocal : bluetoothAdapter.getBondedDevices()) {
                bluetoothDevice = bluetoothDeviceLocal;
                bluetoothDeviceAdddresses[innerCount] = bluetoothDevice.getAddress();

                // Unnamed devices are skipped before the contains checks, which would otherwise
                // call trim() on null.
                if (bluetoothDevice.getName() == null) continue;
                if (bluetoothDevice.getName().trim().contains("POS") || bluetoothDevice.getName().trim().contains("Razy")) {

                    bluetoothDeviceNames[innerCount] = bluetoothDevice.getName();
                    bluetoothDevices[innerCount] = bluetoothDevice;
                    innerCount++;

                }

                // Stops at ten matches so the fixed ten-slot arrays are never indexed out of
                // range.
                if (innerCount == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            dialog.progressDialogBox.dismiss();
            dialog.showErrorDialog(this);

        }

        // With no match, only the message dialog appears and no picker is built.
        if (innerCount == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            dialog.progressDialogBox.dismiss();
            return;
        }

        // setItems shows every array element, so the list is cut to exactly the matched count.
        filteredDeviceNames = new String[innerCount];

        for (int i = 0; i < innerCount; i++) {
            filteredDeviceNames[i] = bluetoothDeviceNames[i];
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new PayEgyptBankCancelListener(this));

        // The select listener gets the tapped row index, which lines up with bluetoothDevices.
        builder.setItems(filteredDeviceNames, new PayEgyptBankDeviceSelectListener(this));
        dialogBuilder = builder.create();
        dialogBuilder.show();
    }

    /**
     * Draws the receipt on a 576-pixel-wide canvas as rows, each a value at the left and a label
     * at the right. Every row moves down 35 pixels, and the finished bitmap goes to printJob.
     * Returns "success" whether or not printJob was set.
     */
    public String buildReceipt() {
        String currentDate = string.getCurrentDate();
        String currentTimestamp = string.getCurrentTimestamp();

        if (printJob != null) {

            canvas = new ReceiptRenderer();
            canvas.initCanvas(576);

            canvas.setCenterAlign();

            // Half the canvas size, used only to place the logo; nCenter is overwritten below.
            int nCenter = canvas.size / 2 ;

            Drawable logo = getResources().getDrawable(R.drawable.logo_blutooth);

            int logoX = AppUtils.getImageX(logo, 2, nCenter, 2);
            int logoY = AppUtils.getImageY(logo, 2, 15);


            canvas.drawImage(logoX, 0, this, R.drawable.logo_blutooth);

            // Text begins 105 pixels down plus the logo's Y offset. For example, logoY 40 puts the
            // header at 145, the title at 175 and the first body row at 215.
            nCenter = 105;
            nCenter = nCenter + logoY;
            int nStep = nCenter;

            canvas.setTitleFont();

            canvas.drawText(110, nStep, headerText);

            nStep = nStep + 30;

            canvas.drawText(80, nStep, "\u0633\u062f\u0627\u062f \u0623\u0642\u0633\u0627\u0637 \u0628\u0646\u0643 \u0645\u0635\u0631");

            nStep = nStep + 40;
            canvas.setBodyFont();

            canvas.drawText(5, nStep, subscription_id.getText().toString());
            canvas.drawText(285, nStep, phoneText);

            nStep = nStep + 35;

            canvas.drawText(5, nStep, value.getText().toString());
            canvas.drawText(280, nStep, amountText);

            nStep = nStep + 35;

            canvas.drawText(5, nStep,  AppUtils.appendAmount(new StringBuilder(), totalCost, ""));
            canvas.drawText(270, nStep, totalText);

            nStep = nStep + 35;

            // The row is left out only when operationNumber is exactly the four-letter text
            // "null". The initial empty string still draws a row.
            if (!operationNumber.equals("null")) {
                canvas.drawText(5, nStep, operationNumber);
                canvas.drawText(275, nStep, "\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629");

                nStep += 35;
            }

            canvas.drawText(0, nStep, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            nStep = nStep + 35;

            canvas.setBodyFont();

            canvas.drawText(5, nStep, currentTimestamp);
            canvas.drawText(325, nStep, timeText);

            nStep = nStep + 35;

            canvas.drawText(5, nStep, currentDate);
            canvas.drawText(320, nStep, dateText);
            nStep = nStep + 35;

            canvas.drawText(5, nStep, centerName);
            canvas.drawText(250, nStep, "اسم المركز : ");
            nStep = nStep + 35;

            canvas.drawText(0, nStep, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            nStep = nStep + 35;

            canvas.drawText(150, nStep, "\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621");
            nStep = nStep + 35;

            // Page break: once y reaches 410, AppUtils.newPage gets the current canvas and
            // printJob, and drawing restarts on a new canvas at y 35. With logoY 40 and an
            // operation number, y is 565 here, so the phone row lands at 35 on the new page.
            if (nStep >= 410) {

                canvas = AppUtils.newPage(canvas, printJob);
                canvas.initCanvas(576);
                canvas.setBodyFont();

                nStep = 35;

            }
            canvas.drawText(125, nStep, companyPrefs.getPhone());
            nStep = nStep + 35;

            // A second check, in case the phone row pushed y past 410. After a break here y is
            // only 70, so it does not fire again.
            if (nStep >= 410) {

                canvas = AppUtils.newPage(canvas, printJob);
                canvas.initCanvas(576);
                canvas.setBodyFont();

                nStep = 35;

            }
            canvas.drawText(90, nStep, "www.payments.example");
            nStep = nStep + 35;

            canvas.drawText(100, nStep, "");
            nStep = nStep + 35;


            canvas.drawText(100, nStep, "");
            nStep = nStep + 35;

            canvas.drawText(100, nStep, "");

            // Takes the bitmap of the canvas current at this point, which after a page break is
            // the new one.
            Bitmap bitmap = canvas.getBitmap();

            printJob.printBitmap(bitmap);



        }
        return "success";
    }

    /**
     * Reads the built-in printer status. Status 0 (no paper) or 2 (error) shows the error dialog
     * and returns early, without opening Result. Status 1 prints the receipt. Any other status, or
     * any exception (logged through AppUtils.logError), prints nothing but still falls through to
     * open Result.
     */
    public final String printReceipt() {
        try {
            int status = printer.getStatus();

            switch (status) {
                // no paper
                case 0:
                    dialog.showErrorDialog(this);
                    return "No paper";

                // ready to print
                case 1:
                    // The printer is initialised before any content is sent in the ready case.
                    printer.initPrinter();

                    String currentDate = string.getCurrentDate();
                    String currentTimestamp = string.getCurrentTimestamp();
                    String sub_id = subscription_id.getText().toString();
                    String all_value = value.getText().toString();

                    // Uses a different logo resource from the Bluetooth receipt; printLogo prints
                    // nothing if decoding fails.
                    printLogo(R.drawable.mazaya_mobiwire);

                    printer.printText("         " + "\u0633\u062f\u0627\u062f \u0623\u0642\u0633\u0627\u0637 \u0628\u0646\u0643 \u0645\u0635\u0631", 1, true);
                    printer.printLine("\u0627\u0644\u0631\u0642\u0645  : " + sub_id);

                    printer.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + all_value, 1, true);

                    // Concatenation uses Double's own text, so 105.5 prints as "105.5", while the
                    // bitmap receipt formats it with AppUtils.appendAmount.
                    printer.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : " + totalCost, 1, true);

                    if (!operationNumber.equals("null"))
                        printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + operationNumber, 1, true);

                    printer.printText("-------------------------------", 1, true);
                    printer.printText("\u0627\u0644\u0648\u0642\u062a                       " + currentTimestamp, 1, true);
                    printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + currentDate, 1, true);

                    printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + centerName, 1, true);
                    printer.printText("-------------------------------", 1, true);

                    printer.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 1, true);

                    // these two lines are sent with their bytes in reversed order
                    byte[] phoneBytes = companyPrefs.getPhone().getBytes();
                    // Reverses byte order, so a value whose bytes spell "012" is sent as "210".
                    byte[] reversedPhone = new byte[phoneBytes.length];
                    for (int i = 0; i < phoneBytes.length; i++) {
                        reversedPhone[i] = phoneBytes[phoneBytes.length - i - 1];
                    }
                    printer.printLine(new String(reversedPhone), true);

                    byte[] siteBytes = "www.payments.example".getBytes();
                    byte[] reversedSite = new byte[siteBytes.length];
                    for (int i = 0; i < siteBytes.length; i++) {
                        reversedSite[i] = siteBytes[siteBytes.length - i - 1];
                    }
                    printer.printLine(new String(reversedSite), true);

                    // Three empty lines end the printout.
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);

                    break;

                // printing error
                case 2: {
                    dialog.showErrorDialog(this);
                    return "Printing error";
                }
            }
        } catch (Exception e) {
            AppUtils.logError(dialog, this, e, "**err");
        }

        // Reached after a successful print, after an unknown status, or after a caught exception.
        Intent intent = new Intent(this, Result.class);
        // keyR matches the service code sent in sendInquiry.
        intent.putExtra("keyR", "79");
        intent.putExtra("typeR", "\u0633\u062f\u0627\u062f \u0623\u0642\u0633\u0627\u0637 \u0628\u0646\u0643 \u0645\u0635\u0631");
        // CLEAR_TASK together with NEW_TASK clears the back stack. The user cannot
        // return to this form with Back and re-submit the payment.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


        return "success";
    }

    // -----------------------------------------------Start On create method ----------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_egypt_bank);

        toolbarTitle = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);

        // The view ids do not follow the field names: subscription_id is bound to the phone field
        // and value to the amount field, and both receipts print them as the number and the bill
        // value.
        name = findViewById(R.id.name_egy);
        value = findViewById(R.id.amount_egy);
        subscription_id = findViewById(R.id.phone_egy);
        ID = findViewById(R.id.nationalID_egy);
        pay = findViewById(R.id.pay_egy);

        string = new StringUtils();
        companyPrefs = new CompanyPrefs(this);

        // setupToolbar returns the UserPrefs whose values are copied below once. Later changes to
        // the stored prefs are not seen by this instance.
        user = AppUtils.setupToolbar(this, R.string.payEgyptBank, toolbarTitle, this) ;

        merchantCode = user.getToken();
        providerId   = user.getUserId() ;
        centerName  = user.getUserName() ;
        terminalId = user.getPrinterType();

        // The dialog field is not created here; setDialog must supply it before showPairedDevices,
        // printReceipt or showMessage's callers use it.
        back.setOnClickListener(new PayEgyptBankHomeListener(this));

        pay.setOnClickListener(new PayEgyptBankSubmitListener(this));
    }

// -----------------------------------------------End On create method ----------------------------------------------------------

    public final void sendPaymentRequest(final String bill, final String pin) {
        // bill and pin come in as arguments; every other argument is read from the fields at call
        // time, and PayEgyptBankPaymentCallback handles the reply.
        ApiClient.getInstance().buildService().addBankEgyptTransaction(customerId, merchantCode, providerId, paymentCode, accountNumber, pin, nationalId, bill).enqueue(new PayEgyptBankPaymentCallback(this));
    }

    /**
     * Decodes the drawable resource, converts it with BitmapUtils and sends it along with its
     * pixel width and height. A null decode or any exception is only logged, so the text receipt
     * still prints without a logo.
     */
    public void printLogo(int imageId) {
        try {
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), imageId);
            if(mBitmap!=null){
                byte[] bitmapByte = BitmapUtils.toBytes(mBitmap);
                int mHeight = mBitmap.getHeight();
                int mWidth = mBitmap.getWidth();

                printer.printImage(bitmapByte,mWidth,mHeight);
            }else{
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e ) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Non-cancelable, so only the Done button (PayEgyptBankDialogCancelListener) closes it. It
     * shares the dialogBuilder field with the device picker, so that field refers to whichever
     * dialog was created last.
     */
    public void showMessage(String message) {
        AlertDialog.Builder alertDialog = AppUtils.createAlertBuilder(this, message);
        alertDialog.setPositiveButton(getResources().getString(R.string.done), new PayEgyptBankDialogCancelListener(this));
        dialogBuilder = alertDialog.create();

        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Depth-first walk. Every EditText under grp, at any nesting depth, is emptied, and other
     * views are left alone.
     */
    public void clearInputs(ViewGroup grp){
        int count = grp.getChildCount();

        for (int i = 0; i <count ; i++) {
            View v = grp.getChildAt(i) ;
            if(v instanceof ViewGroup)
                clearInputs((ViewGroup) v);
            else if(v instanceof EditText)
                ((EditText) v).setText("");
        }
    }

    /**
     * Static accessors give code holding a PayEgyptBank plain reads of its fields, with no null
     * checks.
     */
    public static String getCustomerId(PayEgyptBank obj) {
        return obj.customerId;
    }

    public static String getPaymentCode(PayEgyptBank obj) {
        return obj.paymentCode;
    }

    public static String getAccountNumber(PayEgyptBank obj) {
        return obj.accountNumber;
    }

    public static String getTerminalId(PayEgyptBank obj) {
        return obj.terminalId;
    }

    public static Double getAmount(PayEgyptBank obj) {
        return obj.amount;
    }

    public static Double getFee(PayEgyptBank obj) {
        return obj.fee;
    }

    public static Double getTotalCost(PayEgyptBank obj) {
        return obj.totalCost;
    }

    public static String getNationalId(PayEgyptBank obj) {
        return obj.nationalId;
    }

    public static EditText getSubscription_id(PayEgyptBank obj) {
        return obj.subscription_id;
    }

    public static EditText getValue(PayEgyptBank obj) {
        return obj.value;
    }

    public static String[] getBluetoothDeviceNames(PayEgyptBank obj) {
        return obj.bluetoothDeviceNames ;
    }

    public static DialogHelper getDialog(PayEgyptBank obj) {
        return obj.dialog ;
    }

    public static Button getPay(PayEgyptBank obj) {
        return obj.pay ;
    }

    public static BluetoothPrinter getPrintJob(PayEgyptBank obj) {
        return obj.printJob ;
    }

    public static BluetoothDevice[] getBluetoothDevices(PayEgyptBank obj) {
        return obj.bluetoothDevices ;
    }

    public static EditText getName(PayEgyptBank obj) {
        return obj.name ;
    }

    public static EditText getID(PayEgyptBank obj) {
        return obj.ID ;
    }

    /**
     * Runs the whole printReceipt, including starting Result, not just a status query.
     */
    public static String printReceiptStatus(PayEgyptBank obj) {
        return obj.printReceipt() ;
    }


    public static UserPrefs getUser(PayEgyptBank obj) {
        return obj.user ;
    }


    /**
     * Starts the asynchronous cost inquiry; accountNumber should be set first.
     */
    public static void runInquiry(PayEgyptBank obj) {
        obj.sendInquiry() ;
    }

    public static void submitPayment(PayEgyptBank obj, String bill, String pin) {
        obj.sendPaymentRequest(bill, pin) ;
    }

    /**
     * Each setter stores the value and hands it back, so a caller can assign and use it in one
     * expression.
     */
    public static String setCustomerId(PayEgyptBank obj, String customerId) {
        obj.customerId = customerId ;
        return  customerId ;
    }

    public static String setOperationNumber(PayEgyptBank obj, String operationNumber) {
        obj.operationNumber = operationNumber ;
        return  operationNumber ;
    }

    public static String setPaymentCode(PayEgyptBank obj, String paymentCode) {
        obj.paymentCode = paymentCode ;
        return  paymentCode ;
    }

    public static String setAccountNumber(PayEgyptBank obj, String accountNumber) {
        obj.accountNumber = accountNumber ;
        return  accountNumber ;
    }

    public static Double setAmount(PayEgyptBank obj, Double amount) {
        obj.amount = amount ;
        return amount ;
    }

    public static Double setFee(PayEgyptBank obj, Double fee) {
        obj.fee = fee ;
        return fee ;
    }

    public static Double setTotalCost(PayEgyptBank obj, Double totalCost) {
        obj.totalCost = totalCost ;
        return totalCost ;
    }

    public static String setNationalId(PayEgyptBank obj, String nationalId) {
        obj.nationalId = nationalId ;
        return  nationalId ;
    }

    /**
     * A non-null job makes buildReceipt render and send the bitmap receipt.
     */
    public static BluetoothPrinter setPrintJob(PayEgyptBank obj, BluetoothPrinter printJob) {
        obj.printJob = printJob ;
        return printJob ;
    }

    /**
     * The only place this file assigns dialog; it must run before any method that shows progress
     * or error dialogs.
     */
    public static DialogHelper setDialog(PayEgyptBank obj, DialogHelper dialog) {
        obj.dialog = dialog ;
        return dialog ;
    }
}
