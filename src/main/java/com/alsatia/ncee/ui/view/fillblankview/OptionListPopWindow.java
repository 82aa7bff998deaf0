/*
 * A menu view holding seven option labels and a down arrow that show lines up under an anchor
 * view. Each label click is reported to the registered OnOptionSelectedListener as a 1-based
 * number, label A as 1 through label G as 7. show makes the view visible before moving the arrow,
 * and hide uses INVISIBLE, so the view keeps its layout space.
 */
package com.alsatia.ncee.ui.view.fillblankview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

import unnamed.LogUtil;

public class OptionListPopWindow extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private TextView optionA;
    private TextView optionB;
    private TextView optionC;
    private TextView optionD;
    private TextView optionE;
    private TextView optionF;
    private TextView optionG;
    private View rootView;
    /**
     * Must be set before any option is clicked, since onClick calls it without a null check.
     */
    private OnOptionSelectedListener menuListener;

    public OptionListPopWindow(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public OptionListPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public OptionListPopWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    /**
     * Inflating with this view as root attaches the layout to it and returns it, so rootView, and
     * what getView returns, is this view itself.
     */
    private void initView(Context context) {
        // Configure the view for this menu
        rootView = inflate(context, R.layout.popwindow_option_list_layout, this);
        optionA = (TextView) rootView.findViewById(R.id.popwindow_option_a_tv);
        optionB = (TextView) rootView.findViewById(R.id.popwindow_option_b_tv);
        optionC = (TextView) rootView.findViewById(R.id.popwindow_option_c_tv);
        optionD = (TextView) rootView.findViewById(R.id.popwindow_option_d_tv);
        optionE = (TextView) rootView.findViewById(R.id.popwindow_option_e_tv);
        optionF = (TextView) rootView.findViewById(R.id.popwindow_option_f_tv);
        optionG = (TextView) rootView.findViewById(R.id.popwindow_option_g_tv);

        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        optionD.setOnClickListener(this);
        optionE.setOnClickListener(this);
        optionF.setOnClickListener(this);
        optionG.setOnClickListener(this);
    }



    /**
     * Show the menu.
     *
     * @param anchor the anchor view the arrow points at
     */
    public void show(View anchor) {
        setVisibility(View.VISIBLE);
        positionArrow(rootView, anchor);
    }

    /**
     * Hide the menu.
     */
    public void hide() {
        setVisibility(View.INVISIBLE);
    }


    public void setMenuOnClickListener(OnOptionSelectedListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Get the reference to the view
     *
     * @return the view
     */
    public View getView() {
        return rootView;
    }


    /**
     * Sets the arrow's left margin so its center sits under the anchor's center: anchor left minus
     * popup left, plus half the anchor width, minus half the arrow width. Example: popup at x 100,
     * anchor at x 300 and 80 wide, arrow 20 wide gives 300 - 100 + 40 - 10 = 230. Positions and
     * widths come from the last layout pass and read 0 before one, so both views should be laid
     * out first.
     */
    private void positionArrow(View rootView, View anchor) {
        View arrowDown = rootView.findViewById(R.id.down_arrow);

        // The array is reused: it receives this view's screen position first, then the anchor's.
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        int popWindowLeftPos = location[0];

        anchor.getLocationOnScreen(location);
        // Holds the anchor's left edge on screen; half its width is added below.
        int anchorCenterPos = location[0];

        int arrowLeftMargin = anchorCenterPos - popWindowLeftPos
                + anchor.getWidth() / 2 - arrowDown.getWidth() / 2;
        LogUtil.info("OptionPop",
                "popLeftPos = " + anchorCenterPos + "  " + popWindowLeftPos + " " + anchor.getWidth() / 2 + " " + arrowDown.getWidth() / 2);
        LogUtil.info("OptionPop", "arrowLeftMargin = " + arrowLeftMargin);

        arrowDown.setVisibility(View.VISIBLE);
        // The cast requires the arrow's parent to be a RelativeLayout.
        LayoutParams param = (LayoutParams) arrowDown.getLayoutParams();
        param.leftMargin = arrowLeftMargin;
        arrowDown.setLayoutParams(param);
    }


    @Override
    public void onClick(View v) {
        // Ids other than the seven labels are ignored.
        if (v.getId() == R.id.popwindow_option_a_tv) {
            menuListener.onOptionSelected(1);
        } else if (v.getId() == R.id.popwindow_option_b_tv) {
            menuListener.onOptionSelected(2);
        } else if (v.getId() == R.id.popwindow_option_c_tv) {
            menuListener.onOptionSelected(3);
        } else if (v.getId() == R.id.popwindow_option_d_tv) {
            menuListener.onOptionSelected(4);
        } else if (v.getId() == R.id.popwindow_option_e_tv) {
            menuListener.onOptionSelected(5);
        } else if (v.getId() == R.id.popwindow_option_f_tv) {
            menuListener.onOptionSelected(6);
        } else if (v.getId() == R.id.popwindow_option_g_tv) {
            menuListener.onOptionSelected(7);
        }
    }

    public interface OnOptionSelectedListener {
        /**
         * Called when an option is selected.
         *
         * @param index the 1-based position of the selected option
         */
        void onOptionSelected(int index);

    }
}
