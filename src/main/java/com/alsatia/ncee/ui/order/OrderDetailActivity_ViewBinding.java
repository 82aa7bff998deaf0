/*
 * Connects an OrderDetailActivity to the views in its layout, then disconnects it. The constructor
 * looks up each view in source by resource id, checks that it is the expected widget type and
 * stores it in the matching activity field. unbind sets each of those fields back to null. The
 * activity is held in target between the two calls, so unbind must come after construction and can
 * succeed only once.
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


public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Runs on the UI thread after the layout has been inflated into source. ButterKnife's
   * findRequiredViewAsType throws if an id is absent or the view is not of the given class, and
   * the quoted field name goes into the error. A layout change without a matching field change
   * therefore fails here, when the screen is created.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.order_detail_root_rl, "field 'mRootRl'", RelativeLayout.class);
    // The title and back-button ids come from a shared title bar, the same ids that
    // OrderInfoActivity binds.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.order_detail_course_name, "field 'mCourseName'", TextView.class);
    target.mCourseTime = Utils.findRequiredViewAsType(source, R.id.order_detail_course_time, "field 'mCourseTime'", TextView.class);
    target.mCourseToTime = Utils.findRequiredViewAsType(source, R.id.order_detail_course_totime, "field 'mCourseToTime'", TextView.class);
    target.mCourseIcon = Utils.findRequiredViewAsType(source, R.id.order_detail_course_icon, "field 'mCourseIcon'", ImageView.class);
    target.mDetailPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_phone, "field 'mDetailPhone'", TextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'mDetailAddress'", TextView.class);
    target.mBottomTv = Utils.findRequiredViewAsType(source, R.id.orders_detail_bottom_tv, "field 'mBottomTv'", TextView.class);
    target.mProductMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_productmoney, "field 'mProductMoney'", TextView.class);
    target.mConpouMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_conpoumoney, "field 'mConpouMoney'", TextView.class);
    target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_ordermoney, "field 'mOrderMoney'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
    target.mDetailStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'mDetailStatus'", TextView.class);
    target.mBuyTip = Utils.findRequiredViewAsType(source, R.id.order_detail_buytip, "field 'mBuyTip'", TextView.class);
    target.mClassCard = Utils.findRequiredViewAsType(source, R.id.class_card, "field 'mClassCard'", CardView.class);
    target.mPayAountCard = Utils.findRequiredViewAsType(source, R.id.pay_aount_card, "field 'mPayAountCard'", CardView.class);
    target.mOrderDetailIcon = Utils.findRequiredViewAsType(source, R.id.order_detail_icon, "field 'mOrderDetailIcon'", ImageView.class);
    target.mOrderClassTips = Utils.findRequiredViewAsType(source, R.id.order_class_tips, "field 'mOrderClassTips'", TextView.class);
    target.mOrderClassSlogan = Utils.findRequiredViewAsType(source, R.id.order_class_slogan, "field 'mOrderClassSlogan'", TextView.class);
    target.moOrderClassQrcode = Utils.findRequiredViewAsType(source, R.id.order_class_qrcode, "field 'moOrderClassQrcode'", ImageView.class);
  }

  /**
   * Clears target before touching the fields, so a second call fails at once with the exception
   * instead of running again. Subclasses that override this must call super, as the CallSuper
   * annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any activity code that
    // reads these fields after this point gets null.
    target.mRootRl = null;
    target.mTitleTv = null;
    target.mCourseName = null;
    target.mCourseTime = null;
    target.mCourseToTime = null;
    target.mCourseIcon = null;
    target.mDetailPhone = null;
    target.mDetailAddress = null;
    target.mBottomTv = null;
    target.mProductMoney = null;
    target.mConpouMoney = null;
    target.mOrderMoney = null;
    target.mBackBtn = null;
    target.mDetailStatus = null;
    target.mBuyTip = null;
    target.mClassCard = null;
    target.mPayAountCard = null;
    target.mOrderDetailIcon = null;
    target.mOrderClassTips = null;
    target.mOrderClassSlogan = null;
    target.moOrderClassQrcode = null;
  }
}
