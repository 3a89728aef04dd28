/*
 * Runs the mechanical death certificate screen: it reads the session, wires the form's controls,
 * sends an inquiry and then the payment request, and prints a receipt either through the built-in
 * PrinterManager or through a paired Bluetooth printer. Amounts and identifiers are held in public
 * fields written through the static setters. submitDeath and showServiceDialog read them from
 * those fields at call time. Bluetooth printing starts in loadPairedDevices, whose list hands the
 * tapped index to DeviceSelectListener, and that listener connects the chosen device using this
 * fragment's handler. The progress helper must be set before loadPairedDevices runs, since that
 * method uses it at once.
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

import com.drarevel.mazaya.R;

import common.util.AppUtils;
import app.utils.BitmapUtils;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class DeathCertificateFragment extends Fragment {
    public String sessionKey;
    public String clientId;
    public String serviceCode;
    public String totalCost;

    public String deceasedNumber;
    public String deceasedNationalId;
    public String clientNumber;

    public String billAmount;
    public String serviceCost;
    public String commission;

    public String timeLabel;
    public String phoneLabel;
    public String totalLabel;
    public String serviceTitle;
    public String offerLabel;
    public DeathCertificateListener listener;
    /**
     * requestVerification passes this value unchanged to getShippingInvoice, next to the user ID
     * and session key.
     */
    public String sourceType = "13";

    /**
     * session supplies the token, user ID and printer type in onCreateView, and referenceGenerator
     * supplies the phone printed on the built-in printer's certificate.
     */
    public UserPrefs session;
    public CompanyPrefs referenceGenerator;
    public EditText nameEdit;
    public EditText motherNameEdit;
    public EditText dateEdit;
    public EditText nationalIdEdit;
    public EditText clientNumEdit;
    public LinearLayout backLayout;
    public Button doneButton;
    public TextView titleView;
    public Button sendButton;
    /**
     * Decides in showServiceDialog whether the send button is visible. It starts false, so the
     * button stays hidden until setSendEnabled stores true.
     */
    public boolean sendEnabled;
    public DialogHelper progress;
    public String userId;
    public String dateLabel;
    public String clientNameLabel;
    public ReceiptRenderer receipt;
    /**
     * These three arrays hold 10 slots each. loadPairedDevices stops collecting at 10 and fills
     * pairedDevices and deviceNames at the same indexes, which DeviceSelectListener relies on when
     * it maps a tapped row back to a device.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] addresses = new String[10];
    /**
     * Stays null until a device is chosen in the paired list; while it is null printTicket draws
     * nothing.
     */
    public BluetoothPrinter printerConnection = null;
    public String[] deviceNames = new String[10];
    public AlertDialog dialog;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * The PrinterManager singleton, used by printImage and printCertificate for the built-in
     * printer path.
     */
    public PrinterManager pm = PrinterManager.getInstance();
    public String[] pairedNames;
    public BluetoothDevice currentDevice;
    public String userKey;

    /**
     * DeviceSelectListener assigns this handler to every BluetoothPrinter it creates for this
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrintStatusHandler(this);
    public DatePickerDialog datePicker;

    // static accessors used by the listener and callback classes
    public static DeathCertificateListener getListener(DeathCertificateFragment fragment) {
        return fragment.listener;
    }

    public static String getClientId(DeathCertificateFragment fragment) {
        return fragment.clientId;
    }

    public static EditText getMotherNameEdit(DeathCertificateFragment fragment) {
        return fragment.motherNameEdit;
    }

    public static Button getDoneButton(DeathCertificateFragment fragment) {
        return fragment.doneButton;
    }

    public static DialogHelper getProgress(DeathCertificateFragment fragment) {
        return fragment.progress;
    }

    public static void startVerification(DeathCertificateFragment fragment) {
        fragment.requestVerification();
    }

    public static DatePickerDialog getDatePicker(DeathCertificateFragment fragment) {
        return fragment.datePicker;
    }

    public static EditText getNameEdit(DeathCertificateFragment fragment) {
        return fragment.nameEdit;
    }

    public static void openServiceDialog(DeathCertificateFragment fragment) {
        fragment.showServiceDialog();
    }

    public static UserPrefs getSession(DeathCertificateFragment fragment) {
        return fragment.session;
    }

    public static Button getSendButton(DeathCertificateFragment fragment) {
        return fragment.sendButton;
    }

    public static void startSubmit(DeathCertificateFragment fragment) {
        fragment.submitDeath();
    }

    public static String getUserKey(DeathCertificateFragment fragment) {
        return fragment.userKey;
    }

    public static String startPrintCertificate(DeathCertificateFragment fragment) {
        return fragment.printCertificate();
    }

    public static String[] getDeviceNames(DeathCertificateFragment fragment) {
        return fragment.deviceNames;
    }

    public static BluetoothPrinter getPrinterConnection(DeathCertificateFragment fragment) {
        return fragment.printerConnection;
    }

    public static BluetoothDevice[] getPairedDevices(DeathCertificateFragment fragment) {
        return fragment.pairedDevices;
    }

    public static String getServiceCode(DeathCertificateFragment fragment) {
        return fragment.serviceCode;
    }

    public static EditText getNationalIdEdit(DeathCertificateFragment fragment) {
        return fragment.nationalIdEdit;
    }

    public static String getClientNumber(DeathCertificateFragment fragment) {
        return fragment.clientNumber;
    }

    public static EditText getClientNumEdit(DeathCertificateFragment fragment) {
        return fragment.clientNumEdit;
    }

    public static String getDeceasedNumber(DeathCertificateFragment fragment) {
        return fragment.deceasedNumber;
    }

    public static EditText getDateEdit(DeathCertificateFragment fragment) {
        return fragment.dateEdit;
    }

    public static String getDeceasedNationalId(DeathCertificateFragment fragment) {
        return fragment.deceasedNationalId;
    }

    /**
     * Each setter returns the value it stores, so a caller can assign and use the value in one
     * expression.
     */
    public static String setClientId(DeathCertificateFragment fragment, String value) {
        fragment.clientId = value;
        return value;
    }

    public static String setBillAmount(DeathCertificateFragment fragment, String value) {
        fragment.billAmount = value;
        return value;
    }

    public static String setServiceCost(DeathCertificateFragment fragment, String value) {
        fragment.serviceCost = value;
        return value;
    }

    public static String setCommission(DeathCertificateFragment fragment, String value) {
        fragment.commission = value;
        return value;
    }

    public static String setTotalCost(DeathCertificateFragment fragment, String value) {
        fragment.totalCost = value;
        return value;
    }

    public static String setServiceCode(DeathCertificateFragment fragment, String value) {
        fragment.serviceCode = value;
        return value;
    }

    public static String setClientNumber(DeathCertificateFragment fragment, String value) {
        fragment.clientNumber = value;
        return value;
    }

    public static String setDeceasedNumber(DeathCertificateFragment fragment, String value) {
        fragment.deceasedNumber = value;
        return value;
    }

    public static String setDeceasedNationalId(DeathCertificateFragment fragment, String value) {
        fragment.deceasedNationalId = value;
        return value;
    }

    public static DialogHelper setProgress(DeathCertificateFragment fragment, DialogHelper value) {
        fragment.progress = value;
        return value;
    }

    public static DatePickerDialog setDatePicker(DeathCertificateFragment fragment, DatePickerDialog value) {
        fragment.datePicker = value;
        return value;
    }

    public static boolean setSendEnabled(DeathCertificateFragment fragment, boolean value) {
        fragment.sendEnabled = value;
        return value;
    }

    public static BluetoothPrinter setPrinterConnection(DeathCertificateFragment fragment, BluetoothPrinter value) {
        fragment.printerConnection = value;
        return value;
    }

    /**
     * Formats today's date as yyyy-MM-dd for both receipts. Locale.US keeps the digits Latin
     * whatever the device language is.
     */
    public String formatDate() {
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return AppUtils.formatDate(today, formatter);
    }

    /**
     * Uses 24-hour hours and minutes, so 2:05 in the afternoon is printed as 14:05.
     */
    public String formatTime() {
        Date currentTime = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);

        return AppUtils.formatDate(currentTime, sdf);
    }

    /**
     * The alert ignores back presses and outside taps, so its done button, which cancels it, is
     * the only way to close it. It replaces whatever dialog the dialog field held before.
     */
    public void showMessage(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.done),
                new DismissClickListener(this));
        this.dialog = alertDialogBuilder.create();
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    /**
     * Decodes a drawable resource and sends it to the built-in printer as bytes from BitmapUtils,
     * together with its width and height. A resource that cannot be decoded yields null and is
     * only logged, and exceptions are logged too, so the caller goes on printing without the
     * image.
     */
    public void printImage(int drawable) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(DeathCertificateFragment.this.getResources(), drawable);
            if (bmp != null) {

                byte[] command = BitmapUtils.toBytes(bmp);
                this.pm.printImage(command, bmp.getWidth(), bmp.getHeight());
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Sends the inquiry for this service; the reply goes to DeathCertificateSubmitCallback.
     */
    public final void requestVerification() {
        // Only the user ID, session key and sourceType carry values; the first argument is "v1"
        // and the other three are empty strings.
        ApiClient.getInstance().buildService().getShippingInvoice("v1", "",
                this.userId, this.sessionKey, this.sourceType, "", "")
                .enqueue(new DeathCertificateSubmitCallback(this));
    }

    /**
     * Sends every identifier and amount as the fields hold them at call time, so the setters must
     * have stored them first. The reply is handled by DeathCertificatePayCallback.
     */
    public final void submitDeath() {
        ApiClient.getInstance().buildService().extractMechanicalDeathCertificate(this.userId, this.sessionKey,
                this.clientId, this.serviceCode, this.commission,
                this.totalCost, this.deceasedNumber, this.deceasedNationalId, this.clientNumber)
                .enqueue(new DeathCertificatePayCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_mechnical_death, container, false);
        this.backLayout = view.findViewById(R.id.back);
        this.titleView = view.findViewById(R.id.titleToolbar);
        this.nameEdit = view.findViewById(R.id.name_deceased);
        this.motherNameEdit = view.findViewById(R.id.mother_deceased);
        this.dateEdit = view.findViewById(R.id.date_death);
        this.nationalIdEdit = view.findViewById(R.id.nationalID_deseased);
        this.clientNumEdit = view.findViewById(R.id.clientNum_in_death);
        this.doneButton = view.findViewById(R.id.done_death);

        AppUtils.setTextResource(this, R.string.mechanical_death_certificate, this.titleView);
        // The labels are kept in fields because printTicket draws each one beside its value on the
        // Bluetooth receipt.
        this.dateLabel = "التاريخ";
        this.timeLabel = "الوقت";
        this.phoneLabel = "رقم التليفون";
        this.totalLabel = "اجمالي التكلفة";
        this.serviceTitle = "خدمات التنمية الأدارية";
        this.offerLabel = "نجم للدفع الالكترونى";
        this.clientNameLabel = "اسم العميل";

        // The token and user ID are copied once, when the view is created, and every later request
        // uses these copies.
        this.referenceGenerator = new CompanyPrefs(getActivity());
        this.session = new UserPrefs(getActivity());
        this.sessionKey = this.session.getToken();
        this.userId = this.session.getUserId();

        this.userKey = this.session.getPrinterType();

        this.backLayout.setOnClickListener(new PrintClickListener(this));

        this.doneButton.setOnClickListener(new SubmitClickListener5(this));

        this.dateEdit.setOnClickListener(new DatePickerClickListener4(this));

        return view;
    }

    public void setListener(DeathCertificateListener listener) {
        this.listener = listener;
    }

    /**
     * Walks the view tree depth first and empties each EditText at any nesting level. Other leaf
     * views are left as they are, and a group with no children does nothing.
     */
    public void clearFields(ViewGroup group) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup)
                clearFields((ViewGroup) view);
            else if (view instanceof EditText)
                ((EditText)view).setText("");
        }
    }

    public void loadPairedDevices() {
        // The progress dialog is shown before the search. It is closed on each failure path below,
        // but it stays up while the device list is open.
        this.progress.showProgress(false);

        int i = 0;
        try {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // On hardware without Bluetooth getDefaultAdapter returns null, and the resulting
            // exception lands in the catch below.
            Set<BluetoothDevice> pairedDevices = this.bluetoothAdapter.getBondedDevices();

            for (BluetoothDevice device : pairedDevices) {
                this.currentDevice = device;
                // addresses is written for every bonded device before filtering. Because i only
                // advances on a match, the same slot is overwritten until a device qualifies.
                this.addresses[i] = this.currentDevice.getAddress();
                // Unnamed devices are skipped. A name qualifies if, after trimming, it contains
                // one of the two accepted substrings. With four bonded devices of which two
                // qualify, the matches go to indexes 0 and 1 and i ends at 2.
                if (this.currentDevice.getName() == null) continue;
                if (this.currentDevice.getName().trim().contains("POS") || this.currentDevice.getName().trim().contains("Razy")) {
                    this.deviceNames[i] = this.currentDevice.getName();
                    this.pairedDevices[i] = this.currentDevice;
                    i++;
                    // Stops at 10, because that is the size of each array.
                    if (i == 10)
                        break;
                }
            }
        } catch (Exception e) {
            // After a failure the method goes on, so the count check below still decides what the
            // user sees.
            this.progress.progressDialogBox.dismiss();
        }

        // With no qualifying device the user gets a message and the list dialog is never built.
        if (i == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            this.progress.progressDialogBox.dismiss();
            return;
        }
        // Exactly i names are copied, so the list shows no null entries from unused slots, and
        // list position j is the same index as in pairedDevices.
        this.pairedNames = new String[i];
        for (int j = 0; j < i; j++) {
            this.pairedNames[j] = deviceNames[j];
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        // Cancelling the list closes the progress dialog. Tapping an entry passes its index to
        // DeviceSelectListener.
        builder.setOnCancelListener(new DeviceListCancelListener(this));

        builder.setItems(this.pairedNames, new DeviceSelectListener(this));
        this.dialog = builder.create();
        this.dialog.show();
    }


    /**
     * Draws the Bluetooth receipt on a canvas initialised with width 576. It returns "success" in
     * every case and draws nothing while printerConnection is null.
     */
    public String printTicket() {
        String dateTime = formatDate();
        String time = formatTime();
        if (printerConnection != null) {
            receipt = new ReceiptRenderer();
            receipt.initCanvas(576);
            receipt.setBodyFont();
            receipt.drawImage(90, -50, getActivity(), R.drawable.logo_blutooth);
            receipt.setTitleFont();
            receipt.drawText(110, 185, offerLabel);
            receipt.setBodyFont();
            // Each row puts a value at x 5 and its label between x 270 and 325 on the same y, with
            // rows 35 apart. For example, the time is drawn at (5, 235) and its label at (325,
            // 235).
            receipt.drawText(5, 235, time);

            receipt.drawText(325, 235, timeLabel);
            receipt.drawText(5, 270, dateTime);
            receipt.drawText(320, 270, dateLabel);
            receipt.drawText(0, 305, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            receipt.setTitleFont();
            receipt.drawText(105, 340, serviceTitle);
            receipt.drawText(125, 375, "شهادة وفاة مميكنة");
            receipt.setBodyFont();
            // The client name and phone are read from the form fields at print time, not from
            // stored values.
            receipt.drawText(5, 425, "" + nameEdit.getText().toString());
            receipt.drawText(295, 425, clientNameLabel);
            receipt.drawText(5, 460, "" + clientNumEdit.getText().toString());
            receipt.drawText(290, 460, phoneLabel);
            receipt.drawText(5, 495, this.totalCost + "");
            receipt.drawText(270, 495, totalLabel);

            receipt.drawText(0, 530, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            receipt.drawText(155, 565, "خدمة العملاء");
            // receipt is replaced by the renderer that newPage returns. Its canvas is initialised
            // again before the footer is drawn, and only this second canvas is passed to
            // printBitmap here.
            receipt = AppUtils.newPage(receipt, printerConnection);

            receipt.initCanvas(576);
            receipt.setBodyFont();
            // The footer holds the device name cached in DeviceInfo, followed by empty rows.
            receipt.drawText(125, 35, DeviceInfo.cachedName);
            receipt.drawText(90, 70, "www.cash-service.example");
            receipt.drawText(100, 105, "");
            receipt.drawText(100, 140, "");
            receipt.drawText(100, 175, "");
            printerConnection.printBitmap(receipt.getBitmap());
        }
        return "success";
    }

    /**
     * Prints through the built-in printer according to pm.getStatus(). Status 0 returns "No
     * paper", 2 returns "Printing error", and 1 prints the certificate and returns "success". Any
     * other value prints nothing and returns "success", and an exception is logged and also gives
     * "success".
     */
    public final String printCertificate() {
        try {
            String response = "success";
            int status = this.pm.getStatus();

            switch (status) {
                case 0:
                    response = "No paper";
                    break;

                case 1:
                    // The printer is initialised before anything is printed in this branch.
                    this.pm.initPrinter();
                    String dateTime = formatDate();
                    String time = formatTime();
                    printImage(R.drawable.mazaya_mobiwire);
                    this.pm.printText("  " + "شهادة وفاة مميكنة", 1, true);
                    this.pm.printText("  ", 1, true);
                    this.pm.printText(" تكلفة الخدمة : " + this.totalCost, 1, true);
                    this.pm.printText(" رقم التليفون : " + this.clientNumEdit.getText().toString(), 1, true);
                    this.pm.printText("--------------------------------", 1, true);
                    this.pm.printText("الوقت                       " + time, 1, true);
                    this.pm.printText("التاريخ                 " + dateTime, 1, true);
                    this.pm.printText("--------------------------------", 1, true);
                    this.pm.printText("             خدمة العملاء", 1, true);

                    // both lines below are printed with their bytes in reverse order
                    PrinterManager s = this.pm;
                    // Reversal example: the phone "0123" reaches the printer as "3210". Both
                    // getBytes and new String use the platform default charset.
                    String account_number = referenceGenerator.getPhone();
                    byte[] data_temp = (account_number).getBytes();
                    byte[] data_print = new byte[(account_number).getBytes().length];
                    for (int i = 0; i < data_temp.length; i++) {
                        data_print[i] = data_temp[data_temp.length - i - 1];
                    }
                    s.printLine(new String(data_print), true);

                    s = this.pm;
                    account_number = "www.cash-service.example";
                    data_temp = (account_number).getBytes();
                    data_print = new byte[(account_number).getBytes().length];
                    for (int i = 0; i < data_temp.length; i++) {
                        data_print[i] = data_temp[data_temp.length - i - 1];
                    }
                    s.printLine(new String(data_print), true);
                    // Three empty lines end the printout.
                    this.pm.printText("", 1, true);
                    this.pm.printText("", 1, true);
                    this.pm.printText("", 1, true);

                    response = "success";
                    break;

                case 2:
                    response = "Printing error";
                    break;
            }
            return response;
        } catch (Exception e) {
            Log.e("**err", e.toString());
        }
        return "success";
    }

    /**
     * Builds a title-less dialog with a transparent background that shows the four amounts from
     * the fields, so the setters must have run first. The send button is stored in sendButton,
     * where getSendButton can reach it.
     */
    public final void showServiceDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView billAmount = dialog.findViewById(R.id.passport_bill);
        TextView commission = dialog.findViewById(R.id.passport_commision);
        TextView costService = dialog.findViewById(R.id.passport_serviceCost);
        TextView totalCost = dialog.findViewById(R.id.passport_totalCost);
        this.sendButton = dialog.findViewById(R.id.passport_send);
        billAmount.setText(this.billAmount);
        commission.setText(this.commission);
        costService.setText(this.serviceCost);
        totalCost.setText(this.totalCost);

        dialog.show();

        // Visibility follows sendEnabled and is set right after show, before the user has a chance
        // to tap.
        if (!this.sendEnabled) {
            this.sendButton.setVisibility(View.GONE);
        } else {
            this.sendButton.setVisibility(View.VISIBLE);
        }

        this.sendButton.setOnClickListener(new DeathCertificateConfirmDialogListener(this, dialog));
    }

    /**
     * Callback stored by setListener and exposed through getListener.
     */
    public interface DeathCertificateListener {
        void onFinished();
    }
}
