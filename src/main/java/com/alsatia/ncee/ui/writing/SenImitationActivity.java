/*
 * Runs a sentence-imitation writing exercise with the same shape as the construction flow. The
 * state extra picks between fetching questions and fetching result info, and one container swaps
 * among the question, result and review fragments driven by their callbacks. Responses here are
 * used without checking a result code, and failures are only logged and reported. The review
 * fragment's pager lists every sub-question of every group in one flat sequence, so selectPage
 * converts a group and sub-question pair into that flat position. The fetched data is shared by
 * the review fragment and by selectPage.
 */
package com.alsatia.ncee.ui.writing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenImitationData;
import com.alsatia.ncee.model.response.SenImitationInfoData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.HttpCallback;

public class SenImitationActivity extends BaseActivity implements View.OnClickListener,
        SenImitationQuestionFragment.RefreshPageToAnswerListener,
        SenImitationReviewQuestFragment.ShowResultListener,
        SenImitationResultFragment.CheckResultListener {
    private static final String TAG = "SenImitationActivity";
    private static final String STATE = "state";
    private static final String TASKID = "taskID";
    private TextView titleView;
    private ImageButton backButton;
    private SenImitationQuestionFragment questionFragment;
    private SenImitationResultFragment infoFragment;
    private SenImitationReviewQuestFragment reviewFragment;
    private SenImitationData senImitationData;
    private SenImitationInfoData senImitationInfoData;
    private String groupId;
    private String taskId;
    /**
     * 0 means the question data is fetched first; any other value means the result info is fetched
     * first; handleData sets it to 1 when the server reports the exercise as done.
     */
    private int state;

    public static void start(Activity activity, String taskId, String groupId, int state) {
        Intent intent = new Intent(activity, SenImitationActivity.class);
        intent.putExtra(STATE, state);
        intent.putExtra(TASKID, taskId);
        intent.putExtra("groupID", groupId);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_writsenlmitation_layout;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra(TASKID);
            state = getIntent().getIntExtra(STATE, 0);
        }
        titleView = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleView.setText(R.string.senimitation_title);

        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (state == 0) {
            loadSenImitationData();
        } else {
            loadSenImitationInfo();
        }
    }

    @Override
    public void onQuestSelected(int groupIdx, int subQuestIdx) {
        if (reviewFragment != null) {
            replaceFragment(R.id.ac_senimtation_framelayout, reviewFragment);
            // Reads the review fragment's pager field directly, so that fragment's views must
            // already be bound when this runs.
            selectPage(reviewFragment.mViewPager, senImitationData, groupIdx, subQuestIdx);
        } else {
            loadReviewFragment(groupIdx, subQuestIdx);
        }
    }

    public void loadSenImitationData() {
        String url = String.format("https://api.service.example/sysWriting/%s/senImitation", groupId);
        HashMap<String, String> params = new HashMap<>();
        params.put("groupID", groupId);
        params.put("taskID", taskId);
        HttpRequesterFactory
                .createDefault()
                .sendRequestWithParams(AuthHeaderStore.getHeaders(),url, params, new HttpCallback<SenImitationData>() {
                    @Override
                    public void onSuccess(SenImitationData response) {
                        handleData(response);
                    }

                    public void handleData(SenImitationData response) {
                        // The response is unpacked without a code check, unlike the construction
                        // flow.
                        senImitationData = response.getData(SenImitationData.class);
                        // Status 1 means already answered: state switches to 1 and the result info
                        // is loaded instead of the questions.
                        if (senImitationData.getCurrStatus() == 1) {
                            state = 1;
                            loadSenImitationInfo();
                        } else {
                            questionFragment = SenImitationQuestionFragment.newInstance(senImitationData);
                            replaceFragment(R.id.ac_senimtation_framelayout, questionFragment);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.error(TAG, "onError（） errorMsg " + errorMsg);
                        reportError(errorMsg);
                    }
                }, SenImitationData.class);
    }

    @Override
    public void refreshToAnswer() {
        // The first call fetches the info; later calls reuse the cached fragment with a slide
        // animation.
        if (infoFragment == null) {
            loadSenImitationInfo();
        } else {
            replaceFragment(R.id.ac_senimtation_framelayout, infoFragment, R.anim.right_in, R.anim.right_out);
        }
    }

    public void loadSenImitationInfo() {
        String url = String.format("https://api.service.example/userWriting/%s/%s/senImitationInfo", taskId, groupId);
        HashMap<String, String> params = new HashMap<>();
        HttpRequesterFactory
                .createDefault()
                .sendRequestWithParams(AuthHeaderStore.getHeaders(),url, params, new HttpCallback<SenImitationInfoData>() {
                    @Override
                    public void onSuccess(SenImitationInfoData response) {
                        handleInfo(response);
                    }

                    public void handleInfo(SenImitationInfoData response) {
                        // Each fetch builds a new result fragment, which replaces the cached one
                        // used by refreshToAnswer and onShowResultClick.
                        senImitationInfoData = response.getData(SenImitationInfoData.class);
                        infoFragment = SenImitationResultFragment.newInstance(senImitationInfoData);
                        replaceFragment(R.id.ac_senimtation_framelayout, infoFragment);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.error(TAG, "onError（） errorMsg " + errorMsg);
                        reportError(errorMsg);
                    }
                }, SenImitationInfoData.class);
    }

    @Override
    public void onShowResultClick() {
        // Swaps in whatever info fragment was cached by the last successful info fetch.
        replaceFragment(R.id.ac_senimtation_framelayout, infoFragment, R.anim.right_in, R.anim.right_out);
    }

    public void loadReviewFragment(final int groupIdx, final int subQuestIdx) {
        String url = String.format("https://api.service.example/sysWriting/%s/senImitation", groupId);
        HashMap<String, String> params = new HashMap<>();
        params.put("groupID", groupId);
        params.put("taskID", taskId);
        HttpRequesterFactory
                .createDefault()
                .sendRequestWithParams(AuthHeaderStore.getHeaders(),url, params, new HttpCallback<SenImitationData>() {
                    @Override
                    public void onSuccess(SenImitationData response) {
                        handleData(response);
                    }

                    public void handleData(SenImitationData response) {
                            // Stores the fresh data before selectPage runs, because selectPage
                            // walks this same data to compute the flat page index.
                            senImitationData = response.getData(SenImitationData.class);
                            questionFragment = SenImitationQuestionFragment.newInstance(senImitationData);
                            reviewFragment = SenImitationReviewQuestFragment.newInstance(senImitationData, groupIdx, subQuestIdx);
                            replaceFragment(R.id.ac_senimtation_framelayout,  reviewFragment);
                            // The page is selected right after the replace call, using the pager
                            // field of the fragment just created.
                            selectPage(reviewFragment.mViewPager, senImitationData, groupIdx, subQuestIdx);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.error(TAG, "onError（） errorMsg " + errorMsg);
                        reportError(errorMsg);
                    }
                }, SenImitationData.class);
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
        // The exit dialog is offered only while questions are on screen and the status is still 0;
        // every other case finishes the activity.
        if (getCurrentFragment() instanceof SenImitationQuestionFragment && senImitationData.getCurrStatus() == 0) {
            showExitDialog(this);
        } else {
            finish();
        }
    }

    // Maps a (group, sub-question) pair to its flat position in the pager.
    public void selectPage(ViewPager mViewPager, SenImitationData senImitationData, int groupIdx, int subQuestIdx) {
        // Walks every sub-question in group order, counting positions. For groups of 2 and 3
        // sub-questions, the pair (1,1) is reached after positions 0, 1 and 2 and gets 3. A pair
        // that matches nothing leaves itemPos at 0, so the first page is shown.
        int totalPos = 0;
        int itemPos = 0;
        for (int i = 0; i < senImitationData.getQuestGuide().size(); i++) {
            for (int j = 0; j < senImitationData.getQuestGuide().get(i).getSubQuestsGuide().size(); j++) {
                if (groupIdx == i && subQuestIdx == j) {
                    itemPos = totalPos;
                }
                totalPos++;
            }
        }
        mViewPager.setCurrentItem(itemPos);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts under the same name, so the two strings must
        // stay identical.
        MobclickAgent.onPageEnd("仿写造句");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("仿写造句");
    }
}
