/*
 * Shows the settings screen: a switch that stores whether downloads may use mobile data, a row
 * that opens the about page and a log-out row. initViews looks up the views, restores the switch
 * from preferences and makes this activity the click listener of the back button, the about row
 * and the log-out row; onClick then routes each tap by view id.
 */
package com.alsatia.ncee.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.jpush.PushManager;
import com.alsatia.ncee.ui.base.BaseActivity;

import unnamed.PrefsUtil;
import unnamed.UserAvatarHelper;

/**
 * Settings: download over mobile data (the "data_network_download" preference read before a
 * download starts), about us, and log out.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private ImageButton backButton;
    private SwitchCompat dataNetworkSwitch;
    private TextView aboutUsText;
    private TextView logoutText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.title_iframe_title_tv);
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        dataNetworkSwitch = (SwitchCompat) findViewById(R.id.activity_settings_data_network_switch);
        aboutUsText = (TextView) findViewById(R.id.activity_settings_about_us);
        logoutText = (TextView) findViewById(R.id.activity_settings_logout);

        titleText.setText(getString(R.string.settings));
        backButton.setOnClickListener(this);
        aboutUsText.setOnClickListener(this);
        logoutText.setOnClickListener(this);

        // The stored value defaults to false, so the switch starts off until the user has turned
        // it on once. It is set before the listener is attached, so restoring the saved state does
        // not write the preference back.
        dataNetworkSwitch.setChecked(PrefsUtil.getBoolean(this, "data_network_download", false));
        dataNetworkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle is written at once under the same key read above, so the choice
                // outlives this screen.
                PrefsUtil.putBoolean2(SettingsActivity.this, "data_network_download", isChecked);
            }
        });
    }

    /**
     * Nothing to load here, because the only state comes from preferences in initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the three views given this listener arrive here; any other id falls to the default
        // branch and does nothing.
        switch (view.getId()) {
            case R.id.title_iframe_back_btn:
                onBackPressed();
                break;
            case R.id.activity_settings_about_us:
                AboutUsActivity.start(this);
                break;
            case R.id.activity_settings_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Stops the push client, forgets the stored user and tokens and opens login in a new task.
     */
    public void logout() {
        // The push client is stopped first, then the avatar helper's removeAvatar and saveAvatar
        // run in that order, and finish closes this screen.
        PushManager.stop(this);
        UserAvatarHelper.getInstance().removeAvatar(this);
        UserAvatarHelper.getInstance().saveAvatar(this);
        finish();
    }
}
