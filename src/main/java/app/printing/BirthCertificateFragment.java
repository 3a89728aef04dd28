/*
 * Screen for requesting a first birth certificate. It reads the form, asks the server for the fees
 * (requestServiceV1, answered by FormCallback), shows them in a dialog, submits the payment
 * (submitPayment, answered by PaymentCallback3) and prints a receipt. The receipt goes either to
 * the built-in printer through the PrinterManager singleton (printReceipt) or to the Bluetooth
 * printer held in printerService, which findBluetoothPrinter lets the user pick and buildPrintJob
 * draws onto. Listener and callback classes receive this fragment and use the static accessors
 * below. bindViews, run from onCreateView, must come first because it loads the credentials and
 * receipt labels every later step uses.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class BirthCertificateFragment extends Fragment {

    /**
     * Host callback; it stays null until setListener is called.
     */
    public ServiceListener listener;
    public DialogHelper progressHelper;
    public UserPrefs sessionPrefs;
    public CompanyPrefs printerSettings;
    public EditText clientNameField;
    public EditText nationalIdField;
    public EditText clientNumField;
    public LinearLayout backLayout;
    public Button payButton;
    public Button sendButton;
    /**
     * Stored from the fee response through setSendEnabled. showServiceDialog unboxes it, so it
     * must be non-null before that dialog is built.
     */
    public Boolean sendEnabled ;
    /**
     * Fixed value sent as the fifth argument of the fee request in requestServiceV1.
     */
    public String minimumAge = "18";
    public String serviceCode;
    public String printerType;
    /**
     * Both are filled in bindViews: secretKey from the stored token and accessToken from the
     * stored user id. Both go with every request.
     */
    public String secretKey;
    public String accessToken;
    /**
     * Total from the fee response. It is shown in the dialog, sent with the payment and printed on
     * both receipt layouts.
     */
    public String totalCost;
    public String referenceNumber;
    public String clientName;
    public String clientAddress;
    public String feeText;
    public EditText govField;
    public String govName;
    public String commission;
    public String serviceCost;
    public EditText dateField;
    public EditText motherNameField;
    public DatePickerDialog datePicker;
    public TextView titleView;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice device;
    /**
     * These three arrays share the index that findBluetoothPrinter fills. They hold at most 10
     * printers, which matches that loop's cap.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] devicesAddress = new String[10];
    public BluetoothPrinter printerService = null;
    public String[] deviceName = new String[10];
    public ReceiptRenderer receipt;
    public String dateStrTag;
    public String timeStrTag;
    public String mobileNoStrTag;
    public String total_cost;
    public String serviceName;
    public String benefits;
    public String clientStr;
    public String bill;
    public AlertDialog alertDialog ;
    public String[] pairedDeviceList ;
    /**
     * Built-in printer singleton, used by printReceipt and printPhoto.
     */
    public PrinterManager cposPrinter = PrinterManager.getInstance();
    @SuppressLint("HandlerLeak")
    public final Handler uiHandler = new PrintHandler(this);

    // accessors used by the listener and callback classes of this screen
    public static DatePickerDialog getDatePicker(BirthCertificateFragment fragment) {
        return fragment.datePicker;
    }

    public static EditText getDateField(BirthCertificateFragment fragment) {
        return fragment.dateField;
    }

    public static String getGovName(BirthCertificateFragment fragment) {
        return fragment.govName;
    }

    public static EditText getClientNumField(BirthCertificateFragment fragment) {
        return fragment.clientNumField;
    }

    public static String getReferenceNumber(BirthCertificateFragment fragment) {
        return fragment.referenceNumber;
    }

    public static EditText getNationalIdField(BirthCertificateFragment fragment) {
        return fragment.nationalIdField;
    }

    public static Button getPayButton(BirthCertificateFragment fragment) {
        return fragment.payButton;
    }

    public static DialogHelper getProgressHelper(BirthCertificateFragment fragment) {
        return fragment.progressHelper;
    }

    public static void requestServiceV1Static(BirthCertificateFragment fragment) {
        fragment.requestServiceV1();
    }

    public static ServiceListener getListener(BirthCertificateFragment fragment) {
        return fragment.listener;
    }

    public static void showServiceDialogStatic(BirthCertificateFragment fragment) {
        fragment.showServiceDialog();
    }

    public static UserPrefs getSessionPrefs(BirthCertificateFragment fragment) {
        return fragment.sessionPrefs;
    }

    public static Button getSendButton(BirthCertificateFragment fragment) {
        return fragment.sendButton;
    }

    public static void submitPaymentStatic(BirthCertificateFragment fragment) {
        fragment.submitPayment();
    }

    public static String getPrinterType(BirthCertificateFragment fragment) {
        return fragment.printerType;
    }

    public static String printReceiptStatic(BirthCertificateFragment fragment) {
        return fragment.printReceipt();
    }

    public static String[] getDeviceNames(BirthCertificateFragment fragment) {
        return fragment.deviceName;
    }

    public static BluetoothPrinter getPrinterService(BirthCertificateFragment fragment) {
        return fragment.printerService;
    }

    public static String getServiceCode(BirthCertificateFragment fragment) {
        return fragment.serviceCode;
    }

    public static BluetoothDevice[] getPairedDevices(BirthCertificateFragment fragment) {
        return fragment.pairedDevices;
    }

    public static EditText getClientNameField(BirthCertificateFragment fragment) {
        return fragment.clientNameField;
    }

    public static String getClientName(BirthCertificateFragment fragment) {
        return fragment.clientName;
    }

    public static String getClientAddress(BirthCertificateFragment fragment) {
        return fragment.clientAddress;
    }

    public static EditText getMotherNameField(BirthCertificateFragment fragment) {
        return fragment.motherNameField;
    }

    public static String getFeeText(BirthCertificateFragment fragment) {
        return fragment.feeText;
    }

    public static EditText getGovField(BirthCertificateFragment fragment) {
        return fragment.govField;
    }

    public static DatePickerDialog setDatePicker(BirthCertificateFragment fragment, DatePickerDialog datePicker) {
        fragment.datePicker = datePicker;
        return datePicker;
    }

    public static String setReferenceNumber(BirthCertificateFragment fragment, String value) {
        fragment.referenceNumber = value;
        return value;
    }

    public static String setBill(BirthCertificateFragment fragment, String value) {
        fragment.bill = value;
        return value;
    }

    public static String setServiceCost(BirthCertificateFragment fragment, String value) {
        fragment.serviceCost = value;
        return value;
    }

    public static String setCommission(BirthCertificateFragment fragment, String value) {
        fragment.commission = value;
        return value;
    }

    public static String setTotalCost(BirthCertificateFragment fragment, String value) {
        fragment.totalCost = value;
        return value;
    }

    public static String setServiceCode(BirthCertificateFragment fragment, String value) {
        fragment.serviceCode = value;
        return value;
    }

    public static String setClientName(BirthCertificateFragment fragment, String value) {
        fragment.clientName = value;
        return value;
    }

    public static String setClientAddress(BirthCertificateFragment fragment, String value) {
        fragment.clientAddress = value;
        return value;
    }

    public static String setFeeText(BirthCertificateFragment fragment, String value) {
        fragment.feeText = value;
        return value;
    }

    public static String setGovName(BirthCertificateFragment fragment, String value) {
        fragment.govName = value;
        return value;
    }

    public static DialogHelper setProgressHelper(BirthCertificateFragment fragment, DialogHelper helper) {
        fragment.progressHelper = helper;
        return helper;
    }

    public static Boolean setSendEnabled(BirthCertificateFragment fragment, Boolean enabled) {
        fragment.sendEnabled = enabled;
        return enabled;
    }

    public static BluetoothPrinter setPrinterService(BirthCertificateFragment fragment, BluetoothPrinter printer) {
        fragment.printerService = printer;
        return printer;
    }

    /**
     * Formats the current moment as yyyy-MM-dd. Locale.US keeps Western digits whatever the device
     * language, which matters because the string is printed.
     */
    public String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return AppUtils.formatDate(date,dateFormat);
    }

    /**
     * Works like getCurrentDate but gives a 24-hour HH:mm time, so twenty to three in the
     * afternoon becomes 14:40.
     */
    public String getCurrentTime(){
            Date date = new Date() ;
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US) ;
            return AppUtils.formatDate(date,timeFormat) ;
    }
    /**
     * Fee inquiry whose reply is handled by FormCallback. bindViews must have loaded accessToken
     * and secretKey first, or null credentials are sent.
     */
    public final void requestServiceV1() {
        ApiClient.getInstance().buildService()
                .getShippingInvoice("v1", "", accessToken, secretKey, minimumAge, "", "")
                .enqueue(new FormCallback(this));
    }
    /**
     * Sends referenceNumber, commission, totalCost, the client details and govName as they are
     * stored now, so they must be set before this runs. PaymentCallback3 handles the reply.
     */
    public final void submitPayment() {
        ApiClient.getInstance().buildService()
                .extractBirthCertificateWithDate(accessToken , secretKey ,serviceCode, referenceNumber ,commission,totalCost,clientName, clientAddress, feeText, govName)
                .enqueue(new PaymentCallback3(this));
    }
    /**
     * Lists bonded Bluetooth devices whose trimmed name contains POS or Razy, up to 10, and offers
     * them in a picker whose choice goes to PrinterSelectListener3. For example, bonded devices
     * named Phone, POS-58 and Headset give one entry, POS-58 at index 0.
     */
    public void findBluetoothPrinter() {
        progressHelper.showProgress(true);
        int i = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice bt : pairedDevices) {
                device = bt;
                // The address is written before the name filter runs. A non-matching device's
                // address is therefore overwritten by the next device at the same index, because
                // only matches advance i.
                devicesAddress[i] = device.getAddress();
                // Unnamed devices are skipped here, before the trim and contains calls that would
                // throw on a null name.
                if (device.getName() == null) continue;
                if (device.getName().trim().contains("POS") ||device.getName().trim().contains("Razy")) {
                    deviceName[i] = device.getName();
                    this.pairedDevices[i] = bt;
                    i++;
                    // Stopping at 10 keeps the index inside the fixed-size arrays.
                    if (i == 10) {
                        break;
                    }
                }
            }
        } catch (Exception ex) {

            // An exception, such as a null adapter on a device without Bluetooth, ends the scan
            // early. Printers found before it are still offered.
            progressHelper.progressDialogBox.dismiss();
        }
        int pairedDevicesCount = i;
        // When nothing matched, a message is shown and the progress dialog closed instead of
        // showing an empty picker.
        if (pairedDevicesCount == 0) {

            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            progressHelper.progressDialogBox.dismiss();
            return;
        } else {
            // Copies only the first i names. Slots in deviceName past that index may still hold
            // names from an earlier scan.
            pairedDeviceList = new String[pairedDevicesCount];
            for (int k = 0; k < pairedDevicesCount; k++) {
                pairedDeviceList[k] = deviceName[k];
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            // Cancelling the picker is handled by CancelListener2.
            builder.setOnCancelListener(new CancelListener2(this));
            builder.setItems(pairedDeviceList, new PrinterSelectListener3(this));

            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Renders the receipt on a 576-pixel-wide canvas for the Bluetooth printer. When
     * printerService is null nothing is drawn, but the method still returns success.
     */
    public String buildPrintJob() {

        String date = getCurrentDate();
        String time = getCurrentTime();
        if (printerService != null) {

            receipt = new ReceiptRenderer();
            receipt.initCanvas(576);
            receipt.setBodyFont();
            receipt.drawImage(90f,-50f,getActivity(),R.drawable.logo_blutooth);
            receipt.setTitleFont();
            receipt.drawText( 110f, 185,benefits);

            receipt.setBodyFont();
            // Each value is drawn near the left edge with its label further right (x from about
            // 270 to 325). Rows are 35 pixels apart, so label and value read right to left.
            receipt.drawText( 5f, 235 , time);
            receipt.drawText( 325f, 235 ,timeStrTag);
            receipt.drawText( 5f, 270, date);
            receipt.drawText( 320f, 270, dateStrTag);
            receipt.drawText( 0f, 305, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");


            receipt.setTitleFont();
            receipt.drawText( 105f, 340, serviceName);
            receipt.drawText( 90f, 375, "شهادة ميلاد أول مرة");

            receipt.setBodyFont();
            // Client name and phone are read from the form fields at print time, not from the
            // stored clientName.
            receipt.drawText( 5f, 425, ""+ clientNameField.getText().toString());
            receipt.drawText( 295f, 425, clientStr);
            receipt.drawText( 5f, 460, "" + clientNumField.getText().toString());
            receipt.drawText( 290f, 460, mobileNoStrTag);
            receipt.drawText( 5f, 495, totalCost+"");
            receipt.drawText( 270f, 495, total_cost);
            receipt.drawText( 0f, 530, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            receipt.drawText( 155f, 565, "خدمة العملاء");


            // AppUtils.newPage gets the first page and the printer and returns the renderer used
            // for the second block. That renderer is reinitialised to the same width.
            receipt = AppUtils.newPage(receipt,printerService) ;




            receipt.initCanvas(576);
            receipt.setBodyFont();

            // The second block holds the device name cached by DeviceInfo, the site line and three
            // empty rows.
            receipt.drawText(125f,35, DeviceInfo.cachedName);
            receipt.drawText(90f, 70, "www.payments-portal.example");
            receipt.drawText(100f, 105, "");
            receipt.drawText(100f, 140, "");
            receipt.drawText(100f, 175, "");



            // This block's bitmap is handed to printBitmap on the selected Bluetooth printer.
            Bitmap bitmap = receipt.getBitmap();
            printerService.printBitmap(bitmap);

        }

        return "success";

    }
    /**
     * Prints a text receipt on the built-in printer, and its return value reaches
     * printReceiptStatic callers. Status 0 and 2 return a message without printing. Any status
     * other than 0, 1 or 2 prints nothing and returns success. Exceptions are only logged, so they
     * also end in success.
     */
    public final String printReceipt() {

        try {

            // The status is read once before printing. The printer is initialised only in case 1.
            int status = cposPrinter.getStatus();
            switch (status) {
                case 0:
                    return "No paper";
                case 2:
                    return "Printing error";
                case 1:
                    cposPrinter.initPrinter();
                   String date = getCurrentDate();
                   String time = getCurrentTime();
                    printPhoto(R.drawable.mazaya_mobiwire);
                    cposPrinter.printText("  " + "شهادة ميلاد أول مرة", 1, true);

                    cposPrinter.printText("  "  , 1, true);
                    cposPrinter.printText(" تكلفة الخدمة : "+totalCost, 1, true);

                    cposPrinter.printText(" رقم التليفون : "+clientNumField.getText().toString(), 1, true);
                   cposPrinter.printText("--------------------------------", 1, true);
                    cposPrinter.printText("الوقت                       "+time  , 1, true);
                    cposPrinter.printText("التاريخ                 "+date , 1, true);
                    cposPrinter.printText("--------------------------------", 1, true);
                    cposPrinter.printText("             خدمة العملاء" , 1, true);
                    // these lines are sent with their bytes in reverse order
                    byte[] phoneBytes = printerSettings.getPhone().getBytes();
                    byte[] reversedPhone = new byte[phoneBytes.length];
                    // For example, the three bytes of abc are sent as cba.
                    for (int i = 0; i < phoneBytes.length; i++) {
                        reversedPhone[i] = phoneBytes[phoneBytes.length - i - 1];
                    }
                    cposPrinter.printLine(new String(reversedPhone), true);
                    byte[] siteBytes = "www.payments-portal.example".getBytes();
                    byte[] reversedSite = new byte[siteBytes.length];
                    for (int i = 0; i < siteBytes.length; i++) {
                        reversedSite[i] = siteBytes[siteBytes.length - i - 1];
                    }
                    cposPrinter.printLine(new String(reversedSite), true);
                    cposPrinter.printText("", 1, true);
                    cposPrinter.printText("", 1, true);
                    cposPrinter.printText("", 1, true);


            }
        } catch (Exception e) {
            Log.e("**err",e.toString());
        }



        return "success";

    }




    /**
     * Shows the fees stored from the fee response in a title-less dialog with a transparent
     * window. Its send button appears only when sendEnabled is true.
     */
    public final void showServiceDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));
        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView billAmount = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView commissionText = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView serviceCostText = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView totalCostText = (TextView) dialog.findViewById(R.id.passport_totalCost);
        // sendButton is replaced each time this dialog is built, so getSendButton returns the
        // latest dialog's button.
        sendButton = (Button) dialog.findViewById(R.id.passport_send);
        billAmount.setText(bill);
        commissionText.setText(commission);
        serviceCostText.setText(serviceCost);
        totalCostText.setText(totalCost);
        dialog.show();
        if (!sendEnabled) {
            sendButton.setVisibility(View.GONE);
        }else {
            sendButton.setVisibility(View.VISIBLE);
        }

        // FormConfirmClickListener receives the dialog together with the fragment, so the confirm
        // step can act on both.
        sendButton.setOnClickListener(new FormConfirmClickListener(this,dialog));

    }



    /**
     * Looks up the form views in the inflated layout and sets the receipt labels that
     * buildPrintJob draws. It also loads printer settings and session values, so it must run
     * before any request or print.
     */
    public void bindViews(View mainView) {
        nationalIdField = (EditText) mainView.findViewById(R.id.nationalD_in_firstBirth);
        clientNameField = (EditText) mainView.findViewById(R.id.name_in_firstBirth);
        dateField = (EditText) mainView.findViewById(R.id.date_in_firstBirth);
        govField = (EditText) mainView.findViewById(R.id.gov_in_firstBirth);
        payButton = (Button) mainView.findViewById(R.id.pay_in_firstBirth);
        motherNameField = (EditText) mainView.findViewById(R.id.mothername_In_firstBirth);
        clientNumField = (EditText) mainView.findViewById(R.id.clientNum_in_firstBirth);
        backLayout = (LinearLayout) mainView.findViewById(R.id.back);
        titleView = (TextView) mainView.findViewById(R.id.titleToolbar);
        AppUtils.setTextResource(this,R.string.first_birth_certificate,titleView);
        dateStrTag="التاريخ";
        timeStrTag="الوقت";
        mobileNoStrTag="رقم التليفون";
        total_cost="اجمالي التكلفة";
        serviceName="خدمات التنمية الأدارية";
        benefits="شركة الواحة";
        clientStr="اسم العميل";

        printerSettings = new CompanyPrefs(getActivity());
        sessionPrefs = new UserPrefs(getActivity());
        secretKey = sessionPrefs.getToken();
        accessToken = sessionPrefs.getUserId();
        printerType = sessionPrefs.getPrinterType();
    }

    /**
     * Non-cancelable alert whose only button cancels it through CancelDialogListener3. It replaces
     * the alertDialog reference, so a picker stored there earlier is no longer reachable from that
     * field.
     */
    public void showMessage(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(msg);
        dialog.setPositiveButton(getResources().getString(R.string.done), new CancelDialogListener3(this));
        alertDialog = dialog.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Inflates and binds the form, then wires the date field to DatePickerClickListener2, the back
     * area to RefreshClickListener and the pay button to SaveFormClickListener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View mainView = inflater.inflate(R.layout.frg_first_birth, container, false);
        bindViews(mainView);

        dateField.setOnClickListener(new DatePickerClickListener2(this));
        backLayout.setOnClickListener(new RefreshClickListener(this));
        payButton.setOnClickListener(new SaveFormClickListener(this));
        return mainView;
    }


    public void setListener(ServiceListener listener) {
        this.listener = listener;
    }

    /**
     * Walks the view tree depth first and empties every EditText, including those inside nested
     * groups. Other views are left unchanged.
     */
    public void clearEditTexts(ViewGroup v) {
        int count = v.getChildCount();
        View view;
        for (int i = 0; i < count; i++) {
            view = v.getChildAt(i);
            if (view instanceof ViewGroup) {
                clearEditTexts((ViewGroup) view);
            } else if (view instanceof EditText) {
                ((EditText) view).setText("");
            }
        }
    }
    /**
     * Decodes a drawable and sends its bytes, width and height to the built-in printer. When
     * decoding yields null or anything throws, only a log line is written and the caller continues
     * printing.
     */
    public void printPhoto(int img){
        try {
        Bitmap data = null;
            data = BitmapFactory.decodeResource(this.getResources(), img);
            if (data != null) {
                byte[] sendData ;
                sendData = BitmapUtils.toBytes(data);
                int height = data.getHeight();
                int width = data.getWidth();
                cposPrinter.printImage(sendData,width,height);

            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Hook for the host screen, with onActionDone as its only callback.
     */
    public interface ServiceListener {

        void onActionDone();
    }

}
