/*
 * Runs a construction writing exercise in one fragment container. It fetches either the question
 * data or the user's result info, then switches among the question, result and review fragments as
 * their callbacks fire. The state extra picks the first request: 0 loads questions, and any other
 * value loads result info. A question response whose currStatus is 1 sets state to 1 and falls
 * through to loading the info. Fragments and fetched data are kept in fields and reused on later
 * callbacks, except that the first review request fetches the question data again before the
 * review fragment is built.
 */
package com.alsatia.ncee.ui.writing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ConstructionData;
import com.alsatia.ncee.model.response.ConstructionInfoData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.HttpCallback;

public class ConstructionActivity extends BaseActivity implements View.OnClickListener,
        EmptyLayout.NetworkRetryListener,
        ConStructionReviewFragment.ReviewResultListener,
        ConstructionQuestFragment.OnConstruFragmentListener,
        ConstructionResultFragment.OnQuestSelectListener {
    private static final String TAG = "ConstructionActivity";
    private static final String STATE = "state";
    private static final String TASKID = "taskID";
    private TextView titleView;
    private ImageButton backButton;
    private ConstructionQuestFragment questionFragment;
    private ConstructionResultFragment infoFragment;
    private ConStructionReviewFragment reviewFragment;
    private ConstructionData constructionData;
    private ConstructionInfoData constructionInfoData;
    private String groupId;
    private String taskId;
    private int state;
    /**
     * pendingState and doneState hold the currStatus values 0 and 1 used when marking the exercise
     * done in onQuestSelected.
     */
    private int pendingState = 0;
    private int doneState = 1;
    private boolean reviewStarted;
    private RelativeLayout rootLayout;

    /**
     * Passes state, task id and group id as extras under the keys initViews reads back, and starts
     * the activity with a scene-transition animation bundle.
     */
    public static void start(Activity activity, String taskId, String groupId, int state) {
        Intent intent = new Intent(activity, ConstructionActivity.class);
        intent.putExtra(STATE, state);
        intent.putExtra(TASKID, taskId);
        intent.putExtra("groupID", groupId);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.construction_ac_layout;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra(TASKID);
            // A missing state extra defaults to 0, which makes initData load the question data.
            state = getIntent().getIntExtra(STATE, 0);
        }
        rootLayout = (RelativeLayout) findViewById(R.id.root_rl);
        titleView = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleView.setText(getString(R.string.construction_title));

        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backButton.setOnClickListener(this);

        attachEmptyLayout(rootLayout);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        if (state == 0) {
            loadConstructionData();
        } else {
            loadConstructionInfo();
        }
    }

    @Override
    public void onRetryClick() {
        // Repeats the same branch as initData using the current state, so after handleData has
        // switched state to 1 a retry requests the info instead of the questions.
        if (state == 0) {
            loadConstructionData();
        } else {
            loadConstructionInfo();
        }
    }

    public void loadConstructionData() {
        String url = String.format("https://api.service.example/sysWriting/%s/construction", groupId);
        HashMap<String, String> params = new HashMap<>();
        params.put("groupID", groupId);
        params.put("taskID", taskId);
        HttpRequesterFactory
                .createDefault()
                .sendRequestWithParams(AuthHeaderStore.getHeaders(),url, params, new HttpCallback<ConstructionData>() {
                    @Override
                    public void onSuccess(ConstructionData response) {
                        handleData(response);
                    }

                    public void handleData(ConstructionData response) {
                        // Code 0 is treated as success; any other code goes to handleErrorCode
                        // with the server's message.
                        if (response.getCode() == 0) {
                            constructionData = response.getData(ConstructionData.class);
                            // currStatus 1 means the exercise is already done. State is set to 1
                            // before the info request so that a later retry also targets the info.
                            if (constructionData.getCurrStatus() == 1) {
                                state = 1;
                                loadConstructionInfo();
                            } else {
                                questionFragment = ConstructionQuestFragment.newInstance(constructionData);
                                replaceFragment(R.id.construction_activity_fragment, questionFragment);
                            }
                        } else {
                            handleErrorCode(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.error(TAG, "onError（） errorMsg " + errorMsg);
                        // A failed request shows the network-error layout, whose retry button
                        // leads back into onRetryClick.
                        showNetworkError();
                        reportError(errorMsg);
                    }
                }, ConstructionData.class);
    }

    @Override
    public void onShowResult() {
        // The first call fetches the info, and later calls reuse the fragment built from the
        // earlier fetch.
        if (infoFragment == null) {
            loadConstructionInfo();
        } else {
            replaceFragment(R.id.construction_activity_fragment, infoFragment);
        }
    }

    public void loadConstructionInfo() {
        // Both ids travel in the path, task id first and group id second, and the parameter map is
        // sent empty.
        String url = String.format("https://api.service.example/userWriting/%s/%s/constructionInfo", taskId, groupId);
        HashMap<String, String> params = new HashMap<>();
        HttpRequesterFactory
                .createDefault()
                .sendRequestWithParams(AuthHeaderStore.getHeaders(),url, params, new HttpCallback<ConstructionInfoData>() {
                    @Override
                    public void onSuccess(ConstructionInfoData response) {
                        handleInfo(response);
                    }

                    public void handleInfo(ConstructionInfoData response) {
                        if (response.getCode() == 0) {
                            constructionInfoData = response.getData(ConstructionInfoData.class);
                            infoFragment = ConstructionResultFragment.newInstance(constructionInfoData);
                            replaceFragment(R.id.construction_activity_fragment, infoFragment);
                        } else {
                            handleErrorCode(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showNetworkError();
                        reportError(errorMsg);
                        LogUtil.error(TAG, "onError（） errorMsg " + errorMsg);
                    }
                }, ConstructionInfoData.class);
    }

    @Override
    public void onQuestSelected(int groupIdx, int subQuestIdx) {
        reviewStarted = true;
        // Marks a pending exercise as done locally once review begins, so handleBack stops
        // offering the exit dialog for it.
        if (constructionData != null && constructionData.getCurrStatus() == pendingState) {
            constructionData.setCurrStatus(doneState);
        }
        // The first selection fetches the data and builds the review fragment. Later selections
        // reuse that fragment, swap it in with a slide animation and move it to the chosen group
        // and sub-question.
        if (reviewFragment == null) {
            loadReviewFragment(groupIdx, subQuestIdx);
        } else {
            replaceFragment(R.id.construction_activity_fragment, reviewFragment, R.anim.right_in, R.anim.right_out);
            reviewFragment.showChildQuest(groupIdx, subQuestIdx);
        }
    }

    @Override
    public void returnToInfo() {
        // Swaps back to the cached info fragment with the same slide animations used when entering
        // review.
        replaceFragment(R.id.construction_activity_fragment, infoFragment, R.anim.right_in, R.anim.right_out);
    }

    public void loadReviewFragment(final int groupIdx, final int subQuestIdx) {
        String url = String.format("https://api.service.example/sysWriting/%s/construction", groupId);
        HashMap<String, String> params = new HashMap<>();
        params.put("groupID", groupId);
        params.put("taskID", taskId);
        HttpRequesterFactory
                .createDefault()
                .sendRequestWithParams(AuthHeaderStore.getHeaders(),url, params, new HttpCallback<ConstructionData>() {
                    @Override
                    public void onSuccess(ConstructionData response) {
                        handleData(response);
                    }

                    public void handleData(ConstructionData response) {
                        if (response.getCode() == 0) {
                            // Replaces the stored data and the question fragment with the fresh
                            // response, then builds the review fragment at the indexes captured
                            // from the call.
                            constructionData = response.getData(ConstructionData.class);
                            questionFragment = ConstructionQuestFragment.newInstance(constructionData);
                            reviewFragment = ConStructionReviewFragment.newInstance(constructionData, groupIdx, subQuestIdx);
                            replaceFragment(R.id.construction_activity_fragment, reviewFragment, R.anim.right_in, R.anim.right_out);
                        } else {
                            handleErrorCode(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.error(TAG, "onError（） errorMsg " + errorMsg);
                        showNetworkError();
                        reportError(errorMsg);
                    }
                }, ConstructionData.class);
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

    public void handleBack() {
        // The exit dialog appears only while the question fragment is showing and the exercise is
        // still unfinished (currStatus 0); every other case finishes the activity.
        if (getCurrentFragment() instanceof ConstructionQuestFragment && constructionData.getCurrStatus() == 0) {
            showExitDialog(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name, so the two strings
        // must stay identical.
        MobclickAgent.onPageStart("遣词造句");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("遣词造句");
    }
}
