/*
 * Shows the learning page for a service that is open but has no evaluation yet. It reads a
 * ServiceInfo from its arguments and fills the welcome texts, course grid, validity time and study
 * tips, and plays the service's evaluation video in an embedded PlayerView. initView wires
 * everything once, while updateData refills texts and video whenever setServiceInfo brings a new
 * service. The button opens MeasurActivity and the title opens the service list through
 * CourseNavigator. In landscape all content is hidden and the player card fills the screen;
 * portrait restores the layout.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.media.PlayerView;
import com.alsatia.ncee.model.response.ServiceInfo;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.measur.MeasurActivity;
import com.alsatia.ncee.ui.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.CourseListAdapter;
import unnamed.LogUtil;
import unnamed.ScreenUtil;

/**
 * 学习中心 开通了服务但是没有测评的页面
 */

public class SubGuideFragment extends BaseFragment implements View.OnClickListener, PlayerView.OnButtonClickListener, ExperPresenter.PageVisibilityListener {

    /**
     * Set in onAttach and cleared in onDetach. The views and intents built from it need the
     * fragment to be attached.
     */
    private Context context;

    private ExperPresenter dataManager;

    private CourseNavigator presenter;

    private ServiceInfo serviceInfo;

    @BindView(R.id.fragment_subcribe_guide_welcome)
    TextView mWelcomeTv;

    @BindView(R.id.fragment_subcribe_guide_class_name)
    TextView mClassNameTv;

    @BindView(R.id.fragment_subcribe_guide_course_name)
    TextView mCourseNameTv;

    @BindView(R.id.fragment_subcribe_guide_course_validity_time)
    TextView mValidityTimeTv;

    @BindView(R.id.fragment_subcribe_guide_course_recycleview)
    RecyclerView mRecycleView;

    /**
     * Created in initView before updateData, which pushes the course list into it.
     */
    private CourseListAdapter adapter;

    @BindView(R.id.fragment_subcribe_guide_btn)
    Button mGuideBtn;

    @BindView(R.id.fragment_subscriber_guide_rootfl)
    RelativeLayout mRootView;

    @BindView(R.id.fragment_subcribe_guide_title_rl)
    RelativeLayout mTitleRl;

    @BindView(R.id.fragment_subcribe_guide_observablescroll_view)
    ObservableScrollView mObservablescroll;

    @BindView(R.id.fragment_subcribe_guide_title)
    TextView mTitle;

    @BindView(R.id.fragment_subcribe_guide_study_tips_ll)
    LinearLayout mStudyTipsLl;

    @BindView(R.id.fragment_subcribe_guide_playerview_cv)
    CardView mPlayerViewRootRl;

    @BindView(R.id.fragment_subcribe_guide_playerview)
    PlayerView mPlayerView;

    @BindView(R.id.fragment_subcribe_guide_bg)
    ImageView mGuideBg;

    /**
     * Shared helper that onOrientationChanged tells whether the layout is currently portrait.
     */
    private ExperLayoutHelper orientationHelper;

    @BindView(R.id.fragment_subcribe_guide_study_tips_cv)
    CardView mStudyTipsCv;

    /**
     * Passes the service in the "param1" argument, which initView reads back.
     */
    public static SubGuideFragment newInstance(ServiceInfo serviceInfo) {
        SubGuideFragment fragment = new SubGuideFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", serviceInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = ExperPresenter.getInstance();
        // Registers this fragment with the shared ExperPresenter, so the presenter can reach it
        // through the PageVisibilityListener methods.
        dataManager.setListener(this);
        orientationHelper = ExperLayoutHelper.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_subcribe_guide;
    }

    @Override
    protected void initView(View view) {
        LogUtil.info("LearnSubGuideFragment", " initUI()");
        if (getArguments() != null) {
            serviceInfo = getArguments().getParcelable("param1");
        }
        presenter = CourseNavigator.getInstance();

        // The adapter has to exist before updateData runs below, since updateData hands it the
        // course list. The grid shows three courses per row.
        adapter = new CourseListAdapter(context);
        mRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecycleView.setAdapter(adapter);

        mGuideBtn.setOnClickListener(this);

        // Past 70 px of vertical scroll, the title bar turns into a compact centred bar on a
        // gradient. At 70 or less it is transparent, with larger left-aligned text. For example, t
        // = 71 gives 18 sp centred text, while t = 70 gives 22 sp left-aligned text.
        mObservablescroll.setOnScollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(ObservableScrollView source, int l, int t, int oldl, int oldt) {
                if (t > 70) {
                    mTitleRl.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_blue_color_gradient));
                    mTitle.setTextSize(18);
                    mTitleRl.setGravity(Gravity.CENTER);
                } else {
                    mTitleRl.setBackgroundColor(Color.TRANSPARENT);
                    mTitle.setTextSize(22);
                    mTitleRl.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            }
        });

        // The player is created first because updateData calls playVideo, which sets the player
        // up. Study tips are built last, from the same serviceInfo.
        initPlayer();

        updateData();

        initStudyTips();
    }

    /**
     * Replaces the service and refills texts, course grid and video. The study tips are only built
     * in initView, so they are not refreshed here.
     */
    public void setServiceInfo(ServiceInfo serviceInfo) {
        LogUtil.info("LearnSubGuideFragment", " setArgParam()");
        this.serviceInfo = serviceInfo;
        updateData();
    }

    public void updateData() {
        LogUtil.info("LearnSubGuideFragment", " updateData()");
        // Expects getServiceText to hold at least two entries: the first is shown as the welcome
        // line, the second as the class name.
        mWelcomeTv.setText((CharSequence) serviceInfo.getServiceText().get(0));
        mClassNameTv.setText((CharSequence) serviceInfo.getServiceText().get(1));

        mTitle.setText(serviceInfo.getServiceName());
        mCourseNameTv.setText(serviceInfo.getServiceTitle());
        adapter.setCourses(serviceInfo.getServiceCourse());

        mValidityTimeTv.setText(serviceInfo.getServiceTime());

        // Any stage other than 1 shows the start label.
        if (serviceInfo.getServiceStage() == 1) {//服务阶段 1：测评未完成
            mGuideBtn.setText(getString(R.string.continue_evaluation));
        } else {
            mGuideBtn.setText(getString(R.string.start_evaluation));
        }
        mTitle.setOnClickListener(this);

        playVideo(serviceInfo.getMeasureVideoId());
    }

    public void initPlayer() {
        mPlayerView.createPlayer(getActivity());
        mPlayerView.setOnButtonClickListener(this);

        // When the player asks for an orientation, the activity is rotated to it. Landscape also
        // adds the fullscreen flag, and any other requested value clears it.
        mPlayerView.setOnConfigurationChangeListener(new PlayerView.OnConfigurationChangeListener() {
            @Override
            public void onOrientationRequested(int requestOrientation) {
                getActivity().setRequestedOrientation(requestOrientation);

                if (requestOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
    }

    /**
     * setup is called only for a non-empty id, so a service without a video leaves the player's
     * previous setup in place.
     */
    public void playVideo(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            mPlayerView.setup(getActivity(), videoId, "", false);
        }
    }

    public void initStudyTips() {
        // Clearing first lets this run again without duplicating rows. With an empty tip list,
        // only the title is added.
        mStudyTipsLl.removeAllViews();

        List<String> tips = serviceInfo.getStudyTips();

        TextView tipsTitleTv = new TextView(context);
        tipsTitleTv.setTextColor(ContextCompat.getColor(context, R.color.black_color_title));
        tipsTitleTv.setTextAppearance(context, R.style.text_style_bold);
        tipsTitleTv.setTextSize(16);
        tipsTitleTv.setText(getString(R.string.start_learn_guide_tips));
        // dp2px turns the 16 dp top and 10 dp bottom padding into pixels for the current screen
        // density.
        tipsTitleTv.setPadding(0, ScreenUtil.dp2px(context, 16), 0, ScreenUtil.dp2px(context, 10));

        mStudyTipsLl.addView(tipsTitleTv);

        // Builds one horizontal row per tip: a dot image padded 8 dp down and right, followed by
        // the tip text, with 10 dp below each row.
        for (int i = 0; i < tips.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0, 0, 0, ScreenUtil.dp2px(context, 10));

            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.shape_theme_color_dot);
            dot.setPadding(0, ScreenUtil.dp2px(context, 8), ScreenUtil.dp2px(context, 8), 0);

            TextView tipsContentTv = new TextView(context);
            tipsContentTv.setTextColor(ContextCompat.getColor(context, R.color.black_color_content_6));
            tipsContentTv.setTextSize(14);
            tipsContentTv.setText(tips.get(i));
            // Each line's height is scaled by 1.2 and then 8 px are added.
            tipsContentTv.setLineSpacing(8, (float) 1.2);//设置行间距

            linearLayout.addView(dot);
            linearLayout.addView(tipsContentTv);

            mStudyTipsLl.addView(linearLayout);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_subcribe_guide_btn:
                // Opens the evaluation screen with this service's id under the "service_id" extra.
                // It uses the attached context, so it needs the fragment to be attached.
                Intent intent = new Intent(context, MeasurActivity.class);
                intent.putExtra("service_id", serviceInfo.getServiceID());
                context.startActivity(intent);
                break;
            case R.id.fragment_subcribe_guide_title:
                presenter.showServiceList();
                break;
            default:
                break;
        }
    }

    @Override
    public void trackPage(boolean visible) {
        // Starts or ends a MobclickAgent page session under one fixed page name, so start and end
        // match.
        if (visible) {
            LogUtil.info("TAG", toString() + "MobclickAgent  onPageStart()");
            MobclickAgent.onPageStart("\u6d4b\u8bc4-\u4ed8\u8d39-\u5f00\u542f\u6d4b\u8bc4");
        } else {
            LogUtil.info("TAG", toString() + "MobclickAgent  onPageEnd()");
            MobclickAgent.onPageEnd("\u6d4b\u8bc4-\u4ed8\u8d39-\u5f00\u542f\u6d4b\u8bc4");
        }
    }

    /**
     * Hides and pauses the player. onPause calls it, so playback stops when the fragment leaves
     * the foreground. The null check covers calls after unbind has cleared the field.
     */
    public void releasePlayer() {
        if (mPlayerView != null) {
            mPlayerView.setPlayViewVisible(false);
            mPlayerView.pause();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Landscape marks the helper as not portrait, hides the content and sizes the player card
        // to the full screen width with no margins. Its height is the screen height minus the
        // width_20 dimension. For example, if getScreenHeight returns 1080 and width_20 resolves
        // to 40 px, the card is 1040 px tall.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientationHelper.setPortrait(false);
            setContentVisible(false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mPlayerViewRootRl.getLayoutParams();
            layoutParams.height = ScreenUtil.getScreenHeight(getContext()) - getResources().getDimensionPixelOffset(R.dimen.width_20);
            layoutParams.width = ScreenUtil.getScreenWidth(getContext());
            layoutParams.setMargins(0, 0, 0, 0);
            mPlayerViewRootRl.setLayoutParams(layoutParams);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            orientationHelper.setPortrait(true);
            setContentVisible(true);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mPlayerViewRootRl.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.width_190);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_15), 0, getResources().getDimensionPixelOffset(R.dimen.margin_15), 0);
            mPlayerViewRootRl.setLayoutParams(layoutParams);
        }
    }

    /**
     * Toggles the same nine views together. The player card is not among them, so only the player
     * stays visible in landscape. GONE rather than INVISIBLE frees their space for the enlarged
     * card.
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            mTitleRl.setVisibility(View.VISIBLE);
            mGuideBtn.setVisibility(View.VISIBLE);
            mWelcomeTv.setVisibility(View.VISIBLE);
            mClassNameTv.setVisibility(View.VISIBLE);
            mCourseNameTv.setVisibility(View.VISIBLE);
            mValidityTimeTv.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.VISIBLE);
            mStudyTipsCv.setVisibility(View.VISIBLE);
            mGuideBg.setVisibility(View.VISIBLE);
        } else {
            mTitleRl.setVisibility(View.GONE);
            mGuideBtn.setVisibility(View.GONE);
            mWelcomeTv.setVisibility(View.GONE);
            mClassNameTv.setVisibility(View.GONE);
            mCourseNameTv.setVisibility(View.GONE);
            mValidityTimeTv.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.GONE);
            mStudyTipsCv.setVisibility(View.GONE);
            mGuideBg.setVisibility(View.GONE);
        }
    }

    /**
     * Play state changes are ignored on this page.
     */
    @Override
    public void onPlayStateChanged(boolean isPlaying) {
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }
}
