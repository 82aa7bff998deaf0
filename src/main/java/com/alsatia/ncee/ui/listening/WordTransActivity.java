/*
 * Hosts the word listen-and-translate flow for one task and group inside a single fragment
 * container. Launched with state 1 it shows the word list fragment at once; otherwise it fetches
 * the word data, passes each question's audio to DownloadManager2, and shows either the list or
 * the instruction fragment according to the data's current status. The instruction fragment calls
 * goNextQuestion to move on to the list. Back presses, from the system or the title button, show
 * an exit dialog only on the instruction fragment in state 0 and finish the activity otherwise.
 */
package com.alsatia.ncee.ui.listening;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import unnamed.HttpRequesterFactory;
import unnamed.HttpCallback;

public class WordTransActivity extends BaseActivity implements View.OnClickListener, WordTransDetailFragment.OnConstruFragmentListener, EmptyLayout.NetworkRetryListener {

    private FrameLayout fragmentContainer;
    private TextView titleTv;
    private ImageButton backBtn;

    private WordTransDetailFragment wordDicFragment;
    private WordListFragment wordTransFragment;
    private WordDicList wordDicList;
    private String groupId;
    private int state; // 0 : 默认  1 可以跳转的
    private String taskId;

    /**
     * The extras "state", "taskID" and "groupID" are the keys initViews reads back;
     * turnPagePosition becomes state, so passing 1 opens directly on the list.
     */
    public static void start5(Activity activity, String tastId, String groupId, int turnPagePosition) {
        Intent intent = new Intent(activity, WordTransActivity.class);
        intent.putExtra("state", turnPagePosition);
        intent.putExtra("taskID", tastId);
        intent.putExtra("groupID", groupId);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
                .toBundle());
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
            // state defaults to 0 when the extra is absent, which means the word data is loaded
            // first.
            state = getIntent().getIntExtra("state", 0);
        }
        titleTv = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleTv.setText(getString(R.string.word_trans_title));
        backBtn = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backBtn.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);
        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        // In state 1 no request is made, so wordDicList stays null and the instruction fragment is
        // not reached through this path.
        if (state == 1) {
            showWordTransFragment(R.anim.left_in, R.anim.left_out);
        } else {
            loadWordTrans();
        }
    }

    public void loadWordTrans() {
        String url = String.format("https://api.example/sysListening/%s/wordTrans", groupId);
        Map<String, String> params = new HashMap<>();
        // The task id is sent in the parameter map under "taskID", while the group id is part of
        // the URL.
        params.put("taskID", taskId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleWordDicList((WordDicList) response);
            }

            public void handleWordDicList(WordDicList response) {
                if (response.getCode() == 0) {
                    wordDicList = response.getData(WordDicList.class);
                    if (wordDicList == null) {
                        showEmptyContent();
                    } else {
                        hideLoading();
                        //下载guildence 文件
                        for (WordDicQuestItemData questGuide : wordDicList.getQuestGuide()) {
                            if (!TextUtils.isEmpty(questGuide.getAudio())) {
                                // Every question with a non-empty audio path is handed to the
                                // download manager before a fragment is chosen; the call's result
                                // is not used here.
                                DownloadManager2.getInstance(WordTransActivity.this).getOrDownload(questGuide.getAudio(), null, 0);
                            }
                        }
                        // Status 1 goes straight to the word list; any other status shows the
                        // instruction fragment first.
                        if (wordDicList.getCurrStatus() == 1) {
                            // 显示单词听译
                            showWordTransFragment(R.anim.left_in, R.anim.left_out);
                        } else {
                            // 显示单词听译说明
                            showWordDicFragment();
                        }
                    }
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.i("TAG", "onError（） errorMsg " + errorMsg);
                showNetworkError();
                // getClass() here is the anonymous callback's class, so the report carries that
                // nested class name.
                reportError(getClass().getName() + ": " + errorMsg);
            }
        }, WordDicList.class);
    }

    public void showWordDicFragment() {
        // Both fragments are created once and reused; the instruction fragment keeps the
        // wordDicList it got at first creation even if a retry reloads the data.
        if (null == wordDicFragment) wordDicFragment = WordTransDetailFragment.newInstance(wordDicList);
        replaceFragment(R.id.word_dic_activity_fragment, wordDicFragment, R.anim.left_in, R.anim.left_out);
    }

    public void showWordTransFragment(int inAnimator, int outAniminator) {
        if (null == wordTransFragment) wordTransFragment = WordListFragment.newInstance(taskId, groupId);
        replaceFragment(R.id.word_dic_activity_fragment, wordTransFragment, inAnimator, outAniminator);
    }

    @Override
    public void goNextQuestion() {
        showWordTransFragment(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iframe_back_btn:
                handleBack();
                break;
        }
    }

    public void handleBack() {
        if (getCurrentFragment() instanceof WordTransDetailFragment) {
            // The exit dialog appears only on the instruction fragment when the activity was not
            // opened in state 1; every other case finishes directly.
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
        loadWordTrans();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same name in onResume and onPause so the analytics library
        // can pair them into one visit.
        MobclickAgent.onPageStart("单词听译");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单词听译");
    }
}
