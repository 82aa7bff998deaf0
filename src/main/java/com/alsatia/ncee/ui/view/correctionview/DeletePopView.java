/*
 * A pop-up with a single delete row, inflated into this view. show makes it visible and points its
 * down arrow at the middle of a given view, and a tap on the row calls the DeleteClickListener.
 * hide makes it invisible but keeps its layout space. The arrow placement uses the same
 * calculation as CorrectionPopView.
 */
package com.alsatia.ncee.ui.view.correctionview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;

/**
 * pop delete
 */

public class DeletePopView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout deleteRow;
    private View rootView;
    private DeleteClickListener listener;
    private Context context;

    public DeletePopView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DeletePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DeletePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * init views
     *
     */
    private void initViews() {
        // Inflating with this as root attaches the layout as a child, so rootView is this view
        // itself.
        rootView = View.inflate(context, R.layout.delete_popwindow_layout, this);
        deleteRow = (RelativeLayout) rootView.findViewById(R.id.delete_popwindow_rl);

        deleteRow.setOnClickListener(this);
    }

    /**
     * show
     *
     * @param relativeView
     */
    public void show(View relativeView) {
        // Unlike CorrectionPopView, there is nothing to re-enable here; showing only sets the
        // visibility and moves the arrow.
        setVisibility(View.VISIBLE);

        //箭头位置
        positionArrow(rootView, relativeView);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public void setDeletePopClickListener(DeleteClickListener deletePopClickListener){
        this.listener = deletePopClickListener;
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
        int[] location = new int[2];

        //弹窗x坐标
        popView.getLocationOnScreen(location);
        int popViewX = location[0];

        //选中的控件x坐标
        relativeView.getLocationOnScreen(location);
        int layoutX = location[0];
        // Centres the arrow over the view in the pop-up's own coordinates. For example, a pop-up
        // at screen x 50, a view at x 200 that is 100 wide and an arrow 24 wide give 200 - 50 + 50
        // - 12 = 188.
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
        // A listener must be set before the row is tapped, because it is called without a null
        // check.
        if(v.getId() == R.id.delete_popwindow_rl){
            listener.onDeleteClick();
            Log.i("TAG", "删除此答案==");
        }
    }

    public interface DeleteClickListener{
        void onDeleteClick();
    }

}
