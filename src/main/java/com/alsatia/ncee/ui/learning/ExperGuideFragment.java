/*
 * Shows the entry page of a trial evaluation for one ServiceInfo: a title bar that restyles as the
 * page scrolls, welcome and class text, a bulleted list of study tips, a start or continue button
 * that opens MeasurActivity, and an embedded PlayerView for the service's video. initView reads
 * the service from the arguments, wires the scroll listener and the button, then runs setupPlayer,
 * setupStudyTips and bindData in that order. setService repeats the last two steps for a new
 * service. A landscape request to onOrientationChanged hides every non-player view and stretches
 * the player card over the screen, and portrait restores both. The player is paused whenever the
 * fragment pauses.
 */
package com.alsatia.ncee.ui.learning;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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

import unnamed.LogUtil;
import unnamed.ScreenUtil;

/**
 * Acts as click listener for the guide button, as button listener for the player, and as
 * page-visibility listener of the shared presenter.
 */
public class ExperGuideFragment extends BaseFragment implements View.OnClickListener, PlayerView.OnButtonClickListener, ExperPresenter.PageVisibilityListener {

    @BindView(R.id.fragment_exoer_guide_title_rl)
    RelativeLayout mTitleRl;
    @BindView(R.id.fragment_exper_guide_title)
    TextView mTitle;
    @BindView(R.id.fragment_exper_guide_observablescroll_view)
    ObservableScrollView mObservablescroll;
    @BindView(R.id.fragment_exper_guide_bg)
    ImageView mGuideBg;
    @BindView(R.id.fragment_exper_guide_welcome)
    TextView mWelcomeTv;
    @BindView(R.id.fragment_exper_guide_class_name)
    TextView mClassNameTv;
    @BindView(R.id.fragment_exper_guide_cardview)
    CardView mStudyTipsCv;
    @BindView(R.id.fragment_exper_guide_study_tips_ll)
    LinearLayout mStudyTipsLl;
    @BindView(R.id.fragment_exper_guide_btn)
    Button mGuideBtn;


    @BindView(R.id.fragment_exper_guide_playerview_cv)
    CardView mPlayerViewRootRl;
    @BindView(R.id.fragment_exper_guide_playerview)
    PlayerView mPlayerView;
    /**
     * Shared presenter instance; this fragment registers itself as its listener in onCreate.
     */
    private  ExperPresenter presenter;
    /**
     * Attached context, set in onAttach and cleared in onDetach; the tip rows, drawables and the
     * MeasurActivity launch all use it, so they must run while the fragment is attached.
     */
    private  Context mContext;

    /**
     * Service being shown; every bind step reads it, so it must be non-null before initView's
     * bindData or a setService call.
     */
    private  ServiceInfo service;
    /**
     * Shared layout helper that records whether the player is in portrait or landscape.
     */
    private   ExperLayoutHelper layoutHelper;


    /**
     * Stores the service as a Parcelable under "param1"; initView reads it back from the same key.
     */
    public static ExperGuideFragment newInstance(ServiceInfo param1) {
        ExperGuideFragment fragment = new ExperGuideFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ExperGuideFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        presenter= ExperPresenter.getInstance();
        presenter.setListener(this);
        layoutHelper =ExperLayoutHelper.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext =context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext =null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_exper_guide;
    }


    @Override
    protected void initView(View view) {
        // The service is read here rather than in onCreate, right before the bind steps that need
        // it.
        if (getArguments() != null) {
            service = getArguments().getParcelable("param1");
        }

        mGuideBtn.setOnClickListener(this);

        // Only the vertical offset t is used. Example: t = 71 gives the gradient background, 18sp
        // text and a centred title; t = 70 or less restores a transparent bar, 22sp text and left
        // alignment.
        mObservablescroll.setOnScollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(ObservableScrollView who, int l, int t, int oldl, int oldt) {
                // 滚动超过70后标题居中并显示渐变背景
                if (t > 70) {
                    mTitleRl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_color_gradient));
                    mTitle.setTextSize(18);
                    mTitleRl.setGravity(Gravity.CENTER);
                } else {
                    mTitleRl.setBackgroundColor(Color.TRANSPARENT);
                    mTitle.setTextSize(22);
                    mTitleRl.setGravity(Gravity.LEFT|Gravity.CENTER);
                }
            }
        });
        // Order matters: the player is created and its listeners set before bindData passes it a
        // video id through playVideo.
        setupPlayer();
        setupStudyTips();
        bindData();
    }

    /**
     * Rebinds an already created view for a new service; the player is not created again, only
     * given the new video id if there is one.
     */
    public void setService(ServiceInfo value) {
        this.service = value;
        setupStudyTips();
        bindData();
    }

    /**
     * Requires getServiceText() to hold at least two entries: index 0 fills the welcome line and
     * index 1 the class name, otherwise get throws IndexOutOfBoundsException. A stage of 1 labels
     * the button continue; any other stage labels it start.
     */
    public void bindData() {
        mTitle.setText(service.getServiceName());
        mWelcomeTv.setText(service.getServiceText().get(0));
        mClassNameTv.setText(service.getServiceText().get(1));
        if (service.getServiceStage() == 1) {
            mGuideBtn.setText(getString(R.string.continue_evaluation));
        } else {
            mGuideBtn.setText(getString(R.string.start_evaluation));
        }
        playVideo(service.getMeasureVideoId());
    }

    /**
     * Creates the player for the host activity and registers this fragment for its button events.
     * The orientation callback applies the requested orientation to the activity; landscape also
     * adds the window's fullscreen flag, and any other orientation clears it.
     */
    public void setupPlayer(){
        mPlayerView.createPlayer(getActivity());
        mPlayerView.setOnButtonClickListener(this);
        mPlayerView.setOnConfigurationChangeListener(new PlayerView.OnConfigurationChangeListener() {
            @Override
            public void onOrientationRequested(int orientation) {
                getActivity().setRequestedOrientation(orientation);

                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a service without a video id leaves the
     * player with whatever it was set up with before.
     */
    public void playVideo(String videoId){
        if (!TextUtils.isEmpty(videoId)) {
            mPlayerView.setup(getActivity(), videoId, "", false);
        }
    }

    /**
     * Rebuilds the tip list from scratch: old rows are removed first so repeated calls from
     * setService do not stack duplicates. Each tip becomes one horizontal row of a theme-coloured
     * dot followed by its text.
     */
    public void setupStudyTips(){
       if (mStudyTipsLl != null) {
            mStudyTipsLl.removeAllViews();
       }

        List<String> studyTips =service.getStudyTips();
        for (int i=0;i<studyTips.size();i++){
            LinearLayout linearLayout=new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Gap below each row, 10 dp converted through ScreenUtil.dp2px.
            linearLayout.setPadding(0,0,0,ScreenUtil.dp2px(mContext,10));

            ImageView dotIv= new ImageView(mContext);
            dotIv.setImageResource(R.drawable.shape_theme_color_dot);
            // Top and right padding on the dot push it down towards the first text line and away
            // from the text.
            dotIv.setPadding(0, ScreenUtil.dp2px(mContext,8), ScreenUtil.dp2px(mContext,8), 0);

            TextView tv=new TextView(mContext);
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.black_color_content_6));
            tv.setTextSize(14);
            tv.setText(studyTips.get(i));
            // Adds 4 dp of extra line spacing with a multiplier of 1, so wrapped tips keep normal
            // line height plus that gap.
            tv.setLineSpacing(ScreenUtil.dp2px(mContext,4), 1);
            linearLayout.addView(dotIv);
            linearLayout.addView(tv);
            mStudyTipsLl.addView(linearLayout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_exper_guide_btn:
                // Casts the attached context to Activity, so the fragment must be hosted by an
                // Activity; the service id tells MeasurActivity which evaluation to open.
                MeasurActivity.start((Activity) mContext,service.getServiceID());
                break;
            default:
                break;
        }
    }

    @Override
    public void trackPage(boolean isVisible) {
        // Start and end use the same page name, so both events refer to this guide page.
        if (isVisible) {
            LogUtil.info("TAG", this.toString() + "MobclickAgent  onPageStart()");
            MobclickAgent.onPageStart("测评-体验-开启测评");
        }else {
            LogUtil.info("TAG", this.toString() + "MobclickAgent  onPageEnd()");
            MobclickAgent.onPageEnd("测评-体验-开启测评");
        }
    }

    /**
     * Hides the player's play view and pauses playback; the null check covers calls after the view
     * bindings have been cleared.
     */
    public void stopPlayer(){
        if (mPlayerView != null) {
            mPlayerView.setPlayViewVisible(false);
            mPlayerView.pause();
        }

    }

    @Override
    public void onOrientationChanged(int requestedOrientation) {
        // Landscape: marks the helper non-portrait, hides the other content, and sizes the player
        // card to the full screen width and to the screen height less the width_20 dimension, with
        // no margins. Portrait: restores the content and gives the card the width_190 height,
        // parent width, margin_15 at both sides and margin_100 on top. Any other orientation value
        // changes nothing.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layoutHelper.setPortrait(false);
            setContentVisible(false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mPlayerViewRootRl.getLayoutParams();
            layoutParams.height = ScreenUtil.getScreenHeight(getContext())
                    - getResources().getDimensionPixelOffset(R.dimen.width_20);
            layoutParams.width = ScreenUtil.getScreenWidth(getContext());
            layoutParams.setMargins(0, 0, 0, 0);
            mPlayerViewRootRl.setLayoutParams(layoutParams);

        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            layoutHelper.setPortrait(true);
            setContentVisible(true);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mPlayerViewRootRl.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.width_190);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_15), getResources().getDimensionPixelOffset(R.dimen.margin_100), getResources().getDimensionPixelOffset(R.dimen.margin_15), 0);
            mPlayerViewRootRl.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPlayStateChanged(boolean play) {

    }

    /**
     * Toggles all non-player views together; GONE rather than INVISIBLE takes them out of the
     * layout so the player card can fill the screen in landscape.
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            mTitleRl.setVisibility(View.VISIBLE);
            mGuideBtn.setVisibility(View.VISIBLE);
            mWelcomeTv.setVisibility(View.VISIBLE);
            mClassNameTv.setVisibility(View.VISIBLE);
            mStudyTipsCv.setVisibility(View.VISIBLE);
            mGuideBg.setVisibility(View.VISIBLE);

        } else {
            mTitleRl.setVisibility(View.GONE);
            mGuideBtn.setVisibility(View.GONE);
            mWelcomeTv.setVisibility(View.GONE);
            mClassNameTv.setVisibility(View.GONE);
            mStudyTipsCv.setVisibility(View.GONE);
            mGuideBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing here keeps the video from playing on while the fragment is not in the
        // foreground.
        stopPlayer();
    }
}
