/*
 * Collects a phone number, name and national ID plus front and back identity images, sends an
 * activation request, and prints a receipt. Picked images return through onActivityResult, where
 * they are checked by MIME type, shown, and kept as Base64 strings. sendActivationRequest posts
 * those strings together with the customer fields, which outside listeners store beforehand
 * through the static set_ methods. Printing has two routes: printImageReceipt draws onto a
 * 576-wide canvas for a Bluetooth printer chosen in pairPrinter, and printTextReceipt writes lines
 * through the PrinterManager singleton and then opens Result. Click handling, the network reply
 * and the Handler are delegated to listener classes that are given this activity.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.payment.listeners.ActiveOrangeMoneyCallback;
import app.payment.listeners.ActiveOrangeMoneyCancelListener;
import app.payment.listeners.ActiveOrangeMoneyCancelListener2;
import app.payment.listeners.ActiveOrangeMoneyCategoryListener;
import app.payment.listeners.ActiveOrangeMoneyHandler;
import app.payment.listeners.ActiveOrangeMoneyResetListener;
import app.payment.listeners.ActiveOrangeMoneySubmitListener;
import app.payment.listeners.ActiveOrangeMoneyToggleListener;
import app.base.core.ui.payment.listeners.ActiveOrangeMoneyUploadListener1;
import app.base.core.ui.payment.listeners.ActiveOrangeMoneyUploadListener2;
import app.payment.listeners.PrinterChoiceListener;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import common.util.AppUtils;
import app.utils.BitmapUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Set;

public class ActiveOrangeMoney extends BaseActivity {
    public ImageView uploadImage1, uploadImage2;
    public ImageView userImage1, userImage2;
    public ImageView cancelImage1, cancelImage2;
    public LinearLayout backLayout;
    public UserPrefs helper;
    public Button activateButton;
    public EditText phoneField, nameField, nationalIdField;
    public TextView titleText;

    public String dateLabel, timeLabel;

    /**
     * frontBitmap and backBitmap hold the decoded picks for request codes 1 and 2. Their Base64
     * strings start empty, so an image that was never picked is sent as an empty string.
     */
    public Bitmap frontBitmap, backBitmap;

    public String customerName, customerNationalId;
    public String frontImageBase64 = "", backImageBase64 = "";

    public DialogHelper progressHelper;
    public CompanyPrefs textReverser;
    public StringUtils dateTimeProvider;
    /**
     * sessionToken, sessionUserId and centerName are read from UserPrefs in onCreate. deviceSerial
     * is filled only through setDeviceSerial and is null until then.
     */
    public String sessionToken,sessionUserId,centerName = "",deviceSerial,serviceTitle = "";

    public BluetoothAdapter bluetoothAdapter;
    /**
     * These are parallel arrays of capacity 10: pairPrinter stores the k-th matching device in
     * pairedDevices[k] and its name in deviceNames[k], so an index picked in the dialog maps
     * straight to its device.
     */
    public BluetoothDevice bluetoothDevice, pairedDevices[] = new BluetoothDevice[10];
    public String[] deviceNames = new String[10], deviceAddresses = new String[10], deviceItems;
    public android.app.AlertDialog dialog;
    /**
     * Stays null until set_receiptOutput stores a printer, and printImageReceipt draws nothing
     * while it is null.
     */
    public BluetoothPrinter receiptOutput = null;
    public ReceiptRenderer printer;
    DecimalFormat df = new DecimalFormat("#0.000");
    public PrinterManager printerDriver = PrinterManager.getInstance();


    /**
     * terminalId holds the printer type from UserPrefs. operationNumber is compared with the
     * literal text "null" on both receipts, and that value suppresses the operation-number line.
     */
    public String terminalId ="", operationNumber = "";

    @SuppressLint("HandlerLeak")
    public final Handler handler = new ActiveOrangeMoneyHandler(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {//Gallery
            Uri filePath = data.getData(); //get the full path of image
            ContentResolver contentResolver = getContentResolver();
            // getType may return null for a URI it cannot resolve, which is treated as an empty
            // type; only png and jpeg types pass the check below.
            String mimeType = contentResolver.getType(filePath);
            mimeType = mimeType == null ? "" : mimeType.toLowerCase();
            Log.e("** mimeType",mimeType);

            // The test is a substring match, so types such as image/png and image/jpeg pass. Any
            // other type leaves the slot untouched and only shows the confirmImage toast.
            if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg")) {

                try {
                    // If getBitmap throws IOException, the stack trace is printed and the bitmap,
                    // preview and Base64 string keep their previous values.
                    frontBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    userImage1.setVisibility(View.VISIBLE);
                    uploadImage1.setVisibility(View.GONE);
                    userImage1.setImageBitmap(frontBitmap);
                    // The image is encoded right away so that a later sendActivationRequest sends
                    // exactly the image now on screen.
                    frontImageBase64 = encodeBitmapToBase64(frontBitmap);
                    cancelImage1.setVisibility(View.VISIBLE);
                    Log.e("** ", "image :  " + frontImageBase64);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showToast(this, (R.string.confirmImage), this, 1);
            }
        }
        else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {//Gallery
            Uri filePath = data.getData(); //get the full path of image
            ContentResolver contentResolver = getContentResolver();
            String mimeType = contentResolver.getType(filePath);
            mimeType = mimeType == null ? "" : mimeType.toLowerCase();
            Log.e("** mimeType",mimeType);

            // Same test and steps as the front image, but writing to the back fields.
            if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg")) {

                try {
                    backBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    userImage2.setVisibility(View.VISIBLE);
                    uploadImage2.setVisibility(View.GONE);
                    userImage2.setImageBitmap(backBitmap);
                    backImageBase64 = encodeBitmapToBase64(backBitmap);
                    cancelImage2.setVisibility(View.VISIBLE);
                    Log.e("** ", "image :  " + backImageBase64);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showToast(this, (R.string.confirmImage), this, 1);
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLocale runs before setContentView, so it must not look up views from this layout.
        setLocale();
        setContentView(R.layout.activity_active_orange_money);
        //Edit text
        phoneField = findViewById(R.id.phone_orange);
        nameField = findViewById(R.id.name_orange);
        nationalIdField = findViewById(R.id.nationalID_orange);

        //set button
        activateButton = findViewById(R.id.active_orange);
        //get image
        userImage1 = findViewById(R.id.image1_user);
        userImage2 = findViewById(R.id.image2_user);
        //upload
        uploadImage2 = findViewById(R.id.upload2);
        uploadImage1 = findViewById(R.id.upload1);
        cancelImage1 = findViewById(R.id.cancale1);
        cancelImage2 = findViewById(R.id.cancale2);
        backLayout = findViewById(R.id.back);

        //toolbar
        titleText = findViewById(R.id.titleToolbar);

        helper = new UserPrefs(this);
        sessionToken = helper.getToken();
        sessionUserId = helper.getUserId();
        centerName =helper.getUserName();
        terminalId =helper.getPrinterType();
        // These are the date and time labels drawn beside their values on the image receipt;
        // serviceTitle is the heading drawn under the logo.
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        serviceTitle  ="بوابة الخدمات الرقمية";

        titleText.setText(getResources().getString(R.string.activeOrangeMoney));

        // textReverser supplies the phone number that the text receipt prints reversed.
        // dateTimeProvider supplies the date and time on both receipts.
        textReverser = new CompanyPrefs(this);
        dateTimeProvider = new StringUtils();
        progressHelper = new DialogHelper(this);

        backLayout.setOnClickListener(new ActiveOrangeMoneyCategoryListener(this));

        // The two cancel icons get different listener classes, one per image slot.
        cancelImage1.setOnClickListener(new ActiveOrangeMoneyResetListener(this));
        cancelImage2.setOnClickListener(new ActiveOrangeMoneyToggleListener(this));

        uploadImage1.setOnClickListener(new ActiveOrangeMoneyUploadListener1(this));
        uploadImage2.setOnClickListener(new ActiveOrangeMoneyUploadListener2(this));
        activateButton.setOnClickListener(new ActiveOrangeMoneySubmitListener(this));

    }

    /**
     * Sends deviceSerial, the session token and user id, the name, the national ID and both Base64
     * images in one call. customerName, customerNationalId and deviceSerial must be set through
     * their static setters first, or null goes out. ActiveOrangeMoneyCallback handles the reply
     * asynchronously.
     */
    public final void sendActivationRequest() {
        ApiClient.getInstance().buildService().addOrangeMoneyPocket(deviceSerial, sessionToken, sessionUserId, customerName, customerNationalId, frontImageBase64, backImageBase64)
                .enqueue(new ActiveOrangeMoneyCallback(this));
    }
    /**
     * Lists bonded Bluetooth devices whose trimmed name contains "POS" or "Razy" (case-sensitive)
     * in a dialog. Choosing one is handled by PrinterChoiceListener and cancelling by
     * ActiveOrangeMoneyCancelListener2.
     */
    public void pairPrinter() {
        progressHelper.showProgress(false);
        // count is both the number of matches so far and the next free slot in the parallel
        // arrays.
        int count = 0;
        try {

            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

            for (BluetoothDevice bluetoothDevice1 : pairedDevices) {
                bluetoothDevice = bluetoothDevice1;
                deviceAddresses[count] = bluetoothDevice.getAddress();

                // Devices with no name are skipped before the filter, so they never take a slot.
                if (bluetoothDevice.getName() == null) continue;
                if (bluetoothDevice.getName().trim().contains("POS") || bluetoothDevice.getName().trim().contains("Razy")) {
                    deviceNames[count] = bluetoothDevice.getName();
                    this.pairedDevices[count] = bluetoothDevice;
                    count++;
                }
                // The loop stops at 10 because the arrays hold 10. With 12 matching devices, only
                // the first 10 in iteration order are offered.
                if (count == 10) //MAX PAIRED DEVICES NUMBER
                    break;
            }
        } catch (Exception e) {
            // After this catch, count keeps whatever it had reached. With no matches yet, the
            // no-devices message below also runs and dismisses the progress box again.
            progressHelper.progressDialogBox.dismiss();
            progressHelper.showErrorDialog(this);

        }
        if (count == 0) {  //NO PAIRED DEVICES FOUND
            showMessageDialog(getResources().getString(R.string.unableToFindPairedDevices));
            progressHelper.progressDialogBox.dismiss();
            return;
        }
        // For example, 3 matches give a 3-item array, so the dialog shows no null entries from the
        // unused slots.
        deviceItems = new String[count];
        for (int i = 0; i < count; i++)//copy original names to new array to fit its size
            deviceItems[i] = deviceNames[i];
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        builder.setOnCancelListener(
                new ActiveOrangeMoneyCancelListener2(this)
        );
        builder.setItems(deviceItems,
                new PrinterChoiceListener(this));
        dialog = builder.create();
        dialog.show();
    }
    /**
     * Lays out the receipt top to bottom with py as the running baseline. Values are drawn at the
     * left edge and their labels at fixed x positions to the right. Returns "success" even when
     * receiptOutput is null and nothing is drawn.
     */
    public String printImageReceipt() {
        String date = dateTimeProvider.getCurrentDate();
        String time = dateTimeProvider.getCurrentTimestamp();

        if (receiptOutput != null) {
            printer = new ReceiptRenderer();
            printer.initCanvas(576);
            printer.setCenterAlign();

            // Half the canvas size goes to AppUtils.getImageX to place the logo about the centre.
            int sizeWidth = printer.size / 2;
            Drawable logoDrawable = getResources().getDrawable(R.drawable.logo_blutooth);
            int newY = AppUtils.getImageX(logoDrawable,2,sizeWidth,2);
            int newHeight = AppUtils.getImageY(logoDrawable,2,15);
            printer.drawImage(newY,0,this,R.drawable.logo_blutooth);
            // Text starts 105 below the scaled logo height. For a height of 100, the title sits at
            // 205, the subtitle at 235 and the phone line at 275.
            int py = newHeight + 70 + 35;
            printer.setTitleFont();
            printer.drawText(110, py, serviceTitle);
            py += 30;
            printer.drawText(80, py, "تفعيل محفظة اورنج مونى");
            printer.setBodyFont();
            py += 40;

            printer.drawText(5, py, phoneField.getText().toString());
            printer.drawText(285, py, "رقم التليفون");
            py += 35;
            printer.drawText(5, py, nationalIdField.getText().toString());
            printer.drawText(280, py, "الرقم القومى");
            py += 35;
            // When operationNumber is the text "null" this block is skipped, and every later line
            // moves up by 35.
            if (!operationNumber.equals("null")) {
                printer.drawText(5, py, operationNumber);
                printer.drawText(275, py, "رقم العملية");
                py += 35;
            }
            printer.drawText(0, py, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            py += 35;
            printer.setBodyFont();
            printer.drawText(5, py, time);
            printer.drawText(325, py, timeLabel);
            py += 35;
            printer.drawText(5, py, date);
            printer.drawText(320, py, dateLabel);
            py += 35;
            printer.drawText(5, py, centerName);
            printer.drawText(250, py, "اسم المركز : ");
            py += 35;
            printer.drawText(0, py, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            py += 35;
            printer.drawText(150, py, "خدمة العملاء");
            py += 35;
            // Content runs up to 410 per page. Once py reaches that, AppUtils.newPage returns a
            // new renderer for receiptOutput, which is reset to width 576 with py back at 35. For
            // example, py of 420 after the customer-service line puts the next line at the top of
            // the new page.
            if (py >= 410) {
                this.printer = AppUtils.newPage(this.printer,this.receiptOutput);
                printer.initCanvas(576);
                printer.setBodyFont();
                py = 35;
            }

            printer.drawText(125, py, DeviceInfo.cachedName);
            py += 35;

            if (py >= 410) {
                this.printer = AppUtils.newPage(this.printer,this.receiptOutput);
                printer.initCanvas(576);
                printer.setBodyFont();
                py = 35;
            }

            printer.drawText(90, py, "www.payservice.example");
            py = py + 35;
            // The three empty lines leave 105 of blank space below the footer.
            printer.drawText(100, py, "");
            py = py + 35;
            printer.drawText(100, py, "");
            py = py + 35;
            printer.drawText(100, py, "");
            // Sends the bitmap of whichever renderer is current after any page breaks, in one
            // call.
            receiptOutput.printBitmap(printer.getBitmap());
        }
        return "success";
    }
    /**
     * Status 0 returns "No paper" and status 2 returns "Printing error"; both show the error
     * dialog and stay on this screen. Status 1 prints the receipt. Any other status, or an
     * exception while printing, falls through to open Result and return "success".
     */
    public final String printTextReceipt() {
        try {
            int ret = printerDriver.getStatus();
            if (ret == 0) {
                progressHelper.showErrorDialog(this);
                return "No paper";
            } else if (ret == 1) {
                printerDriver.initPrinter();

                String date = dateTimeProvider.getCurrentDate();
                String time = dateTimeProvider.getCurrentTimestamp();
                String phone = phoneField.getText().toString();
                String nationalId = nationalIdField.getText().toString();

                // The logo prints first, then the title and the lines in the order they appear on
                // paper.
                printLogo(R.drawable.mazaya_mobiwire);
                printerDriver.printText("         " + "تفعيل محفظة اورانج مونى",1,true);

                printerDriver.printLine("رقم التليفون  : " + phone);
                printerDriver.printLine("الرقم القومى  : " + nationalId);
                // This is the same "null" text check as on the image receipt.
                if (!operationNumber.equals("null")) {

                    printerDriver.printText(" رقم العملية : " + operationNumber,1,true);

                }
                printerDriver.printText("-------------------------------",1,true);
                printerDriver.printText("الوقت                       " + time,1,true);
                printerDriver.printText("التاريخ                 " + date,1,true);
                printerDriver.printText("اسم المركز : " + centerName,1,true);

                printerDriver.printText("-------------------------------",1,true);
                printerDriver.printText("             " + "خدمة العملاء",1,true);
                // The byte order is reversed before these lines are printed
                byte[] phoneBytes = textReverser.getPhone().getBytes();
                byte[] reversedPhone = new byte[phoneBytes.length];
                for (int i = 0; i < phoneBytes.length; i++) {
                    reversedPhone[i] = phoneBytes[phoneBytes.length - i - 1];
                }
                printerDriver.printLine(new String(reversedPhone),
                        true);
                byte[] siteBytes = "www.payservice.example".getBytes();
                byte[] reversedSite = new byte[siteBytes.length];
                for (int i = 0; i < siteBytes.length; i++) {
                    reversedSite[i] = siteBytes[siteBytes.length - i - 1];
                }
                printerDriver.printLine(new String(reversedSite),
                        true);
                printerDriver.printText("",1,true);
                printerDriver.printText("",1,true);
                printerDriver.printText("",1,true);
            } else if (ret == 2) {
                progressHelper.showErrorDialog(this);
                return "Printing error";
            }
        } catch (Exception e) {
            AppUtils.logError(progressHelper, this, e, "**err");
        }
        // Result receives key "77" and the service type text as extras.
        Intent intent = new Intent(ActiveOrangeMoney.this, Result.class);
        intent.putExtra("keyR", "77");
        intent.putExtra("typeR", "تفعيل محفظة اورنج");
        // CLEAR_TASK together with NEW_TASK clears the back stack, so the user
        // cannot return to this form from Result.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";
    }


    /**
     * Decodes the drawable, converts it with BitmapUtils.toBytes and prints it at the bitmap's own
     * width and height. A missing resource or any exception is only logged, so the receipt
     * continues without the logo.
     */
    public void printLogo(int drawableId) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), drawableId);
            if (bmp != null) {
                byte[] command = BitmapUtils.toBytes(bmp);
                int height = bmp.getHeight();
                int width = bmp.getWidth();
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
     * Compresses at JPEG quality 100 whatever the source type, so a picked PNG is sent as JPEG.
     * Base64.DEFAULT wraps the output into lines.
     */
    public final String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }
    // Function to clear all EditText fields recursively
    public void clearEditTexts(ViewGroup viewGroup) {
        // ViewGroup is tested first, and since an EditText is not a ViewGroup, every EditText at
        // any depth is reached.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                // If childView is a ViewGroup, recursively call clearEditTexts
                clearEditTexts((ViewGroup) childView);
            } else if (childView instanceof EditText) {
                // If childView is an EditText, clear its text
                ((EditText) childView).setText("");
            }
        }
    }

    //getter and setter

    public static String set_customerNationalId
            (
                    ActiveOrangeMoney activeOrangeMoney,
                    String customerNationalId)
    {
        // Each static accessor below takes the activity as its first argument, and each setter
        // returns the value it stored.
        activeOrangeMoney.customerNationalId = customerNationalId;
        return customerNationalId;
    }

    /**
     * operationNumber is read by both receipt methods.
     */
    public static String set_operationNumber (ActiveOrangeMoney activeOrangeMoney, String operationNumber)
    {
        activeOrangeMoney.operationNumber = operationNumber;
        return operationNumber;
    }

    public static String set_frontImageBase64 (ActiveOrangeMoney activeOrangeMoney, String frontImageBase64)
    {
        activeOrangeMoney.frontImageBase64 = frontImageBase64;
        return frontImageBase64;
    }

    public static String set_backImageBase64 (ActiveOrangeMoney activeOrangeMoney, String backImageBase64)
    {
        activeOrangeMoney.backImageBase64 = backImageBase64;
        return backImageBase64;
    }

    /**
     * Storing a printer here is what lets printImageReceipt draw.
     */
    public static BluetoothPrinter set_receiptOutput (ActiveOrangeMoney activeOrangeMoney, BluetoothPrinter receiptOutput)
    {
        activeOrangeMoney.receiptOutput = receiptOutput;
        return receiptOutput;
    }

    public static String get_terminalId
            (
                    ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.terminalId;
    }

    public static String get_frontImageBase64 (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.frontImageBase64;
    }

    public static String get_backImageBase64 (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.backImageBase64;
    }


    public static UserPrefs get_helper (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.helper;
    }
    public static String setCustomerName(ActiveOrangeMoney activeOrangeMoney, String customerName)
    {
        activeOrangeMoney.customerName = customerName;
        return customerName;
    }

    /**
     * deviceSerial is the first argument of the activation request.
     */
    public static String setDeviceSerial(ActiveOrangeMoney activeOrangeMoney, String deviceSerial)
    {
        activeOrangeMoney.deviceSerial = deviceSerial;
        return deviceSerial;
    }


    public static ImageView get_userImage1 (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.userImage1;
    }

    public static ImageView get_uploadImage1 (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.uploadImage1;
    }

    public static ImageView get_cancelImage1 (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.cancelImage1;
    }

    public static ImageView get_userImage2 (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.userImage2;
    }

    public static ImageView get_uploadImage2 (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.uploadImage2;
    }

    public static ImageView get_cancelImage2 (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.cancelImage2;
    }

    public static BluetoothPrinter get_receiptOutput (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.receiptOutput;
    }

    public static EditText get_phoneField (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.phoneField;
    }

    public static EditText get_nameField (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.nameField;
    }


    public static EditText get_nationalIdField (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.nationalIdField;
    }

    public static Button get_activateButton (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.activateButton;
    }

    public static DialogHelper get_progressHelper (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.progressHelper;
    }

    public static void invoke_setDeviceSerial (ActiveOrangeMoney activeOrangeMoney)
    {
        // Starts the activation request through sendActivationRequest; deviceSerial is not changed
        // here.
        activeOrangeMoney.sendActivationRequest();
    }

    public static String[] get_deviceNames (ActiveOrangeMoney activeOrangeMoney)
    {
        // Returns the field arrays themselves, so callers index the same slots that pairPrinter
        // filled.
        return activeOrangeMoney.deviceNames;
    }

    public static BluetoothDevice[] get_pairedDevices (ActiveOrangeMoney activeOrangeMoney)
    {
        return activeOrangeMoney.pairedDevices;
    }

    public static String invoke_printReceipt (ActiveOrangeMoney activeOrangeMoney)
    {
        // Goes to the text receipt path, which can leave this activity for Result.
        return activeOrangeMoney.printTextReceipt();
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, only with the done button
     * handled by ActiveOrangeMoneyCancelListener. It replaces the dialog field that pairPrinter
     * also uses.
     */
    public void showMessageDialog(String msgContent) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, msgContent);
        builder.setPositiveButton(getResources().getString(R.string.done), new ActiveOrangeMoneyCancelListener(this));
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

}
