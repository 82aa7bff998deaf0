/*
 * Runs a sentence-analysis exercise in one frame, swapping between a word-list fragment, a
 * question fragment and a result fragment. The group ID, task ID and entry state come from the
 * intent. Entry state 1 fetches the result info directly; any other value fetches the question
 * data, whose status and stage then pick the page. Callbacks from the child fragments come back
 * here: finishing the questions uploads a vocabulary status, and a successful save loads the
 * result, while the result page can jump back to a question page or to the word list. The three
 * fragment fields are cached so that switching pages can reuse an instance that already exists.
 */
package com.alsatia.ncee.ui.reading;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SenAnalysisData;
import com.alsatia.ncee.model.response.SenAnalysisInfoData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.listening.WordProfiFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.AuthHeaderStore;
import unnamed.SaveRequestJsonBuilder;
import com.alsatia.ncee.CeeApplication;
import unnamed.LogUtil;

/**
 * Implements one listener for each child fragment and the retry listener of the empty layout, so
 * every page switch is decided in this activity.
 */
public class SenAnalysisActivity extends BaseActivity implements View.OnClickListener, WordProfiFragment.OnWordProfiListener, SenAnalysisQuestFragment.QuestActionListener, SenAnalysisResultFragment.OnWordMeasureListener, EmptyLayout.NetworkRetryListener{

    @BindView(R.id.senanalysis_frg_layout)
    FrameLayout mSenanalysisLayout;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackBtn;

    /**
     * Cached page fragments; null means the page has not been built yet, and several callbacks
     * create or fetch on null rather than rebuilding.
     */
    private WordProfiFragment listeningFragment;
    private SenAnalysisQuestFragment questFragment;
    private SenAnalysisResultFragment resultFragment;

    /**
     * Latest question payload from the senAnalysis request; it is set before any question or word
     * page is built from it, and uploadVocabStatus and handleBack read its fields.
     */
    private SenAnalysisData analysisData;
    private String groupId;
    private String taskId;
    /**
     * Becomes true once the user leaves the result page for the questions or the words, so that a
     * later data load with currStatus 1 shows that page instead of redirecting to the result
     * again.
     */
    public boolean answered = false;
    // 1 opens the result page directly, otherwise the questions are loaded
    private int entryState;

    @Override
    public int getLayoutId() {
        return R.layout.senanalysis_ac_layout;
    }

    @Override
    public void initViews() {
        mBackBtn.setOnClickListener(this);
        if (this.getIntent() != null) {
            groupId = this.getIntent().getStringExtra("groupID");
            taskId = this.getIntent().getStringExtra("taskID");
            entryState = this.getIntent().getIntExtra("state",0);
        }
        // The root layout hosts the empty or error layout, and registering this activity routes
        // its retry button to onRetryClick.
        mediaContainer = (RelativeLayout) findViewById(R.id.root_rl);
        mTitleTv.setText(getResources().getString(R.string.senanalysis_text));
        attachEmptyLayout(mediaContainer);
        setEmptyLayoutListener2(this);

    }

    @Override
    public void initData() {
        if (entryState == 1) {
            loadAnalysisInfo();
        }
        else {
            loadAnalysisData(false);
        }
    }

    @Override
    public void onRetryClick() {
        // Repeats whichever load initData chose, reading the current entryState, which
        // onWordMeasure may have switched to 1 so that a failed retry goes back to the result.
        if (entryState == 1) {
            loadAnalysisInfo();
        }
        else {
            loadAnalysisData(false);
        }
    }

    /**
     * showListening is true only from onWordClick and forces the word list in mode 1; otherwise
     * the payload picks the page.
     */
    private void loadAnalysisData(final boolean showListening){
        showLoading();
        String url = String.format("https://api.example/sysReading/%s/senAnalysis", groupId);
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("groupID", groupId);
        parameterMap.put("taskID", taskId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, parameterMap, new HttpCallback<SenAnalysisData>() {
            @Override
            public void onSuccess(SenAnalysisData response) {
                handleAnalysisData(response);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("SenAnalysisActivity","onError（） errorMsg "+  errorMsg);
                showNetworkError();
            }

            public void handleAnalysisData(SenAnalysisData response){
                hideLoading();
                // Code 0 means success; any other code goes to the shared error handler with the
                // server message, and no page changes.
                if(response.getCode() == 0){
                    analysisData = response.getData(SenAnalysisData.class);
                    // Order matters: a finished group (currStatus 1) goes to the result unless
                    // answered is set; otherwise the forced word list comes next, then stage 1
                    // shows the word list in mode 0, and any other stage shows the questions.
                    if (analysisData.getCurrStatus() == 1 && !answered) {
                        loadAnalysisInfo();
                    }
                    else if(showListening){
                        listeningFragment = WordProfiFragment.newInstance(analysisData.getVocabulary(), analysisData.getGroupID(), analysisData.getPracticeType(), 1);
                        SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, listeningFragment);
                    }
                    else if(analysisData.getCurrStageIdx() == 1) {
                        // An existing word-list fragment is reused, so its state survives when the
                        // user comes back to it.
                        if (listeningFragment == null) {
                            listeningFragment = WordProfiFragment.newInstance(analysisData.getVocabulary(), analysisData.getGroupID(), analysisData.getPracticeType(), 0);
                        }
                        SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, listeningFragment);
                    }
                    else{
                        // A new question fragment is built each time, so it always reflects the
                        // latest payload.
                        questFragment = SenAnalysisQuestFragment.newInstance(analysisData);
                        SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, questFragment);
                    }
                }
                else {
                    SenAnalysisActivity.this.handleErrorCode(response.getCode(), response.getMessage());
                }
            }

        }, SenAnalysisData.class);
    }

    /**
     * Fetches the result info for this task and group; the result fragment is created and shown
     * only the first time, so a later successful call just hides the loading view.
     */
    public void loadAnalysisInfo(){
        showLoading();
        String url = String.format("https://api.example/userReading/%s/%s/senAnalysisInfo", taskId, groupId);
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("groupID", groupId);
        parameterMap.put("taskID", taskId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, parameterMap, new HttpCallback<SenAnalysisInfoData>() {
            @Override
            public void onSuccess(SenAnalysisInfoData response) {
                handleAnalysisInfo(response);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("SenAnalysisActivity_networkInfo", "onError（） errorMsg " + errorMsg);
                showNetworkError();
            }

            public void handleAnalysisInfo(SenAnalysisInfoData response) {
                hideLoading();
                if(response.getCode() == 0) {
                    // With a result fragment already cached, the new data is not applied and the
                    // current page stays on screen.
                    if ((resultFragment == null)) {
                        resultFragment = SenAnalysisResultFragment.newInstance(response.getData());
                        SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, resultFragment);
                    }
                }
                else {
                   SenAnalysisActivity.this.handleErrorCode(response.getCode(), response.getMessage());
                }
            }

        }, SenAnalysisInfoData.class);
    }

    /**
     * Saves the vocabulary status with the group ID, the literal "0" and the practice type; the
     * long status is cast to int, so values outside the int range are truncated.
     */
    public void uploadVocabStatus(long vocabStatus){
        String path = String.format("https://api.example/userVocabulary/%s/vocStatus", taskId);
        String parameter = SaveRequestJsonBuilder.buildVocStatusSaveJson(analysisData.getGroupID(), "0", analysisData.getPracticeType(), (int)vocabStatus);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), path, parameter, new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData response) {
                handleSaveResponse(response);
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the error is reported and the user stays on the current page with
                // nothing loaded.
                SenAnalysisActivity.this.reportError(errorMsg);
                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
            }

            public void handleSaveResponse(SaveResponseData response) {
                LogUtil.info("TAG", "uploadData() onSuccess() response = " + response.getMessage());
                // A successful save leads on to loading the result page.
                if (response.getCode() == 0) {
                    loadAnalysisInfo();
                }
                else {
                    SenAnalysisActivity.this.handleErrorCode(response.getCode(), response.getMessage());
                }

            }
        }, SaveResponseData.class);
    }


    @Override
    public void onWordRequested() {
        // Builds the word list in mode 0 on first use and reuses it afterwards.
        if (listeningFragment == null) {
            listeningFragment = WordProfiFragment.newInstance(analysisData.getVocabulary(), analysisData.getGroupID(), analysisData.getPracticeType(), 0);
        }
        SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, listeningFragment);
    }

    @Override
    public void onResultRequested() {
        // Fetches the result only when no result fragment exists yet; otherwise it shows the
        // cached page without a network call.
        if (resultFragment == null){
            loadAnalysisInfo();
        }
        else
            SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, resultFragment);
    }

    @Override
    public void onDone(long vocabStatus) {
        // A cached result means the status was already saved, so it is shown directly; otherwise
        // the upload runs and its successful save loads the result.
        if (resultFragment != null)
            SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, resultFragment);
        else
            uploadVocabStatus(vocabStatus);
    }

    @Override
    public void onAnalysisClick(){
        SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, resultFragment);
    }

    @Override
    public void onWordMeasure(int d) {
        // d is the index of the question page to open. If a question fragment exists, it is put
        // into review mode (sliding enabled, buttons hidden, result view shown) and moved to page
        // d; otherwise loadQuestFragment fetches the data and then jumps to d.
        entryState = 1;
        answered = true;
        if (questFragment == null){
            loadQuestFragment(d);
        }
        else {
            SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, questFragment);
            questFragment.mSenavalyQuestFrgVp.setSlide(true);
            questFragment.hideAllButtons();
            questFragment.mSenavalyQuestResult.setVisibility(View.VISIBLE);
            questFragment.mSenavalyQuestFrgVp.setCurrentItem(d);
        }
    }

    @Override
    public void onWordClick(){
        answered = true;
        // With no word list yet, the data is fetched with showListening true; otherwise the
        // existing word list is switched to mode 1 and shown.
        if(listeningFragment == null){
            loadAnalysisData(true);
        }
        else {
            listeningFragment.setMode(1);
            SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, listeningFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                handleBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void handleBack(){
        // The exit dialog appears only while a question page is showing and currStatus is 0; every
        // other case closes the activity.
        if(getCurrentFragment() instanceof SenAnalysisQuestFragment && analysisData.getCurrStatus() == 0){
            showExitDialog((Activity) this);
        }
        else {
            this.finish();
        }
    }

    /**
     * Sends the same request as loadAnalysisData but always shows the question page, then moves it
     * to pageIndex.
     */
    private void loadQuestFragment(final int pageIndex){
        showLoading();
        String url = String.format("https://api.example/sysReading/%s/senAnalysis", groupId);
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("groupID", groupId);
        parameterMap.put("taskID", taskId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, parameterMap, new HttpCallback<SenAnalysisData>() {
            @Override
            public void onSuccess(SenAnalysisData response) {
                handleQuestData(response);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("SenAnalysisActivity","onError（） errorMsg "+  errorMsg);
                showNetworkError();
            }

            public void handleQuestData(SenAnalysisData response){
                hideLoading();
                if(response.getCode() == 0) {
                    analysisData = response.getData(SenAnalysisData.class);
                    questFragment = SenAnalysisQuestFragment.newInstance(analysisData);
                    SenAnalysisActivity.this.replaceFragment(R.id.senanalysis_frg_layout, questFragment);

                    // The jump waits 300 ms so the newly placed question fragment can create its
                    // pager before setCurrentItem runs on it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            questFragment.mSenavalyQuestFrgVp.setCurrentItem(pageIndex);
                        }
                    }, 300L);
                }
                else {
                    SenAnalysisActivity.this.handleErrorCode(response.getCode(), response.getMessage());
                }
            }

        }, SenAnalysisData.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking uses the same page name in onPageStart and onPageEnd, so each start has a
        // matching end.
        MobclickAgent.onPageEnd("句子分析");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("句子分析");
    }
}
