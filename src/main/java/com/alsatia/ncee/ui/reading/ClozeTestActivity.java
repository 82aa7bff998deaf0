/*
 * Runs the cloze-test training flow in one fragment container, following the same pattern as the
 * article training: an intent state of 1 goes straight to the answer analysis, and otherwise the
 * cloze list is loaded and shown at the server's current position. Unlike the article flow, every
 * switch creates a fresh detail or analysis fragment. The last load mode is remembered so that a
 * retry repeats it. Glossary and question callbacks reload only when no list is held yet, and
 * otherwise jump directly to step 0 or step 1.
 */
package com.alsatia.ncee.ui.reading;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ClozeTestList;
import com.alsatia.ncee.model.response.ClozeTestQuestItemData;
import com.alsatia.ncee.model.response.ClozeTestStepItemList;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.HttpCallback;

/**
 * 阅读-训练-完形训练
 */
public class ClozeTestActivity extends BaseActivity implements View.OnClickListener, ClozeTestDetailFragment.OnConstruFragmentListener, ClozeTestListFragment.OnWordMeasureListener, EmptyLayout.NetworkRetryListener {
    private static final String TAG = "ClozeTestActivity";
    //header info
    private TextView titleView;
    private ImageButton backButton;
    private FrameLayout fragmentContainer;
    //cloze test list info
    private String groupId, taskId;//作业参数
    private ClozeTestList clozeTestList;
    private int state;
    /**
     * Mode of the most recent load, so that onRetryClick repeats it.
     */
    private int lastLoadMode;
    /**
     * Question, step and sub index passed to the detail fragment.
     */
    private int currQuestIdx, currStepIdx, currSubIdx;
    //详情页 fragment
    private ClozeTestDetailFragment clozeFragment;
    private ClozeTestAnswerFragment2 wordDicFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_trans;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state", 0);
        }

        mediaContainer = (RelativeLayout) findViewById(R.id.activity_word_trans_root_rl);
        titleView = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleView.setText(getString(R.string.cloze_test_title));
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backButton.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);

        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener(this);
    }

    @Override
    public void initData() {
        if (state == 1) {//跳转到完形答案解析
            showWordDicFragment(R.anim.left_in, R.anim.left_out);
        } else {
            loadClozeData(0);
        }
    }

    /**
     * Mode 0 reads the question, step and sub indices from the server. Mode 1 leaves all three as
     * they were and only replaces the list, so a mode-1 load after an earlier load keeps that
     * earlier question index.
     */
    private void loadClozeData(final int mode) {
        lastLoadMode = mode;
        showLoading();
        String apiStr = "https://app.example/sysReading/%s/clozeTest";
        apiStr = String.format(apiStr, groupId);
        Map<String, String> params = new HashMap<>();
        params.put("taskID", taskId);

        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), apiStr, params, new HttpCallback<ClozeTestList>() {

            @Override
            public void onSuccess(ClozeTestList response) {
                handleResult(response);
            }

            public void handleResult(ClozeTestList response) {
                if (response.getCode() == 0) {
                    // Loading stays visible until the data is non-null; an empty body shows the
                    // empty view instead.
                    clozeTestList = response.getData(ClozeTestList.class);
                    if (clozeTestList == null) {
                        showEmptyContent();
                    } else {
                        hideLoading();
                        if (mode == 0) {
                            // a finished exercise goes straight to the answer analysis
                            if (clozeTestList.getCurrStatus() == 1) {
                                showWordDicFragment(R.anim.left_in, R.anim.left_out);
                                return;
                            }
                            currQuestIdx = clozeTestList.getCurrQuestIdx();
                            ClozeTestQuestItemData currQuestItem = clozeTestList.getQuestGuide().get(currQuestIdx);
                            currStepIdx = currQuestItem.getCurrStepIdx();
                            ClozeTestStepItemList currStepItem = currQuestItem.getSteps().get(currStepIdx);
                            // When the step item is null, currSubIdx keeps its previous value.
                            if (currStepItem != null) {
                                currSubIdx = currStepItem.getCurrQuestIdx();
                            }
                        }
                        showClozeFragment(currQuestIdx, currStepIdx, currSubIdx, R.anim.left_in, R.anim.left_out);
                    }
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info(TAG, "onError（） errorMsg " + errorMsg);
                showNetworkError();
                reportError(getClass().getName() + ": " + errorMsg);
            }
        }, ClozeTestList.class);
    }

    public void showClozeFragment(int questIdx, int stepIdx, int subIdx, int enterAnim, int exitAnim) {
        // A new fragment is built on every call, so its state comes only from the list and indices
        // passed here.
        clozeFragment = ClozeTestDetailFragment.newInstance(clozeTestList, questIdx, stepIdx, subIdx);
        replaceFragment(R.id.word_dic_activity_fragment, clozeFragment, enterAnim, exitAnim);
    }

    public void showWordDicFragment(int enterAnim, int exitAnim) {
        // Also recreated on every call, with the current task and group ids.
        wordDicFragment = ClozeTestAnswerFragment2.newInstance(taskId, groupId);
        replaceFragment(R.id.word_dic_activity_fragment, wordDicFragment, enterAnim, exitAnim);
    }


    @Override
    public void onGlossaryClick() {
        // Only a missing list triggers a reload here; the list status is not checked. The glossary
        // always maps to step 0, sub 0.
        if (clozeTestList == null) {
            currStepIdx = 0;
            currSubIdx = 0;
            loadClozeData(1);
        } else {
            showClozeFragment(currQuestIdx, 0, 0, R.anim.right_in, R.anim.right_out);
        }
    }

    @Override
    public void onQuestionSelected(int subIdx) {
        // Example: onQuestionSelected(4) with no list sets step 1 and sub 4, and the mode-1 reload
        // then opens the detail fragment at (current question, 1, 4).
        if (clozeTestList == null) {
            currStepIdx = 1;
            currSubIdx = subIdx;
            loadClozeData(1);
        } else {
            showClozeFragment(currQuestIdx, 1, subIdx, R.anim.right_in, R.anim.right_out);
        }
    }

    @Override
    public void onAnalysisRequested() {
        showWordDicFragment(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onBackPressed() {
        exitOrBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                exitOrBack();
                break;
        }
    }

    /**
     * Confirmation is asked only while the detail fragment is showing and the list status is 0;
     * otherwise the activity finishes.
     */
    public void exitOrBack() {
        if ((getCurrentFragment() instanceof ClozeTestDetailFragment)
                && clozeTestList.getCurrStatus() == 0) {
            showExitDialog(this);
        } else {
            finish();
        }
    }

    @Override
    public void onRetryClick() {
        // Repeating the last mode means a failed mode-1 reload retries with the indices the caller
        // chose.
        loadClozeData(lastLoadMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing, which onPause ends.
        MobclickAgent.onPageStart("完形训练");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("完形训练");
    }
}
