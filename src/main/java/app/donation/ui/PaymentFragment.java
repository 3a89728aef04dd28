/*
 * A food-bank donation form: onCreateView inflates the layout, fills the spinner with eleven
 * resource labels and attaches listener objects that each receive this fragment. verifyDonor and
 * sendDonationRequest send asynchronous requests whose replies go to FormResultCallback and
 * PaymentResultCallback. printReceiptAndFinish prints on the built-in printer through
 * PrinterManager and then opens Result. pairBluetoothPrinter and sendToBluetoothPrinter serve an
 * external Bluetooth printer instead, drawing the receipt onto a bitmap. The public string fields
 * hold the transaction state that the requests send and the receipts print, so they must be set
 * before those methods run.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class PaymentFragment extends Fragment {


    /**
     * Sent by both verifyDonor and sendDonationRequest.
     */
    public String transactionId;

    public String userId;
    /**
     * Sent as the service id by verifyDonor, as productId by sendDonationRequest, and passed to
     * Result as the "keyR" extra.
     */
    public String serviceCode = "28";
    public String commission;
    public String billAmount;
    public String serviceCost;
    /**
     * Sent as the payment amount, printed on both receipts and shown as the total in the receipt
     * dialog.
     */
    public String donationValue;
    public String operationNumber;
    public String serviceName;
    public String billNumber;
    public String customerName;
    public String phoneNumber;
    /**
     * Taken from the session token in onCreateView and sent as the POS id in both requests.
     */
    public String terminalId;
    public String merchantId;


    public TextView titleView;
    public UserPrefs session;
    public CompanyPrefs shopInfo;

    public Callback2 callback;
    /**
     * Controls whether showReceiptDialog shows or hides its send button.
     */
    public boolean sendEnabled;
    /**
     * Gives the date, the time and the reverse helper used on the built-in printer's receipt.
     */
    public StringUtils timeHelper;

    public LinearLayout backLayout;


    /**
     * Shared by pairBluetoothPrinter and showMessage, so it refers to whichever dialog was built
     * last.
     */
    public AlertDialog alertDialog;
    public BluetoothAdapter bluetoothAdapter;

    public Spinner foodBankSpinner;
    public ArrayList<String> foodBankNames;

    public Button enquiryButton, sendButton;
    public EditText donationValueInput;
    public EditText nameInput;
    public EditText phoneInput;


    /**
     * Both printReceiptAndFinish and pairBluetoothPrinter use it without a null check, so it must
     * be assigned before either one runs.
     */
    public DialogHelper loader;
    /**
     * Process-wide singleton that drives the built-in printer and reports the status switched on
     * in printReceiptAndFinish.
     */
    public PrinterManager printerManager = PrinterManager.getInstance();

    public String[] pairedDeviceNames;
    public BluetoothDevice currentDevice;
    /**
     * The three parallel arrays each hold 10 slots, which matches the stop at 10 devices in
     * pairBluetoothPrinter.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    /**
     * When this is null, sendToBluetoothPrinter draws nothing.
     */
    public BluetoothPrinter printerConnection = null;
    public String[] deviceNames = new String[10];
    public ReceiptRenderer printer;


    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrintHandler(PaymentFragment.this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_food_bank, container, false);
        titleView = (TextView) view.findViewById(R.id.titleToolbar);
        backLayout = view.findViewById(R.id.back);
        foodBankSpinner = view.findViewById(R.id.spinner_food_bank);
        enquiryButton = view.findViewById(R.id.enquiry_food_bank);
        donationValueInput = view.findViewById(R.id.valueOf_donations_foodBank);
        nameInput = view.findViewById(R.id.name_in_foodbank);
        phoneInput = view.findViewById(R.id.phone_in_foodBank);

        titleView.setText(getResources().getString(R.string.Food_Bank_donations));

        timeHelper = new StringUtils();
        shopInfo = new CompanyPrefs(getActivity());
        session = new UserPrefs(getActivity());
        // The session token serves as the terminal id.
        terminalId = session.getToken();
        userId = session.getUserId();
        session.getUserName();
        merchantId = session.getPrinterType();
        foodBankNames = new ArrayList<>();
        // The order of these additions fixes each label's spinner position: eleven entries,
        // indices 0 to 10.
        AppUtils.addString(PaymentFragment.this, R.string.meat, foodBankNames);
        AppUtils.addString(PaymentFragment.this, R.string.wagabat_madrsya, foodBankNames);
        AppUtils.addString(PaymentFragment.this, R.string.kafara, foodBankNames);
        AppUtils.addString(PaymentFragment.this, R.string.aagl_moaalb, foodBankNames);
        AppUtils.addString(PaymentFragment.this, R.string.aagl, foodBankNames);
        AppUtils.addString(PaymentFragment.this, R.string.sab3, foodBankNames);
        AppUtils.addString(PaymentFragment.this, R.string.sad2a_garya, foodBankNames);
        AppUtils.addString(PaymentFragment.this, R.string.zakat_mal, foodBankNames);
        AppUtils.addString(PaymentFragment.this, R.string.tabar3at_3ama, foodBankNames);
        AppUtils.addString(PaymentFragment.this, R.string.mosahma,foodBankNames);
        foodBankNames.add(getResources().getString(R.string.et3am_shahry));


        CardTypeAdapter adapter = new CardTypeAdapter(getActivity(), foodBankNames);
        foodBankSpinner.setAdapter(adapter);
        // The spinner, back and enquiry listeners each receive this fragment and act on its
        // fields.
        foodBankSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(PaymentFragment.this));

        backLayout.setOnClickListener(new ReloadClickListener(PaymentFragment.this));
        enquiryButton.setOnClickListener(new SubmitClickListener4(PaymentFragment.this));

        return view;
    }


    public interface Callback2 {
        void onDone();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }


    public String currentDate() {
        Date date = new Date();
        // Locale.US keeps Latin digits whatever the device locale; the pattern gives four-digit
        // year, month and day joined by dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return AppUtils.formatDate(date, simpleDateFormat);
    }

    public String currentTime() {
        Date date = new Date();
        // Gives a 24-hour time, so a quarter past two in the afternoon prints as 14:15.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        return AppUtils.formatDate(date, simpleDateFormat);
    }


    /**
     * Sends an invoice lookup with the fixed value "v1", an empty card and an empty PIN; the reply
     * is handled later by FormResultCallback.
     */
    public final void verifyDonor() {
        String token = "v1";
        String TranId = transactionId;
        String urId = userId;
        String posId = terminalId;
        String srvcId = serviceCode;
        String card = "";
        String pin = "";
        ApiClient.getInstance().buildService().getShippingInvoice(token, TranId, urId, posId, srvcId, card, pin)
                .enqueue(new FormResultCallback(PaymentFragment.this));
    }

    /**
     * Copies the fields into locals in the order payDonation takes them: billNumber becomes
     * meterNo and phoneNumber becomes ven_phone. The call is queued and returns before any reply
     * arrives.
     */
    public final void sendDonationRequest() {
        String userId = this.userId;
        String posId = terminalId;
        String customerName = this.customerName;
        String ven_phone = phoneNumber;
        String meterNo = billNumber;
        String serviceName = this.serviceName;
        String transactionId = this.transactionId;
        String commission = this.commission;
        String amount = donationValue;
        String productId = serviceCode;

        ApiClient.getInstance().buildService().payDonation(userId, posId, customerName, ven_phone,
                meterNo, serviceName, transactionId, commission, amount, productId)
                .enqueue(new PaymentResultCallback(PaymentFragment.this));
    }

    public final void printReceiptAndFinish() {

        try {
            // Status 0 shows an error and still prints, 1 prints silently, 2 shows only the error,
            // and any other value does neither.
            switch (printerManager.getStatus()) {
                case 0:
                    loader.showErrorDialog(getActivity());
                    // falls through: the receipt is still printed
                case 1:
                    printerManager.initPrinter();
                    String payDate = timeHelper.getCurrentDate();
                    String payTime = timeHelper.getCurrentTimestamp();
                    // Concatenating with an empty string turns a missing selection into the text
                    // "null" rather than throwing.
                    String service = foodBankSpinner.getSelectedItem() + "";
                    int logoSource = R.drawable.mazaya_mobiwire;
                    String title = "تبرعات تحيا مصر";

                    // The logo goes out first; a failure inside printImage is only logged, so the
                    // text lines still print.
                    printImage(logoSource);
                    printerManager.printText("  " + title, 1, true);
                    printerManager.printText("  " + service, 1,true);
                    printerManager.printText("  ", 1, true);
                    printerManager.printText(" قيمة التبرع : " + donationValue, 1, true);
                    printerManager.printText(" رقم التليفون : " + phoneNumber, 1, true);
                    printerManager.printText(" رقم العملية : " + operationNumber, 1, true);
                    printerManager.printText("--------------------------------", 1,true);
                    printerManager.printText("الوقت" + "                       " + payTime, 1, true);
                    printerManager.printText("التاريخ" + "                 " + payDate, 1, true);
                    printerManager.printText("--------------------------------", 1, true);
                    printerManager.printText("             خدمة العملاء", 1,true);
                    // The shop phone and the web address both pass through timeHelper.reverse
                    // before printing.
                    printerManager.printText("           " + timeHelper.reverse(shopInfo.getPhone()), 1,true);
                    printerManager.printText("         " + timeHelper.reverse("www.wallet-service.example"), 1,true);
                    // The three empty lines leave blank space below the footer.
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    break;
                case 2:
                    loader.showErrorDialog(getActivity());
                    break;
            }
        } catch (Exception e) {
            // Any exception raised while printing is reduced to an error dialog, and the method
            // still goes on to open Result.
            loader.showErrorDialog(getActivity());
        }

        // This runs after every branch of the switch and after the catch, so Result opens whether
        // or not printing succeeded.
        Intent intent = new Intent(getActivity(), Result.class);
        intent.putExtra("keyR", serviceCode);
        // CLEAR_TASK together with NEW_TASK removes the current task, so Back from Result
        // cannot come back to this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }


    /* SELECT A PRINTER */
    public void pairBluetoothPrinter() {
        // The progress dialog is dismissed only on the exception and no-device paths.
        loader.showProgress(false);
        int pairedDevicesCount = 0;

        try {
            // On a device without Bluetooth the adapter is null; the exception that follows is
            // caught below and leaves the count at 0.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();

            for (BluetoothDevice device : devices) {
                currentDevice = device;
                // The address is written to the current slot before the name filter runs. A
                // rejected device's address is overwritten by the next one, so for every filled
                // slot the address, name and device refer to the same device.
                deviceAddresses[pairedDevicesCount] = currentDevice.getAddress();
                // Only devices whose names contain "POS" or "Razy" are listed.
                if (currentDevice.getName() == null) continue;
                if (currentDevice.getName().trim().contains("POS") || currentDevice.getName().trim().contains("Razy")) {
                    deviceNames[pairedDevicesCount] = currentDevice.getName();
                    pairedDevices[pairedDevicesCount] = currentDevice;
                    pairedDevicesCount++;

                }
                // Stopping at 10 keeps the indices inside the fixed 10-slot arrays.
                if (pairedDevicesCount == 10)
                    break;

            }
        } catch (Exception e) {
            loader.progressDialogBox.dismiss();

        }

        // An empty result, including one left by a caught exception, ends with a message instead
        // of a picker.
        if (pairedDevicesCount == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            loader.progressDialogBox.dismiss();
            return;
        }

        // A copy trimmed to the exact count, so the picker lists no null entries from the unused
        // slots.
        pairedDeviceNames = new String[pairedDevicesCount];

        for (int idx = 0; idx < pairedDevicesCount; idx++) {
            pairedDeviceNames[idx] = deviceNames[idx];
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        builder.setTitle(getResources().getString(R.string.pairedDevices));

        builder.setOnCancelListener(new FormCancelListener(PaymentFragment.this));

        // The picker's item listener receives this fragment, and through it the parallel device
        // arrays.
        builder.setItems(pairedDeviceNames, new PrinterConnectListener(PaymentFragment.this));


        alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * Builds the receipt on a 576-wide canvas, with Arabic labels at the right (x near 300) and
     * their values at x 5, and moves y down 35 per line.
     */
    public String sendToBluetoothPrinter() {
        String payDate = currentDate();
        String payTime = currentTime();
        String foodBank = foodBankSpinner.getSelectedItem() + "";
        final int logoSource = R.drawable.logo_blutooth;

        if (printerConnection != null) {
            printer = new ReceiptRenderer();
            printer.initCanvas(576);
            printer.setBodyFont();
            printer.drawImage(90, -50, getActivity(), logoSource);
            printer.setTitleFont();
            // The title row starts at 185, below the logo drawn at a negative y offset.
            int y = 185;

            printer.drawTextCentered(foodBank, y);

            printer.setBodyFont();
            printer.drawText(5, y, payTime);
            printer.drawText(325, y, "الوقت : ");
            y += 35;
            printer.drawText(5, y, payDate);
            printer.drawText(320, y, "التاريخ : ");
            y += 35;
            printer.drawText(0, y, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            y += 85;
            printer.setBodyFont();
            // The phone number is read from the input field here, while the built-in receipt uses
            // the phoneNumber field.
            printer.drawText(5, y, phoneInput.getText().toString());
            printer.drawText(285, y, "رقم التلفون : ");
            y += 35;
            printer.drawText(5, y, donationValue + "");
            printer.drawText(275, y, "قيمة التبرع : ");
            y += 35;

            printer.drawText(0, y, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            y += 35;
            printer.drawText(155, y, "خدمة العملاء");

            // The second page is drawn on the renderer that AppUtils.newPage returns, which is
            // then re-initialised at the same width.
            printer = AppUtils.newPage(printer, printerConnection);


            printer.initCanvas(576);
            printer.setBodyFont();

            printer.drawText(125, 35, DeviceInfo.cachedName);
            printer.drawText(90, 70, "www.wallet-service.example");
            printer.drawText(100, 105, "");
            printer.drawText(100, 140, "");
            printer.drawText(100, 175, "");


            // This call sends only the second page's bitmap.
            printerConnection.printBitmap(printer.getBitmap());

        }
        // Returns "success" on every path, including when no connection exists and nothing was
        // drawn.
        return "success";

    }


    public final void showReceiptDialog() {
        Dialog dialog;
        dialog = new Dialog(getActivity());
        // With a transparent window background, only the layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);

        TextView bill = dialog.findViewById(R.id.passport_bill);
        TextView paymentType = dialog.findViewById(R.id.passport_commision);
        TextView serviceCost = dialog.findViewById(R.id.passport_serviceCost);
        TextView totalCost = dialog.findViewById(R.id.passport_totalCost);

        sendButton = (Button) dialog.findViewById(R.id.passport_send);
        // Fills the labels with billAmount, commission, serviceCost and donationValue, the last
        // one as the total.
        bill.setText(billAmount);
        paymentType.setText(commission);
        serviceCost.setText(this.serviceCost);
        totalCost.setText(donationValue);
        dialog.show();

        if (!sendEnabled) sendButton.setVisibility(View.GONE);
        else sendButton.setVisibility(View.VISIBLE);
        // The confirm listener receives the dialog as well as this fragment.
        sendButton.setOnClickListener(new ConfirmClickListener(PaymentFragment.this, dialog));

    }

    /* SHOW A MESSAGE THAT CANNOT BE CANCELLED WITH THE BACK KEY */
    public void showMessage(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(message);
        // Done is the only way to close the dialog, because it cannot be cancelled.
        builder.setPositiveButton(getResources().getString(R.string.done), new CancelDialogListener3(PaymentFragment.this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);   //- DON'T CLOSE THE DIALOG ON BACK PRESS
        alertDialog.show();

    }


    /**
     * Walks the view tree depth first and empties every EditText at any depth; a layout holding a
     * frame that holds a field still reaches that field. Other views are left untouched.
     */
    public void clearInputs(ViewGroup vg) {
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearInputs((ViewGroup) child);
            } else if (child instanceof EditText) {
                ((EditText) child).setText("");
            }
        }
    }

    /* FUNCTION TO PRINT IMAGES ON POS PRINTER */
    public void printImage(int logoSource) {
        try {

            // decodeResource returns null when the resource cannot be decoded as an image, which
            // the else branch only logs.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), logoSource);

            if (bitmap != null) {
                // The converted bytes are sent together with the bitmap's width and height, which
                // the printer needs in order to lay out the image.
                byte[] command = BitmapUtils.toBytes(bitmap);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                printerManager.printImage(command, width, height);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Accessors for the printer handler, which reads the Bluetooth connection and the loader.
     */
    public BluetoothPrinter getPrinterConnection() {
        return printerConnection;
    }

    public DialogHelper getLoader() {
        return loader;
    }
}
