/*
 * Runs one assessment section (vocabulary, grammar, listening, reading or writing) chosen by a
 * study-type code from the launching intent. loadMeasureByType fetches the section and fills
 * fragmentList with an optional intro page plus question pages, shown in a pager that only code
 * can move. Question fragments report answers through the listener callbacks, which store
 * currentAnswer and currentQuestionKey and enable the next button. Clicking next posts the answer
 * through saveAnswer2, and onAnswerSaved then moves to the next page, moves the reading sub-pager,
 * or reloads with the next section that the server names. A Chronometer shows total time, resumed
 * from server-reported seconds through startTimeMs and elapsedSec.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureGraData;
import com.alsatia.ncee.model.response.MeasureListeningData;
import com.alsatia.ncee.model.response.MeasureListeningSubData;
import com.alsatia.ncee.model.response.MeasureReadData;
import com.alsatia.ncee.model.response.MeasureResponseSaveData;
import com.alsatia.ncee.model.response.MeasureWordData;
import com.alsatia.ncee.model.response.MeasureWriteData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.MeasureTouchRela;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.DownloadManager2;
import unnamed.AuthHeaderStore;
import unnamed.FragmentStateListAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.PrefsUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.SureMeasureDialog;
import unnamed.ToastUtil;

/**
 * Screen that hosts every question type. Each question fragment receives this activity through
 * setupDataManager and calls back into the listener methods below. EmptyLayout retries arrive in
 * onRetryClick.
 */
public class MeasurQuestActivity extends BaseActivity implements View.OnClickListener,
        GraChoiceMeasureFragment.OnWordMeasureListener,               //语法选择
        ListentingOneMeasureFragment.OnListeningAnswerListener, //听力介绍
        ListentingTwoMeasureFragment.OnWordMeasureListener,      //听力选择
        ReadMeasureFragment.OnWordMeasureListener,                 //阅读
        WordMeasurFragment.WordAnswerListener,                   //词汇
        WritingMeasureFragment.WritingAnswerListener,                        //写作
        EmptyLayout.NetworkRetryListener {
    @BindView(R.id.measure_total_time_lin)  LinearLayout mesaureTotalTimeLin;
    @BindView(R.id.title_tv) TextView mTitleTv;//标题
    @BindView(R.id.title_iframe_back_btn) ImageButton mBackBtn;//返回服退出按钮
    /**
     * Total-time display. Its base is set from startTimeMs in startTimer and the tick listener
     * rewrites its text. It is stopped at the start of every section load and when the last
     * section finishes.
     */
    @BindView(R.id.measure_total_time_tv) Chronometer mTotalTimeTv;
    //五个代表测评类型的按钮
    @BindView(R.id.senavaly_gra_kown) TextView mSenavalyGraKown;
    @BindView(R.id.senavaly_lis_kown) TextView mSenavalyLisKown;
    @BindView(R.id.senavaly_read_kown) TextView mSenavalyReadKown;
    @BindView(R.id.senavaly_word_kown) TextView mSenavalyWordKown;
    @BindView(R.id.senavaly_wri_kown) TextView mSenavalyWriKown;
    /**
     * Next/finish button. Its label also drives behaviour: onClick compares the text with "下一题" to
     * choose how the answer is saved, so changing these labels changes the save logic.
     */
    @BindView(R.id.senavaly_quest_next_quest) AppCompatTextView mNextQuest;
    /**
     * Start button, shown only for reading. It moves from the passage page to the sub-question
     * page.
     */
    @BindView(R.id.senavaly_quest_begin) TextView mQuestBegin;
    /**
     * Host for the empty/error layout. Touch interception is switched on while an answer save is
     * in flight and off again when any response arrives.
     */
    @BindView(R.id.show_error_page) MeasureTouchRela mShowerrorPage;

    /**
     * Swiping is turned off in initViews, so pages change only through setCurrentItem calls in
     * this class.
     */
    @BindView(R.id.evaluation_quest_vp) ViewPagerSlide mEvaluationQuestVp;

    /**
     * Each field holds the fragment of its type that was created last. readFragment is needed
     * later by onAnswerSaved to move the reading sub-pager.
     */
    private WordMeasurFragment wordFragment;
    private GraChoiceMeasureFragment graFragment;
    private ListentingOneMeasureFragment listenOneFragment;
    private ListentingTwoMeasureFragment listenTwoFragment;
    private ReadMeasureFragment readFragment;
    private ReadFirstMeasureFragment readFirstFragment;
    /**
     * The loaders test fragmentList.contains(introFragment) to learn whether an intro page was
     * added. fragmentList is cleared before each rebuild, so an intro left over from an earlier
     * load does not match.
     */
    private MeasurIntroFragment introFragment;
    private WritingMeasureFragment writingFragment;
    /**
     * urlSysId goes into every section-fetch URL and is replaced from the save response when the
     * server moves to the next section. measureId goes into the save URL and into the report
     * intent. currentAnswer is the last non-empty answer reported by a fragment.
     */
    private String measureId, urlSysId, currentAnswer;
    private String studyType;
    /**
     * Keys for the extras read from the launching intent in initViews.
     */
    private final String urlSysIdKey = "urlSysId";
    private final String measureIdKey = "measureId";
    private final String startStudyTypeKey = "startStudyType";
    private final String serviceStatusKey = "serviceStatus";
    /**
     * startTimeMs is the chronometer base in elapsedRealtime milliseconds. elapsedSec is the
     * number of seconds the server says were already spent; it is folded into the base once and
     * then zeroed.
     */
    private long startTimeMs = 0, elapsedSec = 0;
    private long lastElapsedMs = 0;
    /**
     * Backing list for the pager adapter. Each section load clears and rebuilds it, then wraps it
     * in a new adapter.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private String currentQuestionKey = "";//当前题目id标识
    /**
     * currentIndex is the pager position of the current question, or the reading sub-pager
     * position when pageType is 1. totalQuestCount counts pager pages, including any intro, except
     * for reading, where it counts sub-questions.
     */
    private int totalQuestCount, currentIndex, pageType = 0;//0：外层翻页，1：阅读小题翻页
    /**
     * Set when a save starts and cleared on every response path, so repeated clicks cannot post a
     * second save while one is pending.
     */
    private boolean submitting = false;
    private FragmentStateListAdapter pagerAdapter;
    private String lastStudyTag, saveParams;
    /**
     * Read from the intent, with 0 if the extra is absent. It is passed to every question fragment
     * and picks which analytics page name is used.
     */
    private int serviceStatus;

    @Override
    public int getLayoutId() {
        return R.layout.measure_quest_layout;
    }

    @Override
    public void initViews() {
        // Retry taps on the error layout come back through onRetryClick, which reloads the current
        // section.
        attachEmptyLayout(mShowerrorPage);
        setEmptyLayoutListener2(this);
        // Formats elapsed time as minutes and seconds. For example, 125000 ms gives m=2 and
        // s=(125000-120000)/1000=5, shown as 2'5''. 42000 ms gives m=0, so the minutes part is
        // dropped and 42'' is shown.
        mTotalTimeTv.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long time = SystemClock.elapsedRealtime()
                        - chronometer.getBase();
                // The cast applies to time before the division, so the milliseconds are narrowed
                // to int first.
                int m = (int) time / 60000;
                int s = (int) (time - m * 60000) / 1000;
                mTotalTimeTv.setText((m <= 0 ? "" : m + "'") + s + "''");
                mTotalTimeTv.setFormat((m <= 0 ? "" : m + "'") + s + "''");
            }
        });
        //获取参数
        urlSysId = getIntent().getExtras().getString(urlSysIdKey);
        // getExtras() must not be null here, or these reads throw. Missing string extras come back
        // as null, and a null study type makes loadMeasureByType show a toast and do nothing.
        measureId = getIntent().getExtras().getString(measureIdKey);
        studyType = getIntent().getExtras().getString(startStudyTypeKey);
        serviceStatus = getIntent().getExtras().getInt(serviceStatusKey);

        // Only buttons move the pager. This keeps currentIndex in step with the page actually
        // shown.
        mEvaluationQuestVp.setSlide(false);
        mQuestBegin.setOnClickListener(this);
        mNextQuest.setOnClickListener(this);
        mSenavalyWordKown.setOnClickListener(this);
        mSenavalyGraKown.setOnClickListener(this);
        mSenavalyLisKown.setOnClickListener(this);
        mSenavalyReadKown.setOnClickListener(this);
        mSenavalyWriKown.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);

        // Adjusts buttons, the timer and fragment wiring whenever code moves the pager to a
        // different page.
        mEvaluationQuestVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reads the fragment at getCurrentItem() through the adapter's getItem, not the
                // position argument, so it relies on the pager already holding the new position.
                FragmentStatePagerAdapter adapter2 = (FragmentStatePagerAdapter) mEvaluationQuestVp.getAdapter();
                BaseFragment fragment = (BaseFragment) adapter2.getItem(mEvaluationQuestVp.getCurrentItem());
                if (fragmentList != null) {
                    // The passage page shows the start button. The sub-question page sets pageType
                    // to 1 so onAnswerSaved moves the inner pager instead of the outer one. Every
                    // other page type resets pageType to 0.
                    if (fragment instanceof ReadFirstMeasureFragment) {
                        pageType = 0;
                        mQuestBegin.setVisibility(View.VISIBLE);
                        mNextQuest.setVisibility(View.GONE);
                    } else if (fragment instanceof ReadMeasureFragment) {
                        pageType = 1;
                        mQuestBegin.setVisibility(View.GONE);
                        mNextQuest.setVisibility(View.VISIBLE);
                    } else {
                        pageType =0;
                        mQuestBegin.setVisibility(View.GONE);
                        mNextQuest.setVisibility(View.VISIBLE);
                    }
                }
                // On any page other than the intro, the timer row is shown and the timer is
                // (re)started. startTimer keeps the same base across pages, so the count continues
                // rather than restarting.
                if (!(fragment instanceof MeasurIntroFragment)) {
                    mNextQuest.setVisibility(View.VISIBLE);
                    mesaureTotalTimeLin.setVisibility(View.VISIBLE);
                    startTimer();

                    // Each question fragment gets this activity as its callback target. Without
                    // this call its answers would never enable the next button.
                    if (fragment instanceof WordMeasurFragment) {
                        ((WordMeasurFragment) fragment).setupDataManager(MeasurQuestActivity.this);
                    }

                    if (fragment instanceof GraChoiceMeasureFragment) {
                        ((GraChoiceMeasureFragment) fragment).setupDataManager(MeasurQuestActivity.this);
                    }

                    // The first listening step is labelled as finish. In onClick it is still saved
                    // as a mid-section answer because of its own branch there.
                    if (fragment instanceof ListentingOneMeasureFragment) {
                        ((ListentingOneMeasureFragment) fragment).setupDataManager(MeasurQuestActivity.this);
                        mNextQuest.setText("完成");
                    }

                    // Listening-choice pages use the finish label only on the last pager page.
                    // Earlier pages are labelled "下一题", which onClick treats as a mid-section
                    // save.
                    if (fragment instanceof ListentingTwoMeasureFragment
                            && position == pagerAdapter.getCount() - 1) {
                        ((ListentingTwoMeasureFragment) fragment).setupDataManager(MeasurQuestActivity.this);
                        mNextQuest.setText("完成");
                    } else if (fragment instanceof ListentingTwoMeasureFragment
                            && position < pagerAdapter.getCount() - 1) {
                        ((ListentingTwoMeasureFragment) fragment).setupDataManager(MeasurQuestActivity.this);
                        mNextQuest.setText("下一题");
                    }

                    if (fragment instanceof WritingMeasureFragment) {
                        ((WritingMeasureFragment) fragment).setupDataManager(MeasurQuestActivity.this);
                    }

                } else {
                    mesaureTotalTimeLin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mEvaluationQuestVp.setCurrentItem(0);
    }

    @Override
    public void initData() {
        // Initial load of the section named by the intent. update=false means the loading
        // indicator is used rather than the checkUpdate/installUpdate pair.
        loadMeasureByType(studyType,false);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The five "known" buttons each dismiss one section's intro page.
        switch (view.getId()) {
            case R.id.title_iframe_back_btn://点击返回按钮
                exitMeasure();
                break;
            case R.id.senavaly_quest_begin://开始答题，点击按钮跳转到需要答题的fragment
                // Moves from the reading passage to the sub-question page. Next stays disabled
                // until a fragment reports a non-empty answer.
                mEvaluationQuestVp.setCurrentItem(mEvaluationQuestVp.getCurrentItem() + 1);
                mQuestBegin.setVisibility(View.GONE);
                mNextQuest.setEnabled(false);
                mNextQuest.setClickable(false);
                break;
            case R.id.senavaly_quest_next_quest:
                // Ignores taps while a save is pending. The flag is cleared only in the save
                // callbacks.
                if(submitting){
                    return;
                }
                // Blocks further input for the duration of the save. Every response path in
                // saveAnswer2 and onAnswerSaved re-enables the button as needed.
                mShowerrorPage.setIntercept(true);
                mNextQuest.setEnabled(false);
                mNextQuest.setClickable(false);
                BaseFragment currentFragment = (BaseFragment) ((FragmentStatePagerAdapter) mEvaluationQuestVp.getAdapter()).getItem(mEvaluationQuestVp.getCurrentItem());//当前fragment
                // Reading sub-questions are timed by the inner sub-fragment, which saveAnswer2
                // stops itself, so the outer reading fragment is not stopped here.
                if (!(currentFragment instanceof ReadMeasureFragment)) {
                    ((BaseFragment) ((FragmentStatePagerAdapter) mEvaluationQuestVp.getAdapter()).getItem(mEvaluationQuestVp.getCurrentItem())).stopPageTracking();
                }
                // Locks grammar choices once the answer is being submitted.
                if (currentFragment instanceof GraChoiceMeasureFragment) {  //针对语法
                    ((GraChoiceMeasureFragment) currentFragment).disableAnswers();
                }
                // Chooses the save mode from the button label and page type. "下一题" and the first
                // listening step save with both flags false. Writing also disables its edit box
                // and saves with finished=true, which triggers the completion dialog. Any other
                // case, such as a finish label on vocabulary, grammar, reading or the last
                // listening page, saves with isEnd=true only. It then resets the label and
                // counters before the response arrives; a reload triggered by that response
                // recomputes them.
                if (mNextQuest.getText().equals("下一题")) {                   //听力选择下一题时提交每题的answer，并状态为未完成
                    saveAnswer2(currentAnswer, currentQuestionKey, false,false);
                } else if (currentFragment instanceof ListentingOneMeasureFragment) {
                    saveAnswer2(currentAnswer, currentQuestionKey, false,false);
                } else if (((FragmentStatePagerAdapter) mEvaluationQuestVp.getAdapter()).getItem(mEvaluationQuestVp.getCurrentItem()) instanceof WritingMeasureFragment) {
                     ((WritingMeasureFragment)((FragmentStatePagerAdapter) mEvaluationQuestVp.getAdapter()).getItem(mEvaluationQuestVp.getCurrentItem())).write_measure_edit.setEnabled(false);
                    saveAnswer2(currentAnswer,currentQuestionKey,true,true);
                } else {
                    saveAnswer2(currentAnswer,currentQuestionKey,true,false);
                    mNextQuest.setText("下一题");
                    totalQuestCount = 0;
                    currentIndex = 0;
                }
                break;
            case R.id.senavaly_word_kown://单词水平介绍 -- 已经了解
                // Records that this intro was seen, so the loader skips it next time.
                // onAnswerSaved clears all five flags when a whole assessment finishes.
                PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_word_stady_type", true);
                // Folds the server's seconds into the base and zeroes elapsedSec, so startTimer,
                // run by the page change below, uses this base. For example, elapsedSec=30 puts
                // the base 30 s in the past, and the display starts at 30''.
                startTimeMs = SystemClock.elapsedRealtime() - elapsedSec * 1000;
                elapsedSec = 0;
                mEvaluationQuestVp.setCurrentItem(mEvaluationQuestVp.getCurrentItem() + 1);
                hideKnownButtons();
                mNextQuest.setVisibility(View.VISIBLE);
                mNextQuest.setEnabled(false);
                mNextQuest.setClickable(false);
                break;
            case R.id.senavaly_gra_kown://语法理解介绍 -- 已经了解
                PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_gra_stady_type", true);
                startTimeMs = SystemClock.elapsedRealtime() - elapsedSec * 1000;
                elapsedSec = 0;
                mEvaluationQuestVp.setCurrentItem(mEvaluationQuestVp.getCurrentItem() + 1);
                hideKnownButtons();
                mNextQuest.setVisibility(View.VISIBLE);
                mNextQuest.setEnabled(false);
                mNextQuest.setClickable(false);
                break;
            case R.id.senavaly_lis_kown://听力理解介绍 -- 已经了解
                PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_lis_stady_type", true);
                startTimeMs = SystemClock.elapsedRealtime() - elapsedSec * 1000;
                elapsedSec = 0;
                mEvaluationQuestVp.setCurrentItem(mEvaluationQuestVp.getCurrentItem() + 1);
                hideKnownButtons();
                mNextQuest.setVisibility(View.VISIBLE);
                mNextQuest.setEnabled(false);
                mNextQuest.setClickable(false);
                break;
            case R.id.senavaly_read_kown://阅读理解介绍 -- 已经了解
                // Reading differs from the other intros: the next page is the passage, so the
                // start button is shown instead of next.
                PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_read_stady_type", true);
                startTimeMs = SystemClock.elapsedRealtime() - elapsedSec * 1000;
                elapsedSec = 0;
                mEvaluationQuestVp.setCurrentItem(mEvaluationQuestVp.getCurrentItem() + 1);
                hideKnownButtons();
                mNextQuest.setVisibility(View.GONE);
                mQuestBegin.setVisibility(View.VISIBLE);
                mQuestBegin.setEnabled(true);
                mQuestBegin.setClickable(true);
                break;
            case R.id.senavaly_wri_kown://写作理解介绍 -- 已经了解
                PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_wri_stady_type", true);
                startTimeMs = SystemClock.elapsedRealtime() - elapsedSec * 1000;
                elapsedSec = 0;
                mEvaluationQuestVp.setCurrentItem(mEvaluationQuestVp.getCurrentItem() + 1);
                hideKnownButtons();
                mNextQuest.setVisibility(View.VISIBLE);
                mNextQuest.setEnabled(false);
                mNextQuest.setClickable(false);
                break;
        }
    }

    /**
     * Hides all five intro-dismiss buttons. The loaders call this and then show only the one for
     * their section.
     */
    public void hideKnownButtons() {
        mSenavalyWordKown.setVisibility(View.GONE);
        mSenavalyGraKown.setVisibility(View.GONE);
        mSenavalyLisKown.setVisibility(View.GONE);
        mSenavalyReadKown.setVisibility(View.GONE);
        mSenavalyWriKown.setVisibility(View.GONE);
    }

    /**
     * Maps a study-type code to its loader. Codes other than the five listed match no case and do
     * nothing. update=true is used when the server moves to a new section after a save, and it
     * swaps the loading indicator for the checkUpdate/installUpdate pair from the base class.
     */
    public void loadMeasureByType(String studyType, boolean update) {
        if (studyType == null) {
            //如果为空，提示获取数据失败
            ToastUtil.showToast(this, "获取数据失败，请退出页面重试");
            return;
        }
        switch (studyType) {
            case "VOC":
                // The chronometer stops before each reload. The new section's page selection or
                // startTimer call restarts it from the new base.
                mTotalTimeTv.stop();
                mTitleTv.setText("单词测评");
                loadWordMeasure(update);
                break;
            case "RID":
                mTotalTimeTv.stop();
                mTitleTv.setText("阅读测评");
                loadReadMeasure(update);
                // Reading starts on the passage page, so the start button replaces next before the
                // data arrives.
                mNextQuest.setVisibility(View.GONE);
                mQuestBegin.setVisibility(View.VISIBLE);
                mQuestBegin.setEnabled(true);
                mQuestBegin.setClickable(true);
                break;
            case "GRA":
                mTotalTimeTv.stop();
                mTitleTv.setText("语法测评");
                loadGraMeasure(update);
                break;
            case "WRI":
                mTotalTimeTv.stop();
                mTitleTv.setText("写作测评");
                loadWritingMeasure(update);
                break;
            case "LIS":
                mTotalTimeTv.stop();
                mTitleTv.setText("听力测评");
                loadListeningMeasure(update);
                break;
        }
    }


    /**
     * All six answer callbacks follow one pattern. A non-empty answer enables next and records the
     * key and answer; an empty one only disables next and keeps the previously recorded values.
     * answerSheet is not stored.
     */
    @Override
    public void onWordAnswered(String answer, String questionKey, String answerSheet) {
        if (!TextUtils.isEmpty(answer)) {
            mNextQuest.setEnabled(true);
            mNextQuest.setClickable(true);
            currentQuestionKey = questionKey;
            currentAnswer =  answer;
            this.lastStudyTag = lastStudyTag;
        } else {
            mNextQuest.setEnabled(false);
            mNextQuest.setClickable(false);
        }
    }

    /**
     * Argument order here is (answer, questionKey).
     */
    @Override
    public void onAnswerSelected(String answer, String questionKey) {
        if (!TextUtils.isEmpty(answer)) {
            mNextQuest.setEnabled(true);
            mNextQuest.setClickable(true);
            currentQuestionKey = questionKey;
            currentAnswer = answer;
        } else {
            mNextQuest.setEnabled(false);
            mNextQuest.setClickable(false);
        }
    }

    /**
     * Argument order here is (questionKey, answer), the reverse of onAnswerSelected.
     */
    @Override
    public void onAnswerSubmitted(String questionKey, String answer) {
        if (!TextUtils.isEmpty(answer)) {
            mNextQuest.setEnabled(true);
            mNextQuest.setClickable(true);
            currentQuestionKey = questionKey;
            currentAnswer = answer;
        } else {
            mNextQuest.setEnabled(false);
            mNextQuest.setClickable(false);
        }
    }

    /**
     * Also takes (questionKey, answer).
     */
    @Override
    public void onAnswerChanged(String questionKey, String answer) {
        if (!TextUtils.isEmpty(answer)) {
            mNextQuest.setEnabled(true);
            mNextQuest.setClickable(true);
            currentQuestionKey = questionKey;
            currentAnswer = answer;
        } else {
            mNextQuest.setEnabled(false);
            mNextQuest.setClickable(false);
        }
    }

    /**
     * Takes (answer, questionKey).
     */
    @Override
    public void onTextEntered(String answer, String questionKey) {
        if (!TextUtils.isEmpty(answer)) {
            mNextQuest.setEnabled(true);
            mNextQuest.setClickable(true);
            currentQuestionKey = questionKey;
            currentAnswer = answer;
        } else {
            mNextQuest.setEnabled(false);
            mNextQuest.setClickable(false);
        }
    }

    /**
     * Takes (answer, questionKey), and behaves like the other callbacks.
     */
    @Override
    public void onTipClick(String answer, String questionKey) {
        if (!TextUtils.isEmpty(answer)) {
            mNextQuest.setEnabled(true);
            mNextQuest.setClickable(true);
            currentQuestionKey = questionKey;
            currentAnswer = answer;
        } else {
            mNextQuest.setEnabled(false);
            mNextQuest.setClickable(false);
        }
    }


    /**
     * Fetches the vocabulary section and rebuilds the pager. Positioning and timer logic are the
     * same as in the grammar and writing loaders.
     */
    public void loadWordMeasure(final boolean update) {
      if(update){
          checkUpdate();
      }else{
          showLoading();
      }
        // urlSysId comes from the intent or from the last save response.
        String url = String.format("https://app.service.example/sysMeasure/%s/measureWords", urlSysId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new HttpCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                MeasureWordData result = (MeasureWordData) responseObj;
                handleWordData(result);
            }

            @Override
            public void onError(String errorMsg) {
                // On a transport failure the error layout is shown and the failure is reported and
                // logged. The pager is left as it was.
                showNetworkError();
                reportError("MeasurQuestActivity  wordMeasureNetWork()" + "onError（） errorMsg " + errorMsg);
                LogUtil.info("MeasurQuestActivity  wordMeasureNetWork()", "onError（） errorMsg " + errorMsg);
            }

            public void handleWordData(MeasureWordData result) {
                // A code of 0 means success. Any other code shows the server message and passes
                // the code to the base class handler.
                if (result.getCode() == 0) {
                    MeasureWordData data = result.getData(MeasureWordData.class);
                    elapsedSec = data.getTotalElapsedSec();
                    fragmentList.clear();
                    // The intro is added only when its seen-flag is unset and the user is at the
                    // first question, so a resumed session never sees it.
                    if (!PrefsUtil.getBoolean(MeasurQuestActivity.this, "measure_word_stady_type", false)
                            && data.getCurrQuestIdx() == 0) {
                        mNextQuest.setVisibility(View.GONE);
                        hideKnownButtons();
                        mSenavalyWordKown.setVisibility(View.VISIBLE);
                        introFragment = MeasurIntroFragment.newInstance(data.getMeasureQuestInfo(), data.getStudyTips(), "词汇");
                        fragmentList.add(0, introFragment);
                    }

                    pageType = 0;
                    for (int i = 0; i < data.getQuestGuide().size(); i++) {
                        wordFragment = WordMeasurFragment.newInstance(data.getQuestGuide().get(i), i, data.getQuestGuide().size(),serviceStatus);
                        // Page name is the question id concatenated with the measure id.
                        wordFragment.pageName = data.getQuestGuide().get(i).getId().concat(data.getMeasureID());
                        fragmentList.add(wordFragment);

                    }
                    studyType = data.getStudyType();
                    // The count includes the intro page when present. For example, intro plus 10
                    // questions gives 11.
                    totalQuestCount = fragmentList.size();
                    // If the server's current question is the last one, the first save already
                    // uses the finish path in onClick.
                    if (data.getCurrQuestIdx() == data.getQuestGuide().size() - 1) {
                        mNextQuest.setText("完成");
                    }
                    // A new adapter over the rebuilt list replaces any earlier one.
                    pagerAdapter = new FragmentStateListAdapter(getSupportFragmentManager(), fragmentList);
                    mEvaluationQuestVp.setAdapter(pagerAdapter);
                    if (update){
                        installUpdate();
                    }else{
                        hideLoading();
                    }
                    // With an intro, currentIndex is set to 1 because the first question sits at
                    // pager position 1, while the pager shows the intro at 0. The intro button
                    // then moves to position 1.
                    if (fragmentList.contains(introFragment)) {//加入了介绍页面
                        mesaureTotalTimeLin.setVisibility(View.GONE);
                        currentIndex = data.getCurrQuestIdx() + 1;
                        mEvaluationQuestVp.setCurrentItem(0);
                    } else {
                        // Without an intro, the pager position equals the server index. For
                        // example, with 10 questions, a save at currentIndex 8 (totalQuestCount-2)
                        // switches the label to finish before moving to 9.
                        currentIndex = data.getCurrQuestIdx();
                        mEvaluationQuestVp.setCurrentItem(currentIndex);
                        // The pager may already be at position 0, so the timer is started here
                        // rather than left to onPageSelected.
                        if (currentIndex == 0) {
                            startTimeMs = SystemClock.elapsedRealtime() - 1000 * elapsedSec;
                            startTimer();
                        }
                    }
                } else {
                    ToastUtil.showToast(MeasurQuestActivity.this, result.getMessage());
                    handleErrorCode(result.getCode(), result.getMessage());
                }
            }
        }, MeasureWordData.class);
    }

    //语法测评
    public void loadGraMeasure(final boolean update) {
       // Grammar loader. It follows the vocabulary flow except that transport errors are only
       // logged and not reported.
       if(update){
           checkUpdate();
       }else{
           showLoading();
       }

        String url = String.format("https://app.service.example/sysMeasure/%s/measureGrammar", urlSysId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new HttpCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                MeasureGraData result = (MeasureGraData) responseObj;
                handleGraData(result);
            }

            @Override
            public void onError(String errorMsg) {
                showNetworkError();
                LogUtil.info("MeasurQuestActivity  graMeasureNetWork()", "onError（） errorMsg " + errorMsg);
            }

            // Builds intro and question pages like the vocabulary loader, with grammar choice
            // fragments.
            public void handleGraData(MeasureGraData result) {
                if (result.getCode() == 0) {
                    MeasureGraData data = result.getData(MeasureGraData.class);
                    elapsedSec = data.getTotalElapsedSec();
                    fragmentList.clear();
                    if (!PrefsUtil.getBoolean(MeasurQuestActivity.this, "measure_gra_stady_type", false)
                            && data.getCurrQuestIdx() == 0) {//加入了介绍页面
                        mNextQuest.setVisibility(View.GONE);
                        hideKnownButtons();
                        mSenavalyGraKown.setVisibility(View.VISIBLE);
                        introFragment = MeasurIntroFragment.newInstance(data.getMeasureQuestInfo(), data.getStudyTips(), "语法");
                        fragmentList.add(0, introFragment);
                    }
                    pageType = 0;
                    for (int i = 0; i < data.getQuestGuide().size(); i++) {
                        graFragment = GraChoiceMeasureFragment.newInstance(data.getQuestGuide().get(i), i, data.getQuestGuide().size(),serviceStatus);
                        graFragment.pageName = data.getQuestGuide().get(i).getId().concat(data.getMeasureID());
                        fragmentList.add(graFragment);
                    }
                    studyType = data.getStudyType();
                    totalQuestCount = fragmentList.size();
                    if (data.getCurrQuestIdx() == data.getQuestGuide().size() - 1) {
                        mNextQuest.setText("完成");
                    }

                    pagerAdapter = new FragmentStateListAdapter(getSupportFragmentManager(), fragmentList);
                    mEvaluationQuestVp.setAdapter(pagerAdapter);
                    if (update){
                        installUpdate();
                    }else{
                        hideLoading();
                    }

                    // Next is hidden again so only the intro-dismiss button can leave the intro
                    // page.
                    if (fragmentList.contains(introFragment)) {
                        mNextQuest.setVisibility(View.GONE);
                        mesaureTotalTimeLin.setVisibility(View.GONE);
                        currentIndex = data.getCurrQuestIdx() + 1;//设置当前的题号，可以去掉进入页面时介绍的页
                        mEvaluationQuestVp.setCurrentItem(0);
                    } else {
                        currentIndex = data.getCurrQuestIdx();
                        mEvaluationQuestVp.setCurrentItem(currentIndex);
                        if (currentIndex == 0) {
                            startTimeMs = SystemClock.elapsedRealtime() - 1000 * elapsedSec;
                            startTimer();
                        }
                    }
                } else {
                    ToastUtil.showToast(MeasurQuestActivity.this, result.getMessage());
                    handleErrorCode(result.getCode(), result.getMessage());
                }
            }
        }, MeasureGraData.class);
    }

    //听力测评
    public void loadListeningMeasure(final boolean update) {
        // Listening loader. The section has two steps: step 0 becomes a single first-part page,
        // and step 1 becomes one page per sub-question.
        if(update){
            checkUpdate();
        }else {
            showLoading();
        }
        String url = String.format("https://app.service.example/sysMeasure/%s/measureListening", urlSysId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new HttpCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                MeasureListeningData result = (MeasureListeningData) responseObj;
                handleListeningData(result);
            }

            @Override
            public void onError(String errorMsg) {
                showNetworkError();
                LogUtil.info("MeasurQuestActivity  graMeasureNetWork()", "onError（） errorMsg " + errorMsg);
            }

            public void handleListeningData(MeasureListeningData result) {
                if (result.getCode() == 0) {
                    MeasureListeningData data = result.getData(MeasureListeningData.class);
                    elapsedSec = data.getTotalElapsedSec();
                    fragmentList.clear();
                    // The intro is tied to step 0 rather than to a question index.
                    if (!PrefsUtil.getBoolean(MeasurQuestActivity.this, "measure_lis_stady_type", false)
                            && data.getCurrStepIdx() == 0) {
                        mNextQuest.setVisibility(View.GONE);
                        hideKnownButtons();
                        mSenavalyLisKown.setVisibility(View.VISIBLE);
                        introFragment = MeasurIntroFragment.newInstance(data.getMeasureQuestInfo(), data.getStudyTips(), "听力");
                        fragmentList.add(0, introFragment);
                    }

                    pageType = 0;
                    // Uses element 0 of step 0's sub-questions. It assumes steps has at least two
                    // entries and step 0 has at least one sub-question, or these get calls throw.
                    listenOneFragment = ListentingOneMeasureFragment.newInstance(data.getSteps().get(0), "",serviceStatus);
                    listenOneFragment.pageName = data.getSteps().get(0).getSubQuestGuide().get(0).getId().concat(data.getMeasureID());
                    fragmentList.add(listenOneFragment);
                    // Audio URLs are passed to the download manager up front, the first part here
                    // and each step-1 item below.
                    if(!TextUtils.isEmpty(data.getSteps().get(0).getSubQuestGuide().get(0).getAudio())){
                        DownloadManager2.getInstance(MeasurQuestActivity.this).getOrDownload(data.getSteps().get(0).getSubQuestGuide().get(0).getAudio(),null,0);//预先加载音频
                    }
                    for (int i = 0; i < data.getSteps().get(1).getSubQuestGuide().size(); i++) {
                        for (MeasureListeningSubData subListeningData : data.getSteps().get(1).getSubQuestGuide()) {
                            if (!TextUtils.isEmpty(subListeningData.getAudio())) {//预下载听力音频
                                DownloadManager2.getInstance(MeasurQuestActivity.this).getOrDownload(data.getSteps().get(1).getSubQuestGuide().get(i).getAudio(), null, 0);
                            }
                        }

                        // Each step-1 item gets its index and the step-1 total, so a fragment
                        // knows its place within the second part only.
                        listenTwoFragment = ListentingTwoMeasureFragment.newInstance(data.getSteps().get(1).getSubQuestGuide().get(i), i, data.getSteps().get(1).getSubQuestGuide().size(),serviceStatus);
                        listenTwoFragment.pageName = data.getSteps().get(1).getSubQuestGuide().get(i).getId().concat(data.getMeasureID());
                        fragmentList.add(listenTwoFragment);
                    }

                    // If the server is already at the last step-1 question, the first save uses
                    // the finish path.
                    if(data.getSteps().get(1).getCurrQuestIdx()==data.getSteps().get(1).getSubQuestGuide().size()-1){
                        mNextQuest.setText("完成");
                    }

                    studyType = data.getStudyType();
                    totalQuestCount = fragmentList.size();
                    pagerAdapter = new FragmentStateListAdapter(getSupportFragmentManager(), fragmentList);
                    mEvaluationQuestVp.setAdapter(pagerAdapter);
                    if (update){
                        installUpdate();
                    }else{
                        hideLoading();
                    }

                    // In step 0 the first-part page is the target. With an intro it sits at
                    // position 1, so currentIndex is 1 while the intro is shown. Without one, the
                    // page is at 0, is labelled finish, and the timer starts directly.
                    if (data.getCurrStepIdx() == 0) {
                        if (fragmentList.contains(introFragment)) {
                                mesaureTotalTimeLin.setVisibility(View.GONE);
                                currentIndex = 1;//设置当前的题号，可以去掉进入页面时介绍的页
                                mEvaluationQuestVp.setCurrentItem(0);
                        } else {
                                mNextQuest.setText("完成");
                                currentIndex = 0;
                                mEvaluationQuestVp.setCurrentItem(currentIndex);
                                if (currentIndex == 0) {
                                    startTimeMs = SystemClock.elapsedRealtime() - 1000 * elapsedSec;
                                    startTimer();
                                }
                        }
                    } else {
                        if (fragmentList.contains(introFragment)) {
                            mesaureTotalTimeLin.setVisibility(View.GONE);
                            mNextQuest.setVisibility(View.GONE);
                            // The offset of 2 skips both the intro and the first-part page. For
                            // example, step-1 index 3 gives pager position 5.
                            currentIndex = data.getSteps().get(1).getCurrQuestIdx() + 2;//设置当前的题号，可以去掉两个页面
                            mEvaluationQuestVp.setCurrentItem(currentIndex);
                        } else {

                            // Without an intro, only the first-part page precedes step 1. For
                            // example, step-1 index 3 gives pager position 4.
                            currentIndex = data.getSteps().get(1).getCurrQuestIdx() + 1;//设置当前的题号，可以去掉上一个页面
                            mEvaluationQuestVp.setCurrentItem(currentIndex);
                        }
                    }
                } else {
                    ToastUtil.showToast(MeasurQuestActivity.this, result.getMessage());
                    handleErrorCode(result.getCode(), result.getMessage());
                }
            }
        }, MeasureListeningData.class);
    }

    //阅读测评
    private void loadReadMeasure(final boolean update) {
        // Reading loader. It builds a passage page and one sub-question container, and the
        // sub-questions move inside that container's own pager.
        if(update){
            checkUpdate();
        }else {
            showLoading();
        }
        String url = String.format("https://app.service.example/sysMeasure/%s/measureReading", urlSysId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new HttpCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                MeasureReadData result = (MeasureReadData) responseObj;
                handleReadData(result);
            }

            @Override
            public void onError(String errorMsg) {
                showNetworkError();
                LogUtil.info("MeasurQuestActivity  readNetWork()", "onError（） errorMsg " + errorMsg);
            }

            public void handleReadData(MeasureReadData result) {
                if (result.getCode() == 0) {
                    MeasureReadData data = result.getData(MeasureReadData.class);
                    elapsedSec = data.getTotalElapsedSec();
                    fragmentList.clear();
                    // Hides the start button as well, so only the intro-dismiss button is
                    // available on the intro.
                    if (!PrefsUtil.getBoolean(MeasurQuestActivity.this, "measure_read_stady_type", false)
                            && data.getCurrQuestIdx() == 0) {
                        mNextQuest.setVisibility(View.GONE);
                        mQuestBegin.setVisibility(View.GONE);
                        hideKnownButtons();
                        mSenavalyReadKown.setVisibility(View.VISIBLE);
                        introFragment = MeasurIntroFragment.newInstance(data.getMeasureQuestInfo(), data.getStudyTips(), "阅读");
                        fragmentList.add(0, introFragment);
                    }

                    // Marks that saves advance the inner sub-pager. onPageSelected also sets this
                    // when the container page is selected.
                    pageType = 1;//设置阅读
                    // The passage page number shown is sortIdx+1.
                    readFirstFragment = ReadFirstMeasureFragment.newInstance(data.getOriTextEN(), data.getQuestTips(),data.getSortIdx()+1);
                    fragmentList.add(readFirstFragment);
                    // A single fragment receives the whole data object and the current
                    // sub-question index.
                    readFragment = ReadMeasureFragment.newInstance(data, data.getSortIdx()+1, data.getCurrQuestIdx(),data.getMeasureID(),serviceStatus);
                    fragmentList.add(readFragment);
                    studyType = data.getStudyType();
                    // Counts sub-questions, not pager pages. onAnswerSaved compares currentIndex
                    // with this count, so currentIndex here is an inner index.
                    totalQuestCount = data.getQuestGuide().size();

                    // Same last-question check as the other loaders, on the sub-question index.
                    if (data.getCurrQuestIdx() == data.getQuestGuide().size() - 1) {
                        mNextQuest.setText("完成");
                    }
                    pagerAdapter = new FragmentStateListAdapter(getSupportFragmentManager(), fragmentList);
                    mEvaluationQuestVp.setAdapter(pagerAdapter);
                    if (update){
                        installUpdate();
                    }else {
                        hideLoading();
                    }

                    // Holds the inner sub-question index. For example, with 5 sub-questions, a
                    // save at index 3 (5-2) switches the label to finish and moves the inner pager
                    // to 4.
                    currentIndex = data.getCurrQuestIdx();
                    // With an intro, the outer pager starts at 0. The intro button leads to the
                    // passage, and the start button leads to the container.
                    if (fragmentList.contains(introFragment)) {

                        mNextQuest.setVisibility(View.GONE);
                        mesaureTotalTimeLin.setVisibility(View.GONE);
                        mEvaluationQuestVp.setCurrentItem(0);
                    } else {
                        // A fresh start lands on the passage with the start button, and the timer
                        // starts directly since position 0 may already be selected. A resumed
                        // session goes straight to the container at position 1.
                        if(data.getCurrQuestIdx()==0) {
                            mNextQuest.setVisibility(View.GONE);
                            mQuestBegin.setVisibility(View.VISIBLE);
                            mQuestBegin.setEnabled(true);
                            mQuestBegin.setClickable(true);
                            mEvaluationQuestVp.setCurrentItem(0);
                            if (currentIndex == 0) {
                                startTimeMs = SystemClock.elapsedRealtime() - 1000 * elapsedSec;
                                startTimer();
                            }
                        }else{
                            mNextQuest.setVisibility(View.VISIBLE);
                            mQuestBegin.setVisibility(View.GONE);
                            mEvaluationQuestVp.setCurrentItem(1);
                        }

                    }
                } else {
                    ToastUtil.showToast(MeasurQuestActivity.this, result.getMessage());
                    handleErrorCode(result.getCode(), result.getMessage());
                }
            }
        }, MeasureReadData.class);
    }


    //写作测评
    private void loadWritingMeasure(final boolean update) {
        // Writing loader. It follows the vocabulary flow with writing fragments.
        if(update){
            checkUpdate();
        }else {
            showLoading();
        }
        String url = String.format("https://app.service.example/sysMeasure/%s/measureWriting", urlSysId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new HttpCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                MeasureWriteData result = (MeasureWriteData) responseObj;
                handleWriteData(result);
            }

            @Override
            public void onError(String errorMsg) {
                showNetworkError();
                LogUtil.info("MeasurQuestActivity  readNetWork()", "onError（） errorMsg " + errorMsg);
            }

            public void handleWriteData(MeasureWriteData result) {
                // Unlike the other loaders, the loading state ends before the code check, so it
                // also ends when the server returns an error code.
                if (update) {
                    installUpdate();
                }else {
                    hideLoading();
                }
                if (result.getCode() == 0) {
                    MeasureWriteData data = result.getData(MeasureWriteData.class);
                    elapsedSec = data.getTotalElapsedSec();
                    fragmentList.clear();
                    // The intro is added under the same seen-flag and first-question conditions as
                    // the other sections.
                    if (!PrefsUtil.getBoolean(MeasurQuestActivity.this, "measure_wri_stady_type", false)
                            && data.getCurrQuestIdx() == 0) {
                        mNextQuest.setVisibility(View.GONE);
                        hideKnownButtons();
                        mSenavalyWriKown.setVisibility(View.VISIBLE);
                        introFragment = MeasurIntroFragment.newInstance(data.getMeasureQuestInfo(), data.getStudyTips(), "写作");
                        fragmentList.add(0, introFragment);
                    }
                    // One writing page is added per question, numbered by index and total.
                    for (int i = 0; i < data.getQuestGuide().size(); i++) {
                        writingFragment = WritingMeasureFragment.newInstance(data.getQuestGuide().get(i), i, data.getQuestGuide().size(),serviceStatus);
                        writingFragment.pageName = data.getQuestGuide().get(i).getId().concat(data.getMeasureID());
                        fragmentList.add(writingFragment);
                    }
                    // pageType is reset after the pages are built, so a save always moves the
                    // outer pager.
                    pageType = 0;
                    studyType = data.getStudyType();
                    totalQuestCount = fragmentList.size();
                    if (data.getCurrQuestIdx() == data.getQuestGuide().size() - 1) {
                        mNextQuest.setText("完成");
                    }
                    pagerAdapter = new FragmentStateListAdapter(getSupportFragmentManager(), fragmentList);
                    mEvaluationQuestVp.setAdapter(pagerAdapter);

                    // Same intro offset rule as vocabulary: position 0 shows the intro, and
                    // currentIndex starts one past the server index.
                    if (fragmentList.contains(introFragment)) {
                        mesaureTotalTimeLin.setVisibility(View.GONE);
                        currentIndex = data.getCurrQuestIdx() + 1;//设置当前的题号，可以去掉进入页面时介绍的页
                        mEvaluationQuestVp.setCurrentItem(0);
                    } else {
                        currentIndex = data.getCurrQuestIdx();
                        mEvaluationQuestVp.setCurrentItem(currentIndex);
                        if (currentIndex == 0) {
                            startTimeMs = SystemClock.elapsedRealtime() - 1000 * elapsedSec;
                            startTimer();
                        }
                    }
                } else {
                    ToastUtil.showToast(MeasurQuestActivity.this, result.getMessage());
                    handleErrorCode(result.getCode(), result.getMessage());
                }
            }
        }, MeasureWriteData.class);
    }

    /**
     * Posts the current answer for questionId. The mode value passed to the JSON builder is 1 for
     * the first listening part, 2 for listening sub-questions and 0 otherwise. Durations of zero
     * are sent as 1. Results go to onAnswerSaved on code 0; other codes and transport errors
     * unlock the UI so the user can retry.
     */
    public void saveAnswer2(String val, String questionId, boolean isEnd,final boolean finished) {
        // Cleared in onAnswerSaved or in either failure branch below.
        submitting = true;
        String url = String.format("https://app.service.example/userMeasure/%s/measureData", measureId);
        //获取当前answer传入的fragment
        BaseFragment currentFragment = (BaseFragment) ((FragmentStatePagerAdapter) mEvaluationQuestVp.getAdapter()).
                getItem(mEvaluationQuestVp.getCurrentItem());
        // The fragment is read from the outer pager at save time, so the pager must not move
        // between the click and this call.
        if (currentFragment instanceof ListentingOneMeasureFragment) {
            long pageDuration = currentFragment.getPageDuration() == 0 ?1:currentFragment.getPageDuration();
            saveParams = SaveRequestJsonBuilder.buildMeasureSaveJson(studyType, questionId, pageDuration, val, 1);
        } else if (currentFragment instanceof ListentingTwoMeasureFragment) {
            // A reported duration of zero is replaced by 1. For example, getPageDuration()==0
            // sends 1 and getPageDuration()==7 sends 7.
            long pageDuration = currentFragment.getPageDuration()==0?1:currentFragment.getPageDuration();
            saveParams = SaveRequestJsonBuilder.buildMeasureSaveJson(studyType, questionId, pageDuration, val, 2);
        } else if (currentFragment instanceof ReadMeasureFragment) {
            // For reading, the outer container stays open. The inner pager's current sub-fragment
            // supplies the timing and is treated as one question.
            ReadMeasureFragment readFragment = (ReadMeasureFragment) currentFragment;
            ReadMeasureSubFragment readSubFragment = (ReadMeasureSubFragment) ((FragmentStatePagerAdapter) readFragment.measure_read_vp.getAdapter()).
                    getItem(readFragment.measure_read_vp.getCurrentItem());
            //停止当前小题的计时
            readSubFragment.stopPageTracking();
            //发送给后台参数，小fragment在当做一个题处理
            long pageDuration = readSubFragment.getPageDuration()==0?1:readSubFragment.getPageDuration();
            // Reading saves use the same mode value as the default branch.
            saveParams = SaveRequestJsonBuilder.buildMeasureSaveJson(studyType, questionId, pageDuration, val, 0);
        } else {
            // The default branch covers vocabulary, grammar and writing pages.
            long pageDuration = currentFragment.getPageDuration()==0?1:currentFragment.getPageDuration();
            saveParams = SaveRequestJsonBuilder.buildMeasureSaveJson(studyType, questionId, pageDuration, val, 0);
        }
        // Sends the built JSON and expects the response to parse into the save-response type.
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, saveParams, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                MeasureResponseSaveData response = (MeasureResponseSaveData) result;
                handleSaveData(response);
            }

            @Override
            public void onError(String error) {
                // A transport failure undoes the in-flight state, so next can be pressed again to
                // resend the same answer.
                mShowerrorPage.setIntercept(false);
                submitting = false;
                mNextQuest.setEnabled(true);
                mNextQuest.setClickable(true);
                showNetworkError();
                reportError(error);
                Log.i("TAG", "MeasurQuestActivity saveAnswer() onError() errorMsg = " + error);

            }

            // Interception ends on any server reply. The button and flag are restored here only
            // for error codes; onAnswerSaved handles success.
            public void handleSaveData(MeasureResponseSaveData response) {
                mShowerrorPage.setIntercept(false);
                if (response.getCode() == 0) {
                    onAnswerSaved(finished, response);
                } else {
                    // On a non-zero code, submitting is cleared and next re-enabled so the same
                    // answer can be resent.
                    submitting = false;
                    mNextQuest.setEnabled(true);
                    mNextQuest.setClickable(true);
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }
        }, MeasureResponseSaveData.class);
    }


    /**
     * Back goes through the confirmation dialog rather than closing the screen at once.
     */
    @Override
    public void onBackPressed() {
        exitMeasure();
    }

    /**
     * The message is set before the base class shows its exit dialog.
     */
    public void exitMeasure() {
        setExitMessage("确定退出当前测评页面？");
        showExitDialog(MeasurQuestActivity.this);
    }

    /**
     * Handles a successful save. finished=true, sent only by the writing path in onClick, ends the
     * whole assessment with a report dialog. A non-null study type in the response switches to
     * that section. Otherwise the current pager, or the reading sub-pager, moves one step.
     */
    public void onAnswerSaved(boolean finished, MeasureResponseSaveData response) {
        submitting = false;
        MeasureResponseSaveData data1;
        data1 = response.getData(MeasureResponseSaveData.class);
        // Clears all five intro flags, so the intros appear again in the next assessment.
        if (finished) {
            mTotalTimeTv.stop();
            PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_word_stady_type", false);
            PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_gra_stady_type", false);
            PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_lis_stady_type", false);
            PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_read_stady_type", false);
            PrefsUtil.putBoolean2(MeasurQuestActivity.this, "measure_wri_stady_type", false);
            // The dialog cannot be dismissed by back or outside touches. Its confirm button is the
            // way forward.
            final SureMeasureDialog dialog = new SureMeasureDialog(MeasurQuestActivity.this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Opens the report for this measureId, then closes the dialog and this screen.
            dialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MeasurQuestActivity.this, MeasurReportActivity.class);
                    intent.putExtra("measureID", measureId);
                    intent.putExtra("tolearncenter", true);
                    startActivity(intent);
                    dialog.dismiss();
                    finish();
                }
            });
        }
        // A study type in the response means the server has moved on. urlSysId and studyType are
        // replaced, and the section reloads in update mode.
        if (data1.getStudyType() != null) {
            urlSysId = data1.getmSysId();
            studyType = data1.getStudyType();
            loadMeasureByType(studyType,true);
        } else {
            // When the upcoming page is the last one, the label is switched to finish before
            // moving. For example, with totalQuestCount 10, the save at index 8 sets finish and
            // moves to 9.
            if (currentIndex == totalQuestCount - 2) {
                mNextQuest.setText("完成");
            }
            // pageType 0 moves the outer pager. onPageSelected then restarts the timer and wires
            // the new fragment.
            if (pageType == 0) {
                currentIndex = currentIndex + 1;
                mEvaluationQuestVp.setCurrentItem(currentIndex);

            } else {
                // Reading moves only the inner sub-pager, through the container kept in
                // readFragment.
                currentIndex = currentIndex + 1;
                readFragment.measure_read_vp.setCurrentItem(currentIndex);
            }
            // Next stays disabled until the new page reports a non-empty answer.
            mNextQuest.setEnabled(false);
            mNextQuest.setClickable(false);
        }
    }


    /**
     * Retry from the error layout clears the pager's views and reloads the current study type
     * without update mode.
     */
    @Override
    public void onRetryClick() {
        mEvaluationQuestVp.removeAllViews();
        loadMeasureByType(studyType , false);
    }

    /**
     * Starts the chronometer for a question page, and leaves it alone on the intro page. It runs
     * on every non-intro page change, so its base must stay stable.
     */
    public void startTimer() {
        BaseFragment currentFragment = (BaseFragment) ((FragmentStatePagerAdapter) mEvaluationQuestVp.getAdapter()).getItem(mEvaluationQuestVp.getCurrentItem());
        if (currentFragment instanceof MeasurIntroFragment) {
        } else {
            // Applies the server's seconds only once. For example, elapsedSec=90 sets the base 90
            // s before now, so the display reads 1'30''. elapsedSec then becomes 0, and later
            // calls reuse startTimeMs.
            if (elapsedSec != 0) {
                startTimeMs = SystemClock.elapsedRealtime() - 1000 * elapsedSec;
                elapsedSec = 0;
            }
            // Setting the same base again on later pages leaves the shown time continuing from it.
            mTotalTimeTv.setBase(startTimeMs);
            mTotalTimeTv.start();
            // Keeps startTimeMs equal to the chronometer base, so later calls reapply the same
            // value.
            startTimeMs = mTotalTimeTv.getBase();
        }
    }

    /**
     * Starts analytics page tracking under a name chosen by serviceStatus: 0 gets one name, any
     * other value gets the second.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(serviceStatus ==0){
            MobclickAgent.onPageStart("测评—体验");
        }else{
            MobclickAgent.onPageStart("测评—测评中");
        }
    }

    /**
     * Ends tracking under the same name choice as onResume, so each start is paired with a
     * matching end.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(serviceStatus ==0){
            MobclickAgent.onPageEnd("测评—体验");
        }else{
            MobclickAgent.onPageEnd("测评—测评中");
        }
    }

}
