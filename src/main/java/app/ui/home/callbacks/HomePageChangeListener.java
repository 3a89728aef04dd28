/*
 * Keeps the three Home2 tab labels in step with the selected view pager page. Positions 0, 1 and 2
 * select servicesText, sellerServiceText and reportText in that order. The selected label gets
 * white2 text and the button drawable as its background, and the other two get black text on a
 * white2 background. Positions outside 0 to 2 leave the labels unchanged.
 */
package app.ui.home.callbacks;

import common.util.AppUtils;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final Home2 home;

    public HomePageChangeListener(Home2 home) {
        this.home = home;
    }

    /**
     * Left empty because only the final selected page matters for the labels, not intermediate
     * scroll offsets.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Example: moving to the report page gives position 2, so reportText is highlighted and
        // both other labels are reset, the same result ThirdTabClickListener produces on a click.
        if (position == 2) {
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

        } else if (position == 1) {
            // Matches the styling SecondTabClickListener gives the seller-service tab.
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

        } else if (position == 0) {

            // Matches the styling FirstTabClickListener gives the services tab.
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

    /**
     * Left empty because changes in scroll state need no restyling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
