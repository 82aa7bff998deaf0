/*
 * An inline input panel with a text field, a description label and a down arrow, shown under the
 * control of its caller. show focuses the field, asks for the soft keyboard, makes the panel
 * visible and moves the arrow under the anchor's center. When the keyboard's Done action fires,
 * the panel records it and calls submit. submit passes the text and the action string to the
 * OnSubmitListener, then hides the panel and clears the field. setAction needs a non-empty value
 * beforehand, or the listener is skipped while the panel still hides and clears.
 */
package com.alsatia.ncee.ui.view.correctionview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

public class EditPopView extends RelativeLayout {
    private View rootView;
    private Context context;
    private RelativeLayout popRoot;
    private EditText editText;
    private TextView descriptionView;
    private OnSubmitListener listener;
    private String action;
    /**
     * True only after the Done action has triggered submit; show resets it, and callers read it
     * through getIsClickOkKey.
     */
    private boolean clickedOk;
    public EditPopView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public EditPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public EditPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = inflate(context, R.layout.edit_popwindow_layout, this);
        popRoot = (RelativeLayout) rootView.findViewById(R.id.eidt_popwindow_root_rl);
        editText = (EditText) rootView.findViewById(R.id.edit_popwindow_et);
        descriptionView = (TextView) rootView.findViewById(R.id.edit_popwindow_des_tv);
        // Every global layout of the field sets the editor-action listener again, and each call
        // replaces the one set before.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bindEditorAction();
            }
        });
        clickedOk = false;

    }


    public void show(View anchor) {
        clickedOk = false;
        editText.setFocusable(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        setVisibility(View.VISIBLE);

        positionArrow(rootView, anchor);
    }

    public void submit() {
        if (listener != null && !TextUtils.isEmpty(action)){
            listener.onSubmit(editText.getText().toString(), action);
        }
        // Hiding and clearing run even when no listener or action was set, and the typed text is
        // then dropped.
        setVisibility(View.INVISIBLE);
        editText.setText("");

    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public void setDescription(String des) {
        descriptionView.setText(des);
    }

    public void setMenuOnClickListener(OnSubmitListener m) {
        listener = m;
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * 定位down arrow
     */
    private void positionArrow(View arrow, View anchorView) {

        // Arrow
        View downArrow = arrow.findViewById(R.id.down_arrow);

        int[] location = new int[2];
        arrow.getLocationOnScreen(location);
        int xOffset = location[0];

        anchorView.getLocationOnScreen(location);

        int anchorCenterX = location[0] + anchorView.getWidth() / 2;
        // The margin is the anchor's center minus the panel's left screen edge minus half the
        // arrow's width; for example, an anchor at 300 that is 80 wide, a panel at 100 and an
        // arrow 24 wide give 340 - 100 - 12 = 228.
        int arrowLeftMargin = anchorCenterX - xOffset - downArrow.getWidth() / 2;

        int arrowVisibility = View.VISIBLE;
        downArrow.setVisibility(arrowVisibility);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) downArrow
                .getLayoutParams();
        layoutParams.leftMargin = arrowLeftMargin;
        downArrow.setLayoutParams(layoutParams);
    }

    private void bindEditorAction() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.i("TAG", "actionId : "+(actionId== EditorInfo.IME_ACTION_DONE));
                if (actionId==EditorInfo.IME_ACTION_DONE){
                    clickedOk = true;
                            submit();
                }
                // Returning false leaves the action unconsumed, so TextView's own handling of Done
                // still runs after submit.
                return false;
            }
        });
    }


    public boolean getIsClickOkKey(){
        return clickedOk;
    }
    public interface OnSubmitListener {
        void onSubmit(String text, String action);
    }
}
