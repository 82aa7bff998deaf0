/*
 * Runs one listening step. It shows the step's tip, lists its sub-questions through
 * MeasureListenAdapter, and plays the step's audio through VodMediaPlayer when the audio view is
 * tapped, for at most two completed plays. Player callbacks update the audio view's elapsed time,
 * total time and progress bar, with duration as shared state. Answers from the adapter are
 * collected by sub-question index; once every sub-question has one, they are joined with commas
 * and sent with the question id to the host, which must implement OnListeningAnswerListener.
 * Hiding the page and pausing pause the player, and destroying the view releases it.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureListeningStepData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ConvAudioView;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import unnamed.MeasureListenAdapter;
import unnamed.PlayerCallback;
import unnamed.SpanTextFormatterV2;
import unnamed.VodMediaPlayer;

public class ListentingOneMeasureFragment extends BaseFragment implements ConvAudioView.OnAudioClickListener, PlayerCallback, MeasureListenAdapter.OnAnswerChangeListener {
    private boolean paused = false;

    // 组件
    @BindView(R.id.measure_lis_recy)
    RecyclerView measureLisRecy;
    @BindView(R.id.measure_lis_questtip)
    TextView measureLisQuesttip;
    @BindView(R.id.frame_audio_conv)
    ConvAudioView mFrameAudioConv;


    // 和播放器时间戳有关的变量
    private long duration;
    private VodMediaPlayer audioPlayer;
    private MeasureListenAdapter subQuestAdapter;
    private MeasureListeningStepData stepData;
    private Context mContext;
    private OnListeningAnswerListener listener;
    private int serviceStatus;
    private String extraParam;
    // 各小题答案
    TreeMap<Integer, String> answers = new TreeMap<>();

    /**
     * Set when playback finishes or the page is hidden. onResume then shows a full bar instead of
     * restarting the player.
     */
    private boolean playedToEnd = false;
    //控制一个question最多播放的次数
    private int playCount = 0;
    //控制音频播放频率
    private boolean readyToPlay = true;

    /**
     * Formats milliseconds as minutes and seconds. The UTC zone keeps the local offset out, so
     * 95000 ms shows as "01:35".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public ListentingOneMeasureFragment() {
        // Required empty public constructor
    }


    public static ListentingOneMeasureFragment newInstance(Parcelable param1, String param2, int param3) {
        ListentingOneMeasureFragment fragment = new ListentingOneMeasureFragment();
        Bundle args = new Bundle();
        args.putParcelable("measureListeningStepData", param1);
        args.putString("param2", param2);
        args.putInt("serviceCurrStatus", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stepData = getArguments().getParcelable("measureListeningStepData");
            extraParam = getArguments().getString("param2");
            serviceStatus = getArguments().getInt("serviceCurrStatus");

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        if (context instanceof OnListeningAnswerListener) {
            listener = (OnListeningAnswerListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.measurefragment_listenting1;
    }

    @Override
    protected void initView(View view) {

        mFrameAudioConv.setOnAudioClickListner(this);

        // 上面的提示
        measureLisQuesttip.setText(SpanTextFormatterV2.toSpannable(stepData.getSubQuestGuide().get(0).getQuestTips()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        measureLisRecy.setLayoutManager(layoutManager);
        subQuestAdapter = new MeasureListenAdapter(mContext, stepData.getSubQuestGuide().get(0).getSubQuestGuide());
        measureLisRecy.setAdapter(subQuestAdapter);
        measureLisRecy.setNestedScrollingEnabled(false);
        // This decoration only calls the default, which sets no offsets.
        measureLisRecy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        // Answers picked in the list come back through onAnswerChanged. The total time shown below
        // is the step's duration in seconds times 1000, and onDurationReady later replaces it with
        // the player's value.
        subQuestAdapter.setListener(ListentingOneMeasureFragment.this);

        // 音频总时长
        mFrameAudioConv.setTotalTime(timeFormat.format(stepData.getSubQuestGuide().get(0).getAudioDuration() * 1000));
    }


    @Override
    public void onAnswerChanged(int quesIdx, String answer) {
        // The TreeMap keeps one answer per sub-question index, so a changed answer replaces the
        // old one and iteration runs in index order.
        answers.put(quesIdx, answer);
        // Submits whenever every sub-question has an answer, including after each later change.
        // For answers {0=B, 1=A, 2=C} the value sent is "B,A,C", with the trailing comma removed
        // by substring.
        if (answers.size() == stepData.getSubQuestGuide().get(0).getSubQuestGuide().size()) {
            Iterator it = answers.entrySet().iterator();
            StringBuffer buffer = new StringBuffer();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                buffer.append(entry.getValue() + ",");
            }

            String value = buffer.toString();

            listener.onAnswerSubmitted(stepData.getSubQuestGuide().get(0).getId(), value.substring(0, value.length() - 1));
        }
    }

    public interface OnListeningAnswerListener {
        void onAnswerSubmitted(String mQuestId, String mData);
    }


    //************************************************************************************************************************
    // 关于音频播放


    @Override
    public void onPlayStart() {
    }

    @Override
    public void onDurationReady(long videoDuration) {
        if (mFrameAudioConv != null) {
            duration = videoDuration;
            String timeText = timeFormat.format(videoDuration);
            mFrameAudioConv.setTotalTime(timeText);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        if (mFrameAudioConv != null) {
            String timeText = timeFormat.format(position);
            if (timeText != null) {
                mFrameAudioConv.setCurrtTime(timeText);
            }
            // Percentage of the track played: 30000 ms of a 120000 ms duration gives 25.
            double progress = ((double) position) / duration * 100;
            mFrameAudioConv.setProgress((int) progress);

        }
    }

    @Override
    public void onCompleted() {
        // Counted only when playback reaches its end. playAudio refuses a third start once this
        // reaches 2.
        playCount += 1;
        if (mFrameAudioConv != null) {
            mFrameAudioConv.setProgress(100);
            // Re-enables tapping so the second play can start.
            readyToPlay = true;
            mFrameAudioConv.stopAnimation();
            String timeText = timeFormat.format(duration);
            mFrameAudioConv.setCurrtTime(timeText);
            playedToEnd = true;
        }
    }

    @Override
    public void onError2(int errorCode, String errorMsg) {
    }


    @Override
    public void onAudioClick() {
        playAudio(stepData.getSubQuestGuide().get(0).getAudio());
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On hiding, playback is paused and marked as finished and ready, so returning to the page
        // does not resume it and a tap starts it again. playCount is not raised here.
        if (!isVisibleToUser) {
            // 页面不可见时
            if (mFrameAudioConv != null) {
                pauseAudio();
                mFrameAudioConv.stopAnimation();
                playedToEnd = true;
                readyToPlay = true;
            }
        }
    }


    private void playAudio(String url) {
        //播放次数未满两次才能继续播放
        if (readyToPlay && playCount < 2) {
            readyToPlay = false;
            playedToEnd = false;
            // The player is created once and reused for the replay; releaseAudio drops it.
            if (audioPlayer == null) {
                audioPlayer = new VodMediaPlayer(getActivity(), this, true);
            }

            // With an empty url nothing is prepared and the animation does not start.
            if (!TextUtils.isEmpty(url)) {
                audioPlayer.prepare(url);
                mFrameAudioConv.startAnimation();
            }
        }
    }

    public void pauseAudio() {
        // Pauses only a player that reports it is playing, so calling this while idle or after
        // release does nothing.
        if (audioPlayer != null && audioPlayer.isPlayingFlag()) {
            audioPlayer.pause();
        }
    }

    private void releaseAudio() {
        // Release happens only while the view is still bound; the player reference is cleared
        // afterwards.
        if (audioPlayer != null && mFrameAudioConv != null) {
            audioPlayer.release();
            audioPlayer = null;
            mFrameAudioConv.stopAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the pause so onResume restarts a player that was interrupted rather than one
        // that finished.
        paused = true;
        pauseAudio();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A finished or hidden playback shows the full bar and total time instead of starting
        // again.
        if (playedToEnd) {
            if (mFrameAudioConv != null) {
                mFrameAudioConv.setProgress(100);
            }
            String timeText = timeFormat.format(duration);
            mFrameAudioConv.setCurrtTime(timeText);
        } else if (paused && audioPlayer != null) {
            audioPlayer.start();
        }
    }

}
