/*
 * Runs a word-dictation task with two pages in one container: an intro page built from the fetched
 * list, and a practice list page built only from the task and group ids. With launch state 1 the
 * practice page opens at once. Otherwise the list is fetched, its audio is queued for download,
 * and its status chooses the page. The intro page's finish callback moves to practice. Each page
 * object is created on its first show and reused after that, and leaving from the intro page asks
 * first only when the launch state is 0.
 */
package com.alsatia.ncee.ui.listening;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.WordDicList;
import com.alsatia.ncee.model.response.WordDicQuestItemData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.DownloadManager2;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;

/**
 * 单词听写主页面
 */
public class WordDicActivity extends BaseActivity implements View.OnClickListener,
        WordDicDetailFragment.WordDicListener, EmptyLayout.NetworkRetryListener {

    private TextView titleView;
    private ImageButton backButton;

    private FrameLayout fragmentContainer;

    /**
     * Set by a successful load, and null after a state-1 launch.
     */
    private WordDicList wordDicList;
    /**
     * Created on first show and reused. The intro keeps the list it was first built with, even
     * after a reload.
     */
    private WordDicDetailFragment introFragment;
    private WordDicListFragment practiceFragment;

    private String groupId;
    private String taskId;
    /**
     * Launch extra that picks the first path in initData and also decides whether leaving the
     * intro page shows the dialog.
     */
    private int state;

    /**
     * 进入单词听写主页面
     *
     * @param activity
     * @param taskID   任务ID
     * @param groupID  任务组别
     * @param state    作业状态
     */
    public static void start4(Activity activity, String taskID, String groupID, int state) {
        // The extra keys must match the ones initViews reads. The options bundle gives a scene
        // transition from the calling activity.
        Intent intent = new Intent(activity, WordDicActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("taskID", taskID);
        intent.putExtra("groupID", groupID);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_dic;
    }

    @Override
    public void initViews() {
        // Resize mode shrinks the container when the soft keyboard opens instead of letting the
        // keyboard cover it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state", 0);
        }
        titleView = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleView.setText(getString(R.string.word_dic_title));
        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backButton.setOnClickListener(this);
        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener(this);
    }

    @Override
    public void initData() {
        // State 1 shows the practice page with no fetch, because it needs only the ids.
        if (state == 1) {
            showPracticeFragment();
        } else {
            loadWordDic();
        }
    }

    /**
     * 加载单词听写数据
     */
    private void loadWordDic() {
        // The group id goes in the path and the task id as a parameter. The response is parsed as
        // WordDicList.
        String requestUrl = String.format("https://app.backend.example/sysListening/%s/wordDic", groupId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("taskID", taskId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), requestUrl, params, new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                handleWordDicList((WordDicList) data);
            }

            public void handleWordDicList(WordDicList data) {
                // Only code 0 counts as success. Other codes go to the shared error handler and
                // keep any earlier list.
                if (data.getCode() == 0) {
                    wordDicList = data.getData(WordDicList.class);
                    if (wordDicList == null) {
                        showEmptyContent();
                    } else {
                        hideLoading();
                        for (WordDicQuestItemData questItemData : wordDicList.getQuestGuide()) {
                            // Items with null or empty audio are skipped, and the rest are queued
                            // with the download manager.
                            if (!TextUtils.isEmpty(questItemData.getAudio())) {
                                DownloadManager2.getInstance(WordDicActivity.this).getOrDownload(questItemData.getAudio(), null, 0);
                            }
                        }
                        // Status 1 goes to practice; any other status opens the intro.
                        if (wordDicList.getCurrStatus() == 1) {
                            showPracticeFragment();
                        } else {
                            showIntroFragment();
                        }
                    }
                } else {
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.i("TAG", "onError（） errorMsg " + errorMsg);
                // Shows the error layout, whose retry calls loadWordDic again.
                showNetworkError();
                reportError(getClass().getName() + ": " + errorMsg);
            }
        }, WordDicList.class);
    }

    /**
     * 显示听写介绍页
     */
    public void showIntroFragment() {
        // A second call shows the same instance again rather than building one from the current
        // list.
        if (introFragment == null) {
            introFragment = WordDicDetailFragment.newInstance(wordDicList);
        }
        replaceFragment(R.id.word_dic_activity_fragment, introFragment);
    }

    /**
     * 显示听写列表页
     */
    public void showPracticeFragment() {
        if (practiceFragment == null) {
            // Built once from the ids and reused on later calls.
            practiceFragment = WordDicListFragment.newInstance(taskId, groupId);
        }
        replaceFragment(R.id.word_dic_activity_fragment, practiceFragment);
    }

    /**
     * 点击听写开始
     */
    @Override
    public void onFinish() {
        // The intro page's finish callback moves on to the practice list.
        showPracticeFragment();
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
        // The keyboard is closed with the container's window token before either the dialog or
        // finishing.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(fragmentContainer.getWindowToken(), 0);
        Fragment fm = getCurrentFragment();
        // Only the intro page with launch state 0 shows the exit dialog. The list's own status is
        // not checked here.
        if (fm instanceof WordDicDetailFragment) {
            if (state == 0) {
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
        // Retry repeats the same fetch, and the list's status again chooses the page.
        loadWordDic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause, so each visible span is paired.
        MobclickAgent.onPageStart("单词听写"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单词听写"); // 保证 onPageEnd 在onPause
    }

}
