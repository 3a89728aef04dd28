/*
 * On a tap, leaves MachineCharge for the FinancialTransactionsCategory screen, using the stored
 * MachineCharge activity as both context and launcher.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class CategoryOpenListener implements View.OnClickListener {
    public final MachineCharge machineCharge;

    public CategoryOpenListener(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(machineCharge, FinancialTransactionsCategory.class);
        // CLEAR_TOP returns to a category screen already on the back stack and finishes the
        // activities above it, MachineCharge included, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        machineCharge.startActivity(intent);
    }
}
