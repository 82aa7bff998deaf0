/*
 * Hosts a set of cloze questions as a pager with one GraFillQuestPagerFragment per question. It
 * also drives the bottom button bar that takes a question through its word, answer and analysis
 * pages. Button clicks reach into the current question's nested pager by casting its pages. Child
 * pages change the buttons back through the GraFillControlManager singleton, which this fragment
 * registers with in onCreate. Finishing or leaving the set releases every analysis video and
 * notifies the host activity.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraFillList;
import com.alsatia.ncee.model.response.GraFillQuestItemData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.FragmentPagerListAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.SoftKeyboardWatcher;

/**
 * Description: 语法词汇填空
 */
public class GraFillCantoFragment extends BaseFragment implements View.OnClickListener, GraFillControlManager.GraFillButtonListener, SoftKeyboardWatcher.SoftKeyboardListener {
    //总题
    private GraFillList list;
    //第几道
    private int index;
    //第几个步骤
    private int secondStepIndex;
    /**
     * Together with secondStepIndex, this is passed only to the question at index; populatePages
     * shows how the question pager reads both.
     */
    private int firstStepIndex;
    private FragmentPagerListAdapter pagerAdapter;
    private List<Fragment> fragments;

    //布局参数
    private LinearLayout rootView;
    private LinearLayout linearBottom;
    private ViewPagerSlide viewPager;
    private TextView nextStepText;
    private TextView commitText;
    private TextView nextQuestText;
    private TextView analysisCheckText;
    private TextView allDoneText;
    private TextView analysisText;

    private GraFillFinishListener listener;
    private GraFillControlManager buttonManager;
    private SoftKeyboardWatcher mKeyboardWatcher;


    public static GraFillCantoFragment newInstance(GraFillList list, int index, int secondStepIndex, int firstStepIndex) {
        GraFillCantoFragment fragment = new GraFillCantoFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", list);
        args.putInt("param2", index);
        args.putInt("param3", secondStepIndex);
        args.putInt("param4", firstStepIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list = getArguments().getParcelable("param1");
            index = getArguments().getInt("param2");
            secondStepIndex = getArguments().getInt("param3");
            firstStepIndex = getArguments().getInt("param4");
        }
        // This fragment becomes the receiver of every button change that GraFillEditFragment and
        // GraFillQuestPagerFragment send through the shared manager. The manager holds a single
        // listener, so the last one registered wins.
        buttonManager = GraFillControlManager.getInstance();
        buttonManager.setListener(this);

        //数据初始化
        fragments = new ArrayList<>();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_gra_fill_canto_viewpager;
    }

    @Override
    protected void initView(View view) {
        rootView = (LinearLayout) view.findViewById(R.id.fragment_gra_fill_canto_root_ll);
        linearBottom = (LinearLayout) view.findViewById(R.id.fragment_gra_fill_canto_bottom_ll);
        viewPager = (ViewPagerSlide) view.findViewById(R.id.gra_fill_canto_viewpager);
        nextStepText = (TextView) view.findViewById(R.id.fragment_gra_fill_canto_next_step_tv);
        commitText = (TextView) view.findViewById(R.id.fragment_gra_fill_canto_commit_tv);
        nextQuestText = (TextView) view.findViewById(R.id.fragment_gra_fill_canto_next_canto_tv);
        analysisCheckText = (TextView) view.findViewById(R.id.fragment_gra_fill_canto_view_anal_tv);
        allDoneText = (TextView) view.findViewById(R.id.fragment_gra_fill_canto_done_all_tv);
        analysisText = (TextView) view.findViewById(R.id.fragment_gra_fill_canto_anal_tv);

        nextStepText.setOnClickListener(this);
        commitText.setOnClickListener(this);
        nextQuestText.setOnClickListener(this);
        analysisCheckText.setOnClickListener(this);
        allDoneText.setOnClickListener(this);
        analysisText.setOnClickListener(this);

        reloadPages();
        // Needs rootView, which is bound above.
        initKeyboardHelper();
    }

    /**
     * 显示所有小题
     */
    private void populatePages() {
        fragments.clear();
        int count = list.getQuestGuide().size();
        for (int i = 0; i < list.getQuestGuide().size(); i++) {
            GraFillQuestItemData item = list.getQuestGuide().get(i);
            Bundle data = new Bundle();
            data.putParcelable("param1", item);
            data.putString("param2", list.getTaskID());// 任务id
            data.putString("param3", list.getGroupID());//组id
            data.putInt("param4", list.getPracticeType());
            data.putInt("param5", count);//总数
            data.putInt("param6", i);//当前第几题
            // The question pager reads param7 as its initial page and param8 as its sectionType.
            // So the question at index resumes on page secondStepIndex with firstStepIndex as
            // sectionType, while every other question opens on page 0 with sectionType 0.
            if (index == i) {
                data.putInt("param7", secondStepIndex);
                data.putInt("param8", firstStepIndex);
            } else {
                data.putInt("param7", 0);
                data.putInt("param8", 0);
            }
            fragments.add(GraFillQuestPagerFragment.newInstance(data));
        }
        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the question the caller resumed at.
        viewPager.setCurrentItem(index);
    }

    /*--------------------底部按钮的显示和隐藏操作----------------------------------*/
    public void updateButtonVisibility() {
        // Status 1 is what the done-all button sets. In that case the analysis button shows, the
        // next-step, next-question, view-analysis and commit buttons are hidden, and swiping
        // between questions is on. Otherwise only next step is made visible among these and
        // swiping is off, so the user moves forward through the buttons.
        if (list.getCurrStatus() == 1) {
            nextStepText.setVisibility(View.GONE);
            nextQuestText.setVisibility(View.GONE);
            analysisCheckText.setVisibility(View.GONE);
            commitText.setVisibility(View.GONE);
            analysisText.setVisibility(View.VISIBLE);
            viewPager.setSlide(true);
        } else {
            nextStepText.setVisibility(View.VISIBLE);
            nextQuestText.setVisibility(View.GONE);
            analysisCheckText.setVisibility(View.GONE);
            commitText.setVisibility(View.GONE);
            analysisText.setVisibility(View.GONE);
            viewPager.setSlide(false);
        }
    }

    public void reloadPages() {
        // The buttons are reset before the pages are built. This way, any button state a question
        // page pushes through GraFillControlManager while creating its view comes afterwards and
        // is not overwritten, such as the commit button on a resumed answer step.
        updateButtonVisibility();
        populatePages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_gra_fill_canto_next_step_tv: //进入作答页
                // Moves the current question's nested pager from the word page (0) to the answer
                // page (1). Page 0 is cast to GraFillWordProfiFragment to upload its glossary
                // time. The commit button starts disabled and is enabled once GraFillEditFragment
                // reports input.
                GraFillQuestPagerFragment subPager = (GraFillQuestPagerFragment) fragments.get(viewPager.getCurrentItem());
                subPager.getPager().setCurrentItem(1);
                GraFillWordProfiFragment wordFragment = (GraFillWordProfiFragment) subPager.getPages().get(0);
                uploadStudyTime(wordFragment.getGlossaryTime());
                nextStepText.setVisibility(View.GONE);
                //提交按钮突然出现
                commitText.setVisibility(View.VISIBLE);
                commitText.setEnabled(false);
                break;
            case R.id.fragment_gra_fill_canto_commit_tv: // 点击提交
                // The nested pager must be on the GraFillEditFragment here. That fragment
                // validates, asks for confirmation and uploads, and on success it swaps commit for
                // the view-analysis button.
                GraFillQuestPagerFragment pagerFragment = (GraFillQuestPagerFragment) fragments.get(viewPager.getCurrentItem());
                GraFillEditFragment detailFragment = (GraFillEditFragment) pagerFragment.getPages().get(pagerFragment.getPager().getCurrentItem());
                detailFragment.submitAnswers();
                break;

            case R.id.fragment_gra_fill_canto_next_canto_tv: //进入下一道
                // Videos are released before moving on. Next question is made visible only when
                // the current question is not the last one, so the +1 stays in range.
                refreshAllPages();
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                nextStepText.setVisibility(View.VISIBLE);
                nextQuestText.setVisibility(View.GONE);
                break;
            case R.id.fragment_gra_fill_canto_view_anal_tv: //看解析
                GraFillQuestPagerFragment pagerDetailFragment = (GraFillQuestPagerFragment) fragments.get(viewPager.getCurrentItem());
                // Advances the nested pager by one, from the answer page to the analysis page (1
                // to 2 when the answer page exists). It then rebuilds the analysis so it reflects
                // the answers just submitted. On the last question, done-all appears instead of
                // next question.
                pagerDetailFragment.getPager().setCurrentItem(pagerDetailFragment.getPager().getCurrentItem() + 1);
                GraFillAnalysisFragment analysisFragment = (GraFillAnalysisFragment) pagerDetailFragment.getPages().get(pagerDetailFragment.getPager().getCurrentItem());
                analysisFragment.refreshData();
                analysisCheckText.setVisibility(View.GONE);
                if (viewPager.getCurrentItem() < fragments.size() - 1) {
                    nextQuestText.setVisibility(View.VISIBLE);
                } else {
                    allDoneText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fragment_gra_fill_canto_done_all_tv:
                refreshAllPages();
                // Sets the set's status to 1 before telling the host that the set is finished.
                list.setCurrStatus(1);
                if (listener != null) {
                    listener.onFinished();
                }
                break;
            case R.id.fragment_gra_fill_canto_anal_tv: // 重新进入解析页面--回到总列表
                refreshAllPages();
                if (listener != null) {
                    listener.onFinished();
                }
                break;
        }
    }

    /**
     * 上传单词熟悉时间
     */
    public void uploadStudyTime(long time) {
        // The saved time belongs to the question at the pager's current item.
        String url = String.format("https://api.example/userVocabulary/%s/vocStatus", list.getTaskID());
        // The group and practice type come from the set, and the long time is narrowed to int. The
        // request is asynchronous, and both outcomes are only logged, so a failed upload leaves
        // the UI unchanged.
        String data = SaveRequestJsonBuilder.buildVocStatusSaveJson(list.getGroupID(), list.getQuestGuide().get(viewPager.getCurrentItem()).getId(), list.getPracticeType(), (int) time);
        HttpRequesterFactory.createDefault().sendRequestAsync(
                AuthHeaderStore.getHeaders(),
                url,
                data,
                new HttpCallback<SaveResponseData>() {
                    @Override
                    public void onSuccess(SaveResponseData response) {
                        LogUtil.info("TAG", "uploadData() onSuccess() response = " + response.getMessage());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
                    }
                },
                SaveResponseData.class
        );
    }

    //释放所有小题的解析视频
    public void refreshAllPages() {
        // Covers every question page, not just the current one. releaseAnalysisVideo skips pages
        // whose analysis fragment has not been created.
        for (Fragment pagerFragment : fragments) {
            GraFillQuestPagerFragment pager = (GraFillQuestPagerFragment) pagerFragment;
            pager.releaseAnalysisVideo();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement GraFillFinishListener throws. While
        // attached, the done-all and analysis buttons therefore have a listener to notify.
        if (context instanceof GraFillFinishListener) {
            listener = (GraFillFinishListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; the click handlers check for null before notifying.
        listener = null;
    }

    /**
     * This and the three setters below are called by child pages through GraFillControlManager.
     * Each one maps a boolean directly onto one button's enabled state or visibility.
     */
    @Override
    public void setCommitEnabled(boolean enabled) {
        if (enabled) {
            commitText.setEnabled(true);
        } else {
            commitText.setEnabled(false);
        }

    }

    @Override
    public void setAnalysisVisible(boolean show) {
        if (show) {
            analysisCheckText.setVisibility(View.VISIBLE);
        } else {
            analysisCheckText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCommitVisible(boolean show) {
        if (show) {
            commitText.setVisibility(View.VISIBLE);
        } else {
            commitText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNextVisible(boolean show) {
        if (show) {
            nextStepText.setVisibility(View.VISIBLE);
        } else {
            nextStepText.setVisibility(View.GONE);
        }
    }

    public void initKeyboardHelper() {
        // 初始化软键盘监听对象
        mKeyboardWatcher = new SoftKeyboardWatcher(getActivity(), rootView);
        // 添加键盘开启或关闭事件监听
        mKeyboardWatcher.addListener(this);
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        // Hides the bottom button bar while the keyboard is open, and onKeyboardHidden brings it
        // back.
        linearBottom.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHidden() {
        linearBottom.setVisibility(View.VISIBLE);
    }


    /**
     * Implemented by the host activity; called when the user finishes the set with done-all or
     * leaves through the analysis button.
     */
    public interface GraFillFinishListener {
        void onFinished();
    }
}
