/*
 * Button listener that only calls onComplete on the MarriageFragment's stored listener; it reads
 * no input and starts nothing itself.
 */
package app.printing;

import android.view.View;

public class SendClickListener2 implements View.OnClickListener {

    public final MarriageFragment owner;

    public SendClickListener2(final MarriageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MarriageFragment.getListener(owner).onComplete();
    }
}
