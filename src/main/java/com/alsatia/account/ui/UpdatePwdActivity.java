/*
 * Changes the user's password through two masked fields, and the confirm button is enabled only
 * while both hold text. A tap sends the new password as JSON and shows a progress dialog, which
 * the callbacks turn into a success or failure message. After a success, dismissing the dialog
 * finishes the activity. The forgot-password link opens ResetPasswordActivity.
 */
package com.alsatia.account.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.alsatia.account.ui.base.BaseActivity;

import unnamed.AppConfig;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.R2;
import unnamed.ResultCallback;

/**
 * this activity is responsible of	 updating password
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView;
    public ImageButton leftButton;
    private EditText originalPwdEdit, newPwdEdit;
    private TextView newPwdPrompt, forgetPwdView;
    private ImageButton originalClearButton, newClearButton;
    private Button confirmButton;
    /**
     * Sent as the "ValidateToken" property of updatePassword's request body.
     */
    private String validateToken;
    /**
     * Created on the first confirm tap and reused for every later attempt.
     */
    private PromptDialog loadingDialog;
    private Context context;


    @Override
    public int getLayoutId() {
        return R2.Layout2.activity_update_password;
    }


    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        context = this;
        titleView = (TextView) findViewById(R2.Id.account_title_layout_title);
        leftButton = (ImageButton) findViewById(R2.Id.account_title_layout_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        originalPwdEdit = (EditText) findViewById(R2.Id.activity_update_pwd_original);
        newPwdEdit = (EditText) findViewById(R2.Id.activity_update_pwd_new);
        originalClearButton = (ImageButton) findViewById(R2.Id.activity_update_pwd_original_delete_btn);
        newClearButton = (ImageButton) findViewById(R2.Id.activity_update_pwd_new_delete_btn);
        confirmButton = (Button) findViewById(R2.Id.activity_update_pwd_new_sure_btn);
        newPwdPrompt = (TextView) findViewById(R2.Id.activity_update_pwd_new_prompt);
        forgetPwdView = (TextView) findViewById(R2.Id.activity_update_pwd_new_forget_tv);

        titleView.setText(getString(R2.Strings.account_update_password));
        leftButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        originalClearButton.setOnClickListener(this);
        newClearButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);

        // The prompt starts hidden, and the watcher hides it again after every edit.
        newPwdPrompt.setVisibility(View.INVISIBLE);
        originalPwdEdit.setHint(getString(R2.Strings.input_original_password));
        newPwdEdit.setHint(getString(R2.Strings.input_new_password));
        // One watcher serves both fields, so an edit in either one re-checks whether confirm may
        // be enabled.
        originalPwdEdit.addTextChangedListener(passwordWatcher);
        newPwdEdit.addTextChangedListener(passwordWatcher);

        //password has transformation method
        originalPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Each clear button shows only while its own field has focus.
        originalPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    originalClearButton.setVisibility(View.VISIBLE);
                } else {
                    originalClearButton.setVisibility(View.GONE);
                }
            }
        });
        newPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    newClearButton.setVisibility(View.VISIBLE);
                } else {
                    newClearButton.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R2.Id.account_title_layout_left_btn) {
            finish();
        } else if (vId == R2.Id.activity_update_pwd_new_sure_btn) {
            // The request is sent first; its callbacks use loadingDialog, which this branch
            // creates and shows right below.
            updatePassword();

            if (loadingDialog == null) {
                loadingDialog = new PromptDialog(this, R2.Style.DialogStyle);
            }

            loadingDialog.show();
            loadingDialog.showImage(ContextCompat.getDrawable(this, R2.Drawable.my_pop_icon_laoding), true);
            loadingDialog.setDescription(getString(R2.Strings.changing));
            // While the change is pending, touching outside cannot close the dialog.
            loadingDialog.setCanceledOnTouchOutside(false);
        } else if (vId == R2.Id.activity_update_pwd_original_delete_btn) {
            originalPwdEdit.setText("");
        } else if (vId == R2.Id.activity_update_pwd_new_delete_btn) {
            newPwdEdit.setText("");
        } else if (vId == R2.Id.activity_update_pwd_new_forget_tv) {
            ResetPasswordActivity.start2(this);
        }
    }


    /**
     * Builds a body such as {"ValidateToken":…,"UserPwd":"abc123"} from the validateToken field
     * and the new-password field, then posts it as JSON and reads the reply as a raw string.
     */
    public void updatePassword() {
        String url = AppConfig.updatePwdUrl;
        JsonObject object = new JsonObject();
        object.addProperty("ValidateToken", validateToken);
        object.addProperty("UserPwd", newPwdEdit.getText().toString());

        HttpRequesterFactory.create(false).postJson(url, object.toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.debug("response = " + response);
                loadingDialog.setDescription(getString(R2.Strings.account_update_password_success));
                loadingDialog.showImage(ContextCompat.getDrawable(context, R2.Drawable.my_pop_icon_carryout), false);
                // Lets the user close the success dialog. Closing it in any way fires the dismiss
                // listener below, which ends the activity.
                loadingDialog.setCanceledOnTouchOutside(true);
                // The activity finishes once the success message has been dismissed.
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        UpdatePwdActivity.this.finish();
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.debug("errorMsg = " + errorMsg);
                // After a failure the dialog shows the error text and can be closed, and the
                // activity stays open so another confirm tap can retry with the same dialog.
                loadingDialog.setDescription(getString(R2.Strings.account_update_password_fail));
                loadingDialog.showImage(ContextCompat.getDrawable(context, R2.Drawable.my_pop_icon_error), false);
                loadingDialog.setCanceledOnTouchOutside(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }
        }, String.class);
    }


    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            // Confirm is enabled only when both the original and the new password fields are
            // non-empty.
            if (originalPwdEdit.getText().toString().equals("") || originalPwdEdit.getText().toString() == null || newPwdEdit.getText().toString().equals("") || newPwdEdit.getText().toString() == null) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
            newPwdPrompt.setVisibility(View.INVISIBLE);
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation when leaving with the system back key.
        overridePendingTransition(R2.Anim.right_in, R2.Anim.right_out);
    }
}
