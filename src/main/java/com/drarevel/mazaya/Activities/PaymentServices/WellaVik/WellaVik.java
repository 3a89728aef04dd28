/*
 * Runs a mobile bill payment screen: the user enters an 11-digit phone number, an inquiry returns
 * the bill amount, fees and credit flags, and a confirmation dialog lets the user pay. The network
 * callbacks and dialogs share state through fields: chargeValue, totalCost, feeAmount, requestId
 * and operationNumber are set by one response and read by the next request and by the receipt
 * code. After a successful payment the receipt goes to the device printer through PrinterManager
 * when the stored printer type is "wireless". Otherwise it is rendered to a bitmap and sent to a
 * paired Bluetooth printer the user picks, and that printer reports progress as messages to
 * handler.
 */
package com.drarevel.mazaya.Activities.PaymentServices.WellaVik;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.util.AppUtils;
import app.helpers.DeviceInfo;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.network.ApiService;
import shared.payments.app.network.BaseApiResponse;
import shared.payments.app.printer.BluetoothConstants;
import printer.BluetoothPrinter;
import printer.ReceiptRenderer;
import printer.PrinterManager;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.Set;

public class WellaVik extends BaseActivity {
    // general
    public DialogHelper dialogHelper;
    /**
     * Created after a successful payment and used only by the printing paths for their progress
     * and error dialogs, because dialogHelper's progress dialog has already been dismissed by
     * then.
     */
    public DialogHelper receiptHelper;
    public StringUtils dateTimeHelper;
    public TextView creditView, typeChargeView, serviceCostView, totalCostView, phoneNumberView;
    public LinearLayout backLayout;
    public Button enquiryButton, updateButton, noButton, yesButton;
    public EditText phoneInput;
    /**
     * userName is filled from headerInfo.getUserId() and branchName from getUserName(); userName
     * is sent as a credential and branchName is printed on the receipt.
     */
    public String userName;
    public String userToken;
    public String requestId;
    public String branchName;
    /**
     * Holds the printer type from headerInfo; after payment it is compared with "wireless" to
     * choose between the device printer and the Bluetooth device list.
     */
    public String reference;
    public double payAmount;
    public ApiService apiService;
    public UserPrefs headerInfo;
    public Dialog editValueDialog;
    public Dialog evriZaDialog;
    public String feeAmount;
    /**
     * Starts empty and is replaced by the operationId of a successful payment; printAndFinish
     * leaves out the operation row when this holds the text "null".
     */
    public String operationNumber = "";
    public String serviceCost;

    /**
     * Both flags come from the last inquiry response and are read by showChargeDialog to hide the
     * pay and update buttons.
     */
    public Boolean hasEnoughCredit;
    public Boolean canUpdate;

    public double limitAmount;
    public String creditBalance;
    // Bills
    public TextView spaceView, sureView;
    public ImageView companyImage;
    public TextView billView, valueView;
    public String phoneNumber, chargeValue, totalCost, serviceTitle, serviceId, lastResponse = "";
    // bluetooth values
    public BluetoothAdapter bluetoothAdapter;
    /**
     * pairedDevices and pairedNames are parallel ten-slot arrays filled by showPairedDevices, so
     * index k in one matches index k in the other.
     */
    public BluetoothDevice pairedDevices[] = new BluetoothDevice[10];
    /**
     * deviceNames is allocated later with exactly as many entries as matching devices, so the
     * selection list has no empty rows.
     */
    public String deviceAddresses[] = new String[10], deviceNames[];
    public BluetoothDevice currentDevice;
    public BluetoothPrinter printer = null;
    public String pairedNames[] = new String[10];
    public AlertDialog alertDialog;
    public CompanyPrefs printerHelper;

    /**
     * This method is executed when the activity is first created.
     * <p>
     * This method initializes the view and listeners.<br>
     * In addition to reading some values from the preferences and
     * extracting the bill of service which the user clicked to pay
     *
     * @param savedInstanceState This is a mapping from String keys to various Parcelable values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bills);
        typeChargeView = (TextView) findViewById(R.id.type_charge);
        backLayout = (LinearLayout) findViewById(R.id.back);
        phoneInput = (EditText) findViewById(R.id.phone_num);
        enquiryButton = (Button) findViewById(R.id.enquiry);
        creditView = (TextView) findViewById(R.id.creditUser);
        apiService = ApiClient.getInstance().buildService();
        dateTimeHelper = new StringUtils();


        printerHelper = new CompanyPrefs(this);
        companyImage = (ImageView) findViewById(R.id.image_company);

        // get the value of selected service's id
        serviceId = getIntent().getStringExtra("ServiceID");
        // The service id from the intent picks the title and logo; ids "6" and "71" get the same
        // title and image, and any other id leaves serviceTitle null.
        switch (serviceId) {
            case "4":
                serviceTitle = getResources().getString(R.string.Vodafone_mobile_bill);
                companyImage.setImageResource(R.drawable.vodafone);
                break;
            case "5":
                serviceTitle = getResources().getString(R.string.orange_mobile_bill);
                companyImage.setImageResource(R.drawable.orange);
                break;
            case "6":
                serviceTitle = getResources().getString(R.string.etislat_mobile_bill);
                companyImage.setImageResource(R.drawable.etislat);
                break;
            case "71":
                serviceTitle = getResources().getString(R.string.etislat_mobile_bill);
                companyImage.setImageResource(R.drawable.etislat);
                break;
            case "109":
                serviceTitle = getResources().getString(R.string.we_mobile_bill);
                companyImage.setImageResource(R.drawable.we);
                break;
        }
        // setupToolbar puts the title on the toolbar and returns the UserPrefs that supply the
        // token, ids, printer type and credit read below.
        headerInfo = AppUtils.setupToolbar(typeChargeView, serviceTitle, this);

        userToken = headerInfo.getToken();
        userName = headerInfo.getUserId();
        branchName = headerInfo.getUserName();
        reference = headerInfo.getPrinterType();
        creditBalance = headerInfo.getCredit();

        creditView.setText(creditBalance);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = phoneInput.getText().toString();
                // Exactly 11 characters are accepted; the empty check comes first, so an empty
                // field gets the phoneNum message rather than the invalid-number one.
                Boolean flag = phoneNumber.length() != 11;

                if (phoneNumber.isEmpty()) {
                    phoneInput.setError(getString(R.string.phoneNum));
                } else if (flag) {
                    phoneInput.setError(getString(R.string.invalid_phone_number));
                } else {
                    phoneInput.setError(null);
                    // Clearing chargeValue makes the new inquiry send an empty amount, so a value
                    // typed in the edit dialog for an earlier number is not reused.
                    chargeValue = null;
                    // A fresh helper is made for each request; the response callbacks dismiss this
                    // helper's progressDialogBox.
                    dialogHelper = new DialogHelper(WellaVik.this);
                    dialogHelper.showProgress(true);
                    sendEnquiry();


                }
            }
        });
    }

    /**
     * This method is to send the inquiry request to the API.
     * <p>
     * This method is to send the inquiry request to the API.
     * The inquiry request consists of the service's id,
     * the phone number and user details.
     * The user details are received for validation reasons to
     * ensure auth & register details.
     */
    void sendEnquiry() {
        // The amount argument is empty on a first inquiry and carries the user's entered value
        // when the edit dialog re-sends it.
        Call<BaseApiResponse> call =
                apiService.inquire("v1", chargeValue == null ? "" : chargeValue, userName, userToken, serviceId, phoneNumber, "");

        call.enqueue(new Callback<BaseApiResponse>() {
            @Override
            public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
                // The progress dialog is dismissed before any branching, so it closes on success,
                // error status and HTTP failure alike.
                dialogHelper.progressDialogBox.dismiss();
                if (response.isSuccessful()) {
                    // Status 0 is a bill ready to pay, 999 shows DialogHelper's generic error, 8
                    // asks the user for an amount, and every other status shows the server's
                    // message.
                    switch (response.body().status) {
                        case 0:
                            serviceCost = response.body().serviceCost;
                            totalCost = response.body().InvoiceData.TotalAmount;
                            requestId = response.body().requestId;
                            hasEnoughCredit = response.body().hasEnoughCredit;
                            canUpdate = response.body().canUpdate;
                            limitAmount = response.body().limitAmount;
                            // Only the first invoice slice is read; its amount replaces
                            // chargeValue, so the dialog and the payment use the server's figure,
                            // and its service fee becomes feeAmount for the payment request.
                            chargeValue = response.body().InvoiceData.Slices.get(0).Amount;
                            feeAmount = response.body().InvoiceData.Slices.get(0).serviceFee;

                            showChargeDialog();
                            break;

                        case 999:
                            dialogHelper.showErrorDialog(WellaVik.this);
                            break;
                        case 8:
                            showEditValueDialog();
                            break;
                        default:
                            showErrorDialog(response.body().message);

                            break;
                    }
                } else {
                    // Reached for non-2xx HTTP responses; the body is not read in this case.
                    showErrorDialog(getString(R.string.badRequest));


                }
            }

            @Override
            public void onFailure(Call<BaseApiResponse> call, Throwable t) {

                dialogHelper.progressDialogBox.dismiss();
                dialogHelper.showErrorDialog(WellaVik.this);
            }
        });
    }

    /**
     * This method shows a dialog for updating the charge value.
     * <p>
     * This method shows a dialog to enter a new value.
     * The user can then click the button
     * which triggers the {@link #sendEnquiry()} method.
     */
    public final void showEditValueDialog() {
        editValueDialog = new Dialog(this);
        editValueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editValueDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        editValueDialog.setContentView(R.layout.dialog_editvalue);
        editValueDialog.show();
        final Button btnNewValue = (Button) editValueDialog
                .findViewById(R.id.btnNewValue_orange);
        final EditText editNewValue = (EditText) editValueDialog
                .findViewById(R.id.editNewValue_orange);
        btnNewValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any non-empty text is accepted here and sent as the amount; the server's reply
                // to the next inquiry decides whether it is valid.
                if (editNewValue.getText().toString().isEmpty()) {
                    editNewValue.setError(getString(R.string.cahrageAmount));

                } else {
                    // The edit dialog closes before the new inquiry starts, and a status 0 reply
                    // reopens the charge dialog with the updated figures.
                    editValueDialog.dismiss();
                    chargeValue = editNewValue.getText().toString();

                    dialogHelper = new DialogHelper(WellaVik.this);
                    dialogHelper.showProgress(true);
                    sendEnquiry();
                }
            }
        });

    }


    /**
     * This method shows a dialog showing the confirmation.
     * <p>
     * This method shows the confirmation dialog.
     * This dialog shows up the bill value, the cost and the total.
     * The user can then click confirm to have permission to complete
     * the payment, or they can reject the payment.
     */
    public final void showChargeDialog() {
        evriZaDialog = new Dialog(this);
        evriZaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        evriZaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        evriZaDialog.setContentView(R.layout.diaolg_evriza);

        billView = (TextView) evriZaDialog.findViewById(R.id.passport_bill);
        serviceCostView = (TextView) evriZaDialog.findViewById(R.id.passport_serviceCost);
        totalCostView = (TextView) evriZaDialog.findViewById(R.id.passport_totalCost);
        phoneNumberView = (TextView) evriZaDialog.findViewById(R.id.phone_number_air);
        spaceView = (TextView) evriZaDialog.findViewById(R.id.textSpace);
        sureView = (TextView) evriZaDialog.findViewById(R.id.textSure);
        LinearLayout phoneLayout = (LinearLayout) evriZaDialog.findViewById(R.id.lin_phone);
        noButton = (Button) evriZaDialog.findViewById(R.id.no);
        valueView = (TextView) evriZaDialog.findViewById(R.id.ValueTxt);
        AppUtils.setTextResource(this, R.string.billValue, valueView);
        yesButton = (Button) evriZaDialog.findViewById(R.id.yes);
        updateButton = (Button) evriZaDialog.findViewById(R.id.updateBill);
        // The shown bill value, total, service cost and phone number come from fields set by the
        // last inquiry and the phone input.
        billView.setText(chargeValue);
        totalCostView.setText(totalCost);
        serviceCostView.setText(serviceCost);
        phoneNumberView.setVisibility(View.VISIBLE);
        phoneNumberView.setText(phoneNumber);
        phoneLayout.setVisibility(View.VISIBLE);
        evriZaDialog.show();
        // Without enough credit the pay button and its prompt texts are hidden and the no button
        // is relabelled, so the user can only close the dialog.
        if (!hasEnoughCredit) {
            yesButton.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
            sureView.setVisibility(View.GONE);
            noButton.setText(getResources().getString(R.string.notenough_credit));
        }

        // && binds tighter than ||, so the update button shows only when canUpdate is true and the
        // service id is "4" or "5"; for example id "6" with canUpdate true still hides it.
        if (!canUpdate || !serviceId.equals("5") && !serviceId.equals("4")) {
            updateButton.setVisibility(View.GONE);
        } else {
            updateButton.setVisibility(View.VISIBLE);
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the edit dialog and closing this one means a new amount leads through
                // sendEnquiry back to a fresh charge dialog.
                showEditValueDialog();
                evriZaDialog.dismiss();
            }
        });


        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //complete
                dialogHelper = new DialogHelper(WellaVik.this);
                dialogHelper.showProgress(true);
                // The payment uses the amounts shown in this dialog, still held in chargeValue,
                // totalCost and feeAmount.
                sendPayment();
                evriZaDialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                evriZaDialog.dismiss();

            }
        });

    }

    /**
     * This method is to submit the payment of the services.
     * <p>
     * The payment consists of the phone number, service's id,
     * bill amount, total cost, fee and the user's details for
     * confirmation reasons.
     */
    void sendPayment() {
        // Pays with the phone number, chargeValue, totalCost and feeAmount from the inquiry; the
        // remaining arguments are sent empty.
        Call<BaseApiResponse> call =
                apiService.pay(userName, userToken, serviceId, phoneNumber, "", chargeValue, totalCost, feeAmount, "", "", "");

        call.enqueue(new Callback<BaseApiResponse>() {
            @Override
            public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
                dialogHelper.progressDialogBox.dismiss();
                if (response.isSuccessful()) {

                    switch (response.body().status) {
                        case 0:
                            // The message and operation id are kept so the receipt code can print
                            // the operation number.
                            lastResponse = response.body().message;
                            operationNumber = response.body().operationId;
                            receiptHelper = new DialogHelper(WellaVik.this);
                            // The null check comes first so a missing printer type falls through
                            // to the Bluetooth device list instead of throwing.
                            if (reference != null && reference.equals("wireless")) {
                                printAndFinish();
                            } else {
                                showPairedDevices();
                            }

                            break;

                        case 999:
                            dialogHelper.showErrorDialog(WellaVik.this);
                            break;
                        default:
                            showErrorDialog(response.body().message);
                            break;
                    }
                } else {
                    showErrorDialog(getString(R.string.badRequest));
                }
            }

            @Override
            public void onFailure(Call<BaseApiResponse> call, Throwable t) {
                dialogHelper.progressDialogBox.dismiss();
                dialogHelper.showErrorDialog(WellaVik.this);
            }
        });
    }

    /**
     * This method is to complete the bill payment.
     *
     * @param operationId this is the id of the payment.
     */
    void completeBill(String operationId) {
        // Confirms with the requestId saved by the inquiry and the given operation id; on status 0
        // it takes the same printing branch as sendPayment but leaves operationNumber as it was.
        Call<BaseApiResponse> call = apiService.confirm(userToken, userName, requestId, operationId);
        call.enqueue(new Callback<BaseApiResponse>() {
            @Override
            public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
                dialogHelper.progressDialogBox.dismiss();
                if (response.isSuccessful()) {
                    switch (response.body().status) {
                        case 0:
                            lastResponse = response.body().message;
                            receiptHelper = new DialogHelper(WellaVik.this);
                            if (reference != null && reference.equals("wireless")) {
                                printAndFinish();
                            } else {
                                showPairedDevices();
                            }
                            break;
                        case 999:
                            dialogHelper.showErrorDialog(WellaVik.this);
                            break;
                        default:
                            showErrorDialog(response.body().message);
                            break;
                    }
                } else {
                    showErrorDialog(getString(R.string.badRequest));
                }
            }

            @Override
            public void onFailure(Call<BaseApiResponse> call, Throwable t) {
                dialogHelper.progressDialogBox.dismiss();
                dialogHelper.showErrorDialog(WellaVik.this);
            }
        });
    }

    /**
     * This method shows an alert dialog with the given message.
     *
     * @param message this is the message to show.
     */
    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
        // The done button's listener does nothing beyond the default closing of the dialog.
        builder.setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog = builder.create();
        // Not cancelable, so back or an outside tap cannot close the dialog; only the done button
        // does.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Prints on the device printer through the PrinterManager singleton, then starts Result
     * whatever the printer status was or whether printing threw.
     */
    public final void printAndFinish() {
        PrinterManager printerManager = PrinterManager.getInstance();
        try {
            // Status 0 has no break, so it shows the no-paper toast and then falls into the
            // printing code of status 1; status 2 shows an error without printing, and any other
            // value prints nothing.
            switch (printerManager.getStatus()) {
                case 0:
                    // no paper: warn, then go on printing
                    Toast.makeText(this, getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                case 1:
                    String date = dateTimeHelper.getCurrentDate();
                    String time = dateTimeHelper.getCurrentTimestamp();
                    String title = serviceTitle;
                    //    logo
                    printerManager.printLogo(R.drawable.mazaya_mobiwire, this);
                    // title
                    printerManager.printLine(title, false);
                    printerManager.printText("رقم التليفون : " + phoneNumber, 1, true);
                    printerManager.printText("قيمة الشحن : " + chargeValue, 1, true);
                    printerManager.printText("اجمالي التكلفة : " + totalCost, 1, true);
                    // The operation row is left out when operationNumber holds the literal text
                    // "null".
                    if (!operationNumber.equals("null")) {
                        printerManager.printText(" رقم العملية : " + operationNumber, 1, true);
                    }

                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printText("الوقت : " + time, 1, true);
                    printerManager.printText("التاريخ : " + date, 1, true);
                    printerManager.printText("اسم المركز : " + branchName, 1, true);
                    printerManager.printText("-------------------------------", 1, true);
                    printerManager.printLine("خدمة العملاء", false);
                    // The support phone comes from printerHelper and, like the web line below it,
                    // is passed through dateTimeHelper.reverse before printing.
                    printerManager.printLine(dateTimeHelper.reverse(printerHelper.getPhone()), true);
                    printerManager.printLine(dateTimeHelper.reverse("www.billpay.example"), true);

                    // Three blank lines end the receipt after the last text.
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    printerManager.printText("", 1, true);
                    break;
                case 2:
                    receiptHelper.showErrorDialog(this);
                    break;
            }
        } catch (Exception e) {
            // Any exception while printing shows the error dialog, and execution still goes on to
            // the Result screen below.
            receiptHelper.showErrorDialog(this);
        }
        Intent i = new Intent(WellaVik.this, Result.class);
        i.putExtra("keyR", serviceId);
        // CLEAR_TASK together with NEW_TASK makes Result the root of a new task, so back cannot
        // return to this payment screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void showPairedDevices() {
        // The progress dialog stays up while bonded devices are scanned and is dismissed on the
        // error paths below or when printing finishes or fails.
        receiptHelper.showProgress(true);
        int i = 0;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Only bonded devices whose trimmed name contains one of the listed substrings are
            // kept, up to ten of them.
            Set<BluetoothDevice> paired = bluetoothAdapter.getBondedDevices();

            for (BluetoothDevice bt : paired) {
                currentDevice = bt;
                deviceAddresses[i] = currentDevice.getAddress();
                // Devices that report no name are skipped before the substring checks, which call
                // methods on the name.
                if (currentDevice.getName() == null) continue;
                if (currentDevice.getName().trim().contains("POS") ||
                        currentDevice.getName().trim().contains("Razy") ||
                        currentDevice.getName().trim().contains("T12") ||
                        currentDevice.getName().trim().contains("RM") ||
                        currentDevice.getName().trim().contains("TIII") ||
                        currentDevice.getName().trim().contains("AB")) {
                    pairedNames[i] = currentDevice.getName();
                    pairedDevices[i] = currentDevice;
                    // i counts matches and is the next free slot, so the k-th name in the list
                    // belongs to pairedDevices[k].
                    i++;
                    // The arrays have ten slots, so the scan stops at the tenth match.
                    if (i == 10)
                        break;
                }
            }
        } catch (Exception e) {
            // getDefaultAdapter returns null on a device without Bluetooth, which ends up here;
            // execution then continues to the check below with whatever matches were already
            // stored.
            receiptHelper.progressDialogBox.dismiss();
            receiptHelper.showErrorDialog(WellaVik.this);
        }

        // With no match the user only sees an error and stays on this screen; Result is not
        // started on this path.
        if (i == 0) {
            showErrorDialog(getResources().getString(R.string.unableToFindPairedDevices));
            receiptHelper.progressDialogBox.dismiss();
        } else {
            // Copies exactly i names, for example three matches give a three-element array, so
            // setItems shows no null rows.
            deviceNames = new String[i];
            for (int l = 0; l < i; l++)
                deviceNames[l] = pairedNames[l];

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pairedDevices));
            // Cancelling the device list skips printing and goes straight to the Result screen.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Intent i = new Intent(WellaVik.this, Result.class);
                    i.putExtra("keyR", serviceId);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            });
            builder.setItems(deviceNames, new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The list position equals the array index because deviceNames was copied in
                    // the same order as pairedDevices.
                    int pos = which;
                    printer = new BluetoothPrinter(pairedDevices[pos]);
                    // The handler is attached before startPrinting so that connection and finish
                    // messages reach this activity.
                    printer.handler = handler;
                    printer.startPrinting();
                    receiptHelper.showProgress(true);
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        }
    }


    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BluetoothConstants.FINISH_PRINTING:
                    Toast.makeText(WellaVik.this, getResources().getString(R.string.receiptPrintedSuccessfully),
                            Toast.LENGTH_SHORT).show();
                    // The progress shown when the device was chosen is dismissed before leaving
                    // for Result.
                    receiptHelper.progressDialogBox.dismiss();
                    Intent i = new Intent(WellaVik.this, Result.class);
                    i.putExtra("keyR", serviceId);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    break;
                case BluetoothConstants.STATE_CONNECTED:
                    // This branch does not leave the screen itself; that happens when
                    // FINISH_PRINTING or STATE_FAILED arrives.
                    printReceipt();
                    printer.disconnect();
                    break;
                // A failed connection skips printing entirely but still moves on to Result.
                case BluetoothConstants.STATE_FAILED:
                    Toast.makeText(WellaVik.this, getResources().getString(R.string.notconnected),
                            Toast.LENGTH_SHORT).show();
                    receiptHelper.progressDialogBox.dismiss();
                    Intent i1 = new Intent(WellaVik.this, Result.class);
                    i1.putExtra("keyR", serviceId);
                    i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i1);
                    break;
            }
        }
    };

    /**
     * Draws the receipt onto a 576-pixel-wide canvas and sends it as one bitmap; it returns
     * "success" in every case, including when printer is null and nothing is drawn.
     */
    public String printReceipt() {

        String date = dateTimeHelper.getCurrentDate();
        String time = dateTimeHelper.getCurrentTimestamp();

        String title = serviceTitle;
        if (printer != null) {
            ReceiptRenderer render = new ReceiptRenderer();
            render.initCanvas(576);
            render.setCenterAlign();
            int width = render.width;
            // With a width of 576, center is 288; it is used to place the logo horizontally.
            int center = width / 2;

            int resId = R.drawable.logo_blutooth;
            Drawable logo = getResources().getDrawable(resId);
            int lw = AppUtils.getImageX(logo, 2, center, 2);
            int lh = AppUtils.getImageY(logo, 2, -20);
            render.drawImage(lw, 0, this, resId);

            // space between the logo and the title
            int voffset = lh + 105;
            render.setTitleFont();
            render.drawTextCentered(title, voffset);
            voffset += 50;

            render.setBodyFont();
            // Each drawLabelValue call returns the offset for the next row, so the order of these
            // calls is the order on the paper; the last argument is 50 for these rows and 45 for
            // time and date.
            voffset = AppUtils.drawLabelValue(AppUtils.newBuilder("رقم التليفون : "), phoneNumber, render, voffset, voffset, 50);
            voffset = AppUtils.drawLabelValue(AppUtils.newBuilder("قيمة الفاتورة : "), chargeValue, render, voffset, voffset, 50);
            voffset = AppUtils.drawLabelValue(AppUtils.newBuilder("تكلفة الخدمة : "), serviceCost, render, voffset, voffset, 50);
            voffset = AppUtils.drawLabelValue(AppUtils.newBuilder("اجمالي التكلفة : "), totalCost, render, voffset, voffset, 50);
            // drawRowWithSeparator also draws the dashed rule given as an argument after the row.
            voffset = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("رقم العملية : "), operationNumber, render, voffset, voffset, 50, "-------------------------------------------", 50);
            voffset = AppUtils.drawLabelValue("الوقت : ", time, render, voffset, voffset, 45);
            voffset = AppUtils.drawLabelValue("التاريخ : ", date, render, voffset, voffset, 45);
            voffset = AppUtils.drawRowWithSeparator(AppUtils.newBuilder("اسم المركز : "), branchName, render, voffset, voffset, 50, "-------------------------------------------", 50);
            render.drawTextCentered("خدمة العملاء", voffset);
            voffset += 40;
            // This line prints DeviceInfo.cachedName, whereas the device-printer receipt prints
            // the support phone from printerHelper at this position.
            render.drawTextCentered(DeviceInfo.cachedName, voffset);
            voffset += 40;
            render.drawTextCentered("www.billpay.example", voffset);
            // Three empty texts push the offset down by 40, 35 and 35 so that blank space follows
            // the last line.
            render.drawText(100, voffset += 40, "");
            render.drawText(100, voffset += 35, "");
            render.drawText(100, voffset += 35, "");


            printer.printBitmap(render.getBitmap());
        }
        return "success";
    }


    /**
     * Walks the view tree depth-first and empties every EditText it finds, descending into nested
     * ViewGroups at any depth.
     */
    public void clearInputs(ViewGroup vg) {
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = vg.getChildAt(i);
            if (v instanceof ViewGroup) {
                clearInputs((ViewGroup) v);
            } else if (v instanceof EditText) {
                ((EditText) v).setText("");
            }
        }
    }
}
