/*
 * Click handler that calls onCompleted on the service payment fragment's listener, with no checks.
 */
package app.printing;

import android.view.View;

public class ServiceClickListener2 implements View.OnClickListener{

    public final ServicePaymentFragment fragment;

    public ServiceClickListener2(ServicePaymentFragment frg) {this.fragment=frg;}

    @Override
    public void onClick(View view) {
        ServicePaymentFragment.getListener(fragment).onCompleted();

    }

}
