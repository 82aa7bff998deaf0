/*
 * Shows the user's study check-in card for one service and lets the user share it as an image.
 * initViews reads an optional service id; when none is given, the title becomes a tappable picker
 * and the first request goes out with an empty id. loadCheckInInfo stores the response in
 * checkInInfo, and bindCheckInInfo then fills the texts, background, avatar and tips and renders
 * the share bitmap. Tapping the title loads the service list into a ClassViewDialog, and choosing
 * a different service reloads the check-in data. The two share callbacks turn a
 * PunchClockShareView into an image for ShareAction.
 */
package com.alsatia.ncee.ui.learning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CheckInInfo;
import com.alsatia.ncee.model.response.UserServiceItem;
import com.alsatia.ncee.model.response.UserServiceList;
import com.alsatia.ncee.ui.ShareResultListener;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.CircleImageView;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.PunchClockShareView;
import com.alsatia.ncee.ui.view.PunchClockView;
import com.alsatia.ncee.ui.view.ShareControlView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClassViewDialog;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.UserAvatarHelper;
import unnamed.AuthHeaderStore;

/**
 * 学习打卡
 */
public class PunchClockActivity extends BaseActivity implements View.OnClickListener, EmptyLayout.NetworkRetryListener, ShareControlView.ShareItemClickListener {
    @BindView(R.id.activity_punch_clock_root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackButton;
    @BindView(R.id.activity_punch_clock_iv)
    ImageView mBgImageView;
    @BindView(R.id.activity_punch_clock_user_photo)
    CircleImageView mUserPhotoIv;
    @BindView(R.id.activity_punch_clock_user_name)
    TextView mUserNameTv;
    @BindView(R.id.activity_punch_clock_punch_clock_count)
    TextView mPunchClockCount;
    @BindView(R.id.activity_punch_clock_punch_clock_time)
    TextView mPunchClockTime;
    @BindView(R.id.activity_punch_clock_view)
    PunchClockView mPunchClockView;
    @BindView(R.id.activity_punch_clock_notice)
    TextView mNoticeTv;
    @BindView(R.id.activity_punch_clock_share_webchat)
    ShareControlView mShareWebchat;

    /**
     * Sent as serviceID with every check-in request. initViews sets it to an empty string when the
     * activity was started without one, so it is not null afterwards.
     */
    private String serviceId;
    /**
     * True only when no service id arrived. In that case the title shows the picker arrow and,
     * after loading, the service name from the server.
     */
    private boolean useServiceNameTitle;
    /**
     * Created the first time the picker opens and reused after that.
     */
    private ClassViewDialog serviceAdapter;
    private UserServiceList serviceList;
    /**
     * Payload of the last successful check-in response; it stays null until a load succeeds, and
     * the share callbacks pass it on as it is.
     */
    private CheckInInfo checkInInfo;
    /**
     * Built lazily and reused across refreshes; it is drawn into the share image.
     */
    private PunchClockShareView shareView;
    private Bitmap shareBitmap;
    
    /**
     * Puts the id under "service_id", the key initViews reads, and starts the activity with a
     * scene-transition animation bundle.
     */
    public static void start(Activity activity, String serviceId) {
        Intent intent = new Intent(activity, PunchClockActivity.class);
        intent.putExtra("service_id", serviceId);
        ActivityCompat.startActivity(activity, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_punch_clock;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra("service_id");
        }
        useServiceNameTitle = false;
        setTransparentStatusBar();
        mBackButton.setOnClickListener(this);
        mShareWebchat.setShareItemClickListener(this);
        // With no service id the title acts as the picker trigger, with an arrow on its right.
        // setBounds is required because setCompoundDrawables draws nothing for a drawable that has
        // no bounds.
        if (serviceId == null) {
            Drawable mDrawable = getResources().getDrawable(R.drawable.my_xxdk_icon_arrow);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            mTitleTv.setCompoundDrawables(null, null, mDrawable, null);
            mTitleTv.setOnClickListener(this);
            serviceId = "";
            useServiceNameTitle = true;
        }
        // Placeholder title; bindCheckInInfo replaces it with the service name when
        // useServiceNameTitle is set.
        mTitleTv.setText(getResources().getString(R.string.punch_clock));
        attachEmptyLayout(mRootRl);
        //网络加载无数据接口回调
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
        loadCheckInInfo();
    }

    /**
     * Shows the loading state and posts serviceID with the stored auth headers. Code 0 hides
     * loading, stores the payload and binds it. Any other code goes to handleErrorCode. A
     * transport failure shows the network error layout, and onRetryClick calls this method again
     * from there.
     */
    public void loadCheckInInfo() {
        showLoading();
        String url = String.format("https://app.study-service.example/userStudyCenter/checkInInfo");
        Map<String, String> params = new HashMap<>();
        params.put("serviceID", serviceId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, params,
                new HttpCallback<CheckInInfo>() {

                    @Override
                    public void onSuccess(CheckInInfo data) {
                        onCheckInInfoLoaded(data);
                    }

                    public void onCheckInInfoLoaded(CheckInInfo checkInInfo) {
                        if (checkInInfo.getCode() == 0) {
                            hideLoading();
                            PunchClockActivity.this.checkInInfo = checkInInfo.getData();
                            bindCheckInInfo();
                        } else {
                            handleErrorCode(checkInInfo.getCode(), checkInInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showNetworkError();
                        reportError(errorMsg);
                        Log.i("TAG", "StudyWeekReportFragment netWork() onError() errorMsg = " + errorMsg);
                    }
                }, CheckInInfo.class);
    }

    /**
     * Requests the user's services with no params, using create(false) instead of the default
     * requester. On code 0 the result is kept in serviceList and the picker opens; errors are only
     * reported, so the screen stays as it is.
     */
    public void loadServiceList() {
        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), "https://app.study-service.example/userStudyCenter/userServiceList", null,
                new HttpCallback<UserServiceList>() {

                    @Override
                    public void onSuccess(UserServiceList result) {
                        onServiceListLoaded(result);
                    }

                    public void onServiceListLoaded(UserServiceList result) {
                        if (result.getCode() == 0) {
                            serviceList = result.getData();
                            showServicePicker();
                        } else {
                            handleErrorCode(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        reportError(errorMsg);
                    }
                }, UserServiceList.class);
    }

    @Override
    public void onServerError() {

    }

    /**
     * Requires checkInInfo to be set. The three counts are turned into text with String.valueOf
     * before they reach the PunchClockView.
     */
    public void bindCheckInInfo() {
        if (useServiceNameTitle) {
            mTitleTv.setText(checkInInfo.getServiceName());
        }
        mPunchClockView.setWordsNum(String.valueOf(checkInInfo.getMarkWord()));
        mPunchClockView.setKnowledgeNun(String.valueOf(checkInInfo.getKnowledgePoint()));
        mPunchClockView.setLeadExaminee(String.valueOf(checkInInfo.getHigherThan()));
        // The ImageView reports 0 until it has been laid out. A measured size is passed to
        // override; otherwise Glide chooses the size itself.
        int width = mBgImageView.getWidth();
        int height = mBgImageView.getHeight();
        if (width > 0 && height > 0) {
            RequestOptions mRequestOptions = new RequestOptions().placeholder(R.drawable.home_placeholder_xhdpi).override(width, height);
            mRequestOptions.skipMemoryCache(false);
            mRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(checkInInfo.getCheckInImg()).apply(mRequestOptions).into(mBgImageView);
        } else {
            RequestOptions mRequestOptions = new RequestOptions().placeholder(R.drawable.home_placeholder_xhdpi);
            mRequestOptions.skipMemoryCache(false);
            mRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(checkInInfo.getCheckInImg()).apply(mRequestOptions).into(mBgImageView);
        }

        //头像
        String urlUserImg = UserAvatarHelper.getInstance().getAvatarUrl(this) + "?" + System.currentTimeMillis();
        RequestOptions mRequestOptions = new RequestOptions().placeholder(R.drawable.my_avatar_default);
        mRequestOptions.error(R.drawable.my_avatar_default);
        Glide.with(this).load(urlUserImg).apply(mRequestOptions).into(mUserPhotoIv);

        mUserNameTv.setText(checkInInfo.getUserName());
        // The sort index fills the placeholder in the punch_clock_count format string.
        mPunchClockCount.setText(String.format(getResources().getString(R.string.punch_clock_count), checkInInfo.getSortIdx()));
        mPunchClockTime.setText(checkInInfo.getCheckInTime());
        // Numbers the tips from 1 and joins them with line breaks, with none after the last. For
        // example, tips A and B become "1. A\n2. B"; an empty list leaves the notice empty.
        String sTips = "";
        for (int s = 0; s < checkInInfo.getCheckInTips().size(); s++) {
            String tips = checkInInfo.getCheckInTips().get(s);
            if(s==checkInInfo.getCheckInTips().size()-1){
                sTips = sTips + (s + 1) + ". " + tips;
            }else{
                sTips = sTips + (s + 1) + ". " + tips + "\n";
            }
        }
        mNoticeTv.setText(sTips);
        // Renders the share image after binding, so it reflects the check-in just loaded.
        prepareShareBitmap();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                finish();
                break;
            // Fires only when the title has a listener, which initViews sets only when no service
            // id was given.
            case R.id.title_iframe_title_tv:
                loadServiceList();
                break;
        }
    }

    //课程选择
    public void showServicePicker() {
        // Marks the first item whose id equals the current serviceId, so the dialog can show it as
        // selected.
        for (UserServiceItem item : serviceList.getServiceListData()) {
            if (item.getServiceID().equals(serviceId)) {
                item.setSelected(true);
                break;
            }
        }
        if (serviceAdapter == null) {
            serviceAdapter = new ClassViewDialog(this);
        }
        serviceAdapter.showPanel();
        serviceAdapter.setItems(serviceList.getServiceListData());
        serviceAdapter.setItems(serviceList.getServiceListData());
        // Reloads only when a different service is chosen; choosing the current one does nothing.
        // serviceId is updated first because loadCheckInInfo reads it.
        serviceAdapter.setListener(new ClassViewDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(UserServiceItem item) {
                if (!item.getServiceID().equals(serviceId)) {
                    serviceId = item.getServiceID();
                    loadCheckInInfo();
                }
            }
        });
    }

    //截图
    public void prepareShareBitmap() {
        if (shareView == null) {
            shareView = new PunchClockShareView(this);
        }
        shareView.setData(checkInInfo);
        shareBitmap = shareView.drawToBitmap();
    }

    /**
     * Builds the share view with the current checkInInfo if it does not exist yet. The image from
     * that view, with share_icon as its thumbnail, is sent to SHARE_MEDIA.WEIXIN.
     * ShareResultListener handles the result, and an analytics event is then recorded.
     */
    @Override
    public void onFriendClick() {
        if (shareView == null) {
            shareView = new PunchClockShareView(this);
            shareView.setData(checkInInfo);
        }
        UMImage thumb = new UMImage(this, R.drawable.share_icon);
        UMImage image = new UMImage(this, shareView.getShareBitmap());
        image.setThumb(thumb);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText("星辰备考")
                .withMedia(image)
                .setCallback(new ShareResultListener(this))
                .share();
        MobclickAgent.onEvent(this, "ncee_28");
    }

    /**
     * Works like onFriendClick but targets SHARE_MEDIA.WEIXIN_CIRCLE, and it redraws the view into
     * a fresh bitmap at share time.
     */
    @Override
    public void onCircleClick() {
        if (shareView == null) {
            shareView = new PunchClockShareView(this);
            shareView.setData(checkInInfo);
        }
        UMImage thumb = new UMImage(this, R.drawable.share_icon);
        UMImage image = new UMImage(this, shareView.drawToBitmap());
        image.setThumb(thumb);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText("星辰备考")
                .withMedia(image)
                .setCallback(new ShareResultListener(this))
                .share();
        MobclickAgent.onEvent(this, "ncee_29");
    }

    @Override
    public void onRetryClick() {
        loadCheckInInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause; both calls must use the same page name for
        // the analytics to pair them.
        MobclickAgent.onPageStart("学习打卡");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("学习打卡");
    }
}
