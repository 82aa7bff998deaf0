/*
 * Loads one writing task and shows either its question view or its detail view in a shared
 * fragment container. initViews reads the group, task and state extras and sets up an empty layout
 * whose retry reloads the data. loadWriting posts a form request; on a zero code it picks
 * WritingDetailFragment when the current status is 1 and WritingQuestionFragment otherwise. The
 * question fragment calls onStartAnswer to move on to the detail fragment. Page start and page end
 * are reported to the analytics agent in onResume and onPause.
 */
package com.alsatia.ncee.ui.writing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.WritingData;
import com.alsatia.ncee.model.response.WritingQuestData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;

/**
 * Description:写作详情页面
 */
public class WritingActivity extends BaseActivity implements View.OnClickListener, EmptyLayout.NetworkRetryListener, WritingDetailFragment.WritingDetailListener, WritingQuestionFragment.QuestionFragmentListener {

    /**
     * Filled only by a successful load. onStartAnswer reads it, so that method must not run before
     * the data arrives.
     */
    private WritingData writingData;
    private WritingDetailFragment detailFragment;
    private WritingQuestionFragment questionFragment;

    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;

    private String groupId;
    private String taskId;
    private int state;

    @BindView(R.id.activity_root_rl)
    RelativeLayout mRootRl;

    @BindView(R.id.title_iframe_back_btn)
    ImageButton title_iframe_back_btn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_dic;
    }

    @Override
    public void initViews() {
        if (getIntent() != null){
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state", 0);
        }
        mTitleTv.setText(getString(R.string.writing_title));
        title_iframe_back_btn.setOnClickListener(this);
        mediaContainer = (RelativeLayout)findViewById(R.id.activity_root_rl);
        // The empty layout is attached to the root view, and registering this activity as its
        // listener routes retry taps to onRetryClick, which reloads.
        attachEmptyLayout(mRootRl);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        loadWriting();
    }

    @Override
    public void onStartAnswer() {
        detailFragment = WritingDetailFragment.newInstance(writingData);
        // The page name is the first quest's id followed by the group id; for example, id q7 and
        // group g2 give q7g2. The quest guide must hold at least one entry.
        detailFragment.pageName = ((WritingQuestData) writingData.getQuestGuide().get(0)).getId().concat(writingData.getGroupID());
        replaceFragment(R.id.word_dic_activity_fragment,detailFragment);
    }

    @Override
    public void onPrepareSubmit() {
    }

    /**
     * 加载写作数据
     */
    public void loadWriting() {
        showLoading();
        String loadUrl = String.format("https://app.example/sysWriting/%s/writing", groupId);
        HashMap<String, String> param = new HashMap<>();
        param.put("groupID", groupId);
        param.put("taskID", taskId);

        HttpRequesterFactory.createDefault().postForm(loadUrl, param, new HttpCallback() {
            @Override
            public void onSuccess(Object dataObj) {
                handleWritingData((WritingData) dataObj);
            }

            public void handleWritingData(WritingData data) {
                // Loading is hidden before the code check, so it clears for both success and error
                // codes.
                hideLoading();
                // A non-zero code goes to handleErrorCode with the server message, and neither
                // fragment is shown.
                if (data.getCode() == 0) {
                    writingData = data.getData(WritingData.class);
                    // Status 1 opens the detail fragment directly, using the same page-name rule
                    // as onStartAnswer; any other value shows the question fragment first.
                    if (writingData.getCurrStatus() == 1) {  // 显示写作问题详情
                        detailFragment = WritingDetailFragment.newInstance(writingData);
                        detailFragment.pageName = ((WritingQuestData) writingData.getQuestGuide().get(0)).getId().concat(writingData.getGroupID());
                        replaceFragment(R.id.word_dic_activity_fragment,detailFragment);
                    } else {
                        questionFragment = WritingQuestionFragment.newInstance(writingData);
                        replaceFragment(R.id.word_dic_activity_fragment,questionFragment);
                    }
                } else {
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Transport failures show the network error state, whose retry leads back here
                // through onRetryClick.
                showNetworkError();
                reportError(errorMsg);
                LogUtil.info("WritingActivity", "onError（） errorMsg " + errorMsg);
            }
        }, WritingData.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_iframe_back_btn:
                goBack();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        // Only state 0 while the detail fragment is current asks for confirmation; everything else
        // closes immediately.
        if (getCurrentFragment() instanceof WritingDetailFragment && state == 0) {
            showExitDialog(this);
        } else {
            finish();
        }
    }

    @Override
    public void onRetryClick() {
        loadWriting();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics agent can
        // time the page while it is in the foreground.
        MobclickAgent.onPageStart("真题训练");  //手动统计页面("PageName"为页面名称，可自定义)
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("真题训练");
    }
}
