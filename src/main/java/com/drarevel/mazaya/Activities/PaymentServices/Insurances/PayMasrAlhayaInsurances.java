/*
 * Shows the bills from an earlier inquiry, pays for an insurance bill through the API service and
 * prints a receipt. onCreate reads the user's preferences and the intent extras into public
 * fields, fills the bill list and attaches the two click listeners. The listener, callback and
 * handler classes in app.insurance.listeners get this activity and read or change those shared
 * fields through the static accessors. sendPaymentRequest sends the stored fields and passes the
 * reply to InsurancePaymentCallback. printReceipt prints through PrinterManager and then opens the
 * result screen, while findPairedDevices and printBitmapReceipt serve a paired Bluetooth printer
 * held in printer.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Insurances;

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

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.InsuranceAdapter;
import app.model.bill.BillInquiryResponse;
import app.model.items.InsuranceItem;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;
import app.insurance.listeners.InsuranceCancelDialogListener;
import app.insurance.listeners.InsuranceCancelListener;
import app.insurance.listeners.InsuranceOperatorClickListener;
import app.insurance.listeners.InsurancePaymentCallback;
import app.insurance.listeners.MasrPaySubmitClickListener;
import app.insurance.listeners.MasrPayToInquiryClickListener;
import app.insurance.listeners.InsurancePrinterHandler;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class PayMasrAlhayaInsurances extends BaseActivity implements InsuranceAdapter.OnInsuranceSelectListener {

    public TextView titleView, nameView, insuranceNumberView;
    public LinearLayout backLayout;
    public RecyclerView invoicesList;
    public Button payButton;
    /**
     * Set only by onInsuranceSelected when the adapter reports a selection, so it stays null until
     * the user picks a row.
     */
    public InsuranceItem selectedBill;
    public ArrayList<InsuranceItem> bills;
    /**
     * totalCost, extraFee, extraInfo and invoiceDate start as empty strings; the other strings
     * stay null until onCreate or a static setter assigns them, and printReceipt calls equals on
     * operationNumber, so that field must be set before printing.
     */
    public String userId, userToken, billNumber, customerName, operationNumber,
            amount, terminalId, insuranceNumber, serviceName, serviceId, totalCost = "", reference,
            extraFee = "", centerName, extraInfo = "", invoiceDate = "";
    public UserPrefs userPrefs;
    public StringUtils formatter;
    /**
     * Supplies the phone number that printReceipt prints in the customer service block.
     */
    public CompanyPrefs printerHelper;

    //try to print
    public BluetoothPrinter printer = null;
    /**
     * The three arrays share one capacity of 10, and findPairedDevices stops collecting once
     * devices is full, so no index passes 9.
     */
    public final BluetoothDevice[] devices = new BluetoothDevice[10];
    public final String[] deviceAddresses = new String[10], deviceNames = new String[10];
    /**
     * Holds whichever dialog was built last, either the device picker or the message from
     * showMessage.
     */
    public AlertDialog dialog;
    public DialogHelper progress;

    public PayMasrAlhayaInsurances() {
        // Calls the PrinterManager singleton once when the activity object is constructed;
        // printReceipt later gets it again through getInstance.
        PrinterManager.getInstance();
    }

    /**
     * Created during construction with this activity, so the handler can reach the same fields as
     * the listener classes.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new InsurancePrinterHandler(this);

    /**
     * The static accessors below hand the activity's fields to the listener and callback classes
     * in app.insurance.listeners, which receive this activity instance.
     */
    public static DialogHelper getProgress(PayMasrAlhayaInsurances pay) {
        return pay.progress;
    }

    public static void setProgress(PayMasrAlhayaInsurances pay, DialogHelper progress) {
        // Lets a listener replace the dialog helper that findPairedDevices, printReceipt and
        // showMessage use.
        pay.progress = progress;
    }

    public static Button getPayButton(PayMasrAlhayaInsurances pay) {
        return pay.payButton;
    }

    public static String getServiceId(PayMasrAlhayaInsurances pay) {
        return pay.serviceId;
    }

    public static String getServiceName(PayMasrAlhayaInsurances pay) {
        return pay.serviceName;
    }

    public static UserPrefs getSession(PayMasrAlhayaInsurances pay) {
        return pay.userPrefs;
    }

    /** The printer setting, "wireless" (built-in) or "bluetooth". */
    public static String getTerminalId(PayMasrAlhayaInsurances pay) {
        return pay.terminalId;
    }

    public static InsuranceItem getSelectedBill(PayMasrAlhayaInsurances pay) {
        return pay.selectedBill;
    }

    public static String getCustomerName(PayMasrAlhayaInsurances pay) {
        return pay.customerName;
    }

    public static void setAmount(PayMasrAlhayaInsurances pay, String amount) {
        pay.amount = amount;
    }

    public static void setReference(PayMasrAlhayaInsurances pay, String reference) {
        pay.reference = reference;
    }

    public static String getInvoiceDate(PayMasrAlhayaInsurances pay) {
        return pay.invoiceDate;
    }

    public static void setInvoiceDate(PayMasrAlhayaInsurances pay, String invoiceDate) {
        pay.invoiceDate = invoiceDate;
    }

    public static void setExtraInfo(PayMasrAlhayaInsurances pay, String extraInfo) {
        pay.extraInfo = extraInfo;
    }

    public static void setOperationNumber(PayMasrAlhayaInsurances pay, String number) {
        pay.operationNumber = number;
    }

    public static void invokeSendPaymentRequest(PayMasrAlhayaInsurances pay) {
        // Lets a listener start the payment once its own checks are done; the call returns at once
        // and the result arrives in InsurancePaymentCallback.
        pay.sendPaymentRequest();
    }

    public static void invokePrintReceipt(PayMasrAlhayaInsurances pay) {
        pay.printReceipt();
    }

    public static String[] getDeviceNames(PayMasrAlhayaInsurances pay) {
        return pay.deviceNames;
    }

    public static BluetoothDevice[] getDevices(PayMasrAlhayaInsurances pay) {
        // Entry i here belongs with entry i of getDeviceNames, because findPairedDevices fills
        // both at the same index.
        return pay.devices;
    }

    public static BluetoothPrinter getPrinter(PayMasrAlhayaInsurances pay) {
        return pay.printer;
    }

    public static void setPrinter(PayMasrAlhayaInsurances pay, BluetoothPrinter printer) {
        // Once a Bluetooth printer is stored here, printBitmapReceipt draws and sends the bitmap;
        // while it is null, that method prints nothing.
        pay.printer = printer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_masr_alhaya_insurances);
        payButton = findViewById(R.id.payInsurance);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        nameView = findViewById(R.id.name);
        invoicesList = findViewById(R.id.recycleInvoices);
        insuranceNumberView = findViewById(R.id.insurancesNumber);
        formatter = new StringUtils();
        printerHelper = new CompanyPrefs(this);


        userPrefs = new UserPrefs(this);
        userToken = userPrefs.getToken();
        userId = userPrefs.getUserId();
        centerName = userPrefs.getUserName();
        // The printer type stored in preferences is kept in terminalId, which the listeners read
        // through getTerminalId.
        terminalId = userPrefs.getPrinterType();

        BillInquiryResponse userDetails = this.getIntent().getParcelableExtra("BillDetails");
        serviceName = this.getIntent().getStringExtra("ServiceName");
        serviceId = this.getIntent().getStringExtra("ServiceID");
        insuranceNumber = this.getIntent().getStringExtra("InsuranceNumber");
        // Without a BillDetails extra, bills stays null, the list gets no adapter and the header
        // views keep their layout text, yet the back and pay listeners below are still attached.
        if (userDetails != null) {
            bills = userDetails.getBills();
            billNumber = userDetails.getBillNumber();
            // The header name comes from the first bill only, so an empty bill list leaves
            // customerName null.
            if (bills.size() > 0) {
                customerName = bills.get(0).getCustomerName();
            }
            InsuranceAdapter adapter = new InsuranceAdapter(this, bills);
            AppUtils.setupRecycler(this, 1, false, invoicesList);
            invoicesList.setAdapter(adapter);
            titleView.setText(serviceName);
            insuranceNumberView.setText(insuranceNumber);
            nameView.setText(customerName);
        }
        backLayout.setOnClickListener(new MasrPayToInquiryClickListener(this));
        payButton.setOnClickListener(new MasrPaySubmitClickListener(this));
    }


    @Override
    public void onInsuranceSelected(InsuranceItem item) {
        // Called by InsuranceAdapter through OnInsuranceSelectListener; each selection replaces
        // the previous one.
        selectedBill = item;
    }

    /**
     * The empty string is sent in one fixed argument position; the order of the arguments must
     * match the parameter order of payInvoiceWithNote.
     */
    public final void sendPaymentRequest() {
        // reference and amount come from the static setters, while totalCost and extraFee are sent
        // as they stand, empty unless changed elsewhere.
        ApiClient.getInstance().buildService().payInvoiceWithNote(
                userId,
                userToken,
                serviceId,
                insuranceNumber,
                reference,
                amount,
                totalCost,
                extraFee,
                "",
                extraInfo,
                billNumber
        ).enqueue(new InsurancePaymentCallback(this));
    }

    public final void printReceipt() {
        PrinterManager printerManager = PrinterManager.getInstance();
        try {
            // Status 2 only shows the error dialog, status 0 shows it and still prints, status 1
            // prints at once, and any other value prints nothing.
            int status = printerManager.getStatus();

            if (status == 2)
                progress.showErrorDialog(this);
            else if (status == 0 || status == 1) {
                if (status == 0)
                    progress.showErrorDialog(this);

                String date = formatter.getCurrentDate();
                String time = formatter.getCurrentTimestamp();
                String billerName = serviceName;
                printerManager.printLogo(R.drawable.mazaya_mobiwire, this);
                printerManager.printLine(billerName, false);
                printerManager.printText("رقم الوثيقة : " + insuranceNumber, 1, true);
                printerManager.printText("قيمة التأمين : " + amount, 1, true);
                printerManager.printText("تاريخ الفاتورة : " + invoiceDate, 1, true);
                printerManager.printText("الاسم : " + customerName, 1, true);

                // Compares against the literal text "null", so an operation number stored as that
                // text leaves out the operation line; a real null makes equals throw, the catch
                // logs it and the result screen still opens.
                if (!operationNumber.equals("null"))
                    printerManager.printText(" رقم العملية : " + operationNumber, 1, true);
                printerManager.printText("-------------------------------", 1, true);
                printerManager.printText("الوقت : " + time, 1, true);
                printerManager.printText("التاريخ : " + date, 1, true);
                printerManager.printText("اسم المركز : " + centerName, 1, true);
                printerManager.printText("-------------------------------", 1, true);
                printerManager.printLine("خدمة العملاء", false);
                // Prints the company phone from CompanyPrefs in reversed form through
                // StringUtils.reverse, as is done with the text on the following line.
                printerManager.printLine(formatter.reverse(printerHelper.getPhone()), true);
                printerManager.printLine(formatter.reverse("www.payments-portal.example"), true);
                // Three empty text lines close the receipt after the footer.
                printerManager.printText("", 1, true);
                printerManager.printText("", 1, true);
                printerManager.printText("", 1, true);
            }
        } catch (Exception e) {
            // A failure anywhere above is only logged, and the code below still opens the result
            // screen.
            AppUtils.logError(progress, PayMasrAlhayaInsurances.this, e, "**err");
        }

        // The result screen is always opened, printed or not; CLEAR_TASK together with NEW_TASK
        // removes this payment flow from the back stack.
        Intent pay = new Intent(this, Result.class);
        // Passes the service id to Result under the key "keyR".
        pay.putExtra("keyR", serviceId);
        pay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(pay);
    }

    /**
     * this method handle logic to fetch the linked bluetooth
     */
    public void findPairedDevices() {
        // The progress dialog is shown before scanning and is dismissed on the error and no-device
        // paths, while with devices found it is left open as the picker appears.
        progress.showProgress(false);
        int deviceCounter = 0;
        try {
            for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                // The address is written at the current counter before any name check, so a device
                // that is skipped is overwritten by the next one. For example, bonded devices A
                // (match), B (no match) and C (match) leave A at 0 and C at 1, with B's address
                // replaced.
                deviceAddresses[deviceCounter] = device.getAddress();
                // A bonded device without a name is skipped and its slot is not counted.
                if (device.getName() == null) continue;
                // Only devices whose trimmed name contains one of the six substrings are kept, and
                // each kept device takes the next index in deviceNames and devices alike.
                if (device.getName().trim().contains("POS")
                        || device.getName().trim().contains("Razy")
                        || device.getName().trim().contains("T12")
                        || device.getName().trim().contains("RM")
                        || device.getName().trim().contains("TIII")
                        || device.getName().trim().contains("AB")) {
                    deviceNames[deviceCounter] = device.getName();
                    devices[deviceCounter] = device;
                    deviceCounter++;
                }

                if (deviceCounter == devices.length) {
                    break;
                }
            }
        } catch (Exception e) {
            progress.progressDialogBox.dismiss();
            progress.showErrorDialog(this);
        }

        if (deviceCounter == 0) {
            String failed = getResources().getString(R.string.unableToFindPairedDevices);
            showMessage(failed);
            progress.progressDialogBox.dismiss();
        } else {
            // Copies the first deviceCounter names, so position i in the dialog matches devices[i]
            // for InsuranceOperatorClickListener.
            String[] list = new String[deviceCounter];
            for (int i = 0; i < deviceCounter; ++i) {
                list[i] = deviceNames[i];
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            // Cancelling the picker goes to InsuranceCancelListener, and choosing a name goes to
            // InsuranceOperatorClickListener.
            builder.setOnCancelListener(new InsuranceCancelListener(this));
            builder.setItems(list, new InsuranceOperatorClickListener(this));
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * this method handle logic to print the payment receipt.
     */
    public String printBitmapReceipt() {

        String date = formatter.getCurrentDate();
        String time = formatter.getCurrentTimestamp();
        String billerName = serviceName;

        // With no Bluetooth printer connected, nothing is drawn and the method still returns
        // "success".
        if (printer != null) {
            ReceiptRenderer rr = new ReceiptRenderer();
            rr.initCanvas(576);
            rr.setCenterAlign();

            int margin = 100;
            int startY = 0;

            int fontBodySize = 45;

            int lineHeight = 50;
            int shiftLine = 20;
            int shiftPageTitle = 105;
            int shiftInfoLeft = 35;

            Drawable drawable = getResources().getDrawable(R.drawable.logo_blutooth);
            // The logo is placed by the x and y that AppUtils works out from the drawable, and the
            // biller title goes at that y plus shiftPageTitle.
            int centerOfImage = AppUtils.getImageX(drawable, 2, rr.size / 2, 2);
            int averageOfImageHeight = AppUtils.getImageY(drawable, 2, -shiftLine);

            rr.drawImage(centerOfImage, startY, this, R.drawable.logo_blutooth);
            startY = averageOfImageHeight + shiftPageTitle;
            rr.setTitleFont();
            rr.drawTextCentered(billerName, startY);

            startY += lineHeight;
            rr.setBodyFont();

            String insuranceNumberTitle = "الرقم : ";
            String amountTitle = "قيمة الفاتورة : ";
            String totalCostTitle = "اجمالي التكلفة : ";
            String InvoiceDateTitle = "تاريخ الفاتورة : ";
            String customerNameTitle = "الاسم : ";
            String operationNumberTitle = "رقم العملية : ";
            String separator = "-------------------------------------------";
            String timeTitle = "الوقت : ";
            String dateTitle = "التاريخ : ";
            String centerTitle = "اسم المركز : ";
            String customerServiceTitle = "خدمة العملاء";

            // Each drawLabelValue call draws one label and value row and returns the y for the
            // next row, so the rows must stay in this order.
            startY = AppUtils.drawLabelValue(AppUtils.newBuilder(insuranceNumberTitle), insuranceNumber, rr, startY, startY, lineHeight);

            // Bill amount
            startY = AppUtils.drawLabelValue(AppUtils.newBuilder(amountTitle), amount, rr, startY, startY, lineHeight);

            // Total cost
            startY = AppUtils.drawLabelValue(AppUtils.newBuilder(totalCostTitle), this.totalCost, rr, startY, startY, lineHeight);

            // Invoice date title
            startY = AppUtils.drawLabelValue(AppUtils.newBuilder(InvoiceDateTitle), this.invoiceDate, rr, startY, startY, lineHeight);

            // Customer name title
            startY = AppUtils.drawLabelValue(AppUtils.newBuilder(customerNameTitle), this.customerName, rr, startY, startY, lineHeight);

            // OperationNumber Number
            startY = AppUtils.drawRowWithSeparator(AppUtils.newBuilder(operationNumberTitle), this.operationNumber, rr, startY, startY, lineHeight, separator, lineHeight);

            //time && date row//
            //time tile
            startY = AppUtils.drawLabelValue(timeTitle, time, rr, startY, startY, fontBodySize);

            //date tile
            startY = AppUtils.drawLabelValue(dateTitle, date, rr, startY, startY, fontBodySize);

            // Center name
            startY = AppUtils.drawRowWithSeparator(AppUtils.newBuilder(centerTitle), centerName, rr, startY, startY, lineHeight, separator, lineHeight);

            // Customer help
            rr.drawTextCentered(customerServiceTitle, startY);
            // The footer steps by fixed amounts: if the customer service title sits at y 1000, the
            // cached device name goes at 1040, the web address at 1080, and the empty lines at
            // 1120, 1155 and 1190.
            startY = startY + 40;
            rr.drawTextCentered(DeviceInfo.cachedName, startY);

            startY = startY + 40;
            rr.drawTextCentered("www.payments-portal.example", startY);

            startY = startY + 40;
            rr.drawText(margin, startY, "");

            startY = startY + shiftInfoLeft;
            rr.drawText(margin, startY, "");

            startY = startY + shiftInfoLeft;
            rr.drawText(margin, startY, "");

            // The whole receipt is sent as one bitmap only after all rows are drawn on the
            // 576-wide canvas.
            printer.printBitmap(rr.getBitmap());

            return "success";
        } else
            return "success";
    }

    public void showMessage(String message) {
        // The dialog cannot be cancelled, so only the done button, handled by
        // InsuranceCancelDialogListener, closes it.
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        builder.setPositiveButton(getResources().getString(R.string.done), new InsuranceCancelDialogListener(this));
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    // @note this method to clear editText with nested Views
    public void clearEditTexts(ViewGroup viewgroup) {
        // Goes depth-first through the view tree, emptying every EditText inside nested groups
        // before moving on to the next sibling.
        int i = viewgroup.getChildCount();
        for (int j = 0; j < i; j++) {
            View view = viewgroup.getChildAt(j);
            if (view instanceof ViewGroup)
                clearEditTexts((ViewGroup) view);
            else if (view instanceof EditText)
                ((EditText) view).setText("");
        }
    }
}
