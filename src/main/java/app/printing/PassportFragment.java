/*
 * Runs a passport administrative service screen: onCreateView reads the session values, fills the
 * city spinner and hands the back and done buttons to listener classes. requestVerification asks
 * the API for the costs, and the transaction fields it leads to are what showDetailsDialog
 * displays and submitPayment sends. Static getters and setters give the package's listener and
 * callback classes access to the fragment's fields. Receipts go out by one of two paths: the
 * built-in PrinterManager in printReceiptText, or a Bluetooth printer chosen in findPairedPrinters
 * and drawn by printReceipt once printHandler reports a connection.
 */
package app.printing;

import androidx.fragment.app.Fragment;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.utils.BitmapUtils;
import app.model.EnquiryAdapter;
import app.helpers.CompanyPrefs;
import app.helpers.DeviceInfo;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Fragment for the passport administrative service: requests the costs, shows them,
 * pays and prints the receipt.
 */
public class PassportFragment extends Fragment {

    /**
     * Locale.US keeps Western digits whatever the device language; a new SimpleDateFormat per call
     * avoids sharing one instance, since the class is not thread-safe.
     */
    public String getCurrentDate() {
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd",Locale.US));
    }

    /**
     * HH-mm gives a 24-hour time with a hyphen instead of a colon, so five past two in the
     * afternoon comes out as 14-05.
     */
    public String getCurrentTime() {
        return AppUtils.formatDate(new Date(), new SimpleDateFormat("HH-mm",Locale.US));
    }

  /**
   * PrintResultHandler reacts to messages 100 to 103: it shows the connection state, runs
   * printReceipt on a connection and disconnects ten seconds later, or leaves the screen on
   * failure or disconnect.
   */
  @SuppressLint("HandlerLeak")
    public final Handler printHandler = new PrintResultHandler(this);

    /**
     * Like the other static members of this form, this getter returns the field unchanged, and
     * each setter returns the value it stored so a caller can assign and use it in one expression.
     */
    public static InvalidKeyListener getListener(PassportFragment passportFragment) {
    return passportFragment.listener;
  }

  public static String getReference(PassportFragment passportFragment) {
    return passportFragment.reference;
  }

  public static Spinner getCitySpinner(PassportFragment passportFragment) {
    return passportFragment.citySpinner;
  }

  public static void startVerification(PassportFragment passportFragment) {
    passportFragment.requestVerification();
  }

  public static String setReference(PassportFragment passportFragment, String str) {
    passportFragment.reference = str;
    return str;
  }

  public static UserPrefs getSessionStore(PassportFragment passportFragment) {
    return passportFragment.sessionStore;
  }

  public static Button getSendButton(PassportFragment passportFragment) {
    return passportFragment.sendButton;
  }

  public static EditText getNationalIdInput(PassportFragment passportFragment) {
    return passportFragment.nationalIdInput;
  }

  public static void triggerSubmit(PassportFragment passportFragment) {
    passportFragment.submitPayment();
  }

  public static String getSessionKey(PassportFragment passportFragment) {
    return passportFragment.sessionKey;
  }

  /**
   * Runs the built-in printer path, which can start the Result activity before returning.
   */
  public static String printReceiptNow(PassportFragment passportFragment) {
    return passportFragment.printReceiptText();
  }

  /**
   * The array has ten slots; only the first entries filled by findPairedPrinters hold names, and
   * the rest stay null.
   */
  public static String[] getDeviceNames(PassportFragment passportFragment) {
    return passportFragment.deviceNames;
  }

  public static BluetoothPrinter getPrinterConnection(PassportFragment passportFragment) {
    return passportFragment.printConnection;
  }

  public static BluetoothDevice[] getPairedDevices(PassportFragment passportFragment) {
    return passportFragment.pairedDevices;
  }

  public static String getTime(PassportFragment passportFragment) {
    return passportFragment.time;
  }

  public static String setBill(PassportFragment passportFragment, String str) {
    passportFragment.bill = str;
    return str;
  }

  public static String setServiceCost(PassportFragment passportFragment, String str) {
    passportFragment.serviceCost = str;
    return str;
  }

  public static String setCommission(PassportFragment passportFragment, String str) {
    passportFragment.commission = str;
    return str;
  }

  public static String setTotalCost(PassportFragment passportFragment, String str) {
    passportFragment.totalCost = str;
    return str;
  }

  public static String setTime(PassportFragment passportFragment, String str) {
    passportFragment.time = str;
    return str;
  }

  public static String setDate(PassportFragment passportFragment, String str) {
    passportFragment.date = str;
    return str;
  }

  public static String setServiceId(PassportFragment passportFragment, String str) {
    passportFragment.serviceId = str;
    return str;
  }

  /**
   * showDetailsDialog reads this flag to decide whether the send button is shown.
   */
  public static boolean setCanSend(PassportFragment passportFragment, boolean z) {
    passportFragment.canSend = z;
    return z;
  }

  public static String getDate(PassportFragment passportFragment) {
    return passportFragment.date;
  }

  public static EditText getProfessionInput(PassportFragment passportFragment) {
    return passportFragment.professionInput;
  }

  public static EditText getNameInput(PassportFragment passportFragment) {
    return passportFragment.nameInput;
  }

  public static Button getDoneButton(PassportFragment passportFragment) {
    return passportFragment.doneButton;
  }

  public static DialogHelper getProgress(PassportFragment passportFragment) {
    return passportFragment.progress;
  }

  public static void openDetailsDialog(PassportFragment passportFragment) {
    passportFragment.showDetailsDialog();
  }

  public BluetoothAdapter bluetoothAdapter;
  public BluetoothDevice bluetoothDevice;
  /**
   * Ten slots match the cap in findPairedPrinters, which stops after ten matching devices so
   * indexes stay in range.
   */
  public BluetoothDevice[] pairedDevices = new BluetoothDevice[10];
  public BluetoothPrinter printConnection;
  public String[] deviceNames = new String[10];
  public DialogHelper progress;
  /**
   * Holds exactly the matched names, so position i in the chooser corresponds to pairedDevices[i].
   */
  public String[] deviceChoices;
  public String[] pairedAddresses = new String[10];
  public AlertDialog alertDialog;
  /**
   * A new renderer is created on each printReceipt call and replaced by AppUtils.newPage for the
   * second page.
   */
  public ReceiptRenderer printer;

  /**
   * A host stores an implementation through setListener, and getListener exposes it to the
   * package's classes.
   */
  public interface InvalidKeyListener {
    void onInvalidKey();
  }


    // ── Network calls ─────────────────────────────────────────────────

  public final void requestVerification() {
        // Sends service code 11 with the session's user id and token; the answer arrives
        // asynchronously in PassportSubmitCallback.
        ApiClient.getInstance().buildService()
                .getShippingInvoice("v1", "", username, password, serviceCode, "", "")
                .enqueue(new PassportSubmitCallback(this));
    }

  public final void submitPayment() {
        // Every argument comes from fields set before this call, so serviceId, date, reference,
        // time and the costs must already be filled or they are sent as null.
        ApiClient.getInstance().buildService()
                .payPassport(username, password, serviceCode, serviceId,
                        date, reference, time, totalCost, commission)
                .enqueue(new PassportPayCallback(this));
    }

    // ── Printer logic ─────────────────────────────────────────────────


  public void findPairedPrinters() {

        // The progress dialog shown here is dismissed on the no-printer path below.
        progress.showProgress(false);

        int pairedCount = 0;
        try {
            // getDefaultAdapter gives null on a device without Bluetooth; the call on it then
            // throws and the catch below handles it.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDeviceSet = bluetoothAdapter.getBondedDevices();

            for (BluetoothDevice device : pairedDeviceSet) {
                bluetoothDevice = device;
                pairedAddresses[pairedCount] = bluetoothDevice.getAddress();
                // Only devices whose name contains "POS" or "Razy" are kept; a device with a null
                // name is skipped.
                if (bluetoothDevice.getName() != null && (bluetoothDevice.getName().trim().contains("POS") || bluetoothDevice.getName().trim().contains("Razy"))) {
                    // Name and device are stored at the same index, so the chooser's positions
                    // line up with pairedDevices.
                    deviceNames[pairedCount] = bluetoothDevice.getName();
                    pairedDevices[pairedCount] = bluetoothDevice;
                    pairedCount++;
                }
                // At ten matches the arrays are full, so the scan stops.
                if (pairedCount == 10) break;
            }
        } catch (Exception e) {
            // Matches found before the exception are kept, and pairedCount alone decides whether
            // the chooser is shown.
            progress.progressDialogBox.dismiss();
        }

        // With no match the agent sees a message dialog and the method ends without a chooser.
        if (pairedCount == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            progress.progressDialogBox.dismiss();
            return;
        }

        // The chooser gets a trimmed copy of only the filled names, so null slots never appear in
        // the list.
        deviceChoices = new String[pairedCount];
        for (int i = 0; i < pairedCount; i++) {
            deviceChoices[i] = deviceNames[i];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // BillCancelListener handles a dismissed chooser, and BillDeviceSelectListener receives
        // the chosen index.
        builder.setTitle(getResources().getString(R.string.pairedDevices)).setOnCancelListener(new BillCancelListener(this));
          builder.setItems(deviceChoices, new BillDeviceSelectListener(this));
        alertDialog = builder.create();
        alertDialog.show();
    }

  /**
   * Draws a two-page receipt on 576-pixel-wide canvases: values sit at the left edge, labels at a
   * right column, and rows step down by 35 pixels. With no Bluetooth connection nothing is drawn,
   * yet the method still returns success.
   */
  public String printReceipt() {

            String currentDate = getCurrentDate();
            String currentTime = getCurrentTime();

            if (printConnection != null) {

                printer = new ReceiptRenderer();
                printer.initCanvas(576);
                printer.setBodyFont();
                printer.drawImage(90, -50, getActivity(), R.drawable.logo_blutooth);
                printer.setTitleFont();
                printer.drawText(110, 185, paymentLabel);
                printer.setBodyFont();
                // The receipt shows the print time from getCurrentTime, not the time field sent
                // with the payment.
                printer.drawText(5, 235, currentTime);
                printer.drawText(325, 235, timeLabel);
                printer.drawText(5, 270, currentDate);
                printer.drawText(320, 270, dateLabel);
                printer.drawText(0, 305, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                printer.setTitleFont();
                printer.drawText(105, 340, serviceTitle);
              printer.drawText(170, 375, "جواز سفر");
                printer.setBodyFont();
                // The name is read at print time, before the handler's delayed clearInputs empties
                // the field.
                printer.drawText(5, 425, nameInput.getText().toString());
                printer.drawText(295, 425, nameLabel);
                // String concatenation turns a null bill or totalCost into the text null on the
                // receipt.
                printer.drawText(5, 460, bill + "");
                printer.drawText(290, 460, serviceCostLabel);
                printer.drawText(5, 495, totalCost + "");
                printer.drawText(270, 495, totalCostLabel);
                printer.drawText(0, 530, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
            printer.drawText(155, 565, "خدمة العملاء");
              // newPage returns the renderer used from here on, and the canvas is set up again
              // before the second page is drawn.
              printer = AppUtils.newPage(printer, printConnection);
            printer.initCanvas(576);
            printer.setBodyFont();
            printer.drawText(125, 35, DeviceInfo.cachedName);
            printer.drawText(90, 70, "www.payments.example");
            printer.drawText(100, 105, "");
            printer.drawText(100, 140, "");
            printer.drawText(100, 175, "");
          // Only the bitmap of the second page is sent by this call.
          Bitmap bitmap = printer.getBitmap();
            printConnection.printBitmap(bitmap);

            }
        return "success";
    }

  /**
   * Prints on the built-in printer by status: 0 and 2 return a message without printing, 1 prints,
   * and any other status prints nothing. Every path other than 0 and 2, including a caught
   * exception, ends by opening the Result screen.
   */
  public final String printReceiptText() {

        try {
            int status = printerService.getStatus();
            switch (status) {
                case 0:
                    return "No paper";
                case 1:
                    // initPrinter runs before any text so the printer starts each receipt from a
                    // reset state.
                    printerService.initPrinter();
                    String currentDate = getCurrentDate();
                    String currentTime = getCurrentTime();
                    printLogo(R.drawable.mazaya_mobiwire);
                    printerService.printText("  " + "جواز سفر", 1, true);
                    printerService.printText("  ", 1, true);
                    printerService.printText(" تكلفة الخدمة : " + totalCost, 1, true);
                    // The dashed rule is 32 characters; the spaces after each label push the value
                    // toward that width.
                    printerService.printText("--------------------------------", 1, true);
                    printerService.printText("\u0627\u0644\u0648\u0642\u062a                       " + currentTime, 1, true);
                    printerService.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + currentDate, 1, true);
                    printerService.printText("--------------------------------", 1, true);
                    printerService.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 1, true);

                    // these two lines are sent with their bytes in reverse order
                    byte[] phoneBytes = receiptBuilder.getPhone().getBytes();
                    byte[] reversedPhone = new byte[phoneBytes.length];
                    // Byte i takes byte length minus i minus one, so the text ab12 becomes 21ba.
                    for (int i = 0; i < phoneBytes.length; i++) {
                        reversedPhone[i] = phoneBytes[phoneBytes.length - i - 1];
                    }
                    // The reversed bytes are turned back into text with the platform default
                    // charset.
                    printerService.printLine(new String(reversedPhone), true);

                    byte[] siteBytes = "www.payments.example".getBytes();
                    byte[] reversedSite = new byte[siteBytes.length];
                    for (int i = 0; i < siteBytes.length; i++) {
                        reversedSite[i] = siteBytes[siteBytes.length - i - 1];
                    }
                    printerService.printLine(new String(reversedSite), true);

                    // Three empty lines leave blank paper after the last printed line.
                    printerService.printText("", 1, true);
                    printerService.printText("", 1, true);
                    printerService.printText("", 1, true);
                    break;

                case 2:
                    return "Printing error";
            }
        } catch (Exception e) {
            Log.e("**err", e.toString());
        }

        Intent intent = new Intent(getActivity(), Result.class);
        intent.putExtra("keyR", "13");
        // CLEAR_TASK with NEW_TASK empties the back stack, so going back from Result does not
        // return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    return "success";
    }

/**
 * The dialog cannot be cancelled, so only the done button, handled by BillDismissClickListener,
 * closes it; it also replaces the chooser held in alertDialog.
 */
public void showMessage(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);

        // Add the buttons
        builder.setPositiveButton(getResources().getString(R.string.done), new BillDismissClickListener(this));

        // Create the AlertDialog
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

  /**
   * Decodes the drawable, converts it with BitmapUtils.toBytes and sends it with its width and
   * height; a missing image or any exception is only logged, so printing continues without the
   * logo.
   */
  public void printLogo(int images) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), images);
            if (bitmap != null) {
              byte[] data = BitmapUtils.toBytes(bitmap);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                printerService.printImage(data, width, height);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

  /**
   * Shows bill, commission, service cost and total from the fields in a title-less dialog with a
   * transparent background. sendButton is reassigned to the dialog's button, so getSendButton
   * refers to it afterwards, and the click listener receives the dialog.
   */
  public final void showDetailsDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires requestWindowFeature to be called before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView passportBill = dialog.findViewById(R.id.passport_bill);
        TextView passportCommission = dialog.findViewById(R.id.passport_commision);
        TextView passportServiceCost = dialog.findViewById(R.id.passport_serviceCost);
        TextView passportTotalCost = dialog.findViewById(R.id.passport_totalCost);
        sendButton = dialog.findViewById(R.id.passport_send);

        passportBill.setText(bill);
        passportCommission.setText(commission);
        passportServiceCost.setText(serviceCost);
        passportTotalCost.setText(totalCost);


        dialog.show();

        // canSend defaults to false, so the send button stays hidden unless a setter turned it on.
        if (!canSend) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }
        sendButton.setOnClickListener(new PassportConfirmDialogListener(this, dialog));
    }

  // ── Service code ───────────────────────────────────────────────
  public String serviceCode = "11";
  /**
   * The singleton is fetched when the fragment is constructed and serves both printReceiptText and
   * printLogo.
   */
  public PrinterManager printerService = PrinterManager.getInstance();


  /**
   * printReceipt prints only when this connection is set, and the print handler disconnects it ten
   * seconds after printing.
   */
  public static BluetoothPrinter setPrinterConnection(PassportFragment passportFragment, BluetoothPrinter bluetoothPrinter) {
    passportFragment.printConnection = bluetoothPrinter;
    return bluetoothPrinter;
  }

  public static DialogHelper setProgress(PassportFragment passportFragment, DialogHelper dialogHelper) {
    passportFragment.progress = dialogHelper;
    return dialogHelper;
  }

    // ── UI references ────────────────────────────────────────────
  public InvalidKeyListener listener;

  /**
   * These views are null until onCreateView has run.
   */
  public LinearLayout backLayout;
  public TextView titleView;
  public Spinner citySpinner;
  public EditText nameInput;
  public EditText nationalIdInput;
  public EditText professionInput;
  public Button doneButton;
  /**
   * Set by showDetailsDialog from the dialog's layout, not from the fragment's view.
   */
  public Button sendButton;

  // ── Session fields ────────────────────────────────────────────
  public String password;
  /**
   * password holds the session token and username the user id, and both go with every API call;
   * they are read once in onCreateView.
   */
  public String username;
  /**
   * Holds the value of getPrinterType from the session store.
   */
  public String sessionKey;
  public UserPrefs sessionStore;
  /**
   * Supplies the phone number that printReceiptText prints with its bytes reversed.
   */
  public CompanyPrefs receiptBuilder;

  // ── Transaction data ──────────────────────────────────────────
  public String bill;
  /**
   * The transaction values are kept as strings and filled through the static setters before the
   * details dialog and payment use them.
   */
  public String serviceCost;
  public String commission;
  public String totalCost;
  public String time;
  public String date;
  public String serviceId;
  public boolean canSend;

  // ── Receipt labels ────────────────────────────────────────────
  public String timeLabel;
  /**
   * The receipt labels are set in onCreateView and read only by printReceipt.
   */
  public String dateLabel;
  public String serviceCostLabel;
  public String nameLabel;
  public String totalCostLabel;
  public String serviceTitle;
  public String paymentLabel;

  /**
   * Sent as the reference argument of the pay call.
   */
  public String reference;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.frg_passport, container, false);

    backLayout = rootView.findViewById(R.id.back);
    titleView = rootView.findViewById(R.id.titleToolbar);
    citySpinner = rootView.findViewById(R.id.spinner_passport);
    nameInput = rootView.findViewById(R.id.name_in_passport);
    nationalIdInput = rootView.findViewById(R.id.national_id_passport);
    professionInput = rootView.findViewById(R.id.profession_passport);
    doneButton = rootView.findViewById(R.id.done_passport);

    AppUtils.setTextResource(this, R.string.passport, titleView);

    dateLabel = "التاريخ";
    timeLabel = "الوقت";
    serviceCostLabel = "سعر الخدمة";
    totalCostLabel = "اجمالي التكلفة";
    serviceTitle = "خدمات التنمية الأدارية";
    paymentLabel = "\u0646\u062c\u0645\u0629 \u0644\u0644\u062f\u0641\u0639 \u0627\u0644\u0627\u0644\u0643\u062a\u0631\u0648\u0646\u0649";

    // Both stores are created with the activity context and read once here, so later changes to
    // them are not seen until the view is created again.
    receiptBuilder = new CompanyPrefs(getActivity());
    sessionStore = new UserPrefs(getActivity());
    password = sessionStore.getToken();
    username = sessionStore.getUserId();
    sessionKey = sessionStore.getPrinterType();

    // Index 0 of the spinner is the Cairo entry and index 1 the Alexandria entry.
    ArrayList<String> cities = new ArrayList<>();
    cities.add(getResources().getString(R.string.passport_cairo));
    cities.add(getResources().getString(R.string.passport_alex));
    citySpinner.setAdapter(new EnquiryAdapter(getActivity(), cities));

    // DialogActionListener handles the back area and SubmitClickListener6 the done button.
    backLayout.setOnClickListener(new DialogActionListener(this));
    doneButton.setOnClickListener(new SubmitClickListener6(this));

    return rootView;
  }

  public void setListener(InvalidKeyListener listener) {
    this.listener = listener;
  }

  /** Recursively walks the view tree and clears every EditText found. */
  public void clearInputs(ViewGroup layout) {
        // The print handler passes the window's decor view, so every EditText in the activity is
        // emptied, not only this fragment's inputs.
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ViewGroup) {
                clearInputs((ViewGroup) view); // recurse
            } else if (view instanceof EditText) {
                ((EditText) view).setText("");
            }
        }
    }

}
