/*
 * Reports that printing is finished: a click calls onPrintFinished on the print listener held by
 * the given MechanicalDivorceFragment.
 */
package app.printing;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final MechanicalDivorceFragment fragment;

    public ConfirmClickListener(MechanicalDivorceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MechanicalDivorceFragment.getPrintListener(fragment).onPrintFinished();
    }
}
