/*
 * Edits the username. The field starts from the stored preference "user_name", and confirm is
 * enabled only while the field is non-empty. On confirm the name is checked against a pattern and
 * sent through UserAvatarHelper, with a progress dialog shown. After success the profile is
 * fetched again, its name and avatar are stored, and the activity finishes. Errors appear as a
 * toast or as a line under the field.
 */
package com.alsatia.account.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alsatia.account.ui.base.BaseActivity;

import java.util.regex.Pattern;

import unnamed.AppConfig;
import unnamed.EmptyResponse;
import unnamed.ErrorResponse;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.R2;
import unnamed.ResultCallback;
import unnamed.AuthHeaderStore;
import unnamed.UserAvatarHelper;
import unnamed.UserProfile;
import unnamed.PrefsUtil;

public class UpdateUserNameActivity extends BaseActivity implements View.OnClickListener {
    public ImageButton backButton;
    private ImageButton titleBackButton;
    private TextView titleView;
    private Context context;
    private Button confirmButton;
    private EditText nameEdit;
    private ImageView clearView;
    private TextView errorPromptView;
    private PromptDialog loadingDialog;


    @Override
    public int getLayoutId() {
        return R2.Layout2.activity_update_user_name;
    }


    @Override
    public void initView() {
        context = this;
        backButton = (ImageButton) findViewById(R2.Id.account_title_layout_left_btn);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R2.Id.account_title_layout_title);
        // Uses the same id as backButton, so both fields refer to one view.
        titleBackButton = (ImageButton) findViewById(R2.Id.account_title_layout_left_btn);
        confirmButton = (Button) findViewById(R2.Id.activity_update_user_btn);
        nameEdit = (EditText) findViewById(R2.Id.activity_update_user_name_name);
        clearView = (ImageView) findViewById(R2.Id.activity_update_user_name_close_iv);
        errorPromptView = (TextView) findViewById(R2.Id.activity_update_user_name_error_prompt);

        titleView.setText(getString(R2.Strings.change_user_name));
        // Confirm starts disabled, but the setText below fires the text watcher, which enables it
        // again if a saved name exists.
        confirmButton.setEnabled(false);
        errorPromptView.setVisibility(View.GONE);
        nameEdit.setText(PrefsUtil.get(this, "user_name", ""));

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(true);
                } else {
                    clearView.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                }
                // A server error shown under the field is hidden again as soon as the text
                // changes.
                errorPromptView.setVisibility(View.GONE);
            }
        });

        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the clear icon; losing focus leaves its visibility to the
                // text watcher.
                if (hasFocus) {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        confirmButton.setOnClickListener(this);
        clearView.setOnClickListener(this);
        titleBackButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R2.Id.account_title_layout_left_btn) {
            finish();
        } else if (v.getId() == R2.Id.activity_update_user_name_close_iv) {
            nameEdit.setText("");
        } else if (v.getId() == R2.Id.activity_update_user_btn) {
            // An invalid name only shows a toast, and no request is sent.
            if (isValidUserName(nameEdit.getText().toString())) {
                submitUserName();
            } else {
                Toast.makeText(this, "请输入正确的用户名", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R2.Id.account_title_layout_left_btn) {
            onBackPressed();
        }
    }


    public void submitUserName() {
        if (loadingDialog == null) {
            loadingDialog = new PromptDialog(this, R2.Style.DialogStyle);
        }

        // The dialog appears before the request goes out and cannot be closed by an outside touch
        // while it is pending.
        loadingDialog.show();
        loadingDialog.showImage(ContextCompat.getDrawable(this, R2.Drawable.account_pop_icon_laoding), true);
        loadingDialog.setDescription(getString(R2.Strings.changing));
        loadingDialog.setCanceledOnTouchOutside(false);

        UserAvatarHelper.getInstance().updateUserName(this, nameEdit.getText().toString(), new HttpCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse response) {
                loadingDialog.setDescription(getString(R2.Strings.change_user_name_success));
                loadingDialog.showImage(ContextCompat.getDrawable(context, R2.Drawable.account_pop_icon_carryout), false);
                loadingDialog.setCanceledOnTouchOutside(true);
                loadingDialog.startDismissCountdown(loadingDialog);

                // Fetches the profile again so the stored name and avatar match the server. The
                // activity finishes only when that fetch succeeds.
                refreshUserInfo();
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(UpdateUserNameActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                loadingDialog.startDismissCountdown(loadingDialog);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Gson gson = new Gson();
                // The error body is parsed as ErrorResponse JSON, and its message is shown under
                // the field.
                ErrorResponse error = gson.fromJson(errorMsg, ErrorResponse.class);
                errorPromptView.setVisibility(View.VISIBLE);
                errorPromptView.setText(error.getMessage());
                loadingDialog.startDismissCountdown(loadingDialog);
            }
        });
    }


    public void refreshUserInfo() {
        String url = AppConfig.userInfoUrl;
        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new ResultCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile response) {
                PrefsUtil.put(context, "user_name", response.getUserName());
                PrefsUtil.put(context, "user_avatar", response.getAvatar());

                // The dialog is closed before finish so it does not outlive the activity window.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                // If the profile fetch fails, the activity stays open and the error text appears
                // in a toast.
                Toast.makeText(UpdateUserNameActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                Gson gson = new Gson();
                ErrorResponse error = gson.fromJson(errorMsg, ErrorResponse.class);
            }

        }, UserProfile.class);
    }


    /**
     * Judge whether a string is a legal user's name
     */
    public boolean isValidUserName(String name) {
        // Accepts 3 to 16 characters, each a CJK ideograph in U+4E00–U+9FA5, a hyphen, an
        // underscore, an ASCII letter or a digit. For example, "user_01" (7 characters) matches,
        // while "ab" (too short) and "a b" (contains a space) do not.
        String regex = "^[\\u4e00-\\u9fa5\\-_a-zA-Z0-9]{3,16}+$";
        return Pattern.compile(regex).matcher(name).matches();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation when leaving with the system back key.
        overridePendingTransition(R2.Anim.right_in, R2.Anim.right_out);
    }
}
