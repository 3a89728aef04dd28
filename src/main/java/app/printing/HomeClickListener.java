/*
 * Click handler that starts the Home2 activity from the menu fragment's host activity; it does not
 * finish or pop the current fragment.
 */
package app.printing;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;

public class HomeClickListener implements View.OnClickListener {

    public final ServiceMenuFragment fragment;
    public HomeClickListener(ServiceMenuFragment f) { this.fragment= f; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), Home2.class);
        fragment.startActivity(intent);
    }
}
