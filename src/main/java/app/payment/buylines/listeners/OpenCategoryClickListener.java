/*
 * Returns from BuyLines to the CategoryBuyLines screen. CLEAR_TOP finishes the activities above an
 * existing CategoryBuyLines in the task and brings it forward. Android applies CLEAR_TASK only
 * together with FLAG_ACTIVITY_NEW_TASK, which this intent does not add.
 */
package app.payment.buylines.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.CategoryBuyLines;

public class OpenCategoryClickListener implements View.OnClickListener {
    public final BuyLines buyLines;

    public OpenCategoryClickListener(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(buyLines, CategoryBuyLines.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        buyLines.startActivity(intent);
    }
}
