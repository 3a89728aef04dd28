/*
 * Highlights the Home2 report tab label with white2 text on the button drawable and resets the
 * seller-service and services labels to black text on white2. It then moves the view pager to page
 * 2. HomePageChangeListener applies the same styling for position 2.
 */
package app.ui.home.callbacks;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

public class ThirdTabClickListener implements View.OnClickListener {

    public final Home2 home;

    public ThirdTabClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        AppUtils.applyTextColor(home, R.color.white2, home
                                                            .reportText);
        home.reportText.setBackground(home.getResources().getDrawable(R.drawable.button));
        AppUtils.applyTextColor(home, R.color.black, home
                                                            .sellerServiceText);
        AppUtils.applyBackgroundColor(home, R.color.white2, home
                                                           .sellerServiceText);
        AppUtils.applyTextColor(home, R.color.black, home
                                                            .servicesText);
        AppUtils.applyBackgroundColor(home, R.color.white2, home
                                                           .servicesText);
        // Page 2 is the third page, since pager indices start at 0.
        home.viewPager.setCurrentItem(2);

    }
}
