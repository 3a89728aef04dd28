/*
 * Retry handler on the enquiry screen. When AppUtils reports a network connection, it re-sends the
 * screen's request through EnquiryOnlinePayment.postCall. Otherwise it shows the no-internet toast
 * and sends nothing.
 */
package app.payment.listeners2;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class EnquiryRetryClick implements View.OnClickListener {

    public final EnquiryOnlinePayment enquiry;

    public EnquiryRetryClick(EnquiryOnlinePayment enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(enquiry))
            EnquiryOnlinePayment.postCall(enquiry);
        else
            AppUtils.showToast(enquiry,R.string.notConnect_internet,enquiry,Toast.LENGTH_SHORT);
    }
}
