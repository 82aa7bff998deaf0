/*
 * Shows a small transparent popup next to an anchor view and turns a tap on its one clickable area
 * into an onDelete call on an OnCorrectionListener. The constructor inflates and sizes the window
 * and shows it right away, so setListener must be called straight after construction. After the
 * first layout, arrows are aligned with the anchor's center, and the arrow that faces the anchor
 * is shown.
 */
package com.alsatia.ncee.ui.view.correctionview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;

public class CorrectionPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private PopupWindow popWindow;
    private LayoutInflater inflater;
    private View contentView;
    private RelativeLayout deleteRoot;
    private int height;
    private OnCorrectionListener listener;
    private View anchorView;
    /**
     * The y offset given to showAsDropDown is -(offsetY/2) - 10 - height, which lifts the window
     * above the anchor's bottom edge; for example, offsetY 40 and height 110 give -20 - 10 - 110 =
     * -140.
     */
    public CorrectionPopup(Context context,final View anchor,float offsetY) {
        super(context);
        this.context = context;
        popWindow = this;
        anchorView = anchor;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.delete_popwindow_layout,null);
        deleteRoot = (RelativeLayout)contentView.findViewById(R.id.delete_popwindow_rl);
        deleteRoot.setOnClickListener(this);
        Log.i("TAG", "anchorView ("+anchorView.getX()+" , "+anchorView.getY()+") offsetY");
        setContentView(contentView);
        setWidth((int)(context.getResources().getDimension(R.dimen.width_60)));
        height =(int)(context.getResources().getDimension(R.dimen.width_55));
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 返回false，不拦截触摸事件
                return false;
            }
        });

        // Arrow placement needs real widths and screen positions, which exist only after layout,
        // and removing the listener inside its first call makes later layouts leave the arrows
        // alone.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        positionArrow(contentView, anchor);
                        contentView.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
        // Makes the window background fully transparent, so only the inflated content is seen.
        this.getBackground().setAlpha(0);
        showAsDropDown(anchor,0, -(int) offsetY/2-10-height);
    }

    public void setListener(OnCorrectionListener l) {
        listener = l;
    }


    private void positionArrow(View popupView, View anchorView) {

        // Up and down arrow
        View upArrow = popupView.findViewById(R.id.up_arrow);
        View downArrow = popupView.findViewById(R.id.down_arrow);

        int[] location = new int[2];
        popupView.getLocationOnScreen(location);
        int xOffset = location[0];

        anchorView.getLocationOnScreen(location);

        int anchorCenterX = location[0] + anchorView.getWidth() / 2;
        // The margin is the anchor's center minus the popup's left screen edge minus half the up
        // arrow's width; for example, an anchor at x 200 that is 100 wide, a popup at 180 and an
        // arrow 20 wide give 250 - 180 - 10 = 60. Both arrows get this same margin.
        int arrowLeftMargin = anchorCenterX - xOffset - upArrow.getWidth() / 2;

        // Show the arrow that points at the anchor.
        int arrowVisibility = isAboveAnchor() ? View.INVISIBLE : View.VISIBLE;
        // Only one arrow is visible at a time: the down arrow when the window sits above the
        // anchor, the up arrow otherwise. INVISIBLE keeps the hidden arrow's space in the layout.
        upArrow.setVisibility(arrowVisibility);

        int arrowVisibility2 = isAboveAnchor() ? View.VISIBLE : View.INVISIBLE;
        downArrow.setVisibility(arrowVisibility2);

        Log.i("TAG", "isAboveAnchor "+isAboveAnchor());
        Log.i("TAG", "arrowLeftMargin "+arrowLeftMargin);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) upArrow
                .getLayoutParams();
        layoutParams.leftMargin = arrowLeftMargin;
        upArrow.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) downArrow
                .getLayoutParams();
        layoutParams2.leftMargin = arrowLeftMargin;
        downArrow.setLayoutParams(layoutParams2);
    }

    /**
     * Only the delete area is registered with this click handler, and onDelete goes to the
     * listener given by setListener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.delete_popwindow_rl) {
            listener.onDelete();
            Log.i("TAG", "删除此答案==");
        }
    }

    public interface OnCorrectionListener{
        void onDelete();
    }
}
