/*
 * Calls onFinished on the callback held by the external-document fragment when clicked, passing
 * nothing from the clicked view.
 */
package app.printing;

import android.view.View;

public class RefreshClickListener2 implements View.OnClickListener {

    public final ExternalDocumentFragment form;

    public RefreshClickListener2(ExternalDocumentFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        ExternalDocumentFragment.getCallback(form).onFinished();
    }
}
