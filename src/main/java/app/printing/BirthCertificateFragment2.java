/*
 * Holds the state and steps of the birth certificate request, which separate listener and callback
 * classes drive through the public fields, setters and static accessors. onCreateView binds the
 * form, wires its listeners and reads the user id, token and printer type from the session. The
 * form values reach the String fields through the setters, and the static setters take the cost
 * texts and send flag that showServiceDialog shows; submitCertificate then sends both sets.
 * Receipts go either to the built-in printer through printReceipt, or through buildReceipt to the
 * Bluetooth printer in printerConnection, which showPairedDevices lets the user choose.
 */
package app.printing;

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

import androidx.fragment.app.Fragment;

import com.drarevel.mazaya.R;

import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.utils.BitmapUtils;
import common.util.AppUtils;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Form for a mechanical birth certificate (service 20): the client's national id, name, mother's
 * name, birth date and phone are checked with an inquiry, the costs are shown, the request is paid
 * and a receipt is printed on the built-in or a paired Bluetooth printer.
 */
public class BirthCertificateFragment2 extends Fragment {

    /**
     * Stays null until the host calls setListener.
     */
    public PrintCallback listener;
    /**
     * Supplied through setLoadingIndicator; showPairedDevices uses it at once, so it must be set
     * before that call.
     */
    public DialogHelper loadingIndicator;
    public UserPrefs sessionStore;
    public CompanyPrefs receiptText;
    public EditText nationalIdInput, nameInput, motherNameInput, dateInput, clientNumInput;
    public Button doneButton, sendButton;
    public LinearLayout backLayout;
    public TextView titleView;
    public DatePickerDialog datePicker;
    public AlertDialog alertDialog;

    /** Service id sent with the inquiry. */
    public String serviceId = "20";
    public String userId, token, employeeId;
    public String nationalId, clientName, motherName, birthDate, clientNum;
    public String billText, serviceCostText, commissionText, totalCostText;
    /**
     * A Boolean object: it stays null until setSendEnabled runs, and showServiceDialog unboxes it.
     */
    public Boolean sendEnabled;

    public BluetoothAdapter bluetoothAdapter;
    /** Ten slots: the device search stops after ten matching printers. */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    /**
     * Filled index for index with pairedDevices, so a list position picks the matching device.
     */
    public String[] deviceNames = new String[10];
    /**
     * Copy of only the first count names of the last search, which is what the picker shows.
     */
    public String[] pairedDeviceList;
    /**
     * Null until a Bluetooth printer is chosen; buildReceipt draws nothing while it stays null.
     */
    public BluetoothPrinter printerConnection = null;
    public ReceiptRenderer receipt;
    /**
     * Singleton for the built-in printer; printReceipt and printPhoto send to it.
     */
    public PrinterManager printer = PrinterManager.getInstance();

    /**
     * Receives this fragment so the handler class can reach the screen's fields and methods.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrintMessageHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_mechnical_birth, container, false);
        backLayout = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.titleToolbar);
        nationalIdInput = view.findViewById(R.id.nationalID_in_mechanicalBirth);
        nameInput = view.findViewById(R.id.name_in_mechanicalBirth);
        motherNameInput = view.findViewById(R.id.motherName_in_mechanicalBirth);
        dateInput = view.findViewById(R.id.date_in_mechanicalBirth);
        clientNumInput = view.findViewById(R.id.clientNum_in_mechanicalBirth);
        doneButton = view.findViewById(R.id.done_mechanicalBirth);
        AppUtils.setTextResource(this, R.string.mechanical_birth_certificate, titleView);

        // Session values are read once here; a later change to the stored session is not seen
        // until the view is created again.
        receiptText = new CompanyPrefs(getActivity());
        sessionStore = new UserPrefs(getActivity());
        userId = sessionStore.getUserId();
        token = sessionStore.getToken();
        // employeeId is filled from the session's printer type; the static getEmployeeId returns
        // it to the other classes.
        employeeId = sessionStore.getPrinterType();

        // The three listeners get this fragment and act on it through the accessors at the end of
        // the class.
        dateInput.setOnClickListener(new DatePickerClickListener3(this));
        backLayout.setOnClickListener(new SubmitClickListener3(this));
        doneButton.setOnClickListener(new SaveClickListener(this));
        return view;
    }

    public void setListener(PrintCallback listener) {
        this.listener = listener;
    }

    public PrintCallback getListener() {
        return listener;
    }

    /** Asks the server for the costs of the request; the reply goes to ApiResponseCallback. */
    public final void callVerifyClient() {
        // Only the session values and serviceId go with the inquiry; the other arguments are
        // fixed, so the form's values are not part of it.
        ApiClient.getInstance().buildService()
                .getShippingInvoice("v1", "", userId, token, serviceId, "", "")
                .enqueue(new ApiResponseCallback(this));
    }

    /**
     * Pays the request; the values go in the order the form listener stored them, and the reply
     * goes to ActionCallback.
     */
    public final void submitCertificate() {
        // Precondition: the setters have copied the form and commissionText and totalCostText have
        // been set, otherwise null goes in their places.
        ApiClient.getInstance().buildService()
                .extractMechanicalBirthCertificate(userId, token, nationalId, clientName, commissionText,
                        totalCostText, motherName, birthDate, clientNum)
                .enqueue(new ActionCallback(this));
    }

    /** Shows the costs from the inquiry; the send button shows only when the server allows it. */
    public final void showServiceDialog() {
        // Reads billText, commissionText, serviceCostText, totalCostText and sendEnabled, so it
        // must run after the static setters have filled them.
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView bill = dialog.findViewById(R.id.passport_bill);
        TextView commission = dialog.findViewById(R.id.passport_commision);
        TextView serviceCost = dialog.findViewById(R.id.passport_serviceCost);
        TextView totalCost = dialog.findViewById(R.id.passport_totalCost);
        sendButton = dialog.findViewById(R.id.passport_send);
        bill.setText(billText);
        commission.setText(commissionText);
        serviceCost.setText(serviceCostText);
        totalCost.setText(totalCostText);
        dialog.show();
        sendButton.setVisibility(sendEnabled ? View.VISIBLE : View.GONE);
        // The send button's listener gets the dialog as well as the fragment.
        sendButton.setOnClickListener(new ConnectRetryListener(this, dialog));
    }

    /** Lists the bonded devices whose name contains "POS" or "Razy" and lets the user pick one. */
    public void showPairedDevices() {
        loadingIndicator.showProgress(true);
        int count = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                if (device.getName() == null) continue;
                // Names are trimmed only for the match and stored as they are. Example: bonded
                // "POS-58", "Phone", a nameless one and "Razy T2" give deviceNames "POS-58" and
                // "Razy T2" at 0 and 1, with count 2.
                if (device.getName().trim().contains("POS") || device.getName().trim().contains("Razy")) {
                    deviceNames[count] = device.getName();
                    pairedDevices[count] = device;
                    count++;
                    // Stops at ten because the arrays hold ten slots; an eleventh match would run
                    // past them.
                    if (count == 10) break;
                }
            }
        } catch (Exception e) {
            // A failure, such as getDefaultAdapter returning null on a device without Bluetooth,
            // closes the progress; matches stored before it are still listed below.
            loadingIndicator.progressDialogBox.dismiss();
        }
        // With no match the progress is closed and a message shown instead of an empty list.
        if (count == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            loadingIndicator.progressDialogBox.dismiss();
            return;
        }
        // Slots past count may still hold names from an earlier search, so only the first count
        // are copied.
        pairedDeviceList = new String[count];
        for (int i = 0; i < count; i++) pairedDeviceList[i] = deviceNames[i];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        // Cancelling the list goes to ProgressCancelListener; a tap goes to DeviceSelectListener4
        // with its position, which is also its index into pairedDevices.
        builder.setOnCancelListener(new ProgressCancelListener(this));
        builder.setItems(pairedDeviceList, new DeviceSelectListener4(this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    public String currentDate() {
        // Locale.US keeps ASCII digits whatever the device locale, giving the form yyyy-MM-dd on
        // the receipt.
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd", Locale.US));
    }

    public String currentTime() {
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("HH:mm", Locale.US));
    }

    /** Draws the receipt and sends it to the connected Bluetooth printer, if there is one. */
    public String buildReceipt() {
        // Returns "success" whether or not a printer was connected, so the value says nothing
        // about the print.
        if (printerConnection != null) {
            receipt = new ReceiptRenderer();
            // The canvas is 576 wide; values are drawn from x 5 on the left and labels near the
            // right edge, with rows 35 apart from y 235 down.
            receipt.initCanvas(576);
            receipt.setBodyFont();
            receipt.drawImage(90f, -50f, getActivity(), R.drawable.logo_blutooth);
            receipt.setBodyFont();
            receipt.drawText(5f, 235, currentTime());
            receipt.drawText(325f, 235, "الوقت");
            receipt.drawText(5f, 270, currentDate());
            receipt.drawText(320f, 270, "التاريخ");
            receipt.drawText(0f, 305, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            receipt.setTitleFont();
            receipt.drawText(105f, 340, "خدمات التنمية الأدارية");
            receipt.drawText(100f, 375, "شهادة ميلاد مميكنة");
            receipt.setBodyFont();
            // Name and phone come from the form fields as they are now, while the total is the
            // stored totalCostText.
            receipt.drawText(5f, 425, nameInput.getText().toString());
            receipt.drawText(295f, 425, "اسم العميل");
            receipt.drawText(5f, 460, clientNumInput.getText().toString());
            receipt.drawText(290f, 460, "رقم التليفون");
            receipt.drawText(5f, 495, totalCostText + "");
            receipt.drawText(270f, 495, "اجمالي التكلفة");
            receipt.drawText(0f, 530, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            // The first page and the connection go to AppUtils.newPage; the renderer it returns
            // gets a fresh 576 canvas with only the device's cached name, and that bitmap is what
            // printBitmap sends.
            receipt = AppUtils.newPage(receipt, printerConnection);
            receipt.initCanvas(576);
            receipt.setBodyFont();
            receipt.drawText(125f, 35, DeviceInfo.cachedName);
            printerConnection.printBitmap(receipt.getBitmap());
        }
        return "success";
    }

    /** Prints on the built-in printer: status 0 is no paper, 2 a printing error, 1 prints. */
    public final String printReceipt() {
        try {
            // Any status other than 0, 1 or 2 prints nothing and still returns "success", as does
            // an exception once it is logged. Example: status 1 prints the logo, title, cost,
            // phone, time and date.
            switch (printer.getStatus()) {
                case 0:
                    return "No paper";
                case 2:
                    return "Printing error";
                case 1:
                    printer.initPrinter();
                    printPhoto(R.drawable.mazaya_mobiwire);
                    printer.printText("  " + "شهادة ميلاد مميكنة", 1, true);
                    printer.printText(" تكلفة الخدمة : " + totalCostText, 1, true);
                    printer.printText(" رقم التليفون : " + clientNumInput.getText().toString(), 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("الوقت                       " + currentTime(), 1, true);
                    printer.printText("التاريخ                 " + currentDate(), 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("", 1, true);
                    break;
            }
        } catch (Exception e) {
            Log.e("**err", e.toString());
        }
        return "success";
    }

    public void printPhoto(int image) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), image);
        // decodeResource gives null when the resource cannot be decoded; then only a log entry is
        // written and nothing is printed.
        if (bmp != null) printer.printImage(BitmapUtils.toBytes(bmp), bmp.getWidth(), bmp.getHeight());
        else Log.e("Print Photo error", "the file isn't exists");
    }

    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        // The dialog cannot be cancelled, so only this button closes it; it replaces alertDialog,
        // the same field the printer list uses.
        builder.setPositiveButton(getResources().getString(R.string.done), new CancelDialogListener4(this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /** Clears every EditText under the group, nested groups included. */
    public void clearFields(ViewGroup group) {
        // Depth first: each nested group is searched before the next sibling; views that are
        // neither groups nor EditTexts are left alone.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) clearFields((ViewGroup) child);
            else if (child instanceof EditText) ((EditText) child).setText("");
        }
    }

    // accessors used by the listener and callback classes of this screen
    public EditText getNationalIdInput() { return nationalIdInput; }
    public EditText getNameInput() { return nameInput; }
    public EditText getMotherNameInput() { return motherNameInput; }
    public EditText getDateInput() { return dateInput; }
    public EditText getClientNumInput() { return clientNumInput; }
    public String getNationalId() { return nationalId; }
    public String getClientName() { return clientName; }
    public String getMotherName() { return motherName; }
    public String getBirthDate() { return birthDate; }
    public String getClientNum() { return clientNum; }
    public void setNationalId(String value) { nationalId = value; }
    public void setClientName(String value) { clientName = value; }
    public void setMotherName(String value) { motherName = value; }
    public void setBirthDate(String value) { birthDate = value; }
    public void setClientNum(String value) { clientNum = value; }
    public void setLoadingIndicator(DialogHelper helper) { loadingIndicator = helper; }
    public DatePickerDialog getDatePicker() { return datePicker; }
    public void setDatePicker(DatePickerDialog picker) { datePicker = picker; }

    /**
     * These static accessors take the fragment as an argument and let the listener and callback
     * classes read and set its fields.
     */
    public static DialogHelper getLoadingIndicator(BirthCertificateFragment2 f) { return f.loadingIndicator; }
    public static Button getSendButton(BirthCertificateFragment2 f) { return f.sendButton; }
    public static Button getDoneButton(BirthCertificateFragment2 f) { return f.doneButton; }
    public static UserPrefs getSessionStore(BirthCertificateFragment2 f) { return f.sessionStore; }
    /** The printer type from the session: "wireless" (built-in) or "bluetooth". */
    public static String getEmployeeId(BirthCertificateFragment2 f) { return f.employeeId; }
    /**
     * This runs printReceipt, so calling it prints on the built-in printer and returns the
     * resulting message rather than only reading a status.
     */
    public static String getPrintStatus(BirthCertificateFragment2 f) { return f.printReceipt(); }
    public static String[] getDeviceNames(BirthCertificateFragment2 f) { return f.deviceNames; }
    public static BluetoothDevice[] getPairedDevices(BirthCertificateFragment2 f) { return f.pairedDevices; }
    public static BluetoothPrinter getPrinterConnection(BirthCertificateFragment2 f) { return f.printerConnection; }
    public static void setPrinterConnection(BirthCertificateFragment2 f, BluetoothPrinter p) { f.printerConnection = p; }
    public static void setBillText(BirthCertificateFragment2 f, String v) { f.billText = v; }
    public static void setServiceCostText(BirthCertificateFragment2 f, String v) { f.serviceCostText = v; }
    public static void setCommissionText(BirthCertificateFragment2 f, String v) { f.commissionText = v; }
    public static void setTotalCostText(BirthCertificateFragment2 f, String v) { f.totalCostText = v; }
    public static void setSendEnabled(BirthCertificateFragment2 f, boolean v) { f.sendEnabled = v; }
    public static void callShowServiceDialog(BirthCertificateFragment2 f) { f.showServiceDialog(); }
    public static void callSubmitCertificate(BirthCertificateFragment2 f) { f.submitCertificate(); }

    /** Implemented by the host; called when the user leaves this screen. */
    public interface PrintCallback {
        void onPrintFinished2();
    }
}
