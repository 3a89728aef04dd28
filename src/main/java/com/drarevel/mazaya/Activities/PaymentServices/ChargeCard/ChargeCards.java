/*
 * Runs the screen where an agent buys prepaid cards of one operator and then prints or shares
 * them. onCreate picks the operator from the "key_card" extra and requests the card list. Picking
 * an offer (onItemSelected) parses an amount from its title and requests an invoice, and
 * showEvriZaDialog shows the costs before payCard or payCardWithRequest sends the charge. The
 * bought cards are listed by showPrintCardDialog. They print on the built-in printer through
 * printCardText, or on a paired Bluetooth printer chosen in listPairedPrinters and drawn by
 * printCardReceipt. The reply and click classes from app.payment.chargecard get this activity and
 * share its public fields, mostly through the static accessors.
 */
package com.drarevel.mazaya.Activities.PaymentServices.ChargeCard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CardPrintAdapter;
import app.adapters.CardSelectAdapter;
import app.utils.BitmapUtils;
import cards.response.CardDetails;
import model.parcel.KeyValue;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.network.ApiService;
import app.payment.chargecard.CancelDialogListener;
import app.payment.chargecard.CardListCallback;
import app.payment.chargecard.CardSelectDialogListener;
import app.payment.chargecard.ChargeCardCallback;
import app.payment.chargecard.ChargeCardDoneListener;
import app.payment.chargecard.ChargeCardPayListener;
import app.payment.chargecard.ChargeResponseCallback;
import app.payment.chargecard.PrintResultCallback;
import app.payment.chargecard.DialogCancelListener;
import app.payment.chargecard.DismissDialogClickListener;
import app.payment.chargecard.OpenCategoryClickListener;
import app.payment.chargecard.OpenResultClickListener;
import app.payment.chargecard.PayButtonClickListener;
import app.payment.chargecard.PayConnectionClickListener;
import app.payment.chargecard.PrintStatusHandler;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Set;

/**
 * Charge cards for client
 */
public class ChargeCards extends BaseActivity
        implements CardSelectAdapter.OnCardSelectListener, CardPrintAdapter.OnShareListener {

    /**
     * Dialog for messages and the paired printers list
     */
    public AlertDialog alertDialog;

    /**
     * Stays null until setCards is called; this class only stores and returns it and never reads
     * it itself.
     */
    public ArrayList<KeyValue> keyValues;

    /**
     * Lists of cards on the screen and in the print dialog
     */
    public RecyclerView cardsRecycler, recycleCards;

    /**
     * Update to get network type
     */
    public TextView typeNetworkText, cardTypeText;

    /**
     * Update based type of charge
     */
    public TextView typeChargeText;


    /**
     * Index of the card to print and index of the chosen amount
     */
    public int cardIndex = 0, selectedIndex;

    /**
     * To hide progress loading and layout data
     */
    public LinearLayout progressLayout, backLayout;

    /**
     * Update all card by price
     */
    public CardSelectAdapter cardSelectAdapter;

    /**
     * Helper used to get current date and time
     */
    public StringUtils stringUtils;

    /**
     * Helpers used to get company details and user data
     */
    public CompanyPrefs companyPrefs;
    /**
     * Read once in onCreate for the token, user id, user name, printer type and credit, so the
     * cached strings do not follow later changes to the stored values.
     */
    public UserPrefs userPrefs;

    /**
     * Helper to show loading and error dialogs
     */
    public DialogHelper dialogHelper;

    /**
     * Built once in onCreate; getNewCard, getShippingInvoice, payInvoice and payInvoiceWithType
     * all go through it, each with the token and userId cached in onCreate.
     */
    public ApiService apiService;
    /**
     * totalCost, serviceCost and cardValue are filled through the static setters before
     * showEvriZaDialog displays them; printCardText later overwrites cardValue and totalCost with
     * the printed card's total amount.
     */
    public String token, userId, totalCost, userName,
            serviceCost, cardValue;
    /**
     * Boxed amount parsed in onItemSelected; both print methods compare it with ==, which unboxes
     * it, so a print before any selection throws NullPointerException on a null value.
     */
    public Double amount;

    /**
     * Stays null unless onCreate matched a card type from 1 to 4.
     */
    public String networkCode;

    /**
     * View pop up list card alert by amount
     */
    public Dialog cardDialog;

    /**
     * Card number, serial and operation number of the printed card
     */
    public String cardNumber = "";
    public String serialNumber = "";
    public String operationNumber = "";
    /**
     * cardTitle holds the chosen offer's title; it heads the print dialog and is the first text
     * line of the saved card image.
     */
    public String lastCode = "", cardTitle = "";
    public String inputAmount = "", commission;
    /**
     * Only payCardWithRequest sends it; payCard leaves it out.
     */
    public String requestId;
    /**
     * Set to "1" each time showEvriZaDialog runs and read with Integer.parseInt by both pay
     * methods, so a pay call before that dialog ever opened parses null and throws
     * NumberFormatException.
     */
    public String payMode;
    /**
     * Rebuilt by every showEvriZaDialog call; the field then points at the newest confirm dialog
     * only.
     */
    public Dialog creditDialog;
    public TextView creditText;
    /**
     * yesButton belongs to creditDialog and is reassigned each time that dialog is built;
     * printCardButton and cancelButton belong to cardDialog.
     */
    public Button printCardButton, cancelButton, yesButton;
    public ArrayList<String> serialList;
    public ArrayList cardItems;
    /**
     * Must be set before showPrintCardDialog binds it to the CardPrintAdapter and before
     * printCardText reads the entry at cardIndex.
     */
    public ArrayList<CardDetails> cardDetailsList;
    public ImageView companyImage;
    public CardPrintAdapter cardPrintAdapter;
    /**
     * Boxed flag that showEvriZaDialog unboxes with !, so setPayAllowed must run before that
     * dialog opens.
     */
    public Boolean hasCredit;
    /**
     * Operator from the "key_card" extra, 1 to 4, or 0 when the extra is missing; it selects the
     * logo, networkCode and the text printed on each receipt.
     */
    public int cardType;

    /**
     * Use printer
     */
    public PrinterManager printerManager = PrinterManager.getInstance();
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Holds the last bonded device listPairedPrinters examined, whether or not its name matched.
     */
    public BluetoothDevice device;
    /**
     * Fixed at ten slots; listPairedPrinters stops at ten matches so its index never passes 9, and
     * slots past the current match count can keep devices from an earlier call.
     */
    public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
    /**
     * Written at the current match index for every bonded device examined, so a non-matching
     * device's address is replaced by the next device's.
     */
    public String[] addresses = new String[10];
    /**
     * Exact-length copy of the first count names, used as the list dialog's items so no empty slot
     * of deviceNames is offered.
     */
    public String[] deviceItems;


    /**
     * Read once in onCreate from UserPrefs.
     */
    public String printerType;
    /**
     * printCardReceipt draws nothing while this is null, so setPrinter must run first.
     */
    public BluetoothPrinter bluetoothPrinter = null;
    /**
     * Index-aligned with pairedDevices: slot i holds the name of the device in slot i, since both
     * are written with the same count.
     */
    public String[] deviceNames = new String[10];

    /**
     * The static accessors below hand the activity's fields to the listener and callback classes
     * in app.payment.chargecard, which receive this activity instance.
     */
    public static DialogHelper getPresenter(ChargeCards cards) {
        return cards.dialogHelper;
    }

    public static UserPrefs getSessionHelper(ChargeCards cards) {
        return cards.userPrefs;
    }

    /** The pay button of the confirm dialog. */
    public static Button getConfirmButton(ChargeCards cards) {
        return cards.yesButton;
    }

    public static Dialog getConfirmDialog(ChargeCards cards) {
        return cards.creditDialog;
    }

    /** The dialog listing the bought cards for printing. */
    public static Dialog getResultDialog(ChargeCards cards) {
        return cards.cardDialog;
    }

    /** The card type that the Result screen reads as its "typeR" int. */
    public static int getResultType(ChargeCards cards) {
        return cards.cardType;
    }

    /** The printer setting, "wireless" (built-in) or "bluetooth". */
    public static String cardType(ChargeCards cards) {
        return cards.printerType;
    }

    /** The charge type, sent as the request id (cType) of a charge with request. */
    public static String getChargeType(ChargeCards cards) {
        return cards.requestId;
    }

    public static void setChargeType(ChargeCards cards, String chargeType) {
        cards.requestId = chargeType;
    }

    /** The cards offered for this operator, as key (title) and value pairs. */
    public static void setCards(ChargeCards cards, ArrayList<KeyValue> cardList) {
        cards.keyValues = cardList;
    }

    public static ArrayList<KeyValue> getCardList(ChargeCards cards) {
        return cards.keyValues;
    }

    public static ArrayList<String> getCardKeys(ChargeCards cards) {
        return cards.serialList;
    }

    public static void setCardKeys(ChargeCards cards, ArrayList<String> keys) {
        cards.serialList = keys;
    }

    public static ArrayList getCardValues(ChargeCards cards) {
        return cards.cardItems;
    }

    public static void setCardValues(ChargeCards cards, ArrayList values) {
        cards.cardItems = values;
    }

    public static CardSelectAdapter getAdapter(ChargeCards cards) {
        return cards.cardSelectAdapter;
    }

    public static void setAdapter(ChargeCards cards, CardSelectAdapter adapter) {
        cards.cardSelectAdapter = adapter;
    }

    public static RecyclerView getRecyclerView(ChargeCards cards) {
        return cards.cardsRecycler;
    }

    /** The loading layout shown until the card list arrives. */
    public static LinearLayout getEmptyView(ChargeCards cards) {
        return cards.progressLayout;
    }

    /**
     * Position last passed to onItemSelected; 0 before any selection.
     */
    public static int getSelectedIndex(ChargeCards cards) {
        return cards.selectedIndex;
    }

    /** Whether the agent's balance covers the charge. */
    public static void setPayAllowed(ChargeCards cards, boolean payAllowed) {
        cards.hasCredit = payAllowed;
    }

    public static String getServiceCost(ChargeCards cards) {
        return cards.serviceCost;
    }

    public static void setServiceCost(ChargeCards cards, String serviceCost) {
        cards.serviceCost = serviceCost;
    }

    /** The value of the chosen card, shown in the confirm dialog and sent as the amount. */
    public static void setCardValue(ChargeCards cards, String cardValue) {
        cards.cardValue = cardValue;
    }

    public static void setCommission(ChargeCards cards, String commission) {
        cards.commission = commission;
    }

    public static String getTotalAmount(ChargeCards cards) {
        return cards.totalCost;
    }

    public static void setTotalAmount(ChargeCards cards, String totalAmount) {
        cards.totalCost = totalAmount;
    }

    public static String getCardNumber(ChargeCards cards) {
        return cards.cardNumber;
    }

    public static void setCardNumber(ChargeCards cards, String cardNumber) {
        cards.cardNumber = cardNumber;
    }

    public static String getCardSerial(ChargeCards cards) {
        return cards.serialNumber;
    }

    public static void setCardSerial(ChargeCards cards, String serialNumber) {
        cards.serialNumber = serialNumber;
    }

    public static String getOperationId(ChargeCards cards) {
        return cards.operationNumber;
    }

    public static void setOperationNumber(ChargeCards cards, String operationNumber) {
        cards.operationNumber = operationNumber;
    }

    /** The bought cards, the first one for the purchase itself, in print order. */
    public static ArrayList<CardDetails> getCardDetailsList(ChargeCards cards) {
        return cards.cardDetailsList;
    }

    public static void setCardDetailsList(ChargeCards cards, ArrayList<CardDetails> list) {
        cards.cardDetailsList = list;
    }

    /** Names of the paired printers offered, index-aligned with getCardCodes. */
    public static String[] getCardNames(ChargeCards cards) {
        return cards.deviceNames;
    }

    /**
     * Returns the whole ten-slot array, not only the matched devices; positions in the paired
     * printers list line up with its slots because both were filled at the same index.
     */
    public static BluetoothDevice[] getCardCodes(ChargeCards cards) {
        return cards.pairedDevices;
    }

    public static BluetoothPrinter getPrinter(ChargeCards cards) {
        return cards.bluetoothPrinter;
    }

    public static void setPrinter(ChargeCards cards, BluetoothPrinter printer) {
        cards.bluetoothPrinter = printer;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below need this layout set first; findViewById returns null for an id the
        // layout lacks.
        setContentView(R.layout.activity_charge_cards_retrofit);
        typeChargeText = findViewById(R.id.type_charge);
        backLayout = findViewById(R.id.back);
        companyImage = findViewById(R.id.image_company);
        creditText = findViewById(R.id.creditUser);
        progressLayout = findViewById(R.id.linProgressCards);
        cardsRecycler = findViewById(R.id.recyedclCards);
        typeNetworkText = findViewById(R.id.typeNetwork);

        //to init helpers and services
        companyPrefs = new CompanyPrefs(ChargeCards.this);
        dialogHelper = new DialogHelper(ChargeCards.this);
        stringUtils = new StringUtils();
        apiService = ApiClient.getInstance().buildService();

        userPrefs = new UserPrefs(ChargeCards.this);
        token = userPrefs.getToken();
        userId = userPrefs.getUserId();
        userName = userPrefs.getUserName();
        printerType = userPrefs.getPrinterType();
        // The credit is shown as the stored text, with no formatting applied.
        creditText.setText(userPrefs.getCredit());

        //set data to network "vodafone, orange, etislat, we"
        typeChargeText.setText(getResources().getString(R.string.Shipping_Cards));
        // A missing extra gives 0, which matches no branch, so networkCode stays null and the
        // operator text and logo keep the layout's defaults.
        cardType = getIntent().getIntExtra("key_card", 0);
        if (cardType == 1) {
            AppUtils.setTextResource(this, R.string.card_vod, typeNetworkText);
            companyImage.setImageResource(R.drawable.vodafone);
            // networkCode identifies the operator to the server in getNewCard, getShippingInvoice
            // and both charge calls, so each card type must keep its own value.
            networkCode = "10";
        } else if (cardType == 2) {
            AppUtils.setTextResource(this, R.string.card_orange, typeNetworkText);
            companyImage.setImageResource(R.drawable.orange);
            networkCode = "42";
        } else if (cardType == 3) {
            AppUtils.setTextResource(this, R.string.card_etislat, typeNetworkText);
            companyImage.setImageResource(R.drawable.etislat);
            networkCode = "43";
        } else if (cardType == 4) {
            AppUtils.setTextResource(this, R.string.card_we, typeNetworkText);
            companyImage.setImageResource(R.drawable.we);
            networkCode = "44";
        }


        // Without a network only a toast appears; the card list is not requested and nothing here
        // retries it.
        if (AppUtils.isNetworkAvailable(this)) {
            // The list arrives asynchronously in CardListCallback, so nothing after this line can
            // rely on it.
            apiService.getNewCard(token, userId, networkCode).enqueue(new CardListCallback(this));

        } else {
            AppUtils.showToast(this, R.string.notConnect_internet, this, 1);
        }

        backLayout.setOnClickListener(new OpenCategoryClickListener(this));

    }

    /**
     * Show Air charge Dialog
     * pay by credit or amount balance
     */
    public final void showEvriZaDialog() {
        // Expects cardValue, serviceCost, totalCost, commission and hasCredit to be set already,
        // since each is read straight into the dialog.
        creditDialog = new Dialog(this);
        creditDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView; Android throws an
        // AndroidRuntimeException if content was added first.
        creditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        creditDialog.setContentView(R.layout.diaolg_evriza);

        TextView tvAmount = creditDialog.findViewById(R.id.passport_bill);
        TextView tvCommission = creditDialog.findViewById(R.id.passport_commision);
        TextView tvServiceCost = creditDialog.findViewById(R.id.passport_serviceCost);
        TextView tvTotalCost = creditDialog.findViewById(R.id.passport_totalCost);
        TextView tvDetails = creditDialog.findViewById(R.id.textSpace);
        TextView tvSureToPay = creditDialog.findViewById(R.id.textSure);
        Button noButton = creditDialog.findViewById(R.id.no);
        yesButton = creditDialog.findViewById(R.id.yes);

        tvAmount.setText(cardValue);
        tvServiceCost.setText(serviceCost);
        tvTotalCost.setText(totalCost);
        tvCommission.setText(commission);


        // The dialog is shown before the credit check, but the hiding below runs in the same call,
        // so the user never sees the pay views when credit is short.
        creditDialog.show();
        // With no credit only the no button remains, and its text becomes the not-enough-credit
        // message.
        if (!hasCredit) {
            yesButton.setVisibility(View.GONE);
            tvDetails.setVisibility(View.GONE);
            tvSureToPay.setVisibility(View.GONE);
            noButton.setText(getResources().getString(R.string.notenough_credit));
        }
        // Set after show and before any click, so either pay method parses 1 once the yes button
        // is pressed.
        payMode = "1";

        // The listener is attached even when the button is hidden; a hidden view receives no taps.
        yesButton.setOnClickListener(new PayButtonClickListener(this));

        noButton.setOnClickListener(new DismissDialogClickListener(this));
    }

    /**
     * Send the charge request together with the request id
     */
    public void payCardWithRequest() {
        // Same arguments as payCard with requestId in front; the empty string fills one parameter
        // slot in both calls, and PrintResultCallback handles this reply where payCard uses
        // ChargeCardCallback.
        apiService.payInvoiceWithType(requestId, userId, token, networkCode, "", cardValue, totalCost, commission,
                Integer.parseInt(payMode)).enqueue(new PrintResultCallback(this));
    }

    /**
     * Send the charge request
     */
    public void payCard() {
        apiService.payInvoice(userId, token, networkCode, "", cardValue, totalCost, commission,
                Integer.parseInt(payMode)).enqueue(new ChargeCardCallback(this));
    }


    /**
     * @param position
     * @param title
     * @param cardValue <p>
     *                  to get title after click and choose card {from to}
     */
    @Override
    public void onItemSelected(int position, String title, String cardValue) {
        // The title is both the label and the only source of the amount; position is kept for
        // getSelectedIndex.
        inputAmount = title;
        selectedIndex = position;
        cardTitle = inputAmount;
        if (AppUtils.isNetworkAvailable(this)) {
            // An empty title stops here with a toast, before any parsing or request.
            if (inputAmount.equals("")) {
                AppUtils.showToast(this, R.string.enterCard, this, 1);
            } else {
                // read the first number in the title, a ',' is taken as a decimal point
                String amountText = inputAmount;
                double parsedAmount;
                if (!TextUtils.isEmpty(amountText)) {
                    int length = amountText.length();
                    // Starting at "0" keeps numberText parseable: a title with no digit gives "0"
                    // and so 0.0, while "10" becomes "010", still 10.0.
                    String numberText = "0";
                    boolean digitFound = false;
                    for (int i = 0; i < length; i++) {
                        char charAt = amountText.charAt(i);
                        if (digitFound) {
                            // After the first digit, only digits, '.' and ',' extend the number;
                            // any other character ends it, so later numbers in the title are
                            // ignored.
                            if (!Character.isDigit(charAt) && charAt != '.' && charAt != ',') {
                                break;
                            }
                            if (charAt == ',') {
                                charAt = '.';
                            }
                            numberText = numberText + charAt;
                        } else if (Character.isDigit(charAt)) {
                            numberText = numberText + charAt;
                            digitFound = true;
                        }
                    }
                    // Example: "Card 10,5 EGP" collects "010.5" and parses to 10.5; a title such
                    // as "1.2.3" collects "01.2.3", and parseDouble throws NumberFormatException,
                    // which is not caught here.
                    parsedAmount = Double.parseDouble(numberText);
                } else {
                    parsedAmount = 0.0;
                }
                amount = parsedAmount;
                // Progress shows before the invoice request; ChargeResponseCallback receives the
                // reply for this activity.
                dialogHelper.showProgress(false);
                // amount.toString() sends Java's double text, so 10 goes as "10.0" and 10.5 as
                // "10.5".
                apiService
                        .getShippingInvoice("v1", amount.toString(), userId, token, networkCode, "", "")
                        .enqueue(new ChargeResponseCallback(this));
            }
        } else {
            AppUtils.showToast(this, R.string.notConnect_internet, this, 0);
        }
    }

    /**
     * @param number text to reverse byte by byte for the printer
     * @return the reversed text
     */
    public String reverseText(String number) {
        // Reverses the bytes of the default charset encoding, so "0123" becomes "3210";
        // printCardText applies it to the phone number and the site text.
        byte[] originalBytes = number.getBytes();
        byte[] reversedBytes = new byte[originalBytes.length];

        for (int i = 0; i < originalBytes.length; i++) {
            reversedBytes[i] = originalBytes[originalBytes.length - i - 1];
        }

        return new String(reversedBytes);
    }

    /**
     * @param message <p>
     *                show message for user
     */
    public void showMessage(String message) {
        // Replaces alertDialog, the same field the paired printers list uses, and is not
        // cancelable, so only the done button closes it.
        AlertDialog.Builder alertMessage = AppUtils.createAlertBuilder(this, message);
        alertMessage.setPositiveButton(getResources().getString(R.string.done), new DialogCancelListener(this));
        alertDialog = alertMessage.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * @param group <p>
     *              function to clear edit text after print
     */
    public void clearEditTexts(ViewGroup group) {
        // Depth-first: each EditText child is emptied, and each ViewGroup child that has children
        // is walked the same way.
        for (int i = 0, count = group.getChildCount(); i < count; ++i) {
            View view = group.getChildAt(i);
            if (view instanceof EditText) {
                ((EditText) view).setText("");
            }
            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))
                clearEditTexts((ViewGroup) view);
        }
    }


    /**
     * The HandlerLeak suppression silences lint's check on Handler subclasses; as a field
     * initializer, the handler is built with the instance, before onCreate runs.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrintStatusHandler(this);

    /**
     * @param resourceID image resource to print
     */
    public void printPhoto(int resourceID) {
        try {
            // Decodes the drawable, turns it into bytes with BitmapUtils.toBytes and passes its
            // width and height along with them to printerManager.printImage.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourceID);
            if (bmp != null) {
                byte[] command = BitmapUtils.toBytes(bmp);
                int height = bmp.getHeight();
                int width = bmp.getWidth();
                printerManager.printImage(command, width, height);
            } else {
                // A resource that does not decode gives null and is only logged; nothing is
                // printed.
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }

    }

    /**
     * List the paired printers to choose from
     */
    public void listPairedPrinters() {
        // Progress opens first; only the no-device path dismisses it here, while the list path
        // leaves it to the dialog listeners.
        dialogHelper.showProgress(false);
        int count = 0;
        try {
            // getDefaultAdapter returns null on a device without Bluetooth; the call below then
            // throws, the catch shows the error dialog, and count stays 0.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set pairedDevices = bluetoothAdapter.getBondedDevices();
            for (Object obj : pairedDevices) {
                device = (BluetoothDevice) obj;
                addresses[count] = device.getAddress();
                // Devices with no name are skipped, though their address slot was already written.
                if (device.getName() == null) continue;
                // Case-sensitive substring test on the trimmed name: "POS-58" matches, "pos-58"
                // does not.
                if (device.getName().trim().contains("POS") ||
                        device.getName().trim().contains("Razy") ||
                        device.getName().trim().contains("T12") ||
                        device.getName().trim().contains("RM") ||
                        device.getName().trim().contains("TIII") ||
                        device.getName().trim().contains("AB") ||
                        device.getName().trim().contains("EC")) {
                    deviceNames[count] = device.getName();
                    this.pairedDevices[count] = device;
                    count++;
                }
                // Stops at ten matches so count never indexes past the ten-slot arrays.
                if (count == 10)
                    break;
            }
        } catch (Exception e) {
            dialogHelper.showErrorDialog(ChargeCards.this);
        }
        // Zero matches, from no bonded printers or from an exception above, show a message and
        // close the progress dialog.
        if (count == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            dialogHelper.progressDialogBox.dismiss();
        } else {
            deviceItems = new String[count];
            for (int i = 0; i < count; i++) {
                deviceItems[i] = deviceNames[i];
            }
            AlertDialog.Builder items_list = new AlertDialog.Builder(this);
            items_list.setTitle(getResources().getString(R.string.pairedDevices));
            items_list.setOnCancelListener(new CancelDialogListener(this));
            // Tapping a name hands its position to CardSelectDialogListener; the position lines up
            // with pairedDevices.
            items_list.setItems(deviceItems, new CardSelectDialogListener(this));
            alertDialog = items_list.create();
            alertDialog.show();
        }
    }

    /**
     * Draws the receipt on a 576-pixel-wide canvas and sends the bitmap to bluetoothPrinter; with
     * no printer set it draws nothing and still returns "success".
     */
    public String printCardReceipt() {
        String currentDate = stringUtils.getCurrentDate();
        String currentTime = stringUtils.getCurrentTimestamp();
        if (bluetoothPrinter != null) {
            ReceiptRenderer receiptRenderer = new ReceiptRenderer();
            receiptRenderer.initCanvas(576);
            receiptRenderer.setCenterAlign();
            // x is half the renderer's size field and serves as the centre used to place the logo.
            int x = receiptRenderer.size / 2;
            // These defaults survive only for cardType 3 with amount 5, 7 or 10, where that branch
            // sets just valueComm and serviceCodeL; every other branch overwrites all of them.
            String idCharge = "*556*code# لشحن رصيد", noteNumber = "*556*1*code#", cardTypeById,
                    lastTypeCharge = "*556*2*code#", valueComm, serviceCodeL;


            // Example: cardType 1 with amount 10.0 fills all five lines; amount 20.0 keeps only
            // idCharge and blanks the rest.
            if (cardType == 1) {
                if (amount == 5.0) {
                    idCharge = "*858*code#  لشحن رصيد";
                    valueComm = "لشحن 160د قيقة لكل الشبكات صالحة";
                    noteNumber = "*858*1*code# لمدة 3 ايام";
                    serviceCodeL = "لشحن 160 فلكس صالحة لمدة 3 ايام";
                    lastTypeCharge = "*858*2*code#";
                } else if (amount == 10.0) {
                    idCharge = "*858*code# لشحن رصيد";
                    valueComm = "لشحن 450دقيقة لكل الشبكات صالحة";
                    noteNumber = "*858*1*code# لمدة 7 ايام";
                    serviceCodeL = "لشحن 450 فلكس صالحة لمدة 7 ايام";
                    lastTypeCharge = "*858*2*code#";
                } else {
                    idCharge = "*858*code# : للشحن اضغط ";
                    valueComm = "";
                    noteNumber = "";
                    serviceCodeL = "";
                    lastTypeCharge = "";
                }
                cardTypeById = "كارت فودافون";
            } else if (cardType == 2) {
                cardTypeById = "كارت أورنج";
                idCharge = "للشحن اضغط : # كود الشحن *102# ";
                valueComm = "";
                serviceCodeL = "";
                noteNumber = "";
                lastTypeCharge = "";
            } else if (cardType == 3) {
                // cardType 3 with amount 7.0 keeps the default idCharge, noteNumber and
                // lastTypeCharge and sets the 300-unit texts.
                if (amount == 5.0) {
                    valueComm = "لشحن 160 مكس صالحة لمدة 3 ايام";
                    serviceCodeL = "لشحن 160 دقيقة صالحة لمدة 3 ايام";
                } else if (amount == 7.0) {
                    valueComm = "لشحن 300 مكس صالحة لمدة 3 ايام";
                    serviceCodeL = "لشحن 300 دقيقة صالحة لمدة 3 ايام";
                } else if (amount == 10.0) {
                    valueComm = "لشحن 450 مكس صالحة لمدة 7 ايام";
                    serviceCodeL = "لشحن 450 دقيقة صالحة لمدة 7 ايام";
                } else {
                    idCharge = "*556*code# : للشحن اضغط ";
                    valueComm = "";
                    serviceCodeL = "";
                    lastTypeCharge = "";
                    noteNumber = "";
                }
                cardTypeById = "كارت اتصالات";
            } else if (cardType == 4) {
                cardTypeById = "كارت وي";
                idCharge = "للشحن اضغط : # كود الشحن *555* ";
                valueComm = "";
                serviceCodeL = "";
                noteNumber = "";
                lastTypeCharge = "";
            } else {
                cardTypeById = "";
                lastTypeCharge = "";
                noteNumber = "";
                serviceCodeL = "";
                valueComm = "";
                idCharge = "";
            }

            Drawable drawable = getResources().getDrawable(R.drawable.logo_blutooth);
            // AppUtils computes the logo's x and a starting y from the drawable; height then acts
            // as the running baseline for every line below.
            int logoWidth = AppUtils.getImageX(drawable, 2, x, 2);
            int height = AppUtils.getImageY(drawable, 2, -20);
            receiptRenderer.drawImage(logoWidth, 0, this, R.drawable.logo_blutooth);
            height += 105;
            receiptRenderer.setTitleFont();
            receiptRenderer.drawTextCentered(cardTypeById, height);
            height += 50;
            receiptRenderer.setBodyFont();
            receiptRenderer.drawTextRight("كود الشحن : ", height);
            height = height + 45;
            // The card number gets its own 36-pixel bold serif paint; setBodyFont afterwards
            // brings back the body style for the following rows.
            receiptRenderer.paint = new Paint();
            receiptRenderer.paint.setAntiAlias(true);
            receiptRenderer.paint.setColor(Color.BLACK);
            receiptRenderer.paint.setTextSize(36);
            receiptRenderer.paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
            receiptRenderer.drawTextCentered(cardNumber, height);
            height += 45;
            receiptRenderer.setBodyFont();
            // drawLabelValue returns the next baseline, so each row starts where the previous one
            // ended.
            height = AppUtils.drawLabelValue(AppUtils.builderOf("رقم المسلسل : "),
                    serialNumber, receiptRenderer, height, height, 45);

            height = AppUtils.drawLabelValue(AppUtils.builderOf("قيمة الكارت : "), cardValue,
                    receiptRenderer, height, height, 45);
            height = AppUtils.drawLabelValue(AppUtils.builderOf("اجمالي التكلفة : "),
                    totalCost, receiptRenderer, height, height, 45);
            height = AppUtils.drawLabelValue(AppUtils.builderOf("رقم العملية : "), operationNumber,
                    receiptRenderer, height, height, 50);
            // The five-line block prints only for amounts that got their own texts above; other
            // amounts print just idCharge, matching the blanks set earlier.
            if (cardType == 3) {
                if (amount == 10 || amount == 5 || amount == 7) {
                    receiptRenderer.drawTextCentered(idCharge, height);
                    height += 35;
                    receiptRenderer.drawTextCentered(valueComm, height);
                    height += 35;
                    receiptRenderer.drawTextCentered(noteNumber, height);
                    height += 35;
                    receiptRenderer.drawTextCentered(serviceCodeL, height);
                    height += 35;
                    receiptRenderer.drawTextCentered(lastTypeCharge, height);
                } else {
                    receiptRenderer.drawTextCentered(idCharge, height);
                }
            } else if (cardType == 1) {
                if (amount == 5 || amount == 10) {
                    receiptRenderer.drawTextCentered(idCharge, height);
                    height += 35;
                    receiptRenderer.drawTextCentered(valueComm, height);
                    height += 35;
                    receiptRenderer.drawTextCentered(noteNumber, height);
                    height += 35;
                    receiptRenderer.drawTextCentered(serviceCodeL, height);
                    height += 35;
                    receiptRenderer.drawTextCentered(lastTypeCharge, height);
                } else {
                    receiptRenderer.drawTextCentered(idCharge, height);

                }
            } else {
                receiptRenderer.drawTextCentered(idCharge, height);
            }
            // The separator is always 35 pixels below the last drawn charge line, whichever block
            // ran.
            height += 35;
            receiptRenderer.drawTextCentered("-------------------------------------------",
                    height);
            height = height + 50;
            height = AppUtils.drawLabelValue("الوقت : ", currentTime, receiptRenderer, height,
                    height, 45);
            height = AppUtils.drawLabelValue("التاريخ : ", currentDate, receiptRenderer, height,
                    height, 45);
            height = AppUtils.drawRowWithSeparator(AppUtils.builderOf("اسم المركز : "),
                    userName, receiptRenderer, height, height, 50, "-------------------------------------------", 50);
            receiptRenderer.drawTextCentered("خدمة العملاء", height);
            height = height + 40;
            receiptRenderer.drawTextCentered(companyPrefs.getPhone(), height);
            height = height + 40;
            receiptRenderer.drawTextCentered("www.card-charge.example", height);
            height = height + 40;
            // The three empty rows advance the baseline past the site line before the bitmap is
            // taken.
            receiptRenderer.drawText(100, height, "");
            height = height + 35;
            receiptRenderer.drawText(100, height, "");
            height = height + 35;
            receiptRenderer.drawText(100, height, "");
            Bitmap bitmap = receiptRenderer.getBitmap();
            bluetoothPrinter.printBitmap(bitmap);
        }
        return "success";
    }

    /**
     * Prints the card at cardIndex on the built-in printer after a status check, then offers
     * another print; a no-paper or error status returns early and skips that offer.
     */
    public final String printCardText() {
        try {
            // Status 0 and 2 show the error dialog and return; any status other than 0, 1 or 2
            // prints nothing but still reaches showPrintAnotherDialog.
            int statusResult = printerManager.getStatus();
            String typePayment, idCharge;
            if (statusResult == 0) {//no paper
                dialogHelper.showErrorDialog(ChargeCards.this);
                return "No paper";
            } else if (statusResult == 2) {//Printing error
                dialogHelper.showErrorDialog(ChargeCards.this);
                return "Printing error";
            } else if (statusResult == 1) {// ok
                // The printer is initialised only once the status is 1, right before the texts are
                // built.
                printerManager.initPrinter();
                String currentDate = stringUtils.getCurrentDate();
                String currentTime = stringUtils.getCurrentTimestamp();
                if (cardType == 1) {
                    typePayment = "كارت فودافون";
                    // Only 5.0 and 10.0 get the long Vodafone text; any other amount, such as
                    // 15.0, gets the short one.
                    idCharge = amount == 5.0 ? "لشحن رصيد   # كود الشحن *858* \nلشحن 160 مكس صالحة لمدة 3 ايام \n# كود الشحن *1*858* \nلشحن 160 دقيقة صالحة لمدة 3 ايام \n# كود الشحن *2*858* \n" :
                            amount == 10.0 ? "لشحن رصيد   # كود الشحن *858* \nلشحن 450 مكس صالحة لمدة 3 ايام \n# كود الشحن *1*858* \nلشحن 450 دقيقة صالحة لمدة 3 ايام \n# كود الشحن *2*858* \n" :
                                    "للشحن اضغط : # كود الشحن *858* ";


                } else if (cardType == 2) {
                    typePayment = "كارت أورنج";
                    idCharge = "للشحن اضغط : # كود الشحن *102# ";

                } else if (cardType == 3) {
                    typePayment = "كارت اتصالات";
                    idCharge = amount == 5.0 ? "لشحن رصيد   # كود الشحن *556* \nلشحن 160 مكس صالحة لمدة 2 ايام \n# كود الشحن *1*556* \nلشحن 160 دقيقة صالحة لمدة 2 ايام \n# كود الشحن *2*556* \n" :
                            amount == 7.0 ? "لشحن رصيد   # كود الشحن *556* \nلشحن 300 مكس صالحة لمدة 7 ايام \n# كود الشحن *1*556* \nلشحن 300 دقيقة صالحة لمدة 7 ايام \n# كود الشحن *2*556* \n" :
                                    amount == 10.0 ? "لشحن رصيد   # كود الشحن *556* \nلشحن 450 مكس صالحة لمدة 7 ايام \n# كود الشحن *1*556* \nلشحن 450 دقيقة صالحة لمدة 7 ايام \n# كود الشحن *2*556* \n" :
                                            "للشحن اضغط : # كود الشحن *556* ";

                } else if (cardType == 4) {
                    typePayment = "كارت  وي";
                    idCharge = "للشحن اضغط : # كود الشحن *555* ";

                } else {
                    typePayment = "";
                    idCharge = "";
                }

                // Overwrites the card fields from the entry at cardIndex, so saveCardImage later
                // sees the printed card; a null list or an index out of range throws into the
                // catch.
                cardNumber = cardDetailsList.get(cardIndex).getChargeCode();
                serialNumber = cardDetailsList.get(cardIndex).getCardSerial();
                cardValue = cardDetailsList.get(cardIndex).getTotalAmount();
                operationNumber = cardDetailsList.get(cardIndex).getOperationNumber();
                totalCost = cardDetailsList.get(cardIndex).getTotalAmount();
                // The logo prints first, then the lines in order; size 2 is used only for the card
                // number.
                printPhoto(R.drawable.mazaya_mobiwire);
                printerManager.printText("            " + typePayment, 1, true);
                printerManager.printText("رقم الكارت", 1, true);
                printerManager.printText(cardNumber, 2, false);
                printerManager.printText("رقم المسلسل : " + serialNumber, 1, true);
                printerManager.printText("قيمة الشحن : " + cardValue, 1, true);
                printerManager.printText("رقم العملية : " + operationNumber, 1, true);
                printerManager.printText("--------------------------------", 1, true);
                printerManager.printText("الوقت                        " + currentTime, 1, true);
                printerManager.printText("التاريخ                  " + currentDate, 1, true);
                printerManager.printText("اسم المركز : " + userName, 1, true);
                printerManager.printText(idCharge, 1, true);
                printerManager.printText("--------------------------------", 1, true);
                printerManager.printText("             خدمة العملاء", 1, true);
                // The phone number and the site text are byte-reversed before printing.
                printerManager.printText("           " + reverseText(companyPrefs.getPhone()), 1, true);
                printerManager.printText("       " + reverseText("www.card-charge.example"), 1, true);
                printerManager.printText("", 1, true);
                printerManager.printText("", 1, true);
                printerManager.printText("", 1, true);
            }
        } catch (Exception e) {
            // Any exception during printing shows the error dialog; execution still continues to
            // the print-another dialog.
            dialogHelper.showErrorDialog(ChargeCards.this);
        }
        showPrintAnotherDialog();
        return "success";
    }

    /**
     * Another print card receipt dialog
     */
    public final void showPrintAnotherDialog() {
        // Needs cardDialog from showPrintCardDialog; if it was never built this throws
        // NullPointerException outside printCardText's try.
        cardDialog.dismiss();
        Dialog dialog_print_another_card = new Dialog(this);

        dialog_print_another_card.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_print_another_card.setContentView(R.layout.dialog_print_another_card);
        TextView tvCancelDialog = dialog_print_another_card.findViewById(R.id.cancelDialog);
        TextView tvPrintCard = dialog_print_another_card.findViewById(R.id.printAnotherCard);
        dialog_print_another_card.show();
        // Both listeners receive the dialog so each can close it.
        tvCancelDialog.setOnClickListener(new OpenResultClickListener(this, dialog_print_another_card));
        tvPrintCard.setOnClickListener(new PayConnectionClickListener(this, tvPrintCard, dialog_print_another_card));
    }


    public final void showPrintCardDialog() {
        // Rebuilt on each call; cardDetailsList must already hold the bought cards because the
        // adapter takes it as is.
        cardDialog = new Dialog(this);
        cardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cardDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cardDialog.setContentView(R.layout.dialog_print_card);
        cancelButton = cardDialog.findViewById(R.id.cancelDialog);
        recycleCards = cardDialog.findViewById(R.id.recycleCards);
        printCardButton = cardDialog.findViewById(R.id.printCard);
        cardTypeText = cardDialog.findViewById(R.id.cardType);
        cardPrintAdapter = new CardPrintAdapter(this, cardDetailsList);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleCards.setLayoutManager(layoutManager2);
        recycleCards.setAdapter(cardPrintAdapter);
        // The header shows the title chosen in onItemSelected.
        cardTypeText.setText(cardTitle);
        cardDialog.show();

        cancelButton.setOnClickListener(new ChargeCardDoneListener(this));

        // The print button hands control to ChargeCardPayListener with this activity.
        printCardButton.setOnClickListener(new ChargeCardPayListener(this));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 is the one onShare passes to requestPermissions.
        switch (requestCode) {
            case 100:
                saveCardImage();
        }
    }

    // to save card image with card data to local storage and share it
    @Override
    public void onShare() {
        // Check permissions
        if (ContextCompat.checkSelfPermission(ChargeCards.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, nothing happens and no request is made.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(ChargeCards.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(ChargeCards.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        } else {
            // With the permission already granted, the image is saved and shared straight away.
            saveCardImage();
        }
    }

    public final void saveCardImage() {
        // The background image fixes the output size; dest matches its width and height in
        // ARGB_4444.
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);

        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas cs = new Canvas(dest);
        String title1 = "رقم الكارت  :  " + cardNumber;
        String title2 = "رقم المسلسل  :  " + serialNumber;
        String title3 = "رقم العملية  :  " + operationNumber;
        String title4 = cardTitle;
        String title5 = "تكلفة الخدمة  :  " + serviceCost;
        String title6 = "اجمالي التكلفة  :  " + totalCost;
        int startY = 0;
        int startX = 0;

        // White fill first, then the background image is drawn over it at the origin.
        cs.drawColor(Color.WHITE);
        Paint tPaint = new Paint();
        tPaint.setAntiAlias(true);
        tPaint.setColor(Color.BLACK);

        // Narrow screens under 450 pixels get 16-pixel text and 40-pixel line steps; wider ones
        // get 30 and 55.
        if (getScreenWidth() < 450) {
            tPaint.setTextSize(16);
        } else {
            tPaint.setTextSize(30);
        }


        cs.drawBitmap(src, startX, startY, null);

        Bitmap receiptImage = BitmapFactory.decodeResource(getResources(), R.drawable.logo_blutooth);
        // The first text baseline sits 10 pixels above the logo's bottom edge.
        startY += receiptImage.getHeight() - 10;
        try {
            // The logo is centred: a 600-pixel background and a 200-pixel logo place it at x 200.
            cs.drawBitmap(receiptImage, (src.getWidth() - receiptImage.getWidth()) / 2, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        float widthTitle = tPaint.measureText(title4);
        // Each line is centred the same way, at (background width minus text width) / 2.
        cs.drawText(title4, (src.getWidth() - widthTitle) / 2, startY, tPaint);
        startY += 60;

        float widthTitle1 = tPaint.measureText(title1);
        cs.drawText(title1, (src.getWidth() - widthTitle1) / 2, startY, tPaint);
        startY += getScreenWidth() < 450 ? 40 : 55;

        float widthTitle3 = tPaint.measureText(title3);
        cs.drawText(title3, (src.getWidth() - widthTitle3) / 2, startY, tPaint);
        startY += getScreenWidth() < 450 ? 40 : 55;

        float widthTitle2 = tPaint.measureText(title2);
        cs.drawText(title2, (src.getWidth() - widthTitle2) / 2, startY, tPaint);
        startY += getScreenWidth() < 450 ? 40 : 55;

        float widthTitle5 = tPaint.measureText(title5);
        cs.drawText(title5, (src.getWidth() - widthTitle5) / 2, startY, tPaint);
        startY += getScreenWidth() < 450 ? 40 : 55;

        float widthTitle6 = tPaint.measureText(title6);
        cs.drawText(title6, (src.getWidth() - widthTitle6) / 2, startY, tPaint);
        startY += getScreenWidth() < 450 ? 40 : 55;

        float widthline = tPaint.measureText("_____________________________");
        cs.drawText("_____________________________", (src.getWidth() - widthline) / 2, startY, tPaint);
        startY += getScreenWidth() < 450 ? 40 : 55;

        try {
            // Cards are saved in a folder named after the app plus "Cards" in the public Downloads
            // directory, created when missing.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" +
                    getResources().getString(R.string.app_name) + "Cards");
            if (!file.exists()) {
                file.mkdirs();
                Log.e("** IsCreated", "False");
            }
            // The file name carries the card number, so saving the same card again overwrites its
            // file.
            FileOutputStream out = new FileOutputStream(new File(file + "/card" + cardNumber + ".png"));
            dest.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Sharing starts only after a successful write; a FileNotFoundException is logged and
            // nothing is shared.
            shareCardImage(file + "/card" + cardNumber + ".png");
        } catch (FileNotFoundException e) {
            Log.e("** err", e.toString());
        }


    }

    public final void shareCardImage(String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        File sharedFile = new File(path);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ChargeCards.this, "com.drarevel.mazaya.provider", sharedFile));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharedFile));
        }
        startActivity(Intent.createChooser(shareIntent, "Share card with"));
    }

    public final int getScreenWidth() {
        // Returns the default display's width in pixels, which saveCardImage compares with 450.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
