/*
 * Connects OrderPayActivity's view fields to the inflated layout: the constructor looks up each
 * view ID in source and stores the view in the matching field, and unbind sets every field back to
 * null. Each lookup is a required one, so a missing view, or one of another type, fails at binding
 * time with the quoted field name in the message.
 */
package com.alsatia.ncee.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.pay_order_root, "field 'mRootView'", RelativeLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
    target.mAliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'mAliPay'", RelativeLayout.class);
    target.mWxinPay = Utils.findRequiredViewAsType(source, R.id.wxin_pay, "field 'mWxinPay'", RelativeLayout.class);
    target.mAlipayName = Utils.findRequiredViewAsType(source, R.id.alipay_name, "field 'mAlipayName'", TextView.class);
    target.mWxpayName = Utils.findRequiredViewAsType(source, R.id.wxpay_name, "field 'mWxpayName'", TextView.class);
    target.mAlipayCheck = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'mAlipayCheck'", CheckBox.class);
    target.mWxpayCheck = Utils.findRequiredViewAsType(source, R.id.wxpay_check, "field 'mWxpayCheck'", CheckBox.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'title_tv'", TextView.class);
    target.surePayOrder = Utils.findRequiredViewAsType(source, R.id.sure_pay_order, "field 'surePayOrder'", TextView.class);
  }

  /**
   * Can run only once per binding: target is cleared first, so a second call throws
   * IllegalStateException instead of touching the activity again. After it, any use of the
   * activity's view fields sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mBackBtn = null;
    target.mAliPay = null;
    target.mWxinPay = null;
    target.mAlipayName = null;
    target.mWxpayName = null;
    target.mAlipayCheck = null;
    target.mWxpayCheck = null;
    target.title_tv = null;
    target.surePayOrder = null;
  }
}
