/*
 * Connects CourseDetailActivity's eight annotated view fields to views under the given source
 * view, and clears them again. The constructor looks up each view by ID and casts it to the
 * field's type with findOptionalViewAsType, which leaves the field null when the ID is absent
 * instead of throwing. unbind runs after the constructor and only once.
 */
package com.alsatia.ncee.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        // Kept so that unbind can reach the same activity later.
        this.target = target;

        target.mTitleShare = Utils.findOptionalViewAsType(source, R.id.title_share, "field 'mTitleShare'", ImageView.class);
        target.mTtitleTv = Utils.findOptionalViewAsType(source, R.id.title_iframe_title_tv, "field 'mTtitleTv'", TextView.class);
        target.mBackBtn = Utils.findOptionalViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
        target.mButtomMoney = Utils.findOptionalViewAsType(source, R.id.buttom_tela_money, "field 'mButtomMoney'", TextView.class);
        target.mButtomFree = Utils.findOptionalViewAsType(source, R.id.buttom_tela_free, "field 'mButtomFree'", TextView.class);
        target.mButtomBuy = Utils.findOptionalViewAsType(source, R.id.buttom_tela_buy, "field 'mButtomBuy'", TextView.class);
        target.mRootRela = Utils.findOptionalViewAsType(source, R.id.root_rela, "field 'mRootRela'", RelativeLayout.class);
        target.mCourseWebviewLl = Utils.findOptionalViewAsType(source, R.id.course_detail_webview_ll, "field 'mCourseWebviewLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second call finds target already null and throws, so a binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Every field set in the constructor is nulled here.
        target.mTitleShare = null;
        target.mTtitleTv = null;
        target.mBackBtn = null;
        target.mButtomMoney = null;
        target.mButtomFree = null;
        target.mButtomBuy = null;
        target.mRootRela = null;
        target.mCourseWebviewLl = null;
    }
}
