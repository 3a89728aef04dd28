/*
 * Forwards a click on the birth certificate screen to its listener's onPrintFinished2 callback,
 * doing no other work here.
 */
package app.printing;

import android.view.View;

public class SubmitClickListener3 implements View.OnClickListener{

    public final BirthCertificateFragment2 owner;
    public SubmitClickListener3(BirthCertificateFragment2 birthCertificateFragment2) {
        owner=birthCertificateFragment2;
    }

    @Override
    public void onClick(View v) {
        owner.getListener().onPrintFinished2();

    }
}
