package app.landline.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;

/**
 * Click handler that returns from the bill screen to the home screen.
 */
public class LandPhoneBillHomeListener implements View.OnClickListener {
    private final LandPhoneBill bill;

    public LandPhoneBillHomeListener(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(bill, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the task, so Home2 is left alone on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        bill.startActivity(intent);
    }
}
