/*
 * Feeds a state-saving pager from a list of BaseFragment pages, where position n shows element n
 * of the list and the page count is the list size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.List;

public class FragmentStateListAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    public FragmentStateListAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * No page is ever kept in place, so each data-set change rebuilds all pages from the list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
