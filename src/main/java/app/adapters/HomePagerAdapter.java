package app.adapters;

import android.content.Context;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

/**
 * fragments starts empty and a() returns its size, so it must be filled after construction.
 */
public class HomePagerAdapter extends b.l.a.K {
    public ArrayList<b.l.a.k> fragments;
    public Context context;

    public HomePagerAdapter(b.l.a.E fm, Context context) {
        super(fm);
        fragments = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int a() {
        return fragments.size();
    }



    @Override
    public CharSequence a(int position) {
        // Positions 0 to 2 map to string resources. Any other position returns "", e.g. a(3) gives
        // "".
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
