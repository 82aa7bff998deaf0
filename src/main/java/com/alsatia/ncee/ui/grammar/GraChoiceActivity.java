/*
 * Runs the single-choice grammar exercise, switching one container between a question pager, a
 * vocabulary list and a result list. With state 0 from the intent it fetches exercise data and
 * routes by the server's status and stage; any other state fetches results directly. Finishing the
 * vocabulary list uploads the elapsed time and loads results only if that save succeeds.
 * choiceData and the three cached fragments are shared across callbacks, so later navigation can
 * reuse them instead of refetching. The answered flag, set when the user opens a question or the
 * glossary from results, stops loadChoiceData from redirecting a completed exercise back to
 * results.
 */
package com.alsatia.ncee.ui.grammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraChoiceData;
import com.alsatia.ncee.model.response.GraChoiceResultData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.VocabularyList;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.listening.WordProfiFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;

public class GraChoiceActivity extends BaseActivity
        implements View.OnClickListener,
        GraChoiceDetailVPFragment.OnWordMeasureListener,
        GraChoiceListFragment.OnListFragmentListener,
        WordProfiFragment.OnWordProfiListener,
        EmptyLayout.NetworkRetryListener {

    /**
     * Set once the user navigates from the result list. After that, loadChoiceData no longer
     * forwards a completed exercise to loadChoiceResult.
     */
    private boolean answered;
    /**
     * Never reassigned after initialization, so loadChoiceData shows the pager only when the
     * server's current stage index is 0.
     */
    private int stageIdx = 0;
    private int stageCount = 2;
    private WordProfiFragment listFragment;
    private GraChoiceDetailVPFragment detailFragment;
    private GraChoiceListFragment resultFragment;
    /**
     * Null until a mulChoice fetch succeeds. onWordClick and handleBack read it without a null
     * check, so they rely on such a fetch having completed.
     */
    private GraChoiceData choiceData;
    private String groupId;
    private String taskId;
    private int state;

    /**
     * Filled by GraChoiceActivity_ViewBinding through an optional lookup, and used as the anchor
     * for the empty and error layout.
     */
    @BindView(R.id.word_dic_activity_fragment)
    FrameLayout mRootFra;
    private TextView titleTv;
    private ImageButton backBtn;

    /**
     * Puts the same extras keys that initViews reads, and starts the activity with a
     * scene-transition animation bundle.
     */
    public static void start(Activity activity, String taskId, String groupId, int state) {
        Intent intent = new Intent(activity,GraChoiceActivity.class);
        intent.putExtra("state",state);
        intent.putExtra("taskID",taskId);
        intent.putExtra("groupID",groupId);
        ActivityCompat.startActivity(
                activity, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_trans;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state",0);
        }
        mediaContainer = (RelativeLayout) findViewById(R.id.activity_word_trans_root_rl);
        titleTv = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleTv.setText(getString(R.string.gra_choice_title));
        backBtn = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backBtn.setOnClickListener(this);
        attachEmptyLayout(mRootFra);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        loadStage();
    }

    /**
     * The choice between live exercise data and the result list depends only on the intent's
     * state.
     */
    public void loadStage() {
        if (state == 0) {
            loadChoiceData();
        } else {
            loadChoiceResult();
        }
    }

    /**
     * A completed exercise (status 1) re-shows the cached result fragment. Otherwise a fresh
     * vocabulary list is built with a final argument of 0, unlike the glossary path, which later
     * switches the list to mode 1.
     */
    @Override
    public void onWordClick() {
        if (choiceData.getCurrStatus() == 1) {
            replaceFragment(R.id.word_dic_activity_fragment, resultFragment);
        } else {
            listFragment = WordProfiFragment.newInstance(choiceData.getVocabulary(),choiceData.getGroupID(),choiceData.getPracticeType(),0);
            replaceFragment(R.id.word_dic_activity_fragment, listFragment);
        }
    }

    public void loadChoiceData() {
        showLoading();
        String url = String.format("https://appncee.alsatia.com/sysGrammar/%s/mulChoice",groupId);
        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("groupID",groupId);
        reqParams.put("taskID",taskId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((GraChoiceData)response);
            }

            public void handleResponse(GraChoiceData response) {
                hideLoading();
                if (response.getCode() == 0) {
                    choiceData = response.getData(GraChoiceData.class);
                    // A completed exercise goes to results unless the user has already navigated
                    // from them. A server stage matching stageIdx opens the question pager, and
                    // any other stage opens the vocabulary list first.
                    if (choiceData.getCurrStatus() == 1 && answered == false) {
                        loadChoiceResult();
                    } else if (choiceData.getCurrStageIdx() == stageIdx) {
                        detailFragment = GraChoiceDetailVPFragment.newInstance(choiceData, stageIdx,taskId);
                        replaceFragment(R.id.word_dic_activity_fragment, detailFragment);
                    } else {
                        VocabularyList vocabularyList = choiceData.getVocabulary();
                        listFragment = WordProfiFragment.newInstance(vocabularyList,choiceData.getGroupID(),choiceData.getPracticeType(),0);
                        replaceFragment(R.id.word_dic_activity_fragment, listFragment);
                    }
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("GraChoiceData", "onError（） errorMsg " + errorMsg);
                reportError(errorMsg);
                showNetworkError();
            }
        }, GraChoiceData.class);
    }

    /**
     * Posts a JSON body built from the current group, practice type and elapsed time, with the
     * long cast to int. It needs choiceData to be loaded.
     */
    public void uploadVocabStatus(long timeElapsed) {

        String url = String.format("https://appncee.alsatia.com/userVocabulary/%s/vocStatus",taskId);
        String requestJson = SaveRequestJsonBuilder.buildVocStatusSaveJson(choiceData.getGroupID(),"0",choiceData.getPracticeType(), (int) timeElapsed);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, requestJson, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((SaveResponseData)response);
            }
            public void handleResponse(SaveResponseData response) {
                LogUtil.info("TAG", "uploadData() onSuccess() response = " + response.getMessage());
                // Results are loaded only after the save succeeds. On failure the error is
                // handled and the current screen stays.
                if (response.getCode() == 0) {
                    // A save code of 0 chains into the result fetch, so results reflect the
                    // just-saved status.
                    loadChoiceResult();
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }
            @Override
            public void onError(String errorMsg) {
                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
            }
        }, SaveResponseData.class);
    }

    @Override
    public void onDone(long timeElapsed) {
        uploadVocabStatus(timeElapsed);
    }

    /**
     * Both task and group ids go in the URL path, and no query parameters are sent.
     */
    public void loadChoiceResult() {
        showLoading();
        String url = String.format("https://appncee.alsatia.com/userGrammar/%s/%s/mulChoiceInfo",taskId, groupId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((GraChoiceResultData)response);
            }

            public void handleResponse(GraChoiceResultData response) {
                hideLoading();
                if (response.getCode() == 0) {
                    GraChoiceResultData resultData = response.getData(GraChoiceResultData.class);
                    // Cached so that onAnalysisClick and onWordClick can show the results again
                    // without another request.
                    resultFragment = GraChoiceListFragment.newInstance(resultData);
                    replaceFragment(R.id.word_dic_activity_fragment, resultFragment);
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("GraChoiceData", "onError（） errorMsg " + errorMsg);
                showNetworkError();
            }
        }, GraChoiceResultData.class);
    }

    /**
     * Reuses the cached result fragment, so it depends on loadChoiceResult having succeeded
     * earlier.
     */
    @Override
    public void onAnalysisClick() {
        replaceFragment(R.id.word_dic_activity_fragment, resultFragment);
    }

    /**
     * Marks the session as answered and flips a locally unfinished status to 1. That enables
     * swiping in the pager and stops handleBack from asking for confirmation. With no cached
     * pager, the data is refetched and opened at the index. Otherwise the existing pager is shown,
     * moved to that item, and switched to result view by hiding the action buttons and showing the
     * result text.
     */
    @Override
    public void onQuestionSelected(int index) {
        answered = true;
        if (choiceData != null && choiceData.getCurrStatus() == 0) {
            choiceData.setCurrStatus(1);
            if (detailFragment != null) {
                detailFragment.getViewPagerSlide().setSlide(true);
            }
        }
        if (detailFragment == null) {
            loadChoiceAt(index);
        } else {
            replaceFragment(R.id.word_dic_activity_fragment, detailFragment);
            detailFragment.getViewPagerSlide().setCurrentItem(index);
            detailFragment.hideActionButtons();
            detailFragment.mResultTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes -1 as a sentinel to loadChoiceAt when either the list or the data is missing, so the
     * vocabulary list is rebuilt from fresh data.
     */
    @Override
    public void onGlossaryClicked() {
        answered = true;
        if (listFragment == null || choiceData == null) {
            loadChoiceAt(-1);
        } else {
            listFragment.setMode(1);
            replaceFragment(R.id.word_dic_activity_fragment, listFragment,R.anim.right_in,R.anim.right_out);
        }
    }

    /**
     * Sends the same request as loadChoiceData but routes only by index, ignoring currStatus and
     * answered: -1 shows the vocabulary list, and any other value opens the pager at that
     * question.
     */
    public void loadChoiceAt(final int index) {
        showLoading();
        String url = String.format("https://appncee.alsatia.com/sysGrammar/%s/mulChoice",groupId);
        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("groupID",groupId);
        reqParams.put("taskID",taskId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((GraChoiceData)response);
            }

            public void handleResponse(GraChoiceData response) {
                hideLoading();
                if (response.getCode() == 0) {
                    choiceData = response.getData(GraChoiceData.class);
                    if (index == -1) {
                        VocabularyList vocabularyList = choiceData.getVocabulary();
                        listFragment = WordProfiFragment.newInstance(vocabularyList,choiceData.getGroupID(),choiceData.getPracticeType(),0);
                        replaceFragment(R.id.word_dic_activity_fragment, listFragment,R.anim.right_in,R.anim.right_out);
                        // The Handler binds to the current thread's looper, so setMode(1) runs on
                        // that thread 200 ms after the replacement is issued rather than in the
                        // same step.
                        Handler handle1 = new Handler();
                        handle1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listFragment.setMode(1);
                            }
                        },200);
                    } else {
                        detailFragment = GraChoiceDetailVPFragment.newInstance(choiceData, index,taskId);
                        replaceFragment(R.id.word_dic_activity_fragment, detailFragment);
                    }
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("GraChoiceData", "onError（） errorMsg " + errorMsg);
                showNetworkError();
            }
        }, GraChoiceData.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                handleBack();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Confirmation is asked only while the question pager is showing for an unfinished exercise.
     * Every other case closes the screen.
     */
    public void handleBack() {
        if (getCurrentFragment() instanceof GraChoiceDetailVPFragment
                && choiceData.getCurrStatus() == 0) {
            showExitDialog(this);
        } else {
            finish();
        }
    }

    @Override
    public void onRetryClick() {
        // A retry repeats the state-based choice from initData, not necessarily the request that
        // failed.
        loadStage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under one fixed page label.
        MobclickAgent.onPageStart("\u5355\u9879\u9009\u62e9");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u5355\u9879\u9009\u62e9");
    }
}
