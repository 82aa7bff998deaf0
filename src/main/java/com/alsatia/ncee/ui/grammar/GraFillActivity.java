/*
 * Runs the grammar fill-in exercise for one group and task, swapping fragments in a single
 * container: a step page, a quest page, an edit page and a sentence list. initViews reads the
 * group, task and state extras and wires an empty layout whose retry reloads the data. initData
 * either shows the sentence list at once when state is 1, or loads the exercise and resumes at the
 * saved quest and step. Click callbacks from child fragments move between pages, loading the data
 * first when a quest is opened before any quest page exists. Back leaves through an exit dialog
 * only on the word profile page while the exercise status is 0.
 */
package com.alsatia.ncee.ui.grammar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraFillList;
import com.alsatia.ncee.model.response.GraFillQuestItemData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.HttpCallback;

public class GraFillActivity extends BaseActivity implements View.OnClickListener,
        GraFillCantoFragment.GraFillFinishListener, GraFillListItemFragment.ListItemListener,
        GraFillWordProfiFragment.WordProfiListener, EmptyLayout.NetworkRetryListener {

    private TextView titleTv;
    private ImageButton backButton;
    private FrameLayout fragmentContainer;

    private GraFillList fillData;
    private int questIdx;
    private int stepIdx;
    /**
     * The target quest and sentence saved by the list click handlers, read when loadFillData(1)
     * finishes.
     */
    private int pendingQuestIdx;
    private int pendingStepIdx;

    private boolean firstLoad;
    /**
     * Filled from fillData by showWordFragment before it is read.
     */
    private List<GraFillQuestItemData> quests;

    private GraFillCantoFragment stepFragment;
    private GraFillCantoFragment questFragment;
    private GraFillListFragment2 sentenceFragment;
    private GraFillEditFragment wordFragment;

    private String groupId;
    private String taskId;
    private int state;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_trans;
    }

    @Override
    public void initViews() {
        // ADJUST_RESIZE shrinks the layout when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if(getIntent()!=null){
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state",0);
        }
        firstLoad = true;
        mediaContainer = (RelativeLayout) findViewById(R.id.activity_word_trans_root_rl);
        titleTv = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleTv.setText(getString(R.string.gra_fill_title));
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backButton.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);
        // The empty layout covers the fragment container; its retry button calls onRetryClick,
        // which reloads in mode 0.
        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        // With state 1 no request is made here, so fillData stays null until a list click triggers
        // loadFillData(1).
        if(getIntent().getIntExtra("state",0)==1){
            showSentenceFragment(R.anim.left_in, R.anim.left_out);
        }else {
            loadFillData(0);
        }
    }

    /**
     * loadMode 0 opens where the saved progress points; loadMode 1 opens the quest chosen in the
     * list, using pendingQuestIdx, pendingStepIdx and the stepIdx set by the click handler.
     */
    private void loadFillData(final int loadMode) {
        String url = String.format("https://app.example/sysGrammar/%s/graFill", this.groupId);
        Map<String, String> params = new HashMap<>();
        params.put("taskID", taskId);

        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleFillList((GraFillList) response);
                    }

                    private void handleFillList(GraFillList graFillList) {
                        if (graFillList.getCode() == 0) {
                            fillData = graFillList.getData(GraFillList.class);
                            // A success code with no data shows the empty content view.
                            if (fillData == null) {
                                showEmptyContent();
                            } else {
                                if (loadMode == 0) {
                                    // Status 1 shows the sentence list. Otherwise the saved quest
                                    // index picks the quest, that quest's saved step index picks
                                    // the step, and the sentence index starts at 0; for example,
                                    // currQuestIdx 2 with a currStepIdx of 1 opens quest 2 at step
                                    // 1, sentence 0.
                                    if (fillData.getCurrStatus() == 1) {
                                        showSentenceFragment(R.anim.left_in, R.anim.left_out);
                                    } else {
                                        questIdx = fillData.getCurrQuestIdx();
                                        GraFillQuestItemData questItem = fillData.getQuestGuide().get(questIdx);
                                        stepIdx = questItem.getCurrStepIdx();
                                        showStepFragment(questIdx, stepIdx, 0, R.anim.left_in, R.anim.left_out);
                                    }
                                } else if (loadMode == 1) {
                                    // Here the third argument is pendingStepIdx, which
                                    // showQuestFragment takes as the sentence index.
                                    showQuestFragment(pendingQuestIdx, stepIdx, pendingStepIdx, R.anim.right_in, R.anim.right_out);
                                }
                            }
                        } else {
                            handleErrorCode(graFillList.getCode(), graFillList.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        LogUtil.info("SenFillActivity", "onError（） errorMsg " + error);
                        showNetworkError();
                        // Here this is the anonymous callback, so the reported class name is the
                        // callback's.
                        reportError(this.getClass().getName() + ": " + error);
                    }
                }, GraFillList.class);
    }

    /**
     * Builds the same fragment type as showQuestFragment; only the field written differs, and a
     * set questFragment is what lets later list clicks skip reloading.
     */
    public void showStepFragment(int questIdx, int stepIdx, int senIdx, int enterAnim, int exitAnim) {
        stepFragment = GraFillCantoFragment.newInstance(fillData, questIdx, stepIdx, senIdx);
        replaceFragment(R.id.word_dic_activity_fragment, stepFragment, enterAnim, exitAnim);
    }

    public void showQuestFragment(int questIdx, int stepIdx, int senIdx, int enterAnim, int exitAnim) {
        questFragment = GraFillCantoFragment.newInstance(fillData, questIdx, stepIdx, senIdx);
        replaceFragment(R.id.word_dic_activity_fragment, questFragment, enterAnim, exitAnim);
    }

    public void showSentenceFragment(int enterAnim, int exitAnim) {
        sentenceFragment = GraFillListFragment2.newInstance(taskId,groupId);
        replaceFragment(R.id.word_dic_activity_fragment, sentenceFragment, enterAnim, exitAnim);
    }

    public void showWordFragment(int enterAnim, int exitAnim) {
        // questIdx is set only by a mode 0 load, so the edit page opens on the quest where the
        // saved progress pointed.
        quests = fillData.getQuestGuide();
        wordFragment = GraFillEditFragment.newInstance(
                quests.get(questIdx), fillData.getGroupID(), fillData.getTaskID(),quests.size(),questIdx);
        replaceFragment(R.id.word_dic_activity_fragment, wordFragment, enterAnim, exitAnim);
    }

    @Override
    public void onGlossaryClick(int qIdx) {
        // Until a quest page has been shown, fillData may not be loaded, so the glossary opens
        // through a load at step 0 and sentence 0; after that it opens directly.
        if (questFragment == null) {
            stepIdx = 0;
            this.pendingQuestIdx = qIdx;
            this.pendingStepIdx = 0;
            loadFillData(1);
        } else {
            showQuestFragment(qIdx, 0, 0, R.anim.right_in, R.anim.right_out);
        }
    }

    @Override
    public void onSubItemClick(int qIdx, int sIdx) {
        // Works like onGlossaryClick, but opens step 1 at the chosen sentence index.
        if (questFragment == null) {
            firstLoad = false;
            stepIdx = 1;
            this.pendingQuestIdx = qIdx;
            this.pendingStepIdx = sIdx;
            loadFillData(1);
        } else {
            showQuestFragment(qIdx, 1, sIdx, R.anim.right_in, R.anim.right_out);
        }
    }

    @Override
    public void onAnalysisClick() {
        showSentenceFragment(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onNextClick() {
        showWordFragment(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onFinished() {
        showSentenceFragment(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears only on the word profile page while the status is 0; any other
        // page finishes at once. The back button in the title bar does the same.
        if (getCurrentFragment() instanceof GraFillWordProfiFragment
                && fillData.getCurrStatus() == 0) {
            showExitDialog((Activity) GraFillActivity.this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                if (getCurrentFragment() instanceof GraFillWordProfiFragment
                        && fillData.getCurrStatus() == 0) {
                    showExitDialog((Activity) GraFillActivity.this);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRetryClick() {
        loadFillData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are paired under the same page name in onResume and onPause, so
        // the analytics library can time the page.
        MobclickAgent.onPageStart("语法填空");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("语法填空");
    }
}
