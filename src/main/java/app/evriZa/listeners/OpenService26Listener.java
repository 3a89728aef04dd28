/*
 * Starts EvriZaTotal from the ChargeTotalCategory screen with ServiceID "26".
 */
package app.evriZa.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.ChargeTotalCategory;

public class OpenService26Listener implements View.OnClickListener {
    public final ChargeTotalCategory category;

    public OpenService26Listener(ChargeTotalCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent service26 = new Intent(category, EvriZaTotal.class);

        // The id is sent as a String, so the receiver must read it with getStringExtra;
        // getIntExtra would return its default value instead.
        service26.putExtra("ServiceID", "26");

        // CLEAR_TOP reuses an existing EvriZaTotal in the task; CLEAR_TASK only acts together with
        // NEW_TASK.
        service26.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        category.startActivity(service26);
    }
}
