/*
 * Runs one donation for a provider chosen in Donation2: load the provider's services, request an
 * invoice, confirm it in a dialog, pay, then print a receipt. onCreate reads the provider id and
 * name from the intent and the stored token, user id and printer type, then fetches the services
 * when online. requestDonation and submitDonation are the two payment calls. The static get, set
 * and run helpers expose fields and steps to the callback and listener classes, which are built
 * with this instance. Receipts go to the built-in printer through printReceipt, or through
 * printBill to a Bluetooth printer the user picks in showPairedDevices.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Donation;

import android.view.Window;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.model.donations.DonationsServiceItem;
import app.network.ApiClient;
import app.payment.donation.listeners.Donation2EnquiryCancelListener;
import app.payment.donation.listeners.Donation2EnquiryDeviceSelectListener;
import app.payment.donation.listeners.Donation2EnquiryDialogCancelListener;
import app.payment.donation.listeners.Donation2EnquiryDismissListener;
import app.payment.donation.listeners.Donation2EnquiryListCallback;
import app.payment.donation.listeners.Donation2EnquiryPayListener;
import app.payment.donation.listeners.Donation2EnquiryPaymentCallback;
import app.payment.donation.listeners.Donation2EnquiryPrinterHandler;
import app.payment.donation.listeners.Donation2EnquiryStatusCallback;
import app.payment.donation.listeners.Donation2EnquiryStopListener;
import app.payment.donation.listeners.Donation2EnquiryToDonationListener;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public  class Donation2Enquiry extends BaseActivity {

    public EditText donationValueInput, phoneInput;
    /**
     * donationServiceId is fixed at "183" and is sent by both payment calls. remark starts empty,
     * so submitDonation sends "" when setRemark never ran. The other strings stay null until
     * onCreate or a static setter fills them.
     */
    public String serviceCost, commission, donationServiceId = "183", remark = "",
            customerNumber, accountNumber, serviceProviderId, serviceProviderName, merchantName, phoneNumber, donationAmount;
    public Spinner donationTypeSpinner;
    public Button inquiryButton, yesButton;
    public TextView titleView;
    public LinearLayout backLayout, progressLayout;
    public Dialog billDialog;
    /**
     * serviceCode holds the printer type from UserPrefs; billAmount and operationNumber are filled
     * only by their setters.
     */
    public String billAmount, serviceCode, operationNumber;
    public DialogHelper progressHelper;
    public UserPrefs serviceInfo;
    public StringUtils dateTimeProvider;
    public CompanyPrefs deviceHelper;
    /**
     * pairedDevices and deviceNameArray are parallel: showPairedDevices fills both at the same
     * index, so a position picked in the device list points to the matching device.
     */
    public BluetoothDevice[] pairedDevices;
    public AlertDialog alertDialog;
    public String[] deviceNameArray, deviceAddresses;
    public ArrayList<String> deviceNames;
    /**
     * Defaults to false, so showBillDialog hides the confirm button unless
     * setHasEnoughCredit(true) ran first.
     */
    public boolean hasEnoughCredit;
    public BluetoothPrinter printerListener;
    @SuppressLint({"HandlerLeak"})
    public final Handler handler;
    public List<DonationsServiceItem> devices;
    public final PrinterManager printer;

    public static EditText getDonationValueInput(Donation2Enquiry enquiry) {
        return enquiry.donationValueInput;
    }

    public static EditText getPhoneInput(Donation2Enquiry enquiry) {
        return enquiry.phoneInput;
    }

    public static ArrayList getDeviceNames(Donation2Enquiry enquiry) {
        return enquiry.deviceNames;
    }

    /**
     * Setters here store and return the value, so a caller can use the result inline.
     */
    public static String setDonationAmount(Donation2Enquiry enquiry, String value) {
        enquiry.donationAmount = value;
        return value;
    }

    public static UserPrefs getServiceInfo(Donation2Enquiry enquiry) {
        return enquiry.serviceInfo;
    }

    public static Button getYesButton(Donation2Enquiry enquiry) {
        return enquiry.yesButton;
    }

    public static Dialog getBillDialog(Donation2Enquiry enquiry) {
        return enquiry.billDialog;
    }

    public static Spinner getDonationTypeSpinner(Donation2Enquiry enquiry) {
        return enquiry.donationTypeSpinner;
    }

    public static void runSubmit(Donation2Enquiry enquiry) {
        enquiry.submitDonation();
    }

    public static String getServiceCode(Donation2Enquiry enquiry) {
        return enquiry.serviceCode;
    }

    public static String runPrintReceipt(Donation2Enquiry enquiry) {
        return enquiry.printReceipt();
    }

    public static String[] getDeviceNameArray(Donation2Enquiry enquiry) {
        return enquiry.deviceNameArray;
    }

    public static BluetoothPrinter getPrinterListener(Donation2Enquiry enquiry) {
        return enquiry.printerListener;
    }

    public static BluetoothDevice[] getPairedDevices(Donation2Enquiry enquiry) {
        return enquiry.pairedDevices;
    }

    public static List<DonationsServiceItem> getDevices(Donation2Enquiry enquiry) {
        return enquiry.devices;
    }

    public static DialogHelper getProgressHelper(Donation2Enquiry enquiry) {
        return enquiry.progressHelper;
    }

    public static LinearLayout getProgressLayout(Donation2Enquiry enquiry) {
        return enquiry.progressLayout;
    }

    /**
     * The three arrays hold 10 slots, which is why showPairedDevices stops after 10 matching
     * devices.
     */
    public Donation2Enquiry() {
        super();
        printer = PrinterManager.getInstance();
        pairedDevices = new BluetoothDevice[10];
        deviceAddresses = new String[10];
        printerListener = null;
        deviceNameArray = new String[10];
        handler = new Donation2EnquiryPrinterHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_donation2_enquiry);
        donationValueInput = (EditText) findViewById(R.id.DonationValue);
        phoneInput = (EditText) findViewById(R.id.userPhone);
        donationTypeSpinner = (Spinner) findViewById(R.id.spinnerDonationType);
        inquiryButton = (Button) findViewById(R.id.donation_inq);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        progressLayout = (LinearLayout) findViewById(R.id.linProgressDonation);
        this.progressHelper = new DialogHelper(this);
        Intent intent = this.getIntent();
        this.serviceProviderId = intent.getStringExtra("ServiceProviderID");
        this.serviceProviderName = intent.getStringExtra("ServiceProviderName");
        this.dateTimeProvider = new StringUtils();
        this.deviceHelper = new CompanyPrefs(this);
        this.serviceInfo = AppUtils.setupToolbar(this.titleView, this.serviceProviderName, this);
        // accountNumber holds the token and customerNumber the user id; every API call in this
        // class takes both.
        this.accountNumber = this.serviceInfo.getToken();
        this.customerNumber = this.serviceInfo.getUserId();
        this.serviceCode = this.serviceInfo.getPrinterType();
        // Offline, no service list is fetched and a toast is shown, but the back and pay listeners
        // are still attached.
        if (AppUtils.isNetworkAvailable(this)) {
            ApiClient.getInstance().buildService().getDonationServices(this.serviceProviderId, this.accountNumber, this.customerNumber).enqueue(new Donation2EnquiryListCallback(this));
        } else {
            AppUtils.showToast(this, R.string.notConnect_internet, this, 0);
        }
        backLayout.setOnClickListener(new Donation2EnquiryToDonationListener(this));
        inquiryButton.setOnClickListener(new Donation2EnquiryPayListener(this));
    }
    /**
     * Asks for an invoice for service 183 with API version "v1" and the given payment type; the
     * last two arguments are sent empty. The reply goes to Donation2EnquiryPaymentCallback, built
     * with this instance.
     */
    public final void requestDonation(String PaymentType) {
        ApiClient.getInstance().buildService().getShippingInvoice("v1", PaymentType, this.customerNumber, this.accountNumber, this.donationServiceId, "", "").enqueue(new Donation2EnquiryPaymentCallback(this));
    }

    public static void runRequestDonation(Donation2Enquiry enquiry, String paymentType) {
        enquiry.requestDonation(paymentType);
    }

    public static boolean setHasEnoughCredit(Donation2Enquiry enquiry, boolean value) {
        enquiry.hasEnoughCredit = value;
        return value;
    }

    public static BluetoothPrinter setPrinterListener(Donation2Enquiry enquiry, BluetoothPrinter value) {
        enquiry.printerListener = value;
        return value;
    }

    public static List setDevices(Donation2Enquiry enquiry, List value) {
        enquiry.devices = value;
        return value;
    }

    /**
     * Pays with the values the setters stored earlier: phone number, bill amount, donation amount,
     * commission and remark. A field never set is sent as null, except remark, which defaults to
     * "". The reply goes to Donation2EnquiryStatusCallback.
     */
    public final void submitDonation() {
        ApiClient.getInstance().buildService().payInvoiceWithNote(this.customerNumber, this.accountNumber, this.donationServiceId, this.phoneNumber, "", this.billAmount, this.donationAmount, this.commission, "", "", this.remark).enqueue(new Donation2EnquiryStatusCallback(this));
    }

    /**
     * Maps the built-in printer status: 0 returns "No paper", 2 returns "Printing error", and 1
     * prints the receipt. Any other status, and any exception (which is only logged), falls
     * through to "success"; for example, status 3 returns "success" with nothing printed.
     */
    public final String printReceipt() {
        try {
            int paperStatus = this.printer.getStatus();
            if (paperStatus == 0) {
                return "No paper";
            }
            if (paperStatus == 1) {
                // initPrinter runs before any print call. The logo, merchant line, amount, phone,
                // time, date and footer text follow in that order, and the three empty lines add
                // blank space below the footer.
                this.printer.initPrinter();
                String date = this.dateTimeProvider.getCurrentDate();
                String time = this.dateTimeProvider.getCurrentTimestamp();

                String merchant = this.merchantName;
                this.printer.printLogo(R.drawable.mazaya_mobiwire, this);
                printer.printLine(merchant, true);
                this.printer.printText(" قيمة التبرع : " + this.donationAmount, 1, true);
                this.printer.printText(" رقم التليفون : " + this.phoneNumber, 1, true);
                this.printer.printText("--------------------------------", 1, true);
                this.printer.printText("الوقت : " + time, 1, true);
                this.printer.printText("التاريخ : " + date, 1, true);
                this.printer.printText("--------------------------------", 1, true);
                this.printer.printText("  " + this.deviceHelper.getTextBelow(), 1, true);
                this.printer.printText("", 1, true);
                this.printer.printText("", 1, true);
                this.printer.printText("", 1, true);
            } else if (paperStatus == 2) {
                return "Printing error";
            }
        } catch (Exception e) {
            Log.e("**err", e.toString());
        }

        return "success";
    }


    /**
     * Builds the printer picker from the adapter's bonded devices. No match, or a failure reading
     * the adapter, ends in the error dialog. Otherwise the list dialog passes the picked position
     * to Donation2EnquiryDeviceSelectListener and a cancel to
     * Donation2EnquiryDialogCancelListener.
     */
    public void showPairedDevices() {

        DialogHelper helper = this.progressHelper;

        helper.showProgress(false);

        String[] nameArr;
        int i = 0;

        try {
            // BluetoothAdapter.getDefaultAdapter returns null on a device without Bluetooth; the
            // exception that follows is caught below and i stays 0.
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bondedDevices = btAdapter.getBondedDevices();
            Iterator<BluetoothDevice> iterator = bondedDevices.iterator();

            // Collect at most 10 paired devices whose names match the supported printers
            while (iterator.hasNext()) {
                BluetoothDevice device = iterator.next();
                this.deviceAddresses[i] = device.getAddress();
                // A device without a name is skipped and never counted.
                if (device.getName() == null) continue;
                // A name matches when its trimmed form contains any listed substring, e.g.
                // "POS-58" or "XT12". String.contains is case-sensitive, so "pos-58" is skipped.
                if (device.getName().trim().contains("POS") || device.getName().trim().contains("Razy") || device.getName().trim().contains("T12") || device.getName().trim().contains("RM") || device.getName().trim().contains("TIII") || device.getName().trim().contains("AB") || device.getName().trim().contains("EC")) {
                    this.deviceNameArray[i] = device.getName();
                    this.pairedDevices[i] = device;
                    i++;
                }
                if (i == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            this.progressHelper.showErrorDialog(this);
        }

        // i is the count of matching devices; zero shows the error dialog and closes the progress
        // dialog.
        if (i == 0) {
            this.showErrorDialog(this.getResources().getString(R.string.unableToFindPairedDevices));
            this.progressHelper.progressDialogBox.dismiss();
        } else {
            // The exact-size copy keeps the unused slots of the 10-slot array out of the list, so
            // item n is deviceNameArray[n] and pairedDevices[n].
            nameArr = new String[i];

            for(int index = 0; index < i; ++index) {
                nameArr[index] = this.deviceNameArray[index];
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(R.string.pairedDevices));
            builder.setOnCancelListener(new Donation2EnquiryDialogCancelListener(this));
            builder.setItems(nameArr, new Donation2EnquiryDeviceSelectListener(this));
            // Stored in alertDialog, the same field showErrorDialog uses, so only the most recent
            // dialog stays referenced.
            this.alertDialog = builder.create();
            this.alertDialog.show();
        }
    }

    /**
     * Draws the receipt as a bitmap on a 576-pixel-wide canvas and sends it to the Bluetooth
     * printer. With no printerListener set, nothing is drawn and "success" is still returned.
     */
    public String printBill() {
        int centerX = 0;
        String date = this.dateTimeProvider.getCurrentDate();
        String time = this.dateTimeProvider.getCurrentTimestamp();
        String merchant = this.merchantName;
        if (this.printerListener != null) {
            ReceiptRenderer receipt = new ReceiptRenderer();
            receipt.initCanvas(576);

            receipt.setCenterAlign();
            // The x position starts at half the canvas size and is then adjusted by
            // AppUtils.getImageX from the logo.
            centerX = receipt.size / 2;
            Drawable logo = this.getResources().getDrawable(R.drawable.logo_blutooth);
            centerX = AppUtils.getImageX(logo, 2, centerX, 2);
            // xPos holds the vertical value from getImageY. Text starts 105 below it, so a value
            // of 80 puts the merchant name at y = 185 and the first body row at 235.
            int xPos = AppUtils.getImageY(logo, 2, -20);
            receipt.drawImage(centerX, 0.0F, this, R.drawable.logo_blutooth);
            int y = xPos + 105;
            receipt.setTitleFont();
            receipt.drawTextCentered(merchant, y);
            y += 50;
            receipt.setBodyFont();

            // Each helper draws one row and returns the next y, so every call must be given the
            // previous result.
            y = AppUtils.drawLabelValue(AppUtils.newBuilder(" قيمة التبرع : "), donationAmount, receipt, y, y, 50);

            y = AppUtils.drawLabelValue(AppUtils.newBuilder(" رقم التليفون : "), phoneNumber, receipt, y, y, 50);

            y = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "), operationNumber, receipt, y, y, 50, "-------------------------------------------", 50);

            y = AppUtils.drawLabelValue("الوقت : ", time, receipt, y, y, 45);
            receipt.drawTextRight("التاريخ : " + date, y);
            y += 45;
            receipt.drawTextCentered("-------------------------------------------", y);
            y += 50;
            receipt.drawTextCentered("خدمة العملاء", y);
            // The customer-service block steps 40 pixels between the heading, phone number and web
            // address, then three empty rows 35 apart pad the bottom of the image.
            int left = y;
            int offset = 40;
            y = left + offset;
            receipt.drawTextCentered(deviceHelper.getPhone(), y);
            y += offset;
            receipt.drawTextCentered("www.payservice.example", y);
            y += offset;
            receipt.drawText(100.0F, y, "");
            y += 35;
            receipt.drawText(100.0F, y, "");
            y += 35;
            receipt.drawText(100.0F, y, "");
            // The bitmap is sent only after every row is drawn, so anything drawn after this call
            // is not printed.
            this.printerListener.printBitmap(receipt.getBitmap());
        }

        return "success";
    }

    /**
     * Shows the invoice summary before payment. billAmount, serviceCost, donationAmount and
     * commission must be set first, since they are copied into the dialog's text views here.
     */
    public final void showBillDialog() {
        this.billDialog = new Dialog(this);
        // Sets a transparent background and requests feature 1, Window.FEATURE_NO_TITLE, which
        // must come before setContentView.
        this.billDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.billDialog.requestWindowFeature(1);
        this.billDialog.setContentView(R.layout.diaolg_evriza);
        TextView tvBill = (TextView)this.billDialog.findViewById(R.id.passport_bill);
        TextView tvCom = (TextView)this.billDialog.findViewById(R.id.passport_commision);
        TextView tvServiceCost = (TextView)this.billDialog.findViewById(R.id.passport_serviceCost);
        TextView tvTotalCost = (TextView)this.billDialog.findViewById(R.id.passport_totalCost);
        TextView tvTextSpace = (TextView)this.billDialog.findViewById(R.id.textSpace);
        TextView tvSure = (TextView)this.billDialog.findViewById(R.id.textSure);
        Button btnNo = (Button)this.billDialog.findViewById(R.id.no);
        this.yesButton = (Button)this.billDialog.findViewById(R.id.yes);
        tvBill.setText(this.billAmount);
        tvServiceCost.setText(this.serviceCost);
        // The total-cost view shows donationAmount as stored; no sum is computed here.
        tvTotalCost.setText(this.donationAmount);
        tvCom.setText(this.commission);
        this.billDialog.show();
        // Without enough credit, the confirm button and question text are hidden and the No button
        // shows the notenough_credit message, so the user can only close the dialog.
        if (!this.hasEnoughCredit) {
            this.yesButton.setVisibility(View.GONE);
            tvTextSpace.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            btnNo.setText(this.getResources().getString(R.string.notenough_credit));
        }
        // The listener is attached even when the button is hidden; a GONE view takes no clicks, so
        // it fires only when hasEnoughCredit was true.
        this.yesButton.setOnClickListener(new Donation2EnquiryStopListener(this));
        btnNo.setOnClickListener(new Donation2EnquiryDismissListener(this));
    }



    /**
     * Not cancelable, so Back or a touch outside does not close it; only the done button, handled
     * by Donation2EnquiryCancelListener, does.
     */
    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        builder.setPositiveButton(this.getResources().getString(R.string.done), new Donation2EnquiryCancelListener(this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        
    }

    public static String setServiceCost(Donation2Enquiry donation2Enquiry, String str) {
        donation2Enquiry.serviceCost = str;
        return str;
    }

    public static String setCommission(Donation2Enquiry donation2Enquiry, String str) {
        donation2Enquiry.commission = str;
        return str;
    }

    public static void openBillDialog(Donation2Enquiry donation2Enquiry) {
        donation2Enquiry.showBillDialog();
    }

    public static String setOperationNumber(Donation2Enquiry donation2Enquiry, String str) {
        donation2Enquiry.operationNumber = str;
        return str;
    }

    public static String setRemark(Donation2Enquiry donation2Enquiry, String str) {
        donation2Enquiry.remark = str;
        return str;
    }

    public static String setMerchantName(Donation2Enquiry donation2Enquiry, String str) {
        donation2Enquiry.merchantName = str;
        return str;
    }

    public static String setPhoneNumber(Donation2Enquiry donation2Enquiry, String str) {
        donation2Enquiry.phoneNumber = str;
        return str;
    }

    public static String setBillAmount(Donation2Enquiry donation2Enquiry, String str) {
        donation2Enquiry.billAmount = str;
        return str;
    }

    public static ArrayList setDeviceNames(Donation2Enquiry donation2Enquiry, ArrayList arrayList) {
        donation2Enquiry.deviceNames = arrayList;
        return arrayList;
    }

    /**
     * Clears every EditText under the given group, descending depth-first into nested groups;
     * other views are left unchanged.
     */
    public void clearEditTexts(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);

            // Groups are checked first; an EditText is not a ViewGroup, so this order skips no
            // field.
            if (childAt instanceof ViewGroup) {
                clearEditTexts((ViewGroup) childAt);
            } else if (childAt instanceof EditText) {
                ((EditText) childAt).setText("");
            }
        }
    }
}
