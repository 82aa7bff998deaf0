/*
 * Shows one listening question: a progress label such as "(3/10)", a tip, the question text, three
 * multi-select choices A–C, two exclusive options D and N, and an audio bar. newInstance packs the
 * inputs into arguments, onCreate unpacks them, and initView fills the views. Every change of
 * choice rebuilds one answer string and reports it to the host activity through
 * OnWordMeasureListener.onAnswerChanged. Tapping the audio view starts playback, the
 * PlayerCallback methods drive the time text and progress, and playCount with canAutoPlay allow a
 * single full playback. Visibility and lifecycle callbacks pause the player, mark it complete or
 * release it.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureListeningSubData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ConvAudioView;
import com.alsatia.ncee.ui.view.DrawableLineTopCheckBox;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import unnamed.PlayerCallback;
import unnamed.SpanStyler;
import unnamed.SpanTextFormatterV2;
import unnamed.VodMediaPlayer;

public class ListentingTwoMeasureFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ConvAudioView.OnAudioClickListener, PlayerCallback {

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key for each
     * value.
     */
    private static final String ARGS_KEY_RES        = "measureListeningSubData";
    private static final String ARGS_KEY_IDX        = "idx";
    private static final String ARGS_KEY_TOTAL      = "total";
    private static final String ARGS_STATUS_KEY     = "serviceCurrStatus";

    @BindView(R.id.measure_lis_questtip)
    TextView                            measureLisQuesttip;
    @BindView(R.id.measure_lis_questtext)
    TextView                            measureLisQuesttext;
    @BindView(R.id.measure_lis_a)
    DrawableLineTopCheckBox             measureLisA;
    @BindView(R.id.measure_lis_b)
    DrawableLineTopCheckBox             measureLisB;
    @BindView(R.id.measure_lis_c)
    DrawableLineTopCheckBox             measureLisC;
    @BindView(R.id.measure_lis_d)
    TextView                            measureLisD;
    @BindView(R.id.measure_lis_n)
    TextView                            measureLisN;
    @BindView(R.id.fragment_listent2_questidx)
    TextView                            mListent2Questidx;
    @BindView(R.id.frame_audio_conv)
    ConvAudioView                       mFrameAudioConv;

    /**
     * Set in onAttach and used by initView for strings and colors.
     */
    private Context                     mContext;

    //监听数据包和计数器
    private MeasureListeningSubData     subData;
    /**
     * Zero-based position of this question; the label shows index + 1 out of total.
     */
    private int                         index;
    private int                         total;

    private int                         serviceStatus;

    //音频已播完或页面已不可见
    private boolean                     completed                   = false;

    /**
     * Host activity, non-null from onAttach until onDetach.
     */
    private OnWordMeasureListener       listener;

    //选择的tag集合
    private TreeMap<Integer, String>    selectedChoices             = new TreeMap<>();
    /**
     * Scratch state, rebuilt on every checkbox change to join the selected tags.
     */
    private StringBuffer                tagsBuffer;
    private Iterator                    tagIterator;
    private String                      tagsText;
    /****************************播放控制块区域*****************************/
    private VodMediaPlayer              audioPlayer;
    /**
     * Milliseconds as reported by onDurationReady; it is the divisor for progress and the value
     * shown as the end time.
     */
    private long                        audioDuration;  // 语音时长
    /**
     * Counts finished playbacks; playAudio refuses to play once this reaches 1.
     */
    private int                         playCount                   = 0;
    /**
     * Cleared while a playback is being prepared or played, so repeated taps do not restart it;
     * onCompleted and onError2 set it again.
     */
    private boolean                     canAutoPlay                 = true;
    /**
     * onResume restarts the player when this is set and playback has not completed.
     */
    private boolean                     shouldResume                = true;
    private SimpleDateFormat            timeFormat                  = new SimpleDateFormat("mm:ss");

    /****************************播放控制块区域end*****************************/

    public ListentingTwoMeasureFragment() {
        // Formatting in UTC keeps the local offset out, so a duration of 95000 ms prints as
        // "01:35"; the "mm" field wraps at 60 minutes.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Values travel in the arguments Bundle so they survive the system recreating the fragment.
     */
    public static ListentingTwoMeasureFragment newInstance(Parcelable listenings, int idx, int total, int serviceCurrStatus) {
        ListentingTwoMeasureFragment fragment = new ListentingTwoMeasureFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_KEY_RES, listenings);
        args.putInt(ARGS_KEY_IDX, idx);
        args.putInt(ARGS_KEY_TOTAL, total);
        args.putInt(ARGS_STATUS_KEY, serviceCurrStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults.
        if (getArguments() != null) {
            subData = getArguments().getParcelable(ARGS_KEY_RES);
            index = getArguments().getInt(ARGS_KEY_IDX);
            total = getArguments().getInt(ARGS_KEY_TOTAL);
            serviceStatus = getArguments().getInt(ARGS_STATUS_KEY);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement the listener; otherwise attaching fails immediately.
        if (context instanceof OnWordMeasureListener) {
            listener = (OnWordMeasureListener) context;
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
        return R.layout.measurefragment_listenting2;
    }

    @Override
    protected void initView(View mInflaterView) {

        // For index 2 and total 10 this gives "(3/10)"; the span offsets passed are 1 and 2, which
        // bracket the current number so only it takes the color.
        final String currQuestCoordinate = "(" + String.valueOf(index + 1) + "/" + String.valueOf(total) + ")";
        mFrameAudioConv.setOnAudioClickListner(this);

        mListent2Questidx.setText(TextUtils.concat(mContext.getString(R.string.listenting_2), SpanStyler
                .colorSpan(currQuestCoordinate, ContextCompat.getColor(mContext, R.color.black_color_content_6), currQuestCoordinate.indexOf("(") + 1, currQuestCoordinate
                        .indexOf("/"))));

        measureLisQuesttip.setText(SpanTextFormatterV2.toSpannable(subData.getQuestTips()));
        measureLisQuesttext.setText(subData.getQuestText());

        // Assumes at least three choices; positions 0, 1 and 2 map to A, B and C.
        measureLisA.setText("A".concat(". ").concat(subData.getQuestChoices().get(0).getChoiceEN()));
        measureLisB.setText("B".concat(". ").concat(subData.getQuestChoices().get(1).getChoiceEN()));
        measureLisC.setText("C".concat(". ").concat(subData.getQuestChoices().get(2).getChoiceEN()));

        measureLisA.setOnCheckedChangeListener(this);
        measureLisB.setOnCheckedChangeListener(this);
        measureLisC.setOnCheckedChangeListener(this);
        measureLisD.setOnClickListener(this);
        measureLisN.setOnClickListener(this);

        // The data gives seconds, so multiplying by 1000 yields the milliseconds timeFormat
        // expects (95 becomes "01:35"); onDurationReady later replaces this estimate.
        mFrameAudioConv.setTotalTime(timeFormat.format(subData.getAudioDuration() * 1000));

    }


    @Override
    public void onClick(View v) {
        // D and N exclude every other option. Unchecking a box that was checked fires
        // onCheckedChanged, which removes its tag and reports the rest; an unchanged box fires
        // nothing. The report below comes last, so it is the one the host keeps. A second tap on
        // the same option reports "" to clear it.
        switch (v.getId()) {
            case R.id.measure_lis_d:
                measureLisA.setChecked(false);
                measureLisB.setChecked(false);
                measureLisC.setChecked(false);
                measureLisN.setSelected(false);
                if (!measureLisD.isSelected()) {
                    measureLisD.setSelected(true);
                    listener.onAnswerChanged(subData.getId(), "4");
                } else {
                    measureLisD.setSelected(false);
                    listener.onAnswerChanged(subData.getId(), "");
                }
                break;
            // Same exclusive handling as D, reporting "U" when selected.
            case R.id.measure_lis_n:
                measureLisA.setChecked(false);
                measureLisB.setChecked(false);
                measureLisC.setChecked(false);
                measureLisD.setSelected(false);
                if (!measureLisN.isSelected()) {
                    measureLisN.setSelected(true);
                    listener.onAnswerChanged(subData.getId(), "U");
                } else {
                    measureLisN.setSelected(false);
                    listener.onAnswerChanged(subData.getId(), "");
                }
                break;
        }
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onDurationReady(long duration) {
        // The player's real length in milliseconds replaces the estimate taken from the data.
        audioDuration = duration;
        String durationStr = timeFormat.format(duration);
        mFrameAudioConv.setTotalTime(durationStr);
    }

    @Override
    public void onPositionChanged(int pos) {
        String posStr = timeFormat.format(pos);
        mFrameAudioConv.setCurrtTime(posStr);
        // Percent played: pos 30000 of 120000 gives 25.
        double progress = (pos / (double) audioDuration) * 100;
        mFrameAudioConv.setProgress((int) progress);
    }

    @Override
    public void onCompleted() {
        // Counting the finished playback blocks any further playAudio, and completed makes
        // onResume show full progress instead of restarting.
        playCount++;
        if (mFrameAudioConv != null) {
            mFrameAudioConv.setProgress(100);
        }
        String posStr = timeFormat.format(audioDuration);
        mFrameAudioConv.setCurrtTime(posStr);
        //播放完毕停止动画
        mFrameAudioConv.stopAnimation();
        canAutoPlay = true;
        completed = true;
    }

    /**
     * playCount is left unchanged, so a tap can try again after an error.
     */
    @Override
    public void onError2(int errCode, String errMsg) {
        if (mFrameAudioConv != null) {
            mFrameAudioConv.stopAnimation();
        }
        canAutoPlay = true;
    }

    @Override
    public void onAudioClick() {
        playAudio(subData.getAudio());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A–C are multi-select. The TreeMap is keyed by position, so tags are joined in A, B, C
        // order no matter which was tapped first; checking C and then A with tags tA and tC
        // reports "tA,tC". Any A–C change also clears D and N.
        switch (buttonView.getId()) {
            case R.id.measure_lis_a:
                measureLisD.setSelected(false);
                measureLisN.setSelected(false);
                if (isChecked) {
                    selectedChoices.put(0, subData.getQuestChoices().get(0).getChoiceTag());
                } else {
                    selectedChoices.remove(0);
                }
                tagsBuffer = new StringBuffer();
                for (tagIterator = selectedChoices.entrySet().iterator(); tagIterator
                        .hasNext(); ) {
                    Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) tagIterator.next();
                    tagsBuffer.append(entry.getValue() + ",");
                }
                tagsText = tagsBuffer.toString();
                // Drops the trailing comma; an empty selection reports "" instead.
                if (tagsText.length() != 0) {
                    listener.onAnswerChanged(subData.getId(), tagsText.substring(0, tagsText.length() - 1));
                } else {
                    listener.onAnswerChanged(subData.getId(), "");
                }
                break;
            case R.id.measure_lis_b:
                measureLisD.setSelected(false);
                measureLisN.setSelected(false);
                if (isChecked) {
                    selectedChoices.put(1, subData.getQuestChoices().get(1).getChoiceTag());
                } else {
                    selectedChoices.remove(1);
                }
                tagsBuffer = new StringBuffer();
                for (tagIterator = selectedChoices.entrySet().iterator(); tagIterator
                        .hasNext(); ) {
                    Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) tagIterator.next();
                    tagsBuffer.append(entry.getValue() + ",");
                }
                tagsText = tagsBuffer.toString();
                if (tagsText.length() != 0) {
                    listener.onAnswerChanged(subData.getId(), tagsText.substring(0, tagsText.length() - 1));
                } else {
                    listener.onAnswerChanged(subData.getId(), "");
                }
                break;
            case R.id.measure_lis_c:
                measureLisD.setSelected(false);
                measureLisN.setSelected(false);
                if (isChecked) {
                    selectedChoices.put(2, subData.getQuestChoices().get(2).getChoiceTag());
                } else {
                    selectedChoices.remove(2);
                }
                tagsBuffer = new StringBuffer();
                for (tagIterator = selectedChoices.entrySet().iterator(); tagIterator
                        .hasNext(); ) {
                    Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) tagIterator.next();
                    tagsBuffer.append(entry.getValue() + ",");
                }
                tagsText = tagsBuffer.toString();
                if (tagsText.length() != 0) {
                    listener.onAnswerChanged(subData.getId(), tagsText.substring(0, tagsText.length() - 1));
                } else {
                    listener.onAnswerChanged(subData.getId(), "");
                }
                break;
        }
    }

    @Override
    public void onPause2() {
    }


    /**********************************
     * Audio Controller start区域
     ************************************/
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Plays only when no playback is running and none has finished. The player is created once
     * with this fragment as its callback and then reused.
     */
    private void playAudio(String playUrl) {
        if (canAutoPlay && playCount < 1) {
            canAutoPlay = false;
            if (audioPlayer == null) {
                audioPlayer = new VodMediaPlayer(getActivity(), this, true);
            }
            if (!TextUtils.isEmpty(playUrl)) {
                audioPlayer.prepare(playUrl);
                mFrameAudioConv.startAnimation();
            }
        }
    }

    /**
     * Pauses only while playing.
     */
    private void pauseAudio() {
        if (audioPlayer != null && audioPlayer.isPlayingFlag()) {
            audioPlayer.pause();
        }
    }

    private void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * When the page is swiped away, it pauses, stops the animation and marks itself completed, so
     * returning shows full progress rather than resuming. The null check covers the hint arriving
     * before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && mFrameAudioConv != null) {
            pauseAudio();
            mFrameAudioConv.stopAnimation();
            completed = true;
        }
    }

    /**
     * Frees the player once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAudio();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completed pages show the end state; otherwise a paused player resumes.
        if (completed) {
            if (mFrameAudioConv != null) {
                mFrameAudioConv.setProgress(100);
            }
            String posStr = timeFormat.format(audioDuration);
            mFrameAudioConv.setCurrtTime(posStr);
        } else if (shouldResume) {
            if (audioPlayer != null) {
                audioPlayer.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here lets onResume resume the same player.
        shouldResume = true;
        pauseAudio();
    }
    /**********************************
     * Audio Controller end区域
     ************************************/

    public interface OnWordMeasureListener {
        /**
         * answer is the comma-joined tags of A–C, "4" for D, "U" for N, or "" when nothing is
         * selected.
         */
        void onAnswerChanged(String id, String answer);
    }
}
