/*
 * Hosts a long-conversation listening task in a single container, swapping between a guide list, a
 * vocabulary page, a conversation summary and question pages. Group id, task id and an initial
 * state come from the intent. State 1 opens the guide at once; otherwise loadConversation fetches
 * the conversation, pre-downloads guide audio and picks the first page from the returned status
 * and stage. The hosted fragments call back through the listener interfaces, and each callback
 * either switches page using the loaded convData or, if that is missing, reloads with type 1 and
 * opens the question once the data arrives. pendingQuestIdx and firstEntry carry a choice across
 * that reload.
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
import java.util.List;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.DownloadManager2;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;

public class LongConvActivity extends BaseActivity implements View.OnClickListener,
        ShortConvDetailFragment.ShortConvDetailListener,
        ShortConvListFragment.ShortConvListListener,
        ShortConvAnswerFragment.AnswerFragmentListener,
        SenFillAnswerFragment2.SenFillAnswerListener,
        WordProfiFragment.OnWordProfiListener,
        EmptyLayout.NetworkRetryListener {

    /**
     * groupId forms the conversation request path; taskId is sent as a request parameter and also
     * forms the vocabulary-status path.
     */
    private String groupId;
    private String taskId;
    private TextView titleView;
    private ImageButton backButton;
    /**
     * Null until the first load with code 0; replaced on every later load. The page builders below
     * read it, so they rely on a completed load.
     */
    private ShorConvList convData;
    private ShortConvListFragment guideFragment;
    private ShortConvAnswerFragment questionFragment;
    private ShortConvDetailFragment summaryFragment;
    private SenFillAnswerFragment2 nextQuestFragment;
    private WordProfiFragment vocabularyFragment;
    private FrameLayout fragmentContainer;

    private VocabularyList vocabulary;
    /**
     * Taken from the intent, default 0; only the value 1 changes behaviour, by skipping the
     * initial fetch.
     */
    private int state;
    private int currQuestIdx;

    /**
     * Starts true, so the first glossary click always reloads even when data is already present.
     */
    private boolean firstEntry;

    private int pendingStatus;
    /**
     * Holds the index picked in onItemClicked while convData is still loading; read by the type 1,
     * questGuide 0 reload branch.
     */
    private int pendingQuestIdx;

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
        firstEntry = true;
        mediaContainer = (RelativeLayout) findViewById(R.id.activity_word_trans_root_rl);
        titleView = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleView.setText(getString(R.string.long_conv_title));

        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backButton.setOnClickListener(LongConvActivity.this);
        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener2(LongConvActivity.this);
    }

    @Override
    public void initData() {
        // The first page depends on the intent state, so no request is made here when that state
        // is 1.
        showNextPage();
    }

    public void showNextPage() {
        if (state == 1) {
            showGuide(R.anim.left_in, R.anim.left_out);
        } else {
            int type = 0; //获取 会话题目
            // Type 0 is the normal first load; questGuide is only read for type 1.
            loadConversation(type, 0);
        }
    }

    public void loadConversation(final int type, final int questGuide) {
        String url = String.format("https://api.example/sysListening/%s/longConv", groupId);
        Map<String, String> params = new HashMap<>();
        params.put("taskID", taskId);

        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(),
                url, params, new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleConvList((ShorConvList) o);
                    }

                    public void handleConvList(ShorConvList shorConvList) {
                        if (shorConvList.getCode() == 0) {
                            convData = shorConvList.getData(ShorConvList.class);
                            // A success code with no payload shows the empty-content state instead
                            // of a page.
                            if (convData == null) {
                                showEmptyContent();
                            } else {
                                hideLoading();
                                // Vocabulary and the current index are cached here for
                                // showVocabulary and showSummary.
                                vocabulary = convData.getVocabulary();
                                currQuestIdx = convData.getCurrQuestIdx();
                                //预下载音频文件
                                List<ShortConvQuestItemData> guideList = convData.getQuestGuide();
                                // Only entries with a non-empty audio value are queued, so a guide
                                // item without audio is skipped.
                                for (ShortConvQuestItemData item : guideList) {
                                    if (!TextUtils.isEmpty(item.getAudio())) {
                                        DownloadManager2.getInstance(LongConvActivity.this).getOrDownload(item.getAudio(), null, 0);
                                    }
                                }
                                // Type 0 routing: status 1 opens the guide; otherwise stage 1
                                // opens vocabulary, and any other stage opens the summary at the
                                // current question index. For example, status 0 and stage 2 leads
                                // to showSummary(currQuestIdx).
                                if (type == 0) { //普通
                                    if (convData.getCurrStatus() == 1) {
                                        showGuide(R.anim.left_in, R.anim.left_out);
                                    } else {
                                        if (convData.getCurrStageIdx() == 1) {
                                            showVocabulary(0, R.anim.left_in, R.anim.left_out);
                                        } else {
                                            showSummary(currQuestIdx);
                                        }
                                    }
                                } else if (type == 1) {
                                    // Type 1 loads are made by the list callbacks. With questGuide
                                    // 1 the question opens at guide size; with 0 it opens
                                    // at the index saved in onItemClicked.
                                    if (questGuide == 1) {
                                        showQuestion(convData.getQuestGuide().size());
                                    } else {
                                        showQuestion(pendingQuestIdx);
                                    }
                                }
                            }
                        } else {
                            handleErrorCode(shorConvList.getCode(), shorConvList.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        Log.i("TAG", "onError（） errorMsg " + errMsg);
                        showNetworkError();
                        // Besides showing the retry state, the error text is reported with the
                        // callback class name as a prefix.
                        reportError(getClass().getName() + ": " + errMsg);
                    }
                }, ShorConvList.class);
    }


    public void uploadVocabStatus(long timeStamp) {
        String url = String.format("https://api.example/userVocabulary/%s/vocStatus", taskId);
        // Reads convData, so this runs only after a load; onDone is its caller.
        String data = SaveRequestJsonBuilder
                .buildVocStatusSaveJson(convData.getGroupID(), "0", convData.getPracticeType(), (int) timeStamp);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(),
                url, data, new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSaveResult((SaveResponseData) o);
                    }

                    public void handleSaveResult(SaveResponseData saveResponseData) {
                        // A successful save returns the user to the guide. On error the current
                        // page stays.
                        if (saveResponseData.getCode() == 0) {
                            showGuide(R.anim.left_in, R.anim.left_out);
                        } else {
                            handleErrorCode(saveResponseData.getCode(), saveResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Failure is only logged; the page stays and nothing is retried.
                        LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errMsg);
                    }
                }, SaveResponseData.class);
    }

    public void showQuestion(int questIdx) {
        // Question pages slide in from the right, while the other pages use left animations.
        nextQuestFragment = SenFillAnswerFragment2.newInstance(convData, questIdx);
        replaceFragment(R.id.word_dic_activity_fragment, nextQuestFragment, R.anim.right_in, R.anim.right_out);
    }

    public void showSummary(int confId) {
        summaryFragment = ShortConvDetailFragment.newInstance(convData, confId);
        replaceFragment(R.id.word_dic_activity_fragment, summaryFragment, R.anim.left_in, R.anim.left_out);
    }

    public void showQuestionAt(int idx, int action, int enterAnim, int exitAnim) {
        // idx indexes the question guide list, so it must lie within its size; the guide size is
        // also passed to the fragment.
        questionFragment = ShortConvAnswerFragment.newInstance(convData.getQuestGuide().get(idx), convData.getTaskID(), convData.getQuestGuide().size(), idx);
        replaceFragment(R.id.word_dic_activity_fragment, questionFragment, enterAnim, exitAnim);
    }

    public void showGuide(int enterAnim, int exitAnim) {
        guideFragment = ShortConvListFragment.newInstance(taskId, groupId);
        replaceFragment(R.id.word_dic_activity_fragment, guideFragment, enterAnim, exitAnim);
    }

    public void showVocabulary(int action, int enterAnim, int exitAnim) {
        vocabularyFragment = WordProfiFragment.newInstance(vocabulary, convData.getGroupID(), convData.getPracticeType(), action);
        replaceFragment(R.id.word_dic_activity_fragment, vocabularyFragment, enterAnim, exitAnim);
    }

    @Override
    public void goToNextQuestion(ShortConvQuestItemData itemData, int mode, int status) {
        // The item's sort index is used directly as the position in the guide list.
        showQuestionAt(itemData.getSortIdx(), status, R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onBackPressed() {
        handleBack();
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

    public void handleBack() {
        Fragment f = getCurrentFragment();
        // Leaving from a summary or answer page while the status is 0 asks for confirmation; every
        // other case closes the activity at once.
        if (f instanceof ShortConvDetailFragment
                || f instanceof ShortConvAnswerFragment) {
            if (convData.getCurrStatus() == 0) {
                showExitDialog(this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDone(long timeStamp) {
        // The completion timestamp from the vocabulary page goes into the status upload.
        uploadVocabStatus(timeStamp);
    }

    @Override
    public void onAnalysisClick() {
        showGuide(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onAnalysisClick2() {
        showGuide(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onNextSegment(int confId) {
        showSummary(confId);
    }

    @Override
    public void onItemClicked(int idx, int action) {
        // Data not loaded yet: remember the selection and show it after loading
        if (convData == null) {
            // Stored before the request because the reload callback reads it once the data
            // arrives.
            pendingQuestIdx = idx;
            pendingStatus = action;
            loadConversation(1, 0);
        } else {
            showQuestion(idx);
        }
    }

    @Override
    public void onWordClick() {
        showVocabulary(0, R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onBottomClick() {
        showGuide(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onGlossaryClicked() {
        // The first click, or any click without data, forces a reload that opens the question at
        // guide size; later clicks reuse the cached data.
        if (convData == null || firstEntry) {
            firstEntry = false;
            loadConversation(1, 1);
        } else {
            // The index here is guide size, the same as the reload path in loadConversation.
            showQuestion(convData.getQuestGuide().size());
        }
    }

    @Override
    public void onRetryClick() {
        // Retry goes through the same entry routing, so with state 1 it reopens the guide instead
        // of repeating the failed request.
        showNextPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is fixed, so onPause must end it with the same string.
        MobclickAgent.onPageStart("长对话训练");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("长对话训练");

    }
}
