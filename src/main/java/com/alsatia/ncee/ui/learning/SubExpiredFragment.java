/*
 * Shows the expired-service state of the learning page. It reads a ServiceInfo from its arguments,
 * puts the service name in a clickable title and shows the expired layout through the base class.
 * A click on the title asks the shared CourseNavigator to open the service list. In onCreate the
 * fragment registers itself with the shared ExperPresenter as its PageVisibilityListener, so
 * trackPage can report page start and end to MobclickAgent.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ServiceInfo;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import unnamed.LogUtil;

/**
 * "服务"页面 服务已过期的ui
 */

public class SubExpiredFragment extends BaseFragment implements View.OnClickListener,
        ExperPresenter.PageVisibilityListener {

    private ServiceInfo serviceInfo;

    private Context context;

    private ExperPresenter dataManager;

    private CourseNavigator presenter;

    @BindView(R.id.fragment_sub_expired_name)
    TextView mCourseNameTv;

    @BindView(R.id.fragment_sub_expired_empty_rl)
    RelativeLayout mExpiredEmptyRl;

    /**
     * Stores the service under the "param1" key, which initView reads back. Keeping it in the
     * arguments bundle lets it survive re-creation of the fragment.
     */
    public static SubExpiredFragment newInstance(ServiceInfo serviceInfo) {
        SubExpiredFragment fragment = new SubExpiredFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", serviceInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = ExperPresenter.getInstance();
        dataManager.setListener(this);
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
        return R.layout.fragment_subcribe_expired;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            serviceInfo = getArguments().getParcelable("param1");
        }
        presenter = CourseNavigator.getInstance();

        mCourseNameTv.setText(serviceInfo.getServiceName());
        mCourseNameTv.setOnClickListener(this);

        attachEmptyLayout(mExpiredEmptyRl);
        setBuyNavigation(getContext());

        showExpiredState();
    }

    /**
     * Swaps the shown service after initView has run. It writes to the bound TextView, so it only
     * works while the views are bound, between initView and unbind.
     */
    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
        mCourseNameTv.setText(this.serviceInfo.getServiceName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_sub_expired_name:
                presenter.showServiceList();
                break;
            default:
                break;
        }
    }

    @Override
    public void trackPage(boolean visible) {
        // True starts a page session and false ends it. Both calls use the same fixed page name,
        // so each start pairs with its end.
        if (visible) {
            LogUtil.info("TAG", toString() + "MobclickAgent  onPageStart()");
            MobclickAgent.onPageStart("\u5b66\u4e60\u4e2d\u5fc3-\u670d\u52a1\u8fc7\u671f");
        } else {
            LogUtil.info("TAG", toString() + "MobclickAgent  onPageEnd()");
            MobclickAgent.onPageEnd("\u5b66\u4e60\u4e2d\u5fc3-\u670d\u52a1\u8fc7\u671f");
        }
    }
}
