/*
 * On a tap, opens MachineCharge from the category screen with a typeMachine extra. The category
 * screen stays on the back stack, since no flags are added.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class FawryMachineChargeListener implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public FawryMachineChargeListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, MachineCharge.class);
        // This value is what sets this launch apart from the sibling listener that opens the same
        // screen with another typeMachine.
        intent.putExtra("typeMachine", "fawry");
        category.startActivity(intent);
    }
}
