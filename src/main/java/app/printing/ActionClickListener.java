/*
 * Click handler that forwards a tap to CommercialRegExtractFragment's listener by calling
 * onFinished2; the host reference is its only state.
 */
package app.printing;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    //data
    public final CommercialRegExtractFragment host;

    public ActionClickListener(CommercialRegExtractFragment host) {

        //data
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        CommercialRegExtractFragment.getListener(host).onFinished2();
    }
}
