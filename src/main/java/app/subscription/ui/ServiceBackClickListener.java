/*
 * Handles the back area on the provider list by starting Home2 in a cleared task. The list and
 * everything below it leave the back stack instead of being popped.
 */
package app.subscription.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;

public class ServiceBackClickListener implements View.OnClickListener {

    private final ServiceProvidersFragment fragment;

    public ServiceBackClickListener(ServiceProvidersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), Home2.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(i);

    }
}
