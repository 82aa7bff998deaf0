/*
 * Runs the article training flow inside a single fragment container. An intent state of 1 opens
 * the analysis fragment at once. Otherwise the training list for the group and task is downloaded,
 * and then either the analysis fragment (status 1) or the detail fragment at the server's current
 * position is shown. Step and word callbacks from the fragments either reload the list or switch
 * fragments directly, depending on whether a list is held and on its status. The detail and
 * analysis fragments are created once and afterwards updated in place. The back paths ask for
 * confirmation only while the detail fragment is showing.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ArticleTrainList;
import com.alsatia.ncee.model.response.ArticleTrainQuestItemData;
import com.alsatia.ncee.model.response.ArticleTrainStepItemList;
import com.alsatia.ncee.model.response.ArticleTrainSubItem;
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

/**
 * 阅读-训练-文章训练
 */
public class ArticleTrainActivity extends BaseActivity implements View.OnClickListener,
        ArticleTrainDetailFragment.OnConstruFragmentListener, ArticleTrainListFragment.OnStepActionListener,
        EmptyLayout.NetworkRetryListener {
    //header info
    private TextView titleView;
    private ImageButton backButton;
    private FrameLayout fragmentContainer;
    //article train list info
    private String groupId, taskId;//作业参数
    /**
     * Replaced on each successful load; it is null before the first load and whenever the server
     * sends no data.
     */
    private ArticleTrainList trainList;
    private List<ArticleTrainQuestItemData> questGuides;
    /**
     * Copied from the list. A value of 1 routes a normal load to the analysis fragment, and 0
     * makes the step and word callbacks reload instead of switching directly.
     */
    private int currStatus;
    /**
     * The nested position passed to the detail fragment: question, step within it, sub-question
     * within that step, and item within the sub-question.
     */
    private int currQuestIdx, currStepIdx, currSubQuestIdx, currSubIdx;
    private ArticleTrainQuestItemData currQuestItem;
    private ArticleTrainStepItemList currStepItem;
    private ArticleTrainSubItem currSubItem;
    /**
     * Read from the intent extra "state", default 0. A value of 1 skips loading in initData and
     * lets back finish without a dialog.
     */
    private int state;
    //详情页 fragment
    private ArticleTrainDetailFragment trainFragment;
    private ClozeTestAnswerFragment wordDicFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_dic;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state", 0);
        }
        mediaContainer = (RelativeLayout) findViewById(R.id.activity_root_rl);
        titleView = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleView.setText(getString(R.string.article_train_title));
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backButton.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);

        // The empty layout covers the fragment container for the loading, empty and error views,
        // and its retry button calls onRetryClick.
        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener(this);
    }

    @Override
    public void initData() {
        if(state == 1){
            showWordDicFragment(R.anim.left_in, R.anim.left_out);
        } else {
            loadTrainData(0);
        }
    }

    /**
     * Mode 0 takes every position from the server; mode 1 keeps the step and sub indices the
     * caller just set. Example: onStepSelected(2) sets step 2 and subs 0, then loads in mode 1,
     * and the detail fragment opens at (server question index, 2, 0, 0).
     */
    private void loadTrainData(final int mode) {
        showLoading();
        String apiStr = "https://app.example/sysReading/%s/articleTrain";
        apiStr = String.format(apiStr, groupId);
        Map<String, String> params = new HashMap<>();
        // groupId goes into the path and taskId is sent as a parameter.
        params.put("taskID", taskId);

        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), apiStr, params, new HttpCallback<ArticleTrainList>() {

            @Override
            public void onSuccess(ArticleTrainList response) {
                handleResult(response);
            }

            public void handleResult(ArticleTrainList response) {
                hideLoading();
                // A response code of 0 means success; any other code goes to handleErrorCode.
                if (response.getCode() == 0) {
                    trainList = response.getData(ArticleTrainList.class);
                    if (trainList == null) {
                        showEmptyContent();
                    } else {
                        hideLoading();
                        currStatus = trainList.getCurrStatus();
                        questGuides = trainList.getQuestGuide();
                        // Overwritten on every successful load, even in mode 1, so the question
                        // index always follows the server.
                        currQuestIdx = trainList.getCurrQuestIdx();
                        // The server's ids replace the intent values, so later requests and the
                        // analysis fragment use them.
                        groupId = trainList.getGroupID();
                        taskId = trainList.getTaskID();
                        if (mode == 0) {//normal loading
                            if (trainList.getCurrStatus() == 1) {
                                showWordDicFragment(R.anim.left_in, R.anim.left_out);
                                return;
                            }
                            // Walks down the current indices level by level, reading each one only
                            // when its parent is non-null. When a step has no sub-questions,
                            // currSubQuestIdx still comes from the step, but currSubIdx keeps its
                            // previous value.
                            currQuestItem = questGuides.get(currQuestIdx);
                            if (currQuestItem != null) {
                                currStepIdx = currQuestItem.getCurrStepIdx();
                                currStepItem = currQuestItem.getSteps().get(currStepIdx);
                                if (currStepItem != null) {
                                    currSubQuestIdx = currStepItem.getCurrQuestIdx();
                                    if (currStepItem.getSubQuestGuide().size() > 0) {
                                        currSubItem = currStepItem.getSubQuestGuide().get(currSubQuestIdx);
                                        if (currSubItem != null) {
                                            currSubIdx = currSubItem.getCurrQuestIdx();
                                        }
                                    }
                                }
                            }
                        }
                        // Mode 1 reaches this call with the step and sub indices left as the
                        // caller set them.
                        showTrainFragment(currQuestIdx, currStepIdx, currSubQuestIdx, currSubIdx, R.anim.left_in, R.anim.left_out);
                    }
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("SenFillActivity", "onError（） errorMsg " + errorMsg);
                showNetworkError();
                // Inside the anonymous callback, getClass() names the callback class, not the
                // activity.
                reportError(getClass().getName() + ": " + errorMsg);
            }
        }, ArticleTrainList.class);
    }

    /**
     * The first call builds the fragment with the list and indices as arguments param1 to param5.
     * Later calls push the new data into the existing instance and repopulate it before it is
     * shown again.
     */
    public void showTrainFragment(int questIdx, int stepIdx, int subIdx, int subSubIdx, int enterAnim, int exitAnim) {
        if (trainFragment == null) {
            Bundle args = new Bundle();
            args.putParcelable("param1", trainList);
            args.putInt("param2", questIdx);
            args.putInt("param3", stepIdx);
            args.putInt("param4", subIdx);
            args.putInt("param5", subSubIdx);
            trainFragment = ArticleTrainDetailFragment.newInstance(args);
        } else {
            trainFragment.setData(trainList, questIdx, stepIdx, subIdx, subSubIdx);
            trainFragment.populateSections();
        }
        replaceFragment(R.id.word_dic_activity_fragment, trainFragment, enterAnim, exitAnim);
    }

    /**
     * Created once with the current task and group ids; on reuse, showResult refreshes the
     * existing instance instead.
     */
    public void showWordDicFragment(int enterAnim, int exitAnim) {
        if (wordDicFragment == null) {
            wordDicFragment = ClozeTestAnswerFragment.newInstance(taskId, groupId);
        } else {
            wordDicFragment.showResult();
        }
        replaceFragment(R.id.word_dic_activity_fragment, wordDicFragment, enterAnim, exitAnim);
    }

    @Override
    public void onAnalysisRequested() {
        showWordDicFragment(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onStepSelected(int stepIdx) {
        // Without a list, or while status is 0, the chosen step is stored and a mode-1 reload
        // shows it. Otherwise the detail fragment is shown directly at question 0.
        if (trainList == null || currStatus == 0) {
            currStepIdx = stepIdx;
            currSubQuestIdx = currSubIdx = 0;
            loadTrainData(1);
        } else {
            // The right-side animations mark navigation within the flow, while loads use the
            // left-side ones.
            showTrainFragment(0, stepIdx, 0, 0, R.anim.right_in, R.anim.right_out);
        }
    }

    @Override
    public void onWordPicked(int stepIdx, int subQuestIdx, int subSubQuestIdx) {
        // Follows the same rule as onStepSelected, but also carries the sub-question and item
        // indices.
        if (trainList == null || currStatus == 0) {
            currStepIdx = stepIdx;
            currSubQuestIdx = subQuestIdx;
            currSubIdx = subSubQuestIdx;
            loadTrainData(1);
        } else {
            showTrainFragment(0, stepIdx, subQuestIdx, subSubQuestIdx, R.anim.right_in, R.anim.right_out);
        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only while the detail fragment is showing and the activity was
        // opened with state 0; every other case finishes at once.
        if ((getCurrentFragment() instanceof ArticleTrainDetailFragment) && state == 0) {
            showExitDialog(this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                if ((getCurrentFragment() instanceof ArticleTrainDetailFragment) && state == 0) {
                    showExitDialog(this);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRetryClick() {
        // A retry always uses mode 0, so the position comes from the server again.
        loadTrainData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing, which onPause ends.
        MobclickAgent.onPageStart("文章训练");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("文章训练");
    }
}
