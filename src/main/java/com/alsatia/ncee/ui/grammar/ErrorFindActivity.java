/*
 * Drives the error-finding grammar exercise screen by swapping fragments into a single container,
 * based on server progress and fragment callbacks. When the intent's state is 1, initData goes
 * straight to the result list; otherwise it fetches the exercise data, and the stored
 * ErrorFindList is handed to both the detail and review fragments. Fragment callbacks move the
 * flow along: starting opens the detail view at question 0, finishing shows results, and picking a
 * list item opens a review at the chosen question and stage. Back navigation asks for confirmation
 * only on the start screen of an exercise still in progress.
 */
package com.alsatia.ncee.ui.grammar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ErrorFindList;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;

public class ErrorFindActivity extends BaseActivity implements View.OnClickListener,
        ErrorFindCantoFragment.CantoFinishListener,
        ErrorFindListFragment.ListItemListener,
        ErrorFindQuestionFragment.OnQuestionFragmentListener,
        EmptyLayout.NetworkRetryListener {

    private String groupId;
    private String taskId;
    /**
     * Read from the "state" extra, defaulting to 0. A value of 1 skips the fetch and shows
     * results, and only 0 lets back navigation raise the exit dialog.
     */
    private int state;
    private TextView titleTv;
    private ImageButton backBtn;
    private FrameLayout fragmentContainer;
    /**
     * Written only by onItemSelected, so it is 0 whenever the first load resumes a question
     * through showDetailFragment.
     */
    private int stageIdx;
    private ErrorFindList errorFindList;

    //Fragments
    private ErrorFindQuestionFragment startFragment;
    private ErrorFindCantoFragment detailFragment;
    private ErrorFindCantoFragment reviewFragment;
    private GraFillListFragment resultFragment;

    /**
     * Holds the server's current question after an initial load, or the question picked from the
     * result list before a review load.
     */
    private int currQuestIdx;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_dic;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state",0);
        }
        mediaContainer = (RelativeLayout) findViewById(R.id.activity_root_rl);
        titleTv = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleTv.setText(getString(R.string.error_find_title));
        backBtn = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backBtn.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);
        // Registering this activity as the empty-layout listener is what routes the network-error
        // retry button to onRetryClick.
        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        if (state == 1) {
            showResultFragment(R.anim.left_in,R.anim.left_out);
        } else {
            loadErrorFind(0);
        }
    }

    /**
     * finalItemIdx picks the screen to show once the data arrives: 0 routes by server progress,
     * and 1 opens the review fragment. Any other value stores the data but shows nothing new.
     */
    private void loadErrorFind(final int finalItemIdx) {

        String url = String.format("https://appncee.alsatia.com/sysGrammar/%s/errorFind",groupId);
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("taskID", taskId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResult((ErrorFindList) response);
            }

            public void handleResult(ErrorFindList response) {
                if (response.getCode() == 0) {
                    errorFindList = response.getData(ErrorFindList.class);
                    // A successful response with no data body shows the empty view instead of a
                    // fragment.
                    if (errorFindList == null) {
                        showEmptyContent();
                    } else {
                        if (finalItemIdx == 0) {
                            // A currStatus of 1 goes to results. Otherwise the server's question
                            // index picks the screen: 0 shows the start screen, and for example 3
                            // opens the detail view at question 3 using the current stageIdx.
                            if (errorFindList.getCurrStatus() == 1) {
                                showResultFragment(R.anim.left_in,R.anim.left_out);
                            } else {
                                currQuestIdx = errorFindList.getCurrQuestIdx();
                                if (currQuestIdx == 0) {
                                    showStartFragment();
                                } else {
                                    showDetailFragment(currQuestIdx,stageIdx,R.anim.left_in,R.anim.left_out);
                                }
                            }
                        } else if (finalItemIdx == 1) {
                            // The review reads currQuestIdx and stageIdx from fields that
                            // onItemSelected set before it started this fetch, not from the
                            // response.
                            showReviewFragment(currQuestIdx,stageIdx,R.anim.left_in,R.anim.left_out);
                        }
                    }
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("SenFillActivity", "onError（） errorMsg " + errorMsg);
                // The network-error view's retry calls onRetryClick, which reloads with index 0.
                showNetworkError();
                reportError(getClass().getName() + ": " + errorMsg);
            }
        }, ErrorFindList.class);
    }

    public void showStartFragment() {
        startFragment = new ErrorFindQuestionFragment();
        replaceFragment(R.id.word_dic_activity_fragment, startFragment);
    }

    public void showResultFragment(int enterAnim, int exitAnim) {
        resultFragment = GraFillListFragment.newInstance(taskId, groupId);
        replaceFragment(R.id.word_dic_activity_fragment, resultFragment,enterAnim,exitAnim);
    }

    public void showDetailFragment(int currQuestIdx, int stageIdx,int enteranim,int exitanim) {
        detailFragment = ErrorFindCantoFragment.newInstance(errorFindList,currQuestIdx,stageIdx);
        replaceFragment(R.id.word_dic_activity_fragment, detailFragment,enteranim,exitanim);
    }

    public void showReviewFragment(int currQuestIdx, int stageIdx,int enteranim,int exitanim) {
        reviewFragment = ErrorFindCantoFragment.newInstance(errorFindList,currQuestIdx,stageIdx);
        replaceFragment(R.id.word_dic_activity_fragment, reviewFragment,enteranim,exitanim);
    }

    /**
     * Always begins at question 0, stage 0, whatever the server reported as the current question.
     */
    @Override
    public void onStartClicked() {
        //Detail Fragment
        showDetailFragment(0,0,R.anim.left_in,R.anim.left_out);
    }

    @Override
    public void onItemSelected(int currQuestIdx,int stageIdx) {
        this.currQuestIdx = currQuestIdx;
        this.stageIdx = stageIdx;

        //Review Fragment
        if (reviewFragment == null) {
            loadErrorFind(1);
        } else {
            showReviewFragment(this.currQuestIdx,this.stageIdx,R.anim.right_in,R.anim.right_out);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                // The confirmation appears only while the start question screen is showing in an
                // in-progress session. Every other screen closes immediately.
                if (getCurrentFragment() instanceof ErrorFindQuestionFragment && state == 0) {
                    showExitDialog(this);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFinished() {
        showResultFragment(R.anim.left_in, R.anim.left_out);
    }

    /**
     * A retry always reruns the initial routing with index 0, even when the failed request was a
     * review load.
     */
    @Override
    public void onRetryClick() {
        loadErrorFind(0);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFragment() instanceof ErrorFindQuestionFragment && state == 0) {
            showExitDialog(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so each visible stretch is reported under
        // the same fixed page label.
        MobclickAgent.onPageStart("\u77ed\u6587\u6539\u9519");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u77ed\u6587\u6539\u9519");
    }
}
