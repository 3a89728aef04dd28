/*
 * Starts EvriZaTotal from the ChargeTotalCategory screen with ServiceID "41".
 */
package app.evriZa.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.ChargeTotalCategory;

public class OpenService41Listener implements View.OnClickListener {
    public final ChargeTotalCategory category;

    public OpenService41Listener(ChargeTotalCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent service41 = new Intent(category, EvriZaTotal.class);

        // The id is sent as a String, so the receiver must read it with getStringExtra;
        // getIntExtra would return its default value instead.
        service41.putExtra("ServiceID", "41");

        // CLEAR_TOP reuses an existing EvriZaTotal in the task; CLEAR_TASK only acts together with
        // NEW_TASK.
        service41.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        category.startActivity(service41);
    }
}
