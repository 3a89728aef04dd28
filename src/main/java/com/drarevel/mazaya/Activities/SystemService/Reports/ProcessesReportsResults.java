/*
 * Shows an agent's report results for a date range passed in the intent, and reprints the receipt
 * of one chosen operation. onCreate reads the range, the user's token and id, the center name and
 * the printer type from shared preferences, then asks ApiClient for the agent reports and hands
 * the reply to ProcessesReportsResultsCallback. The two ReportView actions fetch one reprint
 * report. populateFields, reachable through applyReport, turns that report into the shared fields
 * that showDetailsDialog, printReport and printReceipt later read. printReport prints on
 * PrinterManager for the "wireless" type, or for "bluetooth" lists paired printers, while
 * printReceipt draws a bitmap for printerConnection once it is set. Static accessors read and
 * write these fields for code that holds a reference to the activity.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReportPresenter;
import app.utils.BitmapUtils;
import app.core.common.data.ReceiptItem;
import app.model.invoice.reprint.ReprintReport;
import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.network.ApiClient;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;
import app.report.listeners.PrinterSelectListener;
import app.report.listeners.PrintingStatusHandler;
import app.report.listeners.ProcessesDialogCancelListener;
import app.report.listeners.ProcessesReportsCancelListener;
import app.report.listeners.ProcessesReportsDetailCallback;
import app.report.listeners.ProcessesReportsExitListener;
import app.report.listeners.ProcessesReportsResultsBackListener;
import app.report.listeners.ProcessesReportsResultsCallback;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class ProcessesReportsResults extends BaseActivity implements ReportPresenter.ReportView {

    public TextView titleView;
    public LinearLayout backLayout;
    public RecyclerView recyclerView;
    public String dateTo, dateFrom, userToken, userId;
    /**
     * Created only in the network branch of onCreate, and used by the print, detail and dialog
     * paths below, which all dismiss or toggle it.
     */
    public DialogHelper loadingDialog;
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Holds up to 10 matched paired printers, filled by findPairedPrinters at the same index as
     * deviceNames, so a position in the shown list maps to the device at that position.
     */
    public BluetoothDevice[] bluetoothDevices = new BluetoothDevice[10];
    public BluetoothDevice bluetoothDevice;
    public String[] deviceAddresses = new String[10];
    /**
     * Singleton printer used for the "wireless" printer type in printReport and by printLogo.
     */
    public PrinterManager printerManager = PrinterManager.getInstance();
    /**
     * Stays null until assigned through setPrinterConnection; printReceipt draws and sends nothing
     * while it is null.
     */
    public BluetoothPrinter printerConnection = null;
    /**
     * customerName and operationId start as empty strings, so the equals checks in the print and
     * detail code do not throw before populateFields has run.
     */
    public String printerType,time,date,telephoneNum,centerName,customerName = "",serial,cardNumber,serviceName,operationId = "",notes;
    /**
     * 0 for a balance charge and 1 for a card, as set by populateFields from whether the report
     * carries a charge code.
     */
    public int operationType;

    /**
     * Sized exactly to the number of matched printers, and used as the item list of the selection
     * dialog.
     */
    public String[] pairedNames;
    public CompanyPrefs merchantInfo ;
    public StringUtils textFormatter;
    public String[] deviceNames = new String[10];
    public AlertDialog alertDialog;

    public String deadlineTime,chargeValue,serviceCode;
    public ReportPresenter presenter;
    /**
     * Key/value lines for service codes 217, 218 and 258 only, built by populateFields and printed
     * line by line.
     */
    public ArrayList<ReceiptItem> details ;
    /**
     * Renderer holding the receipt canvas; printReceipt replaces it on each call that has a
     * printer connection.
     */
    public ReceiptRenderer printer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_reports);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_new_reports);
        // Both dates are passed straight to getAgentReports, in the order from-date then to-date.
        dateTo = getIntent().getStringExtra("dateto_new");
        dateFrom = getIntent().getStringExtra("datefrom_new");
        textFormatter = new StringUtils();
        merchantInfo = new CompanyPrefs(this);

        //local data
        userToken = AppUtils.getPreferences(this, R.string.Processes, titleView, "userinfo", 0).getString("usertoken", "");
        // Falls back to "x" when no user id is stored, and that value is still sent to the server.
        userId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");
        centerName = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userName", "");
        // Defaults to "wireless" when no printer type is stored; printReport only handles the
        // values "wireless" and "bluetooth".
        printerType = getSharedPreferences("printer_shared", MODE_PRIVATE).getString("printerType","wireless");


        // Without a network, no request is sent and loadingDialog stays null.
        if (AppUtils.isNetworkAvailable(this)) {
            loadingDialog = new DialogHelper(this);
            loadingDialog.showProgress(true);
            // The request runs asynchronously through enqueue; the results callback receives the
            // response later on its own.
            ApiClient.getInstance().buildService().getAgentReports(userId,
                    userToken, dateFrom, dateTo).enqueue(new ProcessesReportsResultsCallback(this));
        } else
            AppUtils.showToast(this, R.string.notConnect_internet, this, 0);

        //handle toolbar back
        backLayout.setOnClickListener(new ProcessesReportsResultsBackListener(this));
    }

    /**
     * Built as a field initializer, so it exists before onCreate runs; the lint check for a
     * possible leak of an inner Handler is suppressed.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PrintingStatusHandler(this);

    /**
     * Both actions pass the report id and title through fetchReport; only the operation type
     * differs, 0 here and 1 in onSecondaryAction.
     */
    @Override
    public void onPrimaryAction(String s, String s1) {
        loadingDialog.showProgress(false);
        fetchReport(s,s1,0);
    }

    @Override
    public void onSecondaryAction(String s, String s1) {
        loadingDialog.showProgress(false);
        fetchReport(s,s1,1);
    }

    /**
     * Asks the server for one reprint report; ProcessesReportsDetailCallback receives the title
     * and the type chosen by the caller.
     */
    public final void fetchReport(String reprintID ,String title,int reprintOperationType){
        ApiClient.getInstance().buildService().reprintReport(
                userId,userToken, reprintID).enqueue(new ProcessesReportsDetailCallback(this,title,reprintOperationType));

    }

   /**
    * Custom error dialog without a title bar; the paid-done text view in the shared layout is
    * hidden before showing it.
    */
   public final void showPrintErrorDialog(){
      final Dialog print_dialog = new Dialog(this);

      print_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

      print_dialog.setContentView(R.layout.diaolg_error_print);
      Button exit = (Button) print_dialog.findViewById(R.id.exit_err_print);

      TextView t1=(TextView)print_dialog.findViewById(R.id.txt_paid_done);
      t1.setVisibility(View.GONE);

      // show dialog

      print_dialog.show();
      // The listener gets both the activity and this dialog, so it can close the dialog.
      exit.setOnClickListener(new ProcessesReportsExitListener(this,print_dialog));
   }

   /**
    * Non-cancelable message dialog with a single "done" button, whose click is handled by
    * ProcessesDialogCancelListener; the dialog is kept in alertDialog.
    */
   public void showMessageDialog(String message) {
       AlertDialog.Builder build = AppUtils.createAlertBuilder(this, message);
       build.setPositiveButton(this.getResources().getString(R.string.done),
               new ProcessesDialogCancelListener(this));
       this.alertDialog = build.create();
       this.alertDialog.setCancelable(false);
       this.alertDialog.show();
   }

   /**
    * Collects paired Bluetooth devices whose names contain one of several model substrings, then
    * offers them in a list dialog.
    */
   public void findPairedPrinters() {
       loadingDialog.showProgress(false);
       int counter = 0;
       try {

           // getDefaultAdapter returns null on a device without Bluetooth; the
           // NullPointerException that follows is caught below, and the no-devices message then
           // appears as well.
           this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

           // keep the paired devices whose names match known printer models, at most 10
           Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
           if (pairedDevices.size() > 0) {
               for (BluetoothDevice device : pairedDevices) {
                   // Kept in a field so that the matched device is stored in bluetoothDevices
                   // below.
                   this.bluetoothDevice = device;
                   this.deviceAddresses[counter] = device.getAddress();
                   // A device without a name is skipped before any name test, so getName().trim()
                   // cannot throw here.
                   if (device.getName() == null) continue;
                   if (device.getName().trim().contains("POS") || device.getName().trim().contains("Razy") || device.getName().trim().contains("T12") || device.getName().trim().contains("RM") || device.getName().trim().contains("TIII") || device.getName().trim().contains("AB") || device.getName().trim().contains("Printer00")) {
                       this.deviceNames[counter] = device.getName();
                       this.bluetoothDevices[counter] = bluetoothDevice;
                       counter++;
                   }
                   // Stops at 10 matches, the capacity of the three fixed arrays.
                   if (counter == 10)
                       break;
               }
           }
       }catch (Exception e) {
       // Any failure while reading paired devices shows the print error dialog, and the method
       // then goes on with the matches counted so far.
       showPrintErrorDialog();
       }
       // With no match, the message dialog is shown, the progress dialog is dismissed, and no list
       // is offered.
       if (counter == 0) {
           showMessageDialog(getResources().getString(R.string.unableToFindPairedDevices));
           loadingDialog.progressDialogBox.dismiss();
           return;
       }

       // Copies only the filled names, because the list dialog needs an array without null slots.
       this.pairedNames = new String[counter];
       for (int index = 0; index < counter; ++index) {
           this.pairedNames[index] = this.deviceNames[index];
       }
       AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
       dialogBuilder.setTitle(this.getResources().getString(R.string.pairedDevices));
       dialogBuilder.setOnCancelListener(new ProcessesReportsCancelListener(this));
       // The chosen list index matches the same index in bluetoothDevices and deviceNames;
       // PrinterSelectListener receives this activity to reach them.
       dialogBuilder.setItems(this.pairedNames, new PrinterSelectListener(this));
       this.alertDialog = dialogBuilder.create();
       this.alertDialog.show();
   }

   /**
    * Draws the receipt onto a 576-pixel-wide canvas and sends the bitmap to printerConnection; the
    * progress dialog is dismissed and "success" is returned whether or not a connection existed.
    */
   public String printReceipt() {
       String mString = serviceName;
       if (printerConnection != null) {

           printer = new ReceiptRenderer();
           printer.initCanvas(576);
           printer.setCenterAlign();
           // Half of the renderer's size, used as the center when placing the logo.
           int x = printer.size / 2;
           Drawable logo = this.getResources().getDrawable(R.drawable.logo_blutooth);
           int logoX = AppUtils.getImageX(logo, 2, x, 2);
           int yAxis = AppUtils.getImageY(logo, 2, 15);
           printer.drawImage(
                   logoX,
                   0f,
                   this,
                   R.drawable.logo_blutooth);

           // Each line below moves yAxis down by a fixed step, mostly 35, 40 or 50, so text lines
           // do not overlap; changing a text size without its step can make lines collide.
           yAxis = yAxis + 105;

           printer.setTitleFont();
           // Service codes 217, 218 and 258 get the itemized layout built from details; every
           // other code gets the charge or card layout.
           if (serviceCode.equals("217") || serviceCode.equals("218") || serviceCode.equals("258")) {
               printer.setTextSize(30);
               printer.setTextSize(30);
               printer.drawTextCentered( "وزارة التربية والتعليم", yAxis);
               yAxis = yAxis + 35;
               printer.drawTextCentered("الدفع الفوري للمصاريف الدراسية", yAxis);
               yAxis = yAxis + 50;
               printer.setTextSize(25);
               mString = "الرقم القومي : " + telephoneNum;
               printer.drawTextRight(mString,yAxis);
               yAxis = yAxis + 50;
               // Draws one line per entry of details, which populateFields must have filled
               // beforehand for these codes.
               for (int i = 0; i < details.size(); i++) {
                   mString = details.get(i).getKey() + " : " + details.get(i).getValue();
                   printer.drawTextRight(mString,yAxis);
                   yAxis = yAxis + 50;
               }
               mString = AppUtils.newBuilder("القيمة : ").append(chargeValue).toString();
               printer.drawTextRight(mString,yAxis);
               yAxis = yAxis + 50;
               // The operation line is printed here only when operationId is non-empty, unlike the
               // other layout, which tests against the text "null".
               if (!operationId.equals("")) {
                   mString = AppUtils.newBuilder("عملية دفع فورية ناجحة برقم ").append(operationId).toString();
                   printer.drawTextRight(mString,yAxis);
                   yAxis = yAxis + 50;
               }
               mString = AppUtils.newBuilder("توقيت السداد  ").append(deadlineTime).toString();
               printer.drawTextRight(mString,yAxis);
           } else {
               // The service name is a centered heading, followed by the lines of the charge (type
               // 0) or card (type 1) layout.
               printer.setTextSize(30);
               printer.drawTextCentered( serviceName, yAxis);
               yAxis = yAxis + 50 ;
               // The customer line is drawn whenever the name is anything other than the text
               // "null".
               if (operationType == 0 ) {
                   printer.setTextSize(25);

                   if (!customerName.equals("null") || customerName.equals("-")) {
                       printer.drawTextCentered(customerName, yAxis);

                       yAxis = yAxis + 50 ;
                   }
                   mString = AppUtils.newBuilder("رقم التليفون : ").append(telephoneNum).toString();

                   printer.drawTextRight(mString, yAxis);

                   yAxis = yAxis + 50 ;
                   // drawLabelValue returns the next y position, which is assigned back to yAxis.
                   if (!operationId.equals("null"))
                       yAxis = AppUtils.drawLabelValue ( AppUtils.newBuilder("رقم العملية : "), operationId
                               , printer, yAxis, yAxis, 55);

                   printer.setTextSize(40);
                   mString = "قيمة الشحن : " + chargeValue;
                   printer.drawTextCentered( mString, yAxis);

                   yAxis = yAxis + 50 ;
               } else if (operationType == 1) {
                   // Removes dashes and spaces from the card number, for example "1234-5678 90"
                   // becomes "1234567890"; the stripped value is written back to the field.
                   String num="";
                   for (int i = 0; i < cardNumber.length(); i++) {
                       if (cardNumber.charAt(i) != '-' && cardNumber.charAt(i) != ' ') {
                           num = AppUtils.appendCharAt(cardNumber, i, AppUtils.newBuilder(num));

                       }

                   }
                   cardNumber=num;
                   printer.setTextSize(25);
                   printer.drawTextRight( "رقم الكارت", yAxis);
                   yAxis = yAxis + 50 ;
                   printer.setTextSize(40);
                   printer.drawTextCentered(cardNumber, yAxis);
                   yAxis = yAxis + 50 ;
                   printer.setTextSize(25);

                   yAxis = AppUtils.drawLabelValue ( AppUtils.newBuilder("الرقم المسلسل : "), serial
                           , printer, yAxis, yAxis, 50);
                   if (!operationId.equals("null"))
                       yAxis = AppUtils.drawLabelValue ( AppUtils.newBuilder("رقم العملية : "), operationId
                               , printer, yAxis, yAxis, 55);
                   printer.setTextSize(45);
                   printer.drawTextCentered( AppUtils.newBuilder("قيمة الشحن : ").append(chargeValue)
                           .toString(), yAxis);
                   yAxis = yAxis + 40 ;
               }
               printer.setTextSize(25);

               // Footer shared by both layouts: separator, time, date, center name, customer
               // service phone and site.
               printer.drawText(0, yAxis, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
               yAxis = yAxis + 35 ;
               mString = AppUtils.newBuilder("الوقت : ").append(time).toString();

               printer.drawTextRight(mString, yAxis);
               yAxis = yAxis + 40 ;
               mString = AppUtils.newBuilder("التاريخ : ").append(date).toString();

               printer.drawTextRight( mString, yAxis);
               yAxis = yAxis + 40 ;
               mString = AppUtils.newBuilder("اسم المركز : ").append(centerName).toString();

               printer.drawTextRight(mString,yAxis);
               yAxis = yAxis + 40 ;
               printer.drawTextCentered("-----------------------------------------", yAxis);
               yAxis = yAxis + 40 ;
               printer.drawTextCentered("خدمة العملاء", yAxis);
               yAxis = yAxis + 40 ;
               mString = merchantInfo.getPhone();

               printer.drawTextCentered(mString,yAxis);
               yAxis = yAxis + 40 ;
               printer.drawTextCentered("www.topup-service.example",yAxis);

               yAxis = yAxis + 50 ;
               // Empty drawText calls at increasing y positions leave blank space below the footer
               // on the bitmap.
               printer.drawText(100, yAxis, "");
               yAxis = yAxis + 35 ;
               printer.drawText(100, yAxis, "");

               printer.drawText(100, yAxis + 35, "");
           }
           // Only reached when printerConnection is non-null; the finished bitmap is sent in a
           // single call.
           printerConnection.printBitmap(printer.getBitmap());
       }
       loadingDialog.progressDialogBox.dismiss();
       return "success";
   }

    /**
     * Decodes a drawable resource, converts it to printer bytes with BitmapUtils and prints it on
     * PrinterManager with its width and height; a missing bitmap or any exception is only logged.
     */
    public void printLogo(int resId) {

        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    resId);
            if (bitmap != null) {
                byte[] command = BitmapUtils.toBytes(bitmap);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                printerManager.printImage(command, width, height);

            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");

        }
    }

    /**
     * Recursively empties every EditText in the view tree under v, descending into each nested
     * ViewGroup.
     */
    public void clearEditTexts(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);
            } else if (child instanceof EditText) {
                EditText etxt = (EditText) child;
                etxt.setText("");
            }
        }
    }
    /**
     * Copies the reprint report into the fields used for display and printing, derives date, time
     * and operation type, and builds details for the itemized service codes.
     */
    public final void populateFields(ReprintReport report, String servicesDetails){
        // The amount and the service id are stored as strings; serviceCode is later compared with
        // "217", "218" and "258".
        chargeValue = String.valueOf(report.getAmount());
        customerName=report.getCustomerName();
        serial=report.getCardSerial();
        cardNumber=report.getChargeCode();
        serviceName=report.getServiceName();
        serviceCode=String.valueOf(report.getServiceId());
        telephoneNum=report.getCustomerPhone();
        deadlineTime=report.getTime();

        operationId=report.getInvoiceId();
        notes=report.getNotes();
        // Splits deadlineTime at its first space: for "D T" the space is at index 1, so date is
        // "D" and time is substring(2), "T".
        int index=0  ;
        for ( index = 0; index < deadlineTime.length(); index++) {
            if (deadlineTime.charAt(index) == ' ') {
                date = deadlineTime.substring(0, index);
                break;
            }
        }
        // no space found: the time is taken from the second character on
        if (index == deadlineTime.length())
            index = 0;
        // The time is taken after the first space, or from index 1 when there is no space; in that
        // case date keeps its earlier value.
        time = deadlineTime.substring(index + 1, deadlineTime.length());
        // A report without a charge code is treated as a balance charge (type 0); any charge code
        // makes it a card (type 1).
        if(cardNumber==null)
            operationType =0;
        else{
            operationType =1;
            // For cards, serviceName is replaced with a short card label chosen by keyword tests
            // on notes and on the service name; a name matching no test keeps its server value.
            if(notes.contains("كروت") && notes.contains("فودافون"))
                serviceName="كارت فودافون";
            else if(serviceName.contains("كروت") && (serviceName.contains("اورانج")|| serviceName.contains("أورانج"))) {
                serviceName="كارت فودافون";
                serviceName="كارت اورانج";
            }
            else if(serviceName.contains("كروت") && serviceName.contains("اتصالات"))
                serviceName="كارت اتصالات";
            else if(serviceName.contains("كروت") && (serviceName.contains("وي")||serviceName.contains("وى")))
                serviceName="كارت وي";

        }
        // Only the three itemized service codes parse servicesDetails into key/value lines.
        if(serviceCode.equals("217") || serviceCode.equals("218") || serviceCode.equals("258")) {
            ArrayList<String>   items;
            items = new ArrayList<>();
            // Splits on ';' and turns each ';' into a space: "a:1;b:2" gives the items "a:1" and "
            // b:2". Text without any ';' leaves items, and so details, empty.
            if (servicesDetails.contains(";")){
                int i=0;
                for (int z = 0; z < servicesDetails.length() ; z++) {
                    if (servicesDetails.charAt(z) == ';') {
                        items.add(servicesDetails.substring(i, z).replace(';', ' '));
                        i = z;
                    }

                }
                // Adds the part after the last ';', which would otherwise be lost.
                items.add(servicesDetails.substring(i).replace(';', ' '));
            }
            details = new ArrayList<>();

            for (int z = 0; z < items.size(); z++) {
                // An item without ':' is skipped; the key is the text before the first ':' and the
                // value is everything after it, so "b:2:3" gives key "b" and value "2:3".
                if (items.get(z).indexOf(':') < 0)
                    continue;
                ReceiptItem receiptItem=new ReceiptItem();
                String key=items.get(z).substring(0,items.get(z).indexOf(':'));
                String value=items.get(z).substring(items.get(z).indexOf(':')+1);


                receiptItem.setKey(key);
                receiptItem.setValue(value);
                details.add(receiptItem);

            }
        }
    }

    /**
     * Static accessors and setters, each reading or writing one field of the given activity for
     * code that holds a reference to it.
     */
    public static DialogHelper getLoadingDialog(ProcessesReportsResults results) {
        return results.loadingDialog;
    }

    public static ReportPresenter getPresenter(ProcessesReportsResults results) {
        return results.presenter;
    }

    public static RecyclerView getRecyclerView(ProcessesReportsResults results) {
        return results.recyclerView;
    }

    public static String[] getDeviceNames(ProcessesReportsResults results) {
        return results.deviceNames;
    }

    public static BluetoothPrinter getPrinterConnection(ProcessesReportsResults results) {
        return results.printerConnection;
    }

    public static BluetoothDevice[] getBluetoothDevices(ProcessesReportsResults results) {
        return results.bluetoothDevices;
    }

    public static ReportPresenter setPresenter(ProcessesReportsResults results, ReportPresenter presenter) {
        results.presenter = presenter;
        return presenter;
    }

    public static void applyReport(ProcessesReportsResults results, ReprintReport report, String servicesDetails) {
        results.populateFields(report, servicesDetails);
    }

    public static BluetoothPrinter setPrinterConnection(ProcessesReportsResults results, BluetoothPrinter printerConnection) {
        results.printerConnection = printerConnection;
        return printerConnection;
    }

    /**
     * Shows the details dialog for the report that was last loaded by populateFields.
     */
    public static void triggerDetailsDialog(ProcessesReportsResults results){
        results.showDetailsDialog();
    }
    /**
     * Shows the fields set by populateFields in a title-less dialog with a transparent background,
     * showing the charge or the card layout according to operationType.
     */
    public final void showDetailsDialog(){
        final Dialog detailsDialog = new Dialog(this);
        detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is shown before its views are looked up and filled, so the text is set on a
        // dialog that is already on screen.
        detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        detailsDialog.setContentView(R.layout.dialog_details_report);
        detailsDialog.show();

        TextView telephoneNumTxtView = (TextView) detailsDialog.findViewById(R.id.telephoneNum);
        TextView clientTxtView = (TextView) detailsDialog.findViewById(R.id.customerName);
        TextView valueChargeTxtView = (TextView) detailsDialog.findViewById(R.id.valueCharge);
        TextView cardValueTxtView = (TextView) detailsDialog.findViewById(R.id.cardValue);
        TextView chargeCodeTxtView = (TextView) detailsDialog.findViewById(R.id.chargeCode);
        TextView serialTxtView = (TextView) detailsDialog.findViewById(R.id.serial);
        TextView operationIdTxtView = (TextView) detailsDialog.findViewById(R.id.operationID);
        TextView timeTxtView = (TextView) detailsDialog.findViewById(R.id.timeOperation);
        TextView serviceNameTxtView = (TextView) detailsDialog.findViewById(R.id.serviceName);
        LinearLayout clientLayout = (LinearLayout) detailsDialog.findViewById(R.id.layoutClient);
        LinearLayout chargeLayout = (LinearLayout) detailsDialog.findViewById(R.id.layoutCharge);
        LinearLayout cardLayout = (LinearLayout) detailsDialog.findViewById(R.id.layoutChargeCard);
        serviceNameTxtView.setText(serviceName);
        // Charge layout: the customer row is shown unless the name is the text "null", and the
        // phone and the value are filled.
        if(operationType ==0 ){
            chargeLayout.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.GONE);
            if(!customerName.equals("null") || customerName.equals("-")) {
                String copyRightLine1 = customerName;
                clientTxtView.setText(copyRightLine1);
                clientLayout.setVisibility(View.VISIBLE);
            }else
                clientLayout.setVisibility(View.GONE);
            valueChargeTxtView.setText(chargeValue);
            telephoneNumTxtView.setText(telephoneNum);
        }else if(operationType ==1 ){
            chargeLayout.setVisibility(View.GONE);
            cardLayout.setVisibility(View.VISIBLE);
            // Strips dashes and spaces from the card number and stores it back, so later printing
            // receives the already stripped value.
            String num="";
            for (int i = 0; i < cardNumber.length(); i++) {
                if (cardNumber.charAt(i) != '-' && cardNumber.charAt(i) != ' ') {
                    num = AppUtils.appendCharAt(cardNumber, i, AppUtils.newBuilder(num));

                }

            }
            cardNumber=num;
            chargeCodeTxtView.setText(cardNumber);
            serialTxtView.setText(serial);
            cardValueTxtView.setText(chargeValue);
        }
        operationIdTxtView.setText(operationId);
        // Date and time are rejoined with a single space, the reverse of the split done in
        // populateFields.
        timeTxtView.setText(date+" "+time);
    }

    public static void triggerPrintError(ProcessesReportsResults results){
        results.showPrintErrorDialog();
    }
    /**
     * Prints the loaded report through the path chosen by printerType; any other type value prints
     * nothing.
     */
    public static void printReport(ProcessesReportsResults results){
        // The itemized service codes use their own line layout, with the same three codes that
        // printReceipt and populateFields test.
        if((results.serviceCode.equals("217") || results.serviceCode.equals("218") || results.serviceCode.equals("258")) ) {
            if (results.printerType.equals("wireless")) {
                PrinterManager manager = PrinterManager.getInstance();

                try {
                    // Status 0 shows the error dialog and still prints, status 1 prints, status 2
                    // only shows the error dialog, and any other value does nothing.
                    switch (manager.getStatus()) {
                        case 0:
                            results.loadingDialog.showErrorDialog(results);
                            // falls through: the receipt is printed as well

                        case 1:
                            String mString = results.serviceName;

                            results.printLogo(R.drawable.mazaya_mobiwire);
                            manager.printText("", 1, true);

                            mString = "وزارة التربية والتعليم";
                            manager.printLine(mString, false);
                            mString = "الدفع الفوري للمصاريف الدراسية";
                            manager.printLine(mString, false);

                            mString = "الرقم القومي : " + results.telephoneNum;
                            manager.printText(mString, 1, true);
                            // Prints one line per details entry, so populateFields must have run
                            // for this same report first.
                            for (int i = 0; i < results.details.size(); i++) {
                                mString = results.details.get(i).getKey() + " : " + results.details.get(i).getValue();


                                manager.printText(mString, 1, true);
                            }
                            mString = "القيمة : " + results.chargeValue;

                            manager.printText(mString, 1, true);
                            // The operation line is printed only when operationId is non-empty.
                            if (!results.operationId.equals("")) {
                                mString = "عملية دفع فورية ناجحة برقم "+results.operationId;
                                manager.printText(mString, 1, true);
                            }

                            mString = "توقيت السداد  " + results.deadlineTime;
                            manager.printText(mString, 1, true);


                            // Three empty text lines feed blank paper after the receipt.
                            manager.printText("", 1, true);
                            manager.printText("", 1, true);
                            manager.printText("", 1, true);


                            break;

                        // Status 2 shows the error dialog and prints nothing.
                        case 2:
                            results.loadingDialog.showErrorDialog(results);
                            break;
                    }

                } catch (Exception e) {
                    results.loadingDialog.showErrorDialog(results);
                }

            } else if(results.printerType.equals("bluetooth")) {
                // For the "bluetooth" type, printing waits until a paired printer is chosen from
                // the list that findPairedPrinters shows.
                results.findPairedPrinters();

            }

        } else {
            // Charge and card receipts: the service name heading, then the type-specific lines,
            // then the shared footer.
            if(results.printerType.equals("wireless")) {
            PrinterManager manager = PrinterManager.getInstance();
            try {
                int i = manager.getStatus();
                switch (i) {
                    case 0:
                        results.loadingDialog.showErrorDialog(results);
                        // falls through: the receipt is printed as well

                    case 1:
                        String mString = results.serviceName;


                        results.printLogo(R.drawable.mazaya_mobiwire);
                        manager.printLine(mString, false);

                        // Type 0 prints the customer (unless the name is the text "null"), the
                        // phone and the value; type 1 prints the stripped card number in size 2,
                        // then the serial and the value.
                        if (results.operationType ==0) {
                            if (!results.customerName.equals("null") || results.customerName.equals("-")) {
                                manager.printText(results.customerName, 1, true);
                            }
                            mString = "رقم التليفون : " + results.telephoneNum;
                            manager.printText(mString, 1, true);
                            mString = "قيمة الشحن : " + results.chargeValue;
                            manager.printText(mString, 1, true);
                        } else if (results.operationType ==1) {
                            // Builds the digits-only card number by plain concatenation and writes
                            // it back to the field, the same stripping as in printReceipt.
                            String num="";
                            for (int n = 0; n < results.cardNumber.length(); n++) {
                                if (results.cardNumber.charAt(n) != '-' && results.cardNumber.charAt(n) != ' ') {
                                    num = num + results.cardNumber.charAt(n);

                                }

                            }
                            results.cardNumber=num;
                            mString = "رقم الكارت";
                            manager.printText(mString, 1, true);
                            manager.printText(results.cardNumber, 2, false);
                            mString = "الرقم المسلسل : " + results.serial;
                            manager.printText(mString, 1, true);
                            mString = "قيمة الشحن : " + results.chargeValue;
                            manager.printText(mString, 1, true);

                        }
                        // The operation number is printed unless it is the text "null".
                        if (!results.operationId.equals("null")) {
                            mString = "رقم العملية : " + results.operationId;
                            manager.printText(mString, 1, true);
                        }
                        mString = "--------------------------------";
                        manager.printText(mString, 1, true);
                        mString = "الوقت : " + results.time;

                        manager.printText(mString, 1, true);
                        mString = "التاريخ : " + results.date;

                        manager.printText(mString, 1, true);
                        mString = "اسم المركز : " + results.centerName;

                        manager.printText(mString, 1, true);
                        mString = "--------------------------------";
                        manager.printText(mString, 1, true);
                        mString = "خدمة العملاء";
                        manager.printLine(mString, false);
                        // The phone and the site are passed through textFormatter.reverse before
                        // being printed with printLine.
                        mString = results.textFormatter.reverse(results.merchantInfo.getPhone());
                        manager.printLine(mString, true);
                        mString = results.textFormatter.reverse( "www.topup-service.example");
                        manager.printLine(mString, true);

                        // Three empty lines feed blank paper after the footer.
                        manager.printText("", 1, true);
                        manager.printText("", 1, true);
                        manager.printText("", 1, true);


                        break;

                    // Status 2 shows the error dialog and prints nothing.
                    case 2:
                        results.loadingDialog.showErrorDialog(results);
                        break;

                }
            } catch (Exception e) {
                // Any exception from the printer calls is caught here and only shows the error
                // dialog.
                results.loadingDialog.showErrorDialog(results);

            }
            // The progress dialog is dismissed after the wireless attempt, whether it printed,
            // failed or threw.
            results.loadingDialog.progressDialogBox.dismiss();
       }else if(results.printerType.equals("bluetooth")){
                // For the "bluetooth" type, findPairedPrinters shows either the printer list or a
                // message that no paired printer was found.
                results.findPairedPrinters();

           }

        }
    }
}
