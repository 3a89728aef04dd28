/*
 * Runs the "extract success statement" screen: a form whose submission leads to a verification
 * request, a dialog showing the fees and total, a payment request, and a printed receipt. Receipts
 * go either to a built-in printer through PrinterManager, as text lines, or to a paired Bluetooth
 * printer chosen from a list, as a rendered bitmap. Helper classes in this package read and write
 * the fragment's state through its static getters and setters. Network callbacks fill the amounts,
 * codes and references that the dialog, the payment request and both receipt paths then read.
 * onCreateView must run before any of these, because it binds the inputs and loads the session
 * token, user and printer type.
 */
package app.printing;

import androidx.fragment.app.Fragment;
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
import android.widget.TextView;

import common.util.AppUtils;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.utils.BitmapUtils;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.R;
import com.drarevel.mazaya.Activities.Result;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//Show form to extract a successful statement
public class ExtractSuccessFragment extends Fragment {

    /**
     * Bound in onCreateView; null until the view exists.
     */
    public EditText qualificationInput, schoolNameInput, sittingInput, reportInput, orgInput, userAddressInput, customerNameInput;

    /**
     * Set through the static setters and sent with the payment request in postReceiptData.
     */
    public String customerId, accountNumber, cardNumber;

    public UserPrefs sessionStore;
    public AlertDialog pairedDevicesDialog;
    /**
     * Supplies the phone number printed at the foot of the built-in printer receipt.
     */
    public CompanyPrefs receiptBuilder;
    /**
     * These ten-slot arrays are created in the constructor. showPairedDevices fills the first
     * counter slots of them, so indexes line up with pairedDevices.
     */
    public String[] deviceAddresses;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice bluetoothDevice;
    /**
     * Stays null until setPrinterConnection is called; buildReceipt draws and prints nothing while
     * it is null.
     */
    public BluetoothPrinter printerConnection;
    public String dateLabel, timeLabel;
    public String[] deviceNameList, deviceNames;
    /**
     * Sent as the service id with both the verification and the payment requests.
     */
    public String serviceId;
    public PrinterManager printer;
    public BluetoothDevice[] pairedDevices;
    /**
     * Rebuilt on each buildReceipt call and replaced whenever a new page is started.
     */
    public ReceiptRenderer printerCanvas;
    /**
     * Filled by the static setters, then passed unchanged to extractSuccessStatement.
     */
    public String serviceCode, bankCode, branchCode, transactionRef;

    /**
     * Loaded from UserPrefs in onCreateView. The token and user authenticate both API calls, and
     * the key holds the stored printer type.
     */
    public String sessionToken, sessionUser, sessionKey;

    /**
     * Decides whether showReceiptDialog shows the send button at all.
     */
    public boolean sendEnabled;

    public  Callback2 callback;

    public interface Callback2 {
        void onFinished3();
    }

    /**
     * Amounts are kept as strings and printed as received. operationNumber must be non-null before
     * either receipt path runs, because both call equals on it.
     */
    public String billAmount, serviceCostAmount, commissionAmount, totalAmount, operationNumber;

    public LinearLayout backLayout;

    /**
     * sendButton is reassigned to the new dialog's button each time showReceiptDialog runs.
     */
    public Button doneButton, sendButton;

    public TextView titleView;

    /**
     * These receipt label texts are assigned in onCreateView and drawn only by buildReceipt.
     */
    public String administrativeServicesTitle;

    public String customerNameLabel;

    public String paymentTitle;

    public String serviceCostLabel;

    public String totalCostLabel;

    /**
     * Sizes the Bluetooth device arrays to ten, which is the cap showPairedDevices enforces, and
     * takes the shared PrinterManager instance.
     */
    public ExtractSuccessFragment() {
        pairedDevices = new BluetoothDevice[10];
        deviceAddresses = new String[10];
        printerConnection = null;
        deviceNameList = new String[10];
        serviceId = "16";
        printer = PrinterManager.getInstance();
    }

    /**
     * Must be set with setLoadingHelper before showPairedDevices, which calls it immediately.
     */
    public DialogHelper loadingHelper;

    /**
     * These static accessors are how the listener and callback classes in this package reach the
     * fragment's fields and private steps.
     */
    public static String getBranchCode(ExtractSuccessFragment fragment) {
        return fragment.branchCode;
    }

    public static Callback2 getCallback(ExtractSuccessFragment fragment) {
        return fragment.callback;
    }

    public static String getCustomerId(ExtractSuccessFragment fragment) {
        return fragment.customerId;
    }

    public static EditText getReportInput(ExtractSuccessFragment fragment) {
        return fragment.reportInput;
    }

    public static String getAccountNumber(ExtractSuccessFragment fragment) {
        return fragment.accountNumber;
    }

    public static EditText getOrgInput(ExtractSuccessFragment fragment) {
        return fragment.orgInput;
    }

    public static String getCardNumber(ExtractSuccessFragment fragment) {
        return fragment.cardNumber;
    }

    public static EditText getUserAddressInput(ExtractSuccessFragment fragment) {
        return fragment.userAddressInput;
    }

    public static Button getDoneButton(ExtractSuccessFragment fragment) {
        return fragment.doneButton;
    }

    public static DialogHelper getLoadingHelper(ExtractSuccessFragment fragment) {
        return fragment.loadingHelper;
    }

    public static void runPostVerification(ExtractSuccessFragment fragment) {
        fragment.postVerification();
    }

    public static EditText getQualificationInput(ExtractSuccessFragment fragment) {
        return fragment.qualificationInput;
    }

    public static void runShowReceiptDialog(ExtractSuccessFragment fragment) {
        fragment.showReceiptDialog();
    }

    public static UserPrefs getSessionStore(ExtractSuccessFragment fragment) {
        return fragment.sessionStore;
    }

    public static Button getSendButton(ExtractSuccessFragment fragment) {
        return fragment.sendButton;
    }

    public static void runPostReceiptData(ExtractSuccessFragment fragment) {
        fragment.postReceiptData();
    }

    public static String getSessionKey(ExtractSuccessFragment fragment) {
        return fragment.sessionKey;
    }

    public static String runPrintReceipt(ExtractSuccessFragment fragment) {
        return fragment.printReceipt();
    }

    public static String getServiceCode(ExtractSuccessFragment fragment) {
        return fragment.serviceCode;
    }

    public static String[] getDeviceNameList(ExtractSuccessFragment fragment) {
        return fragment.deviceNameList;
    }

    public static BluetoothPrinter getPrinterConnection(ExtractSuccessFragment fragment) {
        return fragment.printerConnection;
    }

    public static BluetoothDevice[] getPairedDevices(ExtractSuccessFragment fragment) {
        return fragment.pairedDevices;
    }

    public static EditText getSchoolNameInput(ExtractSuccessFragment fragment) {
        return fragment.schoolNameInput;
    }

    public static String getBankCode(ExtractSuccessFragment fragment) {
        return fragment.bankCode;
    }

    public static EditText getSittingInput(ExtractSuccessFragment fragment) {
        return fragment.sittingInput;
    }

    public static String getTransactionRef(ExtractSuccessFragment fragment) {
        return fragment.transactionRef;
    }

    public static EditText getCustomerNameInput(ExtractSuccessFragment fragment) {
        return fragment.customerNameInput;
    }

    /**
     * Locale.US keeps the digits in ASCII whatever the device locale is. The result is a
     * four-digit year, then month and day, joined by hyphens.
     */
    public String getCurrentDate() {

        return AppUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd", Locale.US));
    }

    public String getCurrentTime() {
        // Uses a 24-hour clock with a hyphen rather than a colon, so 14:05 prints as "14-05".
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("HH-mm", Locale.US));
    }

    public final void postVerification() {
        // The device id and customer number go out empty. The response is handled by
        // TProfileSyncCallback, which gets this fragment to continue the flow.
        String verimei = "";
        String customerNo = "";
        ApiClient.getInstance().buildService().getShippingInvoice("v1", customerNo, sessionUser, sessionToken, serviceId, "", verimei)
                .enqueue(new TProfileSyncCallback(this));
    }

    public final void postReceiptData() {
        // Every argument must already be filled by the callbacks; TPaymentResultCallback handles
        // the reply.
        ApiClient.getInstance().buildService().extractSuccessStatement(sessionUser, sessionToken, serviceId, totalAmount, commissionAmount, transactionRef, customerId, serviceCode, bankCode, branchCode, accountNumber, cardNumber)
                .enqueue(new TPaymentResultCallback(this));
    }

    /**
     * Lists bonded Bluetooth devices whose trimmed name contains "POS" or "Razy", up to ten, in a
     * picker. TPrinterSelectListener handles the choice and TCancelDismissListener handles a
     * cancel. The progress dialog is shown first and dismissed on the failure paths.
     */
    public void showPairedDevices() {
        int counter = 0;

        loadingHelper.showProgress(true);

        try {
            // If the adapter or its device set is unavailable, the exception lands in the catch
            // below. The progress dialog is dismissed there, and with counter still 0 the "none
            // found" message follows.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                bluetoothDevice = device;

                // This is written before the name filter. A skipped device's address lands in the
                // next free slot and is overwritten by the next device, so indexes below counter
                // match the kept devices.
                deviceAddresses[counter] = device.getAddress();

                // Unnamed devices are skipped, which also keeps trim() from being called on null.
                if (device.getName() == null) continue;
                boolean isPosPrinter = device.getName().trim().contains("POS");
                if (isPosPrinter || device.getName().trim().contains("Razy")) {
                    deviceNameList[counter] = device.getName();
                    pairedDevices[counter] = device;
                    counter++;
                }

                // The stop at ten matches the array sizes set in the constructor; an eleventh
                // match would index past them.
                if (counter == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            loadingHelper.progressDialogBox.dismiss();
        }

        if (counter == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            loadingHelper.progressDialogBox.dismiss();

        } else {
            // Copies into an exact-length array because setItems lists every entry, and the
            // ten-slot array would carry null rows.
            deviceNames = new String[counter];
            for (int i = 0; i < counter; i++) {
                deviceNames[i] = deviceNameList[i];
            }

            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle(getResources().getString(R.string.pairedDevices));
            builder1.setOnCancelListener(new TCancelDismissListener(this));
            builder1.setItems(deviceNames, new TPrinterSelectListener(this));
            pairedDevicesDialog = builder1.create();
            pairedDevicesDialog.show();
        }
    }

    /**
     * Draws the receipt onto a 576-pixel-wide ReceiptRenderer canvas at fixed y positions, with
     * values at x 5 and labels further right. It starts a new page via AppUtils.newPage when y
     * reaches 410, then sends the last page's bitmap to the Bluetooth printer. It returns
     * "success" in every case, including when printerConnection is null and nothing is printed.
     */
    public String buildReceipt() {

        // Despite the names, receiptTimestamp holds the yyyy-MM-dd date and currentDate holds the
        // HH-mm time; each is drawn beside the matching label.
        String receiptTimestamp = getCurrentDate();

        String currentDate = getCurrentTime();

        if (printerConnection != null) {
            int canvasWidth = 576;
            int backButtonAreaWidth, itemLabelWidth1 = 0, itemLabelWidth2 = 0, titleWidth = 0;
            String titleText = "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -";
            String receiptTitle = "استخراج بيان نجاح";
            // This starting value is overwritten before use; the header resets y to 185.
            int currentYPosition = 530;

            printerCanvas = new ReceiptRenderer();
            printerCanvas.initCanvas(canvasWidth);

            //Place Header Elements
            printerCanvas.setBodyFont();
            // The negative y lets the logo start above the canvas top.
            printerCanvas.drawImage(90, -50, getActivity(), R.drawable.logo_blutooth);

            backButtonAreaWidth = 110;
            printerCanvas.setTitleFont();
            currentYPosition = 185;
            printerCanvas.drawText(backButtonAreaWidth, currentYPosition, paymentTitle);

            //Place Date Elements
            currentYPosition = 235;
            int itemLabelLength = 325;
            printerCanvas.setBodyFont();
            printerCanvas.drawText(5, currentYPosition, currentDate);
            printerCanvas.drawText(itemLabelLength, currentYPosition, timeLabel);
            currentYPosition = 270;
            printerCanvas.drawText(5, currentYPosition, receiptTimestamp);
            itemLabelWidth1 = 320;
            printerCanvas.drawText(itemLabelWidth1, currentYPosition, dateLabel);
            currentYPosition = 305;
            // itemLabelWidth2 is still 0, so the dashed separator runs from the left edge.
            printerCanvas.drawText(itemLabelWidth2, currentYPosition, titleText);

            //Place Receipt Titles
            titleWidth = 115;
            currentYPosition = 340;
            printerCanvas.setTitleFont();
            printerCanvas.drawText(titleWidth, currentYPosition, administrativeServicesTitle);
            currentYPosition = 375;
            titleWidth = 100;
            printerCanvas.drawText(titleWidth, currentYPosition, receiptTitle);

            //Print user Name
            currentYPosition = 425;
            printerCanvas.setBodyFont();
            printerCanvas.drawText(5, currentYPosition, customerNameInput.getText().toString());
            itemLabelWidth1 = 295;
            printerCanvas.drawText(itemLabelWidth1, currentYPosition, customerNameLabel);

            //Print bill amount
            currentYPosition = 460;
            String formattedBillAmount = billAmount + "";
            printerCanvas.drawText(5, currentYPosition, formattedBillAmount);
            itemLabelWidth1 = 290;
            printerCanvas.drawText(itemLabelWidth1, currentYPosition, serviceCostLabel);

            //Place Totals
            currentYPosition = 495;
            String formattedPaymentAmount = totalAmount + "";
            printerCanvas.drawText(5, currentYPosition, formattedPaymentAmount);
            itemLabelWidth1 = 270;
            printerCanvas.drawText(itemLabelWidth1, currentYPosition, totalCostLabel);


            currentYPosition = 530;

            // The row is skipped when the value is the four-letter text "null". In that case the
            // closing separator sits at 530 instead of 565.
            if (!this.operationNumber.equals("null")) {
                printerCanvas.drawText(5, currentYPosition, operationNumber);
                itemLabelWidth1 = 275;
                printerCanvas.drawText(itemLabelWidth1, currentYPosition, "رقم العملية");

                currentYPosition = 565;

            }

            //Place End titleText
            printerCanvas.drawText(0, currentYPosition, titleText);

            //Place Actions
            String actionLabel = "خدمة العملاء";
            // y is now 565 without an operation number or 600 with one.
            currentYPosition += 35;
            printerCanvas.drawText(155, currentYPosition, actionLabel);

            //Contact Info
            currentYPosition += 35;
            // Here y is 600 or 635, both past 410, so a new page always starts before the contact
            // lines. The new canvas is re-initialised to the same width and body font, and drawing
            // restarts at y 35.
            if (currentYPosition >= 410) {
                printerCanvas = AppUtils.newPage(printerCanvas, printerConnection);
                printerCanvas.initCanvas(canvasWidth);
                printerCanvas.setBodyFont();
                currentYPosition = 35;
            }
            printerCanvas.drawText(125, currentYPosition, DeviceInfo.cachedName);
            currentYPosition += 35;
            // After that reset y is 70 here, so this branch only fires if the earlier positions
            // change.
            if (currentYPosition >= 410) {
                printerCanvas = AppUtils.newPage(printerCanvas, printerConnection);
                printerCanvas.initCanvas(canvasWidth);
                printerCanvas.setBodyFont();
                currentYPosition = 35;
            }
            printerCanvas.drawText(90, currentYPosition, "www.payments.example");
            currentYPosition += 35;
            printerCanvas.drawText(100, currentYPosition, "");
            currentYPosition += 35;
            printerCanvas.drawText(100, currentYPosition, "");
            currentYPosition += 35;
            printerCanvas.drawText(100, currentYPosition, "");

            // Only the current canvas is printed here; the earlier page went to AppUtils.newPage
            // together with the connection.
            printerConnection.printBitmap(printerCanvas.getBitmap());
        }
        return "success";
    }

    /**
     * Prints through the built-in PrinterManager. Status 0 returns "No paper" and status 2 returns
     * "Printing error", both without leaving the screen. Status 1 prints the logo, the title, the
     * cost, the optional operation number, the time and date, and the contact lines. Any other
     * status, or an exception while printing, still falls through to open the Result screen.
     */
    public final String printReceipt() {
        try {
            int status = printer.getStatus();
            if (status == 0) {
                return "No paper";

            } else if (status == 2) {
                return "Printing error";

            } else if (status == 1) {
                // The printer is initialised only once the status check has passed, and before any
                // output.
                printer.initPrinter();
                String dateTime = getCurrentDate();
                String currentDate = getCurrentTime();

                printPhoto(R.drawable.mazaya_mobiwire);
                String titleText = "--------------------------------";
                String receiptTitle = "استخراج بيان نجاح";
                printer.printText("  " + receiptTitle, 1, true);
                printer.printText("  ", 1, true);
                printer.printText(" " + "تكلفة الخدمة" + " : " + totalAmount, 1, true);
                if (!this.operationNumber.equals("null")) {
                    printer.printText("رقم العملية" + " : " + operationNumber, 1, true);
                }

                printer.printText(titleText, 1, true);
                printer.printText("الوقت" + "                       " + currentDate, 1, true);
                printer.printText("التاريخ" + "                 " + dateTime, 1, true);
                printer.printText(titleText, 1, true);
                printer.printText("             " + "خدمة العملاء", 1, true);
                // these lines are sent with their bytes in reverse order
                byte[] phoneBytes = receiptBuilder.getPhone().getBytes();
                byte[] reversedPhone = new byte[phoneBytes.length];
                for (int i = 0; i < phoneBytes.length; i++) {
                    reversedPhone[i] = phoneBytes[phoneBytes.length - i - 1];
                }
                printer.printLine(new String(reversedPhone), true);
                byte[] siteBytes = "www.payments.example".getBytes();
                byte[] reversedSite = new byte[siteBytes.length];
                for (int i = 0; i < siteBytes.length; i++) {
                    reversedSite[i] = siteBytes[siteBytes.length - i - 1];
                }
                printer.printLine(new String(reversedSite), true);
                printer.printText("", 1, true);
                printer.printText("", 1, true);
                printer.printText("", 1, true);
            }
        } catch (Exception e) {
            Log.e("**err", e.toString());
        }
        // The flags clear the back stack so Result becomes the only screen. The "keyR" extra "13"
        // is read by Result.
        Intent intent = new Intent(getActivity(), Result.class);
        intent.putExtra("keyR", "13");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        return "success";
    }

    /**
     * Shows the bill, commission, service cost and total in a borderless dialog. The send button
     * is shown only when sendEnabled is set. The button's listener receives both this fragment and
     * the dialog.
     */
    public final void showReceiptDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires requestWindowFeature before setContentView, so this order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView billAmountLabel = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView commissionAmountLabel = (TextView) dialog.findViewById(R.id.passport_commision);
         TextView serviceCostLabel = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView totalAmountLabel = (TextView) dialog.findViewById(R.id.passport_totalCost);
        sendButton = (Button) dialog.findViewById(R.id.passport_send);

        billAmountLabel.setText(billAmount);
        commissionAmountLabel.setText(commissionAmount);
        serviceCostLabel.setText(serviceCostAmount);
        totalAmountLabel.setText(totalAmount);

        dialog.show();

        if (!sendEnabled) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }

        sendButton.setOnClickListener(new TConfirmPaymentClickListener(this, dialog));
    }

    @SuppressLint("HandlerLeak")
    public final Handler handler = new ResultPrintStatusHandler(this);

    /**
     * Each setter returns the value it stored, so callers can assign and use it in one expression.
     */
    public static String setCustomerId(ExtractSuccessFragment fragment, String value) {
        fragment.customerId = value;
        return value;
    }

    public static String setAccountNumber(ExtractSuccessFragment fragment, String value) {
        fragment.accountNumber = value;
        return value;
    }

    public static String setCardNumber(ExtractSuccessFragment fragment, String value) {
        fragment.cardNumber = value;
        return value;
    }

    public static String setBillAmount(ExtractSuccessFragment fragment, String value) {
        fragment.billAmount = value;
        return value;
    }

    public static String setServiceCostAmount(ExtractSuccessFragment fragment, String value) {
        fragment.serviceCostAmount = value;
        return value;
    }

    public static String setCommissionAmount(ExtractSuccessFragment fragment, String value) {
        fragment.commissionAmount = value;
        return value;
    }

    public static String setTotalAmount(ExtractSuccessFragment fragment, String value) {
        fragment.totalAmount = value;
        return value;
    }

    public static String setOperationNumber(ExtractSuccessFragment fragment, String value) {
        fragment.operationNumber = value;
        return value;
    }

    public static String setServiceCode(ExtractSuccessFragment fragment, String value) {
        fragment.serviceCode = value;
        return value;
    }

    public static String setBankCode(ExtractSuccessFragment fragment, String value) {
        fragment.bankCode = value;
        return value;
    }

    public static String setTransactionRef(ExtractSuccessFragment fragment, String value) {
        fragment.transactionRef = value;
        return value;
    }

    public static String setBranchCode(ExtractSuccessFragment fragment, String value) {
        fragment.branchCode = value;
        return value;
    }

    public static DialogHelper setLoadingHelper(ExtractSuccessFragment fragment, DialogHelper helper) {
        fragment.loadingHelper = helper;
        return helper;
    }

    public static boolean setSendEnabled(ExtractSuccessFragment fragment, boolean enabled) {
        fragment.sendEnabled = enabled;
        return enabled;
    }

    public static BluetoothPrinter setPrinterConnection(ExtractSuccessFragment fragment, BluetoothPrinter connection) {
        fragment.printerConnection = connection;
        return connection;
    }

    /*
     ***********************************************************
     ************************* Helpers *************************
     ***********************************************************
     */
    public void showMessage(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.done), new CancelClickListener(this));
        pairedDevicesDialog = builder.create();
        pairedDevicesDialog.setCancelable(false);
        pairedDevicesDialog.show();
    }


    /**
     * Decodes a drawable, converts it with BitmapUtils.toBytes and sends it with its pixel size.
     * An id that decodes to null is only logged, and other failures are caught, so a missing logo
     * never stops the text receipt.
     */
    public void printPhoto(int img) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), img);
            if (bmp != null) {
                byte[] command = BitmapUtils.toBytes(bmp);
                int nHeight = bmp.getHeight();
                int nWidth = bmp.getWidth();
                this.printer.printImage(command, nWidth, nHeight);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the toolbar, the seven form inputs and the done button, sets the receipt labels,
        // and loads the session from UserPrefs. The done button triggers FormSubmitClickListener
        // and the back area triggers ServiceClickListener.
        View view = inflater.inflate(R.layout.frg_extract_success_report, container, false);
        backLayout = (LinearLayout) view.findViewById(R.id.back);
        titleView = (TextView) view.findViewById(R.id.titleToolbar);

        customerNameInput = (EditText) view.findViewById(R.id.name_inextract);
        qualificationInput = (EditText) view.findViewById(R.id.qualifaction_in_extract);
        schoolNameInput = (EditText) view.findViewById(R.id.schoolName_in_extract);
        sittingInput = (EditText) view.findViewById(R.id.sitting_in_extract);
        reportInput = (EditText) view.findViewById(R.id.report_in_extract);
        orgInput = (EditText) view.findViewById(R.id.org_in_extrct);
        userAddressInput = (EditText) view.findViewById(R.id.userAddress_in_extract);
        doneButton = (Button) view.findViewById(R.id.done_extract);

        AppUtils.setTextResource(this, R.string.extract_a_success_statement, titleView);
        administrativeServicesTitle = "خدمات التنمية الأدارية";
        customerNameLabel = "اسم العميل";
        paymentTitle = "النور للمدفوعات";
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        serviceCostLabel = "سعر الخدمة";
        totalCostLabel = "اجمالي التكلفة";

        // Both preference helpers need the activity context, which getActivity provides while the
        // view is being created.
        receiptBuilder = new CompanyPrefs(getActivity());
        sessionStore = new UserPrefs(getActivity());
        sessionToken = sessionStore.getToken();
        sessionUser = sessionStore.getUserId();
        sessionKey = sessionStore.getPrinterType();

        backLayout.setOnClickListener(new ServiceClickListener(this));
        doneButton.setOnClickListener(new FormSubmitClickListener(this));

        return view;
    }

    public void setCallback(Callback2 cbf) {
        callback = cbf;
    }

    /**
     * Walks the view tree depth-first and empties every EditText under v, at any nesting depth;
     * other views are left as they are.
     */
    public void clearEditTexts(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);
            } else if (child instanceof EditText) {
                ((EditText)child).setText("");
            }
        }
    }

}
