/*
 * Handles the first step of password recovery: the user enters a phone number, asks for a
 * verification code, and submits the code to get a validation token. inputWatcher enables the next
 * button when both fields hold text, and it enables the code button only for an 11-character
 * account while canResend is true. A code request starts a 60-second CountDownTimer that clears
 * canResend until it finishes. requestValidateCode posts a signed request, and submitValidateCode
 * posts the phone and code and passes the returned token to the host's ValidateCodeListener. Coded
 * error bodies go through serverMessage, and two specific messages colour the matching field red.
 */
package com.alsatia.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import com.alsatia.account.ui.base.BaseFragment;

import unnamed.AppConfig;
import unnamed.R2;
import unnamed.ErrorResponse;
import unnamed.ValidateTokenResponse;
import unnamed.StringUtils2;
import unnamed.ResultCallback;
import unnamed.HttpRequester;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.AnalyticsUtil;

public class FindPasswordFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        // Reuses the layout named fragment_register; initViews replaces its title and button text
        // for this page.
        return R2.Layout2.fragment_register;
    }

    public TextView title;
    public ImageButton leftButton;

    private EditText accountInput;
    private EditText codeInput;
    private Button nextButton;
    private TextView getCodeButton;
    private TextView promptText;
    private ImageButton accountDeleteButton;
    /**
     * Created on each accepted code request and cancelled in onDetach so its callbacks stop
     * touching views.
     */
    private CountDownTimer codeTimer;
    /**
     * True until a code is requested, false during the countdown, and true again in the timer's
     * onFinish; inputWatcher reads it so typing cannot re-enable the code button mid-countdown.
     */
    private boolean canResend;

    private ValidateCodeListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the views exist, so the first 11-character entry can enable the code button.
        canResend = true;
    }

    @Override
    protected void initViews(View layout) {
        title = (TextView) layout.findViewById(R2.Id.account_title_layout_title);
        leftButton = (ImageButton) layout.findViewById(R2.Id.account_title_layout_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        accountInput = (EditText) layout.findViewById(R2.Id.account_register_message_account);
        codeInput = (EditText) layout.findViewById(R2.Id.account_register_message_validate_code);
        nextButton = (Button) layout.findViewById(R2.Id.account_register_message_btn);
        getCodeButton = (TextView) layout.findViewById(R2.Id.account_register_get_validate_code);
        promptText = (TextView) layout.findViewById(R2.Id.account_register_prompt);
        accountDeleteButton = (ImageButton) layout.findViewById(R2.Id.account_register_message_account_delete_btn);

        title.setText(getString(R2.Strings.account_find_password));
        nextButton.setText(getString(R2.Strings.account_next_step));
        leftButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        accountDeleteButton.setOnClickListener(this);
        // Stays disabled until inputWatcher sees an 11-character account.
        getCodeButton.setEnabled(false);
        accountInput.setHint(getString(R2.Strings.find_passwrod_hint));
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(0x00000002);

        accountInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    accountDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    accountDeleteButton.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Assumes the host is a ResetPasswordActivity; any other host makes this cast throw
        // ClassCastException.
        if (id == R2.Id.account_title_layout_left_btn) {
            ((ResetPasswordActivity) getActivity()).finish();
        } else if (id == R2.Id.account_register_message_btn) {
            submitValidateCode();
        } else if (id == R2.Id.account_register_get_validate_code) {
            // A format check done on tap, separate from the length check in the watcher; a
            // rejected number shows the prompt and starts no timer.
            if (!StringUtils2.isMobileNumber(accountInput.getText().toString())) {
                promptText.setVisibility(View.VISIBLE);
                promptText.setText(getActivity().getResources().getString(R2.Strings.account_phone_format_wrong_prompt));
            } else {
                // The request is asynchronous, so the countdown starts whether or not it later
                // succeeds.
                requestValidateCode();
                // Runs 60000 ms with a tick every 1000 ms, and the label shows whole seconds left;
                // for example, 42500 ms remaining gives 42500 / 1000 = 42.
                codeTimer = new CountDownTimer(60000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        getCodeButton.setText(String.format(getString(R2.Strings.resend_verification_code), millisUntilFinished / 1000));
                    }

                    public void onFinish() {
                        canResend = true;
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(getString(R2.Strings.get_verification_code_again));
                    }
                }.start();
                // Cleared right after starting, so the button stays disabled for the whole minute
                // until onFinish restores both.
                canResend = false;
                getCodeButton.setEnabled(false);
            }
        } else if (id == R2.Id.account_register_message_account_delete_btn) {
            // Clearing the text fires inputWatcher, which disables both buttons and resets the
            // account text colour.
            accountInput.setText("");
        }
    }

    public void requestValidateCode() {

        String url = AppConfig.SEND_VALIDATE_CODE_URL;

        // Seconds since the epoch, from integer division; for example, 12345678 ms becomes 12345.
        long timeStamp = System.currentTimeMillis() / 1000;
        // The sign is the lowercased StringUtils2.md5 of phone + "3" + SIGN_KEY + timestamp; the
        // same literal 3 is sent as Type, and the same timeStamp is sent in the body.
        String sign = StringUtils2.md5(accountInput.getText().toString() + "3" + AppConfig.SIGN_KEY + timeStamp).toLowerCase();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Type", 3);
        jsonObject.addProperty("CellPhone", accountInput.getText().toString());
        jsonObject.addProperty("TimeStamp", timeStamp);
        jsonObject.addProperty("Sign", sign);

        HttpRequester factory = HttpRequesterFactory.create(false);
        factory.postJson(url, jsonObject.toString(), new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                // Success is only logged, since the countdown is already running.
                LogUtil.debug("getValidateCode() response = " + response);
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.debug("getValidateCode()  errorMsg = " + errorMsg);
                // A null message means the body did not parse or held no message, and then the
                // page shows nothing.
                String message = serverMessage(errorMsg);
                if (message == null) return;
                promptText.setVisibility(View.VISIBLE);
                promptText.setText(message);
                // Matched on the message text; only this case turns the account text red, and
                // inputWatcher turns it back to black once a field is empty.
                if (message.contains("未注册")) {
                    accountInput.setTextColor(ContextCompat.getColor(FindPasswordFragment.this.getContext(), R2.Colors.red_color_error_prompt));
                }
            }

        }, String.class);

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
            //判断两个输入框是否为空
            if (accountInput.getText().toString().equals("") || accountInput.getText().toString() == null ||
                    codeInput.getText().toString().equals("") || codeInput.getText().toString() == null) {
                nextButton.setEnabled(false);
                // Resets any red colour set by an error message whenever either field is empty.
                accountInput.setTextColor(ContextCompat.getColor(FindPasswordFragment.this.getContext(), R2.Colors.black_color_content_3));
            } else {
                nextButton.setEnabled(true);
            }

            //判断是否能获取验证码
            if (accountInput.getText().toString().length() == 11) {
                // The code button is enabled only for exactly 11 characters with no countdown
                // running; 10 digits, for example, keep it disabled.
                if (canResend) getCodeButton.setEnabled(true);
            } else {
                getCodeButton.setEnabled(false);
            }

            // Any edit hides the previous error prompt.
            promptText.setVisibility(View.INVISIBLE);
        }

    };

    public void submitValidateCode() {

        String url = AppConfig.CHECK_VALIDATE_CODE_URL;

        // Unlike the code request, this body has no timestamp or sign, only Type 3, the phone
        // number and the code as typed.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Type", 3);
        jsonObject.addProperty("CellPhone", accountInput.getText().toString());
        jsonObject.addProperty("ValidateCode", codeInput.getText().toString());


        HttpRequester factory = HttpRequesterFactory.create(false);
        factory.postJson(url, jsonObject.toString(), new ResultCallback<ValidateTokenResponse>() {

            @Override
            public void onSuccess(ValidateTokenResponse response) {
                LogUtil.debug("checkValidateCode() response = " + response);
                // The token from the response is passed on as onValidated's argument; nothing
                // happens if the host has detached.
                if (listener != null) listener.onValidated(response.getValidateToken());
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                String message = serverMessage(errorMsg);
                if (message == null) return;
                promptText.setVisibility(View.VISIBLE);
                promptText.setText(message);
                // Only this message colours the code field red.
                if (message.contains("验证码错误")) {
                    codeInput.setTextColor(ContextCompat.getColor(FindPasswordFragment.this.getContext(), R2.Colors.red_color_error_prompt));
                }
            }

        }, ValidateTokenResponse.class);
    }

    /**
     * The message of a server error body, or null when the body does not parse or carries none, in
     * which case the error is ignored.
     */
    static String serverMessage(String errorMsg) {
        try {
            // Gson returns null for an empty body, which gives null here; malformed JSON throws a
            // JsonSyntaxException, which is a JsonParseException, and is turned into null below.
            ErrorResponse errorResponse = new Gson().fromJson(errorMsg, ErrorResponse.class);
            return errorResponse == null ? null : errorResponse.getMessage();
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ValidateCodeListener, or attaching throws a RuntimeException.
        if (context instanceof ValidateCodeListener) {
            listener = (ValidateCodeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        if (codeTimer != null) codeTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageStart("找回密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.trackPageEnd("找回密码");
    }

    /**
     * Implemented by the host activity to receive the validation token once the code is accepted.
     */
    public interface ValidateCodeListener {
        void onValidated(String validateCode);
    }
}
