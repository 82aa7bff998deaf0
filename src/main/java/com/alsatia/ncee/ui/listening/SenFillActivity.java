/*
 * Runs one sentence-fill listening task inside a single fragment container, switching among a
 * review page, a vocabulary page, an answer page and an analysis page. The task list is fetched
 * from the server by group and task id. Its status and stage fields pick the first page, and the
 * answer, review and vocabulary pages are built from the fetched list kept in fields. Fragment
 * callbacks drive navigation: finishing the review uploads a vocabulary status and then shows
 * analysis, and the first jump to the answer page refetches the list. Leaving asks for
 * confirmation only while the review page is shown on a task whose status is 0.
 */
package com.alsatia.ncee.ui.listening;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SenFillList;
import com.alsatia.ncee.model.response.SenFillQuestItemData;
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
 * 句子填充
 */
public class SenFillActivity extends BaseActivity implements View.OnClickListener,
        SenFillAnswerFragment.OnAnswerViewPagerFragmentListener, SenFillQuestionFragment.OnWordDetailRequestListener,
        SenFillListFragment.OnSenFillListListener, WordProfiFragment.OnWordProfiListener,
        EmptyLayout.NetworkRetryListener {

    private TextView titleView;
    private ImageButton backButton;

    private FrameLayout fragmentContainer;

    /**
     * Read from the launch intent in initViews. The group id goes into the request path and the
     * analysis page; the task id goes into request parameters, the upload path and the analysis
     * page.
     */
    private String groupId;
    private String taskId;
    /**
     * Set by each successful load and null before that, including the whole time after a state-1
     * launch, which skips the load.
     */
    private SenFillList senFillList;
    private VocabularyList vocabulary;
    /**
     * Server question index from the last load, passed to the review page when mode 0 chooses it.
     */
    private int currQuestIdx;
    /**
     * Position stored by onQuestClick, for use after a reload in mode 1 with extra 0.
     */
    private int savedQuestIdx;
    /**
     * Launch extra: 1 opens the analysis page without fetching, and any other value fetches first.
     * A missing extra reads as 0.
     */
    private int state;
    /**
     * Each show method builds a new fragment into its field on every call, so these always hold
     * the most recently shown instance.
     */
    private SenFillAnswerFragment questFragment;
    private WordProfiFragment vocabFragment;
    private SenFillListFragment audioFragment;
    private SenFillQuestionFragment reviewFragment;

    /**
     * True until the first onGlossaryClick or onQuestClick call. That first call always reloads the
     * list before it shows the answer page.
     */
    private boolean firstLoad;

    /**
     * 启动句子填充页面
     * @param activity
     * @param taskID 任务ID
     * @param groupID 任务组别
     * @param state 作业状态
     */
    public static void start3(Activity activity, String taskID, String groupID, int state) {
        // The extra keys must match the ones initViews reads. The options bundle gives a scene
        // transition from the calling activity.
        Intent intent = new Intent(activity, SenFillActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("taskID", taskID);
        intent.putExtra("groupID", groupID);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sen_fill;
    }

    @Override
    public void initViews() {
        // Resize mode shrinks the window when the soft keyboard opens, so the fragment container
        // is resized instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state", 0);
        }
        firstLoad = true;
        titleView = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleView.setText(getString(R.string.sen_fill_title));
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backButton.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);
        // The empty and error layouts are laid over the fragment container, and their retry clicks
        // come back to onRetryClick.
        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener(this);
    }

    @Override
    public void initData() {
        // The analysis page needs only the two ids, so state 1 can show it before any list has
        // loaded.
        if (state == 1) {
            showAudioFragment(R.anim.left_in, R.anim.left_out);
        } else {
            loadSenFillData(0, 0);
        }
    }

    /**
     * 加载句子填充数据
     *
     * @param mode
     * @param extra
     */
    public void loadSenFillData(final int mode, final int extra) {
        // The group id is sent both in the path and as a parameter, and the response is parsed as
        // SenFillList.
        String requestUrl = String.format("https://app.backend.example/sysListening/%s/senFill", groupId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("groupID", groupId);
        params.put("taskID", taskId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), requestUrl, params, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                handleSenFillList((SenFillList) data);
            }

            /**
             * 处理句子填充列表
             *
             * @param data
             */
            public void handleSenFillList(SenFillList data) {
                // Only code 0 counts as success. Other codes go to the shared error handler and
                // leave the fields from any earlier load as they were.
                if (data.getCode() == 0) {
                    // Loading is hidden before the null check, so a null payload changes straight
                    // to the empty layout.
                    hideLoading();
                    senFillList = data.getData(SenFillList.class);
                    if (senFillList == null) {
                        showEmptyContent();
                    } else {
                        vocabulary = senFillList.getVocabulary();
                        currQuestIdx = senFillList.getCurrQuestIdx();
                        // Every question's audio is handed to the download manager as soon as the
                        // list arrives, whatever the mode.
                        for (SenFillQuestItemData questItemData : senFillList.getQuestGuide()) {
                            DownloadManager2.getInstance(SenFillActivity.this).getOrDownload(questItemData.getAudio(), null, 0);
                        }
                        // Mode 0 (first open or retry) chooses by progress: status 1 goes to
                        // analysis, otherwise stage 1 goes to vocabulary, and anything else opens
                        // review at the server index. For example, status 0, stage 2 and index 3
                        // opens review at question 3.
                        if (mode == 0) {
                            if (senFillList.getCurrStatus() == 1) {
                                // 显示听力分析
                                showAudioFragment(R.anim.left_in, R.anim.left_out);
                            } else if (senFillList.getCurrStageIdx() == 1) {
                                // 作业未完成，显示词汇训练
                                showVocabFragment(0, R.anim.left_in, R.anim.left_out);
                            } else {
                                // 作业未完成，显示从头开始
                                showReviewFragment(currQuestIdx);
                           }
                        } else if (mode == 1) {
                            // Mode 1 comes from the first answer-page jump. Extra 1 is the
                            // glossary path and uses the question count, so 5 questions open the
                            // answer page with 5. Extra 0 is the question-click path and uses the
                            // stored position. Any other mode only stores the data.
                            if (extra == 1) {
                                showQuestFragment(senFillList.getQuestGuide().size(), R.anim.right_in, R.anim.right_out);
                            } else {
                                showQuestFragment(savedQuestIdx, R.anim.right_in, R.anim.right_out);
                            }
                        }
                    }
                } else {
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("SenFillActivity", "onError（） errorMsg " + errorMsg);
                // The error layout's retry calls a mode-0 load, so after a failed mode-1 load the
                // retry ends on the page mode 0 chooses, not on the answer page.
                showNetworkError();
                reportError(errorMsg);
            }
        }, SenFillList.class);
    }

    /**
     * 上传词汇训练状态
     */
    public void uploadVocabStatus(long duration) {
        // Needs senFillList for the group id and practice type. The duration is narrowed to int,
        // so values above 2147483647 wrap around.
        String requestUrl = String.format("https://app.backend.example/userVocabulary/%s/vocStatus", taskId);
        /**
         *传需要上传的数据对象和访问接口的api
         */

        String params = SaveRequestJsonBuilder.buildVocStatusSaveJson(senFillList.getGroupID(), "0", senFillList.getPracticeType(), (int) duration);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), requestUrl, params, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                handleSaveResponse((SaveResponseData) data);
            }

            public void handleSaveResponse(SaveResponseData data) {
                if (data.getCode() == 0) {
                    // Only a successful save moves on to analysis. On a network error the current
                    // page stays and the error is only reported.
                    showAudioFragment(R.anim.left_in, R.anim.left_out);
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
     * 显示句子填充回顾Fragment
     */
    public void showReviewFragment(int currQuestIdx) {
        // Uses the replace call without enter/exit animation arguments, unlike the other show
        // methods.
        reviewFragment = SenFillQuestionFragment.newInstance(senFillList, currQuestIdx);
        replaceFragment(R.id.word_dic_activity_fragment, reviewFragment);
    }

    /**
     * 显示句子填充听力分析Fragment
     */
    public void showAudioFragment(int senter, int exit) {
        audioFragment = SenFillListFragment.newInstance(taskId, groupId);
        replaceFragment(R.id.word_dic_activity_fragment, audioFragment, senter, exit);
    }

    /**
     * 显示词汇展示Fragment
     */
    public void showVocabFragment(int state, int senter, int exit) {
        // Needs vocabulary and senFillList from an earlier load. The state argument goes straight
        // to the page, and every caller here passes 0.
        vocabFragment = WordProfiFragment.newInstance(vocabulary, senFillList.getGroupID(), senFillList.getPracticeType(), state);
        replaceFragment(R.id.word_dic_activity_fragment, vocabFragment, senter, exit);
    }

    /**
     * 显示句子填充实战Fragment
     */
    public void showQuestFragment(int state, int senter, int exit) {
        // The state argument is either a question position or, on the glossary path, the question
        // count.
        questFragment = SenFillAnswerFragment.newInstance(senFillList, state);
        replaceFragment(R.id.word_dic_activity_fragment, questFragment, senter, exit);
    }

    @Override
    public void onWordDetailRequest() {
        showVocabFragment(0, R.anim.left_in, R.anim.left_out);
    }

    /**
     * 句子填充回顾完成
     */
    @Override
    public void onDone(long duration) {
        // The local status becomes 1 at once, before the upload answers. After that, exitPage from
        // the review page finishes without the dialog even if the upload fails.
        uploadVocabStatus(duration);
        senFillList.setCurrStatus(1);
    }

    /**
     * 句子填充回顾点击分析
     */
    @Override
    public void onAnalysisClick() {
        showAudioFragment(R.anim.left_in, R.anim.left_out);
    }

    /**
     * 句子填充回顾点击实战
     */
    @Override
    public void onGlossaryClick() {
        // Refetches when no list is loaded or on the first call. Later calls reuse the loaded list
        // and open the answer page with the question count.
        if (senFillList == null || firstLoad) {
            firstLoad = false;
            loadSenFillData(1, 1);
        } else {
            showQuestFragment(senFillList.getQuestGuide().size(), R.anim.right_in, R.anim.right_out);
        }
    }

    /**
     * 点击Position跳转Fragment
     */
    @Override
    public void onQuestClick(int position) {
        // Example: after a state-1 launch, tapping position 3 stores 3 and loads, and the success
        // handler opens the answer page at 3. A later tap on position 5 opens it directly with no
        // fetch.
        if (senFillList == null || firstLoad) {
            firstLoad = false;
            savedQuestIdx = position;
            loadSenFillData(1, 0);
        } else {
            showQuestFragment(position, R.anim.right_in, R.anim.right_out);
        }
    }

    /**
     * 句子填充结束点击完成
     */
    @Override
    public void onBottomClick() {
        showAudioFragment(R.anim.left_in, R.anim.left_out);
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

    public void exitPage() {
        // The keyboard is closed with the container's window token before either the dialog
        // appears or the activity finishes.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(fragmentContainer.getWindowToken(), 0);
        Fragment fm = getCurrentFragment();
        // Only the review page on a task with status 0 asks before leaving. Every other page, and
        // any other status, finishes directly.
        if (fm instanceof SenFillQuestionFragment) {
            if (senFillList.getCurrStatus() == 0) {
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
        // Retry always reloads in mode 0, so the first page is chosen again from the list's
        // progress.
        loadSenFillData(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause, so each visible span is paired.
        MobclickAgent.onPageStart("句子填充"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("句子填充"); // 保证 onPageEnd 在onPause
    }
}
