/*
 * Fragment screen for donating to a charity service. onCreateView reads the service id and name
 * from the arguments, fills a spinner with sub-types when "hasChildren" is set, loads the session
 * values from UserPrefs and attaches listeners to the back layout and the inquire button.
 * inquireBill and submitPayment send API requests whose callbacks, PaymentCallback2 and
 * PaymentCallback3, are given this fragment. The public fields and setters hold the shared state
 * (phone, amounts, commission, operation data), which showBillDialog and the print methods read
 * later. printReceipt prints on the device printer and then opens the Result activity; printBill
 * renders a bitmap receipt for a Bluetooth printer.
 */
package app.donation.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.fragment.app.Fragment;

import app.adapters.CardTypeAdapter;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.utils.BitmapUtils;
import app.model.DonationType;
import app.network.ApiClient;
import common.util.AppUtils;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DonationFragment extends Fragment {
    /**
     * Only note is initialised, to ""; every other field in this declaration is null until
     * onCreateView, a setter or other code assigns it. accountId receives
     * UserPrefs.getPrinterType() in onCreateView.
     */
    public String serviceId, serviceName, secretKey, agentId, accountId, billAmount, donationAmount, commission, serviceCost, operationType, operationNumber, phone, note = "";
    public AlertDialog dialog;
    public DialogHelper progressHolder;
    public LinearLayout backLayout,donationTypeLayout;
    public TextView titleView;
    public Button inquireButton, sendButton;
    public EditText userPhoneField, donationValueField;
    public StringUtils clock;

    public UserPrefs sessionStore;
    /**
     * Obtained from PrinterManager.getInstance() when the fragment is constructed; printReceipt
     * and printImage both use this instance.
     */
    public PrinterManager printerManager = PrinterManager.getInstance();
    /**
     * Exact-size copy of the filled part of posDeviceNames, built by findPairedDevices and shown
     * as the items of the device chooser.
     */
    public String[] pairedDeviceNames;
    /**
     * Read by showBillDialog to choose whether the send button is visible; set through
     * setSendVisible.
     */
    public boolean sendVisible;
    /**
     * posDevices, deviceAddresses and posDeviceNames share a fixed capacity of 10, and
     * findPairedDevices indexes all three with the same counter.
     */
    public BluetoothDevice[] posDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Stays null until it is assigned elsewhere; printBill draws and prints nothing while it is
     * null.
     */
    public BluetoothPrinter bluetoothConnection = null;
    public BluetoothDevice currentDevice;
    public String[] posDeviceNames = new String[10];
    public ReceiptRenderer receiptBuilder;
    public Spinner donationTypeSpinner;
    public ArrayList<DonationType> donationTypes;

    /**
     * The HandlerLeak lint check is suppressed for this field, a PrinterHandler2 that holds a
     * reference to this fragment.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrinterHandler2(this);

    public DonationFragment() {
        // Required empty public constructor
    }

    /**
     * Null until setRefreshListener is called; the static getRefreshListener returns it unchanged.
     */
    public DonationRefreshListener refreshListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_donation_total, container, false);

        donationTypeLayout = view.findViewById(R.id.linDonationType);
        inquireButton = view.findViewById(R.id.donation_inq);
        donationTypeSpinner = view.findViewById(R.id.spinnerDonationType);
        titleView = view.findViewById(R.id.titleToolbar);
        backLayout = view.findViewById(R.id.back);
        donationValueField = view.findViewById(R.id.DonationValue);
        userPhoneField = view.findViewById(R.id.userPhone);
        clock = new StringUtils();

        final Context context = getContext();
        Bundle bundle = getArguments();
        // With no arguments, serviceId and serviceName stay null, the title is not set and the
        // donation-type row keeps its layout visibility.
        if (bundle != null) {

            serviceId = bundle.getString("ServiceID");
            serviceName = bundle.getString("ServiceName");
            boolean parentFlag = bundle.getBoolean("hasChildren", false);
            titleView.setText(serviceName);

            // A service without children hides the whole donation-type row and leaves
            // donationTypes null.
            if (!parentFlag)
                donationTypeLayout.setVisibility(View.GONE);
            else {
                // Only ids "178", "179", "180" and "181" build a type list; any other id with
                // hasChildren true leaves the spinner empty and donationTypes null. A null
                // serviceId at this switch throws NullPointerException.
                switch (serviceId) {
                    case "178":
                        donationTypes = new ArrayList<DonationType>();

                        DonationType donationType = new DonationType();
                        AppUtils.setupDonationType(this, R.string.zaka_magdy, donationType, "418");

                        // Each type gets its string resource and code from
                        // AppUtils.setupDonationType. AppUtils.nextDonationType receives the list
                        // and the previous type and returns the next one; the last type in each
                        // case is the only one this method adds to the list itself.
                        DonationType donationType2 = AppUtils.nextDonationType(donationTypes, donationType);
                        AppUtils.setupDonationType(this, R.string.donation_magdy, donationType2, "294");

                        DonationType donationType3 = AppUtils.nextDonationType(donationTypes, donationType2);
                        AppUtils.setupDonationType(this, R.string.sadka_magdy, donationType3, "417");

                        donationTypes.add(donationType3);

                        populateDonationTypes(donationTypes);

                        break;

                    case "179":
                        donationTypes = new ArrayList<DonationType>();

                        DonationType donationType9 = new DonationType();
                        AppUtils.setupDonationType(this, R.string.haya_shfa, donationType9, "414");

                        DonationType donationType10 = AppUtils.nextDonationType(donationTypes, donationType9);
                        AppUtils.setupDonationType(this, R.string.sdaka_shfa, donationType10, "413");

                        donationTypes.add(donationType10);

                        populateDonationTypes(donationTypes);

                        break;

                    case "181":
                        donationTypes = new ArrayList<DonationType>();

                        DonationType donationType7 = new DonationType();
                        AppUtils.setupDonationType(this, R.string.masr_zaka, donationType7, "408");

                        DonationType donationType8 = AppUtils.nextDonationType(donationTypes, donationType7);
                        AppUtils.setupDonationType(this, R.string.masr_sadka, donationType8, "409");

                        donationTypes.add(donationType8);

                        populateDonationTypes(donationTypes);

                        break;

                    case "180":
                        donationTypes = new ArrayList<DonationType>();

                        DonationType donationType4 = new DonationType();
                        AppUtils.setupDonationType(this, R.string.halat_harga, donationType4, "415");

                        DonationType donationType5 = AppUtils.nextDonationType(donationTypes, donationType4);
                        AppUtils.setupDonationType(this, R.string.resala_zaka, donationType5, "411");

                        DonationType donationType6 = AppUtils.nextDonationType(donationTypes, donationType5);
                        AppUtils.setupDonationType(this, R.string.resala_sad2a, donationType6, "412");

                        DonationType donationType11 = AppUtils.nextDonationType(donationTypes, donationType6);
                        AppUtils.setupDonationType(this, R.string.resala_aytam, donationType11, "410");

                        donationTypes.add(donationType11);

                        populateDonationTypes(donationTypes);

                        break;
                }
            }
        }

        // These run whether or not arguments were present; secretKey and agentId are sent with
        // both API requests below.
        sessionStore = new UserPrefs(context);
        secretKey = sessionStore.getToken();
        agentId = sessionStore.getUserId();
        sessionStore.getUserName();
        accountId = sessionStore.getPrinterType();


        // Each listener is constructed with this fragment and reads or changes its state through
        // the accessors at the end of the class.
        View.OnClickListener submitClickListener1 = new SubmitClickListener2(this);
        backLayout.setOnClickListener(submitClickListener1);

        View.OnClickListener submitClickListener = new SubmitClickListener3(this);
        inquireButton.setOnClickListener(submitClickListener);

        return view;
    }

    /**
     * Builds the spinner items from the type names in list order and shows them through a
     * CardTypeAdapter.
     */
    public final void populateDonationTypes(ArrayList<DonationType> donationTypeList) {

        ArrayList<String> charityNames = new ArrayList<String>();
        // The loop bound comes from the parameter but the items are read from the donationTypes
        // field, so callers must pass that same list, as onCreateView does. A field list shorter
        // than the parameter throws IndexOutOfBoundsException.
        for (int i = 0; i < donationTypeList.size(); i++) {
            DonationType currentType = donationTypes.get(i);
            charityNames.add(currentType.getName());
        }

        CardTypeAdapter donationTypeAdapter = new CardTypeAdapter(getContext(), charityNames);
        donationTypeSpinner.setAdapter(donationTypeAdapter);
    }

    public final void inquireBill() {

        // The JSON object is only logged; a JSONException from put is printed and the request is
        // still sent.
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("AgentId", agentId);
            jsonParams.put("ServiceId", serviceId);
            jsonParams.put("Phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("** Response ", jsonParams.toString());

        // The request takes the same values as separate arguments, plus a fixed "v1",
        // operationType and an empty last argument. phone and operationType must be set through
        // their setters first. PaymentCallback2 handles the reply with this fragment.
        ApiClient.getInstance().buildService().getShippingInvoice("v1",operationType, agentId, secretKey, serviceId, phone, "")
                .enqueue(new PaymentCallback2(this));
    }

    /**
     * Sends the session credentials, service id, phone, billAmount, donationAmount, commission and
     * note as they were last stored, none of them checked here. The empty-string arguments are
     * passed as written, and PaymentCallback3 gets this fragment to handle the outcome.
     */
    public final void submitPayment() {
        ApiClient.getInstance().buildService().payInvoiceWithNote(agentId, secretKey, serviceId, phone, "", billAmount, donationAmount, commission, "", "", note)
                .enqueue(new PaymentCallback3(this));
    }

    public final void printReceipt() {
        String time = "";
        String date = "";
        try {
            int status = printerManager.getStatus();

            // Status 2 shows the error dialog and prints nothing; status 0 shows it and still
            // prints; status 1 prints with no dialog; any other value neither prints nor shows a
            // dialog. Example: with status 0 the user sees the error dialog, the full receipt
            // comes out, and the Result screen opens.
            switch (status) {
                case 2:
                    progressHolder.showErrorDialog(getContext());
                    break;

                case 0:
                    progressHolder.showErrorDialog(getContext());
                    // falls through: the receipt is still printed

                case 1:
                    printerManager.initPrinter();
                    date = clock.getCurrentDate();
                    time = clock.getCurrentTimestamp();
                    String serviceTitle = serviceName;
                    String totalMobivatString = donationAmount;

                    // The logo is printed first; printImage only logs when the resource can't be
                    // decoded, so the text lines still print.
                    printImage(R.drawable.mazaya_mobiwire);

                    printerManager.printText("  " + serviceTitle, 1, true);
                    printerManager.printText("  ", 1, true);
                    // The Arabic labels are for donation amount, phone number and operation
                    // number. String concatenation turns a null field into the text "null" on the
                    // receipt.
                    printerManager.printText(" قيمة التبرع : " + totalMobivatString, 1, true);
                    printerManager.printText(" رقم التليفون : " + phone, 1, true);
                    printerManager.printText(" رقم العملية : " + operationNumber, 1, true);
                    printerManager.printText("--------------------------------", 1, true);
                    printerManager.printText("الوقت                       " + time, 1, true);
                    printerManager.printText("التاريخ                 " + date, 1, true);
                    printerManager.printText("--------------------------------", 1, true);
                    printerManager.printText("         شبكة الدفع : نقاط البيع", 1, true);
                    // Three blank lines end the receipt, leaving space below the footer.
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    break;
            }
        } catch (Exception unused2) {
            progressHolder.showErrorDialog(getContext());
        }

        // This runs after both the switch and the catch, so the Result screen opens whatever the
        // printer status and whether printing threw.
        Intent intent = new Intent(getContext(), Result.class);
        intent.putExtra("keyR", serviceId);
        // CLEAR_TASK with NEW_TASK set empties the task, so Back from the result screen cannot
        // return to this payment.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The progress dialog is shown first; it is dismissed here only when the scan throws or finds
     * no matching device.
     */
    public void findPairedDevices() {
        progressHolder.showProgress(false);
        int posDeviceCount = 0;

        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            // Bonded devices are scanned in the order the set returns them. Devices with a null
            // name are skipped, and only names that contain "POS" or "Razy" after trimming take
            // the next free slot in posDeviceNames and posDevices.
            for (BluetoothDevice pairedDevice : pairedDevices) {
                currentDevice = pairedDevice;
                // The address is stored before the name checks, so a slot is overwritten until a
                // match advances the counter. Example: bonded [A (no match), B ("POS1")] stores
                // A's address at 0, then B's, and B also goes into posDevices[0].
                deviceAddresses[posDeviceCount] = currentDevice.getAddress();

                if (currentDevice.getName() == null) continue;
                if (currentDevice.getName().trim().contains("POS") || currentDevice.getName().trim().contains("Razy")) {
                    posDeviceNames[posDeviceCount] = currentDevice.getName();
                    posDevices[posDeviceCount] = currentDevice;
                    posDeviceCount++;
                }
                // Stopping at ten matches keeps the counter inside the ten-slot arrays.
                if (posDeviceCount == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            progressHolder.progressDialogBox.dismiss();
        }

        // With no matches a message is shown and the method returns before building the chooser.
        if (posDeviceCount == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            progressHolder.progressDialogBox.dismiss();
            return;
        } else {
            pairedDeviceNames = new String[posDeviceCount];
            for (int i = 0; i < posDeviceCount; i++) {
                pairedDeviceNames[i] = posDeviceNames[i];
            }
        }


        // The chooser lists pairedDeviceNames, so list position i matches index i of posDevices.
        // PrinterSelectListener handles a tap and DialogCancelListener a cancel, both given this
        // fragment. The dialog field is replaced, the same field that showMessage writes.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.pairedDevices));

        DialogInterface.OnCancelListener cancelListener = new DialogCancelListener(this);
        builder.setOnCancelListener(cancelListener);

        DialogInterface.OnClickListener printerSelectListener = new PrinterSelectListener(this);
        builder.setItems(pairedDeviceNames, printerSelectListener);

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Draws on a 576-wide canvas and sends the result to bluetoothConnection. When that is null
     * nothing is drawn or printed, yet "success" is returned in both cases, so the return value
     * says nothing about printing.
     */
    public String printBill() {
        String date = clock.getCurrentDate();
        String time = clock.getCurrentTimestamp();

        if (bluetoothConnection != null) {
            receiptBuilder = new ReceiptRenderer();
            receiptBuilder.initCanvas(576);
            receiptBuilder.setBodyFont();
            receiptBuilder.drawImage(90.0f, -50.0f, getContext(), R.drawable.logo_blutooth);

            String msg = serviceName;
            receiptBuilder.setTitleFont();
            receiptBuilder.drawTextCentered(msg, 185);

            receiptBuilder.setBodyFont();
            receiptBuilder.drawText(110.0f, 235, "");

            receiptBuilder.setBodyFont();
            // Each row draws its value at x 5 and its Arabic label further right at the same y,
            // and rows step down by 35, from 285 up to the footer at 495.
            receiptBuilder.drawText(5.0f, 285, phone);
            receiptBuilder.drawText(285.0f, 285, "رقم التلفون : ");
            receiptBuilder.drawText(5.0f, 320, AppUtils.concat(new StringBuilder(), donationAmount, ""));
            receiptBuilder.drawText(275.0f, 320, "قيمة التبرع : ");
            receiptBuilder.drawText(0.0f, 355, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            receiptBuilder.drawText(5.0f, 390, time);
            receiptBuilder.drawText(325.0f, 390, "الوقت : ");
            receiptBuilder.drawText(5.0f, 425, date);
            receiptBuilder.drawText(320.0f, 425, "التاريخ : ");
            receiptBuilder.drawText(0.0f, 460, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            receiptBuilder.drawText(155.0f, 495, "خدمة العملاء");

            BluetoothPrinter bluetoothPrinter = bluetoothConnection;
            // AppUtils.newPage receives the filled renderer and the printer and returns the
            // renderer for the second page. That page is re-initialised at the same 576 width and
            // carries the cached device name and a web address.
            receiptBuilder = AppUtils.newPage(receiptBuilder, bluetoothPrinter);
            receiptBuilder.initCanvas(576);

            receiptBuilder.setBodyFont();
            receiptBuilder.drawText(125.0f, 35, DeviceInfo.cachedName);
            receiptBuilder.drawText(90.0f, 70, "www.payments-portal.example");

            receiptBuilder.drawText(100.0f, 105, "");
            receiptBuilder.drawText(100.0f, 140, "");
            receiptBuilder.drawText(100.0f, 175, "");

            bluetoothConnection.printBitmap(receiptBuilder.getBitmap());
        }

        return "success";
    }

    /**
     * Shows a title-less dialog with a transparent background listing billAmount, commission,
     * serviceCost and donationAmount as the total, as the setters stored them and with no
     * formatting.
     */
    public final void showBillDialog() {
        // The local dialog shadows the dialog field, so the field keeps whatever findPairedDevices
        // or showMessage last put there.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);


        TextView bill = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView commission = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView serviceT = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView total = (TextView) dialog.findViewById(R.id.passport_totalCost);
        sendButton = (Button) dialog.findViewById(R.id.passport_send);
        bill.setText(billAmount);
        // this.commission is needed because the local TextView named commission hides the field.
        commission.setText(this.commission);
        serviceT.setText(serviceCost);
        total.setText(donationAmount);

        dialog.show();

        // Visibility is applied after show(), following the flag set through setSendVisible.
        if (!sendVisible) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }

        // The listener is given this fragment and this particular dialog instance.
        View.OnClickListener listener = new RetryConnectClickListener(this, dialog);
        sendButton.setOnClickListener(listener);

    }

    /**
     * Because the dialog is non-cancelable, Back and outside taps don't close it; only the done
     * button, handled by CancelDialogListener2, does. The dialog replaces the dialog field.
     */
    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        DialogInterface.OnClickListener cancelDialogListener2 = new CancelDialogListener2(this);
        builder.setPositiveButton(getResources().getString(R.string.done), cancelDialogListener2);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Decodes the drawable resource, converts it with BitmapUtils.toBytes and prints it with the
     * bitmap's pixel width and height. A resource that decodes to null, or any exception, is only
     * logged, so the caller continues.
     */
    public void printImage(int i) {
        try {
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), i);
            if (decodeResource != null) {
                byte[] bytes = BitmapUtils.toBytes(decodeResource);
                printerManager.printImage(bytes, decodeResource.getWidth(), decodeResource.getHeight());
                return;
            }
            Log.e("Print Photo error", "the file isn't exists");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Walks the view tree depth-first and empties every EditText at any depth; views that are
     * neither a ViewGroup nor an EditText are left unchanged.
     */
    public void clearEditTexts(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                clearEditTexts((ViewGroup) childAt);
            } else if (childAt instanceof EditText) {
                ((EditText) childAt).setText("");
            }
        }
    }

    public void setRefreshListener(DonationRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Lets an owner be told to refresh; this fragment only stores the listener and hands it out
     * through getRefreshListener.
     */
    public interface DonationRefreshListener {
        public void refresh();
    }

    /**
     * Accessors through which the click listeners and callbacks read and set this screen's
     * state.
     */
    public static DonationRefreshListener getRefreshListener(DonationFragment fragment) {
        return fragment.refreshListener;
    }

    public DialogHelper getProgressHolder() {
        return progressHolder;
    }

    public void setProgressHolder(DialogHelper progressHolder) {
        this.progressHolder = progressHolder;
    }

    public Button getInquireButton() {
        return inquireButton;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public EditText getUserPhoneField() {
        return userPhoneField;
    }

    public EditText getDonationValueField() {
        return donationValueField;
    }

    public Spinner getDonationTypeSpinner() {
        return donationTypeSpinner;
    }

    public ArrayList<DonationType> getDonationTypes() {
        return donationTypes;
    }

    public UserPrefs getSessionStore() {
        return sessionStore;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * phone is read by inquireBill, submitPayment and both receipt methods, so it has to be set
     * before any of them runs.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * These setters write the shared fields that submitPayment, showBillDialog and the print
     * methods read; none of them checks its argument.
     */
    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public void setSendVisible(boolean sendVisible) {
        this.sendVisible = sendVisible;
    }
}
