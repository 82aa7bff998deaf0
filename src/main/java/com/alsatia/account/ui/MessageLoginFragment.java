/*
 * Drives an SMS-code login screen: the user types a phone number, asks the server for a code, then
 * submits the phone and code for an auth token. One TextWatcher re-checks both inputs on every
 * edit to enable the login and get-code buttons. The codeSendable flag and a 60-second
 * CountDownTimer keep the get-code button locked between requests. sendValidateCode posts a signed
 * request with Type 1, and verifyValidateCode posts the phone and code and hands the
 * AuthTokenResponse to the host activity, which onAttach requires to implement OnLoginListener.
 * Server errors appear in the prompt text and transport errors as a toast.
 */
package com.alsatia.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alsatia.account.ui.base.BaseFragment;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsUtil;
import unnamed.AppConfig;
import unnamed.AuthTokenResponse;
import unnamed.EmptyResponse;
import unnamed.ErrorResponse;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.R;
import unnamed.ResultCallback;
import unnamed.StringUtils2;

/**
 * Logs in with a phone number and an SMS verification code.
 */

public class MessageLoginFragment extends BaseFragment implements View.OnClickListener {

    private String firstArgument;
    private String secondArgument;
    private EditText phoneInput;
    private EditText codeInput;
    private Button loginButton;
    private TextView getCodeButton;
    private TextView promptText;
    /**
     * Started on each accepted get-code tap and cancelled in onDetach; it holds only the most
     * recent timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while a new code may be requested. It is cleared when a countdown starts and set again
     * only by the timer's onFinish, so the watcher cannot re-enable the get-code button
     * mid-countdown.
     */
    private boolean codeSendable;
    private ImageButton clearButton;
    private TextView forgetPasswordText;
    /**
     * Created on the first successful code request and reused for later ones.
     */
    private PromptDialog resultDialog;
    /**
     * The host activity, set in onAttach and cleared in onDetach; login results are dropped while
     * it is null.
     */
    private OnLoginListener validateListener;

    public MessageLoginFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without a bundle both fields stay null.
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
        // Starts out sendable so that the first 11-digit phone entry can enable the get-code
        // button.
        codeSendable = true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_login;
    }


    @Override
    protected void initViews(View rootView) {
        phoneInput = (EditText) rootView.findViewById(R.id.account_login_message_account);
        codeInput = (EditText) rootView.findViewById(R.id.account_login_message_validate_code);
        loginButton = (Button) rootView.findViewById(R.id.account_login_message_btn);
        getCodeButton = (TextView) rootView.findViewById(R.id.account_login_get_validate_code);
        promptText = (TextView) rootView.findViewById(R.id.account_login_message_prompt);
        clearButton = (ImageButton) rootView.findViewById(R.id.account_login_message_account_delete_btn);
        forgetPasswordText = (TextView) rootView.findViewById(R.id.account_login_message_forget_password_tv);
        // Stays disabled until the watcher sees an 11-digit phone number.
        getCodeButton.setEnabled(false);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // One watcher serves both fields because each check reads both inputs, not just the edited
        // one.
        phoneInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);

        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        // The clear button is shown only while the phone field has focus.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Branches are keyed by view id. The forget-password id is tested in a separate if after
        // the chain, which gives the same result because the ids differ.
        if (viewId == R.id.account_login_message_btn) {
            verifyValidateCode();
            AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.MESSAGE_LOGIN);
        } else if (viewId == R.id.account_login_get_validate_code) {
            // The format check runs before any request; a rejected number shows the prompt and
            // starts no countdown.
            if (!StringUtils2.isMobileNumber(phoneInput.getText().toString())) {
                promptText.setVisibility(View.VISIBLE);
                promptText.setText(getActivity().getResources().getString(R.string.account_phone_format_wrong_prompt));
            } else {
                sendValidateCode();
                // The label is read here, before the new timer's first tick rewrites it, so it
                // still tells a first request from a repeat one.
                if (TextUtils.equals(getCodeButton.getText().toString(), getResources().getString(R.string.get_verification_code))) {
                    AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.MESSAGE_LOGIN_GET_CODE);
                } else if (TextUtils.equals(getCodeButton.getText().toString(), getResources().getString(R.string.get_verification_code_again))) {
                    AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.MESSAGE_LOGIN_GET_CODE_AGAIN);
                }
                // Counts 60,000 ms in 1,000 ms steps, so a tick with 59,999 ms left shows 59
                // through integer division. The countdown starts whatever the server answers.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getCodeButton.setText(String.format(getString(R.string.resend_verification_code), millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        codeSendable = true;
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(getString(R.string.get_verification_code_again));
                    }
                }.start();
                // Locking right after start keeps the watcher from re-enabling the button while
                // the countdown runs.
                codeSendable = false;
                getCodeButton.setEnabled(false);
            }
        } else if (viewId == R.id.account_login_message_account_delete_btn) {
            phoneInput.setText("");
        }
        if (viewId == R.id.account_login_message_forget_password_tv) {
            Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
            startActivity(intent);
        }
    }

    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Login is enabled only with a non-empty phone and a code of at least six characters
            // after trimming. For example, "12345" keeps it off and "123456" turns it on.
            // Disabling also resets the code colour, undoing the red set by a failed login.
            if (phoneInput.getText().toString().equals("") || phoneInput.getText().toString() == null
                    || codeInput.getText().toString().equals("") || codeInput.getText().toString().trim().length() < 6) {
                loginButton.setEnabled(false);
                codeInput.setTextColor(ContextCompat.getColor(getContext(), R.color.black_color_content_3));
            } else {
                loginButton.setEnabled(true);
            }
            // Get-code needs exactly 11 characters and no running countdown. Any other length
            // disables it, even mid-countdown.
            if (phoneInput.getText().toString().length() == 11) {
                if (codeSendable) {
                    getCodeButton.setEnabled(true);
                }
            } else {
                getCodeButton.setEnabled(false);
            }
            // Any edit hides an earlier error prompt; INVISIBLE keeps its layout space.
            promptText.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * 发送短信验证码
     */
    public void sendValidateCode() {
        // Requests a login code (Type 1). The sign is the lowercased MD5 of the phone, "1",
        // SIGN_KEY and the Unix time in seconds, so the digit in the sign matches Type and the
        // same seconds value goes out as TimeStamp. For example, phone 13800000000 at second t
        // hashes "138000000001" + key + t.
        String url = AppConfig.SEND_VALIDATE_CODE_URL;
        long timeStamp = System.currentTimeMillis() / 1000;
        String sign = StringUtils2.md5(phoneInput.getText().toString() + "1" + AppConfig.SIGN_KEY + timeStamp).toLowerCase();
        JsonObject params = new JsonObject();
        params.addProperty("Type", 1);
        params.addProperty("CellPhone", phoneInput.getText().toString());
        params.addProperty("TimeStamp", timeStamp);
        params.addProperty("Sign", sign);

        // onSuccess and the string-only onError check getActivity() before using it.
        HttpRequesterFactory.create(false).postJson(url, params.toString(), new ResultCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse response) {
                LogUtil.debug("getValidateCode() response = " + response);
                // Nothing is shown once the user has left the screen.
                if (getActivity() == null) {
                    return;
                }
                if (resultDialog == null) {
                    resultDialog = new PromptDialog(getActivity(), R.style.DialogStyle);
                }
                resultDialog.show();
                resultDialog.showImage(ContextCompat.getDrawable(getActivity(), R.drawable.account_pop_icon_carryout), false);
                resultDialog.setDescription(getString(R.string.get_validate_code_success));
                resultDialog.setCanceledOnTouchOutside(false);
                // The dialog is passed as the target of its own dismiss countdown.
                resultDialog.startDismissCountdown(resultDialog);
            }

            @Override
            public void onError(int type, String errorMsg) {
                // The error body is parsed as ErrorResponse JSON. A body that fails to parse, or
                // that parses to null, throws inside the try and is only printed.
                try {
                    Gson gson = new Gson();
                    ErrorResponse errorResponse = gson.fromJson(errorMsg, ErrorResponse.class);
                    promptText.setVisibility(View.VISIBLE);
                    promptText.setText(errorResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, EmptyResponse.class);
    }

    /**
     * 短信登录
     */
    public void verifyValidateCode() {
        // Disabled during the request to block repeat submits; each of the three callbacks turns
        // it back on.
        loginButton.setEnabled(false);
        String url = AppConfig.VALIDATE_LOGIN_URL;
        JsonObject params = new JsonObject();
        params.addProperty("CellPhone", phoneInput.getText().toString());
        params.addProperty("ValidateCode", codeInput.getText().toString());

        HttpRequesterFactory.create(false).postJson(url, params.toString(), new ResultCallback<AuthTokenResponse>() {
            @Override
            public void onSuccess(AuthTokenResponse response) {
                LogUtil.debug("checkValidateCode() response = " + response);
                loginButton.setEnabled(true);
                if (validateListener != null) {
                    // Hands the token response to the host; this fragment does nothing else on
                    // success.
                    validateListener.onLoginSuccess(response);
                }
            }

            @Override
            public void onError(int type, String errorMsg) {
                LogUtil.debug("checkValidateCode()  errorMsg = " + errorMsg);
                loginButton.setEnabled(true);
                try {
                    Gson gson = new Gson();
                    ErrorResponse errorResponse = gson.fromJson(errorMsg, ErrorResponse.class);
                    promptText.setVisibility(View.VISIBLE);
                    promptText.setText(errorResponse.getMessage());
                    // A message containing this phrase also turns the code digits red. The watcher
                    // resets the colour on the next edit that leaves the code incomplete.
                    if (errorResponse.getMessage().contains("验证码错误")) {
                        codeInput.setTextColor(ContextCompat.getColor(getContext(), R.color.red_color_error_prompt));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errorMsg) {
                loginButton.setEnabled(true);
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, AuthTokenResponse.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement OnLoginListener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnLoginListener) {
            validateListener = (OnLoginListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        validateListener = null;
        // Cancelling stops ticks from writing to views after detach; codeSendable is left
        // unchanged.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name, so together they cover this screen's time between
        // onResume and onPause.
        AnalyticsUtil.trackPageStart("短信验证码登录");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.trackPageEnd("短信验证码登录");
    }
}
