/*
 * Shows the learning area for one service: loadServiceInfo fetches that service's details, and
 * handleServiceInfo routes on its current status and service stage to one of six child fragments,
 * which switchFragment adds to or reveals inside mFrameLayout. Each child is created once and then
 * refreshed with new data, so serviceId, measureId and serviceInfo must be set before any show
 * method runs. countdownMap and expiredMap keep per-service state for the expiry tip banner and
 * outlive reloads, because only onCreate creates them. Switching services runs loadServiceList,
 * then the ClassViewDialog, then loadServiceInfo again. Visibility changes are passed on to the
 * course-task and guide children and to the shared ExperPresenter.
 */
package com.alsatia.ncee.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ServiceInfo;
import com.alsatia.ncee.model.response.UserServiceItem;
import com.alsatia.ncee.model.response.UserServiceList;
import com.alsatia.ncee.ui.base.BaseVPFragment;
import com.alsatia.ncee.ui.learning.CourseNavigator;
import com.alsatia.ncee.ui.learning.ExperGuideFragment;
import com.alsatia.ncee.ui.learning.ExperMeaResuFragment;
import com.alsatia.ncee.ui.learning.ExperPresenter;
import com.alsatia.ncee.ui.learning.SubCourseTaskFragment;
import com.alsatia.ncee.ui.learning.SubExpiredFragment;
import com.alsatia.ncee.ui.learning.SubGuideFragment;
import com.alsatia.ncee.ui.learning.SubMeaResuFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.expandable.ExpandableRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClassViewDialog;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.AuthHeaderStore;
import unnamed.LogUtil;
import unnamed.ScreenUtil;

public class LearnCenterFragment extends BaseVPFragment implements SubMeaResuFragment.ScheduleListener, CourseNavigator.LearningListener, EmptyLayout.NetworkRetryListener {


    @BindView(R.id.fragment_learn_center_root_rl)
    RelativeLayout mRootRl;

    @BindView(R.id.fragment_learn_center_fl)
    FrameLayout mFrameLayout;

    @BindView(R.id.fragment_learn_center_expired_rl)
    ExpandableRelativeLayout mExpiredRl;
    @BindView(R.id.fragment_learn_center_expired_close_iv)
    ImageView mExpiredCloseIv;
    @BindView(R.id.fragment_learn_center_expired_tv)
    TextView mExpiredTv;

    /**
     * Bundle key for the initial service id, which onCreate copies into serviceId and initView
     * then loads.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Overwritten by the id in each successful response, so reloads, the close button and the
     * switcher compare against the server's id rather than the one requested.
     */
    private String serviceId;
    /**
     * Measure id from the latest response; the two measure-result children are created or
     * refreshed with it.
     */
    private String measureId;

    private ServiceInfo serviceInfo;
    private UserServiceList serviceList;

    /**
     * Held from onAttach until onDetach; showServiceSwitcher builds its dialog with it.
     */
    private Context context;

    private SubGuideFragment guideFragment;
    private SubMeaResuFragment measureResultFragment;
    private SubCourseTaskFragment courseTaskFragment;

    private ExperGuideFragment experGuideFragment;
    private ExperMeaResuFragment experMeasureResultFragment;
    private SubExpiredFragment expiredFragment;

    /**
     * Boxed flag that initView resets to false and that selectService and setUserVisible change;
     * it is handed to SubCourseTaskFragment whenever that child is created or refreshed.
     */
    private Boolean userVisible;

    private ClassViewDialog serviceAdapter;

    /**
     * Maps a service id to the isCountdown value from its last load; updateExpiredView only
     * expands the banner when this value is 1.
     */
    private HashMap<String, Integer> countdownMap;
    /**
     * Maps a service id to whether the user closed the expiry tip; handleServiceInfo adds false
     * only when no entry exists, so a closed tip stays closed across reloads of that service.
     */
    private HashMap<String, Boolean> expiredMap;

    /**
     * Both are singletons fetched in initView; this fragment registers itself as a CourseNavigator
     * listener there.
     */
    private CourseNavigator learningManager;
    private ExperPresenter studyTracker;

    /**
     * 倒计时类
     */
     CountDownTimer delayTimer = new CountDownTimer( 200, 10) {
        public void onTick(long leftTime) {
        }
        // Runs once, 200 ms after start, since the 10 ms ticks do nothing; startCountdown starts
        // it after every successful load that carries data.
        public void onFinish() {
            onCountdownFinished();
            delayTimer.cancel();
        }
    };

    public LearnCenterFragment() {
        // Required empty public constructor
        pageName = "学习中心";
        isViewCreated = false;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment LearnCenterFragment.
     */
    public static LearnCenterFragment newInstance(String param1) {
        // The single argument is the service id, stored under ARG_PARAM1 for onCreate to read
        // back.
        LearnCenterFragment fragment = new LearnCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            serviceId = getArguments().getString(ARG_PARAM1);
        }
        // Created here rather than in initView, so per-service countdown and dismissal state
        // survives the view being rebuilt.
        countdownMap = new HashMap<>();
        expiredMap = new HashMap<>();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_learn_center;
    }

    /**
     * 视图初始化
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // Registers this fragment with the CourseNavigator singleton so its LearningListener
        // callbacks arrive here, then loads the service that onCreate read from the arguments.
        learningManager = CourseNavigator.getInstance();
        learningManager.addListener(this);
        studyTracker = ExperPresenter.getInstance();
        userVisible = false;
        applyStatusBarPadding();
        loadServiceInfo(serviceId);
    }


    public void selectService(String serviceId,boolean userVisible){
        // The flag is set before the load so that a course-task child created or refreshed by that
        // load receives the new value.
        this.userVisible = userVisible;
        this.serviceId = serviceId;
        loadServiceInfo(this.serviceId);
    }

    /**
     * 设置可见性
     *
     * @param hasDisplayed
     */
    public void setUserVisible(boolean hasDisplayed) {
        // An existing course-task child is also told directly, because the flag otherwise reaches
        // it only on its next refresh.
        this.userVisible = hasDisplayed;
        if(courseTaskFragment!=null)
            courseTaskFragment.setCanCheckIn(hasDisplayed);
    }


    /**
     * 应用状态栏间距
     */
    public void applyStatusBarPadding() {
        // A top padding equal to the status bar height keeps the content from drawing under the
        // status bar.
        mRootRl.setPadding(0, ScreenUtil.getStatusBarHeight(getActivity()), 0, 0);
    }

    /**
     * 加载服务信息
     *
     * @param targetServiceId 服务ID
     */
    public void loadServiceInfo(String targetServiceId) {
        // Hides the frame and resets the empty layout before the request, so the previous
        // service's child stays hidden while loading; startCountdown shows the frame again on
        // success.
        clearContent();
        Map<String, String> params = new HashMap<>();
        params.put("serviceID", targetServiceId);
        HttpRequesterFactory.create(false).sendRequestWithParams(
                AuthHeaderStore.getHeaders(),
                "https://api.example/userStudyCenter/serviceInfo",
                params,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        ServiceInfo info = (ServiceInfo) object;
                        handleServiceInfo(info);
                    }

                    public void handleServiceInfo(ServiceInfo info) {
                        // Only code 0 counts as success; any other code goes to handleErrorCode
                        // with the server message.
                        if (info.getCode() == 0) {
                            // A null payload shows the empty state; no child is switched and
                            // startCountdown is skipped, so the frame stays hidden.
                            serviceInfo = info.getData(ServiceInfo.class);
                            if (serviceInfo == null) {
                                showEmptyState();
                            } else {
                                // From here on the server's ids replace the requested ones, so
                                // later reloads and the switcher use them.
                                serviceId = serviceInfo.getServiceID();
                                measureId = serviceInfo.getMeasureID();
                                countdownMap.put(serviceId, serviceInfo.getIsCountdown());
                                // Only a missing entry is initialised, which keeps a dismissal the
                                // user made on an earlier load of this service.
                                if (expiredMap.get(serviceId) == null) {
                                    expiredMap.put(serviceId,  false);
                                }
                                Log.e("SERVICE", "mServiceID = " + expiredMap.get(serviceId));
                                // Status 1 with stage 0 or 1 shows the guide, stage 2 the measure
                                // result and stage 3 or 4 the course tasks, and only those last
                                // two may show the tip; status 0 picks the Exper guide or
                                // measure-result child with no tip; status 2 shows the expired
                                // page. For example, status 1 with stage 2 shows
                                // SubMeaResuFragment and calls updateExpiredView with true.
                                if (serviceInfo.getCurrStatus() == 1) {
                                    if ((serviceInfo.getServiceStage() == 0) || (serviceInfo.getServiceStage() == 1)) {
                                        showGuideFragment();
                                        updateExpiredView(serviceId, false);
                                    } else if (serviceInfo.getServiceStage() == 2) {
                                        showMeasureResultFragment();
                                        updateExpiredView(serviceId, true);
                                    } else if((serviceInfo.getServiceStage() == 3)||(serviceInfo.getServiceStage() == 4)) {
                                        showCourseTaskFragment();
                                        updateExpiredView(serviceId, true);
                                    }
                                } else if (serviceInfo.getCurrStatus() == 0) {
                                    if ((serviceInfo.getServiceStage() == 0) || (serviceInfo.getServiceStage() == 1)) {
                                        showExperGuideFragment();
                                        updateExpiredView(serviceId, false);
                                    } else if (serviceInfo.getServiceStage() == 2) {
                                        showExperMeasureResultFragment();
                                        updateExpiredView(serviceId, false);
                                    }
                                } else if (serviceInfo.getCurrStatus() == 2) {
                                    showExpiredFragment();
                                    updateExpiredView(serviceId, false);
                                }
                                // Reached for every status, even a status and stage pair that
                                // matched no branch; the frame then reappears with whichever child
                                // was shown before, if any.
                                startCountdown();
                            }
                        } else {
                            handleErrorCode(info.getCode(), info.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showLoadError();
                        // getClass() here is the anonymous callback's class, so that class name is
                        // what prefixes the message.
                        showError(getClass().getName() + ": " + error);
                        LogUtil.error(error);
                    }
                }, ServiceInfo.class);
    }

    /**
     * 清除内容
     */
    public void clearContent() {
        if (mFrameLayout != null) {
            mFrameLayout.setVisibility(View.GONE);
        }
        if (mRootRl != null) {
            initEmptyLayout(mRootRl);
        }
        // Re-registered on each load so that onRetryClick retries with whatever serviceId holds at
        // that moment.
        setRetryListener(this);
        resetState();
    }

    /**
     * 启动倒计时
     */
    public void startCountdown(){
        delayTimer.start();
        // Undoes the GONE that clearContent set at the start of the load.
        mFrameLayout.setVisibility(View.VISIBLE);
    }

    public void loadServiceList(){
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
                        // Stored so showServiceSwitcher can walk its items; the switcher opens on
                        // every successful response.
                        serviceList = result.getData();
                        showServiceSwitcher();
                    }

                    @Override
                    public void onError(String error) {
                        showError(getClass().getName() + ": " + error);
                    }
                }, UserServiceList.class);
    }


    public void showGuideFragment(){

        // The first call creates the child with the current serviceInfo; later calls push the new
        // info into the same instance, which switchFragment then only has to show.
        if(guideFragment == null){
            guideFragment = SubGuideFragment.newInstance(serviceInfo);
        }
        else {
            guideFragment.setServiceInfo(serviceInfo);
        }
        switchFragment(R.id.fragment_learn_center_fl,guideFragment);
    }

    /**
     * 显示评测结果
     */
    public void showMeasureResultFragment() {
        if(measureResultFragment==null){
            measureResultFragment = SubMeaResuFragment.newInstance(measureId);
            // The listener is set only at creation, which is enough because later loads reuse this
            // instance; onScheduleCreated then comes back to this fragment.
            measureResultFragment.setListener(this);
        }else {
            measureResultFragment.updateStudyId(measureId);
        }
        switchFragment(R.id.fragment_learn_center_fl,measureResultFragment);
    }


    public void showCourseTaskFragment() {
        if(courseTaskFragment==null){
            // Receives the current userVisible flag, so check-in state matches the tab's
            // visibility at creation or refresh time.
            courseTaskFragment = SubCourseTaskFragment.newInstance(serviceId,userVisible);
        }else {
            courseTaskFragment.refresh(serviceId,userVisible);
        }
        switchFragment(R.id.fragment_learn_center_fl,courseTaskFragment);
    }

    public void showExperGuideFragment(){
        if(experGuideFragment==null){
            experGuideFragment = ExperGuideFragment.newInstance(serviceInfo);
        }else {
            experGuideFragment.setService(serviceInfo);
        }
        switchFragment(R.id.fragment_learn_center_fl,experGuideFragment);
    }

    public void showExperMeasureResultFragment() {
        if(experMeasureResultFragment==null){
            experMeasureResultFragment = ExperMeaResuFragment.newInstance(measureId);
        }else {
            experMeasureResultFragment.setStudyId(measureId);
        }
        switchFragment(R.id.fragment_learn_center_fl,experMeasureResultFragment);
    }

    public void showExpiredFragment() {
        if(expiredFragment==null){
            expiredFragment = SubExpiredFragment.newInstance(serviceInfo);
        }else {
            expiredFragment.setServiceInfo(serviceInfo);
        }
        switchFragment(R.id.fragment_learn_center_fl,expiredFragment);
    }

    @Override
    public void onScheduleCreated() {
        // Reloads the current service so the routing follows whatever status and stage the server
        // now reports.
        loadServiceInfo(serviceId);
    }

    @Override
    public void onReload() {
        // Fetches the service list, whose success handler then opens the switcher dialog.
        loadServiceList();
    }

    /**
     * 更新过期显示
     *
     * @param serviceId
     * @param showTip
     */
    public void updateExpiredView(String serviceId, boolean showTip) {
        // For example, showTip true, a countdown value of 1 and no dismissal expands the banner
        // with getServiceTime(); a countdown of 0 or a closed tip collapses it. Both map entries
        // for serviceId must exist, which handleServiceInfo ensures before calling; the text comes
        // from the serviceInfo field, not the parameter.
        if(showTip&& (countdownMap.get(serviceId) == 1)&&(!expiredMap.get(serviceId))){
            mExpiredRl.expand();
            mExpiredTv.setText(serviceInfo.getServiceTime());
        }
        else {
            mExpiredRl.collapse();
        }
    }


    /**
     * 显示服务切换器
     */
    public void showServiceSwitcher() {
        // Marks only the first item whose id equals serviceId; the selected flags of all other
        // items are left untouched here.
        for (UserServiceItem item : serviceList.getServiceListData()) {
            if (item.getServiceID().equals(serviceId)) {
                item.setSelected(true);
                break;
            }
        }
        // The dialog is built once and reused; items and listener are set again each time it
        // opens, after showPanel.
        if(serviceAdapter == null){
            serviceAdapter = new ClassViewDialog(context);
        }
        serviceAdapter.showPanel();

        serviceAdapter.setItems(serviceList.getServiceListData());
        serviceAdapter.setListener(new ClassViewDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(UserServiceItem item) {
                // Choosing the service already shown does nothing. Any other choice sets serviceId
                // before the load, so a retry after a failed load asks for the new service.
                if (!item.getServiceID().equals(serviceId)) {
                    serviceId = item.getServiceID();
                    loadServiceInfo(item.getServiceID());
                }
            }
        });
    }

    @Override
    public synchronized void switchFragment(int contentId, Fragment to) {
        try {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // A child not yet added is added with its class name as tag, hiding the current one;
            // an added child is shown and the current one hidden. If the same child is passed
            // twice, hide followed by show leaves it visible.
            if (!to.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(contentId, to,to.getClass().getName());
            } else {
                transaction.hide(currentFragment).show(to);
            }
            currentFragment = to;
            // Made even after the host's state was saved, as in BaseActivity.replaceFragment.
            transaction.commitAllowingStateLoss();
            // Applies the commit immediately, so currentFragment and the visible child agree once
            // this method returns.
            manager.executePendingTransactions();
        }catch (Exception e){

        }
    }

    @Override
    public void onRetryClick() {
        // Retries the load for the current serviceId.
        loadServiceInfo(serviceId);
    }

    @OnClick({
            R.id.fragment_learn_center_expired_close_iv,
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_learn_center_expired_close_iv:
                // The dismissal is recorded per service, so updateExpiredView keeps the banner
                // collapsed on later loads of the same service.
                expiredMap.put(serviceId, true);
                if (mExpiredRl.isExpanded()) {
                    mExpiredRl.collapse();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page as visible only when this tab is the user-visible one and it has not
        // been reported yet, so resuming while hidden sends nothing.
        if (isUserVisible) {
            if (!isPageStarted) {
                isPageStarted = true;
                studyTracker.setPageVisible(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isUserVisible){
            // Pausing the visible tab resets the started flag so that the next resume reports it
            // again.
            isPageStarted = false;
            studyTracker.setPageVisible(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Check-in is allowed only while this tab is visible. Hiding the tab also dismisses any
        // open check-in dialog, releases the guide player and stops the Exper guide player.
        if(courseTaskFragment!=null)
           courseTaskFragment.setCanCheckIn(isVisibleToUser);
        if(!isVisibleToUser){
            if (courseTaskFragment!=null)
               courseTaskFragment.dismissCheckInDialog();
        }
        if(!isVisibleToUser&& guideFragment != null){
            guideFragment.releasePlayer();
        }
        if(!isVisibleToUser&&experGuideFragment!=null){
            experGuideFragment.stopPlayer();
        }
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            isPageStarted = true;
            // Calls ExperPresenter.getInstance() here instead of using studyTracker, which is only
            // assigned in initView and can still be null if the hint arrives before the view
            // exists.
            ExperPresenter.getInstance().setPageVisible(true);
        } else {
            // False is reported only after an earlier true, so repeated hide hints send nothing
            // more.
            if (isPageStarted) {
                isPageStarted = false;
                ExperPresenter.getInstance().setPageVisible(false);
            }
        }
    }
}
