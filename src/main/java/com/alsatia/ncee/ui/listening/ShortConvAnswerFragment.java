/*
 * Shows one segment of a short-conversation exercise in answer mode: a conversation audio player,
 * the sub-question list, a segment counter and a tabbed pager with video analysis, original text
 * and answer analysis. Button visibility depends on the item's status and on whether this is the
 * last segment, and button taps go to the host activity through AnswerFragmentListener. Audio
 * plays through a lazily created VodMediaPlayer, which reports duration, position and completion
 * back through the PlayerCallback methods to drive the audio view. Audio and video are paused
 * whenever the page is paused or swiped away. The player is released when the view is destroyed or
 * the host calls pauseMedia.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ShortConvQuestItemData;
import com.alsatia.ncee.model.response.ShortConvStepItemData;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ConvAudioView;
import com.alsatia.ncee.ui.view.DragRelativeLayoutSL;
import com.alsatia.ncee.ui.view.SinChoiceLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import unnamed.ConversationAdapter;
import unnamed.LogUtil;
import unnamed.PlayerCallback;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.VodMediaPlayer;
import unnamed.ScreenUtil;

public class ShortConvAnswerFragment extends BaseFragment implements View.OnClickListener, VideoAnalysisFragment.OnAnalysisStateListener, ConvAudioView.OnAudioClickListener, PlayerCallback {
    /**
     * Implemented by the host activity; segment advance, vocabulary and analysis taps are all
     * forwarded through it.
     */
    public interface AnswerFragmentListener {
        void onNextSegment(int index);

        void onWordClick();

        void onAnalysisClick2();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private ShortConvQuestItemData questItem;
    private ShortConvStepItemData stepItem;
    private String taskId;
    private int segmentCount;
    private int segmentIndex;

    private AnswerFragmentListener listener;

    private ConvAudioView audioView;
    private TextView indexText;
    private DragRelativeLayoutSL dragView;
    private ScrollView topScrollView;
    private LinearLayout dragBottomView;

    private RecyclerView answerList;
    private ConversationAdapter answerAdapter;
    private TextView stepDesText;
    private LinearLayout bottomLayout;
    private TextView nextButton;
    private TextView wordButton;
    private TextView analysisButton;

    private List<String> titles;
    private List<Fragment> fragments;
    private TitledFragmentStatePagerAdapter pagerAdapter;
    private VideoAnalysisFragment videoFragment;
    private OriginalTextListFragment originalTextFragment;
    private ConvTextAnalysisFragment guideFragment;

    private VodMediaPlayer audioPlayer;
    private long audioDuration;
    private boolean bottomHidden;
    private int topHeight;


    public static ShortConvAnswerFragment newInstance(ShortConvQuestItemData param1, String param2, int param3, int param4) {
        ShortConvAnswerFragment fragment = new ShortConvAnswerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        args.putInt(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    public ShortConvAnswerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments questItem and stepItem stay null, and initView would fail on them, so
        // newInstance must always be used.
        if (getArguments() != null) {
            questItem = getArguments().getParcelable(ARG_PARAM1);
            taskId = getArguments().getString(ARG_PARAM2);
            segmentCount = getArguments().getInt(ARG_PARAM3);
            segmentIndex = getArguments().getInt(ARG_PARAM4);
            // the answer page shows the second step
            stepItem = questItem.getSteps().get(1);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_short_conv_answer;
    }

    @Override
    protected void initView(View view) {

        audioView = view.findViewById(R.id.frame_audio_conv);
        audioView.setOnAudioClickListner(this);

        indexText = view.findViewById(R.id.fragment_short_conv_answer_index_tv);

        dragView = view.findViewById(R.id.fragment_short_conv_answer_drag_view);
        topScrollView = view.findViewById(R.id.drag_top_view);
        dragBottomView = view.findViewById(R.id.drag_bottom_view);

        stepDesText = view.findViewById(R.id.fragment_short_conv_answer_step_des);
        // This text is soon replaced, because updateViews calls updateButtons, which sets the
        // step's own name.
        stepDesText.setText(getString(R.string.short_conv_step_sencond_des));

        answerList = view.findViewById(R.id.short_conv_answer_recyclerview);
        answerList.setLayoutManager(new LinearLayoutManager(getContext()));
        answerList.setNestedScrollingEnabled(false);
        answerAdapter = new ConversationAdapter(getContext());
        answerList.setAdapter(answerAdapter);


        bottomLayout = view.findViewById(R.id.fragment_short_conv_answer_bottom_ll);
        nextButton = view.findViewById(R.id.fragment_short_conv_answer_next_tv);
        wordButton = view.findViewById(R.id.fragment_short_conv_answer_word_tv);
        analysisButton = view.findViewById(R.id.fragment_short_conv_answer_view_analysis_tv);

        nextButton.setOnClickListener(this);
        wordButton.setOnClickListener(this);
        analysisButton.setOnClickListener(this);

        fragments = new ArrayList<>();
        tabLayout = view.findViewById(R.id.short_conv_answer_tablayout);
        viewPager = view.findViewById(R.id.short_conv_answer_viewpager);
        // A limit of 3 keeps all three tab pages alive, so swiping between tabs does not recreate
        // the video page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The video page is at index 0, as set in setupPagers, so leaving it for any other
                // tab pauses the video.
                if (position != 0) {
                    if (videoFragment != null) {
                        videoFragment.pausePlayer();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Titles must be set before updateViews, because setupPagers passes this list to the
        // adapter.
        setupTitles();
        updateViews();

        // Applies a flag that setBottomHidden may have stored before the view existed.
        if (bottomHidden) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private void setupTitles() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.video_analysis));
        titles.add(getString(R.string.conv_original_text));
        titles.add(getString(R.string.conv_answer_analysis));

        // The first child of a TabLayout is the strip that holds the tabs, so the dividers are
        // drawn between tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(getContext(), 14.0F));
    }

    /**
     * The fragment order must match the titles list: video, original text, answer analysis.
     * Clearing first means each call replaces all three pages rather than adding more.
     */
    private void setupPagers() {

        fragments.clear();
        videoFragment = VideoAnalysisFragment.newInstance(taskId, questItem.getVideo());
        videoFragment.setAnalysisListener(this);
        fragments.add(videoFragment);

        originalTextFragment = OriginalTextListFragment.newInstance(questItem.getOriginalText(), questItem.getOriginalTextCN());
        fragments.add(originalTextFragment);

        guideFragment = ConvTextAnalysisFragment.newInstance(questItem.getSubQuestGuide());
        fragments.add(guideFragment);


        pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

    }

    public void updateViews() {

        updateButtons();

        updateIndexText();

        setupPagers();

        LogUtil.info("mItemData.getAudioDuration() = " + questItem.getAudioDuration());
        // UTC keeps the local zone offset out of the result, so the duration prints as plain
        // minutes and seconds. The value is treated as seconds and turned into milliseconds, so 95
        // gives 01:35. Hours are dropped, so 3700 gives 01:40.
        SimpleDateFormat time = new SimpleDateFormat("mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        String totalTime = time.format(questItem.getAudioDuration() * 1000);
        audioView.setTotalTime(totalTime);

        answerAdapter.setChoiceMode(SinChoiceLinearLayout.Mode.NORMAL);
        answerAdapter.setItems(questItem.getSubQuestGuide());
    }

    public void updateButtons() {
        stepDesText.setText(stepItem.getStepName());
        // Status 1 shows only the analysis button. Otherwise the last segment shows the vocabulary
        // button instead of next: with segmentCount 3 and segmentIndex 2, 2 + 1 >= 3 holds and the
        // word button shows.
        if (questItem.getCurrStatus() == 1) {
            nextButton.setVisibility(View.GONE);
            wordButton.setVisibility(View.GONE);
            analysisButton.setVisibility(View.VISIBLE);
        } else {
            analysisButton.setVisibility(View.GONE);
            if (segmentIndex + 1 >= segmentCount) {
                nextButton.setVisibility(View.GONE);
                wordButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                wordButton.setVisibility(View.GONE);
            }
        }

    }

    public void updateIndexText() {
        // The count is passed both first and third to fill the format string. The span runs from
        // just after the first "(" to the first "/", so text ending in (2/5) colours only the 2.
        // If there is no "(", indexOf gives -1 and the span starts at 0.
        String sText = String.format(getString(R.string.segment_index_total), segmentCount, segmentIndex + 1, segmentCount);
        int startIndex = sText.indexOf("(") + 1;
        int endIndex = sText.indexOf("/");
        SpannableString spannableString = new SpannableString(sText);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        indexText.setText(spannableString);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is the activity even when this fragment is nested in another fragment's
        // pager.
        if (context instanceof AnswerFragmentListener) {
            listener = (AnswerFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
        }
    }

    /**
     * Safe to call before initView: the flag is kept, and the view is updated only once
     * bottomLayout exists.
     */
    public void setBottomHidden(boolean hidden) {
        this.bottomHidden = hidden;

        if (bottomLayout != null) {
            if (hidden) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.fragment_short_conv_answer_next_tv) {
            if (listener != null) {
                // The pre-increment both changes this page's index and passes the new value, so
                // index 0 reports 1 and stays at 1 afterwards.
                listener.onNextSegment(++segmentIndex);
            }
            pauseMedia();
        } else if (v.getId() == R.id.fragment_short_conv_answer_word_tv) {
            if (listener != null) {
                listener.onWordClick();
            }
            pauseMedia();
        } else if (v.getId() == R.id.fragment_short_conv_answer_view_analysis_tv) {
            // Media is stopped before the analysis is requested here, whereas the other two
            // buttons notify the host first.
            pauseMedia();
            if (listener != null) {
                listener.onAnalysisClick2();
            }
        }
    }

    @Override
    public void onAudioClick() {

        // playAudio stops the animation in resetPlayers before this line starts it again. An empty
        // URL prepares nothing, but the animation still starts.
        playAudio(questItem.getAudio());
        audioView.startAnimation();
    }

    private void playAudio(String audioUrl) {
        // Pausing the video first means audio and video never play at the same time.
        resetPlayers();
        // One player is reused across taps until stopAudio releases it and clears the field; the
        // next tap then makes a new one.
        if (audioPlayer == null) {
            audioPlayer = new VodMediaPlayer(getActivity(), this, true);
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            audioPlayer.prepare(audioUrl);
        }
    }

    private void pauseAudio() {
        if (audioPlayer != null && audioPlayer.isPlayingFlag()) {
            audioPlayer.pause();
        }
    }

    /**
     * This releases the player and clears the reference.
     */
    private void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    private void resetPlayers() {
        if (videoFragment != null) {
            videoFragment.pausePlayer();
        }

        if (audioView != null) {
            audioView.stopAnimation();
        }
    }

    /**
     * Releases the video player rather than pausing it; pauseMedia relies on this to free both
     * players.
     */
    private void pauseVideo() {
        if (videoFragment != null) {
            videoFragment.releasePlayer();
        }
    }

    public void pauseMedia() {
        stopAudio();
        pauseVideo();
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onDurationReady(long duration) {
        SimpleDateFormat time = new SimpleDateFormat("mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The callback gives milliseconds, so with UTC 125000 gives 02:05. The value is kept so
        // that onPositionChanged can compute progress.
        String durationTime = time.format(duration);
        audioView.setTotalTime(durationTime);
        audioDuration = duration;
    }

    @Override
    public void onPositionChanged(int position) {
        SimpleDateFormat time = new SimpleDateFormat("mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currtTime = time.format(position);
        audioView.setCurrtTime(currtTime);

        // Progress is a percentage of the duration saved in onDurationReady, so position 30000
        // with duration 120000 sets 25.
        double percent = (position / (double) audioDuration) * 100;
        audioView.setProgress((int) percent);
    }

    @Override
    public void onCompleted() {
        audioView.stopAnimation();
        audioView.setProgress(100);
    }

    @Override
    public void onError2(int errorCode, String errorMessage) {

    }

    @Override
    public void onStateChanged(boolean pause) {
        // Only a report of true from the video analysis page pauses the audio; false leaves it as
        // it is.
        if (pause) {
            pauseAudio();
        }
    }

    @Override
    public void onPause() {
        LogUtil.info("VideoAnalFragment shortConv onPause()");
        super.onPause();
        // Audio is only paused here, not released, so it can resume on return; release happens in
        // onDestroyView.
        pauseAudio();
        resetPlayers();
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener removes itself on the first layout pass, so the bottom view's height is
        // captured only once per resume.
        dragView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dragView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                topHeight = dragBottomView.getHeight();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The saved height is reapplied only after a layout pass has recorded it, because a
            // zero height would collapse the view.
            if (topHeight > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dragBottomView.getLayoutParams();
                layoutParams.height = topHeight;
                dragBottomView.setLayoutParams(layoutParams);
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // ViewPager hosts call this with false when the page is swiped away, so media on
        // off-screen pages is paused.
        if (!isVisibleToUser) {
            pauseAudio();
            resetPlayers();
        }
    }

    @Override
    public void onDestroyView() {
        LogUtil.info("VideoAnalFragment shortConv onDestroyView()");
        // Releases the player before the view goes, because the player's callbacks update
        // audioView.
        stopAudio();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogUtil.info("VideoAnalFragment shortConv onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtil.info("VideoAnalFragment shortConv onDetach()");
        super.onDetach();
    }
}
