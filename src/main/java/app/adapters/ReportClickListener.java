package app.adapters;

import android.view.View;

public class ReportClickListener implements View.OnClickListener {
    public final CardPrintAdapter listener;

    public ReportClickListener(CardPrintAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Calls onShare on the listener field of the CardPrintAdapter. That field must be
        // set before any click.
        listener.listener.onShare();
    }
}
