/*
 * Runs a renewal screen. It loads the card types for one carrier, takes a phone number typed in or
 * picked from contacts, submits payment and prints a receipt. onCreate picks the carrier and
 * service type from the intent's ServiceID, then requests the type list. Listener classes reach
 * this activity's public fields and methods through the static accessors at the end. Costs, the
 * phone number, the operation number and the printer are stored through static setters and read by
 * showAirDialog, submitCharge and the print methods, so those setters must run first. Printing
 * goes either through PrinterManager or as a bitmap to a paired Bluetooth printer, and
 * printReceipt always ends by opening the Result screen.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapters.CardTypeAdapter;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.model.servicecharges.ServiceCharge;
import app.model.servicecharges.ServiceChargeList;
import app.network.ApiClient;
import app.network.ApiService;
import app.payment.charge.listeners.CancelRenewFlexDialogListener;
import app.payment.charge.listeners.OpenFakaCategoryFromRenewListener;
import app.payment.charge.listeners.RenewFlexActionClickListener;
import app.payment.charge.listeners.RenewFlexCallback;
import app.payment.charge.listeners.RenewFlexCancelListener;
import app.payment.charge.listeners.RenewFlexConfirmClickListener;
import app.payment.charge.listeners.RenewFlexConnectionListener;
import app.payment.charge.listeners.RenewFlexDeviceSelectListener;
import app.payment.charge.listeners.RenewFlexDismissClickListener;
import app.payment.charge.listeners.RenewFlexNumberSelectListener;
import app.payment.charge.listeners.RenewFlexPaymentCallback;
import app.payment.charge.listeners.RenewFlexPrintHandler;
import app.payment.charge.listeners.RenewFlexResultCallback;
import app.payment.charge.listeners.RenewFlexResultDialogListener;
import app.payment.charge.listeners.RenewFlexSubmitClickListener;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

import retrofit2.Call;

public class RenewFlex extends BaseActivity {

    /**
     * progressLayout is shown while the card type list is requested.
     */
    public LinearLayout progressLayout, back;
    public Dialog airDialog;
    public String accessToken, serviceType, carrierName, userId, accountNumber,
            // ServiceId to identify Renew Vodafone or Renew Etisalat
            serviceId;
    public CompanyPrefs brandInfo;
    public StringUtils dateFormatter;
    public Button enquiryButton, yesButton;
    /**
     * cardTypes holds the ServiceCharge list, set through setCardTypes. cardTypeNames is rebuilt
     * from it in the same order, so spinner position i matches cardTypes.get(i).
     */
    public ArrayList<ServiceCharge> cardTypes;
    public ArrayList<String> cardTypeNames;
    public EditText phoneNumber;
    public String promoCode, billAmount, totalCost, commission, serviceCost,
            phoneNum, serviceCode = "";
    public TextView titleToolbar;
    /**
     * isEnough decides whether the confirmation dialog keeps its confirm button.
     */
    public boolean isEnough;
    public ApiService apiService;
    public CardView chargeLayout;
    public Spinner typeSpinner;
    public AlertDialog alertDialog;
    public DialogHelper progressHelper;
    public UserPrefs userPreferences;
    public String serviceName;
    public ImageView contacts;
    /**
     * pairedDevices, deviceAddresses and deviceNames share one index and hold at most 10 entries.
     * After loadPairedDevices, only the first k names and devices belong to that scan.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    /**
     * mPrinterHandler stays null until setPrinter runs, and printBluetoothReceipt prints nothing
     * while it is null.
     */
    public BluetoothPrinter mPrinterHandler = null;
    public String[] deviceNames = new String[10];
    /**
     * number is filled only when a picked contact has two or more numbers, and is read back
     * through getContactNumbers.
     */
    public String[] number;
    public String opNumber, centerName, printerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_flex);

        phoneNumber = findViewById(R.id.airch_phnum);
        typeSpinner = findViewById(R.id.spinnerCardType);
        enquiryButton = findViewById(R.id.enquiryCharge);
        progressLayout = findViewById(R.id.layoutProgress);
        chargeLayout = findViewById(R.id.layoutCharge);
        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        contacts = findViewById(R.id.contact);

        dateFormatter = new StringUtils();
        brandInfo = new CompanyPrefs(this);
        userPreferences = new UserPrefs(this);
        // get user data
        userId = userPreferences.getToken();
        // The token goes into userId and the user id into accountNumber. Both are passed under
        // those names to the payment and invoice requests.
        accountNumber = userPreferences.getUserId();
        centerName = userPreferences.getUserName();
        printerType = userPreferences.getPrinterType();

        // get service id and name from the launching intent
        serviceId = getIntent().getStringExtra("ServiceID");

        serviceName = getIntent().getStringExtra("ServiceName");
        titleToolbar.setText(serviceName);
        // The intent must carry ServiceID, because a null here throws. Only 550 and 526 set
        // carrierName and serviceType, so any other id leaves both null when they are sent.
        if (serviceId.equals("550")) {
            carrierName = "Vodafone";
            serviceType = "Flex";
        } else if (serviceId.equals("526")) {
            carrierName = "etisalat";
            serviceType = "Package";
        }

        // If there's internet connection load the card types for this carrier
        // and service type
        if (AppUtils.isNetworkAvailable(this)) {
            progressLayout.setVisibility(View.VISIBLE);
            // apiService is assigned only on this branch, and submitCharge and fetchServiceInfo
            // dereference it. Those calls therefore need the screen to have started with a
            // connection.
            apiService = ApiClient.getInstance().buildService();
            Call<ServiceChargeList> call = apiService.getMardServiceListByType(
                    carrierName, serviceType);
            // The response is handled asynchronously by RenewFlexCallback, which gets this
            // activity.
            call.enqueue(new RenewFlexCallback(this));
        } else {
            AppUtils.showToast(this, R.string.notConnect_internet, this, 0);
        }

        back.setOnClickListener(new OpenFakaCategoryFromRenewListener(this));
        contacts.setOnClickListener(new RenewFlexActionClickListener(this));


        enquiryButton.setOnClickListener(new RenewFlexSubmitClickListener(this));


    }

    // Make Payment request to service
    public static void submitCharge(final RenewFlex renewActivity) {
        // accountNumber, userId, serviceId, phoneNum, billAmount, totalCost, commission and
        // promoCode must already be set. Three positions are sent as empty strings, and the
        // outcome goes to RenewFlexPaymentCallback.
        renewActivity.apiService.payInvoiceWithDate(
                renewActivity.accountNumber, renewActivity.userId, renewActivity.serviceId,
                renewActivity.phoneNum, "", renewActivity.billAmount, renewActivity.totalCost,
                renewActivity.commission, "", "", renewActivity.promoCode)
                .enqueue(new RenewFlexPaymentCallback(renewActivity));
    }

    // Request the bill details for the selected service
    public static void fetchServiceInfo(final RenewFlex activityRef) {
        // accessToken is sent as given, so it must be set through setAccessToken before this call.
        // The result goes to RenewFlexResultCallback.
        activityRef.apiService.getShippingInvoice("v1",
                activityRef.accessToken, activityRef.accountNumber, activityRef.userId,
                activityRef.serviceId, "", "")
                .enqueue(new RenewFlexResultCallback(activityRef));
    }

    /**
     * Request code 500 must match the case in onRequestPermissionsResult. Activity request code 0
     * must match the check in onActivityResult.
     */
    public final void requestContactPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, neither a permission request nor
            // the picker happens, and the user has to trigger this again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(this, new
                        String[]{Manifest.permission.READ_CONTACTS}, 500);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
        }

    }

    /**
     * "Yes" goes to RenewFlexConnectionListener and "No" goes to RenewFlexResultDialogListener.
     */
    public final void showPrintConfirm() {
        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(RenewFlex.this);
        String doneString = getResources().getString(R.string.donePrint);
        builder.setMessage(doneString);
        builder.setPositiveButton(getResources().getString(R.string.yes),
                new RenewFlexConnectionListener(this));
        builder.setNegativeButton(getResources().getString(R.string.no),
                new RenewFlexResultDialogListener(this));
        androidx.appcompat.app.AlertDialog dialog = builder.show();
        // The buttons are styled only after builder.show(), because AlertDialog.getButton returns
        // null before the dialog is shown.
        AppUtils.styleDialogButton(this, R.color.appColor, AppUtils.styleDialogButton(
                this, R.color.appColor, dialog.getButton(AlertDialog.BUTTON_NEGATIVE),
                dialog, AlertDialog.BUTTON_POSITIVE), dialog, AlertDialog.BUTTON_POSITIVE)
                .setBackgroundResource(R.drawable.button);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both buttons get a 10-pixel margin on each side and wrap their content.
        layoutParams.setMargins(10, 0, 10, 0);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setLayoutParams(layoutParams);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setLayoutParams(layoutParams);
    }

    /**
     * PrinterManager's status picks the path. Status 2 only shows the error dialog. Status 0 shows
     * the error dialog and the paper toast, then continues into the printing of case 1. Any other
     * status prints nothing.
     */
    public void printReceipt() {
        PrinterManager manager = PrinterManager.getInstance();
        try {
            switch (manager.getStatus()) {
                case 2:
                    progressHelper.showErrorDialog(this);
                    break;
                case 0:
                    // Warn about the paper, then go on printing
                    progressHelper.showErrorDialog(this);
                    Toast.makeText(RenewFlex.this, getResources().getString(R.string.nopaper),
                            Toast.LENGTH_SHORT).show();
                // Case 0 has no break, so it reaches this printing code.
                case 1:
                    String today = dateFormatter.getCurrentDate();
                    String timeFormat = dateFormatter.getCurrentTimestamp();
                    // Header of Receipt
                    manager.printLogo(R.drawable.mazaya_mobiwire, RenewFlex.this);
                    manager.printLine(serviceName, false);
                    // Transaction information
                    manager.printText("رقم التليفون : " + phoneNum, 1, true);
                    manager.printText("قيمة الشحن : " + billAmount, 1, true);
                    manager.printText("اجمالي التكلفة : " + totalCost, 1, true);
                    // The operation line is skipped only when opNumber is the literal text "null".
                    // A real null throws here, and the catch below turns that into the error
                    // dialog.
                    if (!opNumber.equals("null")) {
                        manager.printText("رقم العملية : " + opNumber, 1, true);
                    }
                    // Reciept type and date information
                    manager.printText("--------------------------------",
                            1, true);
                    manager.printText("الوقت : " + timeFormat, 1, true);
                    manager.printText("التاريخ : " + today, 1, true);
                    manager.printText("كود الخدمه : " + serviceCode, 1, true);
                    manager.printText("رقم الحساب : " + accountNumber, 1, true);
                    manager.printText("--------------------------------",
                            1, true);
                    manager.printLine("خدمة العملاء", false);
                    // The phone number is reversed before printing, and so is the footer below
                    // when it has no Arabic. Arabic footer text is printed as is with the other
                    // flag.
                    manager.printLine(dateFormatter.reverse(brandInfo.getPhone()), true);
                    manager.printLine(dateFormatter.reverse("www.billpoint.example"), true);
                    // Print the footer text, then empty lines at the end of the receipt
                    String footer = brandInfo.getTextBelow();
                    if (dateFormatter.containsArabic(footer)) {
                        manager.printLine(footer, false);
                    } else {
                        manager.printLine(dateFormatter.reverse(footer), true);
                    }
                    // The three empty lines advance the paper past the last text.
                    manager.printText("", 1, true);
                    manager.printText("", 1, true);
                    manager.printText("", 1, true);
            }
        } catch (Exception ex) {
            progressHelper.showErrorDialog(this);
        }

        // Send the user to result screen
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("keyR", serviceId);
        // Clearing the task means Back from Result doesn't return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Lists bonded Bluetooth devices whose names look like supported printers, up to 10. It then
     * shows them in a dialog, or shows an error when none qualify. progressHelper must be set
     * before this is called.
     */
    public void loadPairedDevices() {
        progressHelper.showProgress(false);
        int k = 0;
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevice = mBluetoothAdapter.getBondedDevices();
            // Get all paired devices
            for (BluetoothDevice bt : pairedDevice) {
                // The address is written at slot k before the name check. A device that is skipped
                // is overwritten by the next one, so addresses stay aligned with accepted devices.
                deviceAddresses[k] = bt.getAddress();
                if (bt.getName() == null) continue;
                // The match is a case-sensitive substring test on the trimmed name. For example,
                // "T12 Printer" matches through "T12", while "t12" doesn't.
                if (bt.getName().trim().contains("POS") || bt.getName().trim().contains("Razy") ||
                        bt.getName().trim().contains("T12") || bt.getName().trim().contains("RM") ||
                        bt.getName().trim().contains("TIII") || bt.getName().trim().contains("AB")) {
                    // Keep only devices whose name looks like a supported printer
                    deviceNames[k] = bt.getName();
                    pairedDevices[k] = bt;
                    k++;
                }
                // Stops at 10 accepted devices, the size of the three arrays.
                if (k == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            progressHelper.showErrorDialog(this);
        }

        // If no paired Device was found
        if (k == 0) {
            showErrorDialog(getResources().getString(R.string.unableToFindPairedDevices));
            // This dismisses progressHelper's dialog, so progressHelper must be non-null here.
            progressHelper.progressDialogBox.dismiss();
        } else {
            // Fill items array with paired devices names
            String items[] = new String[k];
            for (int i = 0; i < k; i++) {
                items[i] = deviceNames[i];
            }

            //Paired Devices Dialog Content
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            builder.setOnCancelListener(new RenewFlexCancelListener(this));
            builder.setItems(items, new RenewFlexDeviceSelectListener(this));
            // Create and show the dialog
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Draws the receipt on a 576-wide canvas and sends it as one bitmap to mPrinterHandler. It
     * returns "success" whether or not a printer was set.
     */
    public String printBluetoothReceipt() {
        String today = dateFormatter.getCurrentDate();
        String timeFormat = dateFormatter.getCurrentTimestamp();
        String title = serviceName;
        if (mPrinterHandler != null) {
            ReceiptRenderer receiptRenderer = new ReceiptRenderer();
            receiptRenderer.initCanvas(576);
            receiptRenderer.setCenterAlign();
            // center is half the renderer's size, which is 288 if size equals the 576 passed to
            // initCanvas.
            int center = receiptRenderer.size / 2;

            Drawable d = getResources().getDrawable(R.drawable.logo_blutooth);
            int x = AppUtils.getImageX(d, 2, center, 2);
            int y = AppUtils.getImageY(d, 2, -20);
            receiptRenderer.drawImage(x, 0, RenewFlex.this, R.drawable.logo_blutooth);
            // The logo is drawn at vertical position 0, and y only sets where text starts. If
            // getImageY returns v, the title sits at v+105 and the body starts at v+155.
            y += 105;
            receiptRenderer.setTitleFont();
            receiptRenderer.drawTextCentered(title, y);
            y += 50;
            receiptRenderer.setBodyFont();


            // Each helper is given the current y and returns the y for the next row, which feeds
            // the following call. Body rows use a step of 45.
            y = AppUtils.drawLabelValue(AppUtils.newBuilder("رقم التليفون : "),
                    phoneNum, receiptRenderer, y, y, 45);
            y = AppUtils.drawLabelValue(AppUtils.newBuilder("قيمة الشحن : "),
                    billAmount, receiptRenderer, y, y, 45);
            y = AppUtils.drawLabelValue(AppUtils.newBuilder("اجمالي التكلفة : "),
                    totalCost, receiptRenderer, y, y, 45);
            // This variant also draws the dashed separator line, using steps of 50.
            y = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "),
                    opNumber, receiptRenderer, y, y, 50, "-------------------------------------------",
                    50);
            y = AppUtils.drawLabelValue("الوقت : ", timeFormat, receiptRenderer, y, y, 45);
            y = AppUtils.drawLabelValue("التاريخ : ", today, receiptRenderer, y, y, 45);
            y = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), centerName,
                    receiptRenderer, y, y, 50, "-------------------------------------------",
                    50);


            // The customer service title, phone number and site text are drawn 40 apart.
            receiptRenderer.drawTextCentered("خدمة العملاء", y);
            y += 40;
            receiptRenderer.drawTextCentered(brandInfo.getPhone(), y);
            y += 40;
            receiptRenderer.drawTextCentered("www.billpoint.example", y);

            y += 40;


            // The three empty texts, 35 apart, add blank space at the bottom of the bitmap.
            receiptRenderer.drawText(100, y, "");
            y += 35;
            receiptRenderer.drawText(100, y, "");
            y += 35;
            receiptRenderer.drawText(100, y, "");

            mPrinterHandler.printBitmap(receiptRenderer.getBitmap());
        }
        return "success";
    }

    //Fill Spinner with card types names
    public final void showCardTypes() {
        // cardTypes must be non-null here, for example set through setCardTypes. Each entry's key
        // becomes the spinner label, in the same order.
        cardTypeNames = new ArrayList<>();
        for (int i = 0; i < cardTypes.size(); i++) {
            cardTypeNames.add(cardTypes.get(i).getKey());
        }

        CardTypeAdapter cardTypeAdapter = new CardTypeAdapter(this, cardTypeNames);
        typeSpinner.setAdapter(cardTypeAdapter);
        // The charge form is revealed only after the spinner has its adapter.
        chargeLayout.setVisibility(View.VISIBLE);
    }

    // Show confirmation dialog to confirm the charge before proceeding
    public final void showAirDialog() {
        // Builds a confirmation dialog from billAmount, totalCost, commission, serviceCost and
        // phoneNum. When isEnough is false, it hides the confirm path. It finishes by dismissing
        // progressHelper's dialog, so progressHelper must be set.
        airDialog = new Dialog(this);
        airDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must come before setContentView, or Android throws because content
        // has already been added.
        airDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        airDialog.setContentView(R.layout.diaolg_evriza);

        TextView billDialog = airDialog.findViewById(R.id.passport_bill);
        TextView commsionDialog = airDialog.findViewById(R.id.passport_commision);
        TextView servicecostDialog = airDialog.findViewById(R.id.passport_serviceCost);
        TextView totalDialog = airDialog.findViewById(R.id.passport_totalCost);
        TextView textNot = airDialog.findViewById(R.id.phone_number_air);
        TextView textSpace = airDialog.findViewById(R.id.textSpace);
        TextView textSure = airDialog.findViewById(R.id.textSure);
        LinearLayout linPhone = airDialog.findViewById(R.id.lin_phone);
        linPhone.setVisibility(View.VISIBLE);
        yesButton = airDialog.findViewById(R.id.yes);
        Button no = airDialog.findViewById(R.id.no);

        billDialog.setText(billAmount);
        totalDialog.setText(totalCost);
        commsionDialog.setText(commission);
        servicecostDialog.setText(serviceCost);

        textNot.setVisibility(View.VISIBLE);
        textNot.setText(phoneNum);
        // The dialog is shown before the credit check, and visibility changes made afterwards
        // still apply to the open dialog.
        airDialog.show();

        // If there's no enough credit change dialog title and buttons text
        if (!isEnough) {
            //Not enough text view from layout
            textSpace.setVisibility(View.GONE);
            textSure.setVisibility(View.GONE);
            yesButton.setVisibility(View.GONE);
            // Without enough credit, only the "no" button remains, relabeled with the
            // not-enough-credit text.
            no.setText(getResources().getString(R.string.notenough_credit));
        }

        // The confirm listener is attached even when the button is hidden, so it can't be tapped
        // in that case.
        yesButton.setOnClickListener(new RenewFlexConfirmClickListener(this));
        no.setOnClickListener(new RenewFlexDismissClickListener(this));
        progressHelper.progressDialogBox.dismiss();
    }

    // when user picks a number from contact list
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK, data is taken to carry the picked contact's URI.
                Uri contactData = data.getData();
                @SuppressWarnings("deprecation")
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // HAS_PHONE_NUMBER is read as text, and only "1" goes on to the phone query.
                    if (hasNumber.equalsIgnoreCase("1")) {
                        // The contact id is put straight into the selection string to fetch all of
                        // that contact's numbers.
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        ArrayList<String> listNumbers = new ArrayList<>();
                        while (phones.moveToNext()) {
                            String phoneNumValue = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            listNumbers.add(phoneNumValue);
                        }
                        // if there's more than one number linked to this contact
                        if (listNumbers.size() >= 2) {
                            //Create List Dialog to choose number
                            number = new String[listNumbers.size()];
                            for (int i = 0; i < listNumbers.size(); i++) {
                                number[i] = listNumbers.get(i);
                            }
                            AlertDialog.Builder numberDialog = new AlertDialog.Builder(RenewFlex.this);
                            numberDialog.setTitle("Pick a Number");
                            // The chosen entry is handled by RenewFlexNumberSelectListener, which
                            // can read the array through getContactNumbers.
                            numberDialog.setItems(number, new RenewFlexNumberSelectListener(this));
                            numberDialog.show();
                        } else if (listNumbers.size() == 1) {
                            //When selected only one number from Contacts
                            String phoneNumberFormat = listNumbers.get(0).toString().replace(" ", "");
                            phoneNumber.setText(phoneNumberFormat);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Only code 500, from requestContactPermission, is handled. A grant opens the contact
        // picker just as requestContactPermission does when the permission is already held.
        switch (requestCode) {
            case 500:
                // If request is accepted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 0);
                } else {
                    // If request is denied
                    Log.e("** permision", "can't take it");
                }
            default:
                break;
        }
    }

    /**
     * Shows a non-cancelable error dialog that closes only through its Done button, handled by
     * CancelRenewFlexDialogListener. It replaces whatever alertDialog referred to before.
     */
    public void showErrorDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = AppUtils.createAlertBuilder(this, message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.done),
                new CancelRenewFlexDialogListener(this));
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Walks the view tree depth-first and empties every EditText found in nested groups, leaving
     * other views alone.
     */
    public void clearInputs(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = viewGroup.getChildAt(i);
            if ((view instanceof ViewGroup)) {
                clearInputs((ViewGroup) view);
            } else if (view instanceof EditText) {
                ((EditText) view).setText("");
            }
        }
    }


    /**
     * The handler is built with this activity when the instance is created, so it exists before
     * onCreate runs.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new RenewFlexPrintHandler(this);

    /*
     * Static accessors for the listener classes in app.payment.charge.listeners, which reach this
     * screen's state through them.
     */
    public static DialogHelper getProgressHelper(RenewFlex activity) {
        return activity.progressHelper;
    }

    public static void setProgressHelper(RenewFlex activity, DialogHelper helper) {
        activity.progressHelper = helper;
    }

    public static UserPrefs getSessionInfo(RenewFlex activity) {
        return activity.userPreferences;
    }

    public static LinearLayout getProgressLayout(RenewFlex activity) {
        return activity.progressLayout;
    }

    public static EditText getPhoneInput(RenewFlex activity) {
        return activity.phoneNumber;
    }

    public static Spinner getCardTypeSpinner(RenewFlex activity) {
        return activity.typeSpinner;
    }

    public static Button getEnquiryButton(RenewFlex activity) {
        return activity.enquiryButton;
    }

    public static Button getYesButton(RenewFlex activity) {
        return activity.yesButton;
    }

    public static Dialog getAirDialog(RenewFlex activity) {
        return activity.airDialog;
    }

    public static ArrayList<ServiceCharge> getCardTypes(RenewFlex activity) {
        return activity.cardTypes;
    }

    /**
     * The list is stored as given, and showCardTypes later reads it.
     */
    public static void setCardTypes(RenewFlex activity, ArrayList<ServiceCharge> cardTypes) {
        activity.cardTypes = cardTypes;
    }

    public static String[] getContactNumbers(RenewFlex activity) {
        return activity.number;
    }

    /**
     * The printer type stored at sign-in: "wireless" for the built-in printer, "bluetooth" for a
     * paired one.
     */
    public static String getDeviceId(RenewFlex activity) {
        return activity.printerType;
    }

    public static String getServiceId(RenewFlex activity) {
        return activity.serviceId;
    }

    public static String[] getDeviceNames(RenewFlex activity) {
        return activity.deviceNames;
    }

    public static BluetoothDevice[] getPairedDevices(RenewFlex activity) {
        return activity.pairedDevices;
    }

    public static BluetoothPrinter getPrinter(RenewFlex activity) {
        return activity.mPrinterHandler;
    }

    /**
     * Setting the printer enables printBluetoothReceipt, which does nothing while it is null.
     */
    public static void setPrinter(RenewFlex activity, BluetoothPrinter printer) {
        activity.mPrinterHandler = printer;
    }

    public static void setPhoneNumber(RenewFlex activity, String value) {
        activity.phoneNum = value;
    }

    public static void setAccessToken(RenewFlex activity, String value) {
        activity.accessToken = value;
    }

    public static void setPromoCode(RenewFlex activity, String value) {
        activity.promoCode = value;
    }

    public static void setBillAmount(RenewFlex activity, String value) {
        activity.billAmount = value;
    }

    public static void setServiceCost(RenewFlex activity, String value) {
        activity.serviceCost = value;
    }

    public static void setCommission(RenewFlex activity, String value) {
        activity.commission = value;
    }

    public static void setTotalCost(RenewFlex activity, String value) {
        activity.totalCost = value;
    }

    /**
     * This must be set before showAirDialogOf, because showAirDialog reads it to decide whether
     * payment can be confirmed.
     */
    public static void setHasEnoughCredit(RenewFlex activity, boolean value) {
        activity.isEnough = value;
    }

    public static void setOperationNumber(RenewFlex activity, String value) {
        activity.opNumber = value;
    }

    /**
     * Each of these wrappers forwards to the matching instance method so that classes outside this
     * one can trigger it with only the activity reference.
     */
    public static void showCardTypesOf(RenewFlex activity) {
        activity.showCardTypes();
    }

    public static void showAirDialogOf(RenewFlex activity) {
        activity.showAirDialog();
    }

    public static void promptPrint(RenewFlex activity) {
        activity.showPrintConfirm();
    }

    public static void pickContact(RenewFlex activity) {
        activity.requestContactPermission();
    }
}
