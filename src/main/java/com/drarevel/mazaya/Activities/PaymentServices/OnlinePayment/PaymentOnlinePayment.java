/*
 * Shows a bill that was already looked up, lets the user pay it, and prints a receipt either as
 * bitmaps on a Bluetooth printer or as text lines through PrinterManager. onCreate copies the
 * service and bill details from the launching Intent into public fields, adapts the label and
 * commission row to the service id, and shows the pay button only for payable bills. The click,
 * dialog and network listeners are separate classes that receive this activity and use the static
 * accessors at the end to read and write its fields and to start the next step. printReceipt ends
 * by opening the Result screen on a fresh task.
 */
package com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import common.util.AppUtils;

import app.payment.listeners2.PaymentEnquiryClick;
import app.payment.listeners2.PayButtonClick;
import app.payment.listeners2.PaymentResponseCallback;
import app.payment.listeners2.ProgressCancelListener;
import app.payment.listeners2.DialogCancelListener;
import app.payment.listeners2.PrinterHandler;
import app.payment.listeners2.ResultClick;
import app.payment.listeners2.ConnectionTypeListener;
import app.payment.listeners2.DeviceSelectListener;

import app.model.bill.BillInquiryResponse;
import app.utils.BitmapUtils;

import app.network.ApiClient;

import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

import app.helpers.CompanyPrefs;
import app.helpers.DialogHelper;
import app.helpers.StringUtils;
import app.helpers.UserPrefs;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import java.util.Iterator;
import java.util.Set;

public class PaymentOnlinePayment extends BaseActivity {

/**
 * When true, printReceipt adds the card number and serial number lines; other classes set it
 * through setCardEnabled.
 */
public boolean cardEnabled = false;
public StringUtils dateTimeFormatter;
public boolean containList;
public String clientNumber;
public UserPrefs userInfo;
public TextView numberView;
public TextView amountView;
public CompanyPrefs codeGenerator;
public String billCommission;
public String billAmount;
public TextView totalView;
public TextView serviceCostView;
public String chargeLabel;
public LinearLayout nameLayout;
public TextView titleView;
public String transactionId;
public String customerName;
public Button payButton;
public boolean payable;
public LinearLayout commissionLayout;
public String cardNumber;
public String timeLabel;
/**
 * Parallel to pairedDeviceNames and foundDevices, with room for 10 entries; findPairedPrinters
 * stops scanning once 10 printers have matched, so an index never goes past 9.
 */
public String[] pairedDeviceAddresses = new String[10];
public String dateLabel;
public String serviceName;
public DialogHelper dialogHelper;
public TextView commissionView;
public String totalCost;
/**
 * Slot i holds the device whose name is shown as item i of the paired-devices dialog, so a
 * selected list index also indexes this array.
 */
public BluetoothDevice[] foundDevices = new BluetoothDevice[10];
public String serviceFee;
public AlertDialog dialog;
public String serialNumber;
public String printTitle;
/**
 * Stays null until setPrinterConnection stores a printer; while it is null, buildPrintImage draws
 * nothing and still returns "success".
 */
public BluetoothPrinter printerConnection = null;
/**
 * Starts as "" and not null, so the equals("null") checks in both receipt paths can run before any
 * payment response; only the literal text "null" hides the operation-number line.
 */
public String operationNumber = "";
public String[] pairedDeviceNames = new String[10];
public PrinterManager printerService = PrinterManager.getInstance();
public String serviceValue;
public LinearLayout backLayout;
public String userToken;
public String centerName;
public TextView nameView;
public String serviceId;
public TextView labelView;
public String phoneNumber;
public String phoneLabel;
public String totalCostLabel;
public String merchantCode;
public String merchantKey;
/**
 * Built when the activity is constructed and bound to this instance.
 */
@SuppressLint("HandlerLeak")
public final Handler printHandler = new PrinterHandler(this);


@Override
public void onCreate(Bundle bundle){
	// The layout must be set before any findViewById call below; otherwise those calls return
	// null.
	super.onCreate(bundle);
	setContentView(R.layout.activity_payment_on_line_payment);
	this.titleView = (TextView)findViewById(R.id.titleToolbar);
	this.backLayout = (LinearLayout)findViewById(R.id.back);
	this.nameLayout = (LinearLayout)findViewById(R.id.layoutName);
	this.amountView = (TextView)findViewById(R.id.amount);
	this.totalView = (TextView)findViewById(R.id.total);
	this.serviceCostView = (TextView)findViewById(R.id.serviceCost);
	this.nameView = (TextView)findViewById(R.id.name);
	this.numberView = (TextView)findViewById(R.id.number);
	this.payButton = (Button)findViewById(R.id.pay_online);
	this.labelView = (TextView)findViewById(R.id.textName);
	this.commissionView = (TextView)findViewById(R.id.commision);
	this.commissionLayout = (LinearLayout)findViewById(R.id.commissionLayout);
	this.dialogHelper = new DialogHelper(this);
	this.dateTimeFormatter = new StringUtils();
	this.codeGenerator = new CompanyPrefs(this);
	this.serviceId = getIntent().getStringExtra("serviceID");
	this.serviceValue = getIntent().getStringExtra("serviceValue");
	this.serviceName = getIntent().getStringExtra("serviceName");
	this.containList = getIntent().getBooleanExtra("containList", false);
	this.titleView.setText(serviceName);
	// A null "serviceID" extra throws a NullPointerException at hashCode, so the launching screen
	// must always supply it.
	String id = this.serviceId;
	int idx = -1;
	// Maps the id to a branch: "237" to 0, "239" to 1, "238" to 2 and "558" to 3. The equals
	// checks also reject other strings that share one of these hash codes, and any other id leaves
	// idx at -1, so the label and commission row keep their layout defaults.
	switch(id.hashCode()){
	case 52632:
		if(id.equals("558"))
			idx = 3;
		break;
	case 49686:
		if(id.equals("237"))
			idx = 0;
		break;
	case 49687:
		if(id.equals("238"))
			idx = 2;
		break;
	case 49688:
		if(id.equals("239"))
			idx = 1;
		break;
	}
	switch(idx){
	case 0:
		AppUtils.setTextResource(this, R.string.mobile_num, this.labelView);
		break;
	case 1:
		AppUtils.setTextResource(this, R.string.registrationNumber, this.labelView);
		break;
	case 2:
		AppUtils.setTextResource(this, R.string.fawryCode, this.labelView);
		break;
	case 3:
		// Service "558" hides the whole commission row instead of relabeling it.
		this.commissionLayout.setVisibility(View.GONE);
	}
	this.printTitle = "واحة للدفع الألكترونى";
	this.dateLabel = "التاريخ";
	this.timeLabel = "الوقت";
	this.phoneLabel = "رقم التليفون";
	this.chargeLabel = "قيمة الشحن";
	this.totalCostLabel = "اجمالي التكلفة";
	// The merchant code and key read here are sent with every payment request from submitPayment.
	this.userInfo = new UserPrefs(this);
	this.merchantKey = userInfo.getToken();
	this.merchantCode = userInfo.getUserId();
	this.centerName = userInfo.getUserName();
	this.userToken  = userInfo.getPrinterType();
	BillInquiryResponse details = (BillInquiryResponse)getIntent().getParcelableExtra("BillDetails");
	// Without a "BillDetails" extra, the amount fields stay null and payable stays false, so the
	// pay button is hidden below.
	if(details != null){
		this.billAmount = details.getAmount();
		this.serviceFee = details.getServiceFee();
		this.billCommission = details.getCommission();
		this.totalCost = details.getTotalCost();
		this.customerName = details.getCustomerName();
		this.payable = details.isPayable();
	}
	this.phoneNumber = getIntent().getStringExtra("Number");
	this.clientNumber = getIntent().getStringExtra("ClientNum");
	this.amountView.setText(this.billAmount);
	this.nameView.setText(this.customerName);
	this.serviceCostView.setText(this.serviceFee);
	this.totalView.setText(this.totalCost);
	this.commissionView.setText(this.billCommission);
	this.numberView.setText(this.phoneNumber);
	// A null customer name hides the whole name row instead of showing an empty value.
	if(this.customerName == null)
		this.nameLayout.setVisibility(View.GONE);
	else{
		this.nameView.setText(this.customerName);
	}
	if(this.payable)
		this.payButton.setVisibility(View.VISIBLE);
	else
		this.payButton.setVisibility(View.GONE);
	this.backLayout.setOnClickListener(new PaymentEnquiryClick(this));
	this.payButton.setOnClickListener(new PayButtonClick(this));
	return;
}


/**
 * Sends the stored bill fields to the payment endpoint in a fixed order, with an empty string in
 * the slot after the customer name. The call is asynchronous and the response goes to
 * PaymentResponseCallback, which gets this activity and can store results through the static
 * setters.
 */
public final void submitPayment(){

	ApiClient.getInstance().buildService().payInvoiceWithNote(this.merchantCode, this.merchantKey, this.serviceId, this.phoneNumber, this.clientNumber, this.billAmount, this.totalCost, this.billCommission, this.customerName, "", this.serviceValue).enqueue(new PaymentResponseCallback(this));

}

/**
 * Asks whether to print. "Yes" goes to ConnectionTypeListener and "no" goes to ResultClick; the
 * buttons get the app color and a background, then a wrap-content size with 10-pixel side margins
 * so they sit apart.
 */
public final void showPrintDialog(){
	androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
	String str = this.getResources().getString(R.string.donePrint);
	builder.setMessage(str);
	builder.setPositiveButton(this.getResources().getString(R.string.yes), new ConnectionTypeListener(this));
	builder.setNegativeButton(this.getResources().getString(R.string.no), new ResultClick(this));
	androidx.appcompat.app.AlertDialog dialog = builder.show();
	// -1 is the positive button, -2 the negative one
	AppUtils.styleDialogButton(this, R.color.appColor, AppUtils.styleDialogButton(this, R.color.appColor, dialog.getButton(-2), dialog, -1), dialog, -1).setBackgroundResource(R.drawable.button);
	dialog.getButton(-2).setBackgroundResource(R.drawable.button);
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
	lp.setMargins(10, 0, 10, 0);
	dialog.getButton(-2).setLayoutParams(lp);
	dialog.getButton(-1).setLayoutParams(lp);
}

/**
 * Lists bonded Bluetooth devices whose trimmed name contains POS, Razy, T12, RM, TIII, AB or
 * PT200, and offers them in a dialog. For example, with bonded devices "Phone", "POS-58" and
 * "RM-01", idx ends at 2 and the dialog shows "POS-58" and "RM-01".
 */
public void findPairedPrinters(){
	PaymentOnlinePayment instance = this;
	// The progress dialog shown here is dismissed on the error and no-match paths below; on
	// success, the cancel and select listeners of the device dialog take over.
	instance.dialogHelper.showProgress(false);
	int idx = 0;
	try {

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

		Set<BluetoothDevice> devices = adapter.getBondedDevices();

		boolean condition;
		Iterator iter = devices.iterator();
		while(iter.hasNext()){

			BluetoothDevice device = (BluetoothDevice) iter.next();

			this.pairedDeviceAddresses[idx] = device.getAddress();

			// Devices with no name are skipped and do not use up a slot.
			if (device.getName() == null) continue;
			if(device.getName().trim().contains("POS")){
				condition = true;
			}
			else{
				if(device.getName().trim().contains("Razy")){
					condition = true;
				}
				else{
					if(device.getName().trim().contains("T12")){
						condition = true;
					}
					else{
						if(device.getName().trim().contains("RM")){
							condition = true;
						}
						else{
							if(device.getName().trim().contains("TIII")){
								condition = true;
							}
							else{
								if(device.getName().trim().contains("AB")) {
									condition = true;
								}
								else{
									condition = device.getName().trim().contains("PT200");
								}
							}
						}
					}
				}
			}
			if(condition){
				this.pairedDeviceNames[idx] = device.getName();
				this.foundDevices[idx] = device;
				// idx counts only matching devices, so the name and device arrays stay packed from
				// index 0.
				idx++;
			}
			if(idx == 10)
				break;
		}
	}catch (Exception ex){
		// After a failure, execution still reaches the idx check below; with no matches recorded,
		// the no-devices message is shown as well.
		this.dialogHelper.progressDialogBox.dismiss();
		this.dialogHelper.showErrorDialog(this);
	}
	if(idx == 0){
		this.showMessage(this.getResources().getString(R.string.unableToFindPairedDevices));
		this.dialogHelper.progressDialogBox.dismiss();
		return;
	}
	// Copies only the filled slots, because setItems would show every element, including the null
	// entries left at the end of the 10-slot array.
	String[] deviceNames = new String[idx];
	for (int ind = 0; ind < idx; ++ind) {

		deviceNames[ind] = this.pairedDeviceNames[ind];

	}

	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(this.getResources().getString(R.string.pairedDevices));
	builder.setOnCancelListener(new ProgressCancelListener(instance));
	builder.setItems(deviceNames, new DeviceSelectListener(instance));
	this.dialog = builder.create();
	this.dialog.show();
	return;
}

/**
 * Draws the receipt on 576-pixel-wide canvases and sends each finished canvas to printerConnection
 * as a bitmap. Rows are laid out downward by adding fixed steps to custNumber, and a canvas is
 * flushed and replaced once the row position reaches 410.
 */
public String buildPrintImage(){
	String currentDate = this.dateTimeFormatter.getCurrentDate();
	String timeStamp = this.dateTimeFormatter.getCurrentTimestamp();

	if(this.printerConnection != null){

		ReceiptRenderer renderer = new ReceiptRenderer();
		renderer.initCanvas(576);
		renderer.setCenterAlign();
		int center = renderer.size/2;

		// Logo offsets, used to place the logo and the content below it
		Drawable imageData = getResources().getDrawable(R.drawable.logo_blutooth);
		int x = AppUtils.getImageX(imageData, 2, center, 2);
		int y = AppUtils.getImageY(imageData, 2, 15);

		renderer.drawImage(x, 0, this, R.drawable.logo_blutooth);
		y += 105; // leave some space...
		int paySpace = y;
		renderer.setTitleFont();
		// Then simply continue to draw the next content.
		renderer.drawText(110, paySpace, this.printTitle);

		int custNumber = y + 30;
		renderer.setBodyFont();
		String customNumber = this.customerName;
		// Skips both a null name and the text "null", and only a printed name pushes the following
		// rows 40 pixels lower.
		if(customNumber != null && !customNumber.equals("null")){
			renderer.setSubtitleFont();
			renderer.drawText(5, custNumber, customNumber);
			custNumber += 40; // leave some space...
		}

		renderer.setBodyFont();
		renderer.drawText(5, custNumber, this.phoneNumber);
		renderer.drawText(285, custNumber, this.phoneLabel);

		custNumber += 35; // leave some space...

		renderer.drawText(5, custNumber, this.billAmount);
		renderer.drawText(280, custNumber, this.chargeLabel);

		custNumber += 35; // leave some space...

		renderer.drawText(5, custNumber, this.serviceFee);
		renderer.drawText(270, custNumber, "تكلفة الخدمة");

		custNumber += 35; // leave some space...

		renderer.drawText(5, custNumber, this.totalCost);
		renderer.drawText(270, custNumber, this.totalCostLabel);

		custNumber += 40; // leave some space...
		// Adds 50 pixels when drawn, so the rows below shift down only when an operation number is
		// printed.
		if(!this.operationNumber.equals("null")){
			renderer.drawText(5, custNumber, this.operationNumber);
			renderer.drawText(275, custNumber, "رقم العملية");
			custNumber += 50;
		}

		renderer.drawText(0, custNumber, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
		custNumber += 35; // leave some space...
		renderer.setBodyFont();

		renderer.drawText(5, custNumber, timeStamp);
		renderer.drawText(325, custNumber, this.timeLabel);

		custNumber += 35; // leave some space...
		renderer.drawText(5, custNumber, currentDate);
		renderer.drawText(320, custNumber, this.dateLabel);

		custNumber += 35; // leave some space...

		renderer.drawText(5, custNumber, this.centerName);
		renderer.drawText(250, custNumber, "اسم المركز : ");

		custNumber += 35; // leave some space...

		renderer.drawText(0, custNumber, "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");

		custNumber += 35; // leave some space...

		renderer.drawText(150, custNumber, "خدمة العملاء");
		custNumber += 35; // leave some space...
		// From the phone row, a receipt with both a name and an operation number has added 445, so
		// custNumber is the getImageY result plus 580. It is at least 410 whenever that offset is
		// -170 or more, and without those two rows it is the offset plus 490. The part drawn so
		// far is printed, and the support phone starts a new canvas at row 35.
		if(custNumber >= 410){
			this.printerConnection.printBitmap(renderer.getBitmap());
			renderer = new ReceiptRenderer();
			renderer.initCanvas(576);
			renderer.setBodyFont();
			custNumber = 35;
		}

		renderer.drawText(125, custNumber, this.codeGenerator.getPhone());

		custNumber += 35; // leave some space...
		// After a break above, custNumber is 70 here, so this second check only flushes when the
		// first one did not fire.
		if(custNumber >= 410){
			this.printerConnection.printBitmap(renderer.getBitmap());
			renderer = new ReceiptRenderer();
			renderer.initCanvas(576);
			renderer.setBodyFont();
			custNumber = 35;
		}

		renderer.drawText(90, custNumber, "www.waha-pay.example");

		custNumber += 35; // leave some space...

		renderer.drawText(100, custNumber, "");

		custNumber += 35; // leave some space...

		renderer.drawText(100, custNumber, "");

		custNumber += 35; // leave some space...

		renderer.drawText(100, custNumber, "");

		// Prints the last canvas, which holds the support phone (unless it has been flushed
		// already), the website and the blank rows that feed paper.
		this.printerConnection.printBitmap(renderer.getBitmap());
	}
	return "success";
}

/**
 * Drives PrinterManager from its status. 0 and 2 show an error and return early without leaving
 * this screen. 1 prints the receipt, and any other value prints nothing. Every path that does not
 * return early, including an exception that is logged, opens Result.
 */
public final String printReceipt(){
	int status = 0;
	try{

		status = this.printerService.getStatus();
		if(status == 0){
			this.dialogHelper.showErrorDialog(this);
			return "No paper";
		}
		if(status == 1){
			this.printerService.initPrinter();
			String text = this.dateTimeFormatter.getCurrentDate();
			String timeStamp = this.dateTimeFormatter.getCurrentTimestamp();
			this.printImage(R.drawable.mazaya_mobiwire);

			this.printerService.printText("      " + this.serviceName, 1, true);
			// Text with no Arabic characters is reversed before printLine is called with true, and
			// Arabic text is passed as is with false; the phone and website below are reversed the
			// same way for the same flag.
			if(!this.dateTimeFormatter.containsArabic(this.customerName))
				this.printerService.printLine(this.dateTimeFormatter.reverse(this.customerName), true);
			else this.printerService.printLine(this.customerName, false);

			if(this.cardEnabled) {
				this.printerService.printText("رقم الكارت", 1, true);
				this.printerService.printText(this.cardNumber, 2, false);
				this.printerService.printText("رقم المسلسل : " + this.serialNumber, 1, true);
			}

			this.printerService.printText("رقم التليفون : " + this.phoneNumber, 1, true);

			this.printerService.printText("قيمة الفاتورة : " + this.billAmount, 1, true);

			this.printerService.printText("تكلفة الخدمة : " + this.serviceFee, 1, true);

			this.printerService.printText("اجمالي التكلفة : " + this.totalCost, 1, true);

			if(!this.operationNumber.equals("null"))
				this.printerService.printText(" رقم العملية : " + this.operationNumber, 1, true);

			this.printerService.printText("-------------------------------", 1, true);

			this.printerService.printText("الوقت                       " + timeStamp, 1, true);
			this.printerService.printText("التاريخ                 " + text, 1, true);
			this.printerService.printText("اسم المركز : " + this.centerName, 1, true);

			this.printerService.printText("-------------------------------", 1, true);

			this.printerService.printText("             خدمة العملاء", 1, true);
			PrinterManager printerService = this.printerService;
			String phone = this.codeGenerator.getPhone();
			// The reversal works byte by byte, so it keeps characters whole only for single-byte
			// text: "123" prints from "321".
			byte[] reversedPhone = new byte[phone.getBytes().length];
			for(int i = 0; i < phone.getBytes().length; ++i)
				reversedPhone[i] = phone.getBytes()[phone.getBytes().length- i - 1];
			printerService.printLine(new String(reversedPhone), true);

			byte[] domain = "www.waha-pay.example".getBytes();
			byte[] myreversedDomain = new byte[domain.length];
			for(int i = 0; i < domain.length; ++i)
				myreversedDomain[i] = domain[domain.length- i - 1];
			this.printerService.printLine(new String(myreversedDomain), true);

			this.printerService.printText("", 1, true);

			this.printerService.printText("", 1, true);

			this.printerService.printText("", 1, true);

		}
		else if(status == 2){
			this.dialogHelper.showErrorDialog(this);
			return "Printing error";
		}
	}catch(Exception ex) {
		AppUtils.logError(this.dialogHelper, this, ex, "**err");
	}
	Intent result = new Intent(this, Result.class);
	result.putExtra("keyR", this.serviceId);
	// Clearing the task makes Result the only screen, so going back cannot return to this payment.
	result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
	this.startActivity(result);
	return "success";
}

/**
 * The message can only be closed with its done button, because it cannot be cancelled. It is
 * stored in dialog, which replaces any device list dialog held there.
 */
public void showMessage(String message){
	PaymentOnlinePayment instance = this;
	AlertDialog.Builder builder = AppUtils.createAlertBuilder(this, message);
	builder.setPositiveButton(instance.getResources().getString(R.string.done), new DialogCancelListener(instance));
	instance.dialog = builder.create();
	instance.dialog.setCancelable(false);
	instance.dialog.show();
}

/**
 * Turns a drawable into the byte form that BitmapUtils produces and prints it at its own width and
 * height. Any failure is logged and not rethrown, so a receipt still prints without its logo.
 */
public void printImage(int image){
	try{
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), image);
		if(bitmap != null){
			byte[] data = BitmapUtils.toBytes(bitmap);
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();

			this.printerService.printImage(data,width,height);
		}
		else{
			Log.e("Print Photo error", "the file isn't exists");
		}
	}catch (Exception ex){
		ex.printStackTrace();
		Log.e("PrintTools", "the file isn't exists");
	}
}

/**
 * Walks the view tree depth first and empties every EditText at any depth; views that are neither
 * groups nor EditText are left untouched.
 */
public void clearInputs(ViewGroup layout){
	PaymentOnlinePayment instance = this;
	int childCount = layout.getChildCount();
	for (int idx = 0; idx < childCount; ++idx) {

		View child = layout.getChildAt(idx);
		if(child instanceof ViewGroup)
			instance.clearInputs((ViewGroup) child);
		else if(child instanceof EditText)
			((EditText) child).setText("");
	}
	return;
}
// Accessors used by the screen's listeners, callbacks and handler
public static String[] getDeviceNames(PaymentOnlinePayment activity){
	// Returns the whole 10-slot array, not the trimmed copy shown in the dialog, so entries past
	// the match count can be null.
	return activity.pairedDeviceNames;
}

public static BluetoothDevice[] getPairedDevices(PaymentOnlinePayment activity){
	return activity.foundDevices;
}

public static DialogHelper getDialogHelper(PaymentOnlinePayment activity){
	return activity.dialogHelper;
}

/**
 * Each setter here returns the value it stored.
 */
public static DialogHelper setDialogHelper(PaymentOnlinePayment activity, DialogHelper dialogHelper){
	activity.dialogHelper = dialogHelper;
	return dialogHelper;
}

public static Button getPayButton(PaymentOnlinePayment activity){
	return activity.payButton;
}

public static BluetoothPrinter getPrinterConnection(PaymentOnlinePayment activity){
	return activity.printerConnection;
}

public static BluetoothPrinter setPrinterConnection(PaymentOnlinePayment activity, BluetoothPrinter printer){
	activity.printerConnection = printer;
	return printer;
}

public static String getServiceId(PaymentOnlinePayment activity){
	return activity.serviceId;
}

public static String getServiceName(PaymentOnlinePayment activity){
	return activity.serviceName;
}

public static boolean isContainList(PaymentOnlinePayment activity){
	return activity.containList;
}

public static UserPrefs getUserInfo(PaymentOnlinePayment activity){
	return activity.userInfo;
}

/** The printer type read in onCreate: "wireless" or "bluetooth". */
public static String getUserToken(PaymentOnlinePayment activity){
	return activity.userToken;
}

public static String getTransactionId(PaymentOnlinePayment activity){
	return activity.transactionId;
}

public static String setTransactionId(PaymentOnlinePayment activity, String transactionId){
	activity.transactionId = transactionId;
	return transactionId;
}

public static String setCardNumber(PaymentOnlinePayment activity, String cardNumber){
	activity.cardNumber = cardNumber;
	return cardNumber;
}

public static String setSerialNumber(PaymentOnlinePayment activity, String serialNumber){
	activity.serialNumber = serialNumber;
	return serialNumber;
}

public static boolean setCardEnabled(PaymentOnlinePayment activity, boolean cardEnabled){
	activity.cardEnabled = cardEnabled;
	return cardEnabled;
}

public static String setOperationNumber(PaymentOnlinePayment activity, String operationNumber){
	activity.operationNumber = operationNumber;
	return operationNumber;
}

public static void triggerSubmitPayment(PaymentOnlinePayment activity){
	activity.submitPayment();
}

public static void promptPrint(PaymentOnlinePayment activity){
	activity.showPrintDialog();
}

/**
 * Returns printReceipt's status string ("No paper", "Printing error" or "success").
 */
public static String runPrintReceipt(PaymentOnlinePayment activity){
	return activity.printReceipt();
}
}
