/*
 * Shows the word list for one task and group and records how familiar the user is with each word.
 * initViews reads the intent extras and wires the adapter and panel; initData loads the list, and
 * showList fills it, may start a study timer and may show a first-use guide. Tapping a word hides
 * the familiarity panel and plays its audio, while tapping its position opens the panel; a
 * familiarity choice is uploaded and applied to the local item. The state extra chooses between a
 * learn-center button and a done button. The done button opens a confirm dialog that stops the
 * timer keyed by group and practice index, submits the elapsed seconds and finishes the activity
 * on success.
 */
package com.alsatia.ncee.ui.learning;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ExerVocList;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.VocabularyWordData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.WordProfiRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import unnamed.BeginnerGuideListDialog;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.SaveRequestJsonBuilder;
import unnamed.SureCancelDialog;
import unnamed.VodMediaPlayer;
import unnamed.WordDicAdapter;
import unnamed.AuthHeaderStore;
import unnamed.PrefsUtil;
import unnamed.LogUtil;

public class VocabularyActivity extends BaseActivity
        implements View.OnClickListener,
        EmptyLayout.NetworkRetryListener,
        WordProfiRelativeLayout.OnWordProfiClickListener,
        WordDicAdapter.OnWordClickListener
{

    /**
     * The bound fields are package-visible so that VocabularyActivity_ViewBinding can assign them
     * and clear them on unbind.
     */
    @BindView(R.id.activity_vocabulary_root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackButton;


    @BindView(R.id.activity_vocabulary_wordprofi_rl)
    WordProfiRelativeLayout mWordProfiRl;
    @BindView(R.id.word_profi_recyclerview)
    RecyclerView mRecyclerView;


    @BindView(R.id.activity_vocabulary_empty_rl)
    RelativeLayout mEmptyRl;

    @BindView(R.id.activity_vocabulary_done_tv)
    TextView mDoneTv;
    @BindView(R.id.activity_vocabulary_learn_center_tv)
    TextView mLearnCenterTv;

    @BindView(R.id.title_include)
    LinearLayout mTitle;


    /**
     * Created once and reused. Its text and listeners are set again each time showDoneDialog runs.
     */
    private SureCancelDialog dialog;

    private WordDicAdapter adapter;

    /**
     * Null until a load succeeds with data. The done button, the dialog and the familiarity upload
     * all read it.
     */
    private ExerVocList vocList;

    /**
     * Holds the elapsed seconds read from the timer when the user confirms done. It is narrowed to
     * int when submitted.
     */
    private long savedPosition;

    /**
     * Filled from the "groupID" extra, which startActivity sets from its stageId argument.
     */
    private String groupId;

    private String taskId;

    //1：显示学习中心按钮，其他：显示完成按钮
    private int state;

    private VodMediaPlayer audioPlayer;

    /**
     * The extra keys must match the ones initViews reads. The activity opens with a scene
     * transition built from the calling activity.
     */
    public static void startActivity(Activity activity, String taskId, String stageId, int state) {
        Intent intent = new Intent(activity, VocabularyActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("taskID", taskId);
        intent.putExtra("groupID", stageId);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vocabulary;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            // With the state extra missing, the default 0 shows the done button and enables the
            // timer in showList.
            state = getIntent().getIntExtra("state", 0);
        }


        adapter = new WordDicAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

        mWordProfiRl.setOnWordProfiClickListener(this);
        // The button stays disabled until a word list loads.
        mDoneTv.setEnabled(false);

        mDoneTv.setOnClickListener(this);
        mLearnCenterTv.setOnClickListener(this);

        mBackButton.setOnClickListener(this);

        // A state of 1 shows only the learn-center button. Any other value shows only the done
        // button.
        if (state == 1) {
            mLearnCenterTv.setVisibility(View.VISIBLE);
            mDoneTv.setVisibility(View.GONE);
        } else {
            mLearnCenterTv.setVisibility(View.GONE);
            mDoneTv.setVisibility(View.VISIBLE);
        }

        attachEmptyLayout(mEmptyRl);
        setEmptyLayoutListener2(this);
        // The empty area is hidden at start and revealed only on a network error or an empty
        // result.
        mEmptyRl.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        loadWordList();
    }


    public void loadWordList() {
        // taskId and groupId form the path, and no parameters are sent.
        String url = String.format("https://api.example/sysVoc/%s/%s/voc", taskId, groupId);
        HttpRequesterFactory.create(true).sendRequestWithParams(
                AuthHeaderStore.getHeaders(),
                url,
                null,
                new HttpCallback<ExerVocList>() {
                    @Override
                    public void onSuccess(ExerVocList data) {
                        // Code 0 with null data shows the empty content. A non-zero code goes to
                        // handleErrorCode and leaves the empty area hidden.
                        if (data.getCode() == 0) {
                            vocList = data.getData();
                            if (vocList != null) {
                                mDoneTv.setEnabled(true);
                                showList();
                            } else {
                                showEmptyContent();
                                mEmptyRl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            handleErrorCode(data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showNetworkError();
                        // The empty area is revealed so its retry control can reach onRetryClick.
                        mEmptyRl.setVisibility(View.VISIBLE);
                        reportError(errorMsg);
                    }
                },
                ExerVocList.class);
    }

    public void showList() {
        // The title shows the practice index, so index 3 gives "List 3".
        mTitleTv.setText("List " + vocList.getServicePracticeIdx());
        adapter.setItems(vocList.getQuestGuide());
        // The timer key joins the group and index, so group "g7" with index 3 gives "g7_3". The
        // done dialog stops and reads the same key.
        if (state == 0)
            dataManager.startTimer(groupId + "_" + vocList.getServicePracticeIdx());

        // The preference defaults to true, so the guide appears whenever the flag is missing.
        boolean isFirstClick = PrefsUtil.getBoolean(this, "is_first_click_word_list", true);
        if (isFirstClick) {
            final BeginnerGuideListDialog guideDialog = new BeginnerGuideListDialog(this);
            guideDialog.showFullScreen();
            // Waits for the first layout so the list has a screen position and rows to measure.
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so that positioning runs only once.
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int[] positions = new int[2];
                    mRecyclerView.getLocationOnScreen(positions);
                    // Passes the row height and the screen y of the first row's bottom edge. For
                    // example, a list at y=200 with rows 80 tall gives 80 and 280. This requires
                    // at least one laid-out child; without one the guide is not positioned.
                    View firstChild = layoutManager.getChildAt(0);
                    if (firstChild == null)
                        return;
                    guideDialog.layoutViews(firstChild.getHeight(), positions[1] + firstChild.getHeight(), 1);
                }
            });
        }
    }


    @Override
    public void onWordClick(VocabularyWordData wordData) {
        // Hides any open familiarity panel before playing the tapped word's audio.
        mWordProfiRl.slideOut();
        playAudio(wordData.getAudio());
        MobclickAgent.onEvent(this, "ncee_14");
    }

    @Override
    public void onWordPositionClick(VocabularyWordData wordData, int position) {
        MobclickAgent.onEvent(this, "ncee_15");
        // Opens the panel with the word's current familiarity and list position. onWordProfiClick
        // receives them back.
        mWordProfiRl.show(wordData, wordData.getWordID(), wordData.getFamiliarity(), position);
    }

    @Override
    public void onWordProfiClick(Object obj, String wordId, int position, int familiarity) {
        // The local item is updated and the list redrawn without waiting for the upload's result.
        uploadFamiliarity(wordId, position, familiarity);
        VocabularyWordData wordData = (VocabularyWordData) obj;
        wordData.setFamiliarity(familiarity);
        adapter.notifyDataSetChanged();
    }

    /**
     * The player is created lazily and reused for every word. releaseAudio in onStop drops the
     * reference, so a later play creates a new instance.
     */
    private void playAudio(String path) {
        if (audioPlayer == null)
            audioPlayer = new VodMediaPlayer(this, null);
        audioPlayer.prepare(path);
    }

    /**
     * Releasing and nulling the player lets playAudio build a new one after the activity comes
     * back.
     */
    private void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }


    public void uploadFamiliarity(String wordId, int position, int familiarity) {
        // Reads the practice type from vocList, so this may run only after a list has loaded.
        String json = SaveRequestJsonBuilder.buildFamiliaritySaveJson(taskId, groupId, vocList.getPracticeType(), "", wordId, position, familiarity);
        HttpRequesterFactory.createDefault().sendRequest(
                AuthHeaderStore.getHeaders(),
                "https://api.example/vocabularies/familiarity",
                json,
                new HttpCallback<SaveResponseData>() {
                    @Override
                    public void onSuccess(SaveResponseData data) {
                        // The success result is not acted on; only transport errors are reported.
                        if (data.getCode() == 0) {
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
                        reportError(errorMsg);
                    }
                },
                SaveResponseData.class);
    }

    /**
     * Posts the elapsed seconds to the group's status. On code 0 it swaps the buttons and
     * finishes; other codes go to handleErrorCode.
     */
    public void submitStatus() {
        String url = String.format("https://api.example/userVoc/%s/%s/vocStatus", taskId, groupId);
        String json = SaveRequestJsonBuilder.buildElapsedSecJson((int) savedPosition);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(),
                url,
                json,
                new HttpCallback<SaveResponseData>() {
                    @Override
                    public void onSuccess(SaveResponseData data) {
                        if (data.getCode() == 0) {
                            mDoneTv.setVisibility(View.GONE);
                            mLearnCenterTv.setVisibility(View.VISIBLE);
                            finish();
                        } else {
                            handleErrorCode(data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        reportError(errorMsg);
                    }
                },
                SaveResponseData.class);
    }

    public void showDoneDialog() {
        if (dialog == null) {
            dialog = new SureCancelDialog(this);
        }
        // The dialog is shown first and then filled. The listeners are attached again on every
        // call.
        dialog.show();
        dialog.setButtonStyle(1);
        dialog.setTitle("提示");
        dialog.setDescription(getResources().getString(R.string.vocabulary_dialog_des));
        dialog.setCancelText(getResources().getString(R.string.continue_des));
        dialog.setSureText(getResources().getString(R.string.done));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the timer before reading it, so the value submitted is final. Both calls
                // use the key started in showList.
                dataManager.stopTimer(groupId + "_" + vocList.getServicePracticeIdx());
                savedPosition = dataManager.getElapsedSeconds(groupId + "_" + vocList.getServicePracticeIdx());
                //提交状态
                submitStatus();
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.title_iframe_back_btn, R.id.activity_vocabulary_done_tv, R.id.activity_vocabulary_learn_center_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button and the learn-center button both act as back.
            case R.id.title_iframe_back_btn:
            case R.id.activity_vocabulary_learn_center_tv:
                onBackPressed();
                break;
            case R.id.activity_vocabulary_done_tv:
                // Done does nothing until the word list has loaded.
                if (vocList != null)
                    showDoneDialog();
                break;
        }
    }

    @Override
    public void onRetryClick() {
        // Reloads with the same task and group as the first load.
        loadWordList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name, so they pair across onResume and onPause.
        MobclickAgent.onPageStart("词汇");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("词汇");
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Audio is released whenever the activity stops. A later word tap creates a new player.
        releaseAudio();
    }
}
