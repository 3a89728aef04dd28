/*
 * Receives the Retrofit result of the service-list request made for the enquiry screen. Both
 * callbacks hide the screen's progress layout before anything else. A successful response with a
 * body stores the returned service list on the screen and binds it to the view. A failure or an
 * unsuccessful response only shows a toast and leaves the stored list unchanged.
 */
package app.payment.listeners2;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.servicefees.ServiceFeeList;
import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceListCallback implements Callback<ServiceFeeList> {


    public final EnquiryOnlinePayment enquiry;

    public ServiceListCallback(EnquiryOnlinePayment enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure( Call<ServiceFeeList> call, Throwable t) {
        EnquiryOnlinePayment.getProgressLayout(enquiry).setVisibility(View.GONE);
        // The message follows the throwable type: a timeout shows the not-connected text,
        // ApiException shows the error text, and any other throwable shows the try-again text.
        if(t instanceof SocketTimeoutException)
            AppUtils.showToast(enquiry, R.string.notConnect,enquiry,Toast.LENGTH_LONG);
        else if(t instanceof ApiException)
            AppUtils.showToast(enquiry, R.string.err_try,enquiry,Toast.LENGTH_LONG);

        else
            AppUtils.showToast(enquiry, R.string.try_again,enquiry,Toast.LENGTH_LONG);

    }

    @Override
    public void onResponse( Call<ServiceFeeList> call, Response<ServiceFeeList> response) {
        EnquiryOnlinePayment.getProgressLayout(enquiry).setVisibility(View.GONE);
        if(response.isSuccessful()&&response.body()!=null){

            // The list is stored with setTypes and then read back through getTypes for binding, so
            // these two calls keep their order.
            EnquiryOnlinePayment.setTypes(enquiry,response.body().getServiceList());
            EnquiryOnlinePayment.bindTypes(enquiry,EnquiryOnlinePayment.getTypes(enquiry));
        }else {
            // This branch covers a non-2xx status or a missing body.
            AppUtils.showToast(enquiry,R.string.pleaseTryagain,enquiry,Toast.LENGTH_LONG);

        }


    }
}
