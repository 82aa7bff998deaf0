package com.alsatia.ncee.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.media.PlayerView;
import com.alsatia.ncee.ui.base.BaseFragment;

/**
 * The "video analysis" tab of the answer and analysis pages: plays the explanation video of a
 * question in a PlayerView. The video starts when the learner taps it; the host pauses it when
 * another tab is selected and releases it when the page goes away.
 */
public class VideoAnalysisFragment extends BaseFragment implements PlayerView.OnButtonClickListener {
    private static final String ARG_TASK_ID = "taskId";
    private static final String ARG_VIDEO_URL = "videoUrl";

    private String taskId;
    private String videoUrl;
    private PlayerView playerView;
    /**
     * Set by releasePlayer; the player is then built again before it is used.
     */
    private boolean released;
    private OnAnalysisStateListener analysisListener;

    /**
     * @param taskId   task the video belongs to; the video token is requested for it
     * @param videoUrl source of the video
     */
    public static VideoAnalysisFragment newInstance(String taskId, String videoUrl) {
        VideoAnalysisFragment fragment = new VideoAnalysisFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TASK_ID, taskId);
        args.putString(ARG_VIDEO_URL, videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getString(ARG_TASK_ID);
            videoUrl = getArguments().getString(ARG_VIDEO_URL);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_video_analysis;
    }

    @Override
    protected void initView(View view) {
        playerView = (PlayerView) view.findViewById(R.id.fragment_video_analysis_playerview);
        playerView.setOnButtonClickListener(this);
        released = false;
        // Only set up here; the source is loaded when the learner taps the video.
        if (!TextUtils.isEmpty(videoUrl)) {
            playerView.createPlayer(getActivity());
            playerView.setup(getActivity(), videoUrl, taskId, false);
        }
    }

    public void setAnalysisListener(OnAnalysisStateListener listener) {
        this.analysisListener = listener;
    }

    /**
     * Stores the source of the next question; resetState loads it into the player. It is also
     * kept in the arguments, so a recreated fragment shows the same video.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        if (getArguments() != null) {
            getArguments().putString(ARG_VIDEO_URL, videoUrl);
        }
    }

    /**
     * Frees the player of the previous video, saving its position, and loads the stored source
     * without starting it, so the tab shows the current question's video from its saved position.
     */
    public void resetState() {
        if (playerView == null || getActivity() == null) {
            // The view is not built yet; initView sets up the stored source.
            return;
        }
        releasePlayer();
        released = false;
        playerView.setPlayViewVisible(false);
        if (!TextUtils.isEmpty(videoUrl)) {
            playerView.createPlayer(getActivity());
            playerView.setup(getActivity(), videoUrl, taskId, false);
            playerView.prepareAndPlay(videoUrl, null, false);
        }
    }

    /**
     * Pauses the video and keeps its position; a source still loading is not started.
     */
    public void pausePlayer() {
        if (playerView != null && !released) {
            playerView.setPlayViewVisible(false);
            playerView.pause();
        }
    }

    /**
     * Saves the position and frees the player.
     */
    public void releasePlayer() {
        if (playerView != null && !released) {
            playerView.release();
            released = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A player released while the host was away is built again for the stored source.
        if (released) {
            resetState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onDestroyView() {
        releasePlayer();
        playerView = null;
        super.onDestroyView();
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        if (analysisListener != null) {
            analysisListener.onStateChanged(!isPlaying);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

    public interface OnAnalysisStateListener {
        /**
         * @param pause true when the video was paused, false when it started playing
         */
        void onStateChanged(boolean pause);
    }
}
