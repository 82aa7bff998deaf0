/*
 * Builds the profile tab. initView routes clicks on all nine bound views to onClick and then
 * fetches the user profile, which caches the name and avatar in preferences and shows them. Each
 * onResume shows the name and avatar again from UserAvatarHelper's cache, loading the avatar
 * through Glide. The punch-clock entry first requests the service list and opens
 * PunchClockActivity only if it has items, or BlankActivity otherwise. The other entries open
 * their screens directly, and three of them log a MobclickAgent event first.
 */
package com.alsatia.ncee.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.alsatia.account.ui.PersonalCenterActivity;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.UserServiceList;
import com.alsatia.ncee.ui.base.BaseVPFragment;
import com.alsatia.ncee.ui.learning.BlankActivity;
import com.alsatia.ncee.ui.learning.MeasurHistoryActivity;
import com.alsatia.ncee.ui.learning.PunchClockActivity;
import com.alsatia.ncee.ui.learning.StudyWeeklyActivity;
import com.alsatia.ncee.ui.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppConfig;
import unnamed.UserAvatarHelper;
import unnamed.PrefsUtil;
import unnamed.HttpCallback;
import unnamed.ErrorResponse;
import unnamed.UserProfile;
import unnamed.ResultCallback;
import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;

public class MyFragment extends BaseVPFragment implements View.OnClickListener {

    @BindView(R.id.fragment_my_user_photo)
    CircleImageView mUserPhotoIv;
    @BindView(R.id.fragment_my_user_name)
    TextView mUserNameTv;
    @BindView(R.id.fragment_my_user_name_des)
    TextView mUserNameDesTv;
    @BindView(R.id.fragment_my_wechat_group)
    TextView mWechatGroup;
    @BindView(R.id.fragment_my_learning_report)
    TextView mLearingReport;
    @BindView(R.id.fragment_my_measure_history)
    TextView mMearsureHistory;
    @BindView(R.id.fragment_my_punch_clock)
    TextView mPunchClock;
    @BindView(R.id.fragment_my_off_line_center)
    TextView mOffLineCenterTv;
    @BindView(R.id.fragment_my_setting)
    TextView mSettingTv;

    /**
     * Bundle keys that onCreate reads into firstArg and secondArg.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    /**
     * Set from each punch-clock service-list response; startPunchClock chooses the screen to open
     * from it.
     */
    private UserServiceList serviceList;

    public MyFragment() {
        pageName = "我的";
        isViewCreated = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my;
    }

    /**
     * 视图初始化
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // Every bound view shares this fragment's onClick, which switches on the view id.
        mSettingTv.setOnClickListener(this);
        mUserPhotoIv.setOnClickListener(this);
        mUserNameTv.setOnClickListener(this);
        mUserNameDesTv.setOnClickListener(this);
        mWechatGroup.setOnClickListener(this);
        mLearingReport.setOnClickListener(this);
        mMearsureHistory.setOnClickListener(this);
        mPunchClock.setOnClickListener(this);
        mOffLineCenterTv.setOnClickListener(this);
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume from UserAvatarHelper's cached values; an empty avatar URL
        // leaves the current image unchanged.
        mUserNameTv.setText(UserAvatarHelper.getInstance().getCachedUserName(getActivity()));
        String userAvatarUrl = UserAvatarHelper.getInstance().getCachedAvatar(getActivity());
        if (!TextUtils.isEmpty(userAvatarUrl)) {
            // The timestamp query makes each load a new URL, so Glide's URL-keyed cache cannot
            // serve an older avatar; an avatar URL u becomes u?<current millis>.
            String url = userAvatarUrl + "?" + System.currentTimeMillis();
            RequestOptions options = new RequestOptions().placeholder(R.drawable.my_avatar_default);
            // The same default drawable covers both the wait and a failed load.
            options.error(R.drawable.my_avatar_default);
            Glide.with(this).load(url).apply(options).into(mUserPhotoIv);
        }
    }


    /**
     * 检查可用服务列表个数
     */
    public void startPunchClock() {
        HttpRequesterFactory.create(false).sendRequestWithParams(
                AuthHeaderStore.getHeaders(),
                "https://api.example/userStudyCenter/userServiceList",
                null,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        UserServiceList result = (UserServiceList) object;
                        handleServiceList(result);
                    }

                    public void handleServiceList(UserServiceList result) {
                        serviceList = result.getData();
                        // Opens PunchClockActivity only when the data is non-null and lists at
                        // least one service; a null or empty list leads to BlankActivity.
                        if(serviceList!=null&&serviceList.getServiceListData().size() > 0) {
                            Intent intent = new Intent(getActivity(), PunchClockActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), BlankActivity.class);
                            // BlankActivity receives a label under param1 naming the feature it
                            // stands in for.
                            intent.putExtra("param1","学习打卡");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showError(error);
                    }
                }, UserServiceList.class);
    }


    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        String url = AppConfig.userInfoUrl;
        HttpRequesterFactory.create(false).sendRequestWithParams(
                AuthHeaderStore.getHeaders(),
                url,
                null,
                new ResultCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        UserProfile profile = (UserProfile) object;
                        handleUserInfo(profile);
                    }

                    public void handleUserInfo(UserProfile profile) {
                        // Returns early once the fragment is detached, since the preference writes
                        // and the Glide call below need an Activity.
                        if (getActivity() == null) return;
                        // Caches the name and avatar URL under user_name and user_avatar before
                        // the views are updated.
                        PrefsUtil.put(getActivity(), "user_name", profile.getUserName());
                        PrefsUtil.put(getActivity(), "user_avatar", profile.getAvatar());
                        // Same cache-busting timestamp as in onResume, but only a placeholder is
                        // set, with no error drawable.
                        String url = profile.getAvatar() + "?" + System.currentTimeMillis();
                        RequestOptions options = new RequestOptions().placeholder(R.drawable.my_avatar_default);
                        Glide.with(getActivity()).load(url).apply(options).into(mUserPhotoIv);
                        mUserNameTv.setText(profile.getUserName());
                    }

                    @Override
                    public void onError(String error) {
                        // The toast needs an attached Activity, so the error is dropped after
                        // detachment.
                        if(getActivity()!=null)
                        Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int errCode, String strJson) {
                        // This ResultCallback overload receives an error code and the raw JSON
                        // body; after the parent's handling, the JSON text itself goes to
                        // showError.
                        super.onError(errCode, strJson);
                        showError(strJson);
                        ErrorResponse data = new Gson().fromJson(strJson, ErrorResponse.class);
                    }
                },UserProfile.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The photo, the name and the name description all open the same personal-center
            // screen.
            case R.id.fragment_my_user_photo:
            case R.id.fragment_my_user_name:
            case R.id.fragment_my_user_name_des:
                startActivity(new Intent(getActivity(),PersonalCenterActivity.class));
                break;
            case R.id.fragment_my_wechat_group:
                startActivity(new Intent(getActivity(),WechatGroupActivity.class));
                break;
            case R.id.fragment_my_learning_report:
                // The analytics event is logged before the screen starts.
                MobclickAgent.onEvent(getActivity(), "ncee_22");
                startActivity(new Intent(getActivity(),StudyWeeklyActivity.class));
                break;
            case R.id.fragment_my_measure_history:
                MobclickAgent.onEvent(getActivity(), "ncee_21");
                getActivity().startActivity(new Intent(getActivity(),MeasurHistoryActivity.class));
                break;
            case R.id.fragment_my_punch_clock:
                MobclickAgent.onEvent(getActivity(), "ncee_20");
                // Does not navigate at once; the screen is chosen only after the service-list
                // response arrives.
                startPunchClock();
                break;
            case R.id.fragment_my_off_line_center:
                startActivity(new Intent(getActivity(),OffLineCenterActivity.class));
                break;
            case R.id.fragment_my_setting:
                startActivity(new Intent(getActivity(),SettingsActivity.class));
                break;
        }
    }
}
