/*
 * Collects husband and wife details for a mechanical marriage certificate, sends verification and
 * submission requests through ApiClient, and prints a receipt on the built-in PrinterManager or on
 * a paired Bluetooth printer. Companion listener and callback classes in the package do most of
 * the work. They reach this fragment's public fields through the static getters and setters,
 * filling names, ids and costs before submitMarriage or a print method reads them. onCreateView
 * must run first, because it binds the input views and loads the token, user id and printer type
 * that later calls use. For Bluetooth, showPairedDevices lists matching paired devices, a chooser
 * listener stores the chosen BluetoothPrinter, and the status handler then prints.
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
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.BitmapUtils;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;
import common.util.AppUtils;

import com.drarevel.mazaya.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public  class MarriageFragment extends Fragment {
    /**
     * Holds the last dialog built by showPairedDevices or showMessage; each call replaces it.
     */
    public AlertDialog alertDialog;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Ends up as the last bonded device visited by showPairedDevices, whether or not its name
     * matched.
     */
    public BluetoothDevice currentDevice;
    /**
     * Filled from outside through the static setters. submitMarriage sends husbandName,
     * husbandNationalId, wifeName and wifeNationalId, while husbandMother is only stored.
     */
    public String husbandName, husbandMother, husbandNationalId, wifeName, wifeNationalId;
    public DatePickerDialog datePicker;
    public EditText husbandMotherInput, wifeMotherInput, husbandNameInput, wifeNameInput,
            husbandNationalIdInput, wifeNationalIdInput, clientPhoneInput, dateInput;
    public Button payButton,sendButton;
    /**
     * Stays null until a device is picked; while it is null, buildReceipt draws and sends nothing.
     */
    public BluetoothPrinter bluetoothPrinter = null;
    public LinearLayout backLayout;
    public TextView titleView;
    /**
     * Built-in printer taken from the PrinterManager singleton, used by printReceipt and
     * printLogo.
     */
    public PrinterManager printer = PrinterManager.getInstance();
    /**
     * deviceModel is loaded from the session's printer type. The four cost strings fill the
     * services dialog, and totalCost is also printed on both receipts.
     */
    public String deviceModel, billAmount, serviceCost, commission, totalCost;
    public String dateValue, wifeMother, accountNumber;
    public OnCompleteListener listener;
    public String authToken, userId;
    /**
     * Parallel arrays of ten slots. showPairedDevices writes a matching device and its name at the
     * same index, so a chooser position maps straight to the device.
     */
    public BluetoothDevice devices[] = new BluetoothDevice[10];
    public String deviceNames[] = new String[10];
    /**
     * Exact-length copy of the matching names, so the chooser lists only filled slots.
     */
    public String[] pairedNames;
    /**
     * Supplies the phone number printed with its bytes reversed near the end of printReceipt.
     */
    public CompanyPrefs printerHelper;
    public DialogHelper loadingDialog;
    private DecimalFormat DF = new DecimalFormat("#0.000");
    public ReceiptRenderer receiptBuilder;
    /**
     * Labels and headings set in onCreateView; only the Bluetooth bitmap receipt draws them.
     */
    public String dateLabel;
    public String timeLabel;
    public String phoneLabel;
    public String totalCostLabel;
    public String servicesTitle;
    public String advantagesText;
    /**
     * Passed unchanged as one argument of the verification request.
     */
    public String centuryPrefix = "19";
    public UserPrefs sessionStore;
    /**
     * Written at the current match count in showPairedDevices, so a slot can be overwritten when
     * several devices are visited before the next match.
     */
    public String [] bondedAddresses=new String[10];
    /**
     * Decides whether showServicesDialog shows or hides the send button; it is changed through
     * setSendAllowed.
     */
    public boolean sendAllowed;

    /**
     * Takes the Bluetooth printer status codes; on connection it prints the receipt.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new HomePrintStatusHandler(this);

    /**
     * Callback registered through setListener and handed out by getListener.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * The static getters give package listeners and callbacks direct access to this fragment's
     * fields and views; each one returns the field as it stands.
     */
    public static EditText getHusbandNationalIdInput(MarriageFragment fragment) {
        return fragment.husbandNationalIdInput;
    }

    public static String getWifeName(MarriageFragment fragment) {
        return fragment.wifeName;
    }

    public static EditText getWifeNameInput(MarriageFragment fragment) {
        return fragment.wifeNameInput;
    }

    public static String getWifeNationalId(MarriageFragment fragment) {
        return fragment.wifeNationalId;
    }

    public static OnCompleteListener getListener(MarriageFragment fragment) {
        return fragment.listener;
    }

    public static DatePickerDialog getDatePicker(MarriageFragment fragment) {
        return fragment.datePicker;
    }

    public static EditText getWifeNationalIdInput(MarriageFragment fragment) {
        return fragment.wifeNationalIdInput;
    }

    public static String getWifeMother(MarriageFragment fragment) {
        return fragment.wifeMother;
    }

    public static String getDateValue(MarriageFragment fragment) {
        return fragment.dateValue;
    }

    public static EditText getWifeMotherInput(MarriageFragment fragment) {
        return fragment.wifeMotherInput;
    }

    public static String getHusbandMother(MarriageFragment fragment) {
        return fragment.husbandMother;
    }

    public static EditText getHusbandMotherInput(MarriageFragment fragment) {
        return fragment.husbandMotherInput;
    }

    public static String getHusbandNationalId(MarriageFragment fragment) {
        return fragment.husbandNationalId;
    }

    public static EditText getClientPhoneInput(MarriageFragment fragment) {
        return fragment.clientPhoneInput;
    }

    public static Button getPayButton(MarriageFragment fragment) {
        return fragment.payButton;
    }

    public static DialogHelper getLoadingDialog(MarriageFragment fragment) {
        return fragment.loadingDialog;
    }

    public static EditText getDateInput(MarriageFragment fragment) {
        return fragment.dateInput;
    }

    /**
     * These run wrappers let outside classes start the request, dialog and print methods.
     */
    public static void runVerification(MarriageFragment fragment) {
        fragment.requestVerification();
    }

    public static void runServicesDialog(MarriageFragment fragment) {
        fragment.showServicesDialog();
    }

    public static UserPrefs getSessionStore(MarriageFragment fragment) {
        return fragment.sessionStore;
    }

    public static Button getSendButton(MarriageFragment fragment) {
        return fragment.sendButton;
    }

    public static void runSubmit(MarriageFragment fragment) {
        fragment.submitMarriage();
    }

    public static String getAccountNumber(MarriageFragment fragment) {
        return fragment.accountNumber;
    }

    public static String getDeviceModel(MarriageFragment fragment) {
        return fragment.deviceModel;
    }

    public static String runPrintReceipt(MarriageFragment fragment) {
        return fragment.printReceipt();
    }

    public static String[] getDeviceNames(MarriageFragment fragment) {
        return fragment.deviceNames;
    }

    public static BluetoothPrinter getBluetoothPrinter(MarriageFragment fragment) {
        return fragment.bluetoothPrinter;
    }

    public static BluetoothDevice[] getDevices(MarriageFragment fragment) {
        return fragment.devices;
    }

    public static EditText getHusbandNameInput(MarriageFragment fragment) {
        return fragment.husbandNameInput;
    }

    public static String getHusbandName(MarriageFragment fragment) {
        return fragment.husbandName;
    }

    /**
     * Each static setter stores its value and returns it, so a caller can assign a value and use
     * it in one expression.
     */
    public static DatePickerDialog setDatePicker(MarriageFragment fragment, DatePickerDialog datePicker) {
        fragment.datePicker = datePicker;
        return datePicker;
    }

    public static String setDateValue(MarriageFragment fragment, String value) {
        fragment.dateValue = value;
        return value;
    }

    public static String setHusbandMother(MarriageFragment fragment, String value) {
        fragment.husbandMother = value;
        return value;
    }

    public static String setHusbandNationalId(MarriageFragment fragment, String value) {
        fragment.husbandNationalId = value;
        return value;
    }

    public static String setBillAmount(MarriageFragment fragment, String value) {
        fragment.billAmount = value;
        return value;
    }

    public static String setServiceCost(MarriageFragment fragment, String value) {
        fragment.serviceCost = value;
        return value;
    }

    public static String setCommission(MarriageFragment fragment, String value) {
        fragment.commission = value;
        return value;
    }

    public static String setTotalCost(MarriageFragment fragment, String value) {
        fragment.totalCost = value;
        return value;
    }

    public static String setAccountNumber(MarriageFragment fragment, String value) {
        fragment.accountNumber = value;
        return value;
    }

    public static String setHusbandName(MarriageFragment fragment, String value) {
        fragment.husbandName = value;
        return value;
    }

    public static String setWifeName(MarriageFragment fragment, String value) {
        fragment.wifeName = value;
        return value;
    }

    public static String setWifeNationalId(MarriageFragment fragment, String value) {
        fragment.wifeNationalId = value;
        return value;
    }

    public static String setWifeMother(MarriageFragment fragment, String value) {
        fragment.wifeMother = value;
        return value;
    }

    public static DialogHelper setLoadingDialog(MarriageFragment fragment, DialogHelper loadingDialog) {
        fragment.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static boolean setSendAllowed(MarriageFragment fragment, boolean sendAllowed) {
        fragment.sendAllowed = sendAllowed;
        return sendAllowed;
    }

    public static BluetoothPrinter setBluetoothPrinter(MarriageFragment fragment, BluetoothPrinter bluetoothPrinter) {
        fragment.bluetoothPrinter = bluetoothPrinter;
        return bluetoothPrinter;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to its container itself.
        View inflate = layoutInflater.inflate(R.layout.frg_mechnical_marriage, viewGroup, false);
        this.backLayout = (LinearLayout) inflate.findViewById(R.id.back);
        this.titleView = (TextView) inflate.findViewById(R.id.titleToolbar);
        this.husbandMotherInput = (EditText) inflate.findViewById(R.id.husbandMother);
        this.wifeMotherInput = (EditText) inflate.findViewById(R.id.wifeMother);
        this.husbandNameInput = (EditText) inflate.findViewById(R.id.husband_name_mar);
        this.wifeNameInput = (EditText) inflate.findViewById(R.id.wife_name_mar);
        this.wifeNationalIdInput = (EditText) inflate.findViewById(R.id.nationa_id_wife);
        this.husbandNationalIdInput = (EditText) inflate.findViewById(R.id.national_id_husband);
        this.clientPhoneInput = (EditText) inflate.findViewById(R.id.clientNum_marr);
        this.dateInput = (EditText) inflate.findViewById(R.id.date_marriage);
        this.payButton = (Button) inflate.findViewById(R.id.pay_marriage);
        AppUtils.setTextResource(this, R.string.mechanical_marriage_certificate, this.titleView);

        // These strings are drawn only by buildReceipt. printReceipt writes its own literal text.
        this.dateLabel="التاريخ";
        this.timeLabel="الوقت";
        this.phoneLabel="رقم التليفون";
        this.totalCostLabel="اجمالي التكلفة";
        this.servicesTitle="خدمات التنمية الأدارية";
        this.advantagesText="الواحة للمدفوعات";

        this.printerHelper = new CompanyPrefs(getActivity());

        // Token, user id and printer type are read once here and cached. Requests and printing use
        // the cached values, so they depend on onCreateView having run.
        sessionStore = new UserPrefs(getActivity());
        authToken = sessionStore.getToken();
        userId = sessionStore.getUserId();
        deviceModel = sessionStore.getPrinterType();

        // The back area, date field and pay button each get a listener that holds this fragment
        // and works on it through the static accessors.
        this.backLayout.setOnClickListener(new SendClickListener2(this));
        this.dateInput.setOnClickListener(new DatePickerClickListener(this));
        this.payButton.setOnClickListener(new SubmitClickListener(this));
        return inflate;
    }

    public void setListener(OnCompleteListener onCompleteListener) {
        this.listener = onCompleteListener;
    }

    // clear every EditText in the view tree
    public void clearInputs(ViewGroup v)
    {
        // Walks the children depth-first. Nested ViewGroups are cleared recursively, EditTexts get
        // empty text, and any other view is left untouched.
        int childCount = v.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup)
                clearInputs((ViewGroup) child);
            else if (child instanceof EditText)
                ((EditText) child).setText("");
        }
    }

    public String formatDate() {
        // Formats the current date as yyyy-MM-dd using Locale.US, so the digits stay Western
        // whatever the device locale. formatTime below does the same with 24-hour HH:mm.
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd", Locale.US));
    }

    public String formatTime() {
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("HH:mm", Locale.US));
    }

    public final void requestVerification() {
        // Enqueued asynchronously, and ProfileSaveCallback receives the reply. userId and
        // authToken come from onCreateView; the other arguments are fixed values.
        ApiClient.getInstance().buildService().getShippingInvoice("v1", "", this.userId, this.authToken, this.centuryPrefix, "", "").enqueue(new ProfileSaveCallback(this));
    }

    public final void submitMarriage() {
        // Sends the values the static setters stored; any field still unset is passed as null.
        // PaymentCallback2 handles the reply.
        ApiClient.getInstance().buildService().extractFirstBirthCertificate(this.userId, this.authToken, this.husbandName, this.husbandNationalId, this.wifeName, this.wifeNationalId, this.accountNumber, this.commission, this.totalCost).enqueue(new PaymentCallback2(this));
    }

    public void showPairedDevices() {
        // Progress shows first. A failure path dismisses it; on success it stays up while the
        // chooser opens.
        loadingDialog.showProgress(true);
        int i = 0;
        // getDefaultAdapter returns null on hardware without Bluetooth. The resulting exception
        // lands in the catch below.
        try {
            // get bluetooth adapter.
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // loop on paired devices
            for (BluetoothDevice next : this.bluetoothAdapter.getBondedDevices()) {
                currentDevice = next;
                // Stored at index i before the name test. For example, if device A does not match
                // and device B then does, both write slot 0 and B's address stays.
                bondedAddresses[i]=next.getAddress();
                // Devices without a name are skipped before the name test, which would otherwise
                // call trim on null.
                if (next.getName() == null) continue;
                // Keeps only trimmed names containing POS or Razy. The first match goes to slot 0
                // however late it comes in the bonded set.
                if (next.getName().trim().contains("POS") || next.getName().trim().contains("Razy")) {
                    this.deviceNames[i] = next.getName();
                    this.devices[i] = next;
                    i++;
                }
                // Stops at ten because the arrays have ten slots, so i is at most 9 whenever it is
                // used as an index above.
                if (i == 10)
                    break;
            }
        } catch (Exception e) {
            // Any failure while listing dismisses the progress. If nothing matched yet, i stays 0
            // and the no-device message follows.
            loadingDialog.progressDialogBox.dismiss();
        }

        if (i == 0) {
            this.showMessage(this.getResources().getString(R.string.unableToFindPairedDevices));
            loadingDialog.progressDialogBox.dismiss();
            return;
        }
        // Copies the first i names. With three matches, pairedNames gets slots 0 to 2, so chooser
        // positions equal indexes in devices.
        this.pairedNames = new String[i];
        for (int i2 = 0; i2 < i; i2++) {
            this.pairedNames[i2] = this.deviceNames[i2];
        }
        // show alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(this.getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new CancelDialogListener2(this));
        // PrinterSelectListener2 receives the tapped position, which is the same index in devices
        // and deviceNames.
        builder.setItems(this.pairedNames, new PrinterSelectListener2(this));
        this.alertDialog = builder.create();
        this.alertDialog.show();
    }

    public String buildReceipt() {
        // Date and time are taken once here, before any drawing.
        String defaultThrowPointCharset = formatDate();
        String formatTime = formatTime();
        // With no Bluetooth printer set, nothing is drawn or sent, but "success" is still
        // returned.
        if (this.bluetoothPrinter != null) {
            String c_name = "";
            String m_bottom = "";

            this.receiptBuilder = new ReceiptRenderer();
            // The canvas is 576 pixels wide. Values sit near x 5 and labels near x 270 to 325, on
            // rows 35 pixels apart: time at y 235, date at 270, the dashed rule at 305.
            this.receiptBuilder.initCanvas(576);
            this.receiptBuilder.setBodyFont();
            this.receiptBuilder.drawImage(90f, -50, this.getActivity(), R.drawable.logo_blutooth);
            this.receiptBuilder.setTitleFont();

            this.receiptBuilder.drawText(110f, 185, advantagesText);
            this.receiptBuilder.setBodyFont();


            this.receiptBuilder.drawText(5, 235, formatTime);
            this.receiptBuilder.drawText(325, 235, timeLabel);

            this.receiptBuilder.drawText(5, 270, defaultThrowPointCharset);
            this.receiptBuilder.drawText(320, 270, dateLabel);
            this.receiptBuilder.drawText(0, 305, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            this.receiptBuilder.setTitleFont();
            this.receiptBuilder.drawText(105, 340, servicesTitle);
            this.receiptBuilder.drawText(125f, 375f, "قيد زواج ممميكن");
            this.receiptBuilder.setBodyFont();


            // The phone number is read live from the input field, not from a stored field.
            this.receiptBuilder.drawText(5, 425, ("" + this.clientPhoneInput.getText().toString()));
            this.receiptBuilder.drawText(290, 425, phoneLabel);


            this.receiptBuilder.drawText(5, 460, (this.totalCost + ""));
            this.receiptBuilder.drawText(270, 460, totalCostLabel);

            this.receiptBuilder.drawText(0, 495, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            this.receiptBuilder.drawText(155, 530, "خدمة العملاء");
            //print photo

            this.receiptBuilder = AppUtils.newPage(this.receiptBuilder, this.bluetoothPrinter);
            // The second page starts here. receiptBuilder now holds what AppUtils.newPage
            // returned, so the canvas and font are set up again.
            this.receiptBuilder.initCanvas(576);
            this.receiptBuilder.setBodyFont();

            this.receiptBuilder.drawText(125, 35, DeviceInfo.cachedName);
            this.receiptBuilder.drawText(90, 70, "www.paycenter.example");
            this.receiptBuilder.drawText(100, 105, c_name);
            this.receiptBuilder.drawText(100, 140, m_bottom);
            this.receiptBuilder.drawText(100, 175, "");


            // Only the current bitmap, the second page, is sent from here.
            bluetoothPrinter.printBitmap(this.receiptBuilder.getBitmap());
        }
        return "success";
    }

    public final String printReceipt() {

        try {
            // Status 0 returns "No paper", 2 returns "Printing error" and 1 prints. Any other
            // status prints nothing and, like any caught exception, ends in "success".
            int status = this.printer.getStatus();
            if (status == 0) {
                return "No paper";
            }
            if (status != 1) {
                if (status == 2) {
                    return "Printing error";
                }
            } else {
                // initPrinter is called before any output on the built-in printer.
                this.printer.initPrinter();
                String defaultThrowPointCharset = formatDate();
                String formatTime = formatTime();
                // Prints the logo first; printLogo swallows its own errors, so the text lines
                // still print if it fails.
                this.printLogo(R.drawable.mazaya_mobiwire);
                PrinterManager printerManager = this.printer;
                printerManager.printText("  " + "قيد زواج ممميكن", 1, true);
                printerManager = this.printer;
                printerManager.printText("  ", 1, true);
                printerManager = this.printer;
                printerManager.printText(" تكلفة الخدمة : " + this.totalCost, 1, true);
                printerManager = this.printer;
                printerManager.printText(" رقم التليفون : " + this.clientPhoneInput.getText().toString(), 1, true);
                printerManager = this.printer;
                printerManager.printText("--------------------------------", 1, true);
                printerManager = this.printer;
                printerManager.printText("الوقت                       " + formatTime, 1, true);
                printerManager = this.printer;
                printerManager.printText("التاريخ                 " + defaultThrowPointCharset, 1, true);
                printerManager = this.printer;
                printerManager.printText("--------------------------------", 1, true);
                printerManager = this.printer;
                printerManager.printText("             خدمة العملاء", 1, true);
                // phone and site are sent with their bytes in reverse order
                PrinterManager printerManager2 = this.printer;
                String phone = this.printerHelper.getPhone();
                // Reverses the byte order. For 4 bytes, slot 0 takes byte 3 and slot 3 takes byte
                // 0, so "abcd" becomes "dcba".
                byte[] bytes = phone.getBytes();
                byte[] bArr = new byte[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    bArr[i] = bytes[(bytes.length - i) - 1];
                }
                printerManager2.printLine(new String(bArr), true);
                printerManager2 = this.printer;
                // The fixed site string goes through the same reversal loop.
                phone = "www.paycenter.example";
                bytes = phone.getBytes();
                bArr = new byte[bytes.length];
                for (int i2 = 0; i2 < bytes.length; i2++) {
                    bArr[i2] = bytes[(bytes.length - i2) - 1];
                }
                printerManager2.printLine(new String(bArr), true);
                // Three empty lines advance the paper past the last text.
                this.printer.printText("", 1, true);
                this.printer.printText("", 1, true);
                this.printer.printText("", 1, true);
            }
        } catch (Exception e) {
            Log.e("**err", e.toString());
        }
        return "success";
    }

    public final void showServicesDialog() {
        Dialog dialog = new Dialog(getActivity());
        // The window background is made transparent, so only the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView,
        // because Android rejects window features once content is set.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView bill = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView com = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView service = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView total = (TextView) dialog.findViewById(R.id.passport_totalCost);
          // Kept in a field so getSendButton can reach it; each call replaces it with the new
          // dialog's button.
          sendButton = (Button) dialog.findViewById(R.id.passport_send);
        bill.setText(this.billAmount);
        com.setText(this.commission);
        service.setText(this.serviceCost);
        total.setText(this.totalCost);
        dialog.show();

        // sendAllowed alone decides visibility: GONE when false, VISIBLE when true.
        if (!sendAllowed)
            sendButton.setVisibility(View.GONE);
        else
            sendButton.setVisibility(View.VISIBLE);

        // ActivateClickListener receives both the fragment and this dialog.
        sendButton.setOnClickListener(new ActivateClickListener(this,dialog));
    }

    public void showMessage(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setMessage(str);
        builder.setPositiveButton(this.getResources().getString(R.string.done), new DialogCancelListener2(this));
        this.alertDialog = builder.create();
        // Not cancelable, so only the done button, handled by DialogCancelListener2, closes it.
        this.alertDialog.setCancelable(false);
        this.alertDialog.show();
    }

    public void printLogo(int i) {
        try {
            // decodeResource returns null when the resource cannot be decoded. That case and any
            // exception are only logged, so a missing logo never stops the rest of the receipt.
            Bitmap decodeResource = BitmapFactory.decodeResource(this.getResources(), i);
            if (decodeResource != null) {
                this.printer.printImage(BitmapUtils.toBytes(decodeResource), decodeResource.getWidth(), decodeResource.getHeight());
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }
}
