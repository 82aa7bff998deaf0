/*
 * Plays one course video and reports to the server how far the user has watched it. Intent extras
 * supply the service id, user course id, download mode and page name. initData fetches the course
 * details, and a successful reply starts playback and shows VideoDetailFragment in the shared
 * frame layout, which can be swapped for VideoCacheFragment and back. While the player plays, a
 * CountDownTimer posts the player's progress once per sync cycle. A course picked in the fragment
 * replaces courseDetail and userCourseId, so later plays and syncs target the new course.
 */
package com.alsatia.ncee.ui.learning;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadStatus;
import com.alsatia.ncee.R;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.media.DownloadRecordManager;
import com.alsatia.ncee.media.PlayerView;
import com.alsatia.ncee.model.DownloadVideoExtra;
import com.alsatia.ncee.model.response.CourseDetailItem;
import com.alsatia.ncee.model.response.CourseDetails;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener, PlayerView.OnButtonClickListener, PlayerView.OnPlayCompleteListener, VideoCacheFragment.CloseListener, VideoDetailFragment.OnVideoDetailListener, EmptyLayout.NetworkRetryListener {
    private String serviceId;
    private int userCourseId;
    private CourseDetails courseDetails;
    private CourseDetailItem courseDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @BindView(R.id.activity_video_detail_root_rl)
    RelativeLayout mRootRl;

    @BindView(R.id.activity_video_playerview)
    PlayerView mPlayerView;
    @BindView(R.id.activity_video_detail_back_bn)
    ImageView mLeftBtn;

    private int downloadMode;

    private String pageName;

    public VideoDetailFragment detailFragment;
    public VideoCacheFragment cacheFragment;

    /**
     * Server-given sync interval in seconds; it is 0 until the course details arrive.
     */
    private int syncCycle;
    /**
     * The interval is read from syncCycle when the timer is built, so it is 30000 ms until the
     * server value arrives and the timer is rebuilt. Long.MAX_VALUE keeps the timer ticking until
     * it is cancelled.
     */
    CountDownTimer progressTimer = createProgressTimer();

    private CountDownTimer createProgressTimer() {
        // A syncCycle of 15 gives 15000 ms between ticks; 0 or a negative value falls back to
        // 30000 ms.
        return new CountDownTimer(Long.MAX_VALUE, syncCycle <= 0 ? 30000 : syncCycle * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                syncProgress();
            }

            @Override
            public void onFinish() {
                // This runs only after Long.MAX_VALUE milliseconds, so in practice the timer stops
                // only through cancel.
                progressTimer.cancel();
            }
        };
    }

    @Override
    public void initViews() {
        setTransparentStatusBar();

        // Missing extras leave serviceId and pageName null and userCourseId and downloadMode 0.
        // downloadMode is passed on to VideoDetailFragment, which shows its download controls only
        // for 1.
        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra("param1");
            userCourseId = getIntent().getIntExtra("param2", 0);
            downloadMode = getIntent().getIntExtra("param3", 0);
            pageName = getIntent().getStringExtra("param4");
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 手机不自动紧息屏幕

        mPlayerView.setOnConfigurationChangeListener(new PlayerView.OnConfigurationChangeListener() {
            @Override
            public void onOrientationRequested(int orientation) {
                setRequestedOrientation(orientation);
                // Landscape hides the status bar with FLAG_FULLSCREEN; every other orientation
                // clears that flag again.
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {    //竖屏
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
        mPlayerView.createPlayer(this);
        mPlayerView.setOnButtonClickListener(this);
        mPlayerView.setPlayerViewListener(this);

        mLeftBtn.setOnClickListener(this);

        // The empty layout covers the root view for the loading and network error states. Its
        // retry button calls onRetryClick, which repeats the course request.
        attachEmptyLayout(mRootRl);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        loadCourseDetails();
    }

    /**
     * Requests the details for userCourseId, with serviceID as a parameter and the stored auth
     * headers. The reply is parsed into CourseDetails and handed to handleCourseDetails; a failure
     * shows the network error view with its retry button.
     */
    private void loadCourseDetails() {
        showLoading();
        String url = String.format("https://api.courses.example/userCourses/%s", userCourseId);
        Map<String, String> params = new HashMap<>();
        params.put("serviceID", serviceId);

        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCourseDetails((CourseDetails) response);
            }

            @Override
            public void onError(String errorMessage) {
                showNetworkError();
                LogUtil.info("SenFillActivity", "onError（） errorMsg " + errorMessage);
            }
        }, CourseDetails.class);
    }

    private void handleCourseDetails(CourseDetails response) {
        hideLoading();
        // Only code 0 counts as success. Any other code goes with its message to handleErrorCode,
        // and the previous course state and timer stay as they were.
        if (response.getCode() == 0) {
            courseDetails = response.getData();
            // courseDetail must be set before playCurrentVideo, which reads its video id, progress
            // and download state.
            courseDetail = courseDetails.getCourseDetail();
            // The timer is rebuilt so that the server's cycle sets the tick interval.
            syncCycle = courseDetails.getProgressSyncCycle();
            // The old timer is cancelled before it is replaced; otherwise it would keep ticking
            // and calling syncProgress with no reference left to stop it.
            progressTimer.cancel();
            progressTimer = createProgressTimer();
            playCurrentVideo();
            showDetailFragment(R.anim.left_in, R.anim.left_out);
        } else {
            handleErrorCode(response.getCode(), response.getMessage());
        }
    }

    /**
     * Sends the player's current position as a JSON body such as {"progress": 120} to the sync
     * endpoint for the current userCourseId and serviceId. Failures are ignored, so a missed tick
     * is only made up by the next one.
     */
    private void syncProgress() {
        String url = String.format("https://api.courses.example/userCourses/%s/syncProgress?serviceID=%s", userCourseId, serviceId);
        JsonObject params = new JsonObject();
        params.addProperty("progress", mPlayerView.getProgress());

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, params.toString(), new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSaveResponse((SaveResponseData) response);
            }

            @Override
            public void onError(String errorMessage) {
            }
        }, SaveResponseData.class);
    }

    private void handleSaveResponse(SaveResponseData response) {
    }

    /**
     * Last download list for this service, as read by refreshDownloadStatus.
     */
    private List<DownloadInfo> downloads;

    /**
     * Starts the course loaded from the server. The download state is refreshed first because
     * setup's last argument is true only when isDownload is 1, meaning a finished download. The
     * saved position is applied and recorded before togglePlay starts playback.
     */
    public void playCurrentVideo() {
        refreshDownloadStatus();
        mPlayerView.setup(VideoDetailActivity.this, courseDetail.getVideoID(), "", (courseDetail.getIsDownload() == 1));
        mPlayerView.updateProgress(courseDetail.getCurrentProgress());
        DownloadRecordManager.getInstance().updateStatus(courseDetail.getVideoID(), courseDetail.getCurrentProgress(), false);
        mPlayerView.togglePlay();
    }

    /**
     * Handles a course picked in VideoDetailFragment. Unlike playCurrentVideo, it skips the
     * download check, always passes false as the last argument and starts the sync timer directly.
     */
    public void playSelectedVideo() {
        mPlayerView.prepareAndPlay(courseDetail.getVideoID(), courseDetail.getCourseShortName(), false);
        mPlayerView.updateProgress(courseDetail.getCurrentProgress());
        DownloadRecordManager.getInstance().updateStatus(courseDetail.getVideoID(), courseDetail.getCurrentProgress(), false);
        progressTimer.start();
    }

    private void refreshDownloadStatus() {
        // 刷新正在下载的课程列表
        downloads = DownloadServiceClient.getInstance(this).getVideoDownloadsByService(serviceId);
        // A null or empty list leaves isDownload as the server sent it. Each entry's extra JSON
        // names the user course it belongs to. On a match, a Complete download sets 1 and any
        // other status sets 2, and a later match overwrites an earlier one.
        if (downloads != null && downloads.size() > 0) {
            for (DownloadInfo info : downloads) {
                String json = info.getExtra();
                DownloadVideoExtra extra = new Gson().fromJson(json, DownloadVideoExtra.class);

                if (extra.getUserCourseID() == courseDetail.getUserCourseID()) {
                    if (info.getStatus() == DownloadStatus.Complete) {
                        courseDetail.setIsDownload(1);
                    } else {
                        courseDetail.setIsDownload(2);
                    }
                }
            }
        }
    }

    /**
     * The fragment is built on first use from the loaded courseDetails; later calls reuse it and
     * call refresh instead. The animations differ by caller: left_in on first load and right_in
     * when coming back from the cache list.
     */
    public void showDetailFragment(int enterAnim, int exitAnim) {
        if (detailFragment == null) {
            detailFragment = VideoDetailFragment.newInstance(courseDetails, serviceId, downloadMode);
        } else {
            detailFragment.refresh();
        }

        replaceFragment(R.id.activity_video_detail_framelayout, detailFragment, enterAnim, exitAnim);
    }

    /**
     * courseDetails must already be loaded, since the fragment is built from its course list. Like
     * the detail fragment, it is created once and then reused with refreshList.
     */
    public void showCacheFragment() {
        if (cacheFragment == null) {
            cacheFragment = VideoCacheFragment.newInstance(courseDetails.getCourses(), serviceId, userCourseId);
        } else {
            cacheFragment.refreshList();
        }
        replaceFragment(R.id.activity_video_detail_framelayout, cacheFragment);
    }

    @Override
    public void onDownloadClicked() {
        showCacheFragment();
    }

    @Override
    public void onClose() {
        showDetailFragment(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void onCourseSelected(CourseDetailItem courseDetail) {
        // 选择一个新课程
        this.courseDetail = courseDetail;
        // userCourseId follows the selection, so later progress syncs and any retried detail
        // request use the new course.
        userCourseId = this.courseDetail.getUserCourseID();
        playSelectedVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程详情页-" + pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground.
        mPlayerView.pause();
        MobclickAgent.onPageEnd("课程详情页-" + pageName);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Progress sync stops once the activity is no longer visible; onPlayStateChanged or
        // playSelectedVideo start the timer again.
        progressTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player's resources are freed and the timer stopped, so no sync fires after the
        // activity is gone.
        mPlayerView.release();
        progressTimer.cancel();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Orientation 0 hides the back button and 1 shows it again; any other value leaves it
        // unchanged.
        if (orientation == 0) {
            mLeftBtn.setVisibility(View.GONE);      //横屏时隐藏左上角返回按钮
        } else if (orientation == 1) {
            mLeftBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        // The timer runs only while the video plays, so progress is posted during playback and
        // never while paused.
        if (isPlaying) {
            progressTimer.start();
        } else {
            progressTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_video_detail_back_bn:        // 返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly, the same as the top-left back button, even while the
        // cache list is showing.
        finish();
    }

    @Override
    public void onComplete() {
        // On completion the detail fragment shows 100 percent watched; before the first successful
        // load there is no fragment to update.
        if (detailFragment != null) {
            detailFragment.setWatchProgress(100);
        }
    }

    @Override
    public void onRetryClick() {
        // Retrying repeats the whole details request, which shows the loading view again.
        loadCourseDetails();
    }
}
