/*
 * Form for a paid certificate request that takes two names with their national ids, a date, a
 * governorate and a phone number. onCreateView binds the views, reads the token, user id and
 * printer type from UserPrefs, and hands the date, back and done buttons to listener classes. The
 * static accessors give those listener and callback classes the inputs and fields. verifyClient
 * and submitCertificate then send what the setters stored. A receipt is printed in one of two
 * ways. printReceipt drives the PrinterManager singleton directly. In the other, findPairedDevices
 * connects a chosen Bluetooth printer on a worker thread, and printHandler runs buildReceipt on
 * code 101.
 */
package app.printing;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Toast;

import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.utils.BitmapUtils;
import app.network.ApiClient;
import common.util.AppUtils;
import androidx.fragment.app.Fragment;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MechanicalDivorceFragment extends Fragment {

    /**
     * Session token from UserPrefs, sent with both API calls.
     */
    public String deviceToken;
    /**
     * The four amounts are kept as text exactly as set through the static setters and shown
     * unchanged by showSendDialog. commission and totalCost are also sent by submitCertificate,
     * and totalCost is printed on both receipt types.
     */
    public String billAmount;
    public String serviceCost;
    public String commission;
    public String totalCost;
    /**
     * The request values are filled only through the static setters, not read from the EditTexts
     * here, and submitCertificate sends whatever was stored last.
     */
    public String wifeName;
    public String husbandName;
    public String husbandNationalId;
    public String wifeNationalId;
    public String printerType;
    public String merchantId;

    /**
     * Sent as the last argument of submitCertificate, while both receipts print phoneInput's text
     * instead.
     */
    public String clientNumber;
    public String divorceDate;
    /**
     * Stored by setPrintListener and handed out by getPrintListener; this class itself does not
     * call it.
     */
    public PrintCallback printListener;
    public String governorate;
    public UserPrefs session;
    /**
     * Shared by the device list and showMessage; each builds a new dialog and overwrites this
     * reference, so only the most recent one is held.
     */
    public AlertDialog deviceDialog;
    /**
     * Never created here; it must be set through setLoadingHelper before findPairedDevices or
     * printHandler run, since both use it and its progressDialogBox.
     */
    public DialogHelper loadingHelper;
    /**
     * Source of the phone number that printReceipt prints.
     */
    public CompanyPrefs receiptText;

    public EditText husbandNameInput;
    public EditText wifeNameInput;
    public EditText wifeNationalIdInput;
    public EditText husbandNationalIdInput;
    public EditText phoneInput;
    public EditText dateInput;
    public EditText governorateInput;
    public Button doneButton;
    public Button sendButton;

    public DatePickerDialog datePicker;
    public TextView titleView;

    /**
     * Exactly as long as the number of matched devices, so list row i refers to devices[i].
     */
    public String[] pairedDeviceNames;
    /**
     * Ten slots, filled from index 0 with matching devices only; findPairedDevices stops at ten.
     */
    public BluetoothDevice[] devices = new BluetoothDevice[10];
    public BluetoothAdapter bluetoothAdapter;
    /**
     * The address is written at the current index before the name check, so a non-matching
     * device's address is overwritten by the next device; only slots below the match count pair
     * with devices.
     */
    public String[] deviceAddresses = new String[10];

    /**
     * Last bonded device the search loop looked at.
     */
    public BluetoothDevice currentDevice;
    /**
     * Null until a device is picked and connected; buildReceipt draws and prints nothing while it
     * is null.
     */
    public BluetoothPrinter printConnection = null;
    public String[] deviceNames = new String[10];
    /**
     * Sent as the service id in verifyClient.
     */
    public String serviceId = "14";

    public PrinterManager printer = PrinterManager.getInstance();
    /**
     * Set through setPrintEnabled; decides whether showSendDialog shows its send button.
     */
    public boolean printEnabled;
    public LinearLayout backLayout;
    /**
     * The labels are set in onCreateView and drawn by buildReceipt beside their values.
     */
    public String phoneLabel;
    public String timeLabel;
    public String dateLabel;
    public String totalLabel;
    public String cashbackLabel;
    public String serviceTitle;
    /**
     * Rebuilt on each buildReceipt call and replaced by the builder that AppUtils.newPage returns.
     */
    public ReceiptRenderer receiptBuilder;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MechanicalDivorceFragment() {
        new DecimalFormat("#0.000");
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment. The connect thread in findPairedDevices sends 100 before
     * connecting, 101 after it succeeds and 102 on failure. The lint leak warning is silenced
     * although this anonymous class holds the fragment.
     */
    @SuppressLint("HandlerLeak")
    public final Handler printHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    AppUtils.showToast(MechanicalDivorceFragment.this, "جاري الاتصال بالطابعة", 1);
                    break;
                case 101:
                    // Prints, then waits ten seconds before disconnecting so the printer can
                    // finish the bitmap, and then clears every EditText on the screen.
                    try {
                        Toast.makeText(getActivity(), "تم الاتصال بالطابعة ", 1).show();
                        buildReceipt();
                        // The printer gets ten seconds to finish before the disconnect. The wait
                        // is posted, so the screen is not blocked meanwhile.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A screen the agent has left since has no inputs to clear, and
                                // could not show the disconnect's message.
                                if (!isAdded()) return;
                                if (printConnection != null) {
                                    printConnection.disconnect();
                                }
                                clearFields((ViewGroup)getActivity().getWindow().getDecorView());
                            }
                        }, 10000);
                    } catch (Exception exp) {
                        // An exception from the toast or buildReceipt replaces printing with an
                        // error dialog and closes the loading dialog, and no delayed disconnect is
                        // posted.
                        MechanicalDivorceFragment.this.showMessage(MechanicalDivorceFragment.this.getResources().getString(R.string.errorFindPairedDevices));
                        MechanicalDivorceFragment.this.loadingHelper.progressDialogBox.dismiss();
                    }
                    break;
                case 102:
                    AppUtils.showToast(MechanicalDivorceFragment.this, "فشل الاتصال بالطابعة", 1);
                    MechanicalDivorceFragment.this.loadingHelper.progressDialogBox.dismiss();
                    // A failed connect closes the hosting activity.
                    getActivity().finish();
                    break;
                case 103:
                    Toast.makeText(getActivity(), "انقطع الاتصال بالطابعة", 1).show();
                    // Home2 is started without flags, so the current activity stays beneath it.
                    Intent intent = new Intent(getActivity(), Home2.class);
                    MechanicalDivorceFragment.this.startActivity(intent);
                    MechanicalDivorceFragment.this.loadingHelper.progressDialogBox.dismiss();
                    break;
            }
        }
    };

    /**
     * Current device date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens. Locale.US fixes the digits and calendar whatever the device language is.
     */
    public String formatDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return simpleDateFormat.format(new Date());
    }

    /**
     * Current time as 24-hour hours and minutes, so a quarter past nine in the evening gives
     * 21:15.
     */
    public String formatTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        return simpleDateFormat.format(new Date());
    }

    /**
     * Asynchronous request sending the fixed "v1", empty strings, the merchant id, the token and
     * serviceId. The reply is handled by ProfileSyncCallback, not here.
     */
    public final void verifyClient() {

        ApiClient.getInstance().buildService().getShippingInvoice(
                "v1",
                "",
                merchantId,
                deviceToken,
                serviceId,
                "",
                "")
                .enqueue(new ProfileSyncCallback(this));
    }

    /**
     * Sends the stored fields rather than the EditTexts, so the setters must run first; the reply
     * goes to PaymentResultCallback.
     */
    public final void submitCertificate() {
        ApiClient.getInstance().buildService().extractPossibleDivorce(
                merchantId,
                deviceToken,
                husbandName,
                wifeName,
                wifeNationalId,
                husbandNationalId,
                divorceDate,
                governorate,
                commission,
                totalCost,
                clientNumber)
                .enqueue(new PaymentResultCallback(this));
    }

    /**
     * Shows the loading dialog and collects up to ten bonded devices whose trimmed name contains
     * either of two marker strings. The matches are listed in a dialog, and tapping one connects
     * it on a new thread. Nameless devices are skipped. If nothing matches, or the lookup throws
     * before any match, a message appears and no list is shown. A throw after some matches still
     * lists those.
     */
    public void findPairedDevices() {
        this.loadingHelper.showProgress(false);
        // index advances only on a match, and count copies it each time, so count ends as the
        // number of matched devices.
        int count = 0, index = 0;
        try {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // On hardware without Bluetooth getDefaultAdapter returns null, this loop throws, and
            // the catch below closes the loading dialog.
            for (BluetoothDevice bt : this.bluetoothAdapter.getBondedDevices()) {
                this.currentDevice = bt;
                this.deviceAddresses[index] = this.currentDevice.getAddress();
                if (this.currentDevice.getName() == null) continue;
                if (this.currentDevice.getName().trim().contains("POS") || this.currentDevice.getName().trim().contains("Razy")) {
                    this.deviceNames[index] = this.currentDevice.getName();
                    this.devices[index] = this.currentDevice;
                    index++;
                    count = index;
                }
                // The arrays hold ten entries, so a tenth match ends the search.
                if (index == 10) {
                    break;
                }
            }
        } catch (Exception exp) {
            // Execution continues after the catch, so the count check below still decides between
            // the message and the list.
            this.loadingHelper.progressDialogBox.dismiss();
        }
        if (count == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            this.loadingHelper.progressDialogBox.dismiss();
            return;
        }
        // A copy sized to the matches gives the dialog one row per found device with no empty
        // rows.
        this.pairedDeviceNames = new String[count];
        for (index = 0; index < count; index++) {
            this.pairedDeviceNames[index] = this.deviceNames[index];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        builder.setItems(this.pairedDeviceNames, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, final int item) {
                // The connection runs on its own thread and reports only through printHandler
                // messages, so the dialog callback returns at once.
                new Thread() {

                    public void run() {
                        try {
                            printHandler.sendEmptyMessage(100);
                            // item is the tapped row, which is the same index in devices because
                            // both arrays were filled in the same order.
                            printConnection = new BluetoothPrinter(MechanicalDivorceFragment.this.devices[item]);
                            printConnection.connect();
                            printHandler.sendEmptyMessage(101);
                        } catch (Exception ex) {
                            Log.e("IOException", ex.toString());
                            printHandler.sendEmptyMessage(102);
                        }
                    }
                }.start();
            }
        });
        this.deviceDialog = builder.create();
        this.deviceDialog.show();
    }

    /**
     * Draws a receipt image 576 pixels wide in two pages and prints it over printConnection.
     * Values are drawn at the left and their labels further right, on rows 35 pixels apart, with
     * dashed lines as separators. Without a connection nothing is drawn or printed, and "success"
     * is returned either way.
     */
    public String buildReceipt() {
        String date = formatDate();
        String time = formatTime();
        if (this.printConnection != null) {
        	receiptBuilder = new ReceiptRenderer();
        	receiptBuilder.initCanvas(576);
        	receiptBuilder.setBodyFont();
        	// The logo starts 50 pixels above the canvas top, so its upper part is cut off.
        	receiptBuilder.drawImage(90, -50, getActivity(), R.drawable.logo_blutooth);
        	receiptBuilder.setTitleFont();
        	receiptBuilder.drawText(110, 185, cashbackLabel);
        	receiptBuilder.setBodyFont();
        	receiptBuilder.drawText(5, 235, time);
        	receiptBuilder.drawText(325, 235, timeLabel);
        	receiptBuilder.drawText(5, 270, date);
        	receiptBuilder.drawText(320, 270, dateLabel);
        	receiptBuilder.drawText(0, 305, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
        	receiptBuilder.setTitleFont();
        	receiptBuilder.drawText(105, 340, serviceTitle);
        	receiptBuilder.drawText(125, 375, "قيد طلاق ممكن");
        	receiptBuilder.setBodyFont();
        	// The phone comes from the input field at print time, not from clientNumber.
        	receiptBuilder.drawText(5, 425, phoneInput.getText().toString() + "");
        	receiptBuilder.drawText(290, 425, phoneLabel);
        	receiptBuilder.drawText(5, 460, totalCost + "");
        	receiptBuilder.drawText(270, 460, totalLabel);
        	receiptBuilder.drawText(0, 495, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
        	receiptBuilder.drawText(155, 530, "خدمة العملاء");
        	// The builder returned by newPage replaces the current one, and its canvas is set up
        	// again below for the second page.
        	this.receiptBuilder = AppUtils.newPage(this.receiptBuilder,printConnection);
        	receiptBuilder.initCanvas(576);
        	receiptBuilder.setBodyFont();
        	receiptBuilder.drawText(125, 35, DeviceInfo.cachedName);
        	receiptBuilder.drawText(90, 70, "www.payments-portal.example");
        	receiptBuilder.drawText(100, 105, "");
        	receiptBuilder.drawText(100, 140, "");
        	receiptBuilder.drawText(100, 175, "");
        	printConnection.printBitmap(receiptBuilder.getBitmap());
        }
        return "success";
    }

    /**
     * Prints through the PrinterManager singleton only when getStatus returns 1. Status 0 and 2
     * return a message instead. Any other status, or an exception, which is only logged, prints
     * nothing and still returns "success".
     */
    public final String printReceipt(){
        try {
            int status = printer.getStatus();
            switch (status) {
                case 0 :
                    return "No paper";
                case 2 :
                    return "Printing error";
                case 1 :
                    // The printer is initialised before any line is sent.
                    printer.initPrinter();
                    String date = formatDate();
                    String time = formatTime();

                    printImage(R.drawable.mazaya_mobiwire);

                    String title = "  ";
                    title+="قيد طلاق ممكن";
                    printer.printText(title, 1, true);
                    printer.printText("  ", 1, true);
                    printer.printText(" تكلفة الخدمة : "+ totalCost, 1, true);
                    printer.printText(" رقم التليفون : "+ phoneInput.getText().toString(), 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("الوقت                       " + time, 1, true);
                    printer.printText("التاريخ                 " + date, 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("             خدمة العملاء", 1, true);
                    // The phone and the web address are reversed byte by byte before printing, so
                    // "0123" goes out as "3210"; a character encoded in several bytes would have
                    // its bytes reordered as well.
                    byte bTmp[];
                    byte dest[];

                    // The phone comes from CompanyPrefs, not from the form.
                    bTmp = receiptText.getPhone().getBytes();
                    dest = new byte[bTmp.length];
                    for (int i = 0; i < bTmp.length; i++) {
                        dest[i] = bTmp[bTmp.length - i - 1];
                    }
                    printer.printLine(new String(dest), true);

                    bTmp = "www.payments-portal.example".getBytes();
                    dest = new byte[bTmp.length];
                    for (int i = 0; i < bTmp.length; i++) {
                        dest[i] = bTmp[bTmp.length - i - 1];
                    }
                    printer.printLine(new String(dest), true);
                    // Three empty lines end the receipt.
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    break;
            }
        } catch (Exception ex) {
            Log.e("**err", ex.toString());
        }
        return "success";
    }

    /**
     * Opens an untitled dialog on a transparent background (ColorDrawable(0) is fully transparent)
     * that shows the four stored amounts. Its send button is handed to ConfirmPaymentClickListener
     * together with the dialog.
     */
    public final void showSendDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView passport_bill = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView passport_commision = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView passport_serviceCost = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView passport_totalCost = (TextView) dialog.findViewById(R.id.passport_totalCost);
        // Each call replaces the sendButton field with the button of the newest dialog.
        sendButton = (Button) dialog.findViewById(R.id.passport_send);
        passport_bill.setText(billAmount);
        passport_commision.setText(commission);
        passport_serviceCost.setText(serviceCost);
        passport_totalCost.setText(totalCost);
        dialog.show();
        // The send button shows only when printEnabled is true, so a payment cannot be confirmed
        // from this dialog otherwise.
        if (!printEnabled) {
            this.sendButton.setVisibility(View.GONE);
        } else {
            this.sendButton.setVisibility(View.VISIBLE);
        }
        this.sendButton.setOnClickListener(new ConfirmPaymentClickListener(this, dialog));
    }

    //------------------------------------- end of verify & print section. --------------------------------------------

     public void showMessage(String message) {
        // Builds a non-cancellable alert whose only button is handled by CancelDialogListener. It
        // is stored in deviceDialog, replacing any device list held there.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.done), new CancelDialogListener(this));
        this.deviceDialog = builder.create();
        this.deviceDialog.setCancelable(false);
        this.deviceDialog.show();
    }

    /**
     * Decodes the drawable, converts it with BitmapUtils and prints it at its own width and
     * height. A missing bitmap or any exception is only logged, and printing of the text
     * continues.
     */
    public void printImage(int file) {
        try {

            Bitmap bitmp = BitmapFactory.decodeResource(getResources(), file);

            if (bitmp != null) {
                byte[] command = BitmapUtils.toBytes(bitmp);
                int h = bitmp.getHeight();
                int w = bitmp.getWidth();
                printer.printImage(command, w, h);

            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Binds the form views, sets the fixed receipt labels, reads the session and attaches the
     * button listeners. loadingHelper and datePicker are left for other classes to set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainLayout = null;
        mainLayout = inflater.inflate(R.layout.frg_mechnical_divorce, container, false);

        backLayout = mainLayout.findViewById(R.id.back);
        this.titleView = mainLayout.findViewById(R.id.titleToolbar);
        this.husbandNameInput = mainLayout.findViewById(R.id.husband_name_in_divorce);
        this.wifeNameInput = mainLayout.findViewById(R.id.wifeName_in_Divorce);
        this.wifeNationalIdInput = mainLayout.findViewById(R.id.nationalID_wife_divorce);
        this.husbandNationalIdInput = mainLayout.findViewById(R.id.nationalID_husband_divorce);
        this.phoneInput = mainLayout.findViewById(R.id.client_num_in_divorse);
        this.dateInput = mainLayout.findViewById(R.id.date_in_divorce);
        this.doneButton = mainLayout.findViewById(R.id.done_divorce);
        this.governorateInput = mainLayout.findViewById(R.id.gov_divorce);

       AppUtils.setTextResource(this, R.string.mechanical_divorce_certificate, titleView);

        // Fixed Arabic labels that buildReceipt draws beside their values.
        this.dateLabel = "التاريخ";
        this.timeLabel = "الوقت";
        this.phoneLabel = "رقم التليفون";
        this.totalLabel = "اجمالي التكلفة";
        this.serviceTitle = "خدمات التنمية الأدارية";
        this.cashbackLabel = "واحة الخدمات";

        // Both preference helpers are built from the hosting activity, which is available here
        // because onCreateView runs while the fragment is attached.
        this.receiptText = new CompanyPrefs(getActivity());
        this.session = new UserPrefs(getActivity());

        deviceToken = session.getToken();
        merchantId = session.getUserId();
        // The printer setting picks the receipt's route after the payment.
        printerType = session.getPrinterType();

        // The three listener classes get the fragment and reach its state through the static
        // accessors below.
        dateInput.setOnClickListener(new DatePickerOpenListener(this));
        backLayout.setOnClickListener(new ConfirmClickListener(this));
        doneButton.setOnClickListener(new ValidateAndSendListener(this));

        return mainLayout;
    }

    public void setPrintListener(PrintCallback listener) {
        this.printListener = listener;
    }

     /**
      * Depth-first walk that empties every EditText below viewGroup, descending into each nested
      * group before moving to its later siblings. Called with the decor view, it reaches inputs
      * anywhere in the window, not only in this fragment.
      */
     public void clearFields(ViewGroup viewGroup) {

        //iterate through all children, if it is EditText then clear it.
        // else if it is a ViewGroup iterate on it.
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {

            View view = viewGroup.getChildAt(i);

            if (view instanceof ViewGroup) {
                clearFields((ViewGroup) view);
            }
            else if (view instanceof EditText) {
                ((EditText)view).setText("");
            }
        }
    }

    // accessors used by the listener and callback classes of this screen
    public static DialogHelper getLoadingHelper(MechanicalDivorceFragment fragment) {
        // Each accessor reads or writes exactly one field and checks nothing, so callers get null
        // for anything not yet set.
        return fragment.loadingHelper;
    }

    public static Button getSendButton(MechanicalDivorceFragment fragment) {
        return fragment.sendButton;
    }

    public static Button getDoneButton(MechanicalDivorceFragment fragment) {
        return fragment.doneButton;
    }

    public static PrintCallback getPrintListener(MechanicalDivorceFragment fragment) {
        return fragment.printListener;
    }

    public static DatePickerDialog getDatePicker(MechanicalDivorceFragment fragment) {
        return fragment.datePicker;
    }

    public static EditText getDateInput(MechanicalDivorceFragment fragment) {
        return fragment.dateInput;
    }

    public static String getPrinterType(MechanicalDivorceFragment fragment) {
        return fragment.printerType;
    }

    public static UserPrefs getSession(MechanicalDivorceFragment fragment) {
        return fragment.session;
    }

    public static String[] getDeviceNames(MechanicalDivorceFragment fragment) {
        return fragment.deviceNames;
    }

    public static BluetoothPrinter getPrintConnection(MechanicalDivorceFragment fragment) {
        return fragment.printConnection;
    }

    public static BluetoothDevice[] getDevices(MechanicalDivorceFragment fragment) {
        return fragment.devices;
    }

    public static String getWifeName(MechanicalDivorceFragment fragment) {
        return fragment.wifeName;
    }

    public static String getHusbandName(MechanicalDivorceFragment fragment) {
        return fragment.husbandName;
    }

    public static String getHusbandNationalId(MechanicalDivorceFragment fragment) {
        return fragment.husbandNationalId;
    }

    public static String getWifeNationalId(MechanicalDivorceFragment fragment) {
        return fragment.wifeNationalId;
    }

    public static String getGovernorate(MechanicalDivorceFragment fragment) {
        return fragment.governorate;
    }

    public static String getDivorceDate(MechanicalDivorceFragment fragment) {
        return fragment.divorceDate;
    }

    public static String getClientNumber(MechanicalDivorceFragment fragment) {
        return fragment.clientNumber;
    }

    public static EditText getWifeNameInput(MechanicalDivorceFragment fragment) {
        return fragment.wifeNameInput;
    }

    public static EditText getHusbandNameInput(MechanicalDivorceFragment fragment) {
        return fragment.husbandNameInput;
    }

    public static EditText getHusbandNationalIdInput(MechanicalDivorceFragment fragment) {
        return fragment.husbandNationalIdInput;
    }

    public static EditText getWifeNationalIdInput(MechanicalDivorceFragment fragment) {
        return fragment.wifeNationalIdInput;
    }

    public static EditText getGovernorateInput(MechanicalDivorceFragment fragment) {
        return fragment.governorateInput;
    }

    public static EditText getPhoneInput(MechanicalDivorceFragment fragment) {
        return fragment.phoneInput;
    }

    /**
     * The setters store the value as given; verifyClient and submitCertificate send whatever was
     * stored last.
     */
    public static void setLoadingHelper(MechanicalDivorceFragment fragment, DialogHelper value) {
        fragment.loadingHelper = value;
    }

    public static void setDatePicker(MechanicalDivorceFragment fragment, DatePickerDialog value) {
        fragment.datePicker = value;
    }

    public static void setPrintConnection(MechanicalDivorceFragment fragment, BluetoothPrinter value) {
        fragment.printConnection = value;
    }

    public static void setBillAmount(MechanicalDivorceFragment fragment, String value) {
        fragment.billAmount = value;
    }

    public static void setServiceCost(MechanicalDivorceFragment fragment, String value) {
        fragment.serviceCost = value;
    }

    public static void setCommission(MechanicalDivorceFragment fragment, String value) {
        fragment.commission = value;
    }

    public static void setTotalCost(MechanicalDivorceFragment fragment, String value) {
        fragment.totalCost = value;
    }

    public static void setGovernorate(MechanicalDivorceFragment fragment, String value) {
        fragment.governorate = value;
    }

    public static void setWifeName(MechanicalDivorceFragment fragment, String value) {
        fragment.wifeName = value;
    }

    public static void setHusbandName(MechanicalDivorceFragment fragment, String value) {
        fragment.husbandName = value;
    }

    public static void setHusbandNationalId(MechanicalDivorceFragment fragment, String value) {
        fragment.husbandNationalId = value;
    }

    public static void setWifeNationalId(MechanicalDivorceFragment fragment, String value) {
        fragment.wifeNationalId = value;
    }

    public static void setDivorceDate(MechanicalDivorceFragment fragment, String value) {
        fragment.divorceDate = value;
    }

    public static void setClientNumber(MechanicalDivorceFragment fragment, String value) {
        fragment.clientNumber = value;
    }

    public static void setPrintEnabled(MechanicalDivorceFragment fragment, boolean value) {
        fragment.printEnabled = value;
    }

    /**
     * The forwarders let the listener and callback classes call this fragment's instance methods.
     */
    public static String callPrintReceipt(MechanicalDivorceFragment fragment) {
        return fragment.printReceipt();
    }

    public static void callShowSendDialog(MechanicalDivorceFragment fragment) {
        fragment.showSendDialog();
    }

    public static void callSubmitCertificate(MechanicalDivorceFragment fragment) {
        fragment.submitCertificate();
    }

    public static void callVerifyClient(MechanicalDivorceFragment fragment) {
        fragment.verifyClient();
    }

    /**
     * The callback type stored by setPrintListener and handed out by getPrintListener.
     */
    public interface PrintCallback {
        void onPrintFinished();
    }

}
