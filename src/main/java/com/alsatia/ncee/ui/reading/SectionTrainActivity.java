/*
 * Hosts the reading-section training screen and swaps a training fragment and a result fragment
 * inside one container. The intent supplies the group ID, task ID and a state. State 0 starts by
 * fetching training data, and any other state fetches the result info directly. Training data
 * whose status is 1 is sent on to the result fetch unless forceTrainFragment is set, which happens
 * when a segment is picked on the result screen. Both fragments are kept in fields and reused when
 * the user moves between them, and a retry from the empty layout repeats the first fetch that
 * initData chose.
 */
package com.alsatia.ncee.ui.reading;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SectionTrainData;
import com.alsatia.ncee.model.response.SectionTrainInfoData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.AuthHeaderStore;
import unnamed.ToastUtil;
import com.alsatia.ncee.CeeApplication;
import unnamed.LogUtil;

public class SectionTrainActivity extends BaseActivity implements View.OnClickListener, SectionResultFragment.OnSegmentSelectedListener, SectionTrainFragment.OnSectionTrainButtonListener, SectionTrainQueststepThreeFragment.OnThreeStepListener, EmptyLayout.NetworkRetryListener {

    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackBtn;

    @BindView(R.id.root_rl)
    RelativeLayout mRootRl;

    /**
     * Both IDs come from the intent and are sent in the URL path and again as request parameters.
     */
    private String groupId;
    private String taskId;
    /**
     * A value of 0, which is also the default when the extra is absent, means begin with training
     * data; any other value means begin with result info.
     */
    private int state;

    /**
     * Set only by a successful training fetch; handleBack reads its status.
     */
    private SectionTrainData trainData;
    private SectionTrainInfoData infoData;

    private SectionTrainFragment trainFragment;
    private SectionResultFragment resultFragment;

    /**
     * Once true, a training response with status 1 still shows the training fragment instead of
     * redirecting to results; onSegmentSelected sets it and nothing here resets it.
     */
    public boolean forceTrainFragment = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_section_train;
    }

    @Override
    public void initViews() {

        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state", 0);
        }

        mediaContainer = (RelativeLayout) findViewById(R.id.activity_sectiontrain_root_rl);
        mTitleTv.setText(getResources().getString(R.string.sectiontrain_title));
        mBackBtn.setOnClickListener(this);

        // Retry taps on the empty layout attached over mRootRl come back to onRetryClick.
        attachEmptyLayout(mRootRl);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        if(state == 0) {
            loadTrainData();
        } else {
            loadTrainInfo();
        }
    }

    private void loadTrainData() {
        showLoading();

        // The group ID goes into the path; both IDs go into the parameters.
        String url = String.format("https://api.example/sysReading/%s/sectionTrain", groupId);
        HashMap<String, String> params = new HashMap<>();
        params.put("groupID", groupId);
        params.put("taskID", taskId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, params, new HttpCallback<SectionTrainData>() {
            @Override
            public void onSuccess(SectionTrainData sectionTrainData) {
                handleTrainData(sectionTrainData);
            }

            public void handleTrainData(SectionTrainData sectionTrainData) {
                hideLoading();
                // Code 0 means success; any other code goes to handleErrorCode with the server
                // message. Loading is hidden first in both cases.
                if (sectionTrainData.getCode() == 0) {
                    trainData = sectionTrainData.getData(SectionTrainData.class);
                    // Status 1 with the flag false starts loadTrainInfo, so a second loading cycle
                    // follows and the training fragment is never built on this path.
                    if (trainData.getCurrStatus() == 1 && !forceTrainFragment) {
                        //todo 做完答案页
                        loadTrainInfo();
                    } else {
                        //做训练页
                        trainFragment = SectionTrainFragment.newInstance(trainData, taskId);
                        replaceFragment(R.id.sectiontrain_ac_fra, trainFragment);
                    }
                } else {
                    handleErrorCode(sectionTrainData.getCode(), sectionTrainData.getMessage());
                }
            }

            @Override
            public void onError(String exception) {
                // A failed request leaves the current fragment in place and only reports, logs and
                // shows the network error.
                reportError(exception);
                LogUtil.error("SectionTrainActivity" + exception);
                showNetworkError();
            }
        }, SectionTrainData.class);
    }

    @Override
    public void onSectionTrainFinish() {
        if(resultFragment == null) {
            loadTrainInfo();
        } else {
            replaceFragment(R.id.sectiontrain_ac_fra, resultFragment);
        }
    }

    private void loadTrainInfo() {
        showLoading();

        // Unlike the training URL, this path puts the task ID before the group ID.
        String url = String.format("https://api.example/userReading/%s/%s/sectionTrainInfo", taskId, groupId);
        HashMap<String, String> params = new HashMap<>();
        params.put("groupID", groupId);
        params.put("taskID", taskId);

        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, params, new HttpCallback<SectionTrainInfoData>() {
            @Override
            public void onSuccess(SectionTrainInfoData sectionTrainInfo) {
                handleTrainInfo(sectionTrainInfo);
            }

            public void handleTrainInfo(SectionTrainInfoData sectionTrainInfo) {
                hideLoading();
                if (sectionTrainInfo.getCode() == 0) {
                    infoData = sectionTrainInfo.getData(SectionTrainInfoData.class);
                    // Only the first successful response builds the fragment. Later responses
                    // update infoData but reuse the existing fragment instance.
                    if(resultFragment == null) {
                        resultFragment = SectionResultFragment.newInstance(infoData);
                    }
                    replaceFragment(R.id.sectiontrain_ac_fra, resultFragment);
                } else {
                    // The toast appends the code to the message, so message "fail" with code 5
                    // shows "fail5".
                    handleErrorCode(sectionTrainInfo.getCode(), sectionTrainInfo.getMessage());
                    if (SectionTrainActivity.this != null)
                        ToastUtil.showToast(SectionTrainActivity.this, sectionTrainInfo.getMessage().concat(String.valueOf(sectionTrainInfo.getCode())));
                }
            }

            @Override
            public void onError(String exception) {
                // Unlike the training fetch, a failure here also toasts the raw exception text.
                showNetworkError();
                reportError(exception);
                if (SectionTrainActivity.this != null)
                    ToastUtil.showToast(SectionTrainActivity.this, exception);
            }

        }, SectionTrainInfoData.class);
    }

    @Override
    public void onSegmentSelected(int selectPag) {
        //选过去训练页
        forceTrainFragment = true;
        if(trainFragment != null) {
            // Sliding is switched on first, so the outer pager is free after the jump.
            trainFragment.mViewPagerSlide.setSlide(true);
            trainFragment.mViewPagerSlide.setCurrentItem(selectPag);
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) trainFragment.mViewPagerSlide.getAdapter();
            SectionTrainChildFragment childFragment = (SectionTrainChildFragment)adapter.getItem(selectPag);
            childFragment.selectPage(3);

            replaceFragment(R.id.sectiontrain_ac_fra, trainFragment);
        } else {
            // With no training fragment yet, the data must be fetched before the jump can happen.
            forceTrainFragment = true;
            loadTrainDataAndJump(selectPag);
        }

    }

    /**
     * Sends the same request as loadTrainData but ignores the completion status and always shows
     * the training fragment before jumping to position.
     */
    private void loadTrainDataAndJump(final int position) {
        showLoading();

        String questUrl = String.format("https://api.example/sysReading/%s/sectionTrain", groupId);

        HashMap<String, String> params = new HashMap<>();
        params.put("groupID", groupId);
        params.put("taskID", taskId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), questUrl, params, new HttpCallback<SectionTrainData>() {
            @Override
            public void onSuccess(SectionTrainData sectionTrainData) {
                handleTrainDataAndJump(sectionTrainData);
            }

            public void handleTrainDataAndJump(SectionTrainData sectionTrainData) {
                hideLoading();
                if (sectionTrainData.getCode() == 0) {
                    trainData = sectionTrainData.getData(SectionTrainData.class);
                    // An existing fragment is reused, so data fetched now does not replace the
                    // data it was built with.
                    if (trainFragment == null) {
                        trainFragment = SectionTrainFragment.newInstance(trainData, taskId);
                    }
                    replaceFragment(R.id.sectiontrain_ac_fra, trainFragment);
                    // wait for the fragment to be attached before switching pages
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Repeats the page jump from onSegmentSelected, but without enabling
                            // sliding on the outer pager.
                            trainFragment.mViewPagerSlide.setCurrentItem(position);
                            FragmentPagerAdapter adapter = (FragmentPagerAdapter) trainFragment.mViewPagerSlide.getAdapter();
                            SectionTrainChildFragment childFragment = (SectionTrainChildFragment)adapter.getItem(position);
                            childFragment.selectPage(3);

                        }
                    }, 200);

                } else {
                    handleErrorCode(sectionTrainData.getCode(), sectionTrainData.getMessage());
                }
            }

            @Override
            public void onError(String exception) {
                showNetworkError();
                reportError(exception);
                LogUtil.error("SectionTrainActivity" + exception);
            }
        }, SectionTrainData.class);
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

    /**
     * Both the title back button and the system back key end here. The dialog appears only while
     * the training fragment is current and its data still has status 0.
     */
    public void handleBack() {
        //状态为0  显示自定义对话框
        if(getCurrentFragment() instanceof SectionTrainFragment && trainData.getCurrStatus() == 0) {
            showExitDialog((Activity) this);
        } else {
            finish();
        }
    }

    @Override
    public void onRetryClick() {
        if(state == 0) {
            loadTrainData();
        } else {
            loadTrainInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause, so analytics times each visible
        // period.
        MobclickAgent.onPageStart("段落训练");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("段落训练");
    }
}
