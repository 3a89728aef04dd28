package app.base.core.ui.payment.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

/**
 * Opens the gallery for the customer's second (back) photo. The pick comes back to
 * ActiveOrangeMoney.onActivityResult under request code 2, which fills the back image slot.
 */
public class ActiveOrangeMoneyUploadListener2 implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public ActiveOrangeMoneyUploadListener2(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 must match the back-image branch of ActiveOrangeMoney.onActivityResult.
        // Changing only one side fills the wrong slot or none.
        activity.startActivityForResult(intent, 2);
    }
}
