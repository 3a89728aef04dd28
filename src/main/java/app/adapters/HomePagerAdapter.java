package app.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

/**
 * fragments starts empty and getCount() returns its size, so it must be filled after construction.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;
    public Context context;

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragments = new ArrayList<>();
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }



    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 to 2 map to string resources. Any other position returns "", e.g.
        // getPageTitle(3) gives "".
        String title = "";
        switch (position) {
            case 0:
                title = context.getResources().getString(R.string.servic);
                break;
            case 1:
                title = context.getResources().getString(R.string.sellerServicses);
                break;
            case 2:
                title = context.getResources().getString(R.string.reports);
                break;
        }
        return title;


    }
}
