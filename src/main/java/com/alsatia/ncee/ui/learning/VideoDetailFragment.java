/*
 * Shows the current course's teacher, name, length, intro, watched percentage and cache state,
 * with a horizontal list of the group's courses to choose from. Its data comes from the arguments
 * written by newInstance and read in onCreate, so it must be created that way. initView then marks
 * the current course, fills the list and calls updateViews. Clicking a course redraws the details,
 * moves the choice mark and reports the course to the host activity, which must implement
 * OnVideoDetailListener.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadStatus;
import com.alsatia.ncee.R;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.model.DownloadVideoExtra;
import com.alsatia.ncee.model.response.CourseDetailItem;
import com.alsatia.ncee.model.response.CourseDetails;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.CircleImageView;
import com.alsatia.ncee.ui.view.ExpandableTextView;

import java.util.List;

import unnamed.VideoCourseAdapter;

public class VideoDetailFragment extends BaseFragment implements View.OnClickListener, VideoCourseAdapter.OnCourseClickListener {

    @BindView(R.id.fragment_video_detail_teacher_iv)
    CircleImageView mTeacherIv;

    @BindView(R.id.fragment_video_detail_teacher_name_tv)
    TextView mTeacherName;

    @BindView(R.id.fragment_video_detail_course_name_tv)
    TextView mCourseName;

    @BindView(R.id.fragment_video_detail_length_tv)
    TextView mLengthTv;

    @BindView(R.id.fragment_video_detail_cache_tv)
    TextView mCacheTv;

    @BindView(R.id.fragment_video_detail_look_tv)
    TextView mLookeTv;

    @BindView(R.id.fragment_video_detail_download_ib)
    ImageButton mDownloadIb;

    @BindView(R.id.fragment_video_detail_video_introduction)
    ExpandableTextView mIntroduction;
    @BindView(R.id.fragment_video_detail_course_more_tv)
    TextView mCourseMoreTv;

    @BindView(R.id.fragment_video_detail_course_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Whole reply from the course request; courseDetail is the course shown and courseList the
     * courses offered in the list.
     */
    private CourseDetails courseDetails;
    private String serviceId;

    private CourseDetailItem courseDetail;
    private List<CourseDetailItem> courseList;
    private VideoCourseAdapter adapter;

    private OnVideoDetailListener listener;

    private int downloadMode;

    /**
     * The framework keeps arguments across fragment recreation. The keys param1 to param3 must
     * match the ones read in onCreate.
     */
    public static VideoDetailFragment newInstance(CourseDetails courseDetails, String serviceId, int downloadMode) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", courseDetails);
        args.putString("param2", serviceId);
        args.putInt("param3", downloadMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required. Without them courseDetails, courseDetail and courseList stay
        // null, and initView and updateViews cannot work with null values.
        if (getArguments() != null) {
            courseDetails = getArguments().getParcelable("param1");
            serviceId = getArguments().getString("param2");
            downloadMode = getArguments().getInt("param3");

            courseDetail = courseDetails.getCourseDetail();
            courseList = courseDetails.getCourses();
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_video_detail;
    }

    @Override
    protected void initView(View view) {
        // Only matching entries are marked here; other entries keep whatever choice flag they
        // already carry.
        for (CourseDetailItem item : courseList) {
            if ((item.getUserCourseID() == courseDetail.getUserCourseID())) {
                item.setChoice(true);
            }
        }

        adapter = new VideoCourseAdapter(getActivity());
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setItems(courseList);

        // downloadMode 1 reveals the download button and the more link. For other values their
        // visibility stays as the layout defines it, though the click listeners are set either
        // way.
        if (downloadMode == 1) {
            mDownloadIb.setVisibility(View.VISIBLE);
            mCourseMoreTv.setVisibility(View.VISIBLE);
        }
        mDownloadIb.setOnClickListener(this);
        mCourseMoreTv.setOnClickListener(this);
        updateViews();
    }

    public void setWatchProgress(int progress) {
        // A percent sign is appended to the formatted text, so 100 gives the has_watched text for
        // 100 followed by %.
        String watchText = String.format(getString(R.string.has_watched), progress) + "%";
        mLookeTv.setText(watchText);
    }

    public void refresh() {

    }

    public void updateViews() {
        Glide.with(this).load(courseDetail.getCourseTeacherPic()).into(mTeacherIv);
        mTeacherName.setText("主讲老师：" + courseDetail.getCourseTeacher());

        // Duration is in seconds and is shown as minutes and two-digit seconds. For example, 125
        // gives leftSeconds 5, padded to 05, and the text 时长：2'05".
        int leftSeconds = courseDetail.getCourseDuration() % 60;
        String seconds = String.valueOf(leftSeconds).length() == 1 ? "0" + leftSeconds : String.valueOf(leftSeconds);
        mLengthTv.setText("时长：" + (courseDetail.getCourseDuration() / 60) + "'" + seconds + "\"");
        mIntroduction.setText(courseDetail.getCourseIntro());
        mCourseName.setText(courseDetails.getCourseGroupName());

        // Zero progress is shown directly as 0. Otherwise the percentage is progress * 100 /
        // duration in integer arithmetic, so progress 90 of a 360 duration shows 25 and any
        // fraction is dropped.
        if (courseDetail.getCurrentProgress() == 0) {
            String watchText = String.format(getString(R.string.has_watched), 0) + "%";
            mLookeTv.setText(watchText);
        } else {
            String watchText = String.format(getString(R.string.has_watched), (Integer)(courseDetail.getCurrentProgress() * 100 / courseDetail.getCourseDuration())) + "%";
            mLookeTv.setText(watchText);
        }

        refreshCacheState();
    }

    private void refreshCacheState() {
        // The label starts as not cached and changes only for a matching download; if several
        // downloads match, the last one in the list decides.
        mCacheTv.setText(getString(R.string.not_cached));
        List<DownloadInfo> downloads = DownloadServiceClient.getInstance(getContext()).getVideoDownloadsByService(serviceId);
        for (DownloadInfo info : downloads) {
            String json = info.getExtra();
            DownloadVideoExtra extra = new Gson().fromJson(json, DownloadVideoExtra.class);

            if (extra.getUserCourseID() == courseDetail.getUserCourseID()) {
                if (info.getStatus() == DownloadStatus.Complete) {
                    mCacheTv.setText(getString(R.string.already_cached));
                } else {
                    mCacheTv.setText(getString(R.string.is_cache));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_video_detail_download_ib:
                if (listener != null) {
                    listener.onDownloadClicked();
                }
                break;
            case R.id.fragment_video_detail_course_more_tv:
                // The host activity is finished before the course list opens, so pressing back in
                // that list does not return here.
                getActivity().finish();
                Intent i = new Intent(getActivity(), CourseListActivity.class);
                i.putExtra("param1", serviceId);
                getActivity().startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnVideoDetailListener; any other context fails at attach time.
        if (context instanceof OnVideoDetailListener) {
            listener = (OnVideoDetailListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared so clicks after detach are not forwarded; onClick and
        // onCourseClick check it for null.
        listener = null;
    }

    @Override
    public void onCourseClick(CourseDetailItem courseDetail) {
        // updateViews runs first, so the header, progress and cache label describe the new course
        // before the list and the host are told.
        this.courseDetail = courseDetail;
        updateViews();
        // Every entry is either set or cleared, so after a click only items with the chosen user
        // course id carry the mark.
        for (CourseDetailItem item : courseList) {
            if ((item.getUserCourseID() == this.courseDetail.getUserCourseID())) {
                item.setChoice(true);
            } else {
                item.setChoice(false);
            }
        }

        adapter.notifyDataSetChanged();
        // The host then plays the chosen course.
        if (listener !=  null) {
            listener.onCourseSelected(this.courseDetail);
        }
    }

    /**
     * Implemented by the host activity: onCourseSelected plays a picked course and
     * onDownloadClicked opens the cache list.
     */
    public interface OnVideoDetailListener {
        void onCourseSelected(CourseDetailItem courseDetail);

        void onDownloadClicked();
    }
}
