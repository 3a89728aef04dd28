/*
 * Handles the Retrofit result of a bill enquiry sent from the enquiry screen. Every outcome first
 * dismisses that screen's progress dialog. A body whose status is "Success" is forwarded to
 * PaymentOnlinePayment together with the number, service and selection read from the screen. An
 * "Error" carrying the matching message clears the session and opens Login. Any other response
 * re-enables the show-result button and shows a toast, while a network failure only shows a toast.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillEnquiryCallback implements Callback<BillInquiryResponse> {
    public final EnquiryOnlinePayment  enquiry;

    public BillEnquiryCallback(EnquiryOnlinePayment  enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure( Call<BillInquiryResponse> call, Throwable t) {
        // The dialog is closed before any branch runs, so it never stays on screen behind the
        // toast.
        EnquiryOnlinePayment.getLoader(enquiry).progressDialogBox.dismiss();

        // The toast depends on the throwable: a timeout gives the not-connected text, ApiException
        // the error text, and anything else the generic try-again text.
        if(t instanceof SocketTimeoutException)
            AppUtils.showToast(enquiry, R.string.notConnect,enquiry,Toast.LENGTH_LONG);
        else if(t instanceof ApiException)
            AppUtils.showToast(enquiry, R.string.err_try,enquiry,Toast.LENGTH_LONG);
        else
            AppUtils.showToast(enquiry, R.string.try_again,enquiry,Toast.LENGTH_LONG);


    }

    @Override
    public void onResponse( Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        EnquiryOnlinePayment.getLoader(enquiry).progressDialogBox.dismiss();

        if(response.isSuccessful()&&response.body()!=null){

            BillInquiryResponse billResponse = response.body();
            String status = billResponse.getStatus();
            String message= billResponse.getMessage();

            // The status match is exact and case-sensitive.
            if(status.equals("Success")){
                Intent toPayment = new Intent(enquiry, PaymentOnlinePayment.class);
                // The whole response object goes into the BillDetails extra, so the payment screen
                // gets the enquired bill along with the user inputs added below.
                toPayment.putExtra("BillDetails", billResponse);
                toPayment.putExtra("Number", EnquiryOnlinePayment.getEnteredNumber(enquiry));
                toPayment.putExtra("serviceID", EnquiryOnlinePayment.getServiceId(enquiry));
                toPayment.putExtra("serviceName", EnquiryOnlinePayment.getServiceName(enquiry));
                // The selected type id travels under the serviceValue key.
                String bankId = EnquiryOnlinePayment.getSelectedTypeId(enquiry);
                toPayment.putExtra("serviceValue",bankId);
                toPayment.putExtra("containList", EnquiryOnlinePayment.containsList(enquiry));
                toPayment.putExtra("ClientNum", enquiry.clientNumber);
                enquiry.startActivity(toPayment);
            }else if (status.equals("Error")&&"Invalied SecretKey ".equals(message)){
                // rejected secret key: drop the stored session and send the user back to login
                EnquiryOnlinePayment.getSession(enquiry).clearSession();
                Intent intent=new Intent(enquiry,Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry. startActivity(intent);
            }
            else {
                // Making the button clickable again lets the user retry, and the server's own
                // message becomes the toast text.
                EnquiryOnlinePayment.getShowResultButton(enquiry).setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }

        }else {
            // A non-2xx response or an empty body ends here, and it also re-enables the button.
            EnquiryOnlinePayment.getShowResultButton(enquiry).setClickable(true);
            AppUtils.showToast(enquiry,R.string.pleaseTryagain,enquiry,Toast.LENGTH_LONG);
        }

    }
}
