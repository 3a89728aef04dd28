/*
 * Shows an inquired insurance bill, sends its payment and prints a receipt. onCreate fills the
 * views from the "BillDetails" parcelable and stored user data, and shows the pay button only for
 * a payable bill. Listener and callback classes receive the activity and reach its fields through
 * the static accessors. Through these they can start inquireBill or submitPayment, store the
 * operation number and start printing. printReceipt writes text lines to the built-in printer
 * through PrinterManager. For Bluetooth, showPairedDevices offers the paired devices and
 * buildReceipt draws the receipt onto a bitmap sent to the printer field.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Insurances;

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

import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;
import app.insurance.listeners.PayResponseCallback;
import app.insurance.listeners.PayRetryResponseCallback;
import app.insurance.listeners.PayToInquiryClickListener;
import app.insurance.listeners.PrintCancelListener;
import app.insurance.listeners.PrintDialogCancelClickListener;
import app.insurance.listeners.PrintHandler;
import app.insurance.listeners.PrinterSelectListener;
import app.insurance.listeners.PaySubmitClickListener;
import app.utils.BitmapUtils;
import app.model.bill.BillInquiryResponse;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.Set;

public class PayInsurances extends BaseActivity {
    public String billReference , serviceName , insuranceNumber,
            totalCost , amount , serviceDescription , customerName,
            serviceId , userId, agentCode ,userName , centerName,operationNumber;

    /**
     * Copied from the bill in onCreate; it alone decides whether the pay button is shown.
     */
    public boolean payable;

    /**
     * Assigned only through setLoader, so it must be set before showPairedDevices runs, or before
     * printReceipt reaches an error status or its catch.
     */
    public DialogHelper loader;

    /**
     * Stays null until set through setPrinter; while it is null, buildReceipt draws and prints
     * nothing.
     */
    public BluetoothPrinter printer = null;
    public AlertDialog dialog;
    /**
     * The three arrays hold at most ten paired devices, and showPairedDevices stops at ten so no
     * index passes the end; index i of pairedNames matches index i of pairedDevices.
     */
    public final String[] pairedAddresses = new String[10];
    public final String[] pairedNames = new String[10];
    public final PrinterManager printerManager = PrinterManager.getInstance();
    public final BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public StringUtils stringUtils;
    public UserPrefs userInfo;
    public CompanyPrefs printerHelper;

    public TextView customerView , numberView , serviceView , totalView , amountView , titleView;
    public Button payButton;
    public LinearLayout backLayout;

    /**
     * Built when the activity object is constructed, before onCreate, so the handler receives the
     * instance before any of its views exist.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrintHandler(PayInsurances.this);

    /**
     * The static accessors below hand the activity's fields to the listener and callback classes
     * in app.insurance.listeners, which receive this activity instance.
     */
    public static DialogHelper getLoader(PayInsurances pay) {
        return pay.loader;
    }

    public static void setLoader(PayInsurances pay, DialogHelper loader) {
        pay.loader = loader;
    }

    public static Button getPayButton(PayInsurances pay) {
        return pay.payButton;
    }

    public static String getServiceId(PayInsurances pay) {
        return pay.serviceId;
    }

    public static String getServiceName(PayInsurances pay) {
        return pay.serviceName;
    }

    public static UserPrefs getUserInfo(PayInsurances pay) {
        return pay.userInfo;
    }

    /** The printer setting, "wireless" (built-in) or "bluetooth". */
    public static String getAgentCode(PayInsurances pay) {
        return pay.agentCode;
    }

    public static void setOperationNumber(PayInsurances pay, String number) {
        pay.operationNumber = number;
    }

    public static void triggerInquireBill(PayInsurances pay) {
        pay.inquireBill();
    }

    public static void triggerSubmitPayment(PayInsurances pay) {
        pay.submitPayment();
    }

    public static void triggerPrintReceipt(PayInsurances pay) {
        pay.printReceipt();
    }

    public static String[] getPairedNames(PayInsurances pay) {
        return pay.pairedNames;
    }

    public static BluetoothDevice[] getPairedDevices(PayInsurances pay) {
        return pay.pairedDevices;
    }

    public static BluetoothPrinter getPrinter(PayInsurances pay) {
        return pay.printer;
    }

    public static void setPrinter(PayInsurances pay, BluetoothPrinter printer) {
        pay.printer = printer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.activity_pay_insurances);
        customerView = findViewById(R.id.insuranceCustomerName);
        numberView = findViewById(R.id.numberInsurances);
        serviceView = findViewById(R.id.serviceInsur);
        totalView = findViewById(R.id.totalInsur);
        amountView = findViewById(R.id.amountInsur);
        payButton = findViewById(R.id.payInsurance);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        stringUtils = new StringUtils();
        printerHelper = new CompanyPrefs(this);

        userInfo = new UserPrefs(this);

        // userName holds the stored token and centerName the stored user name. The token goes
        // second in both payment calls; the center name appears only on receipts.
        userName = userInfo.getToken();
        userId = userInfo.getUserId();
        centerName = userInfo.getUserName();
        agentCode = userInfo.getPrinterType();

        Intent intent = getIntent();
        BillInquiryResponse billInquiryResponse = intent.getParcelableExtra("BillDetails");
        serviceName = intent.getStringExtra("ServiceName");
        serviceId = intent.getStringExtra("ServiceID");
        insuranceNumber = intent.getStringExtra("InsuranceNumber");

        // Without the extra, the views keep their layout text and the pay button keeps its layout
        // visibility. amount, totalCost and billReference then stay null for submitPayment.
        if (billInquiryResponse != null) {
            serviceDescription =  billInquiryResponse.getServiceDescription();
            customerName =  billInquiryResponse.getCustomerName();
            amount =  billInquiryResponse.getAmount();
            totalCost =  billInquiryResponse.getTotalCost();
            payable =  billInquiryResponse.isPayable();
            billReference =  billInquiryResponse.getBillReference();

            if (customerName != null) {
                customerView.setText(customerName);
            } else {
                // A null name is replaced by an empty string so later code can use it without a
                // null check; the view then keeps its layout text.
                customerName = "";
            }

            numberView.setText(insuranceNumber);
            amountView.setText(amount);
            totalView.setText(totalCost);
            serviceView.setText(serviceDescription);
            titleView.setText(serviceName);

            if (payable) {
                payButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setVisibility(View.GONE);
            }
        }
        backLayout.setOnClickListener(new PayToInquiryClickListener(this));
        payButton.setOnClickListener(new PaySubmitClickListener(this));


    }

    /**
     * Pays the document with the current number through PayYanz (every service but 419); the
     * reply goes to PayRetryResponseCallback.
     */
    public final void inquireBill() {
        ApiClient.getInstance().buildService().payInsuranceYanz(insuranceNumber, userName, serviceId, userId)
                .enqueue(new PayRetryResponseCallback(this));
    }

    /**
     * Sends the amount, total cost and bill reference taken from the inquiry, with empty strings
     * in the remaining fields. The reply goes to PayResponseCallback, and nothing here waits for
     * it.
     */
    public final void submitPayment() {
        ApiClient.getInstance().buildService().payInvoiceWithNote(userId, userName, serviceId,
                insuranceNumber, "", amount, totalCost, billReference, "", "", "")
                .enqueue(new PayResponseCallback(this));
    }

    public void showPairedDevices() {
        loader.showProgress(false);
        int deviceCount = 0;
        // Bluetooth errors, such as getDefaultAdapter returning null on a device without an
        // adapter, land in the catch. The method then carries on, and with no devices counted it
        // also shows the no-devices dialog.
        try {
            Set<BluetoothDevice> paired = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            for ( BluetoothDevice pairedAddress : paired ){
                // The address is written at the current count before the name checks, so a device
                // that is skipped has its address overwritten by the next one.
                pairedAddresses[deviceCount] = pairedAddress.getAddress();
                // Devices without a name are skipped and not counted.
                if (pairedAddress.getName() == null) continue;
                String deviceName = pairedAddress.getName().trim();

                // Only names containing one of these substrings, matched case-sensitively, are
                // kept; for example "Printer POS 1" is kept and "Headset" is not.
                if (deviceName.contains("POS") || deviceName.contains("Razy") || deviceName.contains("T12") ||
                        deviceName.contains("RM") || deviceName.contains("TIII") ||
                        deviceName.contains("AB")) {
                    pairedNames[deviceCount] = pairedAddress.getName();
                    pairedDevices[deviceCount] = pairedAddress;
                    deviceCount ++;
                }
                if (deviceCount == 10) {
                    break;
                }
            }
        }catch (Exception e){
            loader.progressDialogBox.dismiss();
            loader.showErrorDialog(this);
        }

        if ( deviceCount == 0 ){
            showErrorDialog(getResources().getString(R.string.unableToFindPairedDevices));
            loader.progressDialogBox.dismiss();
            return;
        }
        // Copying only the first deviceCount names keeps empty slots out of the list, so the item
        // index the select listener receives equals the index into pairedDevices.
        String[] names = new String[deviceCount];

        for (int i=0; i < deviceCount; i++)
            names[i] = pairedNames[i];

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new PrintCancelListener(PayInsurances.this));
        builder.setItems(names, new PrinterSelectListener(PayInsurances.this));

        dialog = builder.create();
        dialog.show();
    }

    public String buildReceipt(){
        String message;
        String date = stringUtils.getCurrentDate();
        String time = stringUtils.getCurrentTimestamp();
        String companyName = serviceName;

        // With no printer chosen nothing is drawn, yet the method still returns "success".
        if (printer != null) {
            ReceiptRenderer render = new ReceiptRenderer();
            render.initCanvas(576);
            render.setCenterAlign();
            // drawPosition first holds the horizontal centre, used only for the logo's x position.
            // From here on it holds the y position of the next line.
            int drawPosition = render.size / 2;

            Drawable d = getResources().getDrawable(R.drawable.logo_blutooth);
            int xLogo = AppUtils.getImageX(d, 2, drawPosition, 2);
            int yLogo = AppUtils.getImageY(d, 2,-20);

            render.drawImage(xLogo, 0, this, R.drawable.logo_blutooth);
            // Each helper call below draws one row, and its result becomes the y position for the
            // next row, so rows stack in call order.
            drawPosition = yLogo + 105;
            render.setTitleFont();
            render.drawTextCentered(companyName, drawPosition);
            drawPosition +=50;
            render.setBodyFont();

            drawPosition = AppUtils.drawLabelValue(AppUtils.newBuilder("الرقم : "), insuranceNumber, render,
                    drawPosition, drawPosition, 50);

            drawPosition = AppUtils.drawLabelValue(AppUtils.newBuilder("قيمة الفاتورة : "), amount, render,
                    drawPosition, drawPosition, 50);

            drawPosition = AppUtils.drawLabelValue(AppUtils.newBuilder("اجمالي التكلفة : "), totalCost, render,
                    drawPosition, drawPosition, 50);

            // This row and the center-name row also draw a dashed separator, so a dashed line
            // follows the operation number and the center name.
            drawPosition = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "), operationNumber, render,
            drawPosition, drawPosition, 50 , "-------------------------------------------" , 50);

            drawPosition = AppUtils.drawLabelValue("الوقت : ", time, render,
                    drawPosition, drawPosition, 45);

            drawPosition = AppUtils.drawLabelValue("التاريخ : ", date, render,
                    drawPosition, drawPosition, 45);

            drawPosition = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), centerName, render,
                    drawPosition, drawPosition, 50 , "-------------------------------------------" , 50);

            render.drawTextCentered("خدمة العملاء", drawPosition);

            drawPosition +=40;

            // Where the built-in path prints the stored company phone, this path prints
            // DeviceInfo.cachedName.
            render.drawTextCentered(DeviceInfo.cachedName, drawPosition);
            drawPosition +=40;

            render.drawTextCentered("www.service-portal.example", drawPosition);
            drawPosition +=40;

            // These three empty draws, 35 apart, add space below the footer.
            render.drawText(100, drawPosition, "");
            drawPosition +=35;

            render.drawText(100, drawPosition, "");
            drawPosition +=35;

            render.drawText(100, drawPosition, "");

            Bitmap bmp = render.getBitmap();
            printer.printBitmap(bmp);
        }
        message = "success";
        return message;
    }

    /**
     * Prints on the device's own printer and then opens Result. A status of 0 or 2 returns early
     * with an error dialog and no navigation. Any other status prints nothing but still navigates.
     * An exception is logged and also navigates.
     */
    public final String printReceipt() {
        try {
            // 0: no paper, 1: ready, 2: printing error
            int status = printerManager.getStatus();
            switch (status) {
                case 0:
                    loader.showErrorDialog(PayInsurances.this);
                    return "No paper";
                case 1:
                    printerManager.initPrinter();

                    String date = stringUtils.getCurrentDate();
                    String time = stringUtils.getCurrentTimestamp();
                    String companyName = serviceName;

                    // printImage catches its own errors, so a missing logo does not stop the text
                    // lines.
                    printImage(R.drawable.mazaya_mobiwire);
                    printerManager.printText("         " + companyName, 1, true);
                    printerManager.printLine("رقم الوثيقة : " + insuranceNumber);
                    printerManager.printText(" قيمة الفاتورة : " + amount, 1, true);
                    printerManager.printText(" اجمالي التكلفة : " + totalCost, 1, true);
                    // operationNumber must have been set through setOperationNumber before this
                    // runs; the string "null" leaves the row out.
                    if(!operationNumber.equals("null"))
                        printerManager.printText(" رقم العملية : " + operationNumber, 1, true);

                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printText("الوقت                       " + time, 1, true);
                    printerManager.printText("التاريخ                 " + date, 1, true);
                    printerManager.printText("اسم المركز : " + centerName, 1, true);
                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printText("             خدمة العملاء", 1, true);
                    // The phone and the web address pass through reverseText before printing,
                    // unlike the other lines.
                    printerManager.printText("           " + reverseText(printerHelper.getPhone()), 1, true);
                    printerManager.printText("       " + reverseText("www.service-portal.example"), 1, true);

                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    break;
                case 2:
                    loader.showErrorDialog(PayInsurances.this);
                    return "Printing error";
            }

        } catch (Exception e) {
            AppUtils.logError(loader, PayInsurances.this,e, "**err");
        }
        // NEW_TASK together with CLEAR_TASK starts Result in a fresh task, so back navigation
        // cannot return to this payment screen.
        Intent i = new Intent(this, Result.class);
        i.putExtra("keyR", serviceId);
        i.putExtra("typeR", serviceName);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        return "success";
    }

    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        builder.setPositiveButton(getResources().getString(R.string.done), new PrintDialogCancelClickListener(PayInsurances.this));

        // The new dialog replaces the one held in the dialog field, the same field
        // showPairedDevices uses.
        dialog = builder.create();
        // Back presses and outside taps cannot close it; only the done button, handled by
        // PrintDialogCancelClickListener, does.
        dialog.setCancelable(false);
        dialog.show();
    }

    // Returns the text with its bytes in reverse order
    public String reverseText(String text) {
        // getBytes uses the platform charset, UTF-8 on Android, and bytes are reversed rather than
        // characters. Only one-byte text such as "abc" comes back as its characters reversed,
        // "cba".
        byte[] bytes = text.getBytes();
        byte[] output = new byte[bytes.length];

        for (int i=0; i < bytes.length; i++) {
            output[i] = bytes[bytes.length-i-1];
        }
        return new String(output);
    }

    /**
     * Walks the view tree depth first and empties every EditText under the given group, recursing
     * into nested groups.
     */
    public void clearEditTexts(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; ++ i) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                clearEditTexts((ViewGroup) view);
            } else if (view instanceof EditText) {
                ((EditText) view).setText("");
            }
        }
    }

    public void printImage(int selectedResource) {
        try {
            Bitmap b = BitmapFactory.decodeResource(getResources(),
                    selectedResource);
            // decodeResource returns null when the resource cannot be decoded as a bitmap; that
            // case is logged instead of printed.
            if (b != null) {
                byte[] command = BitmapUtils.toBytes(b);

                int height = b.getHeight();
                int width = b.getWidth();
                printerManager.printImage(command, width, height);
            } else {
                Log.e("Print Photo error",
                        "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }
}
