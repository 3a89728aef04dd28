/*
 * Highlights the Home2 seller-service tab label with white2 text on the button drawable and resets
 * the services and report labels to black text on white2. It then moves the view pager to page 1.
 * HomePageChangeListener applies the same styling for position 1.
 */
package app.ui.home.callbacks;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

public class SecondTabClickListener implements View.OnClickListener {

    public final Home2 home;

    public SecondTabClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        AppUtils.applyTextColor(home, R.color.white2, home
                                                            .sellerServiceText);
        home.sellerServiceText.setBackground(home.getResources().getDrawable(R.drawable.button));
        AppUtils.applyTextColor(home, R.color.black, home
                                                            .servicesText);
        AppUtils.applyBackgroundColor(home, R.color.white2, home
                                                           .servicesText);
        AppUtils.applyTextColor(home, R.color.black, home
                                                            .reportText);
        AppUtils.applyBackgroundColor(home, R.color.white2, home
                                                           .reportText);
        // The page switch comes last here, after the labels are restyled.
        home.viewPager.setCurrentItem(1);

    }
}
