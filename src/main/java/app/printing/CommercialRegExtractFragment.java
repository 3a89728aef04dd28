/*
 * Runs a form for a commercial-registry extract: it sends the agent's entries to the server and
 * prints a receipt. onCreateView binds the inputs, reads the user id and token from the session
 * and attaches the click listeners. submitCode and uploadTransaction queue network calls whose
 * callback classes write results back into this fragment's public fields through the static
 * setters. showServiceDialog and both print paths then read those fields. printReceipt drives the
 * PrinterManager device directly. printTicket draws a bitmap for a Bluetooth printer that the
 * agent picks in selectPrinter. Because every field is shared this way, the session values must be
 * loaded before any request, and the amounts must be set before the dialog or a receipt reads
 * them.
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

import app.utils.BitmapUtils;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import common.util.AppUtils;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Its state is held in public fields so that the separate listener, callback and handler classes
 * of this screen can read and change it, either directly or through the static helpers below.
 */
public class CommercialRegExtractFragment extends Fragment {
    public DialogHelper loader;
    public CompanyPrefs receiptData;
    /**
     * Service code sent by submitCode to fetch this service's invoice; nothing in the fragment
     * reassigns it.
     */
    public String serviceCode = "12", userToken, userId;
    public UserPrefs userSession;
    public TextView titleView;
    public Button doneButton, sendButton;
    public LinearLayout backButton;
    public EditText commRegNoInput, officeRegistryInput, addressInput, nameInput, nationalIdInput, activityInput, governorateInput;

    public String dateLabel, timeLabel, serviceCostLabel, totalCostLabel, adminServicesLabel, companyLabel, customerNameLabel;
    public ReceiptRenderer printCanvas;


    //Transaction Attributes;
    public String commRegNo, officeRegistry, ownerName,
            address, nationalId, activityType, governorate;
    /**
     * Amounts arrive as strings from the server callbacks and are shown and printed as received,
     * with no numeric parsing here.
     */
    public String bill, serviceCost, commission, totalCost;
    /**
     * Set by a callback through setCanSend; showServiceDialog hides the send button while it is
     * false.
     */
    public boolean canSend;

    /* //PRINTING*/
    public String operationNumber = "";
    /**
     * One shared printer-driver instance from PrinterManager.getInstance, used by printReceipt and
     * printLogo.
     */
    public PrinterManager printerDriver = PrinterManager.getInstance();
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrintHandler2(CommercialRegExtractFragment.this);
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice selectedDevice;
    /**
     * The three ten-slot arrays match the cap of ten printers in selectPrinter, so the loop there
     * never writes past their end.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];

    public String[] deviceAddresses = new String[10];
    public BluetoothPrinter printer;
    public String[] pairedDeviceNames = new String[10];
    public String[] deviceNames;
    public AlertDialog alertDialog;
    /**
     * Filled from the session's printer type in onCreateView; other classes read it through
     * getDeviceId, which lets them choose between the built-in and the Bluetooth print path.
     */
    public String deviceId = "";

    public CommercialRegExtractFragment() {
        // formatter is created but never used
        new DecimalFormat("#0.000");
    }


    /**
     * Implemented by the host so that it can learn when this screen is finished; the fragment
     * stores it through setListener and hands it out through getListener.
     */
    public interface OnFinishListener {
        public void onFinished2();
    }

    public OnFinishListener listener;

    // accessors used by the listener and callback classes of this screen
    public static EditText getActivityInput(CommercialRegExtractFragment fragment) {
        return fragment.activityInput;
    }

    public static String getGovernorate(CommercialRegExtractFragment fragment) {
        return fragment.governorate;
    }

    public static String getOwnerName(CommercialRegExtractFragment fragment) {
        return fragment.ownerName;
    }

    public static EditText getAddressInput(CommercialRegExtractFragment fragment) {
        return fragment.addressInput;
    }

    public static String getCommRegNo(CommercialRegExtractFragment fragment) {
        return fragment.commRegNo;
    }

    public static EditText getCommRegNoInput(CommercialRegExtractFragment fragment) {
        return fragment.commRegNoInput;
    }

    public static String getDeviceId(CommercialRegExtractFragment fragment) {
        return fragment.deviceId;
    }

    public static Button getDoneButton(CommercialRegExtractFragment fragment) {
        return fragment.doneButton;
    }

    public static String getAddress(CommercialRegExtractFragment fragment) {
        return fragment.address;
    }

    public static EditText getGovernorateInput(CommercialRegExtractFragment fragment) {
        return fragment.governorateInput;
    }

    public static OnFinishListener getListener(CommercialRegExtractFragment fragment) {
        return fragment.listener;
    }

    public static DialogHelper getLoader(CommercialRegExtractFragment fragment) {
        return fragment.loader;
    }

    public static EditText getNameInput(CommercialRegExtractFragment fragment) {
        return fragment.nameInput;
    }

    public static String getActivityType(CommercialRegExtractFragment fragment) {
        return fragment.activityType;
    }

    public static EditText getNationalIdInput(CommercialRegExtractFragment fragment) {
        return fragment.nationalIdInput;
    }

    public static String getOfficeRegistry(CommercialRegExtractFragment fragment) {
        return fragment.officeRegistry;
    }

    public static EditText getOfficeRegistryInput(CommercialRegExtractFragment fragment) {
        return fragment.officeRegistryInput;
    }

    public static String getNationalId(CommercialRegExtractFragment fragment) {
        return fragment.nationalId;
    }

    public static BluetoothPrinter getPrinter(CommercialRegExtractFragment fragment) {
        return fragment.printer;
    }

    public static Button getSendButton(CommercialRegExtractFragment fragment) {
        return fragment.sendButton;
    }

    public static String[] getPairedDeviceNames(CommercialRegExtractFragment fragment) {
        return fragment.pairedDeviceNames;
    }

    public static BluetoothDevice[] getPairedDevices(CommercialRegExtractFragment fragment) {
        return fragment.pairedDevices;
    }

    public static UserPrefs getSession(CommercialRegExtractFragment fragment) {
        return fragment.userSession;
    }

    public static void setGovernorate(CommercialRegExtractFragment fragment, String value) {
        fragment.governorate = value;
    }

    public static void setOwnerName(CommercialRegExtractFragment fragment, String value) {
        fragment.ownerName = value;
    }

    public static void setBill(CommercialRegExtractFragment fragment, String value) {
        fragment.bill = value;
    }

    public static void setCanSend(CommercialRegExtractFragment fragment, boolean value) {
        fragment.canSend = value;
    }

    public static void setCommRegNo(CommercialRegExtractFragment fragment, String value) {
        fragment.commRegNo = value;
    }

    public static void setCommission(CommercialRegExtractFragment fragment, String value) {
        fragment.commission = value;
    }

    public static void setAddress(CommercialRegExtractFragment fragment, String value) {
        fragment.address = value;
    }

    public static void setLoader(CommercialRegExtractFragment fragment, DialogHelper value) {
        fragment.loader = value;
    }

    public static void setActivityType(CommercialRegExtractFragment fragment, String value) {
        fragment.activityType = value;
    }

    public static void setOfficeRegistry(CommercialRegExtractFragment fragment, String value) {
        fragment.officeRegistry = value;
    }

    public static void setOperationNumber(CommercialRegExtractFragment fragment, String value) {
        fragment.operationNumber = value;
    }

    public static void setNationalId(CommercialRegExtractFragment fragment, String value) {
        fragment.nationalId = value;
    }

    public static void setServiceCost(CommercialRegExtractFragment fragment, String value) {
        fragment.serviceCost = value;
    }

    public static void setTotalCost(CommercialRegExtractFragment fragment, String value) {
        fragment.totalCost = value;
    }

    public static void setPrinter(CommercialRegExtractFragment fragment, BluetoothPrinter value) {
        fragment.printer = value;
    }

    /**
     * These trigger helpers let the callback and listener classes start the fragment's actions in
     * the right order, such as showing the dialog after the amounts arrive.
     */
    public static String triggerPrintReceipt(CommercialRegExtractFragment fragment) {
        return fragment.printReceipt();
    }

    public static void triggerShowServiceDialog(CommercialRegExtractFragment fragment) {
        fragment.showServiceDialog();
    }

    public static void triggerSubmitCode(CommercialRegExtractFragment fragment) {
        fragment.submitCode();
    }

    public static void triggerUploadTransaction(CommercialRegExtractFragment fragment) {
        fragment.uploadTransaction();
    }

    /**
     * Builds a new formatter on every call, with Locale.US so the digits stay Western whatever the
     * device language is; the pattern yields year-month-day.
     */
    public String getCurrentDate() {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return AppUtils.formatDate(new Date(), sdfDate);
    }

    public String getCurrentTime() {
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.US);
        return AppUtils.formatDate(new Date(), sdfTime);
    }


    /*Send The user code to the server*/
    public final void submitCode() {
        // The parameters in the empty positions are sent as empty strings. FormCallback2 handles
        // the reply, which is expected to fill bill, commission, costs and canSend.
        ApiClient.getInstance().buildService().
                getShippingInvoice("v1", "", userId, userToken, serviceCode, "", "").enqueue(new FormCallback2(CommercialRegExtractFragment.this));
    }


    public final void uploadTransaction() {
        // Reads the transaction fields at the moment of the call, so they must already have been
        // copied from the inputs. StatusCallback handles the outcome.
        ApiClient.getInstance().buildService().
                extractCommercialRegistry(userId, userToken, commRegNo, officeRegistry, ownerName, address, nationalId, activityType, governorate, commission, totalCost).enqueue(new StatusCallback(CommercialRegExtractFragment.this));
    }


    public void selectPrinter() {

        // The progress dialog stays up until a printer is chosen or the search fails; every
        // failure branch below dismisses it.
        loader.showProgress(true);
        int count = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevicesArray = bluetoothAdapter.getBondedDevices();
            Iterator<BluetoothDevice> itr = pairedDevicesArray.iterator();

            // Walks every bonded device. Only devices whose name passes the filter take a slot, so
            // count is both the number of matches and the next free index.
            while (itr.hasNext()) {
                selectedDevice = itr.next();
                // Written at the current count before the name filter runs, so the address of a
                // rejected device is overwritten by the next device that is checked.
                deviceAddresses[count] = selectedDevice.getAddress();


                // Only bonded devices whose name contains "POS" or "Razy" are offered.
                if (selectedDevice.getName() == null) continue;
                if (selectedDevice.getName().trim().contains("POS")) {
                    pairedDeviceNames[count] = selectedDevice.getName();
                    pairedDevices[count] = selectedDevice;
                    count++;
                } else if (selectedDevice.getName().trim().contains("Razy")) {
                    pairedDeviceNames[count] = selectedDevice.getName();
                    pairedDevices[count] = selectedDevice;
                    count++;
                }

                // Stops at ten matches because the arrays hold ten slots; an eleventh matching
                // device is never listed.
                if (count == 10)
                    break;

            }

        } catch (Exception e) {
            // Any failure while reading the adapter or its devices just closes the progress
            // dialog, and the code then continues with however many devices were counted.
            loader.progressDialogBox.dismiss();
        }

        // With no matching printer the agent sees a message instead of an empty list.
        if (0 == count) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            loader.progressDialogBox.dismiss();
        } else {
            // Copies the filled prefix into an array sized exactly to count, so the picker shows
            // no empty rows from the unused slots.
            deviceNames = new String[count];


            for (int i = 0; i < count; i++) {
                deviceNames[i] = pairedDeviceNames[i];
            }

            //open device dialog

            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(getResources().getString(R.string.pairedDevices));
            dialog.setOnCancelListener(new DialogCancelListener5(CommercialRegExtractFragment.this));
            // The clicked index in this list matches the index in pairedDevices, because both were
            // filled at the same count.
            dialog.setItems(deviceNames, new ServiceDeviceSelectListener(CommercialRegExtractFragment.this));

            alertDialog = dialog.create();
            alertDialog.show();
        }

    }

    /*Draw the receipt and send it to the Bluetooth printer*/
    public String printTicket() {
        // lastY is the vertical pen position in pixels. Each row adds 35, and the gap after the
        // service title adds 50.
        int lastY = 0;

        String date = getCurrentDate();
        String time = getCurrentTime();

        // With no connected Bluetooth printer nothing is drawn, yet the method still reports
        // "success".
        if (printer != null) {

            printCanvas = new ReceiptRenderer();
            // The canvas is 576 pixels wide, and every x offset below is placed within that width.
            printCanvas.initCanvas(576);
            printCanvas.setBodyFont();
            printCanvas.drawImage(90, -50, getActivity(), R.drawable.logo_blutooth);
            printCanvas.setTitleFont();
            printCanvas.drawText(110, 185, companyLabel);
            printCanvas.setBodyFont();
            // The logo and company title fill the top of the canvas, so the first text row starts
            // at y = 235.
            lastY += 235;
            printCanvas.drawText(5, lastY, time);
            printCanvas.drawText(325, lastY, timeLabel);

            lastY += 35;
            printCanvas.drawText(5, lastY, date);
            printCanvas.drawText(320, lastY, dateLabel);

            lastY += 35;
            printCanvas.drawText(0, lastY, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            lastY += 35;
            printCanvas.setTitleFont();
            printCanvas.drawText(115, lastY, adminServicesLabel);

            lastY += 35;
            printCanvas.drawText(100, lastY, "مستخرج السجل التجاري");
            printCanvas.setBodyFont();
            lastY += 50;
            printCanvas.drawText(5, lastY, "" + nameInput.getText().toString());
            printCanvas.drawText(295, lastY, customerNameLabel);
            lastY += 35;
            printCanvas.drawText(5, lastY, bill + "");
            printCanvas.drawText(290, lastY, serviceCostLabel);
            lastY += 35;
            printCanvas.drawText(5, lastY, totalCost + "");
            printCanvas.drawText(270, lastY, totalCostLabel);
            lastY += 35;

            // The row is skipped only when operationNumber holds the text "null". Each row drawn
            // pushes every later line down by 35.
            if (!operationNumber.equals("null")) {
                printCanvas.drawText(5, lastY, operationNumber);
                printCanvas.drawText(275, lastY, "رقم العملية");
                lastY += 35;
            }

            printCanvas.drawText(0, lastY, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            lastY += 35;
            printCanvas.drawText(155, lastY, "خدمة العملاء");

            lastY += 35;
            // Tracing the fixed steps, lastY here is 600, or 635 when the operation row was drawn,
            // so the first canvas is handed to AppUtils.newPage and drawing resumes at 35 on the
            // canvas it returns.
            if (lastY >= 410) {
                printCanvas = AppUtils.newPage(printCanvas, printer);
                printCanvas.initCanvas(576);
                printCanvas.setBodyFont();
                lastY = 35;
            }

            printCanvas.drawText(125, lastY, DeviceInfo.cachedName);

            lastY += 35;
            // After the name row lastY is 70, below 410, so the footer stays on the same canvas as
            // the device name.
            if (lastY >= 410) {
                printCanvas = AppUtils.newPage(printCanvas, printer);
                printCanvas.initCanvas(576);
                printCanvas.setBodyFont();
                lastY = 35;
            }

            printCanvas.drawText(90, lastY, "www.service-site.example");

            lastY += 35;
            printCanvas.drawText(100, lastY, "");

            lastY += 35;
            printCanvas.drawText(100, lastY, "");

            lastY += 35;
            printCanvas.drawText(100, lastY, "");


            // Only the canvas in use at this point is sent here; an earlier canvas went to
            // AppUtils.newPage.
            printer.printBitmap(printCanvas.getBitmap());
        }

        return "success";
    }

    public final String printReceipt() {

        try {

            // Status 0 and 2 return an error text at once, without opening the result screen.
            // Status 1 prints. Any other value prints nothing but still reaches the result screen
            // below.
            switch (printerDriver.getStatus()) {
                case 0: {
                    return "No paper";
                }

                case 1: {
                    printerDriver.initPrinter();
                    String date = getCurrentDate();
                    String time = getCurrentTime();

                    // The logo goes out first, so it sits above the title on the paper.
                    printLogo(R.drawable.mazaya_mobiwire);

                    StringBuilder sb = new StringBuilder();
                    sb.append("  ");
                    sb.append("مستخرج السجل التجارى");
                    printerDriver.printText(sb.toString(), 1, true);
                    printerDriver.printText("  ", 1, true);
                    printerDriver.printText(" تكلفة الخدمة : " + totalCost, 1, true);
                    if (!operationNumber.equals("null")) {
                        printerDriver.printText("رقم العملية : " + operationNumber, 1, true);
                    }
                    printerDriver.printText("--------------------------------", 1, true);
                    printerDriver.printText("الوقت                       " + time, 1, true);
                    printerDriver.printText("التاريخ                 " + date, 1, true);
                    printerDriver.printText("--------------------------------", 1, true);
                    printerDriver.printText("             خدمة العملاء", 1, true);

                    /*left to right*/
                    byte[] bb = receiptData.getPhone().getBytes();
                    byte[] arr = new byte[bb.length];
                    // Reverses the phone number byte by byte, so a number such as 0123 is sent as
                    // 3210. The bytes use the platform's default charset.
                    for (int i = 0; i < bb.length; i++) {
                        arr[i] = bb[bb.length - i - 1];
                    }
                    String str2 = new String(arr);


                    /*left to right*/
                    byte[] bb2 = "www.service-site.example".getBytes();
                    byte[] arr2 = new byte[bb2.length];
                    // The same reversal is applied to the footer text before it is printed.
                    for (int i = 0; i < bb2.length; i++) {
                        arr2[i] = bb2[bb2.length - i - 1];
                    }
                    String str22 = new String(arr2);
                    // Both reversed lines are sent through printLine rather than printText.
                    printerDriver.printLine(str2, true);
                    printerDriver.printLine(str22, true);

                    printerDriver.printText("", 1, true);
                    printerDriver.printText("", 1, true);
                    printerDriver.printText("", 1, true);
                }
                // After a successful print, control leaves the switch and goes on to open the
                // result screen.
                break;
                case 2: {
                    return "Printing error";
                }

            }


        } catch (Exception e) {
            // A printing exception is only logged; the result screen still opens and the method
            // still returns "success".
            Log.e("**err", e.toString());
        }

        // The result screen receives the key "13" in the "keyR" extra.
        Intent intent = new Intent(getActivity(), Result.class);
        intent.putExtra("keyR", "13");
        // These flags clear the existing task, so back navigation does not return to this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";
    }


    /*Show the service details dialog*/
    public final void showServiceDialog() {
        final TextView txtBill, txtComm, txtCost, txtTotal;
        // The dialog uses a transparent background and no title bar, so its layout alone defines
        // how it looks.
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        txtBill = (TextView) dialog.findViewById(R.id.passport_bill);
        txtComm = (TextView) dialog.findViewById(R.id.passport_commision);
        txtCost = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        txtTotal = (TextView) dialog.findViewById(R.id.passport_totalCost);
        // Rebinds the sendButton field to this dialog's button, replacing any earlier reference.
        sendButton = (Button) dialog.findViewById(R.id.passport_send);
        txtBill.setText(bill);
        txtComm.setText(commission);
        txtCost.setText(serviceCost);
        txtTotal.setText(totalCost);
        dialog.show();
        // The send action is offered only when the last server reply set canSend.
        if (!canSend)
            sendButton.setVisibility(View.GONE);
        else
            sendButton.setVisibility(View.VISIBLE);
        // ResetDialogListener is given the dialog, so the click can close it.
        sendButton.setOnClickListener(new ResetDialogListener(CommercialRegExtractFragment.this, dialog));
    }

    public void showMessage(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(msg);
        // The Done handler is CancelListener3, which is given this fragment.
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.done), new CancelListener3(CommercialRegExtractFragment.this));
        alertDialog = alertDialogBuilder.create();
        // Back and outside touches do not close this dialog; it closes only through its Done
        // button. It also replaces the reference held in alertDialog.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    public void printLogo(int drawable) {

        try {
            // decodeResource returns null when the resource cannot be decoded, and that case is
            // logged and skipped.
            Bitmap map = BitmapFactory.decodeResource(getResources(), drawable);
            if (map != null) {
                // The byte data is sent together with the bitmap's own width and height, so the
                // driver can lay it out.
                byte[] data = BitmapUtils.toBytes(map);
                int height = map.getHeight();
                int bWidth = map.getWidth();
                printerDriver.printImage(data, bWidth, height);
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
        // Binds the form views and the print labels, loads the session, and wires the back and
        // done buttons; the done listener depends on those fields being set.
        View v = inflater.inflate(R.layout.frg_commerical_reg_extract, container, false);
        commRegNoInput = (EditText) v.findViewById(R.id.comm_reg_no);
        officeRegistryInput = (EditText) v.findViewById(R.id.office_registry);
        addressInput = (EditText) v.findViewById(R.id.address_commerical);
        nameInput = (EditText) v.findViewById(R.id.name_reg);
        nationalIdInput = (EditText) v.findViewById(R.id.national_id_reg);
        activityInput = (EditText) v.findViewById(R.id.activity_reg);
        governorateInput = (EditText) v.findViewById(R.id.gov_reg);
        backButton = (LinearLayout) v.findViewById(R.id.back);
        titleView = (TextView) v.findViewById(R.id.titleToolbar);
        doneButton = (Button) v.findViewById(R.id.done_commerical);
        AppUtils.setTextResource(CommercialRegExtractFragment.this, R.string.Commercial_Register_Extractor, titleView);

        // These Arabic labels are used only by printTicket's Bluetooth layout.
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        serviceCostLabel = "سعر الخدمة";
        totalCostLabel = "اجمالي التكلفة";
        adminServicesLabel = "خدمات التنمية الأدارية";
        companyLabel = "شركة الأفق للخدمات";
        customerNameLabel = "اسم العميل";

        // The session must be read here, before any click, because submitCode and
        // uploadTransaction send userId and userToken.
        receiptData = new CompanyPrefs(getActivity());
        userSession = new UserPrefs(getActivity());
        userToken = userSession.getToken();
        userId = userSession.getUserId();
        // The session's printer type is stored as deviceId.
        deviceId = userSession.getPrinterType();
        backButton.setOnClickListener(new ActionClickListener(CommercialRegExtractFragment.this));
        // FormSubmitListener receives the fragment and works through its static accessors.
        doneButton.setOnClickListener(new FormSubmitListener(CommercialRegExtractFragment.this));

        return v;
    }


    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Empties every EditText below the given view, to any depth, by a depth-first walk over the
     * children.
     */
    public void clearEditTexts(ViewGroup viewGroup) {
        for (int i = 0, len = viewGroup.getChildCount(); i < len; i++) {
            View child = viewGroup.getChildAt(i);
            // ViewGroups are descended into, and EditTexts are cleared. All other views are left
            // unchanged.
            if (child instanceof ViewGroup)
                clearEditTexts((ViewGroup) child);
            else if (child instanceof EditText)
                ((EditText) child).setText("");
        }
    }


}
