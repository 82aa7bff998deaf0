/*
 * Hosts a pager of grammar multiple-choice questions with one child page per quest guide entry,
 * and drives answering through the confirm, next and word buttons below it. A text picked in a
 * child page reaches onTextSelected through the shared CallbackHub, which enables confirm. Confirm
 * shows the answer, stops page timing and posts the answer with the time spent; the server reply
 * then decides which single button shows next. When the group's status is 1, swiping is allowed
 * and the pager opens at sortIdx; otherwise swiping is locked and progress moves only through the
 * buttons. The host activity must implement OnWordMeasureListener.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraChoiceData;
import com.alsatia.ncee.model.response.GraChoiceQuestData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;

import unnamed.AuthHeaderStore;
import unnamed.FragmentListPagerAdapter;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.HttpCallback;
import unnamed.SaveRequestJsonBuilder;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GraChoiceDetailVPFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GraChoiceDetailVPFragment extends BaseFragment implements View.OnClickListener,CallbackHub.TextSelectionListener {

    private GraChoiceData choiceData;
    private int sortIdx;

    private String taskId;
    private String userAnswer;

    @BindView(R.id.fragment_gra_choice_vp)
    ViewPagerSlide mViewPagerSlide;
    private FragmentListPagerAdapter pagerAdapter;
    @BindView(R.id.fragment_gra_choice_next_tv)
    TextView mNextTv;
    @BindView(R.id.fragment_gra_choice_sure_tv)
    TextView mSureTv;
    @BindView(R.id.fragment_gra_choice_word_tv)
    TextView mWordTv;
    @BindView(R.id.fragment_gra_result_done_tv)
    TextView mResultTv;
    private boolean initialized = false;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private int pageIndex = 0;

    /**
     * Set from the host in onAttach, which throws if the host lacks the interface, and cleared in
     * onDetach; the word and result buttons both call its onWordClick.
     */
    private OnWordMeasureListener listener;
    private Context mContext;
    private CallbackHub presenter;


    public GraChoiceDetailVPFragment() {
        // Required empty public constructor
    }

    public static GraChoiceDetailVPFragment newInstance(GraChoiceData data,int sortIdx,String taskId) {
        GraChoiceDetailVPFragment fragment = new GraChoiceDetailVPFragment();
        Bundle args = new Bundle();
        args.putParcelable("graChoiceData",data);
        // The key is spelled sordIdx both here and in onCreate; the two must match for sortIdx to
        // arrive.
        args.putInt("sordIdx",sortIdx);
        args.putString("taskId",taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            choiceData = getArguments().getParcelable("graChoiceData");
            sortIdx = getArguments().getInt("sordIdx");
            taskId = getArguments().getString("taskId");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof OnWordMeasureListener) {
            listener = (OnWordMeasureListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        mContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_gra_choice_detail_v;
    }

    @Override
    protected void initView(View view) {
        // Guards setUserVisibleHint, which returns early until initView has run.
        initialized = true;
        mSureTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mWordTv.setOnClickListener(this);
        mResultTv.setOnClickListener(this);
        // The shared hub gets this fragment as its callback, the TextSelectionListener whose
        // onTextSelected enables confirm.
        presenter =  CallbackHub.getInstance();
        presenter.setCallback(this);

        // There is one child page per quest guide entry, in list order. The pager position is used
        // as the index into getQuestGuide() everywhere else. A view made again starts a new list.
        fragments.clear();
        for (int e =0;e<choiceData.getQuestGuide().size();e++){
            fragments.add(GraChoiceDetailFragment.newInstance(choiceData.getQuestGuide().get(e),e,choiceData.getQuestGuide().size()));
            // Each page's name is the group id followed directly by the quest id.
            fragments.get(e).pageName = choiceData.getGroupID().concat(choiceData.getQuestGuide().get(e).getId());
        }

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(),fragments);
        mViewPagerSlide.setAdapter(pagerAdapter);

        mViewPagerSlide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page starts its own timing, and submitAnswer later reads
                // that duration.
                GraChoiceDetailFragment fragment  = (GraChoiceDetailFragment)pagerAdapter.getItem(mViewPagerSlide.getCurrentItem());
                fragment.startPageTracking(mContext);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // With status 1, every button is hidden except the result button, swiping is on, and the
        // pager opens at sortIdx. With any other status, swiping is off and the pager opens at the
        // group's current quest index.
        if (choiceData.getCurrStatus() == 1) {
            mViewPagerSlide.setSlide(true);
            hideActionButtons();
            mResultTv.setVisibility(View.VISIBLE);
            mViewPagerSlide.setCurrentItem(sortIdx);
        }else {
            mViewPagerSlide.setSlide(false);
            mViewPagerSlide.setCurrentItem(choiceData.getCurrQuestIdx());
        }
    }


    @Override
    public void onAlreadyAnswered() {
        super.onAlreadyAnswered();
    }
    public interface OnWordMeasureListener {
        void onWordClick();
    }


    @Override
    public void onTextSelected(String text) {
        // Stores the selected text as the answer to submit and enables confirm; confirm starts
        // disabled after each move to a new page.
        mSureTv.setEnabled(true);
        userAnswer = text;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!initialized) return;
        if (isVisibleToUser) {
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_gra_choice_next_tv) {
            // Next leaves only confirm visible, disabled until a text is selected on the new page,
            // and then moves one page on.
            hideActionButtons();
            mSureTv.setVisibility(View.VISIBLE);
            mSureTv.setEnabled(false);
            mViewPagerSlide.setCurrentItem(mViewPagerSlide.getCurrentItem()+1);

        } else if (view.getId() == R.id.fragment_gra_choice_sure_tv) {
            // Confirm is disabled at once so the answer is sent only once; it is enabled again
            // only when the save fails or the request errors. Timing stops before submitAnswer
            // reads the page duration.
            mSureTv.setEnabled(false);
            GraChoiceDetailFragment fragment  = (GraChoiceDetailFragment)pagerAdapter.getItem(mViewPagerSlide.getCurrentItem());
            fragment.showAnswer();
            fragment.stopPageTracking();
            submitAnswer();
        } else if (view.getId() == R.id.fragment_gra_choice_word_tv) {
            listener.onWordClick();
        }else if (view.getId() == R.id.fragment_gra_result_done_tv) {
            listener.onWordClick();
        }
    }


    public void submitAnswer() {
        // userAnswer holds the last text selected on any page, and the quest id comes from the
        // current pager position.
        String url = String.format("https://app.example/userGrammar/%s/saveMulChoiceAnswer", taskId);

        // The seconds spent on the page; 0 is sent as 1. For example, 0 becomes 1, 1 stays 1 and 2 stays 2, so the
        // server never receives 0.
        int radioIDx = (int)((GraChoiceDetailFragment)(pagerAdapter.getItem(mViewPagerSlide.getCurrentItem()))).getPageDuration();
        String saveRequestJson = SaveRequestJsonBuilder.buildGraChoiceSaveJson(
                choiceData.getGroupID(), choiceData.getQuestGuide().get(mViewPagerSlide.getCurrentItem()).getId(), userAnswer,radioIDx==0?1:radioIDx);


        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, saveRequestJson, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSaveResult((SaveResponseData) response);
            }

            private void handleSaveResult(SaveResponseData saveResponseData) {
                // Code 0 marks the current quest's status as 1 locally; the last page then shows
                // the word button, and any other page shows next.
                if (saveResponseData.getCode() == 0) {
                    choiceData.getQuestGuide().get(mViewPagerSlide.getCurrentItem()).setCurrStatus(1);
                    if(mViewPagerSlide.getCurrentItem() == choiceData.getQuestGuide().size()-1){
                        //到达最后一页
                        hideActionButtons();
                        mWordTv.setVisibility(View.VISIBLE);
                    }else{
                        hideActionButtons();
                        mNextTv.setVisibility(View.VISIBLE);
                    }
                } else if (saveResponseData.getCode() == 11008){
                    // Code 11008 leaves the local status unchanged. On the last page it shows the
                    // word button; otherwise it moves straight to the next page with confirm
                    // visible but disabled.
                    if(mViewPagerSlide.getCurrentItem() == choiceData.getQuestGuide().size()-1){
                        //到达最后一页
                        hideActionButtons();
                        mWordTv.setVisibility(View.VISIBLE);
                    }else{
                        hideActionButtons();
                        mSureTv.setVisibility(View.VISIBLE);
                        mSureTv.setEnabled(false);
                        mViewPagerSlide.setCurrentItem(mViewPagerSlide.getCurrentItem()+1);
                    }
                } else {
                    // Any other code re-enables confirm for a retry and passes the code and
                    // message to handleErrorCode.
                    mSureTv.setEnabled(true);
                    handleErrorCode(saveResponseData.getCode(), saveResponseData.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
                // A failed request also re-enables confirm, so the user can send again.
                mSureTv.setEnabled(true);
                showNetworkError();
            }
        }, SaveResponseData.class);
    }

    /**
     * Hides all four buttons; callers then show the one button the new state needs.
     */
    public void hideActionButtons() {
        mWordTv.setVisibility(View.GONE);
        mNextTv.setVisibility(View.GONE);
        mSureTv.setVisibility(View.GONE);
        mResultTv.setVisibility(View.GONE);
    }

    /**
     * Gives callers the pager, so they can read or change the current page.
     */
    public ViewPagerSlide getViewPagerSlide(){
        return mViewPagerSlide;
    }


}
