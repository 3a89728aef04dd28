/*
 * Runs a phone top-up screen: the "key" intent extra (1 to 4) picks a service id, a heading and a
 * logo, and the user enters a phone number and value, either typed or picked from contacts. The
 * cost query goes out through sendConfirmRequest, showDetailsDialog shows the result, and payment
 * is sent through sendTransactionRequest; each reply goes to a callback that holds this activity.
 * Transaction values are kept in public fields that the static setters and getters expose to any
 * code holding the instance. After payment the receipt is printed either as a bitmap on a paired
 * Bluetooth printer (printReceipt) or through PrinterManager (printTicket), which then opens
 * Result.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.util.AppUtils;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.utils.BitmapUtils;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;
import app.evriza.listeners.EvriZaCancelClick;
import app.evriza.listeners.EvriZaCancelListener;
import app.evriza.listeners.EvriZaCategoryClick;
import app.evriza.listeners.EvriZaConfirmClick;
import app.evriza.listeners.EvriZaDeviceChoiceClick;
import app.evriza.listeners.EvriZaDismissClickListener;
import app.evriza.listeners.EvriZaItemClickListener;
import app.evriza.listeners.EvriZaPaymentCallback;
import app.evriza.listeners.EvriZaPayClickListener;
import app.evriza.listeners.EvriZaPrintClick;
import app.evriza.listeners.EvriZaPrintHandler;
import app.evriza.listeners.EvriZaResultClick;
import app.evriza.listeners.EvriZaStartClick;
import app.evriza.listeners.EvriZaSubmitClick;
import app.evriza.listeners.EvriZaVerifyCallback;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.Printer.PaxPrinter.BasicClass;
import com.drarevel.mazaya.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class EvriZa extends BaseActivity {
    /**
     * requestType keeps the "key" extra and picks the heading, the logo and the "typeR" extra sent
     * to Result; chargeType starts equal to it, can be replaced through setChargeType, and picks
     * the receipt service name.
     */
    public int requestType, chargeType;
    public ImageView contactImage, companyImage;
    public Button detailsButton, confirmButton;
    public TextView typeText, creditText;
    /**
     * Stays empty when the type is outside 1 to 4, and it is sent as-is to both server requests.
     */
    public String serviceId = "";
    public EditText phoneInput, valueInput;
    public LinearLayout backLayout;
    public String centerName, agentCode, chargeValue, phoneNumber, companyName, serviceCost, commission, totalCost;
    /**
     * Static, so every instance shares one token; each onCreate overwrites it, and the static
     * sendConfirmRequest reads it directly.
     */
    public static String sessionToken = "";
    public String userCode;
    public Dialog detailsDialog;
    /**
     * A boxed Boolean that showDetailsDialog unboxes, so it must be set through setHasEnoughCredit
     * before that dialog opens.
     */
    public Boolean hasEnoughCredit;
    public UserPrefs userInfoHelper;
    public CompanyPrefs receiptHelper;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * These fixed ten-slot arrays are filled by showPairedDevices, which stops after ten matching
     * devices; slots past the match count stay null.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    public BluetoothDevice bluetoothDevice;
    /**
     * Stays null until setPrinter assigns it; while it is null, printReceipt draws nothing but
     * still returns "success".
     */
    public BluetoothPrinter printer = null;
    public String[] deviceNames = new String[10];
    public AlertDialog alertDialog;
    public PrinterManager printerManager = PrinterManager.getInstance();
    public DialogHelper dialogHelper;
    /**
     * printTicket compares this with the literal text "null", so an empty value still prints its
     * line.
     */
    public String operationNumber = "";
    /**
     * Holds exactly the n matched names shown in the chooser, so position i in the list matches
     * pairedDevices[i].
     */
    public String[] pairedDeviceNames;
    public String[] pickedNumbers;

    @SuppressLint("HandlerLeak")
    public final Handler handler = new EvriZaPrintHandler(this);

    /**
     * Parameters : none<br/>
     * Used to get current date<br/>
     * Returns: current date
     */
    public String getCurrentDate() {
        // Locale.US keeps the digits ASCII whatever the device language is; the pattern gives a
        // four-digit year, then month and day, separated by hyphens.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        java.util.Date date = new java.util.Date();
        return AppUtils.formatDate(date, dateFormat);
    }

    /**
     * Parameters : none<br/>
     * Used to get current time<br/>
     * Returns: current time
     */
    public String getCurrentTime() {
        // Uses the 24-hour clock with no seconds, so five past nine in the evening prints as
        // 21:05.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        java.util.Date date = new java.util.Date();
        return dateFormat.format(date);
    }

    public final void showAttentionDialog() {
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        final Dialog passportDialog = new Dialog(EvriZa.this);
        passportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        passportDialog.setContentView(R.layout.dialog_attention);
        passportDialog.show();

        Button acceptButton = (Button) passportDialog.findViewById(R.id.yesContinue),
                refuseButton = (Button) passportDialog.findViewById(R.id.noContinue);

        // The confirm listener receives the dialog so it can act on it, while refusal uses the
        // same listener class as the back layout in onCreate.
        acceptButton.setOnClickListener(new EvriZaConfirmClick(this, passportDialog));
        refuseButton.setOnClickListener(new EvriZaCategoryClick(this));
    }

    public void prepareLogoBitmap() {
        Bitmap bmpMobiWire = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int xPos = bmpMobiWire.getWidth() - 100, yPos = 900;
        Bitmap bmp = Bitmap.createBitmap(xPos, yPos, Bitmap.Config.ARGB_4444);
        Canvas cl = new Canvas(bmp);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        BasicClass.initDal();
        // this path always ends in a NullPointerException
        throw null;
    }

    /**
     * <h1>initViews </h1>
     * <p/>
     * Parameters : none<br/>
     * Used to initialize all views<br/>
     * Returns: no thing
     */
    public void initViews() {
        contactImage = (ImageView) findViewById(R.id.contact);
        typeText = (TextView) findViewById(R.id.type_charge);
        backLayout = (LinearLayout) findViewById(R.id.back);
        companyImage = (ImageView) findViewById(R.id.image_company);
        creditText = (TextView) findViewById(R.id.creditUser);
        phoneInput = (EditText) findViewById(R.id.airch_phnum);
        valueInput = (EditText) findViewById(R.id.airch_val);
        detailsButton = (Button) findViewById(R.id.show_details_airCharging);
        // initViews must run after setContentView, because every findViewById here looks inside
        // the inflated layout.
        receiptHelper = new CompanyPrefs(this);
        dialogHelper = new DialogHelper(this);
        // A missing extra gives 0, which matches no branch below, so serviceId stays empty and
        // companyName stays null.
        requestType = getIntent().getIntExtra("key", 0);
        chargeType = requestType;
        // Maps the type to the id sent to the server: for example, key 2 selects "37" and key 4
        // selects "38".
        if (chargeType == 1) {
            serviceId = "7";
        } else if (chargeType == 2) {
            serviceId = "37";
        } else if (chargeType == 3) {
            serviceId = "39";
        } else if (chargeType == 4) {
            serviceId = "38";

        }
        if (requestType == 1) {
            companyName = getResources().getString(R.string.charge_vod);
            companyImage.setImageResource(R.drawable.vodafone);
        } else if (requestType == 2) {
            companyName = getResources().getString(R.string.charge_orange);
            companyImage.setImageResource(R.drawable.orange);
        } else if (requestType == 3) {
            companyName = getResources().getString(R.string.charge_etisalt);
            companyImage.setImageResource(R.drawable.etislat);
        } else if (requestType == 4) {
            companyName = getResources().getString(R.string.charge_we);
            companyImage.setImageResource(R.drawable.we);
        }
        // With a null companyName the TextView shows empty text.
        typeText.setText(companyName);
    }

    public final void sendTransactionRequest() {
        // The arguments come from onCreate (userCode, sessionToken) and from the setters
        // (phoneNumber, chargeValue, totalCost, commission); the call is asynchronous, and the
        // reply goes to EvriZaVerifyCallback.
        ApiClient.getInstance().buildService().payInvoiceWithNote(userCode, sessionToken,
                serviceId, phoneNumber, "", chargeValue, totalCost, commission, "", "", "")
                .enqueue(new EvriZaVerifyCallback(this));
    }


    /**
     * Parameters : none<br/>
     * Used to pick contact number from phone contact book<br/>
     * Returns: no thing
     */
    public final void pickContact() {
        // Request code 0 here must match the case in onActivityResult, and 500 must match
        // onRequestPermissionsResult.
        int hasReadContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (hasReadContactsPermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // we have the permission
            startActivityForResult(intent, 0);
        } else {
            // we do not have the permission
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                // The request is only made when no rationale is due; when one is due, the tap does
                // nothing.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 500);
            }
        }
    }

    /**
     * Parameters does not exist<br/>
     * Used to ask whether the receipt should be printed<br/>
     * Returns: no thing
     */

    public final void showPrintConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(EvriZa.this);
        String message = getResources().getString(R.string.donePrint);
        builder.setMessage(message);
        // "Yes" goes to EvriZaPrintClick and "No" to EvriZaResultClick; both receive this
        // activity.
        builder.setPositiveButton(getResources().getString(R.string.yes), new EvriZaPrintClick(this));
        builder.setNegativeButton(getResources().getString(R.string.no), new EvriZaResultClick(this));

        // Dialog buttons exist only after the dialog is shown, so all styling below has to follow
        // show().
        androidx.appcompat.app.AlertDialog dialog = builder.show();

        Button posButton = AppUtils.styleDialogButton(this, R.color.appColor, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), dialog, DialogInterface.BUTTON_POSITIVE);
        AppUtils.styleDialogButton(this, R.color.appColor, posButton, dialog, DialogInterface.BUTTON_POSITIVE)
                .setBackgroundResource(R.drawable.button);

        Button negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negButton.setBackgroundResource(R.drawable.button);

        // One params object is shared by both buttons, giving each a 10-pixel margin on the left
        // and right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 0);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(layoutParams);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(layoutParams);
    }


    public void showPairedDevices() {
        int n = 0;
        // The progress box opened here is dismissed explicitly on the no-device path below.
        dialogHelper.showProgress(false);
        try {
            // On a device without Bluetooth the adapter is null, so the next call throws; the
            // catch shows an error dialog, n stays 0, and the no-device message follows.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

            for (BluetoothDevice bl : pairedDevices) {
                bluetoothDevice = bl;
                // The address is stored at the current match index before the name filter is
                // applied.
                deviceAddresses[n] = bluetoothDevice.getAddress();
                // A device is listed only if its trimmed name contains one of these substrings.
                if (bluetoothDevice.getName() == null) continue;
                // The checks are case-sensitive: a device named "PRINTER-RM2" is listed because it
                // contains "RM", while "printer-rm2" is skipped.
                if (bluetoothDevice.getName().trim().contains("POS") ||
                        bluetoothDevice.getName().trim().contains("Razy") ||
                        bluetoothDevice.getName().trim().contains("T12") ||
                        bluetoothDevice.getName().trim().contains("RM") ||
                        bluetoothDevice.getName().trim().contains("TIII") ||
                        bluetoothDevice.getName().trim().contains("AB") ||
                        bluetoothDevice.getName().trim().contains("EC")) {
                    deviceNames[n] = bl.getName();
                    this.pairedDevices[n] = bl;
                    n++;
                }
                // Stopping at ten keeps n inside the ten-slot arrays.
                if (n == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            dialogHelper.showErrorDialog(this);
        }

        // With no match, the user sees a message with a single done button, and the method returns
        // before building any chooser.
        if (n == 0) {
            String message = getResources().getString(R.string.unableToFindPairedDevices);
            this.showMessageDialog(message);
            dialogHelper.progressDialogBox.dismiss();
            return;
        }

        // The trimmed copy stops the chooser from showing null entries: three matches give a
        // 3-entry list whose indexes line up with pairedDevices.
        pairedDeviceNames = new String[n];
        for (int i = 0; i < n; i++) {
            pairedDeviceNames[i] = deviceNames[i];
        }

        // display list
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        // Cancelling the chooser goes to EvriZaCancelListener, and picking a row goes to
        // EvriZaDeviceChoiceClick.
        builder.setOnCancelListener(new EvriZaCancelListener(this));
        builder.setItems(pairedDeviceNames, new EvriZaDeviceChoiceClick(this));

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * <h1>printReceipt </h1>
     * Parameters : none<br/>
     * Used to print the reciept<br/>
     * @return the string of the status
     */

    public String printReceipt() {
        String date = getCurrentDate(),
                time = getCurrentTime(),
                serviceName = "";
        // Any other type leaves the service name empty, so the title row is blank.
        if (chargeType == 1) {
            serviceName = "شحن هوا فودافون";
        } else if (chargeType == 2) {
            serviceName = "شحن هوا أورنج";
        } else if (chargeType == 3) {
            serviceName = "شحن هوا اتصالات";
        } else if (chargeType == 4) {
            serviceName = "شحن هوا وي";
        }
        ReceiptRenderer mReceiptRenderer;
        if (printer != null) {
            mReceiptRenderer = new ReceiptRenderer();
            // The canvas is 576 pixels wide; every position below is measured on it.
            mReceiptRenderer.initCanvas(576);

            mReceiptRenderer.setCenterAlign();

            int yPos;
            int size = mReceiptRenderer.size;
            size = size / 2;

            Drawable logoDrawable = getResources().getDrawable(R.drawable.logo_blutooth);
            int xLogoPos = AppUtils.getImageX(logoDrawable, 2, size, 2);
            int yLogoPos = AppUtils.getImageY(logoDrawable, 2, -20);
            mReceiptRenderer.drawImage(xLogoPos, 0, this, R.drawable.logo_blutooth);
            // The title is placed 105 pixels below the logo's computed y.
            yPos = yLogoPos + 105;
            mReceiptRenderer.setTitleFont();
            mReceiptRenderer.drawTextCentered(serviceName, yPos);
            yPos += 50;
            mReceiptRenderer.setBodyFont();
            // Each helper returns the y for the next row, so rows must be drawn in this order and
            // each call must take the returned value.
            yPos = AppUtils.drawLabelValue(AppUtils.newBuilder("رقم التليفون : "), phoneNumber, mReceiptRenderer, yPos, yPos, 45);

            yPos = AppUtils.drawLabelValue(AppUtils.newBuilder("قيمة الشحن : "), chargeValue, mReceiptRenderer, yPos, yPos, 45);

            yPos = AppUtils.drawLabelValue(AppUtils.newBuilder("اجمالي التكلفة : "), totalCost, mReceiptRenderer, yPos, yPos, 45);

            yPos = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "), operationNumber, mReceiptRenderer, yPos, yPos, 50, "-------------------------------------------", 50);

            yPos = AppUtils.drawLabelValue("الوقت : ", time, mReceiptRenderer, yPos, yPos, 45);

            yPos = AppUtils.drawLabelValue("التاريخ : ", date, mReceiptRenderer, yPos, yPos, 45);

            yPos = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), centerName, mReceiptRenderer, yPos, yPos, 50, "-------------------------------------------", 50);

            // The footer lines are fixed steps apart: 40 pixels after each centred line and 35
            // after each empty text.
            mReceiptRenderer.drawTextCentered("خدمة العملاء", yPos);
            yPos += 40;
            mReceiptRenderer.drawTextCentered(receiptHelper.getPhone(), yPos);
            yPos += 40;
            mReceiptRenderer.drawTextCentered("www.payments-portal.example", yPos);
            yPos += 40;
            mReceiptRenderer.drawText(100, yPos, "");
            yPos += 35;
            mReceiptRenderer.drawText(100, yPos, "");
            yPos += 35;
            mReceiptRenderer.drawText(100, yPos, "");


            // The bitmap is taken only after all drawing is done, then sent to the Bluetooth
            // printer in one call.
            Bitmap bmp = mReceiptRenderer.getBitmap();
            printer.printBitmap(bmp);

        }
        return "success";
    }


    /**
     * <h1>printTicket </h1>
     * Parameters : none<br/>
     * Used to print the ticket<br/>
     * @return the string of the status(success or failure)
     */

    public String printTicket() {
        try {
            // Status 0 and 2 return early without opening Result; status 1 prints; any other value
            // prints nothing but still falls through to Result.
            int status = printerManager.getStatus();
            switch (status) {
                case 0:
                    //paper not exit
                    dialogHelper.showErrorDialog(this);
                    return "No paper";

                case 1:
                    //ok
                    printerManager.initPrinter();

                    String date = getCurrentDate(),
                            time = getCurrentTime(),
                            serviceName = "";
                    if (chargeType == 1) {
                        serviceName = "شحن هوا فودافون";
                    } else if (chargeType == 2) {
                        serviceName = "شحن هوا أورنج";
                    } else if (chargeType == 3) {
                        serviceName = "شحن هوا اتصالات";
                    } else if (chargeType == 4) {
                        serviceName = "شحن هوا وي";
                    }
                    // The logo is printed through printImage, which logs failures itself, so text
                    // printing continues even if the image fails.
                    printImage(R.drawable.mazaya_mobiwire);
                    printerManager.printText("", 1, true);
                    printerManager.printText("         " + serviceName, 1, true);
                    printerManager.printText("رقم التليفون           " + phoneNumber, 1, true);
                    printerManager.printText("قيمة الشحن                   " + chargeValue, 1, true);
                    printerManager.printText("اجمالي التكلفة                 " + totalCost, 1, true);
                    if (!operationNumber.equals("null")) {
                        printerManager.printText("رقم العملية : " + operationNumber, 1, true);
                    }
                    printerManager.printText         ("--------------------------------", 1, true);
                    printerManager.printText("الوقت                        " + time, 1, true);
                    printerManager.printText("التاريخ                  " + date, 1, true);

                    printerManager.printText("اسم المركز : " + centerName, 1, true);
                    printerManager.printText("--------------------------------", 1, true);
                    printerManager.printText("             خدمة العملاء", 1, true);


                    printerManager.printText("           " + receiptHelper.getPhone(), 1, true);
                    // The text passes through reverseString before printing: with ASCII text "abc"
                    // becomes "cba".
                    printerManager.printText("       " + reverseString("www.payments-portal.example"), 1, true);

                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);

                    break;

                case 2:
                    //error
                    dialogHelper.showErrorDialog(this);
                    return "Printing error";
            }
        } catch (Exception e) {
            // Exceptions are only logged, and control still falls through to Result and "success".
            AppUtils.logError(dialogHelper, this, e, "**err");
        }
        // The flags clear the task, so Back from Result cannot return to this screen; "keyR" is
        // "1" and "typeR" carries requestType.
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("keyR", "1");
        intent.putExtra("typeR", requestType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return "success";
    }

    /**
     * Parameters : none<br/>
     * Used to show details of the transaction<br/>
     */
    public final void showDetailsDialog() {
        detailsDialog = new Dialog(EvriZa.this);
        detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        detailsDialog.setContentView(R.layout.diaolg_evriza);
        // The local phoneNumber TextView hides the field of the same name, which is why the field
        // is read below as this.phoneNumber.
        TextView passportBill_Text = (TextView) detailsDialog.findViewById(R.id.passport_bill),
                passportCommision_Text = (TextView) detailsDialog.findViewById(R.id.passport_commision),
                passportServiceCost_Text = (TextView) detailsDialog.findViewById(R.id.passport_serviceCost),
                totalValue = (TextView) detailsDialog.findViewById(R.id.passport_totalCost),
                phoneNumber = (TextView) detailsDialog.findViewById(R.id.phone_number_air),
                textSpace = (TextView) detailsDialog.findViewById(R.id.textSpace),
                textSure = (TextView) detailsDialog.findViewById(R.id.textSure);
        LinearLayout linearPhone = (LinearLayout) detailsDialog.findViewById(R.id.lin_phone);
        linearPhone.setVisibility(View.VISIBLE);

        confirmButton = (Button) detailsDialog.findViewById(R.id.yes);
        Button refuseButton = (Button) detailsDialog.findViewById(R.id.no);


        // Every value comes from a field set by the static setters, so they must all be set before
        // this dialog opens.
        passportBill_Text.setText(chargeValue);
        totalValue.setText(totalCost);
        passportCommision_Text.setText(commission);
        passportServiceCost_Text.setText(serviceCost);


        phoneNumber.setVisibility(View.VISIBLE);
        phoneNumber.setText(this.phoneNumber);

        detailsDialog.show();
        // Without enough credit, only the refuse button stays visible and shows the
        // not-enough-credit text; the confirm listener is still attached to the hidden button.
        if (!hasEnoughCredit) {
            confirmButton.setVisibility(View.GONE);
            textSpace.setVisibility(View.GONE);
            textSure.setVisibility(View.GONE);
            refuseButton.setText(getResources().getString(R.string.notenough_credit));

        }

        confirmButton.setOnClickListener(new EvriZaPayClickListener(this));
        refuseButton.setOnClickListener(new EvriZaDismissClickListener(this));
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only request code 0, from the contact picker, is handled; other codes just reach the
        // superclass.
        switch (reqCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    // Only the first row of the picked contact is read, giving its id and its
                    // has-phone flag.
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    /*
                     * query the phone numbers of the picked contact
                     */
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // The selection matches phone rows by CONTACT_ID, using the id just
                            // read from the contact row.
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            List<String> stringList = new ArrayList<String>();
                            while (phones.moveToNext()) {
                                stringList.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            }
                            // With two or more numbers, the picker offers all of them. For
                            // example, three numbers give a 3-entry list.
                            if (stringList.size() >= 2) {
                                pickedNumbers = new String[stringList.size()];
                                for (int i = 0; i < stringList.size(); i++) {
                                    pickedNumbers[i] = stringList.get(i);
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Pick a Number");
                                builder.setItems(pickedNumbers, new EvriZaItemClickListener(this));
                                builder.show();
                            } else if (stringList.size() == 1) {
                                String vPhone = stringList.get(0).toString();
                                vPhone = vPhone.replace(" ", "").replace("-", "");
                                phoneInput.setText(vPhone);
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
        // The layout must be set before initViews, whose view lookups depend on it.
        setContentView(R.layout.activity_air_charge);
        initViews();
        userInfoHelper = new UserPrefs(this);
        // The static token and the user values read here are the ones both server requests use
        // later.
        sessionToken = userInfoHelper.getToken();
        userCode = userInfoHelper.getUserId();
        centerName = userInfoHelper.getUserName();
        // agentCode holds the value of getPrinterType.
        agentCode = userInfoHelper.getPrinterType();
        creditText.setText(userInfoHelper.getCredit());

        // Back and category-refuse share EvriZaCategoryClick; the contact image starts the picker
        // flow and the details button starts the submit flow.
        backLayout.setOnClickListener(new EvriZaCategoryClick(this));
        contactImage.setOnClickListener(new EvriZaStartClick(this));
        detailsButton.setOnClickListener(new EvriZaSubmitClick(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 500: {

                // An empty result array, as when the request is cancelled, is treated the same as
                // a denial and only logged.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // we have the permission
                    startActivityForResult(intent, 0);

                } else {
                    // permission denied
                    Log.e("** permision", "can't take it");
                }
                return;
            }


        }
    }


    /*setter**/
    public static String setServiceCost(EvriZa s, String vPhone) {
        s.serviceCost = vPhone;
        return vPhone;
    }

    public static String setCommission(EvriZa s, String vPhone) {
        s.commission = vPhone;
        return vPhone;
    }

    public static String setTotalCost(EvriZa s, String vPhone) {
        s.totalCost = vPhone;
        return vPhone;
    }

    public static String setOperationNumber(EvriZa s, String vPhone) {
        s.operationNumber = vPhone;
        return s.operationNumber;
    }

    public static String setChargeValue(EvriZa s, String vPhone) {
        s.chargeValue = vPhone;
        return vPhone;
    }

    public static String setPhoneNumber(EvriZa s, String vPhone) {
        s.phoneNumber = vPhone;
        return vPhone;
    }

    /**
     * Sends the cost query with version "v1", the given key, the user code, the shared static
     * token and the service id; it is asynchronous, and the reply goes to EvriZaPaymentCallback.
     */
    public static void sendConfirmRequest(EvriZa s, String key) {
        Log.e("** ServiceID", s.serviceId);
        ApiClient.getInstance().buildService().getShippingInvoice("v1", key, s.userCode, sessionToken, s.serviceId, "", "")
                .enqueue(new EvriZaPaymentCallback(s));
    }

    /**
     * This must run before showDetailsDialog, which reads the stored value.
     */
    public static Boolean setHasEnoughCredit(EvriZa s, Boolean response) {
        s.hasEnoughCredit = response;
        return response;
    }

    public static int setChargeType(EvriZa s, int type) {
        s.chargeType = type;
        return type;
    }
    /*Getters*/

    public static DialogHelper getDialogHelper(EvriZa s) {
        return s.dialogHelper;
    }

    public static int getChargeType(EvriZa s) {
        return s.chargeType;
    }

    public static int getRequestType(EvriZa s) {
        return s.requestType;
    }

    public static String getPhoneNumber(EvriZa s) {
        return s.phoneNumber;
    }

    public static String getChargeValue(EvriZa s) {
        return s.chargeValue;
    }

    public static String getAgentCode(EvriZa s) {
        return s.agentCode;
    }

    /**
     * The array always has ten slots, and slots past the matched devices are null.
     */
    public static BluetoothDevice[] getPairedDevices(EvriZa s) {
        return s.pairedDevices;
    }

    public static BluetoothPrinter getPrinter(EvriZa s) {
        return s.printer;
    }

    /**
     * Storing a printer here enables the bitmap drawing in printReceipt.
     */
    public static BluetoothPrinter setPrinter(EvriZa s, BluetoothPrinter vPhone) {
        s.printer = vPhone;
        return vPhone;
    }

    public static String[] getDeviceNames(EvriZa s) {
        return s.deviceNames;
    }

    /**
     * These static wrappers let code that only holds the instance start the request and dialog
     * methods.
     */
    public static void requestTransaction(EvriZa s) {
        s.sendTransactionRequest();
    }

    public static void openPrintConfirmDialog(EvriZa s) {
        s.showPrintConfirmDialog();
    }

    public static void openAttentionDialog(EvriZa s) {
        s.showAttentionDialog();
    }

    public static void openContactPicker(EvriZa s) {
        s.pickContact();
    }

    public static void openDetailsDialog(EvriZa s) {
        s.showDetailsDialog();
    }

    public static EditText getPhoneInput(EvriZa s) {
        return s.phoneInput;
    }

    public static EditText getValueInput(EvriZa s) {
        return s.valueInput;
    }

    public static UserPrefs getUserInfoHelper(EvriZa s) {
        return s.userInfoHelper;
    }

    public static Button getConfirmButton(EvriZa s) {
        return s.confirmButton;
    }

    public static Dialog getDetailsDialog(EvriZa s) {
        return s.detailsDialog;
    }

    public static String[] getPickedNumbers(EvriZa s) {
        return s.pickedNumbers;
    }

    public static Button getDetailsButton(EvriZa s) {
        return s.detailsButton;
    }

    public void showMessageDialog(String message) {
        // The dialog cannot be cancelled, so only the done button closes it; it replaces any
        // earlier dialog held in alertDialog.
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        builder.setPositiveButton(getResources().getString(R.string.done), new EvriZaCancelClick(this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * <h1>printImage </h1>
     * Parameters : photo id to print<br/>
     * Used to print photo<br/>
     */
    public void printImage(int photoId) {
        try {
            // A resource that does not decode to a bitmap is logged and skipped, not thrown.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), photoId);
            if (bmp != null) {
                // The bitmap is turned into bytes and sent with its pixel width and height, so the
                // printer gets the image's own size.
                byte[] command = BitmapUtils.toBytes(bmp);
                int hight = bmp.getHeight(), width = bmp.getWidth();
                printerManager.printImage(command, width, hight);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            // Exceptions are caught here, so a failed image never stops the caller's text
            // printing.
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    public void clearEditTexts(ViewGroup container) {
        View v = null;
        // Walks child views depth-first: nested layouts are searched recursively, and every
        // EditText found at any depth is emptied.
        for (int i = 0, count = container.getChildCount(); i < count; i++) {
            v = container.getChildAt(i);
            if (v instanceof ViewGroup) {
                clearEditTexts((ViewGroup) v);
            } else if (v instanceof EditText) {
                ((EditText) v).setText("");
            }
        }
    }


    /**
     * Reverses the string byte by byte using the platform default charset, then decodes the
     * reversed bytes with that same charset.
     */
    public String reverseString(String str) {

// Step 1. Create the original byte array for input String

        byte[] original = str.getBytes();

// Step 2. convert bytes to reversed bytes
        byte[] reversed = new byte[original.length];
        int n = 0;
        // Byte i of the result takes byte length-1-i of the input: for "web" the byte order
        // e-w-b... reading back gives "bew".
        for (int i = 0; i < original.length; i++) {
            reversed[n++] = original[original.length - i - 1];
        }
// Step 3. convert bytes to String
        return new String(reversed);
    }
}
