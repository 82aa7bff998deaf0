/*
 * Binds the activity's eight view fields from a root view by resource id and type, and later
 * clears them. The constructor fills them all at once; unbind nulls them and drops its own
 * reference to the activity, so it can run only once.
 */
package com.alsatia.ncee.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class ShippingAdressActivity_ViewBinding implements Unbinder {
  private ShippingAdressActivity target;

  @UiThread
  public ShippingAdressActivity_ViewBinding(ShippingAdressActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the expected class.
    target.mRootLIn = Utils.findRequiredViewAsType(source, R.id.shipping_root_lin, "field 'mRootLIn'", RelativeLayout.class);
    target.titleeTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'titleeTv'", TextView.class);
    target.shippingName = Utils.findRequiredViewAsType(source, R.id.shipping_name, "field 'shippingName'", EditText.class);
    target.shippingPhone = Utils.findRequiredViewAsType(source, R.id.shipping_phone, "field 'shippingPhone'", EditText.class);
    target.shippingCheckPick = Utils.findRequiredViewAsType(source, R.id.shipping_check_pick, "field 'shippingCheckPick'", TextView.class);
    target.shippingDetailAddress = Utils.findRequiredViewAsType(source, R.id.shipping_detail_address, "field 'shippingDetailAddress'", EditText.class);
    target.shippingSure = Utils.findRequiredViewAsType(source, R.id.shipping_sure, "field 'shippingSure'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAdressActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbinding; the activity
    // must not touch these fields afterwards.
    target.mRootLIn = null;
    target.titleeTv = null;
    target.shippingName = null;
    target.shippingPhone = null;
    target.shippingCheckPick = null;
    target.shippingDetailAddress = null;
    target.shippingSure = null;
    target.mBackBtn = null;
  }
}
