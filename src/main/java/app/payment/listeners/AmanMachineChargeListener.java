/*
 * On a tap, opens MachineCharge from the category screen with a typeMachine extra. No flags are
 * added, so the category screen stays on the back stack beneath it.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class AmanMachineChargeListener implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public AmanMachineChargeListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, MachineCharge.class);
        // This value is all that sets this launch apart from the sibling listener that opens the
        // same screen with another typeMachine.
        intent.putExtra("typeMachine", "aman");
        category.startActivity(intent);
    }
}
