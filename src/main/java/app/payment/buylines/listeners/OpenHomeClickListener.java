/*
 * Leaves the category screen for Home2 as the root of a fresh task. NEW_TASK combined with
 * CLEAR_TASK finishes every activity in the current task, so pressing Back on Home2 does not
 * return to the line screens.
 */
package app.payment.buylines.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.CategoryBuyLines;

public class OpenHomeClickListener implements View.OnClickListener {
    public final CategoryBuyLines categoryLines;

    public OpenHomeClickListener(CategoryBuyLines categoryLines) {
        this.categoryLines = categoryLines;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categoryLines, Home2.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        categoryLines.startActivity(intent);
    }
}
