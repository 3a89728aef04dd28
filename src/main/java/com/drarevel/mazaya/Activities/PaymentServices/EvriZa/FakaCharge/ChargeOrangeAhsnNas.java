/*
 * Runs the Orange top-up screen. On creation it loads the service list from the server and shows
 * it in a spinner. The user can type the phone number or take it from a contact, then an enquiry
 * and a charge request are sent through the API service. Every network callback and click listener
 * receives this activity and reads or writes its public fields, mostly through the static getters
 * and setters at the bottom. So the amounts, phone number, operation number and credit flag shown
 * in the confirmation dialog and on receipts are whatever those callbacks stored last. Printing
 * goes either through the shared PrinterManager in printAndOpenResult, which then opens the Result
 * screen, or through a Bluetooth printer picked in showPairedDevices and drawn as a bitmap by
 * printReceiptHeader.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.utils.BitmapUtils;
import app.model.EnquiryAdapter;

import app.model.servicecharges.ServiceCharge;

import app.network.ApiClient;
import app.network.ApiService;

import app.payment.charge.listeners.ActionClickListener;
import app.payment.charge.listeners.CategoryClickListener;
import app.payment.charge.listeners.ChargeResponseCallback;
import app.payment.charge.listeners.ConnectionTypeClickListener;
import app.payment.charge.listeners.ItemSelectClickListener;
import app.payment.charge.listeners.NasCancelDialogListener;
import app.payment.charge.listeners.NasOperatorClickListener;
import app.payment.charge.listeners.OrangeChargeCancelListener;
import app.payment.charge.listeners.OrangeChargeDismissListener;
import app.payment.charge.listeners.OrangeChargeResponseCallback;
import app.payment.charge.listeners.OrangeChargeSubmitListener;
import app.payment.charge.listeners.PrinterStatusHandler;
import app.payment.charge.listeners.ResultNavigationListener;
import app.payment.charge.listeners.SessionResponseCallback;
import app.payment.charge.listeners.SubmitClickListener;

import app.helpers.CompanyPrefs;
import app.helpers.ConnectivityChecker;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;

import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

/*
@@@@@@@@@@@@@@@@@@@@@@@@@@@@@   orange charging  @@@@@@@@@@@@@@@@@@@@@@@@
@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@*/
public class ChargeOrangeAhsnNas extends BaseActivity {
    public EditText phoneInput;
    public Spinner cardTypeSpinner;
    public Button enquiryButton;
    public TextView creditLabel;
    public LinearLayout progressLayout;
    public CardView chargeCard;
    public ImageView contactButton;
    public TextView chargeTypeLabel;
    public LinearLayout backButton;
    public ImageView companyLogo;
    /**
     * Service id sent with both the enquiry and the charge request, and passed as both extras to
     * the Result screen.
     */
    public String serviceTypeId = "376";
    /**
     * Spinner labels built by showItemList, one per entry of items and in the same order, so
     * spinner position i refers to items.get(i).
     */
    public ArrayList<String> itemLabels;
    /**
     * Stored through setItems and must be non-null before showItemList runs, since that method
     * iterates it.
     */
    public ArrayList<ServiceCharge> items;
    public Dialog confirmDialog;
    public Button yesButton;
    public ApiService apiService;
    public UserPrefs userInfo;
    public String accessToken;
    /**
     * The amount and cost texts, phone number, operation number, service code and request
     * reference are written through the static setters. loginName, centerName and printerType are
     * read from UserPrefs in onCreate.
     */
    public String chargeAmount, serviceCostText, commissionText, totalCostText, phoneNumber, centerName, operationNumber, serviceCode, requestRef, loginName, printerType;
    /**
     * Boxed flag that showChargeDialog unboxes, so it has to be set through setHasEnoughCredit
     * before that dialog is shown.
     */
    public Boolean hasEnoughCredit;
    /**
     * Filled only when the picked contact has two or more numbers, in the order the phone query
     * returned them, and offered as the items of the choice dialog.
     */
    public String[] phoneOptions;

    /////////////// Orange NAS  /////////////
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    /**
     * Set through setPrinter; printReceiptHeader draws and prints only while this is non-null.
     */
    public BluetoothPrinter printer = null;
    /**
     * Holds whichever dialog was shown last, because showAlert and showPairedDevices both assign
     * it.
     */
    public AlertDialog pairedDevicesDialog;
    /**
     * Filled in parallel with pairedDevices by showPairedDevices, so index i of one matches index
     * i of the other. Only the first slots, up to the count reached in that call, belong to the
     * current listing.
     */
    public String[] deviceNames = new String[10];
    /**
     * Shared PrinterManager instance used by printPhoto and printAndOpenResult.
     */
    public PrinterManager printerDriver = PrinterManager.getInstance();
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrinterStatusHandler(this);
    public DialogHelper dialogHelper;
    public StringUtils dateTimeInfo;
    /**
     * Company preferences; printAndOpenResult reads the footer phone from it. In
     * printReceiptHeader a local variable with the same name hides this field.
     */
    public CompanyPrefs receiptBuilder;

    /**
     * Binds the views and reads the token, user id, name, printer type and credit from UserPrefs.
     * Only when a connection is available does it show the progress layout, build apiService and
     * request the Orange service list, whose reply goes to ChargeResponseCallback. Without a
     * connection it only shows a toast and apiService stays null, while both request helpers below
     * call it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_orange_money);
        phoneInput = (EditText) findViewById(R.id.airch_phnum);
        cardTypeSpinner = (Spinner) findViewById(R.id.spinnerCardType);
        enquiryButton = (Button) findViewById(R.id.enquiryCharge);
        creditLabel = (TextView) findViewById(R.id.creditUser);
        progressLayout = (LinearLayout) findViewById(R.id.layoutProgress);
        chargeCard = (CardView) findViewById(R.id.layoutCharge);
        contactButton = (ImageView) findViewById(R.id.contact);
        chargeTypeLabel = (TextView) findViewById(R.id.type_charge);
        backButton = (LinearLayout) findViewById(R.id.back);
        companyLogo = (ImageView) findViewById(R.id.image_company);
        receiptBuilder = new CompanyPrefs(this);
        dialogHelper = new DialogHelper(this);
        dateTimeInfo = new StringUtils();
        userInfo = new UserPrefs(this);
        accessToken = userInfo.getToken();
        loginName = userInfo.getUserId();
        centerName = userInfo.getUserName();
        printerType = userInfo.getPrinterType();
        creditLabel.setText(userInfo.getCredit());
        companyLogo.setImageResource(R.drawable.orange);
        chargeTypeLabel.setText(getResources().getString(R.string.chargeOrangeMoney));
        if (ConnectivityChecker.getInstance(this.getApplicationContext()).isConnected()) {
            progressLayout.setVisibility(View.VISIBLE);
            apiService = ApiClient.getInstance().buildService();
            apiService.getMardServiceList("Orange").enqueue(new ChargeResponseCallback(this));
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
        // Back, contact-picker and enquiry clicks are each handled by a listener that receives
        // this activity.
        backButton.setOnClickListener(new CategoryClickListener(this));
        contactButton.setOnClickListener(new ActionClickListener(this));
        enquiryButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Opens the system contact picker with request code 0, which onActivityResult handles. Without
     * READ_CONTACTS it requests the permission with code 500, answered in
     * onRequestPermissionsResult. In the rationale branch the method ends with neither a request
     * nor a picker.
     */
    public final void pickContact() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // only asks when no rationale has to be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS}, 500);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Handles only code 500 from pickContact. A granted first result starts the same contact pick.
     * Anything else is just logged, including the empty result array the system delivers when the
     * request is interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        switch (requestCode) {
            case 500: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 0);
                } else {
                    Log.e("** permision", "can't take it");
                }
                return;
            }
        }
    }

    /**
     * Handles the contact picked with code 0. It reads the contact id and HAS_PHONE_NUMBER from
     * the first row, then queries that contact's phone rows. Two or more numbers open a choice
     * dialog, and exactly one is written straight into phoneInput. No numbers, or a cancelled
     * pick, leave the field unchanged.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (0):
                if (resultCode == Activity.RESULT_OK) {

                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is read as a string and compared with "1"; any other
                        // value skips the phone query.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            ArrayList<String> list = new ArrayList<>();
                            while (phones.moveToNext()) {
                                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                list.add(phoneNumber);
                            }
                            // phoneOptions keeps the numbers in list order, so position i clicked
                            // in the dialog is phoneOptions[i].
                            if (list.size() >= 2) {
                                phoneOptions = new String[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    phoneOptions[i] = list.get(i);
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Pick a Number");
                                builder.setItems(phoneOptions, new ItemSelectClickListener(this));
                                builder.show();
                            } else if (list.size() == 1) {
                                String s = list.get(0).toString();
                                // Only spaces and dashes are stripped, e.g. "12 34-56" becomes
                                // "123456"; other characters such as a leading + are kept.
                                s = s.replace(" ", "").replace("-", "");
                                phoneInput.setText(s);

                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds itemLabels from each ServiceCharge key in items order, sets them on the spinner
     * through EnquiryAdapter and reveals the charge card. An empty items list gives an empty
     * spinner but still shows the card.
     */
    public final void showItemList() {
        itemLabels = new ArrayList<String>();
        for (int w = 0; w < items.size(); w++) {
            itemLabels.add(items.get(w).getKey());
        }
        EnquiryAdapter adapter = new EnquiryAdapter(this, itemLabels);
        cardTypeSpinner.setAdapter(adapter);
        chargeCard.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the confirmation dialog from the fields stored by the setters: amount, service cost,
     * commission, total and phone number. When hasEnoughCredit is false, the confirm texts and the
     * yes button are hidden and the no button shows the not-enough-credit text. Both buttons get
     * their listeners either way. The dialogHelper progress dialog is dismissed last, so it must
     * already exist when this runs.
     */
    public final void showChargeDialog() {
        confirmDialog = new Dialog(this);
        // Transparent background and no title leave the custom layout as the whole dialog;
        // requestWindowFeature has to come before setContentView.
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.diaolg_evriza);
        // The passport_* ids of this shared layout carry the charge amount, commission, service
        // cost and total here.
        TextView errorText = (TextView) confirmDialog.findViewById(R.id.passport_bill);
        TextView commissionTxet = (TextView) confirmDialog.findViewById(R.id.passport_commision);
        TextView serviceCost = (TextView) confirmDialog.findViewById(R.id.passport_serviceCost);
        TextView totalCost = (TextView) confirmDialog.findViewById(R.id.passport_totalCost);
        TextView phoneBill = (TextView) confirmDialog.findViewById(R.id.phone_number_air);
        TextView textspace = (TextView) confirmDialog.findViewById(R.id.textSpace);
        TextView textSure = (TextView) confirmDialog.findViewById(R.id.textSure);
        LinearLayout lin_phone = (LinearLayout) confirmDialog.findViewById(R.id.lin_phone);
        lin_phone.setVisibility(View.VISIBLE);
        yesButton = (Button) confirmDialog.findViewById(R.id.yes);
        Button noButton = (Button) confirmDialog.findViewById(R.id.no);
        errorText.setText(chargeAmount);
        totalCost.setText(totalCostText);
        commissionTxet.setText(commissionText);
        serviceCost.setText(serviceCostText);
        phoneBill.setVisibility(View.VISIBLE);
        phoneBill.setText(phoneNumber);
        confirmDialog.show();
        if (!hasEnoughCredit) {
            textspace.setVisibility(View.GONE);
            textSure.setVisibility(View.GONE);
            yesButton.setVisibility(View.GONE);
            noButton.setText(getResources().getString(R.string.notenough_credit));
        }
        yesButton.setOnClickListener(new OrangeChargeSubmitListener(this));
        noButton.setOnClickListener(new OrangeChargeDismissListener(this));
        dialogHelper.progressDialogBox.dismiss();
    }

///////////// NAS Orange ///////////////////

    public void showAlert(String message) {
        // Shows message in a dialog that back and outside touches cannot dismiss. Only the
        // positive button closes it, and that button also calls NasCancelDialogListener.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(getResources().getString(R.string.done), new NasCancelDialogListener(this));
        pairedDevicesDialog = alertBuilder.create();
        pairedDevicesDialog.setCancelable(false);
        pairedDevicesDialog.show();
    }

    /**
     * Decodes a drawable resource to a bitmap, turns it into printer bytes with
     * BitmapUtils.toBytes and sends them to the shared printer with the bitmap's width and height.
     * If decoding returns null, or anything throws, it is only logged, and the caller continues
     * without the image.
     */
    public void printPhoto(int img) {
        try {
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), img);
            if (mBitmap != null) {
                byte[] command = BitmapUtils.toBytes(mBitmap);
                int height = mBitmap.getHeight();
                int width = mBitmap.getWidth();
                printerDriver.printImage(command, width, height);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Lists bonded Bluetooth devices whose trimmed name contains one of the substrings below,
     * matched case-sensitively, and keeps at most 10. Their names appear in a chooser handled by
     * NasOperatorClickListener, and cancelling it goes to OrangeChargeCancelListener. With no
     * match it shows the no-device alert instead and dismisses the progress dialog.
     */
    @SuppressLint("MissingPermission")
    public void showPairedDevices() {
        dialogHelper.showProgress(false);
        int paired_count = 0;
        try {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            // Any exception in this block shows the error dialog, and the method continues with
            // the count reached so far. A null adapter on hardware without Bluetooth throws before
            // any device is counted, so it leads to the no-device alert.
            Set<BluetoothDevice> pairedSet = btAdapter.getBondedDevices();
            if (pairedSet.size() > 0) {
                for (BluetoothDevice device : pairedSet) {
                    deviceAddresses[paired_count] = device.getAddress();
                    // Devices with no name are skipped and not counted.
                    if (device.getName() == null) continue;
                    if (device.getName().trim().contains("POS")
                            || device.getName().trim().contains("Razy")
                            || device.getName().trim().contains("T12")
                            || device.getName().trim().contains("RM")
                            || device.getName().trim().contains("TIII")
                            || device.getName().trim().contains("AB")) {
                        deviceNames[paired_count] = device.getName();
                        pairedDevices[paired_count] = device;
                        paired_count++;
                        // Stops at 10 because the device arrays have 10 slots; an eleventh match
                        // would index past them.
                        if (paired_count == 10) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            dialogHelper.showErrorDialog(this);
        }
        if (paired_count == 0) {
            showAlert(getResources().getString(R.string.unableToFindPairedDevices));
            dialogHelper.progressDialogBox.dismiss();
            return;
        }
        // Copies only the first paired_count names, so chooser position i matches
        // pairedDevices[i].
        String[] pairedDeviceList = new String[paired_count];
        for (int i = 0; i < paired_count; i++) {
            pairedDeviceList[i] = deviceNames[i];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(new OrangeChargeCancelListener(this));
        builder.setItems(pairedDeviceList, new NasOperatorClickListener(this));
        pairedDevicesDialog = builder.create();
        pairedDevicesDialog.show();
    }

    /**
     * When a Bluetooth printer is set, draws the receipt on a ReceiptRenderer canvas initialised
     * with 576 and sends the bitmap through printer.printBitmap. Without a printer nothing is
     * printed, yet it still returns "success". Date and time come from StringUtils, the footer
     * name from DeviceInfo.cachedName, and the rest from the stored fields.
     */
    public String printReceiptHeader() {
        String date = dateTimeInfo.getCurrentDate();
        String time = dateTimeInfo.getCurrentTimestamp();
        if (printer != null) {
            ReceiptRenderer receiptBuilder = new ReceiptRenderer();
            receiptBuilder.initCanvas(576);
            receiptBuilder.setCenterAlign();
            int nWidth = receiptBuilder.width;
            int nHeight = 0;
            // The vertical position goes 0, +30, -50 to reach -20, then gains half the logo's
            // intrinsic height plus 105 before the title. A 200-px-high logo puts the title at -20
            // + 100 + 105 = 185, and each later line moves 40 to 50 px further down.
            int center = nWidth / 2;
            nHeight += 30;
            nHeight -= 50;
            Drawable drawable = getResources().getDrawable(R.drawable.logo_blutooth);
            // The start is half the gap between the centre and the logo's left edge. If width is
            // 576 and the logo is 200 px wide, center is 288 and the start is (288 - 100) / 2 =
            // 94. The logo itself is drawn at y 0, whatever nHeight holds.
            int nWidthStart = (center - drawable.getIntrinsicWidth() / 2) / 2;
            nHeight += drawable.getIntrinsicHeight() / 2;
            receiptBuilder.drawImage(nWidthStart, 0, this, R.drawable.logo_blutooth);
            nHeight += 105;
            receiptBuilder.setTitleFont();
            receiptBuilder.drawTextCentered("\u0627\u0648\u0631\u0627\u0646\u062c \u0627\u062d\u0633\u0646 \u0646\u0627\u0633", nHeight);
            nHeight += 50;
            receiptBuilder.setBodyFont();
            receiptBuilder.drawTextCentered("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + phoneNumber, nHeight);
            nHeight += 45;
            receiptBuilder.drawTextCentered("\u0642\u064a\u0645\u0629 \u0627\u0644\u0634\u062d\u0646 : " + chargeAmount, nHeight);
            nHeight += 45;
            receiptBuilder.drawTextCentered("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : " + totalCostText, nHeight);
            nHeight += 45;
            receiptBuilder.drawTextCentered("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + operationNumber, nHeight);
            nHeight += 50;
            receiptBuilder.drawTextCentered("-------------------------------------------", nHeight);
            nHeight += 50;
            receiptBuilder.drawTextCentered("\u0627\u0644\u0648\u0642\u062a : " + time, nHeight);
            nHeight += 45;
            receiptBuilder.drawTextCentered("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, nHeight);
            nHeight += 45;
            receiptBuilder.drawTextCentered("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + centerName, nHeight);
            nHeight += 50;
            receiptBuilder.drawTextCentered("-------------------------------------------", nHeight);
            nHeight += 50;

            receiptBuilder.drawTextCentered("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", nHeight);
            nHeight += 40;
            receiptBuilder.drawTextCentered(DeviceInfo.cachedName, nHeight);
            nHeight += 40;
            receiptBuilder.drawTextCentered("www.payments.example", nHeight);
            nHeight += 40;
            // Three empty text draws at x 100, spaced 35 px apart, end the layout below the
            // footer.
            receiptBuilder.drawText(100, nHeight, "");
            nHeight += 35;
            receiptBuilder.drawText(100, nHeight, "");
            nHeight += 35;
            receiptBuilder.drawText(100, nHeight, "");
            Bitmap bitmap = receiptBuilder.getBitmap();
            printer.printBitmap(bitmap);
        }
        return "success";
    }

    /**
     * Prints on the shared printer according to getStatus. Status 0 shows the error dialog and
     * returns "No paper"; status 2 does the same and returns "Printing error"; both stay on this
     * screen. Status 1 initialises the printer and prints the logo, the charge lines, time, date,
     * centre name and footer. Status 1, any other status, and a caught exception (error dialog
     * plus log) all go on to open Result and return "success".
     */
    public String printAndOpenResult() {
        try {
            int status = printerDriver.getStatus();
            if (status == 0) {
                dialogHelper.showErrorDialog(this);
                return "No paper";
            } else if (status == 1) {
                printerDriver.initPrinter();
                String date = dateTimeInfo.getCurrentDate();
                String time = dateTimeInfo.getCurrentTimestamp();
                printPhoto(R.drawable.mazaya_mobiwire);
                printerDriver.printText("         " + "\u0634\u062d\u0646 \u0647\u0648\u0627 \u0627\u0648\u0631\u0627\u0646\u062c", 1, true);
                printerDriver.printText("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646           " + phoneNumber, 1, true);
                printerDriver.printText("\u0642\u064a\u0645\u0629 \u0627\u0644\u0634\u062d\u0646                   " + chargeAmount, 1, true);
                printerDriver.printText("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629                 " + totalCostText, 1, true);
                // The operation number line is left out when the field holds the text "null".
                if (!operationNumber.equals("null")) {
                    printerDriver.printText("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + operationNumber, 1, true);
                }
                printerDriver.printText("--------------------------------", 1, true);
                printerDriver.printText("\u0627\u0644\u0648\u0642\u062a                        " + time, 1, true);
                printerDriver.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                  " + date, 1, true);
                printerDriver.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + centerName, 1, true);
                printerDriver.printText("--------------------------------", 1, true);
                printerDriver.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 1, true);
                // reverse the bytes before printing
                byte[] tmp = receiptBuilder.getPhone().getBytes();
                // Copies tmp back to front, e.g. the bytes of "abc" become "cba". getBytes and new
                // String both use the platform default charset.
                byte[] address = new byte[tmp.length];
                for (int x = 0; x < tmp.length; x++) {
                    address[x] = tmp[tmp.length - x - 1];
                }
                printerDriver.printLine(new String(address), true);
                // The web line gets the same back-to-front byte copy before printing.
                byte[] tmp1 = "www.payments.example".getBytes();
                byte[] address1 = new byte[tmp1.length];
                for (int x = 0; x < tmp1.length; x++) {
                    address1[x] = tmp1[tmp1.length - x - 1];
                }
                printerDriver.printLine(new String(address1), true);
                printerDriver.printText("", 1, true);
                printerDriver.printText("", 1, true);
                printerDriver.printText("", 1, true);
            } else if (status == 2) {
                dialogHelper.showErrorDialog(this);
                return "Printing error";
            }
        } catch (Exception e) {
            dialogHelper.showErrorDialog(this);
            Log.e("**err", e.toString());
        }
        // Result receives serviceTypeId under both keyR and typeR. CLEAR_TASK together with
        // NEW_TASK clears the current task, so Back from Result does not return here.
        Intent intent = new Intent(ChargeOrangeAhsnNas.this, Result.class);
        intent.putExtra("keyR", serviceTypeId);
        intent.putExtra("typeR", serviceTypeId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";

    }

    /**
     * Asks whether to print. Yes goes to ConnectionTypeClickListener and no to
     * ResultNavigationListener. The buttons are styled only after builder.show(), because
     * getButton returns them only once the dialog has been created.
     */
    public final void confirmPrint() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        String message = getResources().getString(R.string.donePrint);
        builder.setMessage(message);
        builder.setPositiveButton(this.getResources().getString(R.string.yes), new ConnectionTypeClickListener(this));
        builder.setNegativeButton(this.getResources().getString(R.string.no), new ResultNavigationListener(this));
        androidx.appcompat.app.AlertDialog posAlert = builder.show();
        posAlert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.appColor));
        posAlert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.appColor));
        posAlert.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
        posAlert.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        posAlert.getButton(Dialog.BUTTON_NEGATIVE).setLayoutParams(params);
        posAlert.getButton(Dialog.BUTTON_POSITIVE).setLayoutParams(params);
    }

    /**
     * Walks v depth-first and empties every EditText, descending into nested ViewGroups. EditText
     * is not a ViewGroup, so the order of the two checks skips no field.
     */
    public void clearEditTexts(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);
            } else if (child instanceof EditText) {
                ((EditText) child).setText("");
            }
        }
    }

    /**
     * Static wrappers like this one let the listener and callback classes call into the activity
     * and reach its fields, with the activity passed in explicitly.
     */
    public static void pickContact(ChargeOrangeAhsnNas activity) {
        activity.pickContact();
    }

    public static EditText getPhoneInput(ChargeOrangeAhsnNas mainActivity) {
        return mainActivity.phoneInput;
    }

    public static void showItemList(ChargeOrangeAhsnNas mainActivity) {
        mainActivity.showItemList();
    }

    public static Button getEnquiryButton(ChargeOrangeAhsnNas mainActivity) {
        return mainActivity.enquiryButton;
    }

    public static void showChargeDialog(ChargeOrangeAhsnNas activity) {
        activity.showChargeDialog();
    }

    public static UserPrefs getUserInfo(ChargeOrangeAhsnNas activity) {
        return activity.userInfo;
    }

    public static Button getYesButton(ChargeOrangeAhsnNas activity) {
        return activity.yesButton;
    }

    public static Dialog getConfirmDialog(ChargeOrangeAhsnNas activity) {
        return activity.confirmDialog;
    }

    /**
     * Sends the charge with the stored login, token, service id, phone, amount, total, commission
     * and request reference, with empty strings filling the remaining parameters. The reply goes
     * to OrangeChargeResponseCallback. apiService is only built in onCreate when a connection was
     * present.
     */
    public static void requestCharge(ChargeOrangeAhsnNas chargeActivity) {
        chargeActivity.apiService.payInvoiceWithNote(chargeActivity.loginName, chargeActivity.accessToken, chargeActivity.serviceTypeId, chargeActivity.phoneNumber, "", chargeActivity.chargeAmount, chargeActivity.totalCostText, chargeActivity.commissionText, "", "", chargeActivity.requestRef).enqueue(new OrangeChargeResponseCallback(chargeActivity));
    }

    public static void confirmPrint(ChargeOrangeAhsnNas mainActivity) {
        mainActivity.confirmPrint();
    }

    /**
     * Returns the 10-slot array itself, not a copy, so writes by a caller change what
     * showPairedDevices filled.
     */
    public static String[] getDeviceNames(ChargeOrangeAhsnNas activity) {
        return activity.deviceNames;
    }

    public static BluetoothPrinter getPrinter(ChargeOrangeAhsnNas nasActivity) {
        return nasActivity.printer;
    }

    /**
     * Returns the 10-slot array itself; only indices below the last showPairedDevices count hold
     * listed devices.
     */
    public static BluetoothDevice[] getPairedDevices(ChargeOrangeAhsnNas activity) {
        return activity.pairedDevices;
    }

    public static String getServiceTypeId(ChargeOrangeAhsnNas activity) {
        return activity.serviceTypeId;
    }

    public static String getPrinterType(ChargeOrangeAhsnNas activity) {
        return activity.printerType;
    }

    public static String[] getPhoneOptions(ChargeOrangeAhsnNas activity) {
        return activity.phoneOptions;
    }

    public static Spinner getCardTypeSpinner(ChargeOrangeAhsnNas activity) {
        return activity.cardTypeSpinner;
    }

    public static ArrayList<ServiceCharge> getItems(ChargeOrangeAhsnNas activity) {
        return activity.items;
    }

    public static DialogHelper getDialogHelper(ChargeOrangeAhsnNas mainActivity) {
        return mainActivity.dialogHelper;
    }

    /**
     * Sends the enquiry with version "v1" and the stored serviceCode, login, token and service id,
     * leaving the last two parameters empty. The reply goes to SessionResponseCallback. It needs
     * apiService from onCreate, just as requestCharge does.
     */
    public static void requestEnquiry(ChargeOrangeAhsnNas chargeActivity) {
        chargeActivity.apiService.getShippingInvoice("v1", chargeActivity.serviceCode, chargeActivity.loginName, chargeActivity.accessToken, chargeActivity.serviceTypeId, "", "").enqueue(new SessionResponseCallback(chargeActivity));
    }

    public static LinearLayout getProgressLayout(ChargeOrangeAhsnNas activity) {
        return activity.progressLayout;
    }

    /**
     * Each setter below stores its argument on the activity and returns the stored value, so a
     * caller can assign and use it in one expression.
     */
    public static String setChargeAmount(ChargeOrangeAhsnNas activity, String chargeAmount) {
        activity.chargeAmount = chargeAmount;
        return activity.chargeAmount;
    }

    public static String setServiceCostText(ChargeOrangeAhsnNas activity, String serviceCostText) {
        activity.serviceCostText = serviceCostText;
        return activity.serviceCostText;
    }

    public static String setCommissionText(ChargeOrangeAhsnNas activity, String commissionText) {
        activity.commissionText = commissionText;
        return activity.commissionText;
    }

    public static String setTotalCostText(ChargeOrangeAhsnNas activity, String totalCostText) {
        activity.totalCostText = totalCostText;
        return activity.totalCostText;
    }

    public static String setPhoneNumber(ChargeOrangeAhsnNas activity, String phoneNumber) {
        activity.phoneNumber = phoneNumber;
        return activity.phoneNumber;
    }

    public static String setOperationNumber(ChargeOrangeAhsnNas activity, String operationNumber) {
        activity.operationNumber = operationNumber;
        return activity.operationNumber;
    }

    public static String setServiceCode(ChargeOrangeAhsnNas activity, String serviceCode) {
        activity.serviceCode = serviceCode;
        return activity.serviceCode;
    }

    public static String setRequestRef(ChargeOrangeAhsnNas activity, String requestRef) {
        activity.requestRef = requestRef;
        return activity.requestRef;
    }

    /**
     * showChargeDialog unboxes this flag, so storing null here makes that unboxing throw.
     */
    public static Boolean setHasEnoughCredit(ChargeOrangeAhsnNas activity, Boolean response) {
        activity.hasEnoughCredit = response;
        return activity.hasEnoughCredit;
    }

    /**
     * Storing a non-null printer here is what lets printReceiptHeader draw and print.
     */
    public static BluetoothPrinter setPrinter(ChargeOrangeAhsnNas createUserActivity, BluetoothPrinter printer) {
        createUserActivity.printer = printer;
        return createUserActivity.printer;
    }

    /**
     * Takes a raw ArrayList and keeps it as items, so its elements must be ServiceCharge for the
     * getKey calls in showItemList to succeed.
     */
    public static ArrayList setItems(ChargeOrangeAhsnNas activity, ArrayList items) {
        activity.items = items;
        return activity.items;
    }

}
