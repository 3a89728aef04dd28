/*
 * Moves the Home2 view pager to its first page and styles the three tab labels so the services tab
 * looks selected. The services label gets white2 text on the button drawable, while the
 * seller-service and report labels get black text on a white2 background. HomePageChangeListener
 * applies the same styling for position 0.
 */
package app.ui.home.callbacks;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

public class FirstTabClickListener implements View.OnClickListener {

    public final Home2 home;

    public FirstTabClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        // Unlike in the second and third tab listeners, the page switches here before the labels
        // are restyled.
        home.viewPager.setCurrentItem(0);
        AppUtils.applyTextColor(home, R.color.white2, home
                                                            .servicesText);
        home.servicesText.setBackground(home.getResources().getDrawable(R.drawable.button));
        AppUtils.applyTextColor(home, R.color.black, home
                                                            .sellerServiceText);
        AppUtils.applyBackgroundColor(home, R.color.white2, home
                                                           .sellerServiceText);
        AppUtils.applyTextColor(home, R.color.black, home
                                                            .reportText);
        AppUtils.applyBackgroundColor(home, R.color.white2, home
                                                           .reportText);


    }
}
