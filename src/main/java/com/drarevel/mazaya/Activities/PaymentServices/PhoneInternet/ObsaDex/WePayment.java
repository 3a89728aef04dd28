/*
 * Shows a bill handed in by the previous screen, lets the user pay it and prints a receipt.
 * onCreate reads the bill from an intent extra and the session values from preferences, fills the
 * views, hides sections whose data is empty, and gives each clickable view a listener object
 * holding this activity. Those listeners and the network callbacks reach back into the activity
 * through the static getters and setters, changing shared fields such as the amounts, operation
 * number and printer that submitPayment, printReceipt and buildReceipt later read. There are two
 * print paths: printReceipt goes through the PrinterManager singleton, and buildReceipt renders a
 * bitmap for a Bluetooth printer picked in loadPairedDevices.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.obsadex.listeners.WePaymentCallback;
import app.obsadex.listeners.WePaymentCancelListener;
import app.obsadex.listeners.WePaymentBalanceCallback;
import app.obsadex.listeners.WePaymentChoiceListener;
import app.obsadex.listeners.WePaymentCategoriesClickListener;
import app.obsadex.listeners.WePaymentConnectClickListener;
import app.obsadex.listeners.WePaymentDismissListener;
import app.obsadex.listeners.WePaymentHandler;
import app.obsadex.listeners.WePaymentResetClickListener;
import app.obsadex.listeners.WePaymentSubmitClickListener;
import app.adapters.OfferAdapter;
import app.mobile.core.data.models.BillSummary;
import app.model.inquiry.BasicInvoice;
import app.mobile.core.data.models.PackageDetails;
import app.network.ApiClient;
import app.network.ApiService;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.helpers.StringUtils;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;

/**
 * Activity whose public fields act as state shared with the external listener, callback and
 * handler classes in the obsadex listeners package.
 */
public class WePayment extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleText, billAmountText;
    public LinearLayout billLayout, offersLayout;
    public RecyclerView packagesRecycler;
    public LinearLayout detailsLayout, preAmountLayout , statusLayout;
    public TextView serviceCostText, commissionText, totalAmountText, resultText, priceText, clientNameText;
    public TextView offerNameText, startBillText, endBillText, totalText, usedText , statusText ,creditPackageText;
    public Button payButton, inquiryButton, updateBillButton;
    public ArrayList<String> offers;
    public EditText billEditText;
    public ArrayList<PackageDetails> packageDetails;

    /**
     * Every string here is null until onCreate fills it, except operationNumber, which starts as
     * an empty string so the equals checks in both print paths can run before any operation number
     * is stored.
     */
    public String token, userId, userName, clientName, billAmount, serviceCost, commissionCost, totalAmount,
            serviceId, phone, title, billType, operationNumber = "", printerType, statusNote, creditPackage;

    public ApiService apiService;
    public UserPrefs userPrefs;
    public DialogHelper dialogHelper;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice currentDevice;
    /**
     * Stays false when no BillDetails extra arrives, which keeps the pay button hidden.
     */
    public boolean payEnabled;
    public StringUtils stringUtils;
    public ReceiptRenderer receiptRenderer;

    // paired printers
    public BluetoothDevice[] matchedDevices = new BluetoothDevice[10];
    /**
     * Only bondedAddresses is allocated here; pairedDeviceNames stays null until loadPairedDevices
     * finds at least one matching device.
     */
    public String[] pairedDeviceNames, bondedAddresses = new String[10];
    /**
     * Null until a setter stores a connected printer; buildReceipt draws and prints nothing while
     * it is null.
     */
    public BluetoothPrinter printer = null;
    public AlertDialog alertDialog;
    /**
     * Indexed in step with matchedDevices, so position i in both arrays describes the same device.
     */
    public String[] matchedNames = new String[10];
    public CompanyPrefs companyPrefs;

    /**
     * The handler field is final, so it must be assigned here; it receives this activity before
     * onCreate has bound any views. The DecimalFormat and PrinterManager results are not kept.
     */
    public WePayment() {
        new DecimalFormat("#0.000");
        PrinterManager.getInstance();
        handler = new WePaymentHandler(this);
    }

    /**
     * These static accessors take the activity as a parameter so the listener and callback classes
     * can read its views and fields without holding them directly.
     */
    public static DialogHelper getDialogHelper(WePayment payment) {
        return payment.dialogHelper;
    }

    public static Button getPayButton(WePayment payment) {
        return payment.payButton;
    }

    public static UserPrefs getUserPrefs(WePayment payment) {
        return payment.userPrefs;
    }

    public static String getTotalAmount(WePayment payment) {
        return payment.totalAmount;
    }

    public static String getCommissionCost(WePayment payment) {
        return payment.commissionCost;
    }

    public static TextView getServiceCostText(WePayment payment) {
        return payment.serviceCostText;
    }

    public static TextView getCommissionText(WePayment payment) {
        return payment.commissionText;
    }

    public static TextView getTotalAmountText(WePayment payment) {
        return payment.totalAmountText;
    }

    public static String getPrinterType(WePayment payment) {
        return payment.printerType;
    }

    public static void runPrintReceipt(WePayment payment) {
        payment.printReceipt();
    }

    public static BluetoothPrinter getPrinter(WePayment payment) {
        return payment.printer;
    }

    public static void runSubmitPayment(WePayment payment) {
        payment.submitPayment();
    }

    public static String getServiceTitle(WePayment payment) {
        return payment.title;
    }

    public static String[] getMatchedNames(WePayment payment) {
        return payment.matchedNames;
    }

    public static BluetoothDevice[] getMatchedDevices(WePayment payment) {
        return payment.matchedDevices;
    }

    public static EditText getBillEditText(WePayment payment) {
        return payment.billEditText;
    }

    public static Button getInquiryButton(WePayment payment) {
        return payment.inquiryButton;
    }

    public static Button getUpdateBillButton(WePayment payment) {
        return payment.updateBillButton;
    }

    public static String getBillAmount(WePayment payment) {
        return payment.billAmount;
    }

    public static TextView getBillAmountText(WePayment payment) {
        return payment.billAmountText;
    }

    public static LinearLayout getBillLayout(WePayment payment) {
        return payment.billLayout;
    }

    /**
     * The static setters store the value on the given activity and return that same value, so a
     * caller can assign and use it in one expression.
     */
    public static String setTotalAmount(WePayment payment, String value) {
        payment.totalAmount = value;
        return value;
    }

    public static String setCommissionCost(WePayment payment, String value) {
        payment.commissionCost = value;
        return value;
    }

    public static String setOperationNumber(WePayment payment, String value) {
        payment.operationNumber = value;
        return value;
    }

    public static String setBillAmount(WePayment payment, String value) {
        payment.billAmount = value;
        return value;
    }

    public static BluetoothPrinter setPrinter(WePayment payment, BluetoothPrinter value) {
        payment.printer = value;
        return value;
    }

    /**
     * Binds views, loads the session and bill, then fills or hides each section. Every listener is
     * attached last, so no click can arrive before the fields it relies on are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_payment);

        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        payButton = findViewById(R.id.paybill);

        billAmountText = findViewById(R.id.bill_amount);
        clientNameText = findViewById(R.id.client_name);
        serviceCostText = findViewById(R.id.serv_cost);
        commissionText = findViewById(R.id.comm_cost);
        totalAmountText = findViewById(R.id.total_amount);
        billLayout = findViewById(R.id.linBill);
        billEditText = findViewById(R.id.textWeBill);
        offersLayout = findViewById(R.id.layoutOffers);
        packagesRecycler = findViewById(R.id.recyclePackages);
        updateBillButton = findViewById(R.id.updateBill);

        // inquiry buttons
        inquiryButton = findViewById(R.id.inquiry);
        offerNameText = findViewById(R.id.offerName);
        priceText = findViewById(R.id.price);
        startBillText = findViewById(R.id.startBill);
        endBillText = findViewById(R.id.endBill);
        totalText = findViewById(R.id.total);
        usedText = findViewById(R.id.used);
        resultText = findViewById(R.id.result);
        creditPackageText = findViewById(R.id.creditPackage);
        statusText = findViewById(R.id.status);

        detailsLayout = findViewById(R.id.detailsNewWe);
        preAmountLayout = findViewById(R.id.layoutPreAmount);
        statusLayout = findViewById(R.id.layoutStatus);


        // initiate helper classes
        stringUtils = new StringUtils();
        dialogHelper = new DialogHelper(this);
        companyPrefs = new CompanyPrefs(this);
        apiService = ApiClient.getInstance().buildService();

        userPrefs = new UserPrefs(this);
        token = userPrefs.getToken();
        userId = userPrefs.getUserId();
        userName = userPrefs.getUserName();
        printerType = userPrefs.getPrinterType();

        // local vars
        BasicInvoice billDetails = (BasicInvoice) getIntent().getSerializableExtra("BillDetails");
        if (billDetails != null) {
            billAmount = billDetails.getBillAmount();
            serviceCost = billDetails.getServiceCost();
            commissionCost = billDetails.getCommissionCost();
            totalAmount = billDetails.getTotalAmount();
            payEnabled = billDetails.isPayable();
            billType = billDetails.getBillType();
            clientName = billDetails.getClientName();
            serviceId = billDetails.getServiceId();
            statusNote = billDetails.getStatusNote();
            creditPackage = billDetails.getCreditPackage();
            offers = billDetails.getOffers();
            packageDetails = billDetails.getPackageDetails();
        }
        phone = getIntent().getStringExtra("Phone");
        title = getIntent().getStringExtra("Title");

        // The status and prepaid-credit rows are shown only when their text is non-null and
        // non-empty; otherwise the whole surrounding layout is hidden, not just the text view.
        if (statusNote != null && !statusNote.isEmpty()) {
            statusText.setText(statusNote);
        } else {
            statusLayout.setVisibility(View.GONE);
        }
        if (creditPackage!= null && !creditPackage.isEmpty()) {
            creditPackageText.setText(creditPackage);
        } else {
            preAmountLayout.setVisibility(View.GONE);
        }


        // handling offers
        if (offers == null || offers.size() == 0) {
            offersLayout.setVisibility(View.GONE);
        } else {
            offersLayout.setVisibility(View.VISIBLE);
            OfferAdapter offerAdapter = new OfferAdapter(offers);
            // The offers list is shown in packagesRecycler, which sits inside offersLayout, so
            // hiding offersLayout also hides this list.
            AppUtils.setupRecycler(this, RecyclerView.VERTICAL, false, packagesRecycler);
            packagesRecycler.setAdapter(offerAdapter);
        }

        // handling packages details
        if (packageDetails == null || packageDetails.size() == 0) {
            detailsLayout.setVisibility(View.GONE);
        } else {
            detailsLayout.setVisibility(View.VISIBLE);
            String price = packageDetails.get(0).getPrice();
            String offerName = packageDetails.get(0).getOfferName();
            String startDate = packageDetails.get(0).getStartDate();
            String endDate = packageDetails.get(0).getEndDate();
            // The summary must be non-null, and its total and used values must parse as numbers,
            // or the parsing below throws out of onCreate.
            BillSummary summary = packageDetails.get(0).getSummary();
            String total = summary.getTotal();
            String resultNumber = summary.getResult();
            String usedNumber = summary.getUsed();
            totalText.setText(total);
            resultText.setText(resultNumber);
            // The view named used shows total minus used, not the used value. For example, total
            // "10" and used "3" give 7.0, shown as "7.0" because a double is concatenated with an
            // empty string.
            double p = Double.parseDouble(total) - Double.parseDouble(usedNumber);
            usedText.setText(p + "");
            priceText.setText(price);
            offerNameText.setText(offerName);
            startBillText.setText(startDate);
            endBillText.setText(endDate);
        }

        if (clientName != null && !clientName.isEmpty()) {
            clientNameText.setText(clientName);
        } else {
            clientNameText.setVisibility(View.GONE);
        }

        billAmountText.setText(billAmount);
        serviceCostText.setText(serviceCost);
        commissionText.setText(commissionCost);
        totalAmountText.setText(totalAmount);
        titleText.setText(title);

        // The update-bill button is always shown, while the pay button follows the payable flag
        // from the bill.
        updateBillButton.setVisibility(View.VISIBLE);
        if (!payEnabled) {
            payButton.setVisibility(View.GONE);
        } else {
            payButton.setVisibility(View.VISIBLE);
        }

        // click listeners
        backLayout.setOnClickListener(new WePaymentCategoriesClickListener(this));
        payButton.setOnClickListener(new WePaymentConnectClickListener(this));
        inquiryButton.setOnClickListener(new WePaymentSubmitClickListener(this));
        updateBillButton.setOnClickListener(new WePaymentResetClickListener(this));
    }

    /**
     * Sends the current amounts, client name and bill type, together with the fixed code "195" and
     * two empty arguments. It runs asynchronously through a newly built service rather than the
     * apiService field, and WePaymentCallback handles the reply. The values sent are whatever the
     * fields hold at call time, including any the static setters changed after onCreate.
     */
    public final void submitPayment() {
        ApiClient.getInstance().buildService().payInvoiceWithDate(userId, token, "195", phone, "",
                billAmount, totalAmount, commissionCost, clientName, billType, "").enqueue(new WePaymentCallback(this));
    }


    /**
     * Prints through the PrinterManager singleton and then always opens the Result screen, even
     * when the status shows an error or printing throws.
     */
    public final void printReceipt() {
        String status;
        String timestamp, date;

        PrinterManager printerManager = PrinterManager.getInstance();
        try {
            // Status 1 prints the receipt. Status 0 shows the error dialog and still prints.
            // Status 2 only shows the error dialog. Any other value does nothing.
            switch (printerManager.getStatus()) {
                case 0:
                    dialogHelper.showErrorDialog(this);
                    // falls through: the receipt is still printed

                case 1:

                    status = clientName;
                    date = stringUtils.getCurrentDate();
                    timestamp = stringUtils.getCurrentTimestamp();
                    String service = title;

                    printerManager.printLogo(R.drawable.mazaya_mobiwire, this);
                    printerManager.printLine(service, false);
                    // Text that contains Arabic is printed as it is with the false flag. Other
                    // client names are reversed first and printed with the true flag.
                    if (stringUtils.containsArabic(status))
                        printerManager.printLine(status, false);
                    else
                        printerManager.printLine(stringUtils.reverse(status), true);

                    printerManager.printText(" رقم التليفون : " + phone, 1, true);

                    printerManager.printText(" قيمة الفاتورة : " + billAmount, 1, true);
                    printerManager.printText(" اجمالي التكلفة : " + totalAmount, 1, true);
                    // The operation-number line is skipped only when the stored value is the
                    // literal text "null". The empty initial value still prints the label with
                    // nothing after it.
                    if (!operationNumber.equals("null"))
                        printerManager.printText(" رقم العملية : " + operationNumber, 1, true);

                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printText("الوقت : " + timestamp, 1, true);
                    printerManager.printText("التاريخ : " + date, 1, true);
                    printerManager.printText("اسم المركز : " + userName, 1, true);
                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printLine("خدمة العملاء", false);
                    printerManager.printLine(stringUtils.reverse(companyPrefs.getPhone()), true);
                    printerManager.printLine(stringUtils.reverse("www.mobile-payments.example"), true);
                    // The three empty lines add blank feed at the end of the receipt.
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);

                    break;

                case 2:
                    dialogHelper.showErrorDialog(this);
                    break;

                default:
                    break;
            }

        } catch (Exception e) {
            // Any exception from the printer calls is logged and reported through the dialog
            // helper. Control then still reaches the navigation below.
            AppUtils.logError(dialogHelper, this, e, "**err");
        }
        Intent intent = new Intent(WePayment.this, Result.class);
        intent.putExtra("keyR", "4");
        intent.putExtra("typeR", title);
        // These flags clear the existing task, so Result becomes the only screen and the back
        // button cannot return to this payment.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Collects up to ten bonded Bluetooth devices whose trimmed names contain one of the listed
     * substrings. It then shows them in a chooser dialog, or shows a message when there are none.
     */
    public void loadPairedDevices() {
        int count = 0;
        dialogHelper.showProgress(false);
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bondedDevices;
            // If the adapter is null or the call fails, the catch block dismisses the progress
            // dialog and shows an error. Count then stays 0, so the no-devices message appears
            // too.
            bondedDevices = bluetoothAdapter.getBondedDevices();

            for (BluetoothDevice device : bondedDevices) {
                currentDevice = device;
                // The address is written at the current match count before the name is checked. A
                // device that does not match leaves its address in that slot, and the next device
                // overwrites it.
                bondedAddresses[count] = currentDevice.getAddress();
                if (currentDevice.getName() == null) continue;
                if (currentDevice.getName().trim().contains("POS") ||
                        currentDevice.getName().trim().contains("Razy") ||
                        currentDevice.getName().trim().contains("T12") ||
                        currentDevice.getName().trim().contains("RM") ||
                        currentDevice.getName().trim().contains("TIII") ||
                        currentDevice.getName().trim().contains("AB")) {
                    matchedNames[count] = currentDevice.getName();
                    matchedDevices[count] = currentDevice;
                    count++;
                }
                // Stopping at ten keeps count within the ten-element arrays, so the writes above
                // never go past the end.
                if (count == 10)
                    break;
            }
        } catch (Exception e) {
            dialogHelper.progressDialogBox.dismiss();
            dialogHelper.showErrorDialog(this);
        }

        if (count == 0) {
            showMessageDialog(getResources().getString(R.string.unableToFindPairedDevices));
            dialogHelper.progressDialogBox.dismiss();
        } else {
            // The names are copied in index order, so item i in the chooser matches
            // matchedDevices[i] for WePaymentChoiceListener. If an exception ends the loop after
            // some matches, the devices found so far are still offered.
            pairedDeviceNames = new String[count];
            for (int i = 0; i < count; i++)
                pairedDeviceNames[i] = matchedNames[i];
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            builder.setOnCancelListener(new WePaymentCancelListener(this));
            builder.setItems(pairedDeviceNames, new WePaymentChoiceListener(this));
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Draws the receipt on a canvas of width 576 and sends the bitmap to the connected Bluetooth
     * printer. When printer is null it does nothing, and it returns "success" in both cases.
     */
    public String buildReceipt() {
        int titleY = 0;
        String status = clientName;
        String date = stringUtils.getCurrentDate();
        String timestamp = stringUtils.getCurrentTimestamp();
        if (printer != null) {
            receiptRenderer = new ReceiptRenderer();
            receiptRenderer.initCanvas(576);

            receiptRenderer.setCenterAlign();
            int imageCenter = receiptRenderer.size / 2;
            Drawable logo = getResources().getDrawable(R.drawable.logo_blutooth);
            int imageX = AppUtils.getImageX(logo, 2, imageCenter, 2);
            int imageY = AppUtils.getImageY(logo, 2, 15);
            receiptRenderer.drawImage(imageX, 0, this, R.drawable.logo_blutooth);

            // All later rows are placed at fixed offsets down from this title row. With imageY at
            // 0 and an operation number present, the rows fall at 105, 190, 230, 265, 300, 340,
            // 390, 425, 460, 495, 530 and 565.
            titleY = imageY + 105;
            receiptRenderer.setTitleFont();
            receiptRenderer.drawTextCentered("فاتورة وي ", titleY);

            titleY += 85;
            receiptRenderer.setBodyFont();
            // The client name is drawn only when it is non-null, non-empty and not "-". Its
            // vertical space is reserved either way.
            if (status != null)
                if (!status.isEmpty() && !status.equals("-")) {
                    receiptRenderer.setSubtitleFont();
                    receiptRenderer.drawTextCentered(status, titleY);
                }

            titleY += 40;
            receiptRenderer.setBodyFont();
            String phoneNumberString = "رقم التليفون : " + phone;
            receiptRenderer.drawTextRight(phoneNumberString, titleY);


            titleY += 35;
            String billAmountString = "قيمة الفاتورة : " + billAmount;
            receiptRenderer.drawTextRight(billAmountString, titleY);

            titleY += 35;
            String totalAmountString = "اجمالي التكلفة : " + totalAmount;
            receiptRenderer.drawTextRight(totalAmountString, titleY);

            // The operation-number row adds 50 extra pixels only when it is drawn, so every row
            // below moves up by 50 when it is skipped.
            titleY += 40;
            if (!operationNumber.equals("null")) {
                String operationNumberString = "رقم العملية : " + operationNumber;
                receiptRenderer.drawTextRight(operationNumberString, titleY);
                titleY += 50;
            }

            receiptRenderer.drawText(0, titleY, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            titleY += 35;
            receiptRenderer.setBodyFont();
            String timeString = "الوقت : " + timestamp;
            receiptRenderer.drawTextRight(timeString, titleY);

            titleY += 35;
            String dateString = "التاريخ : " + date;
            receiptRenderer.drawTextRight(dateString, titleY);

            titleY += 35;
            String firmString = "اسم المركز : " + userName;
            receiptRenderer.drawTextRight(firmString, titleY);

            titleY += 35;
            receiptRenderer.drawText(0, titleY,
                    "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

            titleY += 35;
            receiptRenderer.drawTextCentered("خدمة العملاء", titleY);


            titleY += 35;
            // Continuing the trace, titleY reaches 600 here, or 550 without an operation number.
            // Once it reaches 410, the current page is handed to AppUtils.newPage and drawing
            // starts again at 35 on a fresh canvas.
            if (titleY >= 410) {
                receiptRenderer = AppUtils.newPage(receiptRenderer, printer);
                receiptRenderer.initCanvas(576);
                receiptRenderer.setBodyFont();
                titleY = 35;
            }

            String businessSupportNumber = companyPrefs.getPhone();
            receiptRenderer.drawTextCentered(businessSupportNumber, titleY);

            titleY += 35;
            // This second check fires only when the first did not. After a page break, titleY is
            // 70 here, which stays below 410.
            if (titleY >= 410) {
                receiptRenderer = AppUtils.newPage(receiptRenderer, printer);
                receiptRenderer.initCanvas(576);
                receiptRenderer.setBodyFont();
                titleY = 35;
            }

            receiptRenderer.drawTextCentered("www.mobile-payments.example", titleY);
            titleY += 35;
            // The empty text rows only move titleY down, which adds blank space before the bitmap
            // is printed.
            receiptRenderer.drawText(100, titleY, "");

            titleY += 35;
            receiptRenderer.drawText(100, titleY, "");
            titleY += 35;
            receiptRenderer.drawText(100, titleY, "");
            printer.printBitmap(receiptRenderer.getBitmap());
        }
        return "success";
    }

    /**
     * Walks the view tree depth-first and clears every EditText at any depth. A group with no
     * children leaves nothing changed.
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
     * Asks for the service cost of the given balance, using the activity's stored token, user id
     * and service id. The balance is also handed to WePaymentBalanceCallback so it is available
     * when the reply arrives.
     */
    public static void requestServiceCost(WePayment payment, String balance) {
        // request service cost from balance
        payment.apiService.getServiceCost(payment.token, payment.userId, payment.serviceId, balance).enqueue(new WePaymentBalanceCallback(payment, balance));
    }

    /**
     * The dialog cannot be cancelled, so only the done button closes it. It replaces whatever
     * dialog alertDialog held before, including the device chooser.
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        builder.setPositiveButton(getResources().getString(R.string.done), new WePaymentDismissListener(this));
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @SuppressLint("HandlerLeak")
    public final Handler handler;

}
