/*
 * Lets the user enter a promo code for a product and checks it with the server. start opens the
 * screen for a result, the text watcher enables the confirm button only for non-blank input, and
 * applyCoupon posts the product ID with the trimmed code. On success a prompt dialog shows, and
 * after two seconds the activity returns the coupon code to its caller and finishes; on failure
 * the server message appears under the field.
 */
package com.alsatia.ncee.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CouponCodeData;
import com.alsatia.ncee.ui.base.BaseActivity;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.RectPromptDialog;
import unnamed.HttpCallback;
import unnamed.SaveRequestJsonBuilder;

public class PromoCodeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_iframe_title_tv) TextView titleTv;
    @BindView(R.id.promo_error_tip) TextView promoRrrorTip;
    @BindView(R.id.promo_sure) TextView promoSure;
    @BindView(R.id.promo_edit) EditText promoEdit;
    @BindView(R.id.title_iframe_back_btn) ImageButton mTitleBack;
    private String productId;
    RectPromptDialog successDialog;

    /**
     * Passes the product ID under productID, which initViews reads back, and starts for a result
     * with a scene transition; on success the caller gets result code 20001 with a promo_bundle
     * extra.
     */
    public static void start(Activity activity, String productId, int requestCode) {
        Intent intent = new Intent(activity, PromoCodeActivity.class);
        intent.putExtra("productID",productId);
        ActivityCompat.startActivityForResult(activity, intent, requestCode,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promo_code;
    }

    @Override
    public void initViews() {
        productId = getIntent().getStringExtra("productID");
        titleTv.setText("优惠码");
        promoRrrorTip.setVisibility(View.GONE);
        promoSure.setOnClickListener(this);
        promoEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Spaces alone count as empty, so a blank entry disables the button, while " A1 "
                // enables it and is sent as A1.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    promoSure.setEnabled(true);
                }else {
                    promoSure.setEnabled(false);
                }
            }
        });

        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.promo_sure:
                // Trimmed here as well, matching the check that enabled the button.
                applyCoupon(promoEdit.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    public void applyCoupon(final String code){

        String json = SaveRequestJsonBuilder.buildCheckCodeJson(productId,code);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), "https://payment.example/coupons/createCouponByTemplateCode", json, new HttpCallback() {
            @Override  public void onSuccess(Object userData) {
                handleCouponResult((CouponCodeData) userData);
            }

            @Override  public void onError(String error) {
                showNetworkError();
            }
        }, CouponCodeData.class);
    }

    /**
     * Code 0 means the code was accepted, and its data carries the coupon code to return; any
     * other code is shown as text in the error tip.
     */
    private void handleCouponResult(final CouponCodeData codeData){
        if (codeData.getCode() == 0){
            successDialog=new RectPromptDialog(PromoCodeActivity.this);
            successDialog.show();
            successDialog.setMessage("优惠码使用成功");
            successDialog.setIcon(ContextCompat.getDrawable(PromoCodeActivity.this, R.drawable.code_success),false);
            successDialog.showAfter(successDialog);

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    successDialog.showAfter(successDialog);
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    // The caller reads the code from the promo_bundle Bundle under promo_code, not
                    // from a top-level extra.
                    data.putString("promo_code",((CouponCodeData) codeData.getData()).getCouponCode());
                    intent.putExtra("promo_bundle",data);
                    PromoCodeActivity.this.setResult(20001,intent);
                    finish();
                }
            };
            // The Handler is created on the main thread, so the result is set and the activity
            // finished there, after a two second pause that leaves the success dialog visible.
            new Handler().postDelayed(payRunnable, 2000);
        }else {
            promoRrrorTip.setVisibility(View.VISIBLE);
            promoRrrorTip.setText(codeData.getMessage());
        }
    }
}
