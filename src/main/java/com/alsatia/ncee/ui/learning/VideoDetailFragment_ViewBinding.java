/*
 * Binds the ten views of VideoDetailFragment's layout to its annotated fields and releases them
 * through Butterknife's Unbinder. The constructor runs on the UI thread once the layout exists.
 * Each lookup fails with the quoted field name if the id is missing or the view has a different
 * type. unbind drops the target first, so a second call throws IllegalStateException, and then
 * nulls every field so the fragment holds no views after its layout is gone.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.CircleImageView;
import com.alsatia.ncee.ui.view.ExpandableTextView;
import butterknife.internal.Utils;


public class VideoDetailFragment_ViewBinding implements Unbinder {
  private VideoDetailFragment target;

  @UiThread
  public VideoDetailFragment_ViewBinding(VideoDetailFragment target, View source) {
    this.target = target;

    // Every field is required, so none is left null after construction, and the order of the
    // lookups does not matter.
    target.mTeacherIv = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_teacher_iv, "field 'mTeacherIv'", CircleImageView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_teacher_name_tv, "field 'mTeacherName'", TextView.class);
    target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_length_tv, "field 'mLengthTv'", TextView.class);
    target.mCacheTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_cache_tv, "field 'mCacheTv'", TextView.class);
    target.mLookeTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_look_tv, "field 'mLookeTv'", TextView.class);
    target.mDownloadIb = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_download_ib, "field 'mDownloadIb'", ImageButton.class);
    target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_video_introduction, "field 'mIntroduction'", ExpandableTextView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_course_name_tv, "field 'mCourseName'", TextView.class);
    target.mCourseMoreTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_course_more_tv, "field 'mCourseMoreTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_course_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFragment target = this.target;
    // The stored target is the only record of whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here. A newly bound field needs both a lookup
    // above and a matching line here.
    target.mTeacherIv = null;
    target.mTeacherName = null;
    target.mLengthTv = null;
    target.mCacheTv = null;
    target.mLookeTv = null;
    target.mDownloadIb = null;
    target.mIntroduction = null;
    target.mCourseName = null;
    target.mCourseMoreTv = null;
    target.mRecyclerView = null;
  }
}
