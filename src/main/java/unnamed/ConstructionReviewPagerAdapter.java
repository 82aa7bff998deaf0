/*
 * Pages through a caller-supplied list of review fragments. Page i is fragments.get(i), and the
 * page count is the size of that list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alsatia.ncee.ui.writing.ConStructionReviewChildFragment;

import java.util.ArrayList;

/***
 * 写作批改Adapter
 */
public class ConstructionReviewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference and read directly by getItem and getCount, so it must not be null.
     */
    private ArrayList<ConStructionReviewChildFragment> fragments;
    private FragmentManager fragmentManager;

    public ConstructionReviewPagerAdapter(FragmentManager fm, ArrayList<ConStructionReviewChildFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
