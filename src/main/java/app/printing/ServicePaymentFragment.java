/*
 * Backs a national-ID service screen. onCreateView binds the form, sets fixed receipt labels,
 * loads the token, user id and printer type from preferences, fills two spinners and attaches back
 * and done listeners. Helper classes built with this fragment read and write its state through the
 * static accessors at the end, so inquiry results land in fields that showServiceDialog displays
 * and submitTransaction sends. Printing has two routes: buildReceipt draws a bitmap for the
 * Bluetooth printer stored via setPrinter, while printReceipt writes text lines to the
 * PrinterManager singleton after a status check.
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

import common.util.AppUtils;
import app.utils.BitmapUtils;
import app.model.EnquiryAdapter;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class ServicePaymentFragment extends Fragment{

    /**
     * These widgets are looked up in onCreateView and stay null until it has run, so the accessors
     * and callbacks that use them depend on the view existing.
     */
    public Spinner   idTypeSpinner,  cardTypeSpinner ;
    public LinearLayout backLayout;
    public TextView titleView;
    public EditText  nationalIdInput, nameInput;
    public Listener listener;
    public Button doneButton;
    /**
     * Formats numbers with at least one integer digit and exactly three decimals; for example, 5
     * gives "5.000" and 0.25 gives "0.250".
     */
    DecimalFormat df = new DecimalFormat("#0.000");

    public interface Listener {
        void onCompleted();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_id_alex, container, false);
        idTypeSpinner = view.findViewById(R.id.spinnerIDAlex);
        backLayout = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.titleToolbar);
        nationalIdInput= view.findViewById(R.id.nationalID_in_IDALex);
        nameInput= view.findViewById(R.id.name_in_IDAlex);
        cardTypeSpinner= view.findViewById(R.id.spinnerCardType);
        doneButton = view.findViewById(R.id.done_idAlex);

        AppUtils.setTextResource(this, R.string.national_ID_card_Development_of_an_Alexandrian, titleView);
        // The receipt labels are assigned here rather than where they are declared, so they stay
        // null until the view is built, and buildReceipt relies on this having happened.
        DateLabel="التاريخ";
        TimeLabel="الوقت";
        ServiceLabel="سعر الخدمة";
        CostTotalLabel="اجمالي التكلفة";
        Title="خدمات التنمية الأدارية";
        Brif="شركة المثال للخدمات";
        CustomerName="اسم العميل";
        // Both prefs need the host activity from getActivity(), so they are only created once the
        // view is being built.
        dataBase =  new CompanyPrefs(getActivity());
        preferences = new UserPrefs(getActivity());
        // These three values are read once per view creation, so later changes to the stored
        // preferences are not seen until onCreateView runs again.
        token = preferences.getToken();
        mobile_no = preferences.getUserId();
        printerName = preferences.getPrinterType();




        // The first spinner offers ordinary and urgent, in that order; the second offers the three
        // card reasons added below.
        ArrayList<String> spinnerArray =new ArrayList<String>();
        spinnerArray.add(getResources().getString(R.string.nationalID_ordinary));
        spinnerArray.add(getResources().getString(R.string.nationalID_urgent));
        EnquiryAdapter adapter = new EnquiryAdapter(getActivity(),spinnerArray);
        idTypeSpinner.setAdapter(adapter);


        ArrayList<String> spinnerArray2 =new ArrayList<String>();
        spinnerArray2.add(getResources().getString(R.string.Replacement_lost));
        spinnerArray2.add(getResources().getString(R.string.Change_data));
        spinnerArray2.add(getResources().getString(R.string.Replacement_tainted));
        EnquiryAdapter adapter2 = new EnquiryAdapter(getActivity(),spinnerArray2);
        cardTypeSpinner.setAdapter(adapter2);

        // Both listeners receive this fragment so they can reach its state through the static
        // accessors.
        backLayout.setOnClickListener(new ServiceClickListener2(this));

        doneButton.setOnClickListener(new SubmitClickListener2(this));
        return view;
    }

    /**
     * Holds whichever dialog was built last by showMessage or showPairedDevices; building a new
     * one replaces the reference without dismissing the previous dialog.
     */
    public AlertDialog alertDialog;


    /**
     * bluetoothAdapter is fetched in showPairedDevices, not here.
     */
    public BluetoothAdapter bluetoothAdapter = null;
    /**
     * The three arrays are parallel and hold at most 10 entries, which is why the scan in
     * showPairedDevices stops after 10 matching devices.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] pairedAddresses = new String[10];
    public String[] pairedNames = new String[10];
    /**
     * strPrintNameList is an exact-length copy of the filled part of pairedNames and is what the
     * picker shows.
     */
    public String[] strPrintNameList;
    public BluetoothDevice pairedDevice;
    /**
     * Stays null until setPrinter is called; while it is null, buildReceipt draws and sends
     * nothing.
     */
    public BluetoothPrinter printer = null;
    public ReceiptRenderer canvas;

    /**
     * Obtained from the PrinterManager singleton when the fragment is constructed and used by
     * printPhoto and printReceipt.
     */
    public PrinterManager printer1 = PrinterManager.getInstance();
    public UserPrefs preferences;
    public CompanyPrefs dataBase;
    /**
     * Supplied from outside through setLoadingIndicator; showPairedDevices calls it without a null
     * check, so it must be set first.
     */
    public DialogHelper loadingIndicator;
    public Button sendButton;
    public String token;
    public String mobile_no;
    public String printerName;
    public String servicePrice;
    public String customerName;
    public String billAmount;
    public String commission;
    public String serviceCost;
    public String totalCost;
    public Boolean sendEnabled;
    /**
     * Fixed service identifier passed with every inquiry in sendInquiry.
     */
    public String serviceId = "22";
    /**
     * sessionToken and apiKey arrive through their static setters and are sent by
     * submitTransaction; sendInquiry also sends sessionToken.
     */
    public String sessionToken;
    public String apiKey;
    public String Title;
    public String Brif;
    public String DateLabel;
    public String CustomerName;
    public String  TimeLabel;
    public String ServiceLabel;
    public String CostTotalLabel;

    public String getCurrentDate() {
        // Locale.US keeps Western digits regardless of the device language; the pattern gives a
        // four-digit year, month and day joined by hyphens.
        String  currentDate = AppUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd", Locale.US));
        return currentDate;
    }

    public String getCurrentTime() {
        // Uses a 24-hour clock, so a quarter past two in the afternoon prints as 14:15.
        String   currentTime = AppUtils.formatDate(new Date(), new SimpleDateFormat("HH:mm", Locale.US));
        return currentTime;
    }

    public void showMessage(String message) {
        // The dialog is made non-cancelable, so back presses and outside touches do not close it
        // and the done button is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.done), new DialogCancelListener3(this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The handler is created at field initialisation with a reference to this fragment, and
     * PrinterStatusHandler processes the messages it receives.
     */
    @SuppressLint("HandlerLeak")
    public final Handler printHandler = new PrinterStatusHandler(this);

    //printPhoto
    public void printPhoto(int image) {
        try {
            // decodeResource returns null for a resource it cannot decode, and that case is
            // logged; any exception thrown while converting or printing is also logged rather than
            // passed on.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), image);
            if (bmp != null) {
                // The image is sent as the converted bytes together with the bitmap's pixel width
                // and height.
                byte[] command = BitmapUtils.toBytes(bmp);
                int h = bmp.getHeight();
                int w = bmp.getWidth();
                printer1.printImage(command, w, h);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    // Lists the paired printers whose name contains "POS" or "Razy" and lets the user pick one
    public void showPairedDevices() {
        // The progress display is raised before the scan; this method dismisses it on an exception
        // or when nothing matched, but not when the picker opens after a clean scan.
        loadingIndicator.showProgress(false);
        int count = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Iterator<BluetoothDevice> iterator = bluetoothAdapter.getBondedDevices().iterator();
            count = 0;
            // The loop ends after 10 matches or when the bonded devices run out, so matching
            // devices beyond the tenth are not listed.
            while (count != 10 && iterator.hasNext()) {
                pairedDevice = iterator.next();
                // The address is stored in the current slot before filtering, so a skipped
                // device's address is overwritten later; every slot below count holds a kept
                // device's address.
                pairedAddresses[count] = pairedDevice.getAddress();
                // Devices with no name are skipped without using a slot.
                if (pairedDevice.getName() == null) continue;
                // The match is case-sensitive, so a name containing only lower-case "pos" is not
                // listed.
                if (pairedDevice.getName().trim().contains("POS") || pairedDevice.getName().trim().contains("Razy")) {
                    pairedNames[count] = pairedDevice.getName();
                    pairedDevices[count] = pairedDevice;
                    count++;
                }
            }
        } catch (Exception e) {
            // If there is no adapter or the bonded set cannot be read, the devices counted before
            // the exception are still used below.
            loadingIndicator.progressDialogBox.dismiss();
        }
        // An empty result shows a message and returns before any picker is built.
        if (count == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            loadingIndicator.progressDialogBox.dismiss();
            return;
        }
        // Only the filled slots are copied, so the picker never shows null entries.
        strPrintNameList = new String[count];
        for (int i = 0; i < count; i++) {
            strPrintNameList[i] = pairedNames[i];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new CancelDismissListener2(this));
        // A tapped position also indexes pairedDevices and pairedNames, because all three were
        // filled in the same order.
        builder.setItems(strPrintNameList, new DeviceSelectListener3(this));
        alertDialog = builder.create();
        alertDialog.show();
    }



    //buildReceipt
    public String buildReceipt() {

        String date = getCurrentDate();
        String time = getCurrentTime();

        // With no printer set nothing is drawn, yet the method still returns "success".
        if (printer != null) {
            canvas = new ReceiptRenderer();
            // The canvas is 576 pixels wide; each row places its value near the left edge and its
            // label further right, with rows mostly 35 pixels apart.
            canvas.initCanvas(576); ;
            canvas.setBodyFont();
            canvas.drawImage(90, -50, getActivity(), R.drawable.logo_blutooth);
            canvas.setTitleFont();
            canvas.drawText(110, 185,Brif);
            canvas.setBodyFont();
            canvas.drawText(5f, 235,time );
            canvas.drawText(325f, 235, TimeLabel);
            canvas.drawText(5f, 270, date);
            canvas.drawText(320f, 270, DateLabel );
            canvas.drawText(0f, 305, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            canvas.setTitleFont();
            canvas.drawText(105f, 340, Title);
            canvas.drawText(20f, 375,  "بطاقة رقم قومى - تطوير الاسكندرية");
            canvas.setBodyFont();
            // The customer name is read from the input field at print time, not from customerName.
            canvas.drawText(5f, 425,"" +nameInput.getText().toString() );
            canvas.drawText(295f, 425, CustomerName );
            canvas.drawText(5f, 460, servicePrice+"");
            canvas.drawText(290f, 460, ServiceLabel);
            canvas.drawText(5f, 495, totalCost+"");
            canvas.drawText(270f, 495, CostTotalLabel);
            canvas.drawText(0f, 530, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            canvas.drawText(155f, 565, "خدمة العملاء");

            canvas = AppUtils.newPage(canvas, printer);
            // A fresh 576-pixel-wide canvas is set up for the footer on whatever newPage returned.
            canvas.initCanvas(576); ;
            canvas.setBodyFont();
            // The footer shows the cached device name and a fixed line, followed by three empty
            // rows.
            canvas.drawText(125f, 35, DeviceInfo.cachedName);
            canvas.drawText(90f, 70, "www.mobilepay.example");
            canvas.drawText(100f, 105, "");
            canvas.drawText(100f, 140, "");
            canvas.drawText(100f, 175, "");

            printer.printBitmap(canvas.getBitmap());
        }

        return "success";
    }

    //printReceipt
    public final String printReceipt() {
        try {
            // Status 0 returns "No paper", 1 prints the receipt and 2 returns "Printing error";
            // any other nonzero code skips printing and returns "success".
            int paperStatus = printer1.getStatus();
            if (paperStatus != 0) {
                switch (paperStatus) {
                    case 1:
                        // The printer is initialised before anything is written, on every print.
                        printer1.initPrinter();

                        String date = getCurrentDate();
                        String time = getCurrentTime();

                        printPhoto(R.drawable.mazaya_mobiwire);
                        printer1.printText("  "+"بطاقة رقم قومى تطوير الاسكندرية", 1, true);
                        printer1.printText("  ", 1, true);
                        // Only the total cost is printed here, and an unset totalCost prints as
                        // the text null.
                        printer1.printText(" تكلفة الخدمة : "+totalCost, 1, true);
                        printer1.printText("--------------------------------", 1, true);
                        printer1.printText("الوقت"  +"                       " + time, 1, true);
                        printer1.printText( "التاريخ" +"                 " + date, 1, true);
                        printer1.printText("--------------------------------", 1, true);
                        printer1.printText("             خدمة العملاء", 1, true);


                        // the following lines are printed with their bytes in reverse order
                        byte []  iteam2Bytes = dataBase.getPhone().getBytes();
                        // Reversing the byte order turns, for example, the bytes of "012" into
                        // "210"; the result is decoded with the platform default charset.
                        byte[] iteam2BytesByte = new byte[iteam2Bytes.length];
                        for(int i = 0 ; i < iteam2Bytes.length ; i++){
                            iteam2BytesByte[i] = iteam2Bytes[iteam2Bytes.length-i-1];
                        }
                        String  iteam2BytesString = new String(iteam2BytesByte);
                        printer1.printLine(iteam2BytesString, true);

                        byte []  iteam3Bytes = "www.mobilepay.example".getBytes();
                        byte[] iteam3BytesByte = new byte[iteam3Bytes.length];
                        for(int i = 0 ; i < iteam3Bytes.length ; i++){
                            iteam3BytesByte[i] = iteam3Bytes[iteam3Bytes.length-i-1];
                        }
                        String   iteam3BytesString = new String(iteam3BytesByte);
                        printer1.printLine(iteam3BytesString, true);

                        // Three empty lines follow the footer.
                        printer1.printText("", 1, true);
                        printer1.printText("", 1, true);
                        printer1.printText("", 1, true);
                        break;

                    case 2:
                        return "Printing error";

                }

            } else {
                return "No paper";


            }
        } catch (Exception e) {
            // Any exception is logged, and the method falls through to return "success".
            Log.e("**err", e.toString());
        }
        return "success";
    }


    // Dialog Service
    public final void showServiceDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);

        // set the custom dialog components - text and button
        TextView billText_et = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView commissionText_et = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView serviceCost_et = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView totalCostText_et = (TextView) dialog.findViewById(R.id.passport_totalCost);

        // sendButton is kept in a field so getSendButton can return it, and each new dialog
        // replaces it.
        sendButton = (Button) dialog.findViewById(R.id.passport_send);

        // The values shown are whatever the setters stored last; a null value appears as empty
        // text.
        billText_et.setText(billAmount);
        commissionText_et.setText(commission);
        serviceCost_et.setText(serviceCost);
        totalCostText_et.setText(totalCost);
        dialog.show();

        // sendEnabled must be set before this runs, because comparing a null Boolean with false
        // unboxes it and throws.
        if (sendEnabled == false) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }
        // SendButton
        sendButton.setOnClickListener(new ConfirmDialogListener(this, dialog));
    }


    public final void sendInquiry() {
        // The inquiry is sent asynchronously with the fixed "v1", serviceId and two empty trailing
        // arguments, and ServiceInfoCallback handles the reply.
        ApiClient.getInstance().buildService().getShippingInvoice("v1", sessionToken, mobile_no, token, serviceId, "", "").enqueue(new ServiceInfoCallback(this));
    }


    public final void submitTransaction() {
        // Sends whatever name, price, commission, total, session token and key are stored, nulls
        // included, and PaymentCallback4 handles the reply.
        ApiClient.getInstance().buildService().extractNationalNumber(mobile_no, token, customerName, servicePrice, commission, totalCost, sessionToken, apiKey).enqueue(new PaymentCallback4(this));
    }

    // Clears every EditText inside the given group and its nested groups
    public void clearForm(ViewGroup group) {
        // The walk is depth-first through nested groups; views that are neither groups nor
        // EditText are left unchanged.
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearForm((ViewGroup) child);
            } else if (child instanceof EditText) {
                ((EditText) child).setText("");
            }
        }
    }

    // Static accessors used by the fragment's listener and callback classes
    public static Listener getListener(ServicePaymentFragment fragment) {
        return fragment.listener;
    }

    public static String getServicePrice(ServicePaymentFragment fragment) {
        return fragment.servicePrice;
    }

    public static DialogHelper getLoadingIndicator(ServicePaymentFragment fragment) {
        return fragment.loadingIndicator;
    }

    public static void callSendInquiry(ServicePaymentFragment fragment) {
        fragment.sendInquiry();
    }

    /**
     * Each setter returns the value it stores, so a caller can use the assignment result in an
     * expression.
     */
    public static String setTotalCost(ServicePaymentFragment fragment, String value) {
        fragment.totalCost = value;
        return value;
    }

    public static UserPrefs getPreferences(ServicePaymentFragment fragment) {
        return fragment.preferences;
    }

    public static Button getSendButton(ServicePaymentFragment fragment) {
        return fragment.sendButton;
    }

    public static EditText getNameInput(ServicePaymentFragment fragment) {
        return fragment.nameInput;
    }

    public static void callSubmitTransaction(ServicePaymentFragment fragment) {
        fragment.submitTransaction();
    }

    public static String getPrinterName(ServicePaymentFragment fragment) {
        return fragment.printerName;
    }

    public static String callPrintReceipt(ServicePaymentFragment fragment) {
        return fragment.printReceipt();
    }

    public static String[] getPairedNames(ServicePaymentFragment fragment) {
        return fragment.pairedNames;
    }

    public static BluetoothPrinter getPrinter(ServicePaymentFragment fragment) {
        return fragment.printer;
    }

    public static BluetoothDevice[] getPairedDevices(ServicePaymentFragment fragment) {
        return fragment.pairedDevices;
    }

    public static String getCustomerName(ServicePaymentFragment fragment) {
        return fragment.customerName;
    }

    public static EditText getNationalIdInput(ServicePaymentFragment fragment) {
        return fragment.nationalIdInput;
    }

    public static Button getDoneButton(ServicePaymentFragment fragment) {
        return fragment.doneButton;
    }

    public static Spinner getIdTypeSpinner(ServicePaymentFragment fragment) {
        return fragment.idTypeSpinner;
    }

    public static Spinner getCardTypeSpinner(ServicePaymentFragment fragment) {
        return fragment.cardTypeSpinner;
    }

    public static DialogHelper setLoadingIndicator(ServicePaymentFragment fragment, DialogHelper loadingIndicator) {
        fragment.loadingIndicator = loadingIndicator;
        return loadingIndicator;
    }

    public static String setBillAmount(ServicePaymentFragment fragment, String value) {
        fragment.billAmount = value;
        return value;
    }

    public static String setServiceCost(ServicePaymentFragment fragment, String value) {
        fragment.serviceCost = value;
        return value;
    }

    public static String setCommission(ServicePaymentFragment fragment, String value) {
        fragment.commission = value;
        return value;
    }

    public static void callShowServiceDialog(ServicePaymentFragment fragment) {
        fragment.showServiceDialog();
    }

    public static String setCustomerName(ServicePaymentFragment fragment, String value) {
        fragment.customerName = value;
        return value;
    }

    public static String setSessionToken(ServicePaymentFragment fragment, String sessionToken) {
        fragment.sessionToken = sessionToken;
        return sessionToken;
    }

    public static String setApiKey(ServicePaymentFragment fragment, String apiKey) {
        fragment.apiKey = apiKey;
        return apiKey;
    }

    public static String setServicePrice(ServicePaymentFragment fragment, String value) {
        fragment.servicePrice = value;
        return value;
    }

    public static Boolean setSendEnabled(ServicePaymentFragment fragment, Boolean value) {
        fragment.sendEnabled = value;
        return value;
    }

    public static BluetoothPrinter setPrinter(ServicePaymentFragment fragment, BluetoothPrinter printer) {
        fragment.printer = printer;
        return printer;
    }
}
