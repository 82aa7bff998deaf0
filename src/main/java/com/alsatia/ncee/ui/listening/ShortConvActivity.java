/*
 * Runs one short-conversation listening task in a single fragment container. It moves among a
 * start page that steps through segments, a vocabulary page, a per-question answer page, a result
 * page and an analysis page. The task list is fetched by group id with the task id as a parameter,
 * its status and stage choose the first page, and the kept list feeds every page except analysis.
 * Page callbacks drive navigation, and finishing vocabulary review uploads a status and then shows
 * analysis. Leaving asks for confirmation only from the start or answer page while the loaded
 * status is 0.
 */
package com.alsatia.ncee.ui.listening;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.ShorConvList;
import com.alsatia.ncee.model.response.ShortConvQuestItemData;
import com.alsatia.ncee.model.response.VocabularyList;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.DownloadManager2;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;

/**
 * 短对话训练
 */
public class ShortConvActivity extends BaseActivity implements View.OnClickListener,
        ShortConvAnswerFragment.AnswerFragmentListener, SenFillAnswerFragment2.SenFillAnswerListener,
        ShortConvDetailFragment2.OnQuestListener, ShortConvListFragment2.ShortConvListListener,
        WordProfiFragment.OnWordProfiListener, EmptyLayout.NetworkRetryListener {

    private TextView titleView;
    private ImageButton backButton;

    private FrameLayout fragmentContainer;

    /**
     * Launch-intent values. The group id goes into the fetch path and the analysis page; the task
     * id goes into parameters, the upload path and the analysis page.
     */
    private String groupId;
    private String taskId;
    /**
     * Set by each successful load. It stays null after a state-1 launch until some callback
     * triggers a load.
     */
    private ShorConvList shortConvList;
    private VocabularyList vocabulary;
    private int state;
    private int currQuestIdx;
    /**
     * Position kept by onQuestSelected for the mode-1, extra-0 reload that follows it.
     */
    private int savedQuestIdx;
    private ShortConvDetailFragment2 startFragment;
    private ShortConvListFragment2 practiceFragment;
    private ShortConvAnswerFragment questFragment;
    private SenFillAnswerFragment2 resultFragment;
    private WordProfiFragment vocabFragment;

    /**
     * Only onGlossaryClick reads and clears this flag. onQuestSelected reloads only when the list
     * is missing.
     */
    private boolean firstLoad;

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
        firstLoad = true;
        mediaContainer = (RelativeLayout) findViewById(R.id.activity_word_trans_root_rl);
        titleView = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleView.setText(getString(R.string.short_conv_title));
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backButton.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);
        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener(this);
    }

    @Override
    public void initData() {
        // State 1 shows analysis without fetching, because that page needs only the two ids.
        if (state == 1) {
            showPracticeFragment(R.anim.left_in, R.anim.left_out);
        } else {
            loadShortConvData(0, 0);
        }
    }

    /**
     * 加载短对话练习数据
     *
     * @param mode
     * @param extra
     */
    public void loadShortConvData(final int mode, final int extra) {
        // Only the task id is sent as a parameter; the group id travels in the path.
        String requestUrl = String.format("https://app.backend.example/sysListening/%s/shortConv", groupId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("taskID", taskId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), requestUrl, params, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                handleShortConvList((ShorConvList) data);
            }

            public void handleShortConvList(ShorConvList data) {
                // Only code 0 counts as success. Any other code goes to the shared error handler
                // and keeps earlier fields.
                if (data.getCode() == 0) {
                    shortConvList = data.getData(ShorConvList.class);
                    if (shortConvList == null) {
                        showEmptyContent();
                    } else {
                        // hideLoading runs only when a payload exists; a null payload goes
                        // straight to the empty layout.
                        hideLoading();
                        vocabulary = shortConvList.getVocabulary();
                        currQuestIdx = shortConvList.getCurrQuestIdx();
                        for (ShortConvQuestItemData questItemData : shortConvList.getQuestGuide()) {
                            // Items with null or empty audio are skipped, and the rest are queued
                            // with the download manager.
                            if (!TextUtils.isEmpty(questItemData.getAudio())) {
                                DownloadManager2.getInstance(ShortConvActivity.this).getOrDownload(questItemData.getAudio(), null, 0);
                            }
                        }
                        // Mode 0 chooses by progress: status 1 goes to analysis, otherwise stage 1
                        // goes to vocabulary, otherwise the start page opens at the server index.
                        // For example, status 0, stage 0 and index 2 opens the start page at 2.
                        if (mode == 0) {
                            if (shortConvList.getCurrStatus() == 1) {
                                // 作业已完成，显示听力分析
                                showPracticeFragment(R.anim.left_in, R.anim.left_out);
                            } else if (shortConvList.getCurrStageIdx() == 1) {
                                // 作业未完成，显示词汇训练
                                showVocabFragment(0, R.anim.left_in, R.anim.left_out);
                            } else {
                                // 作业未完成，显示从头开始
                                showStartFragment(currQuestIdx);
                            }
                        } else if (mode == 1) {
                            if (extra == 1) {
                                // The first-load path passes size, as onGlossaryClick does with
                                // data already loaded.
                                showResultFragment(shortConvList.getQuestGuide().size());
                            } else {
                                // Extra 0 comes from onQuestSelected and opens the result page at
                                // the position stored before the reload.
                                showResultFragment(savedQuestIdx);
                            }
                        }

                    }
                } else {
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The error layout's retry reloads in mode 0, so a failed mode-1 load ends on the
                // page mode 0 chooses.
                showNetworkError();
                reportError(getClass().getName() + ": " + errorMsg);
                Log.i("TAG", "onError（） errorMsg " + errorMsg);
            }
        }, ShorConvList.class);
    }

    /**
     * 上传词汇训练状态
     */
    public void uploadVocabStatus(long duration) {
        // Needs shortConvList for the group id and practice type. The duration is narrowed to int,
        // so values above int range wrap around.
        String requestUrl = String.format("https://app.backend.example/userVocabulary/%s/vocStatus", taskId);
        /**
         *传需要上传的数据对象和访问接口的api
         */

        String params = SaveRequestJsonBuilder.buildVocStatusSaveJson(shortConvList.getGroupID(), "0", shortConvList.getPracticeType(), (int) duration);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), requestUrl, params, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                handleSaveResponse((SaveResponseData) data);
            }

            public void handleSaveResponse(SaveResponseData data) {
                if (data.getCode() == 0) {
                    // Only a successful save moves on to analysis. A network error leaves the
                    // current page and reports the error.
                    showPracticeFragment(R.anim.left_in, R.anim.left_out);
                } else {
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
                reportError(errorMsg);
            }

        }, SaveResponseData.class);
    }

    /**
     * 显示短对话训练起始Fragment
     *
     * @param state 显示内容索引
     */
    public void showStartFragment(int state) {
        // The state argument is the segment index. onNextSegment calls this again, and each call
        // builds a new start page.
        startFragment = ShortConvDetailFragment2.newInstance(shortConvList, state);
        replaceFragment(R.id.word_dic_activity_fragment, startFragment, R.anim.left_in, R.anim.left_out);
    }

    /**
     * 显示短对话训练听力分析Fragment
     */
    public void showPracticeFragment(int senter, int exit) {
        // Built only from the task and group ids, so it works before any list has loaded.
        practiceFragment = ShortConvListFragment2.newInstance(taskId, groupId);
        replaceFragment(R.id.word_dic_activity_fragment, practiceFragment, senter, exit);
    }

    /**
     * 显示词汇展示Fragment
     */
    public void showVocabFragment(int state, int senter, int exit) {
        // Needs vocabulary and shortConvList from an earlier load. Callers here always pass 0 as
        // the page state.
        vocabFragment = WordProfiFragment.newInstance(vocabulary, shortConvList.getGroupID(), shortConvList.getPracticeType(), state);
        replaceFragment(R.id.word_dic_activity_fragment, vocabFragment, senter, exit);
    }

    /**
     * 显示短对话训练实战Fragment
     */
    public void showQuestFragment(int state, int senter, int exit) {
        // Hands over the single question at index state, the task id, the question count and the
        // index. The state argument must be in 0..size-1, or List.get throws
        // IndexOutOfBoundsException; with 4 questions, only 0 to 3 are valid.
        questFragment = ShortConvAnswerFragment.newInstance(shortConvList.getQuestGuide().get(state), shortConvList.getTaskID(), shortConvList.getQuestGuide().size(), state);
        replaceFragment(R.id.word_dic_activity_fragment, questFragment, senter, exit);
    }

    /**
     * 显示短对话训练结果Fragment
     */
    public void showResultFragment(int state) {
        // The page gets the whole list plus a position or the question count, and always uses
        // right-in/right-out animations.
        resultFragment = SenFillAnswerFragment2.newInstance(shortConvList, state);
        replaceFragment(R.id.word_dic_activity_fragment, resultFragment, R.anim.right_in, R.anim.right_out);
    }

    /**
     * 短对话训练回答问题
     */
    @Override
    public void onNextQuest(ShortConvQuestItemData questItemData, int currPages, int totalPages) {
        // The answer page opens at the index given by totalPages. The item and currPages are not
        // used here.
        showQuestFragment(totalPages, R.anim.left_in, R.anim.left_out);
    }

    /**
     * 短对话训练回顾完成
     */
    @Override
    public void onDone(long duration) {
        // No local status changes here, so exitPage keeps using the status from the last load.
        uploadVocabStatus(duration);
    }

    /**
     * 短对话训练分析点击
     */
    @Override
    public void onAnalysisClick() {
        showPracticeFragment(R.anim.left_in, R.anim.left_out);
    }

    /**
     * 示短对话训练起始的下一句
     *
     * @param index
     */
    @Override
    public void onNextSegment(int index) {
        // Moves to another segment by rebuilding the start page at the given index.
        showStartFragment(index);
    }

    /**
     * 示短对话训练起始的词汇点击
     */
    @Override
    public void onWordClick() {
        showVocabFragment(0, R.anim.left_in, R.anim.left_out);
    }

    /**
     * 示短对话训练起始点击实战
     */
    @Override
    public void onGlossaryClick() {
        // Refetches when the list is missing or on the first call; later calls open the result
        // page with the question count.
        if (shortConvList == null || firstLoad) {
            firstLoad = false;
            loadShortConvData(1, 1);
        } else {
            showResultFragment(shortConvList.getQuestGuide().size());
        }
    }

    /*
     * 短对对话作答点击分析
     */
    @Override
    public void onAnalysisClick2() {
        showPracticeFragment(R.anim.left_in, R.anim.left_out);
    }

    /*
     * 短对对话作答点击Position跳转
     */
    @Override
    public void onQuestSelected(int position) {
        // Example: after a state-1 launch, selecting position 2 stores 2 and loads, and the
        // success handler opens the result page at 2. Once a list exists, selections open it
        // directly.
        if (shortConvList == null) {
            savedQuestIdx = position;
            loadShortConvData(1, 0);
        } else {
            showResultFragment(position);
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                exitPage();
                break;
        }
    }

    // 点击返回按钮操作
    public void exitPage() {
        Fragment fm = getCurrentFragment();
        // Only the start and answer pages can trigger the dialog, and only when the loaded status
        // is 0. Every other page finishes directly.
        if (fm instanceof ShortConvDetailFragment2 || fm instanceof ShortConvAnswerFragment) {
            if (shortConvList.getCurrStatus() == 0) {
                showExitDialog(this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRetryClick() {
        // Retry always reloads in mode 0, so the first page is chosen again from progress.
        loadShortConvData(0, 0);
    }

    @Override
    public void onBottomClick() {
        // The bottom action on the result page returns to analysis.
        showPracticeFragment(R.anim.left_in, R.anim.left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause, so each visible span is paired.
        MobclickAgent.onPageStart("短对话训练"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("短对话训练"); // 保证 onPageEnd 在onPause
    }
}
