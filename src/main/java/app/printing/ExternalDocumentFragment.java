/*
 * Collects form input for an external birth-certificate service, submits it through ApiClient and
 * prints a receipt. onCreateView binds the inputs and attaches click listeners from this package.
 * Those listeners read and write this fragment's public state through the static get, set and call
 * helpers. There are two print paths. buildReceipt draws on a ReceiptRenderer canvas and sends the
 * bitmap to a Bluetooth printer chosen in listPairedDevices. printReceipt writes text lines to the
 * PrinterManager singleton and first checks its paper status.
 */
package app.printing;

import androidx.fragment.app.Fragment;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.utils.BitmapUtils;
import com.drarevel.mazaya.R;
import common.util.AppUtils;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment for the external documentation of birth certificates.
 */
public class ExternalDocumentFragment extends Fragment  {

    /**
     * Read once in onCreateView to fill branchId, companyId and terminalId.
     */
    public UserPrefs session;
    /**
     * Used only by printReceipt, which prints its phone number.
     */
    public CompanyPrefs receiptFormatter;
    public LinearLayout backLayout;
    public TextView titleView;
    public EditText nameField, phoneField;
    public EditText nationalIdField, motherNameField;
    public EditText birthDateField;
    public DatePickerDialog datePicker;
    public FinishListener callback;
    public Button doneButton;
    public Button sendButton;
    /**
     * branchId holds the session token and companyId holds the user id, as read in onCreateView.
     * Both are sent with every API request.
     */
    public String branchId, companyId;
    public String clientNumber;
    public String nationalId;
    public String customerName;
    public String birthDate;
    public String fullName;
    public String billAmount, serviceCost, commission, totalCost;
    /**
     * Decides in showServiceDialog whether the send button is visible.
     */
    public boolean canSend;
    public DialogHelper loadingDialog;


    /**
     * Sized to the number of matching devices, so the dialog shows no empty rows.
     */
    public String[] deviceNameList;
    /**
     * The three fixed arrays hold at most 10 devices, which matches the break in
     * listPairedDevices. Entry i of pairedDeviceNames and entry i of pairedDevices always describe
     * the same device.
     */
    public String[] pairedDeviceNames = new String[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    /**
     * Stays null until a device is picked in DeviceSelectListener2; buildReceipt draws and prints
     * nothing while it is null.
     */
    public BluetoothPrinter printerConnection = null;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice currentDevice;
    public AlertDialog alertDialog;
    public  ReceiptRenderer receipt;
    /**
     * timeoutSeconds is sent as the string "15" in sendTerminalInfoRequest. The label strings are
     * assigned in onCreateView and drawn beside the values on the Bluetooth receipt.
     */
    public String timeoutSeconds = "15", terminalId,
            administrativeServicesLabel, companyLabel,
            phoneLabel, timeLabel, dateLabel, customerNameLabel,
            serviceCostLabel, totalCostLabel;


    /**
     * Connection to the printer device
     */
    public PrinterManager printer = PrinterManager.getInstance();
    /**
     * Starts as an empty string rather than null, so the equals("null") checks in both print
     * methods can run before any response sets it.
     */
    public String operationNumber = "";

    /**
     * Passed to each BluetoothPrinter in DeviceSelectListener2, so printer status messages come
     * back to this fragment.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrinterStatusHandler2(this);

    /**
     * A public no-argument constructor is required because Android recreates fragments by
     * reflection.
     */
    public ExternalDocumentFragment(){

    }

    /**
     * These static helpers let the listener classes reach the fragment's state and methods. Each
     * setter stores the value and also returns it.
     */
    public static String setBirthDate(ExternalDocumentFragment fragment, String value) {
        fragment.birthDate = value;
        return value;
    }

    public static Button getDoneButton(ExternalDocumentFragment fragment) {
        return fragment.doneButton;
    }

    public static DialogHelper getLoadingDialog(ExternalDocumentFragment fragment) {
        return fragment.loadingDialog;
    }

    public static void callTerminalInfoRequest(ExternalDocumentFragment fragment) {
        fragment.sendTerminalInfoRequest();
    }

    public static FinishListener getCallback(ExternalDocumentFragment fragment) {
        return fragment.callback;
    }

    public static DatePickerDialog getDatePicker(ExternalDocumentFragment fragment) {
        return fragment.datePicker;
    }

    public static String getFullName(ExternalDocumentFragment fragment) {
        return fragment.fullName;
    }

    public static void callShowServiceDialog(ExternalDocumentFragment fragment) {
        fragment.showServiceDialog();
    }

    public static UserPrefs getSession(ExternalDocumentFragment fragment) {
        return fragment.session;
    }

    public static Button getSendButton(ExternalDocumentFragment fragment) {
        return fragment.sendButton;
    }

    public static void callSubmitRequest(ExternalDocumentFragment fragment) {
        fragment.sendSubmitRequest();
    }

    public static String getTerminalId(ExternalDocumentFragment fragment) {
        return fragment.terminalId;
    }

    public static String callPrintReceipt(ExternalDocumentFragment fragment) {
        return fragment.printReceipt();
    }

    public static String[] getPairedDeviceNames(ExternalDocumentFragment fragment) {
        return fragment.pairedDeviceNames;
    }

    public static BluetoothPrinter getPrinterConnection(ExternalDocumentFragment fragment) {
        return fragment.printerConnection;
    }

    public static BluetoothDevice[] getPairedDevices(ExternalDocumentFragment fragment) {
        return fragment.pairedDevices;
    }

    public static EditText getNameField(ExternalDocumentFragment fragment) {
        return fragment.nameField;
    }

    public static String getClientNumber(ExternalDocumentFragment fragment) {
        return fragment.clientNumber;
    }

    public static EditText getMotherNameField(ExternalDocumentFragment fragment) {
        return fragment.motherNameField;
    }

    public static String getNationalId(ExternalDocumentFragment fragment) {
        return fragment.nationalId;
    }

    public static EditText getNationalIdField(ExternalDocumentFragment fragment) {
        return fragment.nationalIdField;
    }

    public static String getCustomerName(ExternalDocumentFragment fragment) {
        return fragment.customerName;
    }

    public static EditText getPhoneField(ExternalDocumentFragment fragment) {
        return fragment.phoneField;
    }

    public static EditText getBirthDateField(ExternalDocumentFragment fragment) {
        return fragment.birthDateField;
    }

    public static String setBillAmount(ExternalDocumentFragment fragment, String value) {
        fragment.billAmount = value;
        return value;
    }

    public static String setServiceCost(ExternalDocumentFragment fragment, String value) {
        fragment.serviceCost = value;
        return value;
    }

    public static String setCommission(ExternalDocumentFragment fragment, String value) {
        fragment.commission = value;
        return value;
    }

    public static String setTotalCost(ExternalDocumentFragment fragment, String value) {
        fragment.totalCost = value;
        return value;
    }

    public static String setFullName(ExternalDocumentFragment fragment, String value) {
        fragment.fullName = value;
        return value;
    }

    public static String setOperationNumber(ExternalDocumentFragment fragment, String value) {
        fragment.operationNumber = value;
        return value;
    }

    public static String setClientNumber(ExternalDocumentFragment fragment, String value) {
        fragment.clientNumber = value;
        return value;
    }

    public static String setNationalId(ExternalDocumentFragment fragment, String value) {
        fragment.nationalId = value;
        return value;
    }

    public static String setCustomerName(ExternalDocumentFragment fragment, String value) {
        fragment.customerName = value;
        return value;
    }

    public static DialogHelper setLoadingDialog(ExternalDocumentFragment fragment, DialogHelper value) {
        fragment.loadingDialog = value;
        return value;
    }

    public static DatePickerDialog setDatePicker(ExternalDocumentFragment fragment, DatePickerDialog value) {
        fragment.datePicker = value;
        return value;
    }

    public static boolean setCanSend(ExternalDocumentFragment fragment, boolean value) {
        fragment.canSend = value;
        return value;
    }

    public static BluetoothPrinter setPrinterConnection(ExternalDocumentFragment fragment, BluetoothPrinter value) {
        fragment.printerConnection = value;
        return value;
    }

    /**
     * Binds the views, sets the title and receipt labels, and reads the session values before any
     * listener can fire. The listeners attached at the end rely on those fields already being set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.frg_external_document, container, false);
        backLayout = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.titleToolbar);
        nameField = view.findViewById(R.id.name_in_external);
        nationalIdField = view.findViewById(R.id.nationaID_in_external);
        birthDateField = view.findViewById(R.id.birthDate_in_external);
        motherNameField = view.findViewById(R.id.motherName_in_external);
        phoneField = view.findViewById(R.id.clientNum_in_external);
        doneButton = view.findViewById(R.id.done_externalDoc);
        AppUtils.setTextResource(this,R.string.external_documentation_of_mechanized_birth_certificates, titleView);
        dateLabel = "التاريخ"; timeLabel = "الوقت"; phoneLabel = "رقم التليفون"; serviceCostLabel = "سعر الخدمة";
        totalCostLabel = "اجمالي التكلفة";  administrativeServicesLabel = "خدمات التنمية الأدارية" ;
        companyLabel = "بوابة السداد"; customerNameLabel = "اسم العميل";
        receiptFormatter = new CompanyPrefs(getActivity());
        session = new UserPrefs(getActivity());
        // A null field here would send a null value to ApiClient in both request methods.
        branchId = session.getToken();
        companyId =  session.getUserId();
        terminalId = session.getPrinterType();

        // Send, back and date-field clicks are handled by separate listener objects that call back
        // into this fragment.
        doneButton.setOnClickListener(new FormSubmitListener2(this));
        backLayout.setOnClickListener(new RefreshClickListener2(this));
        birthDateField.setOnClickListener(new DatePickerOpener(this));
        return view;
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is, so the receipt and the
     * server see the same yyyy-MM-dd text.
     */
    public String currentDate()
    { return  AppUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd", Locale.US)); }

    public String currentTime()
    { return  AppUtils.formatDate(new Date(), new SimpleDateFormat("HH:mm", Locale.US)); }

    /**
     * The response is handled by ServiceResponseCallback. The arguments are passed in this order:
     * "v1", an empty string, companyId, branchId, timeoutSeconds, and two empty strings.
     */
    public final void sendTerminalInfoRequest() {
                ApiClient.getInstance().buildService().getShippingInvoice("v1", "",
                        companyId,branchId, timeoutSeconds,"","").enqueue(new ServiceResponseCallback(this));
    }


    /**
     * Sends the stored fields, so fullName, nationalId, commission, totalCost, birthDate and
     * clientNumber must be set through their setters first. PaymentCallback handles the result.
     */
    public final void sendSubmitRequest() {
            ApiClient.getInstance().buildService().extractSuccessStatementWithDate(companyId,branchId,fullName,
                    nationalId, commission, totalCost, birthDate,clientNumber)
                    .enqueue(new PaymentCallback(this));
    }

    /**
     * Shows a progress dialog, collects at most 10 bonded devices whose names contain "POS" or
     * "Razy", and lists them in an AlertDialog. With no match it shows a message instead.
     */
    public void listPairedDevices() {
        int nameCount = 0;
        loadingDialog.showProgress(true);
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Example: the bonded devices are "Phone", "POS-58", an unnamed device and "Razy X".
            // "Phone" is skipped and "POS-58" fills slot 0. The unnamed device is skipped and
            // "Razy X" fills slot 1, so nameCount ends at 2.
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                currentDevice = device;
                // The address is written before the name filter, so a skipped device's address is
                // overwritten by the next device at the same index.
                deviceAddresses[nameCount] = device.getAddress();
                if (device.getName() == null) continue;
                if (device.getName().trim().contains("POS") || device.getName().trim().contains("Razy")) {
                    pairedDeviceNames[nameCount] = device.getName();
                    pairedDevices[nameCount] = device;
                    nameCount++;
                }
                // This stops at 10 matches, the size of the fixed arrays, so index 10 is never
                // written.
                if (nameCount == 10) break;
            }
        } catch (Exception exception) { loadingDialog.progressDialogBox.dismiss(); }
        // With no usable device, the user gets a message and the method returns before building
        // the list dialog.
        if (nameCount == 0) {
            showMessageDialog(getResources().getString(R.string.unableToFindPairedDevices));
            loadingDialog.progressDialogBox.dismiss(); return;
        }
        deviceNameList = new String[nameCount];
        // The names are copied into an exact-length array so the list dialog shows only real
        // entries.
        for (int i = 0; i < nameCount; i++) deviceNameList[i] = pairedDeviceNames[i];

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        // Cancelling the list is handled by CancelListener; choosing an entry goes to
        // DeviceSelectListener2 with that entry's index.
        builder.setOnCancelListener(new CancelListener(this));
        builder.setItems(deviceNameList, new DeviceSelectListener2(this));
        alertDialog = builder.create(); alertDialog.show();
    }

    /**
     * Stores the listener that the package's listener classes read through getCallback.
     */
    public void setListener(FinishListener listener) {
        this.callback = listener;
    }

    /**
     * Walks the view tree depth-first and empties every EditText, including those inside nested
     * layouts. Other views are left unchanged.
     */
    public void clearFields(ViewGroup group) {
        for (int loop = 0, count = group.getChildCount(); loop < count; ++loop) {
            View view = group.getChildAt(loop);
            if (view instanceof ViewGroup) clearFields((ViewGroup)view);
            else if (view instanceof EditText) {
                ((EditText)view).setText("");
            }
        }
    }

    public interface FinishListener {
        void onFinished();
    }

    /**
     * Draws the receipt and sends it to the connected bluetooth printer.
     */
    public  String buildReceipt() {
        // Time and date are read once, so both lines show the same moment.
        String time = currentTime();
        String date = currentDate();

        if (printerConnection != null) {
            receipt = new ReceiptRenderer();
            // The canvas is 576 pixels wide. The x positions below place each value on the left
            // and its label further to the right.
            receipt.initCanvas(576);
            //Header logo
            receipt.setBodyFont();
            float startX = 90;
            receipt.drawImage(startX, -50, getActivity(),
                    R.drawable.logo_blutooth);
            receipt.setTitleFont();
            // The y positions grow from 185 in steps of 35 or 50. For example, the time line sits
            // at 235 and the date line at 270.
            int startY = 185;
            receipt.drawText(110, startY, companyLabel);

            //Date and time
            receipt.setBodyFont();
            startY += 50;
            receipt.drawText(5, startY, time);
            receipt.drawText(325, startY, timeLabel);

            startY += 35;
            receipt.drawText(5, startY, date);
            receipt.drawText(320, startY, dateLabel);

            //Separator
            startY += 35;
            receipt.drawText(0, startY, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            startY += 35;
            receipt.setTitleFont();

            receipt.drawText(115, startY, administrativeServicesLabel);

            startY += 35;
            receipt.drawText(100, startY, "توثيق خارجية شهادات ميلاد مميكنة");

            //Customer name and phone number
            startY += 50;
            receipt.setBodyFont();
            receipt.drawText(5, startY, "" + nameField.getText().toString());
            receipt.drawText(295, startY, customerNameLabel);

            startY += 35;
            receipt.drawText(5, startY, "" + phoneField.getText().toString());
            receipt.drawText(290, startY, phoneLabel);

            startY += 35;
            receipt.drawText(5, startY, billAmount + "");
            receipt.drawText(290, startY, serviceCostLabel);

            startY += 35;
            receipt.drawText(5, startY, totalCost + "");
            receipt.drawText(270, startY, totalCostLabel);

            startY += 35;
            // The operation-number line is drawn only when the value is not the four-letter string
            // "null". An empty value still draws an empty line.
            if (!operationNumber.equals("null")) {
                receipt.drawText(5, startY, operationNumber);
                receipt.drawText(275, startY, "رقم العملية");
                startY += 35;
            }


            //Separator
            receipt.drawText(0, startY, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            startY += 35;
            receipt.drawText(155, startY, "خدمة العملاء");

            startY += 35;
            // By this point startY has passed 410. For example, with an operation number it
            // reaches 670 here, so the first canvas is flushed through AppUtils.newPage and the
            // footer goes on a fresh canvas starting at y=35.
            if (startY >= 410) { // past the page height: flush the current page and start a new one
                receipt = AppUtils.newPage(receipt, printerConnection);
                receipt.initCanvas(576);
                receipt.setBodyFont();
                startY = 35;
            }
            receipt.drawText(125, startY, DeviceInfo.cachedName);
            startY += 35;
            if (startY >= 410) {
                receipt = AppUtils.newPage(receipt, printerConnection);
                receipt.initCanvas(576);
                receipt.setBodyFont();
                startY = 35;
            }
            receipt.drawText(90, startY, "www.receipt-service.example");
            startY += 35;
            receipt.drawText(100, startY, "");
            startY += 35;
            receipt.drawText(100, startY, "");
            startY += 35;
            receipt.drawText(100, startY, "");
            // Only the last canvas is sent here; any earlier page was sent by AppUtils.newPage.
            printerConnection.printBitmap(receipt.getBitmap());
        }
        // Returns "success" even when printerConnection is null and nothing was printed.
        return "success";
    }

    /**
     * Prints the receipt on the built-in printer; returns a status message,
     * nothing is printed when there is no paper.
     */
    public final String printReceipt() {

        String time; String date;
        try {
            // Status 0 returns "No paper" and 2 returns "Printing error", both without printing.
            // Status 1 prints the receipt. Any other value skips printing and falls through to
            // "success".
            int ps = printer.getStatus();
            switch(ps){
                case 0:
                    return "No paper";
                case 1:
                    // The printer is initialised before each receipt so every print starts from
                    // the same state.
                    printer.initPrinter();
                    time = currentTime();
                    date = currentDate();
                    //Here we print the receipt header
                    printBitmap(R.drawable.mazaya_mobiwire);
                    printer.printText("  " + "توثيق خارجية شهادات ميلاد مميكنة", 1, true);
                    printer.printText("  ",  1, true);
                    printer.printText(" تكلفة الخدمة : "+totalCost, 1, true);
                    printer.printText(" رقم التليفون : "+phoneField.getText().toString(), 1, true );
                    // As in buildReceipt, the line is skipped only for the literal string "null".
                    if (!operationNumber.equals("null"))
                        printer.printText("رقم العملية : " + operationNumber, 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("الوقت" + "                       "+time, 1, true);
                    printer.printText("التاريخ"+"                 "+date, 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("             خدمة العملاء", 1, true);
                    // The bytes of the phone number and the web address are printed in reverse
                    // order; for single-byte text, "abc" becomes "cba".
                    printer.printLine(new String(reverse(receiptFormatter.getPhone().getBytes())), true);
                    printer.printLine(new String(reverse("www.receipt-service.example".getBytes())), true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);

                    break;
                case 2:
                    return "Printing error";
            }

        } catch (Exception e) {
            Log.e("**err", e.toString());
        }
        return "success";
    }

    /**
     * Returns a new array with the bytes in reverse order, leaving the input unchanged. An empty
     * array gives an empty array; a null array throws NullPointerException when data.length is
     * read.
     */
    public static byte[] reverse(byte[] data) {
        byte[] data_re = new byte[data.length];
        int j = data.length - 1;
        for (int i = 0; i < data.length; i++) {
            data_re[i] = data[j];
            --j;
        }
        return data_re;
    }

    /**
     * Shows a dialog with the service costs and the send button
     */
    public final void showServiceDialog(){
       // Builds a title-less dialog with a transparent background that shows billAmount,
       // commission, serviceCost and totalCost. It also has a send button whose visibility follows
       // canSend.
       final Dialog dialog =new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView bill = dialog.findViewById(R.id.passport_bill);
        TextView comm = dialog.findViewById(R.id.passport_commision);
        TextView ser = dialog.findViewById(R.id.passport_serviceCost);
        TextView total = dialog.findViewById(R.id.passport_totalCost);
        // sendButton is replaced with each new dialog, so getSendButton returns the button of the
        // most recent dialog.
        sendButton = dialog.findViewById(R.id.passport_send);
        bill.setText(billAmount);comm.setText(commission);
        ser.setText(serviceCost);total.setText(totalCost);
        dialog.show();
        if(!canSend)sendButton.setVisibility(View.GONE);
        else sendButton.setVisibility(View.VISIBLE);

        // SendClickListener is given the dialog along with the fragment.
        sendButton.setOnClickListener(new SendClickListener(this,dialog ));
    }

    /**
     * Shows a message that can only be closed with its done button. setCancelable(false) blocks
     * the back key and outside taps.
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.done), new DialogCancelListener(this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * print a bitmap according image resource
     * @param imgId : id resource
     */
    public void printBitmap(int imgId){
        Bitmap bmp;
        try {
            bmp =  BitmapFactory.decodeResource(getResources(), imgId);
            if (bmp != null){
                byte[] command = BitmapUtils.toBytes(bmp);
                final int height = bmp.getHeight();
                final int width = bmp.getWidth();
                printer.printImage(command, width, height);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }

        }catch (Exception e) { e.printStackTrace(); Log.e("PrintTools", "the file isn't exists"); }

    }

}
