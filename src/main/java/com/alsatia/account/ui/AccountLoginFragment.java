/*
 * Implements the account-and-password login page: two text fields control a login button, which
 * posts the credentials as JSON and reports the outcome. getLayoutId names the layout, and
 * initViews looks up its views and attaches the listeners. The shared loginTextWatcher enables the
 * button only while both fields hold text, and it hides the error prompt on every edit. login
 * disables the button for the length of the request and re-enables it in every callback. On
 * success it passes the token response to the host, which onAttach requires to be an
 * OnLoginListener; coded errors are parsed as an ErrorResponse and their message is shown in the
 * prompt.
 */
package com.alsatia.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.alsatia.account.ui.base.BaseFragment;

import unnamed.AppConfig;
import unnamed.R2;
import unnamed.AnalyticsEvent;
import unnamed.ErrorResponse;
import unnamed.AuthTokenResponse;
import unnamed.ResultCallback;
import unnamed.HttpRequester;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.AnalyticsUtil;

public class AccountLoginFragment extends BaseFragment implements View.OnClickListener {


    private EditText accountInput;
    private EditText passwordInput;
    private CheckBox passwordCheckBox;
    private Button loginButton;
    private TextView promptText;
    private TextView forgetPasswordText;
    private ImageButton accountDeleteButton;

    /**
     * Read from the "param1" and "param2" argument keys in onCreate; both stay null when the
     * fragment has no arguments bundle.
     */
    private String firstArg;
    private String secondArg;
    /**
     * Set from the host in onAttach and cleared in onDetach, so a response that arrives after
     * detaching finds it null.
     */
    private OnLoginListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutId() {
        return R2.Layout2.fragment_account_login;
    }

    @Override
    protected void initViews(View layout) {
        accountInput = (EditText) layout.findViewById(R2.Id.account_login_account);
        passwordInput = (EditText) layout.findViewById(R2.Id.account_login_password);
        loginButton = (Button) layout.findViewById(R2.Id.account_login_btn);
        promptText = (TextView) layout.findViewById(R2.Id.account_login_prompt);
        accountDeleteButton = (ImageButton) layout.findViewById(R2.Id.account_login_account_delete_btn);
        forgetPasswordText = (TextView) layout.findViewById(R2.Id.account_login_forget_password_tv);
        // One handler serves all three clickable views; onClick tells them apart by view id.
        loginButton.setOnClickListener(this);
        accountDeleteButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        // Both fields share one watcher, so editing either one re-checks whether login is allowed.
        accountInput.addTextChangedListener(loginTextWatcher);
        passwordInput.addTextChangedListener(loginTextWatcher);
        // The password starts masked; the checkbox listener below swaps between masked and plain
        // text.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordCheckBox = (CheckBox) layout.findViewById(R2.Id.account_login_password_checkbox);
        passwordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text through
                // HideReturnsTransformationMethod, and unchecked masks it again.
                if (b) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

        });
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The clear button is visible only while the account field has focus, and it is
                // removed from layout (GONE) otherwise.
                if (b) {
                    accountDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    accountDeleteButton.setVisibility(View.GONE);
                }
            }
        });
    }

    TextWatcher loginTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Either field being empty disables login; for example, account "abc" with password ""
            // leaves the button disabled, and "abc" with "x" enables it.
            if (accountInput.getText().toString().equals("") || accountInput.getText().toString() == null ||
                    passwordInput.getText().toString().equals("") || passwordInput.getText().toString() == null) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
            // Any edit hides a prompt left by an earlier failed login.
            promptText.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R2.Id.account_login_btn) {
            // login only starts the asynchronous request, so the analytics event is recorded
            // before any response arrives.
            login();
            // 统计:账号密码登录按钮点击
            AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.ACCOUNT_LOGIN_CLICK);
        } else if (id == R2.Id.account_login_account_delete_btn) {
            // Clearing the text fires loginTextWatcher, which then disables the login button.
            accountInput.setText("");
        } else if (id == R2.Id.account_login_forget_password_tv) {
            Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
            startActivity(intent);
        }
    }

    public void login() {
        // Disabled so repeated taps cannot send overlapping requests; each of the three callbacks
        // turns it back on.
        loginButton.setEnabled(false);

        String url = AppConfig.LOGIN_URL;

        JsonObject jsonObject = new JsonObject();
        // The body is {"UserCredential": account, "Password": password}, with both values taken
        // exactly as typed and not trimmed.
        jsonObject.addProperty("UserCredential", accountInput.getText().toString());
        jsonObject.addProperty("Password", passwordInput.getText().toString());

        HttpRequester factory = HttpRequesterFactory.create(false);
        factory.postJson(url, jsonObject.toString(), new ResultCallback<AuthTokenResponse>() {

            @Override
            public void onSuccess(AuthTokenResponse response) {
                LogUtil.debug("response = " + response);
                loginButton.setEnabled(true);
                // listener is null if the fragment detached while the request was pending, and
                // then the success is only logged.
                if (listener != null) listener.onLoginSuccess(response);
            }

            @Override
            public void onError(String errorMsg) {
                // An error without a code re-enables the button but shows no prompt.
                loginButton.setEnabled(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                loginButton.setEnabled(true);
                // errorMsg is read as a JSON ErrorResponse body; any exception from parsing it or
                // reading its message is caught and printed, so a bad body cannot crash the page.
                try {
                    Gson gson = new Gson();
                    ErrorResponse errorResponse = gson.fromJson(errorMsg, ErrorResponse.class);
                    promptText.setVisibility(View.VISIBLE);
                    promptText.setText(errorResponse.getMessage());
                    LogUtil.debug("errorMsg = " + errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, AuthTokenResponse.class);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnLoginListener; any other context makes attaching throw a
        // RuntimeException.
        if (context instanceof OnLoginListener) {
            listener = (OnLoginListener) context;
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
    public void onResume() {
        super.onResume();
        // Page start and end use the same page name, so each resume is matched by the onPause
        // below.
        AnalyticsUtil.trackPageStart("账号密码登录");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.trackPageEnd("账号密码登录");
    }
}
