/*
 * Click listener that reports an invalid key to the passport screen's listener, which it looks up
 * from the owner at click time rather than at construction.
 */
package app.printing;

import android.view.View;

public class DialogActionListener implements View.OnClickListener {
    public final PassportFragment owner;

    public DialogActionListener(PassportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PassportFragment.getListener(owner).onInvalidKey();
    }
}
