/*
 * Collects a donor's name, phone, amount and project choice, sends them with the signed-in agent's
 * credentials to the donation API, shows the returned cost breakdown and prints a receipt.
 * requestVerification and submitDonation each enqueue one Retrofit call, and the callback object
 * receives this fragment. The shared string fields (secretKey, customerName, totalCost,
 * commissionText and the rest) start null. The static get/set/call helpers at the bottom let any
 * object holding the fragment fill those fields and trigger later steps. Printing takes one of two
 * paths: printReceipt writes text lines to the PrinterManager singleton and then opens the Result
 * screen, while scanPairedDevices lets the agent pick a paired Bluetooth printer for buildReceipt,
 * which draws the receipt as bitmaps.
 */
package app.donation.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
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
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.CardTypeAdapter;
import app.utils.BitmapUtils;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;
import androidx.fragment.app.Fragment;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Fragment for donations to Egypt charity projects, with receipt printing
 */
public class DonationEgyptFragment extends Fragment {
    public EditText amountInput;
    public EditText nameInput;
    public EditText phoneInput;

    public Spinner projectSpinner;
    public Button payButton;
    public AlertDialog dialog;
    public TextView titleView;
    public LinearLayout backLayout;
    public DialogHelper loadingDialog;
    public UserPrefs userPrefs;

    /**
     * Trimmed copy of deviceNames, holding exactly as many entries as scanPairedDevices matched;
     * it becomes the item list of the device dialog.
     */
    public String[] pairedDeviceNames;
    /**
     * Holds UserPrefs.getToken(), not a display name, and goes into both API calls right after
     * userId.
     */
    public String userName;
    public String userId;
    /**
     * Holds UserPrefs.getPrinterType().
     */
    public String userCode;

    public String customerName;
    public String phoneNumber;
    public String donorName;
    public String operationNumber;
    public String paymentText;
    /**
     * Sent with both the verification and payment requests; it stays null until setSecretKey is
     * called.
     */
    public String secretKey;

    /**
     * Facing bills amounts
     */
    public String billText;
    public String serviceCostText;
    public String commissionText;
    public String totalCost;

    public Button sendButton;
    /**
     * A boxed Boolean: showReceiptDialog unboxes it, so it must be set through setSendVisible
     * first or that method throws a NullPointerException.
     */
    public Boolean sendVisible;

    public DonationListener listener;

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice selectedDevice;
    /**
     * The three 10-slot arrays are indexed by the same match counter in scanPairedDevices, which
     * stops at 10 so no index goes past the end.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothPrinter printerConnection = null;
    public String[] deviceNames = new String[10];
    public ArrayList<String> projectNames;
    /**
     * Fixed service id sent in both requests and passed to the Result screen as the "keyR" extra.
     */
    public String serviceId = "29";
    public ReceiptRenderer receiptBuilder;
    public StringUtils clock;
    /**
     * Printer for the text-line path used by printReceipt and printPhoto.
     */
    public PrinterManager printer = PrinterManager.getInstance();
    /**
     * A CompanyPrefs instance despite its name; printReceipt reads the customer-service phone from
     * it.
     */
    public CompanyPrefs bluetoothPrinter;

    @SuppressLint("HandlerLeak")
    public final Handler printHandler = new PrinterHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // All view lookups below depend on this layout's ids; a missing id leaves the field null
        // and the first call on it fails.
        View view = inflater.inflate(R.layout.frg_donation_egypt, container, false);
        titleView = view.findViewById(R.id.titleToolbar);
        backLayout = view.findViewById(R.id.back);
        projectSpinner = view.findViewById(R.id.spinner_egypt);
        nameInput = view.findViewById(R.id.eg_name);
        phoneInput = view.findViewById(R.id.eg_phnum);
        amountInput = view.findViewById(R.id.eg_val);
        payButton = view.findViewById(R.id.eg_pay);
        titleView.setText(getResources().getString(R.string.Donations_Long_live_Egypt));
        clock = new StringUtils();
        bluetoothPrinter = new CompanyPrefs(getActivity());
        projectNames = new ArrayList<>();
        // The three project names are added in this order, so a spinner position maps to the same
        // index in projectNames.
        AppUtils.addString(this, R.string.project_devlopment, projectNames);
        AppUtils.addString(this, R.string.project_Debt, projectNames);
        projectNames.add(getResources().getString(R.string.project_virus_c));

        CardTypeAdapter cardTypeAdapter = new CardTypeAdapter(getActivity(), projectNames);
        projectSpinner.setAdapter(cardTypeAdapter);

        userPrefs = new UserPrefs(getActivity());
        userName = userPrefs.getToken();
        userId = userPrefs.getUserId();
        userPrefs.getUserName();
        // Holds UserPrefs.getPrinterType().
        userCode = userPrefs.getPrinterType();


        // The spinner, back-area and pay-button listeners each receive this fragment and act on it
        // through its fields and static helpers.
        projectSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        backLayout.setOnClickListener(new RetryClickListener(this));
        payButton.setOnClickListener(new SaveClickListener(this));
        return view;
    }

    public void setListener(DonationListener donationListener) {
        listener = donationListener;
    }

    public final void requestVerification() {
        // Sends "v1", the secret key, user id, token and service id plus two empty strings;
        // secretKey must already be set, and DonationCallback handles the reply.
        ApiClient.getInstance()
                .buildService()
                .getShippingInvoice("v1", secretKey, userId, userName, serviceId, "", "")
                .enqueue(new DonationCallback(this));
    }

    public final void submitDonation() {
        // Argument order here must match the service method: every string field it reads
        // (customer, phone, donor, payment text, key, commission, total) is null unless set
        // through the static setters before this call.
        ApiClient.getInstance()
                .buildService()
                .payDonation(userId, userName, customerName, phoneNumber, donorName, paymentText, secretKey, commissionText, totalCost, serviceId)
                .enqueue(new PaymentResponseCallback2(this));
    }

    public final void printReceipt() {
        try {
            // Status 0 reports an error and still prints
            switch (printer.getStatus()) {
                // Case 0 has no break, so it falls into case 1 after the error dialog.
                case 0:
                    loadingDialog.showErrorDialog(getActivity());
                case 1:
                    // Each line is printed with arguments 1 and true; the receipt body uses
                    // donorName, totalCost, phoneNumber and operationNumber from the fields, not
                    // the input boxes.
                    printer.initPrinter();
                    String date = clock.getCurrentDate();
                    String time = clock.getCurrentTimestamp();
                    String name = donorName;

                    printPhoto(R.drawable.mazaya_mobiwire);
                    printer.printText("  " + "تبرعات تحيا مصر", 1, true);
                    printer.printText("  " + name, 1, true);
                    printer.printText("قيمة التبرع : " + totalCost, 1, true);
                    printer.printText("رقم التليفون : " + phoneNumber, 1, true);
                    printer.printText("رقم العملية : " + operationNumber, 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("الوقت" + "                       " + time, 1, true);
                    printer.printText("التاريخ" + "                 " + date, 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("             " + "خدمة العملاء", 1, true);
                    // The customer-service phone and the site text both pass through clock.reverse
                    // before printing, unlike the other lines.
                    printer.printText("           " + clock.reverse(bluetoothPrinter.getPhone()), 1, true);
                    printer.printText("         " + clock.reverse("www.company-site.example"), 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    break;
                // Status 2 only shows the error dialog and prints nothing; any other status value
                // does nothing at all.
                case 2:
                    loadingDialog.showErrorDialog(getActivity());
            }
        } catch (Exception e) {
            // Any exception while printing is reduced to the same error dialog, and flow still
            // reaches the Result screen below.
            loadingDialog.showErrorDialog(getActivity());
        }

        // Reached on every path through the switch, printed or not; the clear-task flags replace
        // the whole task with Result.
        Intent intent = new Intent(getActivity(), Result.class);
        intent.putExtra("keyR", serviceId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    public void scanPairedDevices() {
        // loadingDialog must be set via setLoadingDialog before this runs, since it is used here
        // and in every exit path.
        loadingDialog.showProgress(false);
        int deviceCount = 0;
        try {
            // Without a Bluetooth adapter the next call throws, the catch dismisses the progress
            // box, and with no matches the error below is shown.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : bondedDevices) {
                selectedDevice = device;
                // The address slot is written for every bonded device, even those filtered out, so
                // a later device overwrites it until a match advances the counter. For example,
                // with "Razy 1", an unnamed device, and "POS-2", the first goes into slot 0, the
                // unnamed one is written to slot 1 and skipped, and "POS-2" overwrites slot 1 and
                // becomes match two.
                deviceAddresses[deviceCount] = selectedDevice.getAddress();
                // Only paired devices whose trimmed name contains "POS" or "Razy" are offered.
                if (selectedDevice.getName() == null) continue;
                if (selectedDevice.getName().trim().contains("POS") || selectedDevice.getName().trim().contains("Razy")) {
                    deviceNames[deviceCount] = selectedDevice.getName();
                    pairedDevices[deviceCount] = selectedDevice;
                    deviceCount++;
                }
                // Once 10 matches fill the arrays the loop stops; below 10 it moves on to the next
                // device.
                if (deviceCount != 10) {
                    continue;
                }
                break;
            }
        } catch (Exception e) {
            loadingDialog.progressDialogBox.dismiss();
        }

        // No matching printer: the message is shown, the progress box closed and no list dialog is
        // built.
        if (deviceCount == 0) {
            showError(getResources().getString(R.string.unableToFindPairedDevices));
            loadingDialog.progressDialogBox.dismiss();
            return;
        }
        pairedDeviceNames = new String[deviceCount];

        for (int i = 0; i < deviceCount; i++) {
            pairedDeviceNames[i] = deviceNames[i];
        }

        // Show alert box with list of paired devices for user to select from
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new CancelDismissListener(this));

        // The index DeviceSelectListener receives lines up with pairedDevices, because both arrays
        // were filled by the same counter.
        builder.setItems(pairedDeviceNames, new DeviceSelectListener(this));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Draws and prints only when a Bluetooth connection is set; it returns "success" either way,
     * so the result does not show whether anything was printed.
     */
    public String buildReceipt() {
        String date = clock.getCurrentDate();
        String time = clock.getCurrentTimestamp();
        // Despite its name this holds donorName, which is drawn centered under the logo.
        String amount = donorName;

        if (printerConnection != null) {
            receiptBuilder = new ReceiptRenderer();
            receiptBuilder.initCanvas(576);

            receiptBuilder.setBodyFont();
            receiptBuilder.drawImage(90f, -50, getActivity(), R.drawable.logo_blutooth);
            receiptBuilder.setTitleFont();

            receiptBuilder.setBodyFont();
            receiptBuilder.drawTextCentered(amount, 185);
            receiptBuilder.drawTextCentered("تبرعات تحيا مصر", 220);
            receiptBuilder.drawText(5, 255, time);
            receiptBuilder.drawText(325, 255, "الوقت : ");
            receiptBuilder.drawText(5, 290, date);
            receiptBuilder.drawText(320, 290, "التاريخ : ");
            receiptBuilder.drawText(0, 325, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            receiptBuilder.setBodyFont();
            // Name, phone and amount are read live from the input boxes, not from the fields
            // printReceipt uses, so cleared inputs print blank.
            receiptBuilder.drawText(5, 410,  nameInput.getText().toString());
            receiptBuilder.drawText(275, 410, "اسم العميل");
            receiptBuilder.drawText(5, 445,  phoneInput.getText().toString());
            receiptBuilder.drawText(285, 445, "رقم التلفون : ");
            receiptBuilder.drawText(5, 480,  ""+ amountInput.getText().toString() );
            receiptBuilder.drawText(280, 480, "قيمة التبرع : ");
            receiptBuilder.drawText(0, 515, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            receiptBuilder.drawText(155, 550, "خدمة العملاء");

            // AppUtils.newPage receives the finished first page and the connection and returns the
            // renderer used for the next page, which is reinitialised below.
            receiptBuilder = AppUtils.newPage(receiptBuilder, printerConnection);

            receiptBuilder.initCanvas(576);

            receiptBuilder.setBodyFont();
            // The second page carries the cached device name and the site text above three empty
            // lines.
            receiptBuilder.drawText(125, 35, DeviceInfo.cachedName);
            receiptBuilder.drawText(90, 70, "www.company-site.example");
            receiptBuilder.drawText(100, 105, "");
            receiptBuilder.drawText(100, 140, "");
            receiptBuilder.drawText(100, 175, "");

            // Send the rendered receipt to the printer
            printerConnection.printBitmap(receiptBuilder.getBitmap());
        }
        return "success";
    }

    public void showError(String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setMessage(message);
        // The done button is handled by CancelDialogListener, and with setCancelable(false) that
        // button is the only way to close the dialog; the field dialog now points at this alert
        // instead of any earlier dialog.
        alertBuilder.setPositiveButton(getResources().getString(R.string.done), new CancelDialogListener(this));
        dialog = alertBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public void printPhoto(int image) {
        try {
            // A resource that fails to decode gives a null bitmap and only a log entry, so the
            // receipt still prints without the logo.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), image);

            if (bmp != null) {
                // The image is sent as bytes from BitmapUtils.toBytes together with the bitmap's
                // own width and height.
                byte[] sendData = BitmapUtils.toBytes(bmp);
                int height = bmp.getHeight();
                int width = bmp.getWidth();
                printer.printImage(sendData, width, height);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }

        } catch (Exception e) {
            // Exceptions are only logged here, so callers such as printReceipt never see a logo
            // failure.
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    // callback interface to provide communication with the activity
    public interface DonationListener {

        /**
         * getListener exposes the registered listener; it stays null until setListener is called.
         */
        void onComplete();

    }

    /**
     * Walks the view tree depth first and empties every EditText it meets, entering only child
     * groups that have children.
     */
    public void clearInputs(ViewGroup viewGroup) {
        for (int i = 0, count = viewGroup.getChildCount(); i < count; ++i) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof EditText) {
                ((EditText) view).setText("");
            }

            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))
                clearInputs((ViewGroup) view);
        }
    }

    public final void showReceiptDialog() {
        // This local dialog shadows the field dialog, so showError and scanPairedDevices do not
        // see it.
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.diaog_adminstrative_ervices);

        TextView bill = dialog.findViewById(R.id.passport_bill);
        TextView commission = dialog.findViewById(R.id.passport_commision);
        TextView serviceCost = dialog.findViewById(R.id.passport_serviceCost);
        TextView totalCost = dialog.findViewById(R.id.passport_totalCost);
        sendButton = dialog.findViewById(R.id.passport_send);
        /**
         * Show Bills with their Amounts
         */

        bill.setText(billText);
        commission.setText(commissionText);
        serviceCost.setText(serviceCostText);
        // this.totalCost is needed because the local TextView named totalCost hides the field.
        totalCost.setText(this.totalCost);

        dialog.show();
        // Unboxes sendVisible, so a null value throws here, after the dialog is already showing.
        if (!sendVisible) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }
        // ConfirmPaymentListener receives both this fragment and the dialog that holds the button.
        this.sendButton.setOnClickListener(new ConfirmPaymentListener(this, dialog));
    }

    /**
     * Static accessors for objects that hold the fragment; each setter stores the value and
     * returns it unchanged.
     */
    public static DonationListener getListener(DonationEgyptFragment fragment) {
        return fragment.listener;
    }

    public static DialogHelper getLoadingDialog(DonationEgyptFragment fragment) {
        return fragment.loadingDialog;
    }

    public static DialogHelper setLoadingDialog(DonationEgyptFragment fragment, DialogHelper value) {
        fragment.loadingDialog = value;
        return value;
    }

    public static UserPrefs getUserPrefs(DonationEgyptFragment fragment) {
        return fragment.userPrefs;
    }

    public static String getUserCode(DonationEgyptFragment fragment) {
        return fragment.userCode;
    }

    public static Button getPayButton(DonationEgyptFragment fragment) {
        return fragment.payButton;
    }

    public static Button getSendButton(DonationEgyptFragment fragment) {
        return fragment.sendButton;
    }

    public static EditText getAmountInput(DonationEgyptFragment fragment) {
        return fragment.amountInput;
    }

    public static EditText getNameInput(DonationEgyptFragment fragment) {
        return fragment.nameInput;
    }

    public static EditText getPhoneInput(DonationEgyptFragment fragment) {
        return fragment.phoneInput;
    }

    public static ArrayList<String> getProjectNames(DonationEgyptFragment fragment) {
        return fragment.projectNames;
    }

    public static String[] getDeviceNames(DonationEgyptFragment fragment) {
        return fragment.deviceNames;
    }

    public static BluetoothDevice[] getPairedDevices(DonationEgyptFragment fragment) {
        return fragment.pairedDevices;
    }

    public static BluetoothPrinter getPrinterConnection(DonationEgyptFragment fragment) {
        return fragment.printerConnection;
    }

    public static BluetoothPrinter setPrinterConnection(DonationEgyptFragment fragment, BluetoothPrinter value) {
        fragment.printerConnection = value;
        return value;
    }

    public static String getSecretKey(DonationEgyptFragment fragment) {
        return fragment.secretKey;
    }

    public static String setSecretKey(DonationEgyptFragment fragment, String value) {
        fragment.secretKey = value;
        return value;
    }

    public static String getCustomerName(DonationEgyptFragment fragment) {
        return fragment.customerName;
    }

    public static String setCustomerName(DonationEgyptFragment fragment, String value) {
        fragment.customerName = value;
        return value;
    }

    public static String getPhoneNumber(DonationEgyptFragment fragment) {
        return fragment.phoneNumber;
    }

    public static String setPhoneNumber(DonationEgyptFragment fragment, String value) {
        fragment.phoneNumber = value;
        return value;
    }

    public static String setDonorName(DonationEgyptFragment fragment, String value) {
        fragment.donorName = value;
        return value;
    }

    public static String setPaymentText(DonationEgyptFragment fragment, String value) {
        fragment.paymentText = value;
        return value;
    }

    public static String setOperationNumber(DonationEgyptFragment fragment, String value) {
        fragment.operationNumber = value;
        return value;
    }

    public static String setBillText(DonationEgyptFragment fragment, String value) {
        fragment.billText = value;
        return value;
    }

    public static String setServiceCostText(DonationEgyptFragment fragment, String value) {
        fragment.serviceCostText = value;
        return value;
    }

    public static String setCommissionText(DonationEgyptFragment fragment, String value) {
        fragment.commissionText = value;
        return value;
    }

    public static String setTotalCost(DonationEgyptFragment fragment, String value) {
        fragment.totalCost = value;
        return value;
    }

    public static Boolean setSendVisible(DonationEgyptFragment fragment, Boolean value) {
        fragment.sendVisible = value;
        return value;
    }

    /**
     * The call helpers only forward to the instance methods above, with no extra checks.
     */
    public static void callRequestVerification(DonationEgyptFragment fragment) {
        fragment.requestVerification();
    }

    public static void callSubmitDonation(DonationEgyptFragment fragment) {
        fragment.submitDonation();
    }

    public static void callShowReceiptDialog(DonationEgyptFragment fragment) {
        fragment.showReceiptDialog();
    }

    public static void callPrintReceipt(DonationEgyptFragment fragment) {
        fragment.printReceipt();
    }
}
