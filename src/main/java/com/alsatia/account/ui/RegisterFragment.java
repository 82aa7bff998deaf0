/*
 * Drives a registration screen that follows the SMS login flow: a phone number, a requested code,
 * then a submit that returns a validate token. The shared TextWatcher, the codeSendable flag and a
 * 60-second CountDownTimer gate the register and get-code buttons. sendValidateCode posts a signed
 * request with Type 2, and on a server error it ends the countdown at once so a new code can be
 * requested. register posts the phone and code and passes the token to the host. The host activity
 * must implement RegisterCallback, which also receives requests from the title bar to switch to
 * login.
 */
package com.alsatia.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.alsatia.account.ui.base.BaseFragment;
import com.alsatia.ncee.ui.WebActivity;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsUtil;
import unnamed.AppConfig;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.R;
import unnamed.ResultCallback;
import unnamed.StringUtils2;
import unnamed.ValidateTokenResponse;

/**
 * Registers an account with a phone number and an SMS verification code.
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Title bar views from the shared title layout; the right-hand one becomes a link to the login
     * screen.
     */
    public TextView titleText;
    public TextView titleRightText;
    private EditText phoneInput;
    private EditText codeInput;
    private Button registerButton;
    private TextView getCodeButton;
    /**
     * Started on each accepted get-code tap. It is ended early by a server error in
     * sendValidateCode and cancelled in onDetach.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while a new code may be requested. It is cleared when a countdown starts and set again
     * by onFinish, either when the countdown ends or when sendValidateCode's server-error path
     * calls it.
     */
    private boolean codeSendable;
    private TextView protocolText;
    private TextView promptText;
    private ImageButton clearButton;
    private LinearLayout protocolLayout;
    /**
     * Created on the first successful code request and reused afterwards.
     */
    private PromptDialog resultDialog;
    /**
     * Host activity set in onAttach and cleared in onDetach; the register result and the login
     * switch do nothing while it is null.
     */
    private RegisterCallback callback;

    /**
     * Takes no arguments; codeSendable is set up in onCreate rather than here.
     */
    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        return fragment;
    }

    public RegisterFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeSendable = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews(View rootView) {

        titleText = (TextView) rootView.findViewById(R.id.account_title_layout_title);
        titleRightText = (TextView) rootView.findViewById(R.id.account_title_layout_right_btn);
        titleRightText.setOnClickListener(this);
        titleText.setText(getActivity().getResources().getString(R.string.account_register));
        titleRightText.setText(getActivity().getResources().getString(R.string.account_login));
        titleRightText.setVisibility(View.VISIBLE);

        phoneInput = (EditText) rootView.findViewById(R.id.account_register_message_account);
        codeInput = (EditText) rootView.findViewById(R.id.account_register_message_validate_code);
        registerButton = (Button) rootView.findViewById(R.id.account_register_message_btn);
        getCodeButton = (TextView) rootView.findViewById(R.id.account_register_get_validate_code);
        protocolText = (TextView) rootView.findViewById(R.id.account_register_protocol_tv);
        promptText = (TextView) rootView.findViewById(R.id.account_register_prompt);
        clearButton = (ImageButton) rootView.findViewById(R.id.account_register_message_account_delete_btn);
        protocolLayout = (LinearLayout) rootView.findViewById(R.id.account_protocol_ll);
        protocolLayout.setVisibility(View.VISIBLE);

        registerButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // Stays disabled until the watcher sees an 11-digit phone number.
        getCodeButton.setEnabled(false);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // One watcher serves both fields because each check reads both inputs.
        phoneInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);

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
        if (viewId == R.id.account_title_layout_right_btn) {
            // The switch and its analytics event happen only when a host is attached to act on the
            // tap.
            if (callback != null) {
                callback.onLoginRequested();
                AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.REGISTER_LOGIN);
            }
        } else if (viewId == R.id.account_register_message_btn) {
            // This path has no input check of its own; the watcher enables the button only once
            // both inputs pass.
            register();
            AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.REGISTER);
        } else if (viewId == R.id.account_register_get_validate_code) {
            // A number that fails the format check shows the prompt and starts neither a request
            // nor a countdown.
            if (!StringUtils2.isMobileNumber(phoneInput.getText().toString())) {
                promptText.setVisibility(View.VISIBLE);
                promptText.setText(getActivity().getResources().getString(R.string.account_phone_format_wrong_prompt));
            } else {
                sendValidateCode();
                // The label is read before the new timer's first tick rewrites it, so it still
                // tells a first request from a repeat one.
                if (TextUtils.equals(getCodeButton.getText().toString(), getResources().getString(R.string.get_verification_code))) {
                    AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.REGISTER_GET_CODE);
                } else if (TextUtils.equals(getCodeButton.getText().toString(), getResources().getString(R.string.get_verification_code_again))) {
                    AnalyticsUtil.trackEvent(getActivity(), AnalyticsEvent.REGISTER_GET_CODE_AGAIN);
                }
                // Counts 60,000 ms in 1,000 ms steps, so a tick with 59,999 ms left shows 59. The
                // timer starts before the server replies.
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
                // Locking after start keeps the watcher from re-enabling the button mid-countdown.
                codeSendable = false;
                getCodeButton.setEnabled(false);
            }
        } else if (viewId == R.id.account_register_protocol_tv) {
            Bundle bundle = new Bundle();
            Intent intentToWeb = new Intent(getActivity(), WebActivity.class);
            // The agreement page opens in WebActivity. The bundle goes under the
            // "webActivity" extra with keys "adUrl" and "title".
            bundle.putString("adUrl", "https://www.portal.example/Protocol/UserAgreement?platform=app");
            bundle.putString("title", getResources().getString(R.string.account_user_protocol_title));
            intentToWeb.putExtra("webActivity", bundle);
            startActivity(intentToWeb);
        } else if (viewId == R.id.account_register_message_account_delete_btn) {
            phoneInput.setText("");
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
            // Register is enabled only with a non-empty phone and a trimmed code of at least six
            // characters, so "12345" keeps it off and "123456" turns it on. Disabling also resets
            // the code colour set red by a failed register.
            if (phoneInput.getText().toString().equals("") || phoneInput.getText().toString() == null
                    || codeInput.getText().toString().equals("") || codeInput.getText().toString().trim().length() < 6) {
                registerButton.setEnabled(false);
                codeInput.setTextColor(ContextCompat.getColor(getContext(), R.color.black_color_content_3));
            } else {
                registerButton.setEnabled(true);
            }
            // Get-code needs exactly 11 characters and no running countdown. Any other length
            // disables it.
            if (phoneInput.getText().toString().length() == 11) {
                if (codeSendable) {
                    getCodeButton.setEnabled(true);
                }
            } else {
                getCodeButton.setEnabled(false);
            }
            // Any edit hides an earlier error prompt while keeping its layout space.
            promptText.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * 发送短信验证码
     */
    public void sendValidateCode() {
        // Requests a registration code (Type 2). The sign is the lowercased MD5 of the phone, "2",
        // SIGN_KEY and the Unix seconds, with that same seconds value sent as TimeStamp. For
        // example, phone 13800000000 at second t hashes "138000000002" + key + t.
        String url = AppConfig.SEND_VALIDATE_CODE_URL;
        long timeStamp = System.currentTimeMillis() / 1000;
        String sign = StringUtils2.md5(phoneInput.getText().toString() + "2" + AppConfig.SIGN_KEY + timeStamp).toLowerCase();
        JsonObject params = new JsonObject();
        params.addProperty("Type", 2);
        params.addProperty("CellPhone", phoneInput.getText().toString());
        params.addProperty("TimeStamp", timeStamp);
        params.addProperty("Sign", sign);

        // The success body is taken as a raw String and is only logged.
        HttpRequesterFactory.create(false).postJson(url, params.toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.debug("response = " + response);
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
                LogUtil.debug("getValidateCode()  errorMsg = " + errorMsg);
                // An error body without a message shows no prompt; the countdown is reset either way.
                String message = FindPasswordFragment.serverMessage(errorMsg);
                if (message != null) {
                    promptText.setVisibility(View.VISIBLE);
                    promptText.setText(message);
                }
                // Let the user request a new code right away
                if (countDownTimer != null) {
                    // cancel() stops further ticks. Calling onFinish() directly then sets
                    // codeSendable, re-enables the button and shows the get-again label, which is
                    // the same state a full countdown ends in.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, String.class);
    }

    /**
     * 注册
     */
    public void register() {
        // Sends Type 2, the value used for the registration code request, along with the phone and
        // the typed code.
        String url = AppConfig.REGISTER_URL;
        JsonObject params = new JsonObject();
        params.addProperty("Type", 2);
        params.addProperty("CellPhone", phoneInput.getText().toString());
        params.addProperty("ValidateCode", codeInput.getText().toString());

        HttpRequesterFactory.create(false).postJson(url, params.toString(), new ResultCallback<ValidateTokenResponse>() {
            @Override
            public void onSuccess(ValidateTokenResponse response) {
                LogUtil.debug("response = " + response);
                if (callback != null) {
                    // Only the validate token from the response is passed on to the host.
                    callback.onRegistered(response.getValidateToken());
                }
            }

            @Override
            public void onError(int type, String errorMsg) {
                // Unlike sendValidateCode's error path, no countdown reset happens here. An error
                // body without a message is ignored.
                String message = FindPasswordFragment.serverMessage(errorMsg);
                if (message == null) return;
                promptText.setVisibility(View.VISIBLE);
                promptText.setText(message);
                // A message containing this phrase also turns the code digits red until the
                // watcher resets the colour.
                if (message.contains("验证码错误")) {
                    codeInput.setTextColor(ContextCompat.getColor(getContext(), R.color.red_color_error_prompt));
                }
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, ValidateTokenResponse.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement RegisterCallback fails at attach time with a
        // RuntimeException.
        if (context instanceof RegisterCallback) {
            callback = (RegisterCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
        // Cancelling stops ticks from touching views after detach.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Implemented by the host activity. onRegistered receives the token from a successful register
     * call, and onLoginRequested fires from the title bar's right button.
     */
    public interface RegisterCallback {
        void onRegistered(String validateToken);

        void onLoginRequested();
    }

}
