/*
 * Handles a national ID card request. It collects the ID, phone number and name, asks the server
 * for an invoice, shows the amounts in a confirm dialog, sends the payment and prints a receipt.
 * requestVerification and sendPayment pass their results to SubmitCallback and ConfirmCallback.
 * Those callbacks and the other companion listener and handler classes reach this fragment's
 * fields only through the static accessors and setters, so those fields are the state they share.
 * showSendDialog displays the amounts held in those fields. A receipt is either drawn as a bitmap
 * for a Bluetooth printer picked in showPairedDevices (buildReceiptImage) or written line by line
 * to the built-in printer (printReceipt).
 */
package app.printing;

import androidx.fragment.app.Fragment;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.drarevel.mazaya.R;

import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.utils.BitmapUtils;
import app.model.EnquiryAdapter;
import common.util.AppUtils;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class NationalIdFragment extends Fragment {

    /**
     * Set in showPairedDevices from the platform default adapter.
     */
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * pairedDevices and deviceNames share slots: slot i holds the device and the name of the i-th
     * printer that passed the name filter. Their size of ten is why the scan stops at ten matches.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    /**
     * terminalId and serviceType are written only through the static setters, so
     * requestVerification sends whatever was stored last, or null if nothing was stored.
     */
    public String nationalId, clientNumber, terminalId, serviceType;
    public String[] deviceNames = new String[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothDevice currentDevice;
    /**
     * Stays null until setPrinter stores a connected printer. While it is null, buildReceiptImage
     * draws and prints nothing.
     */
    public BluetoothPrinter printer = null;
    public AlertDialog alertDialog;
    public ReceiptRenderer receiptBuilder;
    /**
     * Amounts are kept as text and shown unchanged in the dialog and on the receipt. sendPayment
     * sends only the commission and the total.
     */
    public String totalCostAmount, billAmount, commissionAmount, serviceCostAmount;
    /**
     * Boxed value that showSendDialog unboxes, so setCanSend must run before that dialog opens or
     * unboxing null throws.
     */
    public Boolean canSend;
    /**
     * Exactly as long as the number of matching devices, so the picker list has no empty rows.
     */
    public String[] deviceNameList;
    /**
     * Sent unchanged with every invoice request.
     */
    public String serviceCode = "21";
    public EditText nationalIdInput, clientNumInput, nameInput;
    public Spinner typeSpinner;
    public Button doneButton, sendButton;
    public LinearLayout backLayout;
    public TextView titleView;
    /**
     * Supplied from outside through setLoadingDialog. showPairedDevices calls it straight away, so
     * it must be set before that.
     */
    public DialogHelper loadingDialog;
    public String agentName, agentId, agentToken;
    public UserPrefs prefs;
    /**
     * printReceipt reads the phone line for the built-in printer's footer from here.
     */
    public CompanyPrefs receiptFormatter;
    /**
     * Filled in onCreateView. These labels appear only on the Bluetooth bitmap receipt.
     */
    public String dateLabel, timeLabel, phoneLabel, serviceTitleLabel, serviceCostLabel, totalCostLabel, paymentLabel,customerNameLabel;
    public Callback2  callback;

    /**
     * Shared driver for the device's own printer, used by printReceipt and printImage.
     */
    public PrinterManager printerDriver = PrinterManager.getInstance();

    /**
     * Handed this fragment so that NationalIdPrintHandler can call back into it when printer
     * events arrive.
     */
    @SuppressLint("HandlerLeak")
    public final Handler printHandler = new NationalIdPrintHandler(this);

    // Accessors used by the listener, callback and handler classes of this screen
    public static Callback2 getCallback(NationalIdFragment fragment) {
        return fragment.callback;
    }

    public static String getNationalId(NationalIdFragment fragment) {
        return fragment.nationalId;
    }

    public static Spinner getTypeSpinner(NationalIdFragment fragment) {
        return fragment.typeSpinner;
    }

    /**
     * startVerification, startPayment, openSendDialog and runPrintReceipt let the companion
     * classes trigger this fragment's network, dialog and print steps.
     */
    public static void startVerification(NationalIdFragment fragment) {
        fragment.requestVerification();
    }

    /**
     * Each setter returns the value it stored, so a caller can assign and use the value in one
     * expression.
     */
    public static String setTotalCostAmount(NationalIdFragment fragment, String value) {
        fragment.totalCostAmount = value;
        return value;
    }

    public static UserPrefs getPrefs(NationalIdFragment fragment) {
        return fragment.prefs;
    }

    public static Button getSendButton(NationalIdFragment fragment) {
        return fragment.sendButton;
    }

    public static EditText getNameInput(NationalIdFragment fragment) {
        return fragment.nameInput;
    }

    public static void startPayment(NationalIdFragment fragment) {
        fragment.sendPayment();
    }

    public static String getAgentToken(NationalIdFragment fragment) {
        return fragment.agentToken;
    }

    public static String runPrintReceipt(NationalIdFragment fragment) {
        return fragment.printReceipt();
    }

    public static String[] getDeviceNames(NationalIdFragment fragment) {
        return fragment.deviceNames;
    }

    public static BluetoothPrinter getPrinter(NationalIdFragment fragment) {
        return fragment.printer;
    }

    public static BluetoothDevice[] getPairedDevices(NationalIdFragment fragment) {
        return fragment.pairedDevices;
    }

    public static String getClientNumber(NationalIdFragment fragment) {
        return fragment.clientNumber;
    }

    public static EditText getNationalIdInput(NationalIdFragment fragment) {
        return fragment.nationalIdInput;
    }

    public static String getServiceType(NationalIdFragment fragment) {
        return fragment.serviceType;
    }

    public static EditText getClientNumInput(NationalIdFragment fragment) {
        return fragment.clientNumInput;
    }

    public static Button getDoneButton(NationalIdFragment fragment) {
        return fragment.doneButton;
    }

    public static DialogHelper getLoadingDialog(NationalIdFragment fragment) {
        return fragment.loadingDialog;
    }

    public static String setNationalId(NationalIdFragment fragment, String value) {
        fragment.nationalId = value;
        return value;
    }

    public static String setBillAmount(NationalIdFragment fragment, String value) {
        fragment.billAmount = value;
        return value;
    }

    public static String setServiceCostAmount(NationalIdFragment fragment, String value) {
        fragment.serviceCostAmount = value;
        return value;
    }

    public static String setCommissionAmount(NationalIdFragment fragment, String value) {
        fragment.commissionAmount = value;
        return value;
    }

    public static void openSendDialog(NationalIdFragment fragment) {
        fragment.showSendDialog();
    }

    public static String setClientNumber(NationalIdFragment fragment, String value) {
        fragment.clientNumber = value;
        return value;
    }

    public static String setServiceType(NationalIdFragment fragment, String value) {
        fragment.serviceType = value;
        return value;
    }

    public static String setTerminalId(NationalIdFragment fragment, String terminalId) {
        fragment.terminalId = terminalId;
        return terminalId;
    }

    public static Boolean setCanSend(NationalIdFragment fragment, Boolean value) {
        fragment.canSend = value;
        return value;
    }

    public static BluetoothPrinter setPrinter(NationalIdFragment fragment, BluetoothPrinter printer) {
        fragment.printer = printer;
        return printer;
    }

    public static DialogHelper setLoadingDialog(NationalIdFragment fragment, DialogHelper loadingDialog) {
        fragment.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    /**
     * US locale keeps the digits ASCII whatever the device language. The result is a four-digit
     * year, then month and day, joined by hyphens.
     */
    public String currentDate() {
        Date currentDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return AppUtils.formatDate(currentDate, format);
    }

    /**
     * 24-hour clock with a hyphen instead of a colon, so half past two in the afternoon comes out
     * as 14-30.
     */
    public String currentTime() {
        Date currentTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("HH-mm", Locale.US);
        return AppUtils.formatDate(currentTime, format);
    }

    /**
     * The call is only queued, and this method returns at once. The agent fields, terminal,
     * service code and type are read now, so changing them afterwards does not affect this
     * request.
     */
    public final void requestVerification() {
        // Sends an empty string as the last argument. The result is handled by
        // SubmitCallback.
        ApiClient.getInstance().buildService().getShippingInvoice("v1", terminalId, agentName, agentId, serviceCode, serviceType, "").enqueue(new SubmitCallback(this));
    }

    /**
     * Sends the national ID, phone number, commission and total with the agent and terminal. Bill
     * and service cost are not part of the request.
     */
    public final void sendPayment() {
        ApiClient.getInstance().buildService().extractNationalNumberWithType(agentName, agentId, nationalId, clientNumber, commissionAmount, totalCostAmount, terminalId).enqueue(new ConfirmCallback(this));
    }

    /**
     * Lists bonded Bluetooth devices whose names look like supported printers and shows them in a
     * pick list. It shows a message when none match.
     */
    public void showPairedDevices() {
        // Progress is shown first. It is dismissed below only on failure or when no device
        // matches. When devices are found it stays up while the picker is shown.
        loadingDialog.showProgress(true);

        String s = "";
        int count = 0;

        try {
            // getDefaultAdapter returns null on hardware without Bluetooth. The exception that
            // follows is caught below.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevice = mBluetoothAdapter.getBondedDevices();
            for (BluetoothDevice bt : pairedDevice) {
                currentDevice = bt;
                deviceAddresses[count] = currentDevice.getAddress();
                // Only devices whose name contains "POS" or "Razy" are listed.
                if (currentDevice.getName() == null) continue;
                if (currentDevice.getName().trim().contains("POS") || currentDevice.getName().trim().contains("Razy")) {
                    deviceNames[count] = currentDevice.getName();
                    pairedDevices[count] = currentDevice;
                    count++;
                }
                // The arrays hold ten entries, so the scan stops after the tenth match.
                if (count == 10) break;

            }
        } catch (Exception e) {
            // Any failure during the scan only dismisses progress. Devices matched before the
            // failure are still counted and offered below.
            loadingDialog.progressDialogBox.dismiss();
        }

        // Reached both when nothing matched and when the scan failed before any match, so in that
        // case progress is dismissed a second time.
        if (count == 0) { // No paired device found
            s = getResources().getString(R.string.unableToFindPairedDevices);
            showMessage(s);
            loadingDialog.progressDialogBox.dismiss();
        } else { // Paired device(s) found
            // Copies just the filled slots, since setItems shows every entry of the array it
            // receives.
            deviceNameList = new String[count];
            for (int i = 0; i < count; i++)
                deviceNameList[i] = deviceNames[i];

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.pairedDevices));

            builder.setOnCancelListener(new DialogCancelListener4(this));

            // The position the item listener receives is the index in deviceNameList, which is
            // also the device's slot in pairedDevices.
            builder.setItems(deviceNameList, new NationalIdDeviceClickListener(this));

            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Draws the receipt onto a 576-pixel-wide canvas in two pages, header and footer, and prints
     * the footer with printBitmap. It returns "success" even when no printer is set and nothing is
     * drawn.
     */
    public String buildReceiptImage() {

        /****************************Printer*********************************/
        String date = currentDate();
        String time = currentTime();
        if (printer != null) {
            /**************************Print Header******************************/
            receiptBuilder = new ReceiptRenderer();
            receiptBuilder.initCanvas(576);
            receiptBuilder.setBodyFont();

            receiptBuilder.drawImage(90, -50, getActivity(), R.drawable.logo_blutooth);

            receiptBuilder.setTitleFont();
            receiptBuilder.drawText(110, 185, paymentLabel);

            receiptBuilder.setBodyFont();
            receiptBuilder.drawText(5, 235, time);
            receiptBuilder.drawText(325, 235, timeLabel);
            receiptBuilder.drawText(5, 270, date);
            receiptBuilder.drawText(320, 270, dateLabel);

            receiptBuilder.drawText(0, 305, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            receiptBuilder.setTitleFont();
            receiptBuilder.drawText(115, 340, serviceTitleLabel);
            receiptBuilder.drawText(120, 375, "بطاقة رقم قومى");


            receiptBuilder.setBodyFont();
            receiptBuilder.drawText(5, 425, nameInput.getText().toString() + "");
            receiptBuilder.drawText(295, 425, customerNameLabel);

            receiptBuilder.drawText(5, 460, clientNumInput.getText().toString() + "");
            receiptBuilder.drawText(290, 460, phoneLabel);

            // Concatenation turns a null amount into the text "null" on the receipt instead of
            // throwing.
            receiptBuilder.drawText(5, 495, billAmount + "");
            receiptBuilder.drawText(290, 495, serviceCostLabel);

            receiptBuilder.drawText(5, 530, totalCostAmount + "");
            receiptBuilder.drawText(270, 530, totalCostLabel);

            receiptBuilder.drawText(0, 565, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            receiptBuilder.drawText(155, 600, "خدمة العملاء");
            // The header canvas goes to AppUtils.newPage together with the printer. The renderer
            // it returns is reused, and its canvas is reset for the footer.
            receiptBuilder = AppUtils.newPage(receiptBuilder, printer);

            /******************************Print Footer ****************************/

            receiptBuilder.initCanvas(576);
            receiptBuilder.setBodyFont();

            receiptBuilder.drawText(125, 35, DeviceInfo.cachedName);
            receiptBuilder.drawText(90, 70, "www.payments-portal.example");
            receiptBuilder.drawText(100, 105, "");
            receiptBuilder.drawText(100, 140, "");
            receiptBuilder.drawText(100, 175, "");
            printer.printBitmap(receiptBuilder.getBitmap());
        }

        /****************************End Printer*********************************/
        return "success";
    }

    /**
     * Prints on the built-in printer according to its status. Status 0 returns "No paper", 2
     * returns "Printing error", 1 prints and returns "success". Any other status returns "success"
     * without printing.
     */
    public final String printReceipt() {
        try {
            String returnResult = "success";
            int result = printerDriver.getStatus();
            switch (result) {
                case 0:
                    returnResult = "No paper";
                    break;

                case 1:
/**************************Print Header******************************/
                    printerDriver.initPrinter();
                    String date = currentDate();
                    String time = currentTime();
                    // The logo is printed before the text lines, straight from the drawable
                    // resource.
                    printImage(R.drawable.mazaya_mobiwire);

                    printerDriver.printText("  " + "بطاقة الرقم القومى", 1, true);

                    printerDriver.printText("  ", 1, true);
                    printerDriver.printText(" تكلفة الخدمة : " + totalCostAmount, 1, true);
                    printerDriver.printText(" رقم التليفون : " + clientNumInput.getText().toString(), 1, true);
                    printerDriver.printText("--------------------------------", 1, true);
                    printerDriver.printText("الوقت                       " + time, 1, true);
                    printerDriver.printText("التاريخ                 " + date, 1, true);
                    printerDriver.printText("--------------------------------", 1, true);
                    printerDriver.printText("             خدمة العملاء", 1, true);

                    // The printer expects these lines with their bytes in reverse order
                    byte retarr[] = receiptFormatter.getPhone().getBytes();
                    // For example, the bytes of "123" come out as "321". The reversal works on
                    // bytes in the platform default charset, one byte at a time.
                    byte printerret[] = new byte[retarr.length];
                    for (int i = 0; i < retarr.length; i++) {
                        printerret[i] = retarr[retarr.length - i - 1];
                    }
                    String sss = new String(printerret);
                    printerDriver.printLine(sss, true);

                    // The web address line is reversed byte by byte in the same way.
                    String header = "www.payments-portal.example";
                    byte retarr1[] = header.getBytes();
                    byte printerret1[] = new byte[retarr1.length];
                    for (int i = 0; i < retarr1.length; i++) {
                        printerret1[i] = retarr1[retarr1.length - i - 1];
                    }
                    String print1 = new String(printerret1);
                    printerDriver.printLine(print1, true);
                    printerDriver.printText("", 1, true);
                    printerDriver.printText("", 1, true);
                    printerDriver.printText("", 1, true);

                    break;

                case 2:
                    returnResult = "Printing error";
                    break;

                default:
                    break;

            }

            return returnResult;
        } catch (Exception ex) {
            Log.e("**err", ex.toString());
        }
        return "success";
    }

    /**
     * Cannot be dismissed by back or an outside tap. Only the positive button, handled by
     * NationalIdMessageClickListener, closes it. It replaces the alertDialog reference, so a
     * device picker stored there earlier is no longer referenced by this field.
     */
    public void showMessage(String message) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.done),
                new NationalIdMessageClickListener(this));

        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public final void showSendDialog() {
        Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);

        TextView bill_tv = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView commission_tv = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView serviceCost_tv = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView total_tv = (TextView) dialog.findViewById(R.id.passport_totalCost);

        // Kept in a field so getSendButton gives companion classes the button of the latest
        // dialog. Each call replaces it.
        sendButton = (Button) dialog.findViewById(R.id.passport_send);

        bill_tv.setText(billAmount);
        commission_tv.setText(commissionAmount);
        serviceCost_tv.setText(serviceCostAmount);
        total_tv.setText(totalCostAmount);
        dialog.show();

        // The send button is shown only when canSend is true. A null value here throws while
        // unboxing.
        if (canSend)
            sendButton.setVisibility(View.VISIBLE);
        else
            sendButton.setVisibility(View.GONE);

        // The listener gets both the fragment and this dialog.
        sendButton.setOnClickListener(new ConfirmDialogListener2(this, dialog));
    }

    /**
     * Decodes a drawable, converts it with BitmapUtils.toBytes and sends it with its pixel width
     * and height. A resource that fails to decode, or any exception, is only logged, and the
     * receipt continues without the image.
     */
    public void printImage(int r) {
        try {
            Bitmap bitpic = BitmapFactory.decodeResource(getResources(), r);
            if (bitpic != null) {
                byte[] bitmapPrintInfo = BitmapUtils.toBytes(bitpic);
                int nLogHigh = bitpic.getHeight();
                int width = bitpic.getWidth();
                printerDriver.printImage(bitmapPrintInfo, width, nLogHigh);

            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_national_id_card, container, false);

        typeSpinner = (Spinner) view.findViewById(R.id.spinner_nationalID);
        backLayout = (LinearLayout) view.findViewById(R.id.back);
        titleView = (TextView) view.findViewById(R.id.titleToolbar);
        nationalIdInput = (EditText) view.findViewById(R.id.nationalID_in_national);
        clientNumInput = (EditText) view.findViewById(R.id.clientNum_in_national);
        nameInput = (EditText) view.findViewById(R.id.name_in_national);
        doneButton = (Button) view.findViewById(R.id.done_national);


        // The fixed Arabic strings below are the labels drawn by buildReceiptImage.
        AppUtils.setTextResource(this, R.string.National_ID_card, titleView);
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        phoneLabel = "رقم التليفون";
        serviceCostLabel = "سعر الخدمة";
        totalCostLabel = "اجمالي التكلفة";
        serviceTitleLabel = "خدمات التنمية الأدارية";
        paymentLabel = "شركة النجمة";
        customerNameLabel = "اسم العميل";

        receiptFormatter = new CompanyPrefs(getActivity());
        prefs = new UserPrefs(getActivity());
        // agentId is taken from getToken, agentName from getUserId and agentToken from
        // getPrinterType. requestVerification and sendPayment send agentName and agentId under
        // these names.
        agentId = prefs.getToken();
        agentName = prefs.getUserId();
        agentToken = prefs.getPrinterType();

        // The add order fixes the spinner positions: 0 is the ordinary type and 1 the urgent one.
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add(getResources().getString(R.string.nationalID_ordinary));
        typeList.add(getResources().getString(R.string.nationalID_urgent));

        EnquiryAdapter adapterType = new EnquiryAdapter(getActivity(), typeList);
        typeSpinner.setAdapter(adapterType);

        backLayout.setOnClickListener(new ScreenClickListener(this));

        // Nothing is sent from here. The done button's listener decides when requestVerification
        // runs.
        doneButton.setOnClickListener(new SubmitClickListener4(this));
        return view;
    }

    /**
     * Stays null until the host sets it. Companion classes read it through getCallback.
     */
    public void setCallback(Callback2 callback2) {
        this.callback = callback2;
    }

    /**
     * Depth-first walk that empties every EditText in the tree below parent. Spinners and other
     * views keep their state.
     */
    public void clearInputs(ViewGroup parent) {
        for (int i = 0, count = parent.getChildCount(); i < count; ++i) {
            View view = parent.getChildAt(i);

            if (view instanceof ViewGroup)
                clearInputs((ViewGroup) view);
            else if (view instanceof EditText)
                ((EditText) view).setText("");
        }
    }

    /**
     * Implemented by the host to learn when the screen's flow has finished.
     */
    public interface Callback2 {
        void onDone();
    }
}
