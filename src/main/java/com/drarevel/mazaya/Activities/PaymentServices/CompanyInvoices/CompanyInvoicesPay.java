/*
 * Shows the details of a company bill that an earlier screen looked up, sends the pay request,
 * then prints a receipt and opens the result screen. onCreate reads session values and the
 * "BillDetails" and "Phone" intent extras into fields and views, and wires the back and pay
 * buttons to separate listener classes. Those listener, handler and callback classes reach this
 * activity's fields through the static accessors here, including setting the operation number and
 * the Bluetooth printer. There are two receipt paths: buildReceiptImage draws a bitmap for a
 * Bluetooth printer chosen through showPairedDevices, and printReceipt writes line by line through
 * the PrinterManager singleton. Both paths read OperationNumbers, so it should be set before
 * either is called.
 */
package com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices;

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

import app.payment.invoices.InvoicePayCallback;
import app.payment.invoices.InvoicePayCancelListener;
import app.payment.invoices.InvoicePayClickListener;
import app.payment.invoices.InvoicePayDialogCancelListener;
import app.payment.invoices.InvoicePayHandler;
import app.payment.invoices.InvoicePayHomeListener;
import app.payment.invoices.InvoicePrinterSelectListener;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import common.util.AppUtils;
import app.utils.BitmapUtils;
import app.model.bill.BillInquiryResponse;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.R;
import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;

import java.text.DecimalFormat;
import java.util.Set;

public class CompanyInvoicesPay extends BaseActivity {
    /**
     * These view fields are null until onCreate runs findViewById, so no method here may touch
     * them before that.
     */
    public TextView amountText,commisionText,totalText,phoneText,serviceCostText, customerNameText;
    public Button payButton;
    public DialogHelper dialogHelper;
    public UserPrefs sessionHelper;
    public StringUtils helper;
    public CompanyPrefs serviceText;
    /**
     * Only OperationNumbers has an initial value (""); the other strings stay null until onCreate,
     * and string concatenation on the receipts turns a null into the text null.
     */
    public String username,accessToken,invoiceValue,totalCost,commissionText,serviceCost,customerName,phone,centername,  merchantID, OperationNumbers = "";
    public LinearLayout back;
    public TextView title;
    /*Variable for bluetooth*/
    public BluetoothPrinter mPrinter = null;

    /**
     * Both showPairedDevices and showMessage assign this field, so it holds whichever dialog was
     * created last.
     */
    public AlertDialog devicesDialog;
    /*For Print Device*/
    public BluetoothDevice[] devices;
    /**
     * Assigned in showPairedDevices; mBluetoothDevice ends up holding the last bonded device
     * visited in that loop, whether or not it matched the name filter.
     */
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothDevice mBluetoothDevice;
    /**
     * Holds exactly the accepted printer names, in the same order as devices[0..n-1], so a list
     * position chosen in the dialog is also a valid index into devices.
     */
    public String[] deviceList;
    /**
     * Capacity of 10 matches the devices array and the break at ten matches in showPairedDevices.
     */
    public String[] deviceID = new String[10];
    public String[] devicenameList = new String[10];
    /*Print Tool*/
    public PrinterManager printurName = PrinterManager.getInstance();
    /**
     * A new renderer is created on each buildReceiptImage call; this field keeps the latest one.
     */
    public ReceiptRenderer renderedReceipt;
    /**
     * Receipt labels assigned in onCreate and read only by buildReceiptImage.
     */
    public String textD, textH, textB, textP, textA;
    public String headerAr = "";

    /**
     * Allocates the ten-slot devices array here, so it exists before showPairedDevices fills it.
     */
    public CompanyInvoicesPay() {
        new DecimalFormat("#0.000");
        devices = new BluetoothDevice[10];
    }

    /**
     * Created with the instance and bound to this activity, so messages it receives can act on the
     * fields below.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new InvoicePayHandler(this);

    /**
     * Static accessors like this one let the separate listener, handler and callback classes read
     * or trigger this activity's state without the fields being reached directly.
     */
    public static Button getPayButton(CompanyInvoicesPay pay) {
        return pay.payButton;
    }

    public static DialogHelper getDialogHelper(CompanyInvoicesPay pay) {
        return pay.dialogHelper;
    }

    public static void requestPayment(CompanyInvoicesPay pay) {
        pay.sendPaymentRequest();
    }

    public static String getMerchantId(CompanyInvoicesPay pay) {
        return pay.merchantID;
    }

    /**
     * Returns printReceipt's status string, for example "No paper" when the printer reports status
     * 0.
     */
    public static String startPrinting(CompanyInvoicesPay pay) {
        return pay.printReceipt();
    }

    public static UserPrefs getSessionHelper(CompanyInvoicesPay pay) {
        return pay.sessionHelper;
    }

    public static String[] getDeviceNames(CompanyInvoicesPay pay) {
        return pay.devicenameList;
    }

    public static BluetoothDevice[] getDevices(CompanyInvoicesPay pay) {
        return pay.devices;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_company_invoices);

        amountText = findViewById(R.id.amount_companyInvoice);
        totalText = findViewById(R.id.total_companyInvoice);
        commisionText = findViewById(R.id.commision_companyInvoice);
        phoneText = findViewById(R.id.phone_companyInvoice);
        serviceCostText = findViewById(R.id.serviceCost_companyInvoice);
        payButton = findViewById(R.id.pay_companyInvoice);
        customerNameText = findViewById(R.id.customerName);
        back = findViewById(R.id.back);
        title = findViewById(R.id.titleToolbar);
        textD = "التاريخ";
        textH = "الوقت";
        textB = "رقم التليفون";
        textP = "قيمة الفاتورة";
        textA = "اجمالي التكلفة";
        headerAr = "خدمات السداد الرقمي";


        helper = new StringUtils();
        serviceText=new CompanyPrefs(this);
        title.setText(getResources().getString(R.string.companyInvoices));
        dialogHelper = new DialogHelper(this);
        sessionHelper = new UserPrefs(CompanyInvoicesPay.this);
        // These session values become the arguments of sendPaymentRequest, and centername is
        // printed on both receipt types; merchantID is read from getPrinterType.
        username = sessionHelper.getToken();
        accessToken = sessionHelper.getUserId();
        centername = sessionHelper.getUserName();
        merchantID = sessionHelper.getPrinterType();

        // If the extra is missing, the bill fields stay null and the views keep their layout text,
        // while phone is still read separately.
        BillInquiryResponse billInquiry = getIntent().getParcelableExtra("BillDetails");
        phone = getIntent().getStringExtra("Phone");

        if (billInquiry != null) {
            invoiceValue = billInquiry.getInvoiceValue();
            totalCost = billInquiry.getTotalCost();
            serviceCost = billInquiry.getServiceCost();
            commissionText = billInquiry.getCommission();
            customerName = billInquiry.getCustomerName();

            phoneText.setText(phone);
            totalText.setText(totalCost);
            commisionText.setText(commissionText);
            serviceCostText.setText(serviceCost);
            amountText.setText(invoiceValue);
            customerNameText.setText(customerName);

        }

        // Both listeners receive this activity so they can call back into it, e.g. the pay
        // listener can reach requestPayment.
        back.setOnClickListener(new InvoicePayHomeListener(this));
        payButton.setOnClickListener(new InvoicePayClickListener(this));


    }
    /**
     * Lists bonded Bluetooth devices whose names contain one of the accepted printer markers,
     * fills devices and devicenameList with them, and shows a picker dialog, or a message when
     * none match.
     */
    public void showPairedDevices() {
        dialogHelper.showProgress(false);
        int i = 0;
        try {
            // getDefaultAdapter returns null on hardware without Bluetooth; the resulting
            // exception is caught below and i stays 0.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();


            for (BluetoothDevice bt : pairedDevices) {
                mBluetoothDevice = bt;
                deviceID[i] = bt.getAddress();


                if (bt.getName() == null) continue;
                // Matching is a case-sensitive substring test on the trimmed name, so "MyPOS-58"
                // is accepted while "mypos" is not.
                if(bt.getName().trim().contains("POS")||bt.getName().trim().contains("Razy")||bt.getName().trim().contains("T12")||bt.getName().trim().contains("RM")||bt.getName().trim().contains("TIII")||bt.getName().trim().contains("AB")){
                    devicenameList[i] = bt.getName();
                    devices[i] = bt;
                    i++;

                }

                // Checked after the increment, so the tenth match fills index 9 and the loop stops
                // before any array index reaches 10.
                if (i == 10) {
                    break;
                }

            }
        } catch (Exception e) {
            // After the error dialog, execution still falls through to the count check below.
            dialogHelper.progressDialogBox.dismiss();
            dialogHelper.showErrorDialog(this);
        }

        // With no matches the picker is never built and the method returns after showing the
        // message.
        if (i == 0) {
            showMessage(this.getResources().getString(R.string.unableToFindPairedDevices));
            dialogHelper.progressDialogBox.dismiss();
            return;
        }

        // Copies only the first i names so the dialog shows no null rows; three matches give a
        // three-item list.
        String[] sTemp = new String[i];
        for (int j = 0; j < i; j++) {
            sTemp[j] = devicenameList[j];
        }

        deviceList = sTemp;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.pairedDevices));
        // Cancelling and choosing a row are handled by separate listener classes that hold this
        // activity.
        builder.setOnCancelListener(new InvoicePayCancelListener(this));
        builder.setItems(deviceList, new InvoicePrinterSelectListener(this));
        devicesDialog = builder.create();
        devicesDialog.show();
    }

    /*...Operating tools for printing....*/

    public String buildReceiptImage() {
        // Date and time are read before the printer check, so they are fetched even when nothing
        // is drawn.
        String formattedDate1 = helper.getCurrentDate();
        String formattedDate2 = helper.getCurrentTimestamp();

        // Without a printer set through setPrinter nothing is drawn or sent, yet the method still
        // returns "success".
        if (mPrinter != null) {
            int space = 0;
            // Canvas width in pixels for the receipt image.
            int printerWidth = 576;


            renderedReceipt = new ReceiptRenderer();
            renderedReceipt.initCanvas( printerWidth);
            renderedReceipt.setCenterAlign();


            // Half of the renderer's size, passed to AppUtils.getImageX as the logo's centring
            // reference.
            space = renderedReceipt.size / 2;

            Drawable logo = getResources().getDrawable(R.drawable.logo_blutooth);
            int imageWidth = AppUtils.getImageX(logo, 2, space, 2);
            int top = AppUtils.getImageY(logo, 2, 15);
            renderedReceipt.drawImage(imageWidth, 0, this, R.drawable.logo_blutooth);
            // The logo is drawn at y 0, so the text cursor jumps 105 pixels below it before the
            // heading.
            top = top + 105;
            renderedReceipt.setTitleFont();
            renderedReceipt.drawText(110, top, headerAr);
            top = top + 30;

                renderedReceipt.drawText(110,  top,"فواتير الشركات");



            renderedReceipt.setBodyFont();
            top = top + 40;


                // Each row places the value at x 5 and its label further right, with label x
                // values chosen per label, then moves the cursor down 35 pixels.
                renderedReceipt.drawText(5, top, phone);
                renderedReceipt.drawText(285, top, textB);
                top += 35;

                renderedReceipt.drawText(5, top, invoiceValue);
                renderedReceipt.drawText(280, top, textP);
                top += 35;

                renderedReceipt.drawText(5, top, totalCost + "");
                renderedReceipt.drawText(270, top, textA);
                top += 35;


            // The row is skipped only for the exact text "null"; the initial "" passes and draws
            // an empty value beside the label.
            if (!OperationNumbers.equals("null")) {
                renderedReceipt.drawText(5, top, OperationNumbers + "");
                renderedReceipt.drawText(275, top, "رقم العملية");
                top += 35;
            }

            renderedReceipt.drawText(0, top, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            top += 35;
            renderedReceipt.setBodyFont();

                renderedReceipt.drawText(5, top, formattedDate2);
                renderedReceipt.drawText(325, top, textH);
                top += 35;

                renderedReceipt.drawText(5, top, formattedDate1);
                renderedReceipt.drawText(320, top, textD);
                top += 35;



                renderedReceipt.drawText(5, top, centername);
                renderedReceipt.drawText(250, top, "اسم المركز : ");
                top += 35;





            renderedReceipt.drawText(0, top , "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            top += 35;


            renderedReceipt.drawText(135, top, "خدمة العملاء");
            top += 35;
            // The customer service number comes from CompanyPrefs rather than from the bill.
            renderedReceipt.drawText(100, top, serviceText.getPhone());
            top += 35;
            renderedReceipt.drawText(45, top, "www.billpay-service.example");
            top += 35;


            // Empty texts move the cursor a further 70 pixels past the footer before the final
            // draw call.
            renderedReceipt.drawText(100, top, "" );
            top += 35;
            renderedReceipt.drawText(100, top, "");
               top += 35;


            renderedReceipt.drawText(100, top, "");


            // The whole receipt goes to the printer as a single bitmap.
            mPrinter.printBitmap(renderedReceipt.getBitmap());
        }

        return "success";
    }

    public final void sendPaymentRequest() {
        // The call is asynchronous; InvoicePayCallback receives the response, so this method
        // returns before payment completes.
        ApiClient.getInstance().buildService().payCompanyInvoiceByPhone(accessToken, username, phone).enqueue(new InvoicePayCallback(this));
    }


    /**
     * Checks the printer status, prints the receipt as text lines when it is ready, then opens the
     * Result screen.
     */
    public final String printReceipt() {
        try {
            // Status 0 means no paper, 2 a printing error
            int stats = printurName.getStatus();
            // A status other than 0, 1 or 2 matches no case, prints nothing, and still leads to
            // the Result screen.
            switch (stats) {
                // Returning here keeps the user on this screen; only status 1 and unmatched
                // statuses reach the Result screen.
                case 0:
                    dialogHelper.showErrorDialog(this);
                    return "No paper";
                case 1:
                    // The printer is initialised before any logo or text is sent.
                    printurName.initPrinter();

                    String formattedDate1 = helper.getCurrentDate();
                    String formattedDate2 = helper.getCurrentTimestamp();

                    // Runs of leading spaces push short lines toward the middle of the paper.
                    String space = "         ";
                    String line = "-------------------------------";
                    String textStr = space + "فواتير الشركات";
                    String customerNumber1 = "رقم التليفون : " + phone;
                    String invoiceNumber = " قيمة الفاتورة : " + invoiceValue;


                    String totalCostLine = " اجمالي التكلفة : " + totalCost;
                    String centerName = "اسم المركز : " + centername;



                    String customer_help = "             " + "خدمة العملاء";
                    // Only the phone number and web address pass through reverseText; the Arabic
                    // lines are sent unchanged.
                    String customerServiceNumber = "           " + reverseText(serviceText.getPhone());
                    String urlHelp = "       " + reverseText("www.billpay-service.example");
                    String vClear = "";

                    // The logo goes out first so it prints above the heading.
                    printLogo(R.drawable.mazaya_mobiwire);

                    printurName.printText(textStr, 1, true);


                    // The phone line uses printLine, while every other line goes through printText
                    // with the same two arguments.
                    printurName.printLine(customerNumber1);


                    printurName.printText(invoiceNumber, 1, true);


                    printurName.printText(totalCostLine, 1, true);
                    if (!OperationNumbers.equals("null")) {
                        printurName.printText(" رقم العملية : " + OperationNumbers, 1, true);

                    }
                    printurName.printText(line, 1, true);
                    printurName.printText("الوقت" + "                       " + formattedDate2, 1, true);
                    printurName.printText("التاريخ" + "                 " + formattedDate1, 1, true);
                    printurName.printText(centerName, 1, true);
                    printurName.printText(line, 1, true);
                    printurName.printText(customer_help, 1, true);
                    printurName.printText(customerServiceNumber, 1, true);
                    printurName.printText(urlHelp, 1, true);

                    // Three empty lines feed paper past the footer.
                    printurName.printText(vClear, 1, true);
                    printurName.printText(vClear, 1, true);
                    printurName.printText(vClear, 1, true);
                break;

                    case 2:
                        dialogHelper.showErrorDialog(this);
                    return "Printing error";
            }


        }

        catch (Exception e) {
            // Any exception is logged through AppUtils and the method still continues to open the
            // Result screen.
            AppUtils.logError(dialogHelper, this, e, "**err");

        }
        // Result receives "20" under keyR and a service label under typeR; how it uses them is
        // decided in that activity.
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("keyR", "20");
        intent.putExtra("typeR", "فواتير الشركه");

        // CLEAR_TASK together with NEW_TASK removes this screen and the rest of the back stack,
        // so Back from Result cannot return here and pay again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        return "success";
    }

        /*...End of operating tools for printing....*/


    public static String setOperationNumbers(CompanyInvoicesPay pay, String operationNumbers) {
        // Stores and returns the value; both print paths compare it with the text "null" to decide
        // whether to print the operation number row.
        pay.OperationNumbers = operationNumbers;
        return operationNumbers;
    }

    // Reverses the byte order of the text before it is sent to the printer
    public String reverseText(String text) {
        // Bytes come from the default charset; for digits or Latin text, e.g. "0123", the reversed
        // bytes give "3210".
        byte[] bt = text.getBytes();
        byte[]yaram = new byte[bt.length];
        for (int i = 0; i < bt.length; i++) {
            yaram[i] = bt[bt.length - i - 1];

        }
        String st = new String(yaram);
        return st;
    }
    /**
     * Stores the printer that buildReceiptImage needs; until this is called that method draws
     * nothing.
     */
    public static BluetoothPrinter setPrinter(CompanyInvoicesPay pay, BluetoothPrinter printer) {
        pay.mPrinter = printer;
        return printer;
    }

    public static BluetoothPrinter getPrinter(CompanyInvoicesPay pay) {
        return pay.mPrinter;
    }

    /**
     * Walks the view tree depth first and empties every EditText found in nested groups as well.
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
     * The dialog cannot be dismissed by Back or an outside tap; only the done button, handled by
     * InvoicePayDialogCancelListener, closes it.
     */
    public void showMessage(String msg) {
        android.app.AlertDialog.Builder alertDialog = AppUtils.createAlertBuilder(this, msg);
        alertDialog.setPositiveButton(getResources().getString(R.string.done), new InvoicePayDialogCancelListener(this));

        devicesDialog = alertDialog.create();
        devicesDialog.setCancelable(false);
        devicesDialog.show();
    }


    /**
     * Decodes a drawable resource, converts it to printer bytes with BitmapUtils and sends it
     * through PrinterManager.
     */
    public void printLogo(int logo) {
        try {
            Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), logo);
            // decodeResource returns null when the resource cannot be decoded, which is logged
            // instead of printed.
            if (mBitmap != null) {
                byte[] command = BitmapUtils.toBytes(mBitmap);
               int width = mBitmap.getHeight();
                int height = mBitmap.getWidth();
                printurName.printImage(command, height, width);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so printReceipt carries on and prints the text
            // lines without a logo.
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }
}
