/*
 * Shows one page of an outer ViewPagerSlide for each entry in findList.getQuestGuide(). Each page
 * is an ErrorFindDetailVPFragment whose inner pager holds an editing page and an answer page. A
 * row of bottom buttons (commit, next canto, done, analysis) drives the flow. A commit click is
 * handed to the ErrorFindDetailFragment currently shown on the inner pager. This fragment
 * registers itself on the ErrorFindAnswerController instance, and the onAnswerChanged,
 * onVideoChanged and onReset callbacks change button visibility and, after a successful submit,
 * turn the inner pager to the answer page. The host activity must implement CantoFinishListener,
 * or onAttach throws.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ErrorFindList;
import com.alsatia.ncee.model.response.ErrorFindQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerListAdapter;
import unnamed.LogUtil;

/**
 * 按篇章切换的查错题页面，底部为提交、下一篇、完成和解析按钮
 */
public class ErrorFindCantoFragment extends BaseFragment implements View.OnClickListener, ErrorFindAnswerController.ControllerListener {
    private TextView commitView;
    private TextView nextCantoView;
    private TextView doneView;
    private TextView analView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private ErrorFindList findList;
    /**
     * Outer page to open with. buildPages selects it and gives initialSubIndex to this page only.
     */
    private int currentCantoIndex;

    private FragmentPagerListAdapter pagerAdapter;
    private int initialSubIndex;
    private List<Fragment> pageFragments;
    private ViewPagerSlide viewPager;

    private CantoFinishListener finishListener;
    private ErrorFindAnswerController stateHolder;

    /**
     * The list, the outer index and the sub index are stored under ARG_PARAM1 to ARG_PARAM3 and
     * read back in onCreate.
     */
    public static ErrorFindCantoFragment newInstance(ErrorFindList findList, int cantoIdx, int subIdx) {
        ErrorFindCantoFragment fragment = new ErrorFindCantoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, findList);
        args.putInt(ARG_PARAM2, cantoIdx);
        args.putInt(ARG_PARAM3, subIdx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            findList = getArguments().getParcelable(ARG_PARAM1);
            currentCantoIndex = getArguments().getInt(ARG_PARAM2);
            initialSubIndex = getArguments().getInt(ARG_PARAM3);
        }

        stateHolder = ErrorFindAnswerController.getInstance();
        // Registering here, in onCreate, happens before initView builds any child pages. It lets
        // the three callback methods below answer the notify calls that ErrorFindDetailFragment
        // makes on the controller.
        stateHolder.setListener(this);
        pageFragments = new ArrayList<>();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_error_find_canto_viewpager;
    }

    @Override
    protected void initView(View view) {
        viewPager = (ViewPagerSlide) view.findViewById(R.id.error_find_canto_viewpager);
        commitView = (TextView) view.findViewById(R.id.fragment_error_find_canto_commit_tv);
        nextCantoView = (TextView) view.findViewById(R.id.fragment_error_find_canto_next_canto_tv);
        doneView = (TextView) view.findViewById(R.id.fragment_error_find_canto_done_tv);
        analView = (TextView) view.findViewById(R.id.fragment_error_find_canto_anal_tv);

        commitView.setOnClickListener(this);
        nextCantoView.setOnClickListener(this);
        doneView.setOnClickListener(this);
        analView.setOnClickListener(this);

        // updateButtonState uses viewPager and every button, so it must run only after all the
        // findViewById calls above.
        refreshView();
    }

    /**
     * Clears the page list and rebuilds one ErrorFindDetailVPFragment per guide item, then sets a
     * fresh adapter, so calling refreshView again replaces every page. For example, with
     * currentCantoIndex 2 and initialSubIndex 3, page 2 gets 3 under ARG_PARAM6 and every other
     * page gets 0.
     */
    private void buildPages() {
        pageFragments.clear();
        int totalCantos = findList.getQuestGuide().size();
        for (int i = 0; i < findList.getQuestGuide().size(); i++) {
            ErrorFindQuestItemData item = findList.getQuestGuide().get(i);
            Bundle args = new Bundle();
            args.putParcelable(ErrorFindDetailVPFragment.ARG_PARAM1, item);
            args.putString(ErrorFindDetailVPFragment.ARG_PARAM2, findList.getTaskID());
            args.putString(ErrorFindDetailVPFragment.ARG_PARAM3, findList.getGroupID());
            args.putInt(ErrorFindDetailVPFragment.ARG_PARAM4, totalCantos);
            args.putInt(ErrorFindDetailVPFragment.ARG_PARAM5, i);
            if (currentCantoIndex == i) {
                args.putInt(ErrorFindDetailVPFragment.ARG_PARAM6, initialSubIndex);
            } else {
                args.putInt(ErrorFindDetailVPFragment.ARG_PARAM6, 0);
            }

            Fragment fragment = ErrorFindDetailVPFragment.newInstance(args);
            pageFragments.add(fragment);
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentCantoIndex);
    }

    /**
     * 刷新页面 包括底部按钮和页面填空内容
     */
    public void refreshView() {
        updateButtonState();
        buildPages();
    }

    /**
     * With status 1, only the analysis button shows and swiping between cantos is allowed.
     * Otherwise commit is shown but disabled and swiping is locked, so the user moves on only
     * through the next-canto button. onVideoChanged(true) later enables commit.
     */
    public void updateButtonState() {
//        currStatus =1 完成
        if (findList.getCurrStatus() == 1) {
            nextCantoView.setVisibility(View.GONE);
            doneView.setVisibility(View.GONE);
            commitView.setVisibility(View.GONE);
            analView.setVisibility(View.VISIBLE);
            viewPager.setSlide(true);
        } else {
            nextCantoView.setVisibility(View.GONE);
            doneView.setVisibility(View.GONE);
            commitView.setVisibility(View.VISIBLE);
            commitView.setEnabled(false);
            analView.setVisibility(View.GONE);
            viewPager.setSlide(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_error_find_canto_commit_tv:
                // Two-level lookup: the current outer page gives the VP fragment, and its inner
                // pager's current item gives the page. Only an ErrorFindDetailFragment receives
                // the commit; on the answer page the click does nothing.
                ErrorFindDetailVPFragment fragment = (ErrorFindDetailVPFragment) pageFragments.get(viewPager.getCurrentItem());
                Fragment oneFragment = fragment.getPageFragments().get(fragment.getViewPager().getCurrentItem());
                if (oneFragment instanceof ErrorFindDetailFragment) {
                    ((ErrorFindDetailFragment) oneFragment).onCommitClick();
                }

                break;
            case R.id.fragment_error_find_canto_next_canto_tv:
//                跳到下一个fragment
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
//                更新按钮状态
                nextCantoView.setVisibility(View.GONE);
                commitView.setVisibility(View.VISIBLE);
                submitAllChildren();
                break;
            case R.id.fragment_error_find_canto_done_tv:
                // Marks the whole list finished locally with status 1 before handing control to
                // the host.
                submitAllChildren();
                findList.setCurrStatus(1);
                if (finishListener != null) {
                    finishListener.onFinished();
                }
                break;
            case R.id.fragment_error_find_canto_anal_tv:
                submitAllChildren();
                if (finishListener != null) {
                    finishListener.onFinished();
                }
                break;
        }
    }

    /**
     * Casts every page to ErrorFindDetailVPFragment, whose submitFill only pauses that page's
     * answer video.
     */
    public void submitAllChildren() {
        for (Fragment fragment : pageFragments) {
            ((ErrorFindDetailVPFragment) fragment).submitFill();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CantoFinishListener) {
            finishListener = (CantoFinishListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so the null checks in onClick skip the host callback after detach.
        finishListener = null;
        LogUtil.info("ErrorFindCantoVPFragment onDetach()");
    }

    @Override
    public void onAnswerChanged(boolean changed) {
        if (changed) {
            nextCantoView.setVisibility(View.GONE);
            doneView.setVisibility(View.GONE);
            commitView.setVisibility(View.VISIBLE);
        } else {
            commitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoChanged(boolean isPlayVideo) {
        if (isPlayVideo) {
            commitView.setEnabled(true);
        } else {
            commitView.setEnabled(false);
        }
    }

    @Override
    public void onReset() {
//        切换到答案页面

        ErrorFindDetailVPFragment vpFragment = (ErrorFindDetailVPFragment) pageFragments.get(viewPager.getCurrentItem());
        vpFragment.getViewPager().setCurrentItem(vpFragment.getViewPager().getCurrentItem()+ 1);
        Fragment oneFragment = vpFragment.getPageFragments().get(vpFragment.getViewPager().getCurrentItem());
        if(oneFragment instanceof ErrorFindAnswerFragment){
            ((ErrorFindAnswerFragment)oneFragment).refreshWithAnswer();
        }

        if (viewPager.getCurrentItem() < pageFragments.size() - 1) {
            nextCantoView.setVisibility(View.VISIBLE);
        } else {
            doneView.setVisibility(View.VISIBLE);
        }
    }

    public interface CantoFinishListener {
        void onFinished();
    }

}
