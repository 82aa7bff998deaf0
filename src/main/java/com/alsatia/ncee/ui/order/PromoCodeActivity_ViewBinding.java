/*
 * Connects PromoCodeActivity's five view fields to the layout: the constructor finds each required
 * view by ID in source, failing if it is missing or of another type, and unbind sets them back to
 * null.
 */
package com.alsatia.ncee.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class PromoCodeActivity_ViewBinding implements Unbinder {
  private PromoCodeActivity target;

  @UiThread
  public PromoCodeActivity_ViewBinding(PromoCodeActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'titleTv'", TextView.class);
    target.promoRrrorTip = Utils.findRequiredViewAsType(source, R.id.promo_error_tip, "field 'promoRrrorTip'", TextView.class);
    target.promoSure = Utils.findRequiredViewAsType(source, R.id.promo_sure, "field 'promoSure'", TextView.class);
    target.promoEdit = Utils.findRequiredViewAsType(source, R.id.promo_edit, "field 'promoEdit'", EditText.class);
    target.mTitleBack = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mTitleBack'", ImageButton.class);
  }

  /**
   * Clears target before the fields, so a second unbind throws IllegalStateException rather than
   * running twice; afterwards the activity's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PromoCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.promoRrrorTip = null;
    target.promoSure = null;
    target.promoEdit = null;
    target.mTitleBack = null;
  }
}
