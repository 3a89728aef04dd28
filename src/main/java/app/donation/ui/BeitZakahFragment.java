/*
 * Runs one donation screen: the user picks one of two charity houses, fills in a phone number and
 * an amount, and the fragment sends the donation through ApiClient and prints a receipt.
 * onCreateView binds the views and reads the session token, user id and printer type from
 * UserPrefs. The service replies go to PaymentResponseCallback and PaymentCallback, and the static
 * accessors at the end let those and the other listener classes fill the shared fields that the
 * confirm dialog and receipts read later. A receipt goes either to the PrinterManager driver
 * through printReceipt, or over Bluetooth through searchPairedDevices, PairedDeviceSelectListener
 * and PrinterMessageHandler.
 */
package app.donation.ui;

import androidx.fragment.app.Fragment;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.CardTypeAdapter;
import app.network.ApiClient;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.utils.BitmapUtils;
import common.util.AppUtils;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BeitZakahFragment extends Fragment {

    public EditText phoneInput;
    public EditText valueInput;
    public EditText beitNameInput;

    public TextView titleView;

    public LinearLayout backLayout;
    public Button confirmButton;
    public Button payButton;
    public Spinner beitSpinner;
    /**
     * Passed as the last argument of both service calls and as the "keyR" extra to Result; every
     * use takes it as a string.
     */
    public String timeoutSeconds = "30";
    /**
     * Taken once from the PrinterManager singleton when the fragment is built; printReceipt and
     * printImage both print through it.
     */
    public PrinterManager printerDriver = PrinterManager.getInstance();
    public BluetoothDevice selectedDevice;
    public String[] deviceNameItems;

    public String operationId;
    public DonationListener listener;
    public String deviceCode;
    public String donationTypeCode;
    public String receiptTitle;
    public String payerName;
    public String payerId;
    public String donationValue;
    public String commission;
    public String serviceCost;
    public String billAmount;
    public String terminalId;
    public String merchantId;
    public String merchantName;
    public AlertDialog alertDialog;
    public boolean confirmEnabled;
    /**
     * pairedDevices and pairedDeviceNames hold up to ten matching printers at the same index, so
     * the position tapped in the device list picks both the name and the device;
     * searchPairedDevices stops at ten, so no index passes 9.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothPrinter printerConnection = null;
    public String[] pairedDeviceNames = new String[10];
    public DialogHelper loadingDialog;
    public UserPrefs printerConfig;
    public StringUtils dateTime;
    public CompanyPrefs accountInfo;
    public ReceiptRenderer receiptBuilder;

    public BeitZakahFragment() {
        new DecimalFormat("#0.000");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views are bound here, so every getter for an input, the spinner or the pay button
        // returns null until this has run.
        View view = layoutInflater.inflate(R.layout.frg_beit_za2a, viewGroup, false);
        this.titleView = (TextView) view.findViewById(R.id.titleToolbar);
        this.backLayout = (LinearLayout) view.findViewById(R.id.back);
        this.beitSpinner = (Spinner) view.findViewById(R.id.Spinner_beitZakah);
        this.valueInput = (EditText) view.findViewById(R.id.value_beitZakah);
        this.phoneInput = (EditText) view.findViewById(R.id.phone_num_beitZakah);
        this.payButton = (Button) view.findViewById(R.id.pay_beitZakah);
        this.beitNameInput = (EditText) view.findViewById(R.id.beit_name);
        this.titleView.setText(getResources().getString(R.string.Donations_Beit_Zakah));
        this.dateTime = new StringUtils();
        this.accountInfo = new CompanyPrefs(getActivity());
        this.printerConfig = new UserPrefs(getActivity());
        // terminalId holds the stored token and merchantId the stored user id; both go with each
        // service call.
        this.terminalId = this.printerConfig.getToken();
        this.merchantId = this.printerConfig.getUserId();
        this.printerConfig.getUserName();
        // merchantName holds the stored printer type, which getMerchantName hands to other
        // classes.
        this.merchantName = this.printerConfig.getPrinterType();
        // The list order fixes the spinner positions: the sadaqat house at 0 and the zakah house
        // at 1.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getResources().getString(R.string.beit_sadkat));
        arrayList.add(getResources().getString(R.string.beit_zakah));
        this.beitSpinner.setAdapter(new CardTypeAdapter(getActivity(), arrayList));
        this.backLayout.setOnClickListener(new BackClickListener(this));
        this.payButton.setOnClickListener(new SubmitClickListener(this));
        return view;
    }

    public void setListener(DonationListener donationListener) {
        this.listener = donationListener;
    }

    /**
     * Requests the invoice for deviceCode, which must be set first through setDeviceCode; the
     * reply arrives later on PaymentResponseCallback, so nothing here waits for it.
     */
    public final void submitDonation() {
        ApiClient.getInstance().buildService().getShippingInvoice("v1", this.deviceCode, this.merchantId, this.terminalId, this.timeoutSeconds, "", "").enqueue(new PaymentResponseCallback(this));
    }

    /**
     * Sends the payment with the fields the callbacks stored earlier through the static setters;
     * the reply is handled by PaymentCallback.
     */
    public final void submitDonationRecord() {
        ApiClient.getInstance().buildService().payDonation(this.merchantId, this.terminalId, this.payerName, this.payerId, this.receiptTitle, this.donationTypeCode, this.deviceCode, this.commission, this.donationValue, this.timeoutSeconds).enqueue(new PaymentCallback(this));
    }

    /**
     * Prints the text receipt on the PrinterManager driver and then always opens Result. Status 1
     * prints; status 0 shows the no-paper toast and falls through to the same printing; any other
     * status prints nothing. An exception while printing is only logged, so Result still opens.
     */
    public final void printReceipt() {
        try {
            switch (this.printerDriver.getStatus()) {
                case 0:
                    // no paper: warn, then still try to print
                    Toast.makeText(getActivity(), getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                case 1:
                    this.printerDriver.initPrinter();
                    // Date and time are read when the receipt prints, not when the payment was
                    // made.
                    String date = this.dateTime.getCurrentDate();
                    String time = this.dateTime.getCurrentTimestamp();
                    String title = this.receiptTitle;
                    printImage(R.drawable.mazaya_mobiwire);
                    this.printerDriver.printText("  " + title, 1, true);
                    this.printerDriver.printText("  ", 1, true);
                    this.printerDriver.printText(" قيمة التبرع : " + this.donationValue, 1, true);
                    this.printerDriver.printText(" رقم التليفون : " + this.phoneInput.getText().toString(), 1, true);
                    this.printerDriver.printText(" رقم العملية : " + this.operationId, 1, true);
                    this.printerDriver.printText("--------------------------------", 1, true);
                    this.printerDriver.printText("الوقت                        " + time, 1, true);
                    this.printerDriver.printText("التاريخ                  " + date, 1, true);
                    this.printerDriver.printText("--------------------------------", 1, true);
                    this.printerDriver.printText("             خدمة العملاء", 1, true);
                    // The customer-service phone and the web address go through dateTime.reverse
                    // before printing, unlike the other lines.
                    this.printerDriver.printText("           " + this.dateTime.reverse(this.accountInfo.getPhone()), 1, true);
                    this.printerDriver.printText("         " + this.dateTime.reverse("www.receipt-portal.example"), 1, true);
                    // Three empty lines end the receipt.
                    this.printerDriver.printText("", 1, true);
                    this.printerDriver.printText("", 1, true);
                    this.printerDriver.printText("", 1, true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("**err", e.toString());
        }
        // Reached after every branch of the switch and after a caught exception.
        Intent intent = new Intent(getActivity(), Result.class);
        intent.putExtra("keyR", this.timeoutSeconds);
        // These flags drop the existing task, so Back cannot return to this screen after the
        // receipt.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows a message that only its done button can close, since cancelling by touch or Back is
     * turned off; the new dialog replaces whatever alertDialog held before.
     */
    public void showMessage(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(str);
        builder.setPositiveButton(getResources().getString(R.string.done), new CancelOnClickListener(this));
        this.alertDialog = builder.create();
        this.alertDialog.setCancelable(false);
        this.alertDialog.show();
    }

    /**
     * Prints a drawable resource on the PrinterManager driver as bytes with its pixel width and
     * height; a resource that does not decode is logged and nothing is printed.
     */
    public void printImage(int i) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), i);
            if (bitmap != null) {
                this.printerDriver.printImage(BitmapUtils.toBytes(bitmap), bitmap.getWidth(), bitmap.getHeight());
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * One handler per fragment, given to every BluetoothPrinter that PairedDeviceSelectListener
     * opens, so connection status messages reach PrinterMessageHandler.
     */
    @SuppressLint("HandlerLeak")
    public final Handler printHandler = new PrinterMessageHandler(this);

    public interface DonationListener {
        void onDonationFinished();
    }

    /**
     * Walks the view tree depth first and blanks every EditText under viewGroup at any depth;
     * other views are left alone. PrinterMessageHandler calls it with the window's decor view.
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

    /**
     * Draws the Bluetooth receipt on a 576-pixel-wide canvas and sends it to printerConnection.
     * donationTypeCode picks the house line: "1" the sadaqat house, "2" the zakah house, anything
     * else an empty line; it must not be null. With no printer connection nothing is drawn, yet
     * "success" is still returned.
     */
    public String printReceiptImage() {
        String houseName;
        String date = this.dateTime.getCurrentDate();
        String time = this.dateTime.getCurrentTimestamp();
        if (this.donationTypeCode.equals("1")) {
            houseName = "بيت الصدقات - الأزهر";
        } else {
            houseName = this.donationTypeCode.equals("2") ? "بيت الزكاة - الأزهر" : "";
        }
        if (this.printerConnection != null) {
            this.receiptBuilder = new ReceiptRenderer();
            this.receiptBuilder.initCanvas(576);
            this.receiptBuilder.setBodyFont();
            this.receiptBuilder.drawImage(90.0f, -50.0f, getActivity(), R.drawable.logo_blutooth);
            this.receiptBuilder.setTitleFont();
            this.receiptBuilder.setBodyFont();
            // Values sit at x 5 and their labels further right, at x 275 to 325, giving a
            // right-to-left layout; rows step down by 35 pixels, e.g. time at 185 and date at 220.
            this.receiptBuilder.drawText(5.0f, 185, time);
            this.receiptBuilder.drawText(325.0f, 185, "الوقت : ");
            this.receiptBuilder.drawText(5.0f, 220, date);
            this.receiptBuilder.drawText(320.0f, 220, "التاريخ : ");
            this.receiptBuilder.drawText(0.0f, 255, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            this.receiptBuilder.drawText(110.0f, 290, houseName);
            this.receiptBuilder.setBodyFont();
            this.receiptBuilder.drawText(5.0f, 340, this.phoneInput.getText().toString());
            this.receiptBuilder.drawText(285.0f, 340, "رقم التلفون : ");
            this.receiptBuilder.drawText(5.0f, 375, this.donationValue + "");
            this.receiptBuilder.drawText(275.0f, 375, "قيمة التبرع : ");
            this.receiptBuilder.drawText(0.0f, 410, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            this.receiptBuilder.drawText(155.0f, 445, "خدمة العملاء");
            // AppUtils.newPage takes the first part and the connection and returns the renderer
            // for the second part, which is set back to the same 576 width before drawing.
            this.receiptBuilder = AppUtils.newPage(this.receiptBuilder, this.printerConnection);
            this.receiptBuilder.initCanvas(576);
            this.receiptBuilder.setBodyFont();
            this.receiptBuilder.drawText(125.0f, 35, DeviceInfo.cachedName);
            this.receiptBuilder.drawText(90.0f, 70, "www.receipt-portal.example");
            this.receiptBuilder.drawText(100.0f, 105, "");
            this.receiptBuilder.drawText(100.0f, 140, "");
            this.receiptBuilder.drawText(100.0f, 175, "");
            // The second part's bitmap is sent to the connected printer here.
            this.printerConnection.printBitmap(this.receiptBuilder.getBitmap());
        }
        return "success";
    }

    /**
     * Shows the fee breakdown before payment: bill, commission, service cost, and donationValue as
     * the total. confirmEnabled decides whether the send button appears, and its click handler
     * receives the dialog so it can close it.
     */
    public final void showConfirmDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView,
        // since Android rejects it once content is set.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView textView = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView textView2 = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView textView3 = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView textView4 = (TextView) dialog.findViewById(R.id.passport_totalCost);
        // confirmButton is replaced by each new dialog's button, so getConfirmButton returns the
        // latest one.
        this.confirmButton = (Button) dialog.findViewById(R.id.passport_send);
        textView.setText(this.billAmount);
        textView2.setText(this.commission);
        textView3.setText(this.serviceCost);
        textView4.setText(this.donationValue);
        dialog.show();
        if (!this.confirmEnabled) {
            this.confirmButton.setVisibility(View.GONE);
        } else {
            this.confirmButton.setVisibility(View.VISIBLE);
        }
        this.confirmButton.setOnClickListener(new ConfirmDialogClickListener(this, dialog));
    }

    /**
     * Lists the paired Bluetooth printers for the user to pick. loadingDialog must be set first
     * through setLoadingDialog, since its progress shows at once. Only named devices whose trimmed
     * name contains "POS" or "Razy" are kept, packed from index 0. If the adapter throws, the
     * progress box is dismissed and the devices counted so far are kept; with none, a message
     * shows instead of the list.
     */
    public void searchPairedDevices() {
        this.loadingDialog.showProgress(false);
        int i = 0;
        try {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            for (BluetoothDevice bluetoothDevice : this.bluetoothAdapter.getBondedDevices()) {
                this.selectedDevice = bluetoothDevice;
                this.deviceAddresses[i] = this.selectedDevice.getAddress();
                if (this.selectedDevice.getName() == null) continue;
                if (this.selectedDevice.getName().trim().contains("POS") || this.selectedDevice.getName().trim().contains("Razy")) {
                    this.pairedDeviceNames[i] = this.selectedDevice.getName();
                    this.pairedDevices[i] = this.selectedDevice;
                    i++;
                }
                // Checked after counting, so the loop stops once ten printers are stored and the
                // ten-slot arrays never overflow.
                if (i == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            this.loadingDialog.progressDialogBox.dismiss();
        }
        if (i == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            this.loadingDialog.progressDialogBox.dismiss();
            return;
        }
        // Copies just the i names found, so the list has no empty rows; for example, three matches
        // give a three-item list whose item 2 is pairedDevices[2].
        this.deviceNameItems = new String[i];
        for (int i2 = 0; i2 < i; i2++) {
            this.deviceNameItems[i2] = this.pairedDeviceNames[i2];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new CancelListener(this));
        // PairedDeviceSelectListener gets the tapped position and reads that same index from
        // pairedDeviceNames and pairedDevices.
        builder.setItems(this.deviceNameItems, new PairedDeviceSelectListener(this));
        this.alertDialog = builder.create();
        this.alertDialog.show();
    }

    /**
     * The static methods from here on let the listener and callback classes of this package read
     * and write the fragment's fields; each setter returns the value it stored.
     */
    public static DialogHelper getLoadingDialog(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.loadingDialog;
    }

    public static DonationListener getListener(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.listener;
    }

    /**
     * Returns the printer type read in onCreateView, not a name entered on this screen.
     */
    public static String getMerchantName(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.merchantName;
    }

    public static BluetoothDevice[] getPairedDevices(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.pairedDevices;
    }

    public static String[] getPairedDeviceNames(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.pairedDeviceNames;
    }

    public static UserPrefs getPrinterConfig(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.printerConfig;
    }

    public static BluetoothPrinter getPrinterConnection(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.printerConnection;
    }

    public static String getDonationTypeCode(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.donationTypeCode;
    }

    /**
     * Wrapper that lets other classes send payDonation with the stored fields.
     */
    public static void submitDonationRecordFor(BeitZakahFragment beitZakahFragment) {
        beitZakahFragment.submitDonationRecord();
    }

    public static void submitDonationFor(BeitZakahFragment beitZakahFragment) {
        beitZakahFragment.submitDonation();
    }

    /**
     * Must run before searchPairedDevices, which shows this dialog's progress at once, and before
     * any listener that dismisses it.
     */
    public static DialogHelper setLoadingDialog(BeitZakahFragment beitZakahFragment, DialogHelper dialogHelper) {
        beitZakahFragment.loadingDialog = dialogHelper;
        return dialogHelper;
    }

    public static String getDeviceCode(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.deviceCode;
    }

    /**
     * The device code goes into both service calls.
     */
    public static String setDeviceCode(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.deviceCode = str;
        return str;
    }

    /**
     * The title is the first printed line on the PrinterManager receipt and is also sent with
     * payDonation.
     */
    public static String setReceiptTitle(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.receiptTitle = str;
        return str;
    }

    public static String getPayerName(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.payerName;
    }

    /**
     * Payer name and id are only sent with payDonation; neither receipt prints them.
     */
    public static String setPayerName(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.payerName = str;
        return str;
    }

    public static String getPayerId(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.payerId;
    }

    public static String setPayerId(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.payerId = str;
        return str;
    }

    /**
     * "1" and "2" choose the house line on the Bluetooth receipt; printReceiptImage needs a
     * non-null code.
     */
    public static String setDonationTypeCode(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.donationTypeCode = str;
        return str;
    }

    /**
     * Used as the donation value on both receipts, as the total in the confirm dialog and in
     * payDonation.
     */
    public static String setDonationValue(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.donationValue = str;
        return str;
    }

    /**
     * billAmount appears only in the confirm dialog.
     */
    public static String setBillAmount(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.billAmount = str;
        return str;
    }

    public static EditText getValueInput(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.valueInput;
    }

    /**
     * Read the next time showConfirmDialog runs; a dialog already on screen keeps its button
     * state.
     */
    public static boolean setConfirmEnabled(BeitZakahFragment beitZakahFragment, boolean enabled) {
        beitZakahFragment.confirmEnabled = enabled;
        return enabled;
    }

    /**
     * Until this holds a connection, printReceiptImage draws nothing; the PrinterMessageHandler
     * timer disconnects it ten seconds after printing.
     */
    public static BluetoothPrinter setPrinterConnection(BeitZakahFragment beitZakahFragment, BluetoothPrinter bluetoothPrinter) {
        beitZakahFragment.printerConnection = bluetoothPrinter;
        return bluetoothPrinter;
    }

    public static EditText getBeitNameInput(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.beitNameInput;
    }

    public static EditText getPhoneInput(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.phoneInput;
    }

    public static Spinner getBeitSpinner(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.beitSpinner;
    }

    /**
     * Commission is shown in the confirm dialog and sent with payDonation; serviceCost is only
     * shown.
     */
    public static String setCommission(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.commission = str;
        return str;
    }

    public static String setServiceCost(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.serviceCost = str;
        return str;
    }

    /**
     * Null until showConfirmDialog has run once.
     */
    public static Button getConfirmButton(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.confirmButton;
    }

    /**
     * Printed on the PrinterManager receipt only; the Bluetooth receipt has no operation number.
     */
    public static String setOperationId(BeitZakahFragment beitZakahFragment, String str) {
        beitZakahFragment.operationId = str;
        return str;
    }

    public static Button getPayButton(BeitZakahFragment beitZakahFragment) {
        return beitZakahFragment.payButton;
    }

    /**
     * Entry points for other classes to print on the PrinterManager driver and to open the confirm
     * dialog.
     */
    public static void printReceiptFor(BeitZakahFragment beitZakahFragment) {
        beitZakahFragment.printReceipt();
    }

    public static void showConfirmDialogFor(BeitZakahFragment beitZakahFragment) {
        beitZakahFragment.showConfirmDialog();
    }
}
