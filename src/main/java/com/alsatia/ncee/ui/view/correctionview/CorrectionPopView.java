/*
 * A pop-up menu with three choices (correct, delete, insert) that inflates its layout into itself.
 * show makes it visible, re-enables all three choices and slides its down arrow to sit over the
 * middle of a given view. Tapping a choice greys out the other two and reports one of the codes
 * "m", "d" or "i" to the MenuClickListener. hide only makes it invisible, so it keeps its space in
 * the layout.
 */
package com.alsatia.ncee.ui.view.correctionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

import unnamed.LogUtil;

/**
 * popwindow
 */

public class CorrectionPopView extends RelativeLayout implements View.OnClickListener{

    /**
     * These are the three menu choices. After a tap, every choice except the tapped one stays
     * disabled until the next show.
     */
    private TextView correctionText, deleteText, insertText;
    private View rootView;
    private MenuClickListener menuListener;
    private Context context;

    public CorrectionPopView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public CorrectionPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public CorrectionPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    /**
     * initviews
     *
     * @param context
     */
    private void initViews(Context context) {
        // Inflating with this as root attaches the layout as this view's child, so rootView is
        // this view itself and the lookups below search its new children.
        rootView = View.inflate(context, R.layout.correction_popwindow_layout, this);
        //关联控件对象
        correctionText = (TextView) rootView.findViewById(R.id.popwindow_correction_tv);
        deleteText = (TextView) rootView.findViewById(R.id.popwindow_delete_tv);
        insertText = (TextView) rootView.findViewById(R.id.popwindow_insert_tv);

        //为每个子控件设置点击事件
        correctionText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        insertText.setOnClickListener(this);
    }

    /**
     * show
     *
     * @param relativeView
     */
    public void show(View relativeView) {
        // Re-enabling the choices undoes the disabling done in onClick, so each showing starts
        // with all three usable.
        setVisibility(View.VISIBLE);

        //Button设置为可用
        correctionText.setEnabled(true);
        insertText.setEnabled(true);
        deleteText.setEnabled(true);

        //箭头位置
        positionArrow(rootView, relativeView);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public void setMenuOnClickListener(MenuClickListener menuClickListener){
        this.menuListener = menuClickListener;
    }

    public View getView() {
        return rootView;
    }

    /**
     * arrow position
     *
     */
    private void positionArrow(View popView, View relativeView) {
        // the down arrow
        final View arrowDown = popView.findViewById(R.id.down_arrow);
        // One array serves both screen positions; each x is read out before the next call
        // overwrites it.
        int[] location = new int[2];

        //弹窗x坐标
        popView.getLocationOnScreen(location);
        int popViewX = location[0];

        //选中的控件x坐标
        relativeView.getLocationOnScreen(location);
        int layoutX = location[0];
        // The arrow margin is the view's screen x minus the pop-up's screen x, plus half the
        // view's width, minus half the arrow's width, which centres the arrow over the view. For
        // example, a pop-up at x 100, a view at x 300 that is 80 wide and an arrow 20 wide give
        // 300 - 100 + 40 - 10 = 230. The arrow's width reads 0 until it has been laid out.
        int leftMargin = layoutX - popViewX + relativeView.getWidth() / 2 - arrowDown.getWidth() / 2;
        arrowDown.setVisibility(View.VISIBLE);
        //设置箭头的位置
        RelativeLayout.LayoutParams arrowLeftParams = (RelativeLayout.LayoutParams) arrowDown
                .getLayoutParams();
        arrowLeftParams.leftMargin = leftMargin;

        arrowDown.setLayoutParams(arrowLeftParams);
    }

    @Override
    public void onClick(View v) {
        // Each case disables the other two choices, so only one operation can be picked per
        // showing, then passes its code to the listener. A listener must be set before the first
        // tap, because it is called without a null check.
        switch (v.getId()) {
            case R.id.popwindow_correction_tv:
                // 改正
                LogUtil.info("TAG", "改正==");
                deleteText.setEnabled(false);
                insertText.setEnabled(false);
                menuListener.onMenuItemClick("m");
                break;
            case R.id.popwindow_delete_tv:
                // 删除
                LogUtil.info("TAG", "删除");
                insertText.setEnabled(false);
                correctionText.setEnabled(false);
                menuListener.onMenuItemClick("d");
                break;
            case R.id.popwindow_insert_tv:
                // 插入
                LogUtil.info("TAG", "插入");
                correctionText.setEnabled(false);
                deleteText.setEnabled(false);
                menuListener.onMenuItemClick("i");
                break;
        }
    }

    /**
     * Receives "m" for correct, "d" for delete or "i" for insert; CorrectionRelativelayout uses
     * the same codes as a word's operation flag.
     */
    public interface MenuClickListener{
          void onMenuItemClick(String operation);
    }

}
