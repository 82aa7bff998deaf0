/*
 * Hosts the login screen: a title bar with a register button sits above a TabLayout whose two tabs
 * page between AccountLoginFragment and MessageLoginFragment in a ViewPager. setupTabs builds a
 * title list and a fragment list in the same order, with index 0 for account login and index 1 for
 * message login. It feeds both lists to an adapter on the child fragment manager and links the
 * tabs to the pager. Selecting a tab records an analytics event by position. Register clicks are
 * forwarded to the host's RegisterClickListener, which onAttach requires.
 */
package com.alsatia.account.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.alsatia.account.ui.base.BaseFragment;

import unnamed.R2;
import unnamed.AnalyticsEvent;
import unnamed.LogUtil;
import unnamed.AnalyticsUtil;
import unnamed.TitledFragmentStatePagerAdapter;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private TabLayout tabLayout;

    public ViewPager viewPager;
    /**
     * Parallel to titles: the entry at each index is the page for the tab title at the same index.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    public TextView titleText;
    public TextView registerButton;

    private TitledFragmentStatePagerAdapter pagerAdapter;
    private RegisterClickListener listener;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }


    @Override
    public int getLayoutId() {
        return R2.Layout2.fragment_login;
    }

    @Override
    protected void initViews(View layout) {

        tabLayout = (TabLayout) layout.findViewById(R2.Id.login_tablayout);
        viewPager = (ViewPager) layout.findViewById(R2.Id.login_content);
        titleText = (TextView) layout.findViewById(R2.Id.account_title_layout_title);
        registerButton = (TextView) layout.findViewById(R2.Id.account_title_layout_right_btn);
        registerButton.setOnClickListener(this);
        titleText.setText(getActivity().getResources().getString(R2.Strings.account_login));
        registerButton.setText(getActivity().getResources().getString(R2.Strings.account_register));
        registerButton.setVisibility(View.VISIBLE);

        // setupTabs already links the tabs to the pager at its end; bindViewPager repeats that
        // link afterwards.
        setupTabs();
        bindViewPager();
    }

    private void bindViewPager() {
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupTabs() {
        titles = new ArrayList<>();
        titles.add(getString(R2.Strings.account_account_login));
        titles.add(getString(R2.Strings.account_message_login));

        // The cast assumes the TabLayout's first child is a LinearLayout holding the tab views;
        // middle dividers are drawn only between tabs, with 28 px of padding at each end.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R2.Drawables.layout_divider_vertical));
        linearLayout.setDividerPadding(28);
        fragments = new ArrayList<>();
        fragments.add(new AccountLoginFragment());
        fragments.add(new MessageLoginFragment());
        // Uses the child fragment manager, so both login pages are nested inside this fragment.
        pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow list order: 0 is the account-login tab and 1 is the
                // message-login tab.
                if(tab.getPosition() == 0){
                    AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.ACCOUNT_LOGIN_TAB);

                }else if(tab.getPosition() == 1){
                    AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.MESSAGE_LOGIN_TAB);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselect and reselect only log the tab's text.
                LogUtil.info(tab.getText().toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtil.info(tab.getText().toString());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement RegisterClickListener, or attaching throws a RuntimeException.
        if (context instanceof RegisterClickListener) {
            listener = (RegisterClickListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R2.Id.account_title_layout_right_btn) {
            // The analytics event is recorded only when the click is actually forwarded to a host.
            if (listener != null){
                listener.onRegisterClicked();
                // 统计:注册按钮点击
                AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.REGISTER_CLICK);
            }
        }
    }

    /**
     * 通过该接口跳转至注册页面
     */
    public interface RegisterClickListener {
        void onRegisterClicked();
    }
}
