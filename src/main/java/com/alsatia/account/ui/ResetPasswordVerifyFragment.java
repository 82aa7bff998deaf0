/*
 * Sets a new password from the validate token of an earlier step, then turns the server's answer
 * into a login or a close. newInstance stores the token in the arguments, onCreate reads it back,
 * initViews wires the input, and the button posts {ValidateToken, UserPwd}. onAttach keeps the
 * host as the login listener only when it implements OnLoginListener, and onDetach clears it. A
 * reply that arrives after detach therefore takes the close branch, which itself does nothing when
 * no activity is attached. The button is disabled while a request is in flight, and each of the
 * three callbacks enables it again.
 */
package com.alsatia.account.ui;

import android.content.Context;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alsatia.account.ui.base.BaseFragment;

import unnamed.AppConfig;
import unnamed.AuthTokenResponse;
import unnamed.ErrorResponse;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.R;
import unnamed.ResultCallback;

/**
 * Second step of find password and of register: the new password is set with the validate token
 * of the first step. The server answers the user's tokens; a host that implements OnLoginListener
 * (AccountActivity) logs the user in with them, any other host (ResetPasswordActivity) closes.
 */
public class ResetPasswordVerifyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key shared by newInstance and onCreate; the token reaches the request only if both use it.
     */
    private static final String ARG_VALIDATE_TOKEN = "validate_token";

    public TextView title;
    public ImageButton leftButton;
    private EditText passwordInput;
    private CheckBox passwordCheckBox;
    private ImageButton deleteButton;
    private TextView promptText;
    private Button sureButton;

    private String validateToken;
    private OnLoginListener listener;

    /**
     * Keeping the token in the arguments rather than only in a field lets the framework hand it
     * back when it recreates the fragment.
     */
    public static ResetPasswordVerifyFragment newInstance(String validateToken) {
        ResetPasswordVerifyFragment fragment = new ResetPasswordVerifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VALIDATE_TOKEN, validateToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as for a fragment built with its plain constructor, validateToken
        // stays null and the request sends ValidateToken as JSON null.
        if (getArguments() != null) {
            validateToken = getArguments().getString(ARG_VALIDATE_TOKEN);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password_verify;
    }

    @Override
    protected void initViews(View layout) {
        title = (TextView) layout.findViewById(R.id.account_title_layout_title);
        leftButton = (ImageButton) layout.findViewById(R.id.account_title_layout_left_btn);
        passwordInput = (EditText) layout.findViewById(R.id.reset_password_verify_password);
        passwordCheckBox = (CheckBox) layout.findViewById(R.id.reset_password_verify_password_checkbox);
        deleteButton = (ImageButton) layout.findViewById(R.id.reset_password_verify_delete_btn);
        promptText = (TextView) layout.findViewById(R.id.reset_password_verify_prompt);
        sureButton = (Button) layout.findViewById(R.id.reset_password_verify_btn);

        title.setText(getString(R.string.account_set_password));
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Starts disabled; only passwordWatcher enables it, once the field holds at least one
        // character.
        sureButton.setEnabled(false);
        // INVISIBLE rather than GONE keeps the prompt's space, so showing an error does not shift
        // the layout.
        promptText.setVisibility(View.INVISIBLE);

        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // passwordWatcher is a field initializer, so it already exists when initViews runs.
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the plain text; unchecked restores the masking the field starts
                // with.
                if (b) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any non-empty text enables the button, so clearing the field with the delete button
            // disables it again; any edit also hides the last error.
            sureButton.setEnabled(passwordInput.getText().length() > 0);
            promptText.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.account_title_layout_left_btn) {
            // Closes the whole host activity, not only this page, in both the register and the
            // reset flow.
            getActivity().finish();
        } else if (id == R.id.reset_password_verify_delete_btn) {
            passwordInput.setText("");
        } else if (id == R.id.reset_password_verify_btn) {
            submitPassword();
        }
    }

    /**
     * Sets the password of the validated phone: {ValidateToken, UserPwd}.
     */
    public void submitPassword() {
        // Disabled so that a second tap cannot post again while this request runs.
        sureButton.setEnabled(false);
        JsonObject params = new JsonObject();
        params.addProperty("ValidateToken", validateToken);
        // The password is sent as typed, with no check beyond the button's rule that it is
        // non-empty.
        params.addProperty("UserPwd", passwordInput.getText().toString());

        // The reply is parsed into AuthTokenResponse, whose tokens the login listener stores.
        HttpRequesterFactory.create(false).postJson(AppConfig.updatePwdUrl, params.toString(), new ResultCallback<AuthTokenResponse>() {
            @Override
            public void onSuccess(AuthTokenResponse response) {
                LogUtil.debug("response = " + response);
                sureButton.setEnabled(true);
                // With a login host the user is logged in directly; otherwise a toast confirms the
                // change and the host closes.
                if (listener != null) {
                    listener.onLoginSuccess(response);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.account_set_password_success), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                sureButton.setEnabled(true);
                try {
                    // The error body is read as JSON carrying a message; any failure while parsing
                    // it or reading the message falls to the catch, which shows the raw text
                    // instead.
                    ErrorResponse errorResponse = new Gson().fromJson(errorMsg, ErrorResponse.class);
                    promptText.setVisibility(View.VISIBLE);
                    promptText.setText(errorResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    promptText.setVisibility(View.VISIBLE);
                    promptText.setText(errorMsg);
                }
            }

            // This overload only logs: the prompt stays as it was and only the button comes back.
            @Override
            public void onError(String errorMsg) {
                sureButton.setEnabled(true);
                LogUtil.debug("errorMsg = " + errorMsg);
            }
        }, AuthTokenResponse.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an OnLoginListener leaves listener null, which selects the
        // toast-and-finish path after success.
        if (context instanceof OnLoginListener) {
            listener = (OnLoginListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing here keeps a late reply from calling into a host the fragment has left.
        listener = null;
    }
}
