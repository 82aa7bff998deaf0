/*
 * Shows one sub-category's courses in a vertical list and marks each course with its download
 * state. newInstance stores the user course, the sub-category data and a course id as arguments,
 * and onCreate reads them back. initView wires a CourseAdapter into the RecyclerView. Every
 * onResume rebuilds the download flags before handing the course list to the adapter. Tapping a
 * ready course opens VideoDetailActivity, and any other course only shows a toast.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadStatus;
import com.alsatia.ncee.R;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.model.DownloadVideoExtra;
import com.alsatia.ncee.model.response.CourseDetailItem;
import com.alsatia.ncee.model.response.CourseSubData;
import com.alsatia.ncee.model.response.UserCourseData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.List;

import unnamed.CourseAdapter;
import unnamed.ToastUtil;

/**
 * 子分类下课程列表
 */

public class MethodClassSubFragment extends BaseFragment implements CourseAdapter.OnCourseClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private UserCourseData userCourse;
    private CourseAdapter adapter;
    private CourseSubData courseSubData;
    private String courseId;
    @BindView(R.id.fragment_test_word_dic_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Stores the three inputs as fragment arguments rather than constructor fields, so they are
     * restored when the system recreates the fragment.
     */
    public static MethodClassSubFragment newInstance(UserCourseData userCourse,CourseSubData courseSubData,String courseId) {
        MethodClassSubFragment fragment = new MethodClassSubFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, userCourse);
        args.putParcelable(ARG_PARAM2, courseSubData);
        args.putString(ARG_PARAM3,courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, and refreshList would then fail on
        // courseSubData.
        if (getArguments() != null) {
            userCourse = getArguments().getParcelable(ARG_PARAM1);
            courseSubData = getArguments().getParcelable(ARG_PARAM2);
            courseId = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void initView(View v) {
        adapter = new CourseAdapter(getContext());
        adapter.setClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Runs on every resume, so downloads that changed while the screen was away show up on return.
     * The flags are set before setCourseList so the adapter renders the updated state.
     */
    public void refreshList() {
        markDownloadStatus();
        adapter.setCourseList(courseSubData.getCourses());
    }

    /**
     * Resets each course to 0, then compares it with every download registered for courseId by the
     * userCourseID in the download's JSON extra. A match gives 1 when that download is Complete
     * and 2 otherwise. When several downloads match, the last one in the list decides. For
     * example, a course whose only matching download is still running ends at 2.
     */
    private void markDownloadStatus() {
        List<DownloadInfo> downloadList = DownloadServiceClient.getInstance(getContext()).getVideoDownloadsByService(courseId);
        for (CourseDetailItem detailItem : courseSubData.getCourses()) {
            // The reset sends a course whose download has since been removed back to 0.
            detailItem.setIsDownload(0);
            for (DownloadInfo download : downloadList) {
                String extraJson = download.getExtra();
                Gson gson = new Gson();
                DownloadVideoExtra extra = gson.fromJson(extraJson, DownloadVideoExtra.class);
                if (extra.getUserCourseID() == detailItem.getUserCourseID()) {
                    if (download.getStatus() == DownloadStatus.Complete) {
                        detailItem.setIsDownload(1);
                    } else {
                        detailItem.setIsDownload(2);
                    }
                }
            }
        }
    }

    @Override
    public void onCourseClick(CourseDetailItem item) {
        // Only readiness status 1 opens the player; any other value shows the not-ready tip.
        if (item.getCourseReadyStatus() == 1) {
            Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
            // VideoDetailActivity must read these positional keys with the same names and types.
            // param3 is always the int 1 here.
            intent.putExtra("param1",courseId);
            intent.putExtra("param2",item.getUserCourseID());//userCourseId
            intent.putExtra("param3", 1);
            intent.putExtra("param4",userCourse.getCourseTypeName());
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), getString(R.string.user_course_ready_status_tip));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
