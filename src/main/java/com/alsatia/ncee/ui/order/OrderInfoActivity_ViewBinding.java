/*
 * Connects an OrderInfoActivity to the views in its order-confirmation layout, then releases them.
 * The constructor finds each view in source by id, checks its widget type and assigns it to the
 * activity field of the same name. unbind sets all of those fields to null. The activity reference
 * kept in target links the two calls, so unbind follows construction and succeeds only once.
 */
package com.alsatia.ncee.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by the first unbind, so later calls can tell the
   * bindings are gone.
   */
  private OrderInfoActivity target;

  /**
   * Runs on the UI thread once the layout is inflated into source. Each lookup throws, naming the
   * quoted field, if its id is missing from the layout or the view is of another class. Ids and
   * field types here must stay in step with the layout and the activity's declarations.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.order_settlement_root_rela, "field 'mRootRl'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mAddOrderAddress = Utils.findRequiredViewAsType(source, R.id.add_order_address, "field 'mAddOrderAddress'", TextView.class);
    // These two cards are the empty-address and filled-address panels. The activity switches their
    // visibility and reads it back before submitting.
    target.mOrderAddressIsempty = Utils.findRequiredViewAsType(source, R.id.order_address_isempty, "field 'mOrderAddressIsempty'", CardView.class);
    target.mOrderAddressNotempty = Utils.findRequiredViewAsType(source, R.id.order_address_notempty, "field 'mOrderAddressNotempty'", CardView.class);
    target.mOrderNamePhone = Utils.findRequiredViewAsType(source, R.id.order_name_phone, "field 'mOrderNamePhone'", TextView.class);
    target.mOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'mOrderDetailAddress'", TextView.class);
    target.mChoiceOrderPromoCodeRel = Utils.findRequiredViewAsType(source, R.id.choice_order_promo_code, "field 'mChoiceOrderPromoCodeRel'", RelativeLayout.class);
    target.mPromoTv = Utils.findRequiredViewAsType(source, R.id.promo_tv, "field 'mPromoTv'", TextView.class);
    target.mSubmitOrderTv = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'mSubmitOrderTv'", TextView.class);
    target.mServiceIcon = Utils.findRequiredViewAsType(source, R.id.order_service_icon, "field 'mServiceIcon'", ImageView.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.order_service_name, "field 'mServiceName'", TextView.class);
    target.mServiceExpiryDateTv = Utils.findRequiredViewAsType(source, R.id.order_service_expiryDate, "field 'mServiceExpiryDateTv'", TextView.class);
    target.mServiceIntro = Utils.findRequiredViewAsType(source, R.id.order_service_intro, "field 'mServiceIntro'", TextView.class);
    // order_info_money and order_info_productmoney are separate views: the activity fills the
    // first from the settlement reply and the second from the price load.
    target.mOrderInfoMoney = Utils.findRequiredViewAsType(source, R.id.order_info_money, "field 'mOrderInfoMoney'", TextView.class);
    target.mOrderInfoProductmoney = Utils.findRequiredViewAsType(source, R.id.order_info_productmoney, "field 'mOrderInfoProductmoney'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
    target.mConpouMoney = Utils.findRequiredViewAsType(source, R.id.order_conpoumoney, "field 'mConpouMoney'", TextView.class);
    target.mDetailOrderRela = Utils.findRequiredViewAsType(source, R.id.order_detail_order_rela, "field 'mDetailOrderRela'", RelativeLayout.class);
    target.mOrdermoney = Utils.findRequiredViewAsType(source, R.id.order_detail_ordermoney, "field 'mOrdermoney'", TextView.class);
    target.mDetailConpoumoneyRela = Utils.findRequiredViewAsType(source, R.id.order_conpoumoney_rela, "field 'mDetailConpoumoneyRela'", RelativeLayout.class);
  }

  /**
   * Reading and then clearing target first makes a repeated call throw the exception rather than
   * run again. Overrides must call super, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity holds no references to its views, and any of its code
    // that reads them afterwards gets null.
    target.mRootRl = null;
    target.mTitleTv = null;
    target.mAddOrderAddress = null;
    target.mOrderAddressIsempty = null;
    target.mOrderAddressNotempty = null;
    target.mOrderNamePhone = null;
    target.mOrderDetailAddress = null;
    target.mChoiceOrderPromoCodeRel = null;
    target.mPromoTv = null;
    target.mSubmitOrderTv = null;
    target.mServiceIcon = null;
    target.mServiceName = null;
    target.mServiceExpiryDateTv = null;
    target.mServiceIntro = null;
    target.mOrderInfoMoney = null;
    target.mOrderInfoProductmoney = null;
    target.mBackBtn = null;
    target.mConpouMoney = null;
    target.mDetailOrderRela = null;
    target.mOrdermoney = null;
    target.mDetailConpoumoneyRela = null;
  }
}
