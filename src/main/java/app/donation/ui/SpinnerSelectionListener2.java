package app.donation.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the food-bank kind sent with the payment in step with the spinner: its code (position
 * from 1) and its name.
 */
public class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final PaymentFragment owner;

    public SpinnerSelectionListener2(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Codes start at 1: position 0 is sent as "1" and position 2 as "3".
        owner.serviceName = position + 1 + "";
        // foodBankNames must follow the spinner's order, or the name and the code will not match.
        owner.billNumber = owner.foodBankNames.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
