/*
 * Shows the analysis of a training paragraph as three swipeable tabs: a video analysis, the
 * original text translation and an answer sheet. newInstance stores the paragraph data and a
 * record id in the arguments, and onCreate reads them back. initView creates the three child
 * fragments once; when it runs again it reuses them and only updates the video address. Leaving
 * the video tab pauses its player, and opening the answer tab redraws the answer sheet's list.
 * After initView has run, refreshAnswerSheet lets callers ask the answer sheet to reload its
 * items.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SectionTrainParagraphData;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.grammar.OriTextTranslateFragment;

import java.util.ArrayList;

import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

public class SectionTrainResolveFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Paragraph data from ARG_PARAM1; it supplies the video address, the translated text and the
     * answer sheet data.
     */
    private SectionTrainParagraphData paragraphData;
    /**
     * Holds the record id passed to newInstance, which is handed to VideoAnalysisFragment as its
     * first argument.
     */
    private String subtitle;
    private Context mContext;
    private OnResolveListener listener;

    @BindView(R.id.section_resolve_vp)
    ViewPager section_resolve_vp;
    @BindView(R.id.section_resolve_tablayout)
    TabLayout section_resolve_tablayout;

    private ArrayList<String> tabTitles;
    /**
     * Pages in tab order: video at 0, text at 1, answer sheet at 2. The page listener and the tab
     * titles rely on these positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private TitledFragmentStatePagerAdapter pagerAdapter;

    private VideoAnalysisFragment videoFragment;
    private OriTextTranslateFragment grammarFragment;
    private AnswerSheetFragment answerSheetFragment;


    public SectionTrainResolveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SectionTrainResolveFragment.
     */
    public static SectionTrainResolveFragment newInstance(Parcelable parceLlParagraphSubData, String recordId) {
        SectionTrainResolveFragment fragment = new SectionTrainResolveFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, parceLlParagraphSubData);
        args.putString(ARG_PARAM2, recordId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paragraphData = getArguments().getParcelable(ARG_PARAM1);
            subtitle = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        mContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_section_train_resolve;
    }

    @Override
    protected void initView(View view) {
        // On a later initView the existing video fragment is kept and only given the current video
        // address.
        if (videoFragment == null) {
            videoFragment = VideoAnalysisFragment.newInstance(subtitle, paragraphData.getVideo());
            // These indexed inserts work only in this order on an empty list, because add(index)
            // needs the index to be at most the list size.
            fragments.add(0, videoFragment);
        } else {
            videoFragment.setVideoUrl(paragraphData.getVideo());
        }
        if (grammarFragment == null) {
            grammarFragment = OriTextTranslateFragment.newInstance("", paragraphData.getOriginalTextCN());
            fragments.add(1, grammarFragment);
        }

        if (answerSheetFragment == null) {
            answerSheetFragment = AnswerSheetFragment.newInstance(paragraphData);
            fragments.add(2, answerSheetFragment);
        }
        setupTabLayout();
        if (pagerAdapter == null) {
            pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), tabTitles, fragments);
            section_resolve_vp.setAdapter(pagerAdapter);
            section_resolve_tablayout.setupWithViewPager(section_resolve_vp);

            section_resolve_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any tab other than the video one pauses the player, so playback stops when
                    // the user swipes away from it.
                    if (position != 0) {
                        if (fragments.get(0) != null) {
                            ((VideoAnalysisFragment) fragments.get(0)).pausePlayer();
                        }
                        // Selecting the answer sheet tab makes its list redraw from the adapter's
                        // current data.
                        if(position==2) {
                            ((AnswerSheetFragment) ((TitledFragmentStatePagerAdapter) section_resolve_vp.getAdapter()).getItem(2)).answer_sheep_analysis_recy.getAdapter().notifyDataSetChanged();
                        }

                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // With the limit equal to the page count (3), every page stays alive, so the video
            // fragment at index 0 can still be paused from any tab.
            section_resolve_vp.setOffscreenPageLimit(fragments.size());
        }

    }

    /**
     * Does nothing until initView has created the answer sheet.
     */
    public void refreshAnswerSheet() {
        if (answerSheetFragment != null) {
            answerSheetFragment.refreshAnswerItems();
        }
    }

    private void setupTabLayout() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.video_analysis));
        tabTitles.add(getString(R.string.conv_original_tran));
        tabTitles.add(getString(R.string.answer_card));
        // The tab strip is the TabLayout's first child. Dividers go between tabs, with 14 dp of
        // padding, converted to pixels, at each end.
        LinearLayout linearLayout = (LinearLayout) section_resolve_tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(mContext, 14.0F));

    }

    public interface OnResolveListener {

    }

}
