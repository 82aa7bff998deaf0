/*
 * Pages a fixed list of fragments, one per position, and takes the page count from the list size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;

    /**
     * Only delegates; the base class reuses a fragment the manager already holds for this position
     * before it asks getItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the list directly, so it must be below the list's size.
        return fragments.get(position);
    }



    @Override
    public int getCount() {
        return fragments.size();
    }
}
