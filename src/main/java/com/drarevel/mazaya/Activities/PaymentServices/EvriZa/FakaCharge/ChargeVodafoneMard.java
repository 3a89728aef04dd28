/*
 * Runs one screen for a Vodafone phone-charge payment. It covers loading the service options,
 * taking a phone number typed in or picked from contacts, showing the cost for confirmation,
 * sending the payment request and then optionally printing a receipt. onCreate binds the views,
 * reads the user's stored details and, when online, builds apiService and starts the options
 * request. Clicks, spinner changes and network results are handled by separate listener and
 * callback classes. Each of these is handed this activity and reads or writes its fields through
 * the static accessor and setter methods at the bottom. Those fields are the shared state:
 * phoneNumber, chargeValue, the costs, sessionId, operationNumber, hasEnoughCredit and the
 * printer. Receipts print either as text lines through the PrinterManager singleton or as one
 * bitmap drawn with ReceiptRenderer and sent to a paired Bluetooth printer.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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


import common.util.AppUtils;

import app.utils.BitmapUtils;

import app.helpers.CompanyPrefs;
import app.helpers.ConnectivityChecker;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;

import app.model.servicecharges.ServiceCharge;

import app.network.ApiClient;
import app.network.ApiService;

import app.payment.charge.listeners.ChargeSubmitClickListener;
import app.payment.charge.listeners.DismissDialogClickListener;
import app.payment.charge.listeners.VodafoneChargeCallback;
import app.payment.charge.listeners.VodafoneChargeCancelListener;
import app.payment.charge.listeners.VodafoneChargeCategoryListener;
import app.payment.charge.listeners.VodafoneChargeConnectListener;
import app.payment.charge.listeners.VodafoneChargeConnectionTypeListener;
import app.payment.charge.listeners.VodafoneChargeDialogCancelListener;
import app.payment.charge.listeners.VodafoneChargeItemSelectListener;
import app.payment.charge.listeners.VodafoneChargeOptionsCallback;
import app.payment.charge.listeners.VodafoneChargePrinterHandler;
import app.payment.charge.listeners.VodafoneChargePrinterSelectListener;
import app.payment.charge.listeners.VodafoneChargeResponseCallback;
import app.payment.charge.listeners.VodafoneChargeResultListener;
import app.payment.charge.listeners.VodafoneChargeSecondOptionsCallback;
import app.payment.charge.listeners.VodafoneChargeSpinnerListener;
import app.payment.charge.listeners.VodafoneChargeSubmitListener;

import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class ChargeVodafoneMard extends BaseActivity {

    /**
     * Parallel arrays with room for ten paired printers. Index i of pairedDevices, deviceNames and
     * deviceAddresses describes the same device, and showPairedDevices stops filling them at ten.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public String[] deviceNames = new String[10];
    public BluetoothPrinter printer = null;
    public ArrayList<ServiceCharge> productList, cardList;
    public LinearLayout backLayout, progressLayout, chargeLayout;
    public TextView chargeTypeText, creditText;
    public EditText phoneInput;
    public Spinner cardTypeSpinner, valueSpinner;
    public ArrayList<String> valueList, operatorNames;
    public Button enquiryButton, confirmButton;
    public Dialog chargeDialog;
    public AlertDialog alertDialog;
    /**
     * serviceId is fixed and is sent with the payment and operator requests and passed to Result
     * as both extras. The other strings start null and are filled by onCreate or by the setters
     * below.
     */
    public String serviceId = "291", phoneNumber, chargeValue, commission, serviceCost, totalCost, userId,
            sessionId, secretKey, agentCode, operatorCode, operationNumber, centerName;
    public String[] contactNumbers;
    public ImageView contactImage, companyImage;
    public UserPrefs userInfo;
    public ApiService apiService;
    /**
     * A boxed Boolean: showChargeDialog unboxes it, so setHasEnoughCredit must run before that
     * dialog is shown or a NullPointerException is thrown.
     */
    public Boolean hasEnoughCredit;
    public DialogHelper dialogHelper;
    public CompanyPrefs printText;
    public StringUtils dateTimeHelper;
    /**
     * One shared PrinterManager instance is used for text receipts and for printPhoto.
     */
    public PrinterManager printerManager = PrinterManager.getInstance();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.activity_charge_vodafone_mard);
        phoneInput = (EditText) findViewById(R.id.airch_phnum);
        cardTypeSpinner = (Spinner) findViewById(R.id.spinnerCardType);
        chargeTypeText = (TextView) findViewById(R.id.type_charge);
        backLayout = (LinearLayout) findViewById(R.id.back);
        companyImage = (ImageView) findViewById(R.id.image_company);
        enquiryButton = (Button) findViewById(R.id.enquiryCharge);
        creditText = (TextView) findViewById(R.id.creditUser);
        progressLayout = (LinearLayout) findViewById(R.id.layoutProgress);
        chargeLayout = (LinearLayout) findViewById(R.id.layoutCharge);
        contactImage = (ImageView) findViewById(R.id.contact);
        valueSpinner = (Spinner) findViewById(R.id.spinnerValues);
        printText = new CompanyPrefs(this);
        dialogHelper = new DialogHelper(this);
        dateTimeHelper = new StringUtils();

        userInfo = new UserPrefs(this);
        // Identity values read once here are sent as userId and agentCode in every request built
        // by the static request methods.
        agentCode = userInfo.getToken();
        userId = userInfo.getUserId();
        centerName = userInfo.getUserName();
        // secretKey holds the value of getPrinterType() and is exposed only through getSecretKey.
        secretKey = userInfo.getPrinterType();

        creditText.setText(userInfo.getCredit());
        companyImage.setImageResource(R.drawable.vodafone);
        chargeTypeText.setText(getResources().getString(R.string.chargeMardVod));


        // apiService is only built on this branch. Offline it stays null, so the static request
        // methods would throw if reached before a later successful build.
        if (ConnectivityChecker.getInstance(getApplicationContext()).isConnected()) {
            progressLayout.setVisibility(View.VISIBLE);
            apiService = ApiClient.getInstance().buildService();
            // The progress layout stays visible until the callback handles the result of the
            // option list request.
            apiService.getMardServiceList("Vodafone").enqueue(new VodafoneChargeOptionsCallback(ChargeVodafoneMard.this));

        } else {
            AppUtils.showToast(this, R.string.notConnect_internet, this, 0);
        }

        // All four handlers receive this activity so they can reach its state through the static
        // accessors.
        backLayout.setOnClickListener(new VodafoneChargeCategoryListener(ChargeVodafoneMard.this));
        contactImage.setOnClickListener(new VodafoneChargeConnectListener(ChargeVodafoneMard.this));
        enquiryButton.setOnClickListener(new VodafoneChargeSubmitListener(ChargeVodafoneMard.this));
        valueSpinner.setOnItemSelectedListener(new VodafoneChargeSpinnerListener(ChargeVodafoneMard.this));

    }


    //pick phone number from contact
    public final void pickContact() {
        // With permission already granted, the contact picker opens at once. Otherwise permission
        // is requested with code 500, which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(ChargeVodafoneMard.this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // When the system says a rationale should be shown, nothing is requested and the
            // picker does not open.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(ChargeVodafoneMard.this,
                    android.Manifest.permission.READ_CONTACTS)) {

                ActivityCompat.requestPermissions(ChargeVodafoneMard.this, new String[]{android.Manifest.permission.READ_CONTACTS}, 500);

            }
        } else {

            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            // Request code 0 is the case handled in onActivityResult.
            startActivityForResult(contactPickerIntent, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {

        switch (permsRequestCode) {

            case 500:

                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
                boolean readAccepted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (readAccepted) {

                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, 0);


                } else {
                    Log.e("**" + " permision", "can't take it");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (0):
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the picked contact row; only the first row is used.
                    Cursor c = managedQuery(data.getData(), null, null, null, null);

                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is compared as the string "1"; contacts without a
                        // number leave the phone field unchanged.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Phone rows are selected by the contact id built into the where
                            // clause.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

                            ArrayList<String> contactNumbers = new ArrayList<>();

                            while (phones.moveToNext()) {
                                contactNumbers.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            }

                            // With two or more numbers, the user chooses from a list. The field
                            // this.contactNumbers, not the local list of the same name, backs that
                            // list so VodafoneChargeItemSelectListener can read it through
                            // getContactNumbers.
                            if (contactNumbers.size() >= 2) {

                                this.contactNumbers = new String[contactNumbers.size()];
                                for (int i = 0; i < contactNumbers.size(); i++) {
                                    this.contactNumbers[i] = contactNumbers.get(i);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(ChargeVodafoneMard.this);
                                builder.setTitle("Pick a Number");
                                builder.setItems(this.contactNumbers, new VodafoneChargeItemSelectListener(ChargeVodafoneMard.this));
                                builder.show();
                            } else if (contactNumbers.size() == 1) {
                                // A single number is written straight into the input with spaces
                                // and dashes removed, for example "010 123-4567" becomes
                                // "0101234567"; zero numbers change nothing.
                                String contactNumber = contactNumbers.get(0).toString().replace(" ", "").replace("-", "");
                                phoneInput.setText(contactNumber);
                            }
                        }
                    }
                }
                break;
        }
    }


    public void showPairedDevices() {

        // Shows the progress dialog, which is dismissed here only on the no-printer path.
        dialogHelper.showProgress(false);

        int connectionCount = 0;
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

            for (BluetoothDevice bluetoothDevice : pairedDevices) {

                //put all device addresses in this array
                deviceAddresses[connectionCount] = bluetoothDevice.getAddress();

                // Devices without a name are skipped and never counted.
                if (bluetoothDevice.getName() == null) continue;
                String currentDeviceName = bluetoothDevice.getName().trim();

                //check if the current paired device is a POS printer device
                if (currentDeviceName.contains("POS") ||
                        currentDeviceName.contains("Razy") ||
                        currentDeviceName.contains("T12")  ||
                        currentDeviceName.contains("RM")    ||
                        currentDeviceName.contains("TIII")  ||
                        currentDeviceName.contains("AB")) {

                    deviceNames[connectionCount] =
                     bluetoothDevice.getName();
                    this.pairedDevices[connectionCount] = bluetoothDevice;
                    connectionCount++;
                }
                // Stopping at ten keeps the index inside the fixed-size arrays.
                if (connectionCount == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception, including a null adapter on hardware without Bluetooth, shows the
            // helper's error dialog. Execution then continues with whatever count was reached.
            dialogHelper.showErrorDialog(this);
        }
        // No matching printer shows the not-found message and closes the progress dialog.
        if (connectionCount == 0) {
            String message = getResources().getString(R.string
                    .unableToFindPairedDevices);
            showErrorDialog(message);
            dialogHelper.progressDialogBox.dismiss();

        } else {
            // Copies the first connectionCount names so the chooser's item index equals the index
            // into pairedDevices.
            String[] items = new String[connectionCount];
            System.arraycopy(deviceNames, 0, items, 0, connectionCount);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            // Cancelling the chooser and choosing an item are handled by separate listener
            // classes.
            builder.setOnCancelListener(new VodafoneChargeCancelListener(ChargeVodafoneMard.this));
            builder.setItems(items, new VodafoneChargePrinterSelectListener(ChargeVodafoneMard.this));
            alertDialog = builder.create();
            alertDialog.show();
        }

    }

    public String printReceiptText(){
        try {
            // Status 0 returns "No paper" and status 2 returns "Printing error" without opening
            // Result. Status 1 prints the receipt. Any other value prints nothing and falls
            // through to Result.
            int status = printerManager.getStatus();
            switch (status) {
                case 0:
                    dialogHelper.showErrorDialog(this);
                    return "No paper";
                case 1:
                    // The printer is initialized before the logo and text lines are sent.
                    printerManager.initPrinter();
                    String date = dateTimeHelper.getCurrentDate();
                    String time = dateTimeHelper.getCurrentTimestamp();
                    printPhoto(R.drawable.mazaya_mobiwire);
                    printerManager.printText("         شحن هوا فودافون",
                            1, true);
                    printerManager.printText("رقم التليفون           " + phoneNumber,
                            1, true);
                    printerManager.printText("قيمة الشحن                   " + chargeValue,
                            1, true);
                    printerManager.printText("اجمالي التكلفة                 " + totalCost,
                            1, true);
                    // operationNumber must be non-null here. A value equal to the text "null"
                    // leaves out the operation line.
                    if (!operationNumber.equals("null")) {
                        printerManager.printText("رقم العملية : " + operationNumber,
                                1, true);
                    }
                    printerManager.printText("--------------------------------", 1, true);
                    printerManager.printText("الوقت                        " + time,
                            1, true);
                    printerManager.printText("التاريخ                  " + date,
                            1, true);
                    printerManager.printText("اسم المركز : " + centerName,
                            1, true);
                    printerManager.printText("--------------------------------", 1, true);
                    printerManager.printText("             خدمة العملاء", 1, true);
                    // The phone and site lines go through reverseBytes and printLine instead of
                    // printText.
                    printerManager.printLine(reverseBytes(printText.getPhone()), true);
                    printerManager.printLine(reverseBytes("www.topup-service.example"), true);
                    // Three empty lines feed paper past the printed text.
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    break;
                case 2:
                    dialogHelper.showErrorDialog(this);
                    return "Printing error";
            }
        } catch (Exception e) {

            // Errors during printing are only logged. The method still opens Result and returns
            // "success".
            AppUtils.logError(dialogHelper, ChargeVodafoneMard.this, e, "**err");
        }

        Intent intent = new Intent(ChargeVodafoneMard.this, Result.class);
        intent.putExtra("keyR", serviceId);
        intent.putExtra("typeR", serviceId);
        // CLEAR_TASK with NEW_TASK and CLEAR_TOP starts Result as the root of a new task, so Back
        // does not return to this charge screen after a completed transaction.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";
    }

    /**
     * Reverses the encoded bytes, not the characters. For ASCII text "123" becomes "321";
     * multi-byte characters would have their byte sequences reversed too.
     */
    private static String reverseBytes(String text) {
        byte[] bytes = text.getBytes();
        byte[] reversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            reversed[i] = bytes[bytes.length - i - 1];
        }
        return new String(reversed);
    }

    /**
     * Created during construction of the activity object, before onCreate has bound any view.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new VodafoneChargePrinterHandler(ChargeVodafoneMard.this);


    public String printReceiptImage() {

        String date = dateTimeHelper.getCurrentDate();
        String time = dateTimeHelper.getCurrentTimestamp();
        int Y = 0;

        // With no printer set, nothing is drawn and "success" is still returned.
        if (printer != null) {
            ReceiptRenderer rr = new ReceiptRenderer();
            // The canvas is 576 wide, so logoWidth is 288, half the width.
            rr.initCanvas(576);
            rr.setCenterAlign();

            /**
             * draw logo image
             */
            int logoWidth = rr.width / 2;
            Drawable image = getResources().getDrawable(R.drawable.logo_blutooth);
            int imageWidth = AppUtils.getImageX(image, 2, logoWidth, 2);
            int imageHeight = AppUtils.getImageY(image, 2, -20);

            rr.drawImage(imageWidth, 0.0F, this, R.drawable.logo_blutooth);

            /**
             * draw title
             */
            Y += imageHeight + 70 + 35;
            rr.setTitleFont();
            rr.drawTextCentered("شحن مارد فودافون", Y);

            Y += 50;

            rr.setBodyFont();
            // Each drawLabelValue call returns the Y for the next row, so the rows stack in the
            // order written.
            Y = AppUtils.drawLabelValue(AppUtils.newBuilder("رقم التليفون : "), phoneNumber, rr, Y, Y, 45);
            Y = AppUtils.drawLabelValue(AppUtils.newBuilder("قيمة الشحن : "), chargeValue, rr, Y, Y, 45);
            Y = AppUtils.drawLabelValue(AppUtils.newBuilder("اجمالي التكلفة : "), totalCost, rr, Y, Y, 45);
            // This row also draws the dashed separator below it, and the returned Y already
            // includes the added space.
            Y = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "), operationNumber, rr, Y, Y, 50, "-------------------------------------------", 50);
            Y = AppUtils.drawLabelValue("الوقت : ", time, rr, Y, Y, 45);
            Y = AppUtils.drawLabelValue("التاريخ : ", date, rr, Y, Y, 45);
            Y = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), centerName, rr, Y, Y, 50, "-------------------------------------------", 50);

            /**
             * draw data
             */
            rr.drawTextCentered("خدمة العملاء", Y);

            Y += 40;
            // The customer service line uses DeviceInfo.cachedName, while the text receipt uses
            // the company phone from CompanyPrefs.
            rr.drawTextCentered(DeviceInfo.cachedName, Y);

            Y += 40;
            rr.drawTextCentered("www.topup-service.example", Y);
            // Three empty texts advance Y by 40, 35 and 35, leaving blank space at the bottom of
            // the bitmap.
            rr.drawText(100.0F, Y += 40, "");
            rr.drawText(100.0F, Y += 35, "");
            rr.drawText(100.0F, Y += 35, "");

            // The whole receipt goes to the Bluetooth printer as one bitmap.
            printer.printBitmap(rr.getBitmap());
        }

        return "success";
    }


    /**
     * Asks whether to print the receipt. Yes goes to VodafoneChargeConnectionTypeListener and No
     * goes to VodafoneChargeResultListener. The buttons are looked up on the created dialog after
     * builder.show(), because buttons only exist once the dialog is shown.
     */
    public final void showConfirmDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        String msg =  getResources().getString(R.string.donePrint);
        builder.setMessage(msg);
        builder.setPositiveButton((getResources().getString(R.string.yes)),
                new VodafoneChargeConnectionTypeListener(ChargeVodafoneMard.this));
        builder.setNegativeButton((getResources().getString(R.string.no)),
                new VodafoneChargeResultListener(ChargeVodafoneMard.this));

        androidx.appcompat.app.AlertDialog dialog = builder.show();
        AppUtils.styleDialogButton(this, R.color.appColor,
                AppUtils.styleDialogButton(this, R.color.appColor, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), dialog, DialogInterface.BUTTON_POSITIVE),
                dialog, DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);

        // Both buttons share these wrap-content params, with 10 pixel margins at left and right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(layoutParams);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(layoutParams);
    }


    public void showErrorDialog(String msg) {
        // The builder from AppUtils carries the message. Pressing done runs
        // VodafoneChargeDialogCancelListener.
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, msg);

        builder.setPositiveButton(getResources().getString(R.string.done),
                new VodafoneChargeDialogCancelListener(ChargeVodafoneMard.this));

        alertDialog = builder.create();
        // Not cancelable, so Back or an outside touch does not close it; only the done button
        // does.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    public void printPhoto(int source) {
        try {
            // decodeResource returns null when the resource can't be decoded. That case is logged
            // and nothing is printed.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), source);
            if (bmp != null) {
                // The bitmap is converted to printer bytes and sent with its width and height.
                byte[] command = BitmapUtils.toBytes(bmp);
                int ht = bmp.getHeight();
                int wd = bmp.getWidth();
                printerManager.printImage(command, wd, ht);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }


    /**
     * set service details to show it when user confirm transaction
     */
    public final void showChargeDialog() {

        chargeDialog = new Dialog(ChargeVodafoneMard.this);
        // A transparent window background lets the rounded layout of diaolg_evriza show without
        // the default dialog frame. requestWindowFeature must run before setContentView or it
        // throws.
        chargeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        chargeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chargeDialog.setContentView(R.layout.diaolg_evriza);

        // These views belong to the shared dialog layout; the dialog's labels use the passport
        // ids.
        TextView bill = (TextView) chargeDialog.findViewById(R.id.passport_bill);
        TextView com = (TextView) chargeDialog.findViewById(R.id.passport_commision);
        TextView serv = (TextView) chargeDialog.findViewById(R.id.passport_serviceCost);
        TextView total = (TextView) chargeDialog.findViewById(R.id.passport_totalCost);
        TextView phnum = (TextView) chargeDialog.findViewById(R.id.phone_number_air);
        TextView txtSpace = (TextView) chargeDialog.findViewById(R.id.textSpace);
        TextView txtSture = (TextView) chargeDialog.findViewById(R.id.textSure);
        LinearLayout linPhone = (LinearLayout) chargeDialog.findViewById(R.id.lin_phone);
        linPhone.setVisibility(View.VISIBLE);
        confirmButton = (Button) chargeDialog.findViewById(R.id.yes);
        Button cancel = (Button) chargeDialog.findViewById(R.id.no);
        // The values come from fields that the enquiry callbacks store through the setters. A
        // field still null leaves its view empty.
        bill.setText(chargeValue);
        total.setText(totalCost);
        com.setText(commission);
        serv.setText(serviceCost);

        phnum.setVisibility(View.VISIBLE);
        phnum.setText(phoneNumber);

        chargeDialog.show();

        // With too little credit, the confirm button and question are hidden and the cancel button
        // shows the not-enough-credit text.
        if (!hasEnoughCredit) {
            txtSpace.setVisibility(View.GONE);
            txtSture.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);

            cancel.setText(getResources().getString(R.string.notenough_credit));
        }

        // The confirm listener is attached even when the button is hidden.
        confirmButton.setOnClickListener(new ChargeSubmitClickListener(ChargeVodafoneMard.this));
        cancel.setOnClickListener(new DismissDialogClickListener(ChargeVodafoneMard.this));
    }

    /**
     * Walks the view tree depth-first and empties every EditText. A layout holding a LinearLayout
     * with two inputs clears both through the recursive call.
     */
    public void clearEditTexts(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();

        for (int i = 0; i < count; i++) {

            View view = viewGroup.getChildAt(i);

            if (view instanceof ViewGroup) {

                clearEditTexts((ViewGroup) view);

            } else if (view instanceof EditText) {

                EditText editText = (EditText) view;
                editText.setText("");
            }
        }
    }

    /**
     * The static methods from here to the end let listener and callback classes reach this
     * activity's fields. Each setter stores a value and returns the value it stored.
     */
    public static void startContactPicker(ChargeVodafoneMard accessor) {
        accessor.pickContact();
    }

    public static EditText getPhoneInput(ChargeVodafoneMard accessor) {
        return accessor.phoneInput;
    }


    public static ArrayList<ServiceCharge> getCardList(ChargeVodafoneMard accessor) {
        return accessor.cardList;
    }

    public static ArrayList<String> getValueList(ChargeVodafoneMard accessor) {
        return accessor.valueList;
    }

    public static LinearLayout getProgressLayout(ChargeVodafoneMard accessor) {
        return accessor.progressLayout;
    }

    public static ArrayList<String> getOperatorNames(ChargeVodafoneMard accessor) {
        return accessor.operatorNames;
    }

    public static LinearLayout getChargeLayout(ChargeVodafoneMard accessor) {
        return accessor.chargeLayout;
    }

    public static Button getEnquiryButton(ChargeVodafoneMard accessor) {
        return accessor.enquiryButton;
    }

    public static void showChargeDialogFor(ChargeVodafoneMard accessor) {
        accessor.showChargeDialog();
    }

    public static UserPrefs getUserInfo(ChargeVodafoneMard accessor) {
        return accessor.userInfo;
    }

    public static Button getConfirmButton(ChargeVodafoneMard accessor) {
        return accessor.confirmButton;
    }

    public static Dialog getChargeDialog(ChargeVodafoneMard accessor) {
        return accessor.chargeDialog;
    }

    /**
     * send charge request
     */
    public static void sendChargeRequest(ChargeVodafoneMard accessor) {
        // Sends the payment with the values stored from the enquiry, with empty strings in the
        // fixed extra positions. apiService and sessionId must already be set.
        accessor.apiService.payInvoiceWithDate(accessor.userId, accessor.agentCode, accessor.serviceId,
                accessor.phoneNumber, "", accessor.chargeValue, accessor.totalCost, accessor.commission, "", "",
                accessor.sessionId).enqueue(new VodafoneChargeResponseCallback(accessor));
    }

    public static void showConfirmDialogFor(ChargeVodafoneMard accessor) {
        accessor.showConfirmDialog();
    }

    public static String[] getDeviceNames(ChargeVodafoneMard accessor) {
        return accessor.deviceNames;
    }

    public static BluetoothPrinter getPrinter(ChargeVodafoneMard accessor) {
        return accessor.printer;
    }

    public static BluetoothDevice[] getPairedDevices(ChargeVodafoneMard accessor) {
        return accessor.pairedDevices;
    }

    public static String getServiceId(ChargeVodafoneMard accessor) {
        return accessor.serviceId;
    }

    public static String getSecretKey(ChargeVodafoneMard accessor) {
        return accessor.secretKey;
    }

    public static String[] getContactNumbers(ChargeVodafoneMard accessor) {
        return accessor.contactNumbers;
    }

    public static Spinner getCardTypeSpinner(ChargeVodafoneMard accessor) {
        return accessor.cardTypeSpinner;
    }

    public static ArrayList<ServiceCharge> getProductList(ChargeVodafoneMard accessor) {
        return accessor.productList;
    }

    public static String getSessionId(ChargeVodafoneMard accessor) {
        return accessor.sessionId;
    }

    public static DialogHelper getDialogHelper(ChargeVodafoneMard accessor) {
        return accessor.dialogHelper;
    }

    public static void queryOperatorInfo(ChargeVodafoneMard accessor) {
        // Asks for the invoice details of the selected operatorCode. VodafoneChargeCallback
        // receives the response with this activity.
        accessor.apiService.getShippingInvoice("v1", accessor.operatorCode, accessor.userId,
                accessor.agentCode, accessor.serviceId, "", "").enqueue(new VodafoneChargeCallback(accessor));
    }

    public static Spinner getValueSpinner(ChargeVodafoneMard accessor) {
        return accessor.valueSpinner;
    }

    /**
     * Raw ArrayList parameters are stored unchecked, so the list's element type is not verified
     * here.
     */
    public static ArrayList setCardList(ChargeVodafoneMard accessor, ArrayList cardList) {
        accessor.cardList = cardList;
        return accessor.cardList;
    }

    public static ArrayList setValueList(ChargeVodafoneMard accessor, ArrayList valueList) {
        accessor.valueList = valueList;
        return accessor.valueList;
    }

    public static ArrayList setOperatorNames(ChargeVodafoneMard accessor, ArrayList operatorNames) {
        accessor.operatorNames = operatorNames;
        return accessor.operatorNames;
    }

    public static String setTotalCost(ChargeVodafoneMard accessor, String totalCost) {
        accessor.totalCost = totalCost;
        return accessor.totalCost;
    }

    public static String setPhoneNumber(ChargeVodafoneMard accessor, String phoneNumber) {
        accessor.phoneNumber = phoneNumber;
        return accessor.phoneNumber;
    }

    public static String setOperationNumber(ChargeVodafoneMard accessor, String operationNumber) {
        accessor.operationNumber = operationNumber;
        return accessor.operationNumber;
    }

    public static String setOperatorCode(ChargeVodafoneMard accessor, String operatorCode) {
        accessor.operatorCode = operatorCode;
        return accessor.operatorCode;
    }

    public static String setSessionId(ChargeVodafoneMard accessor, String sessionId) {
        accessor.sessionId = sessionId;
        return accessor.sessionId;
    }

    public static String setChargeValue(ChargeVodafoneMard accessor, String chargeValue) {
        accessor.chargeValue = chargeValue;
        return accessor.chargeValue;
    }

    public static String setServiceCost(ChargeVodafoneMard accessor, String serviceCost) {
        accessor.serviceCost = serviceCost;
        return accessor.serviceCost;
    }

    public static String setCommission(ChargeVodafoneMard accessor, String commission) {
        accessor.commission = commission;
        return accessor.commission;
    }

    public static ArrayList setProductList(ChargeVodafoneMard accessor, ArrayList productList) {
        accessor.productList = productList;
        return accessor.productList;
    }

    /**
     * Must be called before showChargeDialog, which unboxes the value.
     */
    public static Boolean setHasEnoughCredit(ChargeVodafoneMard accessor, Boolean hasEnoughCredit) {
        accessor.hasEnoughCredit = hasEnoughCredit;
        return accessor.hasEnoughCredit;
    }

    /**
     * Once set, printReceiptImage draws and prints instead of returning without output.
     */
    public static BluetoothPrinter setPrinter(ChargeVodafoneMard accessor, BluetoothPrinter printer) {
        accessor.printer = printer;
        return accessor.printer;
    }

    /**
     * Requests card types for the given cardType. editBalance is passed on to
     * VodafoneChargeSecondOptionsCallback unchanged.
     */
    public static void queryBalance(ChargeVodafoneMard accessor, String cardType, boolean editBalance) {
        accessor.apiService.getVodafoneCardTypes(cardType)
                .enqueue(new VodafoneChargeSecondOptionsCallback(accessor, editBalance));
    }

}
