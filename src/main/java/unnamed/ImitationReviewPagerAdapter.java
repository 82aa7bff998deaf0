/*
 * Pages the given review child fragments, one per position, with the count taken from the fragment
 * list.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alsatia.ncee.ui.writing.SenImitationReviewChildFragment;

import java.util.ArrayList;

public class ImitationReviewPagerAdapter extends FragmentPagerAdapter
    {

    private ArrayList<SenImitationReviewChildFragment> fragments;
    private Context context;
    private int pageCount;

    public ImitationReviewPagerAdapter(Context context, FragmentManager fm, ArrayList<SenImitationReviewChildFragment> fragments, int pageCount)
        {
        super(fm);
        this.pageCount = pageCount;
        this.fragments = fragments;
        this.context = context;
        }

    @Override
    public Fragment getItem(int position)
        {
        // Returns the stored fragment itself; the base class calls this only for positions whose
        // fragment it does not already hold.
        return fragments.get(position);
        }

    @Override
    public int getCount()
        {
        // The count follows the list size, so the list must be non-null whenever the pager asks.
        return fragments.size();
        }
    }
