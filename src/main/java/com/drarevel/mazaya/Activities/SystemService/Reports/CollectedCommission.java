/*
 * Reports the commission collected between two dates. onCreate puts today's date into both date
 * fields and both stored dates, loads the token and user id from the userinfo preferences, and
 * attaches listeners for back, submit and the two calendar icons. requestCommission sends the id,
 * token and date range through ApiClient, and CollectedCommissionCallback handles the reply.
 * calculateTotal sums the returned records into totalView, and the listener and callback classes
 * reach the activity's fields through the static accessors.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.model.invoice.InvoiceRecord;
import app.network.ApiClient;
import app.report.listeners.CollectedCommissionCallback;
import app.report.listeners.CollectedCommissionFromDatePickerListener;
import app.report.listeners.CollectedCommissionHomeListener;
import app.report.listeners.CollectedCommissionRefreshListener;
import app.report.listeners.CollectedCommissionToDatePickerListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CollectedCommission extends BaseActivity
{

    public TextView toolbarTitle;
    public TextView totalView;
    public LinearLayout backLayout;
    public EditText fromDateField, toDateField;
    public ImageView fromCalendarIcon, toCalendarIcon;
    public String userToken;
    public String fromDate, toDate;
    public String userId;
    public DialogHelper requestHelper;
    public ScrollView scrollView;
    public Button submitButton;
    /**
     * A running sum used only inside calculateTotal. It is reset to zero at the end of each call,
     * so a later report starts fresh.
     */
    public Double total = 0.;

    // Accessors used by the listener and callback classes
    public static DialogHelper getRequestHelper(CollectedCommission commission) {
        return commission.requestHelper;
    }

    public static void invokeRequestCommission(CollectedCommission commission) {
        commission.requestCommission();
    }

    public static String getFromDate(CollectedCommission commission) {
        return commission.fromDate;
    }

    public static EditText getFromDateField(CollectedCommission commission) {
        return commission.fromDateField;
    }

    public static String getToDate(CollectedCommission commission) {
        return commission.toDate;
    }

    public static EditText getToDateField(CollectedCommission commission) {
        return commission.toDateField;
    }

    public static Button getSubmitButton(CollectedCommission commission) {
        return commission.submitButton;
    }

    public static TextView getTotalView(CollectedCommission commission) {
        return commission.totalView;
    }

    public static ScrollView getScrollView(CollectedCommission commission) {
        return commission.scrollView;
    }

    public static String setFromDate(CollectedCommission commission, String fromDate) {
        commission.fromDate = fromDate;
        return fromDate;
    }

    public static String setToDate(CollectedCommission commission, String toDate) {
        commission.toDate = toDate;
        return toDate;
    }

    public static void invokeCalculateTotal(CollectedCommission commission, List<InvoiceRecord> invoiceList) {
        commission.calculateTotal(invoiceList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collected_commission);

        totalView = findViewById(R.id.collectedCommision);
        TextView commissionTitleView = findViewById(R.id.txt_com);
        fromDateField = findViewById(R.id.fromDate);
        toDateField = findViewById(R.id.toDate);
        fromCalendarIcon = findViewById(R.id.fromCalender);
        toCalendarIcon = findViewById(R.id.toCalender);
        submitButton = findViewById(R.id.getCommission);
        scrollView = findViewById(R.id.scroll_collected);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        requestHelper = new DialogHelper(this);
        toolbarTitle.setText(getResources().getString(R.string.collected_commission));
        fromDateField.setText(todayDate());
        toDateField.setText(todayDate());
        fromDate = todayDate();
        toDate = todayDate();
        // Missing preferences give an empty token and the user id "x", and requestCommission sends
        // these unchanged.
        userToken = getSharedPreferences("userinfo", MODE_PRIVATE).getString("usertoken", "");
        userId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");
        backLayout.setOnClickListener(new CollectedCommissionHomeListener(this));

        submitButton.setOnClickListener(new CollectedCommissionRefreshListener(this));

        fromCalendarIcon.setOnClickListener(new CollectedCommissionFromDatePickerListener(this));


        toCalendarIcon.setOnClickListener(new CollectedCommissionToDatePickerListener(this));
    }

    /**
     * Sends whatever fromDate and toDate hold at that moment. Both start as today's date and
     * change only through setFromDate and setToDate.
     */
    public final void requestCommission() {
        ApiClient.getInstance().buildService().getAgentReports(userId, userToken, fromDate, toDate)
                .enqueue(new CollectedCommissionCallback(this));
    }

    /**
     * Each record's commission counts according to its type: the ten payment types add it as
     * given, the six "-Return" types subtract its magnitude, and any other type is skipped. For
     * example, Card 5.0, BankEgypt-Return 2.0, BankEgypt-Return -1.5 and an unlisted type at 10.0
     * give 5.0 - 2.0 - 1.5 = 1.5.
     */
    public final void calculateTotal(List<InvoiceRecord> invoiceList) {

        for (int i = 0; i < invoiceList.size(); i++) {


            double commission = invoiceList.get(i).getCommission();
            String type = invoiceList.get(i).getType();

            // The sign test is made on the text form of the double, so a value whose string
            // contains a minus sign is treated as already negative and added as it is.
            String strCommission = commission + "";
            if (type.equals("KhadamatyPaymentRecord") || type.equals("FinancialTransactions") || type.equals("NewLandLine") || type.equals("OrangeMoneyPokets")
                    || type.equals("BillsCompany") || type.equals("BankEgypt") || type.equals("DistriputerPaymentRecord")
                    || type.equals("EtisalatPaymentRecord") || type.equals("MomkenPaymentRecord") || type.equals("Card")

            ) {


                total = total + commission;

            } else if (type.equals("KhadamatyPaymentRecord-Return") || type.equals("FinancialTransactions-Return") || type.equals("NewLandLine-Return") || type.equals("OrangeMoneyPokets-Return")
                    || type.equals("BillsCompany-Return") || type.equals("BankEgypt-Return")

            ) {

                if (strCommission.contains("-")) {
                    total = total + commission;
                } else {

                    // A positive commission on a return is negated before it is added, so 2.0
                    // becomes -2.0.
                    double refundCommission = commission * -1;
                    total = total + refundCommission;

                }
            }


        }


        // Truncates toward negative infinity at three decimals. For example, 12.3456 becomes
        // 12345.6, floors to 12345 and gives 12.345, while -1.2345 becomes -1234.5, floors to
        // -1235 and gives -1.235.
        total = Math.floor(total * 1000) / 1000;

        // The total view becomes visible only once a calculation has run.
        totalView.setVisibility(View.VISIBLE);
        totalView.setText(String.valueOf(total));
        total = 0.;
    }

    /**
     * Formats the current date as two-digit month, two-digit day and four-digit year, separated by
     * slashes. Locale.US keeps the digits and layout fixed whatever the device locale, and a new
     * formatter is built on each call, so no instance is shared.
     */
    public String todayDate()
    {
        Date todayDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        return sdf.format(todayDate);

    }

}
