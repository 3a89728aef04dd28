/*
 * Shows the result of a bill inquiry, sends the payment for that bill and prints a receipt for it.
 * onCreate reads the inquiry result and bill details from the launching Intent, fills the summary
 * views and shows the pay button only when the inquiry marks the bill payable. Clicks, the payment
 * reply and printer events go to listener, callback and handler objects that are built with this
 * activity, and the static accessors expose its fields and actions to code holding it. Receipts
 * are printed either as text lines through the PrinterManager singleton or, once a paired
 * Bluetooth printer has been chosen and stored in printer, as one rendered bitmap.
 */
package com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.bills.EnquiryToPayClickListener;
import app.payment.bills.PayStartClickListener;
import app.payment.bills.BillPaymentCallback;
import app.payment.bills.PrinterHandler;
import app.payment.bills.PrinterCancelListener;
import app.payment.bills.PrinterDeviceClickListener;
import app.payment.bills.PrinterDismissClickListener;
import app.model.bill.BillInquiryResponse;
import app.utils.BitmapUtils;
import printer.ReceiptRenderer;
import printer.PrinterManager;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.helpers.StringUtils;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class GeneralFacilitiesPay extends BaseActivity {
    /**
     * One shared PrinterManager instance, used by printTextReceipt and printImage for status
     * checks, setup and output.
     */
    public PrinterManager printerService = PrinterManager.getInstance();

    public UserPrefs deviceInfo;
    public CompanyPrefs ticketCodeProvider;
    public DialogHelper dialogHelper;

    public String terminalId;
    public String merchantId;
    public String centerName;
    public String userName;
    public String title;
    public String serviceId;
    public String number;
    public String amount;
    public String commission;
    public String totalCost;
    public String serviceCost;
    public String customerName;
    /**
     * These start as empty strings so the payment call and receipts have a value even when the
     * Intent gives none; meterReading is only replaced for one bill id.
     */
    public String billsId = "";
    public String billsName = "";
    public String meterReading = "";

    public StringUtils clock;
    public Boolean payable;
    /**
     * Stays empty until setOperationNumber stores a value; printTextReceipt skips the operation
     * row only when it holds the text "null".
     */
    public String operationNumber = "";

    //bluetooth
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice currentDevice;
    /**
     * Each of these arrays has ten slots, which is why showPairedDevices stops after ten matching
     * printers.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] pairedNames = new String[10];
    public String[] deviceNames;
    public String[] addresses = new String[10];
    public AlertDialog dialog;

    public BluetoothPrinter printer = null;

    /**
     * Formats with at least one integer digit and exactly three decimals, so 5 becomes "5.000" and
     * 12.3456 becomes "12.346".
     */
    DecimalFormat df = new DecimalFormat("#0.000");
    public LinearLayout backButton;
    public TextView nameView;
    public TextView phoneView;
    public TextView totalView;
    public TextView amountView;
    public TextView commissionView;
    public TextView toolbarTitle;
    public TextView serviceCostView;
    public Button payButton;

    /**
     * The handler is built with this activity so that printer messages can act on its fields and
     * dialogs.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrinterHandler(this);

    /**
     * The static accessors below read or set one field, or call one method, on the given activity,
     * for code that has only a reference to it.
     */
    public static String getTitleOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.title;
    }

    public static String getServiceIdOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.serviceId;
    }

    public static UserPrefs getDeviceInfoOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.deviceInfo;
    }

    public static BluetoothPrinter getPrinterOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.printer;
    }

    public static String[] getPairedNamesOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.pairedNames;
    }

    public static BluetoothDevice[] getPairedDevicesOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.pairedDevices;
    }

    public static String getBillsIdOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.billsId;
    }

    public static String getBillsNameOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.billsName;
    }

    public static Button getPayButtonOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.payButton;
    }

    public static DialogHelper getDialogHelperOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.dialogHelper;
    }

    public static void sendPaymentOf(GeneralFacilitiesPay generalFacilitiesPay) {
        generalFacilitiesPay.sendPayment();
    }

    public static String getUserNameOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.userName;
    }

    public static String printTextReceiptOf(GeneralFacilitiesPay generalFacilitiesPay) {
        return generalFacilitiesPay.printTextReceipt();
    }

    /**
     * Returns its argument so a caller can store the printer and use it in one expression.
     */
    public static BluetoothPrinter setPrinter(GeneralFacilitiesPay generalFacilitiesPay, BluetoothPrinter bluetoothPrinter) {
        generalFacilitiesPay.printer = bluetoothPrinter;
        return bluetoothPrinter;
    }

    public static String setOperationNumber(GeneralFacilitiesPay generalFacilitiesPay, String str) {
        generalFacilitiesPay.operationNumber = str;
        return str;
    }

    /**
     * Fixing Locale.US keeps the pattern output and its digits the same whatever the device locale
     * is.
     */
    public String currentDate() {
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd", Locale.US));
    }

    public String currentTime() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_facilities_pay);
        this.toolbarTitle = (TextView) findViewById(R.id.titleToolbar);
        this.backButton = (LinearLayout) findViewById(R.id.back);
        this.serviceCostView = (TextView) findViewById(R.id.serviceCost_elect);
        this.nameView = (TextView) findViewById(R.id.name_elect);
        this.totalView = (TextView) findViewById(R.id.total_elect);
        this.amountView = (TextView) findViewById(R.id.amount_elect);
        this.commissionView = (TextView) findViewById(R.id.commision_elect);
        this.payButton = (Button) findViewById(R.id.pay_elect);
        this.phoneView = (TextView) findViewById(R.id.phone_elect);
        this.dialogHelper = new DialogHelper(this);
        this.ticketCodeProvider = new CompanyPrefs(this);
        this.clock = new StringUtils();
        this.deviceInfo = new UserPrefs(this);
        // merchantId, terminalId, centerName and userName are copied from stored preferences here;
        // merchantId and terminalId are later passed first in the payment request.
        merchantId = this.deviceInfo.getToken();
        terminalId = this.deviceInfo.getUserId();
        centerName = this.deviceInfo.getUserName();
        userName = this.deviceInfo.getPrinterType();
        BillInquiryResponse billInquiryResponse = (BillInquiryResponse) getIntent().getParcelableExtra("BillDetails");
        this.title = getIntent().getStringExtra("title");
        this.serviceId = getIntent().getStringExtra("serviceId");
        this.number = getIntent().getStringExtra("number");
        this.billsId = getIntent().getStringExtra("billsID");
        this.billsName = getIntent().getStringExtra("billsName");
        // Only for this bill id is a meter reading read from the Intent; for every other bill
        // meterReading stays empty and is sent that way.
        if(this.billsId.equals("232")){
            this.meterReading = getIntent().getStringExtra("MeterReading");
        }

        // Without an inquiry result the amount fields stay null, the views keep their layout text
        // and the pay button keeps its layout visibility.
        if (billInquiryResponse != null) {
            this.amount = billInquiryResponse.getAmount();
            this.commission = billInquiryResponse.getCommission();
            this.customerName = billInquiryResponse.getCustomerName();
            this.totalCost = billInquiryResponse.getTotalCost();
            this.serviceCost = billInquiryResponse.getServiceCost();
            this.payable = billInquiryResponse.getPayable();
            this.amountView.setText(this.amount);
            this.commissionView.setText(this.commission);
            this.totalView.setText(this.totalCost);
            this.nameView.setText(this.customerName);
            this.serviceCostView.setText(this.serviceCost);
            this.phoneView.setText(this.number);
            this.toolbarTitle.setText(this.title);
            // payable is unboxed here, so the inquiry must supply a value whenever a response is
            // present.
            if (this.payable) {
                this.payButton.setVisibility(View.VISIBLE);
            } else {
                this.payButton.setVisibility(View.GONE);
            }
        }
        // Both listeners are attached even when no inquiry result arrived.
        this.backButton.setOnClickListener(new EnquiryToPayClickListener(this));
        this.payButton.setOnClickListener(new PayStartClickListener(this));
    }

    public final void sendPayment() {
        // The arguments are given positionally and must keep the order of the service method's
        // parameters; enqueue sends the request asynchronously and hands the reply to
        // BillPaymentCallback with this activity.
        ApiClient.getInstance().buildService().payInvoiceWithNote(this.terminalId, this.merchantId, this.billsId, this.number, this.meterReading, this.amount, this.totalCost, this.commission, this.customerName, this.title, this.serviceId).enqueue(new BillPaymentCallback(this));
    }

    public void showPairedDevices() {
        // i counts the printers accepted so far and is also the next free slot in pairedNames and
        // pairedDevices.
        int i = 0;
        this.dialogHelper.showProgress(false);
        try {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();// get paired devices
            Set<BluetoothDevice> paried = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice bluetoothDevice : paried) {
                currentDevice = bluetoothDevice;
                addresses[i] = currentDevice.getAddress();
                // Bonded devices without a name are skipped because the filter below calls methods
                // on the name.
                if (currentDevice.getName() == null) continue;
                // The name match is a case-sensitive substring test; for bonded devices named
                // "POS-58", "Headset" and "RM-2", only the first and last are kept and i ends at
                // 2.
                if (currentDevice.getName().trim().contains("POS") || currentDevice.getName().trim().contains("Razy")
                        || currentDevice.getName().trim().contains("T12") || currentDevice.getName().trim().contains("RM")
                        || currentDevice.getName().trim().contains("TIII") || currentDevice.getName().trim().contains("AB")) {
                    pairedNames[i] = currentDevice.getName();
                    pairedDevices[i] = currentDevice;
                    i++;
                }

                // Stops at ten so the next write cannot go past the ten-slot arrays.
                if (i == 10) break;
            }

        } catch (Exception e) {

            // If reading the adapter or its bonded devices throws, the progress dialog is closed
            // and an error dialog shown, and the count check below still runs.
            this.dialogHelper.progressDialogBox.dismiss();
            dialogHelper.showErrorDialog(this);
        }
        // With no matching printer the user gets the not-found message and no picker is built.
        if (i == 0) {
            showErrorDialog(getResources().getString(R.string.unableToFindPairedDevices));
            this.dialogHelper.progressDialogBox.dismiss();
            return;
        }
        // deviceNames is sized to the exact count, so the picker lists only filled slots; in the
        // example above it becomes {"POS-58", "RM-2"}.
        deviceNames = new String[i];// filling names of paired devices in to an array

        int index = 0;
        while (index < i) {
            deviceNames[index] = pairedNames[index];
            index++;
        }
        // showing list of paired devices
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.pairedDevices));
        // Cancelling and item clicks are handed to listeners built with this activity; the
        // position of a clicked item matches the same index in pairedDevices.
        builder.setOnCancelListener(new PrinterCancelListener(this));
        builder.setItems(deviceNames, new PrinterDeviceClickListener(this));
        dialog = builder.create();
        dialog.show();

    }

    /**
     * Draws the whole receipt on a 576-pixel-wide canvas and sends it as a single bitmap; when no
     * printer is set nothing is drawn or sent, and "success" is still returned.
     */
    public String printBitmapReceipt() {

        String date = currentDate();
        String time = currentTime();
        String billsName = this.billsName;

        if (printer != null) {
            ReceiptRenderer BillReciept = new ReceiptRenderer();
            BillReciept.initCanvas(576);

            BillReciept.setCenterAlign();
            // center is half the renderer's width and is used to place the logo horizontally.
            int center = BillReciept.size / 2;

            Drawable h = getResources().getDrawable(R.drawable.logo_blutooth);
            int x = AppUtils.getImageX(h, 2, center,
                    2);
            int y = AppUtils.getImageY(h, 2, -20);
            // The logo is drawn at the top row, and y is then moved 105 past the value from
            // getImageY so the title sits below the logo.
            BillReciept.drawImage(x, 0, this, R.drawable.logo_blutooth);
            y+=105;
            BillReciept.setTitleFont();

            BillReciept.drawTextCentered(billsName, y);
            y+=50;
            BillReciept.setBodyFont();

            // Each helper takes the current y and returns the y for the next row, so the rows must
            // be drawn in this order or they overlap.
            y = AppUtils.drawLabelValue(AppUtils.newBuilder(
                    "الرقم : "), this.number, BillReciept, y,
                    y, 50);
            y = AppUtils.drawLabelValue(
                    AppUtils.newBuilder("قيمة الفاتورة : "), this.amount,BillReciept, y,
                    y, 50);
            y = AppUtils.drawLabelValue(AppUtils.newBuilder(
                    "تكلفة الخدمة : "), this.serviceCost, BillReciept, y,
                    y,50);
            y = AppUtils.drawLabelValue(AppUtils.newBuilder(
                    "اجمالي التكلفة : "), this.totalCost, BillReciept, y,
                    y, 50);

            // This helper also draws a dashed separator under the operation number row, and the
            // one after the center name closes the details block.
            y = AppUtils.drawRowWithSeparator(
                    AppUtils.newBuilder("رقم العملية : "), this.operationNumber, BillReciept,
                    y, y, 50, "-------------------------------------------", 50);
            y = AppUtils.drawLabelValue("الوقت : ", time, BillReciept, y, y, 45);

            y = AppUtils.drawLabelValue("التاريخ : ", date, BillReciept, y, y, 45);
            y = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), this.centerName, BillReciept,
                    y, y, 50, "-------------------------------------------", 50);

            BillReciept.drawTextCentered(
                    "خدمة العملاء", y);
            y+=40;
            BillReciept.drawTextCentered(DeviceInfo.cachedName, y);

            y+=40;
            BillReciept.drawTextCentered(
                    "www.payments-portal.example", y);

            y+=40;
            BillReciept.drawText(100, y,
                    "");

            y+=35;
            BillReciept.drawText(100, y,
                    "");
            y+=35;
            BillReciept.drawText(100, y,
                    "");

            // The finished bitmap goes to the Bluetooth printer chosen in showPairedDevices.
            printer.printBitmap(BillReciept.getBitmap());
        }

        return "success";
    }

    public final String printTextReceipt() {
        try {
            // The status code picks the branch: 0 and 2 show an error and return without opening
            // the result screen, 1 prints, and any other value prints nothing but still opens it.
            int checkPaperExistence = this.printerService.getStatus();
            if (checkPaperExistence == 0) {
                this.dialogHelper.showErrorDialog(this);
                return "No paper";
            } else if (checkPaperExistence == 1) {
                // initPrinter runs before any output on the status-1 path, and the logo is printed
                // first so it heads the receipt.
                this.printerService.initPrinter();
                String currentDate = this.clock.getCurrentDate();
                String currentTime = this.clock.getCurrentTimestamp();
                String billsName = this.billsName;
                printImage(R.drawable.mazaya_mobiwire);

                this.printerService.printText("         " + billsName, 1, true);
                this.printerService.printLine("الرقم  : " + this.number);
                this.printerService.printText(" قيمة الفاتورة : " + this.amount, 1, true);
                this.printerService.printText(" اجمالي التكلفة : " + this.totalCost, 1, true);

                // The check is against the text "null", so an empty operationNumber still prints
                // its label with no value.
                if (!this.operationNumber.equals("null")) {
                    this.printerService.printText(" رقم العملية : " + this.operationNumber, 1, true);
                }
                this.printerService.printText("-------------------------------", 1, true);
                this.printerService.printText("الوقت                       " + currentTime, 1, true);
                this.printerService.printText("التاريخ                 " + currentDate, 1, true);
                this.printerService.printText("اسم المركز : " + this.centerName, 1, true);
                this.printerService.printText("-------------------------------", 1, true);
                this.printerService.printText("             خدمة العملاء", 1, true);
                // the raw text lines are printed with their bytes in reverse order
                PrinterManager printerManager = this.printerService;
                // The phone number from company preferences is reversed byte by byte before
                // printing; for example the bytes of "0123" become "3210".
                byte[] phoneBytes = this.ticketCodeProvider.getPhone().getBytes();
                byte[] reversedPhone = new byte[phoneBytes.length];
                int index = 0;
                for (int i = 0; i < phoneBytes.length; i++) {
                    reversedPhone[i] = phoneBytes[phoneBytes.length - i - 1];
                }
                printerManager.printLine(new String(reversedPhone), true);
                printerManager = this.printerService;
                byte[] siteBytes = "www.payments-portal.example".getBytes();
                byte[] reversedSite = new byte[siteBytes.length];
                // index is still 0 here because the phone loop used its own counter, so the site
                // text is reversed the same way from its first byte.
                for (; index < siteBytes.length; index++) {
                    reversedSite[index] = siteBytes[siteBytes.length - index - 1];
                }
                printerManager.printLine(new String(reversedSite), true);
                // Three empty lines are printed after the footer.
                this.printerService.printText("", 1, true);
                this.printerService.printText("", 1, true);
                this.printerService.printText("", 1, true);


            }else if (checkPaperExistence == 2) {

                this.dialogHelper.showErrorDialog(this);
                return "Printing error";
            }

        } catch (Exception e) {
            // An exception while printing is logged through AppUtils, and the method then still
            // opens the result screen below.
            AppUtils.logError(this.dialogHelper, this, e, "**err");
        }
        // The result screen gets a key and a type label through its extras.
        Intent doneIntent = new Intent(this, Result.class);
        doneIntent.putExtra("keyR", "25");
        doneIntent.putExtra("typeR", "فواتير الكهربا");
        // CLEAR_TASK with NEW_TASK starts the result screen in a fresh task, so Back cannot return
        // to this payment screen.
        doneIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(doneIntent);
        return "success";
    }

    /**
     * Builds a dialog that cannot be cancelled, so only the done button, handled by
     * PrinterDismissClickListener, closes it; it replaces whatever dialog the dialog field held,
     * including the device picker.
     */
    public void showErrorDialog(String text) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, text);
        builder.setPositiveButton(getResources().getString(R.string.done), new PrinterDismissClickListener(this));
        this.dialog = builder.create();
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    /**
     * Decodes a drawable resource and sends its bytes with its pixel width and height to the
     * shared PrinterManager; a resource that fails to decode is logged and nothing is printed.
     */
    public void printImage(int image) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    image);
            if (bitmap != null) {
                byte[] bitmapdata = BitmapUtils.toBytes(bitmap);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                printerService.printImage(bitmapdata, width, height);
            } else {
                android.util.Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.e("PrintTools", "the file isn't exists");
        }
    }
    /**
     * Walks the view tree depth-first, descending into each nested ViewGroup, and empties every
     * EditText it finds; other views are left unchanged.
     */
    public void clearEditTexts(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);

            } else if (child instanceof EditText) {
                ((EditText) child).setText("");
            }
        }
    }
}
