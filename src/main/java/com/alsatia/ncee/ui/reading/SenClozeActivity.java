/*
 * Runs the sentence cloze exercise for one task, switching a single container between a question
 * fragment and a result list fragment. The launching intent supplies the group id, the task id and
 * a completion state. State 1 opens the result list at once. Otherwise initData fetches the
 * exercise over HTTP and opens the question view at the saved question and step, or the result
 * list if the response says it is finished. Fragment callbacks switch between the two views,
 * fetching the data first if it was never loaded.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenClozeList;
import com.alsatia.ncee.model.response.SenClozeQuestItemData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.HttpCallback;

public class SenClozeActivity extends BaseActivity implements View.OnClickListener, SenClozeDetailFragment.OnAnswerFragmentListener, SenClozeListFragment.OnWordMeasureListener, EmptyLayout.NetworkRetryListener {
    private TextView titleTv;
    private FrameLayout fragmentContainer;
    private ImageButton backBtn;

    private SenClozeListFragment resultFragment;
    private SenClozeDetailFragment clozeFragment;

    private SenClozeList clozeData;
    private String taskId, groupId;
    /**
     * Read once from the intent; it decides the first screen and whether leaving the question view
     * needs confirmation.
     */
    private int state; // 0-> 没完成 1->已完成
    /**
     * These, together with pendingQuestIdx, are the position handed to the question fragment.
     * loadCloze with opt 0 fills them from the response, and the fragment callbacks set them
     * before reloading with opt 1.
     */
    private int currStepIdx, currQuestIdx;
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

        mediaContainer = (RelativeLayout) findViewById(R.id.activity_word_trans_root_rl);

        titleTv = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleTv.setText(getString(R.string.sen_cloze_title));

        backBtn = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        backBtn.setOnClickListener(this);

        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);
        // The empty layout covers the fragment container for loading, empty and network-error
        // states, and its retry callback comes back to onRetryClick.
        attachEmptyLayout(fragmentContainer);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        if (state == 1) {
            showResultFragment(R.anim.left_in, R.anim.left_out);
        } else {
            loadCloze(0);

        }
    }

    /**
     * opt 0 restores the position from the response. opt 1 only needs the data and keeps the
     * currStepIdx and pendingQuestIdx the caller has just set.
     */
    private void loadCloze(final int opt) {
        showLoading();
        String url = String.format("https://api.service.example/sysReading/%s/senCloze", groupId);
        Map<String, String> params = new HashMap();
        params.put("taskID", taskId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(),
                url, params, new HttpCallback() {
            @Override
            public void onSuccess(Object respose) {
                handleResponse((SenClozeList) respose);
            }

            public void handleResponse(SenClozeList response) {
                if (response.getCode() == 0) {
                    clozeData = response.getData(SenClozeList.class);
                    // A success code with no data shows the empty state, and no fragment is
                    // opened.
                    if (clozeData == null) {
                        showEmptyContent();
                    } else {
                        hideLoading();
                        if (opt == 0) {
                            // A current status of 1 means the exercise is finished, so the result
                            // list opens instead of a question.
                            if (clozeData.getCurrStatus() == 1) {
                                showResultFragment(R.anim.left_in, R.anim.left_out);
                                return;
                            } else {
                                currQuestIdx = clozeData.getCurrQuestIdx();
                                // For example, with currQuestIdx 2 the step index comes from the
                                // third guided question, and pendingQuestIdx starts equal to the
                                // current question.
                                SenClozeQuestItemData questItemData = clozeData.getQuestGuide().get(currQuestIdx);
                                currStepIdx = questItemData.getCurrStepIdx();
                                pendingQuestIdx = clozeData.getCurrQuestIdx();
                            }
                        }
                        // With opt 1 this uses the values set by onGlossaryClicked or
                        // onQuestionSelected; currQuestIdx keeps its earlier value, which is 0 if
                        // no response has filled it.
                        showClozeFragment(currQuestIdx, currStepIdx, pendingQuestIdx, R.anim.left_in, R.anim.left_out);
                    }

                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                LogUtil.info("SenFillActivity", "onError（） errorMsg " + error);
                showNetworkError();
                // getClass() here is the anonymous callback's class, so the reported name is that
                // of the inner class.
                reportError(getClass().getName() + ": " + error);
            }
        }, SenClozeList.class);
    }

    public void showClozeFragment(int currQuestIdx, int currStepIdx, int pendingIdx, int enterAnim, int exitAnim) {
        Bundle data = new Bundle();
        // Only the first guided question is passed, together with the question count and the three
        // position indices.
        data.putParcelable("param1", clozeData.getQuestGuide().get(0));
        data.putString("param2", clozeData.getTaskID());
        data.putString("param3", clozeData.getGroupID());
        data.putInt("param4", clozeData.getPracticeType());
        data.putInt("param5", clozeData.getQuestGuide().size());
        data.putInt("param6", currQuestIdx);
        data.putInt("param7", currStepIdx);
        data.putInt("param8", pendingIdx);
        clozeFragment = SenClozeDetailFragment.newInstance(data);
        replaceFragment(R.id.word_dic_activity_fragment, clozeFragment, enterAnim, exitAnim);
    }

    public void showResultFragment(int enterAnim, int exitAnim) {
        resultFragment = SenClozeListFragment.newInstance(taskId, groupId);
        replaceFragment(R.id.word_dic_activity_fragment, resultFragment, enterAnim, exitAnim);
    }

    @Override
    public void onAnswerFinished() {
        showResultFragment(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onGlossaryClicked() {
        // With no data, as when state 1 opened the result list directly, step 0 and pending index
        // 0 are stored and the data is fetched with opt 1, which then opens the question view.
        if (clozeData == null) {
            currStepIdx = 0;
            pendingQuestIdx = 0;
            loadCloze(1);
        } else {
            showClozeFragment(currQuestIdx, 0, 0, R.anim.right_in, R.anim.right_out);
        }
    }

    @Override
    public void onQuestionSelected(int questIdx) {

        // Same path with step 2 and the chosen question as the pending index; selecting index 3
        // opens the question view with step 2 and pending index 3.
        if (clozeData == null) {
            currStepIdx = 2;
            pendingQuestIdx = questIdx;
            loadCloze(1);
        } else {
            showClozeFragment(currQuestIdx, 2, questIdx, R.anim.right_in, R.anim.right_out);
        }
    }


    @Override
    public void onBackPressed() {

        // Only an unfinished exercise in the question view asks for confirmation; the result list
        // or a finished exercise closes directly.
        if (getCurrentFragment() instanceof SenClozeDetailFragment) {
            if (state == 0) {
                showExitDialog(this);
                return;
            }
        }
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                // Same rule as onBackPressed; the break after the dialog skips finish.
                if (getCurrentFragment() instanceof SenClozeDetailFragment) {
                    if (state == 0) {
                        showExitDialog(this);
                        break;
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRetryClick() {
        // Retry always reloads with opt 0, so the position comes back from the response.
        loadCloze(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same name, so the analytics SDK
        // can pair them and time this screen.
        MobclickAgent.onPageStart("七选五");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("七选五");
    }
}
