/*
 * Runs a phone top-up screen. It loads the available charge options from the API into a spinner,
 * lets the user type or pick a contact number, and shows a confirmation dialog with costs and a
 * credit check. It then sends the payment and prints a receipt, either on the built-in printer
 * through PrinterManager or on a paired Bluetooth printer rendered as a bitmap. Button, dialog and
 * network callbacks live in separate listener classes that hold this activity and read or write
 * its state through the static accessors at the end. Fields such as phoneNumber, chargeValue,
 * referenceId and enoughCredit must therefore be set before the request and dialog methods that
 * read them run.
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

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.util.AppUtils;

import app.payment.charge.listeners.CancelEtisalatDialogListener;
import app.payment.charge.listeners.EtisalatConnectionListener;
import app.payment.charge.listeners.EtisalatActionListener;
import app.payment.charge.listeners.EtisalatNumberSelectListener;
import app.payment.charge.listeners.EtisalatPrintHandler;
import app.payment.charge.listeners.EtisalatPrinterSelectListener;
import app.payment.charge.listeners.MardCancelListener;
import app.payment.charge.listeners.MardChargeCallback;
import app.payment.charge.listeners.MardChargeClickListener;
import app.payment.charge.listeners.MardChargeConfirmClickListener;
import app.payment.charge.listeners.MardDismissClickListener;
import app.payment.charge.listeners.MardChargeResultCallback;
import app.payment.charge.listeners.MardPaymentCallback;
import app.payment.charge.listeners.OpenEtisalatResultListener;
import app.payment.charge.listeners.OpenFakaCategoryListener;

import app.utils.BitmapUtils;
import app.model.EnquiryAdapter;
import app.model.servicecharges.ServiceCharge;

import app.network.ApiClient;
import app.network.ApiService;

import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import app.helpers.CompanyPrefs;
import app.helpers.ConnectivityChecker;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class ChargeEtisalatMard extends BaseActivity {

    public UserPrefs sessionInfo;
    public ImageView companyImage;
    public EditText phoneInput;
    public Spinner cardSpinner;
    /**
     * Built from cards in the same order by populateCardSpinner, so spinner position i names
     * cards.get(i).
     */
    public ArrayList<String> cardNames;
    public TextView creditText, chargeTypeText;
    public LinearLayout backLayout, progressLayout;
    public CardView chargeLayout;
    public Button enquiryButton, yesButton;
    public ImageView contactButton;
    public ArrayList<ServiceCharge> cards;
    public StringUtils dateTime;
    public Dialog confirmDialog;
    public AlertDialog alertDialog;
    public CompanyPrefs receiptFooter;
    public DialogHelper loadingHelper;
    public ApiService chargeApi;
    /**
     * A boxed Boolean that showChargeDialog unboxes, so it must be set through setEnoughCredit
     * before that dialog is shown.
     */
    public Boolean enoughCredit;


    public String agentId,branchName;


    //for print
    public PrinterManager printer = PrinterManager.getInstance();
    public String providerName;
    /**
     * Stays null until a listener stores a connected printer through setReceiptSender, and
     * printBitmapReceipt draws nothing while it is null.
     */
    public BluetoothPrinter btp = null;
    /**
     * The three arrays are capped at 10 entries, matching the break in showPairedDevices.
     * StringArrayForListPaired and devices are filled at the same index, so a name chosen in the
     * picker maps to devices[index].
     */
    public BluetoothDevice[] devices = new BluetoothDevice[10];
    public String[] arrayOfAddress = new String[10];
    public String[] StringArrayForListPaired = new String[10];
    @SuppressLint("HandlerLeak")
    public final Handler handler = new EtisalatPrintHandler(this);
    /**
     * PICK_CONTACT ties the contact picker launched in pickContact and onRequestPermissionsResult
     * to the matching case in onActivityResult. REQUEST_CONTACT_PERMISSION ties the permission
     * request to onRequestPermissionsResult.
     */
    private static final int PICK_CONTACT=0,REQUEST_CONTACT_PERMISSION=500;
    /**
     * Filled only when a picked contact has two or more numbers; EtisalatNumberSelectListener
     * reads it through getPhoneNumbers to resolve the chosen index.
     */
    public String[]phoneNumbers;


    /**
     * Values for the current transaction, filled by the listener classes through the setters
     * below. serviceCode is the only one preset, and it is sent with both requests and passed as
     * both result extras.
     */
    public String customerId,
            phoneNumber,
            chargeValue,
            commissionText,
            totalCostText,
            operationNumber,
            serviceCostText,
            providerCode,
            referenceId,
            serviceCode="292";

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only the contact-picker result is handled; any other request code falls through the
        // switch untouched.
        switch (reqCode) {
            case (PICK_CONTACT) :
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c =  managedQuery(contactData, null, null, null, null);
                    // Reads the picked contact's id, then looks up its phone rows only when
                    // HAS_PHONE_NUMBER is "1".
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String has_phone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (has_phone.equalsIgnoreCase("1")) {
                            // Queries every phone row whose contact_id matches the picked contact.
                            // The rows are collected in query order, so the picker below lists
                            // them in that order.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, AppUtils.formatLabel("contact_id = ", id), null, null);

                           ArrayList<String> numbers = new ArrayList<String>();
                            while (phones.moveToNext()) {
                                String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                numbers.add(number);
                            }

                            // With two or more numbers, the user picks one from a dialog. The
                            // picker array holds all numbers.size() entries, in the order of
                            // the list.
                            if (numbers.size()>=2) {

                                phoneNumbers = new String[numbers.size()];
                                for(int i=0;i<numbers.size();i++){
                                    phoneNumbers[i] = numbers.get(i);
                                }
                                final AlertDialog.Builder builder = new AlertDialog.Builder(ChargeEtisalatMard.this);
                                builder.setTitle("Pick a Number");
                                builder.setItems(phoneNumbers, new EtisalatNumberSelectListener(this));
                                builder.show();
                            }
                            else if (numbers.size()==1) {

                                String reverseName = numbers.get(0).toString();
                                String reverseNameNoSpace = reverseName.replace(" ", "");
                                String phoneNo = reverseNameNoSpace.replace("-", "");
                                phoneInput.setText(phoneNo);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout having been set first.
        setContentView(R.layout.activity_charge_etisalat_mard);

        // Generate and hook up all views
        phoneInput = findViewById(R.id.airch_phnum);
        cardSpinner = findViewById(R.id.spinnerCardType);
        enquiryButton = findViewById(R.id.enquiryCharge);
        creditText = findViewById(R.id.creditUser);
        progressLayout = findViewById(R.id.layoutProgress);
        chargeLayout = findViewById(R.id.layoutCharge);
        contactButton = findViewById(R.id.contact);
        chargeTypeText=findViewById(R.id.type_charge);
        backLayout=findViewById(R.id.back);
        companyImage=findViewById(R.id.image_company);

        // Instantiate all components and variables
        receiptFooter = new CompanyPrefs(this);
        loadingHelper = new DialogHelper(this);
        dateTime = new StringUtils();
        sessionInfo = new UserPrefs(this);

        // Set all session info and prefill components
        agentId = sessionInfo.getToken();
        customerId = sessionInfo.getUserId();
        branchName = sessionInfo.getUserName();
        providerName=sessionInfo.getPrinterType();
        creditText.setText(sessionInfo.getCredit());
        companyImage.setImageResource(R.drawable.etislat);
        chargeTypeText.setText(getResources().getString(R.string.chargeMardEtisalat));


        // Call the api for all the available service of this type
        if (ConnectivityChecker.getInstance(this.getApplicationContext()).isConnected()) {
            progressLayout.setVisibility(View.VISIBLE);
            chargeApi = ApiClient.getInstance().buildService();
            // The spinner has no items until MardChargeCallback stores the list and
            // populateCardSpinner runs. progressLayout is shown in the meantime.
            chargeApi.getMardServiceList("etisalat").enqueue(new MardChargeCallback(this));
        } else {
            AppUtils.showToast(this, R.string.notConnect_internet, this, 0);
        }
        //Event Listener to go back whenever the back arrow is clicked
        backLayout.setOnClickListener(new OpenFakaCategoryListener(this));
        // add contact number
        contactButton.setOnClickListener(new EtisalatActionListener(this));
        // Handle the enquiry button
        enquiryButton.setOnClickListener(new MardChargeClickListener(this));

    }

    /**
     * Sends the payment using the fields set earlier: phoneNumber, chargeValue, totalCostText,
     * commissionText and referenceId. The fixed empty strings fill parameters this service does
     * not use, and MardPaymentCallback handles the reply.
     */
    public static void sendChargeRequest(ChargeEtisalatMard activity) {
        activity.chargeApi.payInvoiceWithNote(activity.customerId, activity.agentId, activity.serviceCode,
                activity.phoneNumber, "", activity.chargeValue, activity.totalCostText,
                activity.commissionText, "", "", activity.referenceId)
                .enqueue(new MardPaymentCallback(activity));
    }

    /**
     * Asks the server to price the charge for providerCode, sending the fixed version string "v1".
     * MardChargeResultCallback receives the result, which is expected to fill the cost fields and
     * enoughCredit before showChargeDialog.
     */
    public static void sendInquiryRequest(ChargeEtisalatMard activity) {
        activity.chargeApi.getShippingInvoice("v1", activity.providerCode, activity.customerId,
                activity.agentId, activity.serviceCode, "", "")
                .enqueue(new MardChargeResultCallback(activity));
    }

    /**
     * Requires cards to have been stored through setCards; it rebuilds cardNames from each card's
     * key. Only after the adapter is set is the charge form revealed, so the user never sees an
     * empty form.
     */
    public final void populateCardSpinner() {
        cardNames = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++)
            cardNames.add(cards.get(i).getKey());
        EnquiryAdapter adapter = new EnquiryAdapter(this, cardNames);
         cardSpinner.setAdapter(adapter);
        chargeLayout.setVisibility(View.VISIBLE);
    }


    public final void pickContact() {

            // When the permission is missing and no rationale is due, it requests the permission
            // and the picker opens later from onRequestPermissionsResult. When a rationale is due,
            // neither branch runs and no picker is opened.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.READ_CONTACTS)) {

                    // No explanation needed, we can request the permission.

                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_CONTACTS},REQUEST_CONTACT_PERMISSION);
                }
            } else {
                // With the permission already granted, the picker opens directly and its result
                // arrives in onActivityResult under PICK_CONTACT.
                Intent intent=new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Use an activity result to return data through "intent"
                startActivityForResult(intent,PICK_CONTACT);
            }
        }


    /**
     * Asks whether printing went well. Yes goes to EtisalatConnectionListener and No to
     * OpenEtisalatResultListener.
     */
    public final void showDonePrintDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.donePrint));
        builder.setPositiveButton(getResources().getString(R.string.yes), new EtisalatConnectionListener(this));
        builder.setNegativeButton(getResources().getString(R.string.no), new OpenEtisalatResultListener(this));
        androidx.appcompat.app.AlertDialog dialog = builder.show();
        // Styling runs after builder.show() because AlertDialog.getButton returns null until the
        // dialog has been shown.
        AppUtils.styleDialogButton(this, R.color.appColor,
                AppUtils.styleDialogButton(this, R.color.appColor, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), dialog, -1), dialog, -1)
                .setBackgroundResource(R.drawable.button);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
        // One shared params object gives both buttons wrap-content size with 10-pixel side
        // margins, so they sit apart instead of touching.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(params);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(params);
    }


    /**
     * Builds the confirmation dialog from the cost fields and phoneNumber, which must already be
     * set. It closes the loading progress dialog at the end, so the caller is expected to have
     * opened it.
     */
    public final void showChargeDialog() {
        confirmDialog = new Dialog(ChargeEtisalatMard.this);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.diaolg_evriza);

        TextView passportBillAmount = (TextView) confirmDialog.findViewById(R.id.passport_bill);
        TextView passportServiceCommmission = (TextView) confirmDialog.findViewById(R.id.passport_commision);
        TextView passportServiceCost = (TextView) confirmDialog.findViewById(R.id.passport_serviceCost);
        TextView passportTotalCost = (TextView) confirmDialog.findViewById(R.id.passport_totalCost);
        TextView phone = confirmDialog.findViewById(R.id.phone_number_air);
        TextView textNotAllowChrgTXT = (TextView) confirmDialog.findViewById(R.id.textSpace);
        TextView textConfirmTxT = (TextView) confirmDialog.findViewById(R.id.textSure);
        LinearLayout phoneLayout=confirmDialog.findViewById(R.id.lin_phone);
        phoneLayout.setVisibility(View.VISIBLE);


        yesButton = (Button) confirmDialog.findViewById(R.id.yes);
        Button noButton = (Button) confirmDialog.findViewById(R.id.no);

        passportBillAmount.setText(chargeValue);
        passportTotalCost.setText(totalCostText);
        passportServiceCommmission.setText(commissionText);
        passportServiceCost.setText(serviceCostText);
        phone.setVisibility(View.VISIBLE);
        phone.setText(phoneNumber);

        confirmDialog.show();

        // Without enough credit, the yes button and both confirmation texts are hidden and the no
        // button is relabelled with the not-enough-credit message, leaving dismissal as the only
        // action.
        if (!enoughCredit) {
            textNotAllowChrgTXT.setVisibility(View.GONE);
            textConfirmTxT.setVisibility(View.GONE);
            yesButton.setVisibility(View.GONE);
            noButton.setText(getResources().getString(R.string.notenough_credit));
        }
        // The listeners are attached in both cases; the yes listener simply cannot be reached
        // while its button is hidden.
        yesButton.setOnClickListener(new MardChargeConfirmClickListener(this));
        noButton.setOnClickListener(new MardDismissClickListener(this));
        loadingHelper.progressDialogBox.dismiss();

    }

    /**
     * setCancelable(false) means back or an outside tap cannot close it. Only the done button
     * does, through CancelEtisalatDialogListener.
     */
    public void showAlert(String msg) {

        AlertDialog.Builder alert = AppUtils.createAlertBuilder(this,msg);
        alert.setPositiveButton(getResources().getString(R.string.done), new CancelEtisalatDialogListener(this));
        alertDialog=alert.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Collects bonded Bluetooth devices whose trimmed names contain one of the listed substrings,
     * stops at 10 matches, and offers them in a picker. If nothing matches, it shows an alert
     * instead.
     */
    public void showPairedDevices() {
        String hasPaired = "false";
        int mCount = 0;
        loadingHelper.showProgress(false);
        try {
            BluetoothAdapter mBluetoothAdapter;
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices;
            pairedDevices = mBluetoothAdapter.getBondedDevices();
            for (BluetoothDevice mDevice : pairedDevices) {
                arrayOfAddress[mCount] = (mDevice.getAddress());
                // Devices that report no name are skipped before the name filter, since calling
                // trim() on a null name would throw.
                if (mDevice.getName() == null) continue;
                if ((mDevice.getName().trim().contains("POS")) || (mDevice.getName().trim().contains("Razy")) ||
                        (mDevice.getName().trim().contains("T12")) || (mDevice.getName().trim().contains("RM"))
                        || (mDevice.getName().trim().contains("TIII")) || (mDevice.getName().trim().contains("AB"))) {
                    StringArrayForListPaired[mCount] = mDevice.getName();
                    devices[mCount] = mDevice;
                    hasPaired = "true";
                    mCount++;
                    if (mCount == 10)
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while reading the adapter shows the error dialog. hasPaired keeps
            // whatever value it had, so if no match was found yet the "no paired devices" alert
            // follows.
            loadingHelper.showErrorDialog(this);
        }


        if (hasPaired == "true") {
            // Copies only the first mCount names, so the picker shows no empty slots left over in
            // the fixed 10-entry array.
            final String[] arrayOfActualPaired = new String[mCount];
            for (int x = 0; x < mCount; x++) {
                arrayOfActualPaired[x] = StringArrayForListPaired[x];
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(ChargeEtisalatMard.this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            builder.setOnCancelListener(new MardCancelListener(this));
            builder.setItems(arrayOfActualPaired, new EtisalatPrinterSelectListener(this));
            alertDialog = builder.create();
            alertDialog.show();
        } else {
            showAlert(getResources().getString(R.string.unableToFindPairedDevices));
            loadingHelper.progressDialogBox.dismiss();
        }

    }


    /**
     * Draws the receipt on a 576-pixel-wide canvas and sends it as one bitmap to the paired
     * printer. It returns "success" even when btp is null and nothing is printed.
     */
    public String printBitmapReceipt() {

        String di = dateTime.getCurrentDate();
        String dt = dateTime.getCurrentTimestamp();
        if (btp != null) {

            ReceiptRenderer r = new ReceiptRenderer();
            r.initCanvas(576);
            r.setCenterAlign();

            // Half the canvas width, 288 for a 576-pixel canvas, used to centre the logo.
            int centerx = r.size / 2;


            Drawable d = this.getResources().getDrawable(R.drawable.logo_blutooth);
            int centerimgx = AppUtils.getImageX(d, 2, centerx, 2);
            int newY = AppUtils.getImageY(d, 2, -20);
            r.drawImage(centerimgx, 0.0F, this, R.drawable.logo_blutooth);

            // Each AppUtils row helper returns the next y position, so posY moves down the canvas
            // row by row. Row heights are 45 or 50, and the rows with a separator line use 50.
            int posY = newY + 105;
            r.setTitleFont();
            r.drawTextCentered("شحن مارد اتصالات", posY);

            posY = posY + 50;
            r.setBodyFont();

            posY = AppUtils.drawLabelValue(AppUtils.newBuilder("رقم التليفون : "), phoneNumber, r, posY, posY, 45);
            posY = AppUtils.drawLabelValue(AppUtils.newBuilder("قيمة الشحن : "), chargeValue, r, posY, posY, 45);
            posY = AppUtils.drawLabelValue(AppUtils.newBuilder("اجمالي التكلفة : "), totalCostText, r, posY, posY, 45);
            posY = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "), operationNumber, r, posY, posY, 50, "-------------------------------------------", 50);
            posY = AppUtils.drawLabelValue("الوقت : ", dt, r, posY, posY, 45);
            posY = AppUtils.drawLabelValue("التاريخ : ", di, r, posY, posY, 45);
            posY = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), branchName, r, posY, posY, 50, "-------------------------------------------", 50);

            r.drawTextCentered("خدمة العملاء", posY);
            posY = posY + 40;
            r.drawTextCentered(receiptFooter.getPhone(), posY);
            posY = posY + 40;
            r.drawTextCentered("www.receipt-service.example", posY);
            posY = posY + 40;
            // The blank text rows, placed 35 pixels apart, add empty space at the bottom of the
            // bitmap after the footer.
            r.drawText(100.0F, posY, "");
            posY = posY + 35;
            r.drawText(100.0F, posY, "");
            r.drawText(100.0F, posY + 35, "");
            btp.printBitmap(r.getBitmap());
        }
        return "success";

    }

    public String printReceipt() {

        try {
            // Status 0 and 2 show the error dialog and return early, so the app stays on this
            // screen. Status 1 prints. Any other status prints nothing but still continues to the
            // result screen.
            switch (printer.getStatus()) {
                case 0:
                    loadingHelper.showErrorDialog(this);
                    return "No paper";
                case 1:
                    // The printer is initialised before any text or image, and the logo goes first
                    // so it sits at the top of the receipt.
                    printer.initPrinter();
                    String di = dateTime.getCurrentDate();
                    String dt = dateTime.getCurrentTimestamp();
                    printPhoto(R.drawable.mazaya_mobiwire);
                    printer.printText("         "+"شحن هوا اتصالات", 1, true);
                    printer.printText("رقم التليفون           " + phoneNumber, 1, true);
                    printer.printText("قيمة الشحن                   " + chargeValue, 1, true);
                    printer.printText("اجمالي التكلفة                 " + totalCostText, 1, true);
                    // The operation-number line is left out only when the value is the literal
                    // string "null".
                    if (!operationNumber.equals("null"))
                        printer.printText("رقم العملية : " + operationNumber, 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("الوقت                        " + dt, 1, true);
                    printer.printText("التاريخ                  " + di, 1, true);
                    printer.printText("اسم المركز : " + branchName, 1, true);
                    printer.printText("--------------------------------", 1, true);
                    printer.printText("             خدمة العملاء", 1, true);
                    // Both footer lines are sent with their bytes in reverse order
                    byte[] phoneBytes = receiptFooter.getPhone().getBytes();
                    byte[] reversedPhone = new byte[phoneBytes.length];
                    for (int index = 0; index < phoneBytes.length; index++) {
                        reversedPhone[index] = phoneBytes[phoneBytes.length - index - 1];
                    }
                    printer.printLine((new String(reversedPhone)), true);
                    byte[] utf8 = "www.receipt-service.example".getBytes();
                    byte[] result = new byte[utf8.length];
                    for (int index = 0; index < utf8.length; index++) {
                        result[index] = utf8[utf8.length - index - 1];
                    }
                    printer.printLine((new String(result)),true);
                    // The three empty lines feed paper past the footer.
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    printer.printText("", 1, true);
                    break;
                case 2:
                    loadingHelper.showErrorDialog(this);
                    return "Printing error";
            }
        } catch (Exception e) {
            // An exception during printing is only logged here; execution still falls through to
            // open the result screen.
            AppUtils.logError(loadingHelper, ChargeEtisalatMard.this, e, "**err");
        }

        // The result screen gets serviceCode under both keys. The flags clear the task, so this
        // screen is not left in the back stack.
        Intent intent=new Intent(ChargeEtisalatMard.this, Result.class);
        intent.putExtra("keyR",serviceCode);
        intent.putExtra("typeR",serviceCode);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";

    }

    /**
     * Decodes a drawable resource, converts it with BitmapUtils and prints it at its own pixel
     * width and height. A missing bitmap or any exception is logged and printing continues.
     */
    public void printPhoto(int img) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource( getResources(),img);
            if(bmp!=null){
                byte[] command = BitmapUtils.toBytes(bmp);
                int height=bmp.getHeight();
                int width=bmp.getWidth();

                printer.printImage(command,width,height);

            }else{
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }


    /**
     * Walks the view tree depth-first and empties every EditText found at any depth. An EditText
     * is not a ViewGroup, so each child matches at most one branch.
     */
    public void clearEditTexts(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);

            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);
            }

            else if (child instanceof EditText) {
                ((EditText)child).setText("");
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // A granted permission opens the same contact picker that pickContact would have
            // opened. A denial is only logged and no picker appears.
            case REQUEST_CONTACT_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent=new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Use an activity result to return data through "intent"
                    startActivityForResult(intent,PICK_CONTACT);


                } else {
                    Log.e("** permision", "can't take it");
                }
                return;
            }

        }
    }

    /*
     * Static accessors for the listener classes in app.payment.charge.listeners, which reach this
     * screen's state through them.
     */
    public static DialogHelper getLoadingHelper(ChargeEtisalatMard activity) {
        return activity.loadingHelper;
    }

    public static UserPrefs getSessionInfo(ChargeEtisalatMard activity) {
        return activity.sessionInfo;
    }

    public static LinearLayout getProgressLayout(ChargeEtisalatMard activity) {
        return activity.progressLayout;
    }

    public static EditText getPhoneInput(ChargeEtisalatMard activity) {
        return activity.phoneInput;
    }

    public static Spinner getCardSpinner(ChargeEtisalatMard activity) {
        return activity.cardSpinner;
    }

    public static Button getEnquiryButton(ChargeEtisalatMard activity) {
        return activity.enquiryButton;
    }

    public static Button getYesButton(ChargeEtisalatMard activity) {
        return activity.yesButton;
    }

    public static Dialog getConfirmDialog(ChargeEtisalatMard activity) {
        return activity.confirmDialog;
    }

    public static ArrayList<ServiceCharge> getCards(ChargeEtisalatMard activity) {
        return activity.cards;
    }

    public static void setCards(ChargeEtisalatMard activity, ArrayList<ServiceCharge> cards) {
        activity.cards = cards;
    }

    public static String[] getPhoneNumbers(ChargeEtisalatMard activity) {
        return activity.phoneNumbers;
    }

    /**
     * The printer type stored at sign-in: "wireless" for the built-in printer, "bluetooth" for a
     * paired one.
     */
    public static String getProviderName(ChargeEtisalatMard activity) {
        return activity.providerName;
    }

    public static String getServiceCode(ChargeEtisalatMard activity) {
        return activity.serviceCode;
    }

    /**
     * Returns the whole 10-slot array, including slots not filled by the latest showPairedDevices
     * call.
     */
    public static String[] getDeviceNames(ChargeEtisalatMard activity) {
        return activity.StringArrayForListPaired;
    }

    public static BluetoothDevice[] getPairedDevices(ChargeEtisalatMard activity) {
        return activity.devices;
    }

    public static BluetoothPrinter getReceiptSender(ChargeEtisalatMard activity) {
        return activity.btp;
    }

    /**
     * Set by a listener once a Bluetooth printer is chosen. printBitmapReceipt only prints while
     * this value is not null.
     */
    public static void setReceiptSender(ChargeEtisalatMard activity, BluetoothPrinter printer) {
        activity.btp = printer;
    }

    public static void setPhoneNumber(ChargeEtisalatMard activity, String value) {
        activity.phoneNumber = value;
    }

    public static void setProviderCode(ChargeEtisalatMard activity, String value) {
        activity.providerCode = value;
    }

    public static void setReferenceId(ChargeEtisalatMard activity, String value) {
        activity.referenceId = value;
    }

    public static void setChargeValue(ChargeEtisalatMard activity, String value) {
        activity.chargeValue = value;
    }

    public static void setServiceCostText(ChargeEtisalatMard activity, String value) {
        activity.serviceCostText = value;
    }

    public static void setCommissionText(ChargeEtisalatMard activity, String value) {
        activity.commissionText = value;
    }

    public static void setTotalCostText(ChargeEtisalatMard activity, String value) {
        activity.totalCostText = value;
    }

    /**
     * Must be called before showChargeDialog, which unboxes enoughCredit.
     */
    public static void setEnoughCredit(ChargeEtisalatMard activity, boolean value) {
        activity.enoughCredit = value;
    }

    public static void setOperationNumber(ChargeEtisalatMard activity, String value) {
        activity.operationNumber = value;
    }

    /**
     * Callers must call setCards first, since populateCardSpinner iterates the stored list.
     */
    public static void invokePopulateCards(ChargeEtisalatMard activity) {
        activity.populateCardSpinner();
    }

    public static void invokeShowChargeDialog(ChargeEtisalatMard activity) {
        activity.showChargeDialog();
    }

    public static void invokeShowPrintDialog(ChargeEtisalatMard activity) {
        activity.showDonePrintDialog();
    }

    public static void invokePickContact(ChargeEtisalatMard activity) {
        activity.pickContact();
    }
}
