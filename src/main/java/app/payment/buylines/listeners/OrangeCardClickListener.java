/*
 * Starts BuyLines from CategoryBuyLines with "orange" under the "key_card" extra. That value is
 * the only difference from the Etisalat, Vodafone and We listeners. No flags are added, so the
 * category screen remains on the back stack.
 */
package app.payment.buylines.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.CategoryBuyLines;

public class OrangeCardClickListener implements View.OnClickListener {
    public final CategoryBuyLines categoryLines;

    public OrangeCardClickListener(CategoryBuyLines categoryLines) {
        this.categoryLines = categoryLines;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categoryLines, BuyLines.class);
        intent.putExtra("key_card", "orange");
        categoryLines.startActivity(intent);
    }
}
