/*
 * Activity that collects a land-line request made of three text fields and two photos, turns each
 * picked photo into a JPEG Base64 string, and sends everything through ApiClient in sendRequest,
 * with the reply handled by LandPhonePaymentCallback. Listener and handler objects built around
 * this instance read and change its state through the public fields, accessors and setters; that
 * is how the province, area and district codes get filled before sending. Output then takes one of
 * two print paths. printReceipt draws bitmaps for a Bluetooth printer picked in showPairedDevices,
 * while printContract prints text through the shared PrinterManager and then opens the Result
 * screen. Both paths read nameField, govField, phoneField, operationNumber and centerName.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.widget.Toast;

import app.landline.callbacks.LandPhonePaymentCallback;
import app.landline.callbacks.NewLineLandCancelListener;
import app.landline.callbacks.NewLineLandCategoryListener;
import app.landline.callbacks.NewLineLandDeviceChoiceListener;
import app.landline.callbacks.NewLineLandHideFormListener;
import app.landline.callbacks.NewLineLandShowFormListener;
import app.landline.callbacks.NewLineLandSubmitListener;
import app.core.base.activities.payment.phone.landline.NewLineLandUploadListener1;
import app.core.base.activities.payment.phone.landline.NewLineLandUploadListener2;
import app.landline.callbacks.PrinterHandler;
import app.landline.callbacks.ProgressCancelListener;
import app.network.ApiClient;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.utils.BitmapUtils;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Most fields are public and can also be reached through the instance and static accessors below;
 * every listener created in onCreate receives this activity as its argument.
 */
public class NewLineLand extends BaseActivity {
    public EditText govField, phoneField, nameField;
    public Button addButton;
    public ImageView firstImage, secondImage, uploadButton1, uploadButton2, cancelImage1, cancelImage2;
    /**
     * Hold the bitmaps decoded in onActivityResult; the matching Base64 fields start empty, so
     * sendRequest sends an empty string for any slot whose photo was never picked.
     */
    public Bitmap firstPhoto, secondPhoto;
    /**
     * centerName is printed on both receipts, the labels and header are set in onCreate, and
     * provinceCode, areaCode and districtCode stay null until their setters are called.
     */
    public String firstPhotoBase64 = "", secondPhotoBase64 = "",
            centerName = "", userId, userToken,
            timeLabel, dateLabel, headerText = "",
            provinceCode, areaCode, districtCode;
    public TextView titleView;
    public LinearLayout backLayout;
    public UserPrefs userInfo;
    public CompanyPrefs ticketHelper;
    DecimalFormat df = new DecimalFormat("#0.000");
    public DialogHelper dialogHelper;
    public BluetoothAdapter bluetoothAdapter;
    public ReceiptRenderer receiptBuilder;
    public BluetoothDevice currentDevice;
    public AlertDialog dialog;
    /**
     * Three parallel ten-slot arrays filled in showPairedDevices; the ten matches the cap on
     * matching devices there, so the counter never indexes past them.
     */
    public String[] deviceAddresses = new String[10];
    public BluetoothPrinter printerConnection = null;
    public String[] deviceNames = new String[10];
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    /**
     * Trimmed copy of the matched device names, sized to the match count, that feeds the choice
     * dialog.
     */
    public String[] deviceItems;
    /**
     * Shared PrinterManager instance used by printContract and printLogo; printReceipt uses
     * printerConnection instead.
     */
    public PrinterManager printerHelper = PrinterManager.getInstance();
    /**
     * accountNumber holds the printer type loaded in onCreate and read by getPrinterType;
     * operationNumber stays empty until setOperationNumber stores a value.
     */
    public String accountNumber = "", operationNumber = "";

    /**
     * PrinterHandler receives this activity; the annotation silences lint's HandlerLeak warning
     * for the handler field.
     */
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new PrinterHandler(this);

    /**
     * Accessors and setters through which the listener classes read and change this activity's
     * fields. The request form's name, governorate and number go out as provinceCode, areaCode
     * and districtCode.
     */

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public BluetoothDevice[] getPairedDevices() {
        return pairedDevices;
    }

    public BluetoothPrinter getPrinterConnection() {
        return printerConnection;
    }

    public ImageView getFirstImage() {
        return firstImage;
    }

    public ImageView getSecondImage() {
        return secondImage;
    }

    public ImageView getUploadButton1() {
        return uploadButton1;
    }

    public ImageView getUploadButton2() {
        return uploadButton2;
    }

    public ImageView getCancelImage1() {
        return cancelImage1;
    }

    public ImageView getCancelImage2() {
        return cancelImage2;
    }

    public EditText getGovField() {
        return govField;
    }

    public EditText getPhoneField() {
        return phoneField;
    }

    public EditText getNameField() {
        return nameField;
    }

    public String getFirstPhotoBase64() {
        return firstPhotoBase64;
    }

    public String getSecondPhotoBase64() {
        return secondPhotoBase64;
    }

    public Button getAddButton() {
        return addButton;
    }

    public void setPrinterConnection(BluetoothPrinter value) {
        printerConnection = value;
    }

    public void setFirstPhotoBase64(String value) {
        firstPhotoBase64 = value;
    }

    public void setSecondPhotoBase64(String value) {
        secondPhotoBase64 = value;
    }

    public void setProvinceCode(String value) {
        provinceCode = value;
    }

    public void setAreaCode(String value) {
        areaCode = value;
    }

    public void setDistrictCode(String value) {
        districtCode = value;
    }

    /**
     * The same accessors in the static form that the payment callback and printer handler use;
     * getPrinterType gives the printer type kept in accountNumber. The setter returns the value it
     * stored.
     */

    public static DialogHelper getDialogHelper(NewLineLand land) {
        return land.dialogHelper;
    }

    public static String getPrinterType(NewLineLand land) {
        return land.accountNumber;
    }

    public static UserPrefs getUserInfo(NewLineLand land) {
        return land.userInfo;
    }

    public static Button getAddButton(NewLineLand land) {
        return land.addButton;
    }

    public static EditText getNameField(NewLineLand land) {
        return land.nameField;
    }

    public static EditText getGovField(NewLineLand land) {
        return land.govField;
    }

    public static EditText getPhoneField(NewLineLand land) {
        return land.phoneField;
    }

    public static BluetoothPrinter getPrinterConnection(NewLineLand land) {
        return land.printerConnection;
    }

    public static String setOperationNumber(NewLineLand land, String value) {
        land.operationNumber = value;
        return value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, or each of them would return null.
        setContentView(R.layout.activity_new_line_land);

        govField = findViewById(R.id.gov_newLine);
        phoneField = findViewById(R.id.phone_newLine);
        nameField = findViewById(R.id.name_newLine);
        addButton = findViewById(R.id.add_newLine);
        firstImage = findViewById(R.id.image1_user);
        secondImage = findViewById(R.id.image2_user);

        uploadButton2 = findViewById(R.id.upload2);
        uploadButton1 = findViewById(R.id.upload1);
        cancelImage1 = findViewById(R.id.cancale1);
        cancelImage2 = findViewById(R.id.cancale2);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        dialogHelper = new DialogHelper(this);
        ticketHelper = new CompanyPrefs(this);
        titleView.setText(getResources().getString(R.string.buyNewLine));
        // These labels and the header are drawn by printReceipt; printContract uses its own inline
        // text.
        dateLabel = "التاريخ";
        timeLabel = "الوقت";
        headerText = "شركة المثال";

        userInfo = new UserPrefs(this);
        userId = userInfo.getToken();
        userToken = userInfo.getUserId();
        centerName = userInfo.getUserName();
        // The printer type is kept in accountNumber, which is the field getPrinterType returns.
        accountNumber = userInfo.getPrinterType();

        // Click handlers are attached only after all views and preference helpers exist, so a
        // click never reaches an unset field.
        backLayout.setOnClickListener(new NewLineLandCategoryListener(this));

        cancelImage1.setOnClickListener(new NewLineLandShowFormListener(this));
        cancelImage2.setOnClickListener(new NewLineLandHideFormListener(this));
        uploadButton1.setOnClickListener(new NewLineLandUploadListener1(this));
        uploadButton2.setOnClickListener(new NewLineLandUploadListener2(this));
        addButton.setOnClickListener(new NewLineLandSubmitListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 fills the first photo slot and 2 the second; without RESULT_OK and
        // non-null data nothing changes.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK)
                if (data != null) {
                    Uri uri = data.getData();
                    // For this slot the MIME type is matched as returned, so the match is
                    // case-sensitive.
                    String mimeType = getContentResolver().getType(uri);
                    Log.e("** mimeType", mimeType);
                    // Substring match: "image/jpeg" passes through "jpeg" and "image/png" through
                    // "png"; any other type shows the confirmImage toast and leaves the slot as it
                    // was.
                    if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg")) {
                        try {
                            // If decoding throws IOException, the preview, the buttons and
                            // firstPhotoBase64 all keep their previous state.
                            firstPhoto = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                            // The preview replaces the upload button and the cancel image appears,
                            // so this slot's controls swap together.
                            firstImage.setVisibility(View.VISIBLE);
                            uploadButton1.setVisibility(View.GONE);
                            firstImage.setImageBitmap(firstPhoto);
                            firstPhotoBase64 = encodeBitmapToBase64(firstPhoto);
                            cancelImage1.setVisibility(View.VISIBLE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else
                        Toast.makeText(NewLineLand.this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
                }
        } else if (requestCode == 2)
            if (resultCode == RESULT_OK)
                if (data != null) {
                    Uri uri = data.getData();
                    String mimeType = getContentResolver().getType(uri);
                    // A null type becomes "", which fails every check below and shows the toast;
                    // lower-casing lets "IMAGE/PNG" match too.
                    mimeType = mimeType == null ? "" : mimeType.toLowerCase();
                    Log.e("** mimeType", mimeType);
                    if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg")) {
                        try {
                            secondPhoto = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                            secondImage.setVisibility(View.VISIBLE);
                            uploadButton2.setVisibility(View.GONE);
                            secondImage.setImageBitmap(secondPhoto);
                            secondPhotoBase64 = encodeBitmapToBase64(secondPhoto);
                            cancelImage2.setVisibility(View.VISIBLE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else
                        Toast.makeText(NewLineLand.this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();

                }
    }

    /**
     * Asynchronous: enqueue returns at once and LandPhonePaymentCallback handles the reply. The
     * three codes must be set first or null is sent for them.
     */
    public final void sendRequest() {
        ApiClient.getInstance().buildService()
                .addNewLandLine(provinceCode, userId, userToken, areaCode, districtCode, firstPhotoBase64, secondPhotoBase64)
                .enqueue(new LandPhonePaymentCallback(this));
    }

    public void showPairedDevices() {

        // Progress is shown before the scan; every later branch either dismisses it, opens the
        // choice dialog whose cancel listener is ProgressCancelListener, or shows an error dialog.
        dialogHelper.showProgress(false);
        int counter = 0;

        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevicesSet = bluetoothAdapter.getBondedDevices();

            // currentDevice ends as the last device examined. The address is written at the
            // counter slot before filtering, so a non-matching device's address is overwritten by
            // the next one. For example, unmatched A then "POS-1" leaves slot 0 holding POS-1's
            // address and name.
            for (BluetoothDevice d : pairedDevicesSet) {
                currentDevice = d;
                deviceAddresses[counter] = currentDevice.getAddress();
                if (currentDevice.getName() == null) continue;
                // Case-sensitive substring test on the trimmed name; only matching devices advance
                // the counter.
                if (currentDevice.getName().trim().contains("POS") || currentDevice.getName().trim().contains("Razy")) {
                    deviceNames[counter] = currentDevice.getName();
                    pairedDevices[counter] = currentDevice;
                    counter++;
                }
                if (counter == 10) break;
            }

        } catch (Exception e) {
            dialogHelper.progressDialogBox.dismiss();
            dialogHelper.showErrorDialog(this);
        }

        if (counter == 0) {
            showErrorDialog(getResources().getString(R.string.unableToFindPairedDevices));
            dialogHelper.progressDialogBox.dismiss();
        } else {
            // Index i in deviceItems matches index i in deviceNames and pairedDevices, so a choice
            // position maps straight to its device.
            deviceItems = new String[counter];
            for (int i = 0; i < counter; i++)
                deviceItems[i] = deviceNames[i];

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            builder.setOnCancelListener(new ProgressCancelListener(this));
            builder.setItems(deviceItems, new NewLineLandDeviceChoiceListener(this));
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Draws the receipt on a 576-wide canvas while advancing the vertical position in height. It
     * prints only when printerConnection is set, yet returns "success" either way.
     */
    public String printReceipt() {

        String time = getCurrentTime(),
                date = getCurrentDate(),
                name = nameField.getText().toString();

        if (printerConnection != null) {
            receiptBuilder = new ReceiptRenderer();
            receiptBuilder.initCanvas(576);
            receiptBuilder.setCenterAlign();
            int centerX = receiptBuilder.size / 2;
            Drawable image = this.getResources().getDrawable(R.drawable.logo_blutooth);
            // Logo x is centerX minus a quarter of the logo's width: if size is 576 and the logo
            // is 200 wide, x = 288 - 50 = 238.
            int width = centerX - image.getIntrinsicWidth() / 2 / 2;
            // The starting row is half the logo height plus 15, and the line after drawImage adds
            // 105: a 160-high logo gives 80 + 15 + 105 = 200 for the title.
            int height = image.getIntrinsicHeight() / 2 + 15;
            receiptBuilder.drawImage(width, 0, NewLineLand.this, R.drawable.logo_blutooth);
            height += 105;


            receiptBuilder.setTitleFont();
            receiptBuilder.drawText(110, height, headerText);
            height = height + 30;
            receiptBuilder.drawText(80, height, "تفعيل محفظة اورنج مونى");
            receiptBuilder.setBodyFont();

            height = height + 40;
            receiptBuilder.drawText(5, height, govField.getText().toString()
                    + phoneField.getText().toString());
            receiptBuilder.drawText(285, height, "رقم التليفون");

            height = height + 35;
            // Only the literal text "null" hides this row; an empty operationNumber still draws it
            // with a blank value.
            if (!operationNumber.equals("null")) {
                receiptBuilder.drawText(5, height, operationNumber);
                receiptBuilder.drawText(275, height, "رقم العملية");
                height = height + 35;
            }


            receiptBuilder.drawText(5, height, name);
            receiptBuilder.drawText(280, height, "الاسم");


            height = height + 50;

            receiptBuilder.drawText(0, height,
                    "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            height = height + 35;
            receiptBuilder.setBodyFont();


            receiptBuilder.drawText(5, height, time);
            receiptBuilder.drawText(325, height, timeLabel);
            height = height + 35;

            receiptBuilder.drawText(5, height, date);
            receiptBuilder.drawText(320, height, dateLabel);
            height = height + 35;

            receiptBuilder.drawText(5, height, centerName);
            receiptBuilder.drawText(250, height, "اسم المركز : ");

            height += 35;

            receiptBuilder.drawText(0, height,
                    "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            height += 35;

            receiptBuilder.drawText(150, height, "خدمة العملاء");
            height += 35;
            // page is full: print it and continue on a new one
            if (height >= 410) {
                printerConnection.printBitmap(receiptBuilder.getBitmap());
                receiptBuilder = new ReceiptRenderer();
                receiptBuilder.initCanvas(576);
                receiptBuilder.setBodyFont();
                height = 35;
            }

            // After this row a second 410 check can flush the page again before the trailing
            // lines.
            receiptBuilder.drawText(125, height, DeviceInfo.cachedName);
            height += 35;
            if (height >= 410) {
                printerConnection.printBitmap(receiptBuilder.getBitmap());
                receiptBuilder = new ReceiptRenderer();
                receiptBuilder.initCanvas(576);
                receiptBuilder.setBodyFont();
                height = 35;
            }

            receiptBuilder.drawText(90, height, "www.receipts.example");
            height = height + 35;

            // Three empty rows add blank feed below the text before the last page is sent.
            receiptBuilder.drawText(100, height, "");
            height = height + 35;

            receiptBuilder.drawText(100, height, "");
            height = height + 35;
            receiptBuilder.drawText(100, height, "");
            // Sends the final page; earlier pages went out in the page-full branches.
            printerConnection.printBitmap(receiptBuilder.getBitmap());
        }


        return "success";
    }

    /**
     * 24-hour "HH:mm" in Locale.US, so the digits are ASCII whatever the device locale is.
     */
    public String getCurrentTime() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        return dateFormat.format(date);
    }

    /**
     * "yyyy-MM-dd" in Locale.US for the same reason as getCurrentTime.
     */
    public String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dateFormat.format(date);
    }

    /**
     * Status 0 or 2 shows an error and returns before navigation. Status 1 prints the contract.
     * Any other status, or an exception, skips printing but still opens Result.
     */
    public final String printContract() {
        try {
            int state = printerHelper.getStatus();

            if (state == 0) {
                dialogHelper.showErrorDialog(this);
                return "No paper";
            } else if (state == 2) {
                dialogHelper.showErrorDialog(this);
                return "Printing error";
            } else if (state == 1) {
                // The printer is initialised before any text or image is sent.
                printerHelper.initPrinter();

                String time = getCurrentTime(),
                        date = getCurrentDate(),
                        landLineNumber = govField.getText().toString()
                                + phoneField.getText().toString(),
                        name = nameField.getText().toString();


                // The logo goes out first so it heads the contract.
                printLogo(R.drawable.mazaya_mobiwire);
                printerHelper.printText("         " + "تعاقد خط ارضي", 1, true);
                printerHelper.printLine("رقم التليفون  : " + landLineNumber);
                printerHelper.printLine("الاسم  : " + name);

                // Same rule as the Bluetooth receipt: the operation row is left out only for the
                // literal "null".
                if (!operationNumber.equals("null"))
                    printerHelper.printText(" رقم العملية : " + operationNumber, 1, true);

                printerHelper.printText("-------------------------------", 1, true);
                printerHelper.printText("الوقت                       " + time, 1, true);
                printerHelper.printText("التاريخ                 " + date, 1, true);
                printerHelper.printText("اسم المركز : " + centerName, 1, true);

                printerHelper.printText("-------------------------------", 1, true);

                printerHelper.printText("             خدمة العملاء", 1, true);
                // the text is printed with its bytes in reverse order
                {
                    // Reversal is byte by byte: "123" prints as "321". Only text made of one-byte
                    // characters comes out as its characters mirrored.
                    byte[] contentInByte = ticketHelper.getPhone().getBytes();
                    byte[] contentInReverse = new byte[contentInByte.length];

                    for (int x = 0; x < contentInByte.length; x++) {
                        contentInReverse[x] = contentInByte[contentInByte.length - x - 1];
                    }

                    printerHelper.printLine(new String(contentInReverse), true);
                }
                {
                    byte[] contentInByte = "www.receipts.example".getBytes();
                    byte[] contentInReverse = new byte[contentInByte.length];

                    for (int x = 0; x < contentInByte.length; x++) {
                        contentInReverse[x] = contentInByte[contentInByte.length - x - 1];
                    }

                    printerHelper.printLine(new String(contentInReverse), true);
                }
                printerHelper.printText("", 1, true);
                printerHelper.printText("", 1, true);
                printerHelper.printText("", 1, true);
            }

        } catch (Exception e) {
            dialogHelper.showErrorDialog(this);
            Log.e("**err", e.toString());
        }
        // The clear-task and new-task flags end this activity's task, so back does not return
        // here; keyR and typeR are passed as extras to Result.
        Intent intent = new Intent(NewLineLand.this, Result.class);
        intent.putExtra("keyR", "78");
        intent.putExtra("typeR", "تعاقد خط ارضي ");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";
    }

    /**
     * Non-cancellable, so it closes only through the done button handled by
     * NewLineLandCancelListener. It replaces the reference held in dialog.
     */
    public void showErrorDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewLineLand.this);
        builder.setTitle(title);
        builder.setPositiveButton(getResources().getString(R.string.done), new NewLineLandCancelListener(this));
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Decodes the resource, converts it with BitmapUtils.toBytes, and passes printImage the bitmap
     * width and then its height. A null decode or an exception is only logged, and printing goes
     * on without a logo.
     */
    public void printLogo(int id) {
        try {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), id);

            if (bm != null) {
                byte[] command = BitmapUtils.toBytes(bm);
                int width = bm.getHeight();
                int high = bm.getWidth();
                printerHelper.printImage(command, high, width);

            } else {
                Log.e("Print Photo error", "the file isn't exists");

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");

        }
    }

    /**
     * Every image, PNG included, is re-encoded as JPEG at quality 100. Base64.DEFAULT wraps the
     * output with line breaks, and a null image throws.
     */
    public final String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Depth-first walk that empties every EditText in the tree, recursing only into groups that
     * have children; photos and Base64 strings are left untouched.
     */
    public void clearFields(ViewGroup group) {
        for (int i = 0, count = group.getChildCount(); i < count; ++i) {
            View view = group.getChildAt(i);
            if (view instanceof EditText) {
                ((EditText) view).setText("");
            }

            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))
                clearFields((ViewGroup) view);
        }
    }


}
