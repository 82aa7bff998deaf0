/*
 * Builds one answer blank: a vertical LinearLayout stacking a WiseEditText over a 1-high
 * underline, both sized from editWidth through ScreenUtil.dp2px. In EDIT mode a private selected
 * flag drives highlighting. If the field gains focus while unselected and already holds non-blank
 * text, it becomes selected, hides its cursor and takes the colorPrimary colors; losing focus
 * clears the flag and restores the plain colors. A click on an unselected field only reports to
 * the OnSelectedListener, and the owner then calls setSelected on each blank. In VIEWING mode
 * focus changes only reset the background, and deleteMode is simply stored for the owner to read.
 */
package com.alsatia.ncee.ui.view.letterview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.alsatia.ncee.R;
import unnamed.ScreenUtil;


/**
 * 带下划线的EditText
 */
public class CustomUnderLineEditView extends LinearLayout {
    private WiseEditText editText;
    private View lineView;
    /**
     * Shared by the edit field and the underline so the line spans exactly the field's width;
     * being static, every instance uses the same value.
     */
    private static int editWidth = 20; //宽度
    private static int horizontalPadding = 4; //左右Padding

    /**
     * True while the field shows the highlighted, cursorless look; cleared on focus loss or by
     * setSelected(false).
     */
    private boolean selected;
    private boolean deleteMode;
    private OnSelectedListener selectedListener;
    private EditMode mode;

    public enum EditMode {
        VIEWING,// 查看模式
        EDIT// 作答模式
    }

    public CustomUnderLineEditView(Context context) {
        super(context);
        initView(context);
    }

    public CustomUnderLineEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomUnderLineEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(final Context context) {
        // Every blank starts editable; setMode(VIEWING) is how the owner locks it while showing
        // results.
        mode = EditMode.EDIT;
        selected = false;
        deleteMode = false;
        //全局控件是垂直布局
        setOrientation(LinearLayout.VERTICAL);
        //设置内边距
        setPadding(ScreenUtil.dp2px(context, horizontalPadding), 0, ScreenUtil.dp2px(context, horizontalPadding), 0);

        editText = new WiseEditText(context);
        editText.setBackground(null);
        editText.setTextSize(18);
        editText.setCursorVisible(true);
        // Two characters are allowed so a new letter can be typed beside an existing one; the
        // owner's text watcher then keeps only one of them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        editText.setSingleLine();
        editText.setPadding(0, 0, 0, 0);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.getPaint().setFakeBoldText(true); //加粗
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = ScreenUtil.dp2px(context, editWidth);
        params.height = ScreenUtil.dp2px(context, 30.0F);

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mode.equals(EditMode.EDIT)) {
                    if (hasFocus) {
                        editText.setCursorVisible(true);
                        // The limit goes back to 2 on each fresh focus, undoing a limit of 1 the
                        // owner may have set once a letter was in place.
                        if (!selected) {
                            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                            // An empty field gains focus with a visible cursor and no highlight;
                            // only a filled one becomes selected straight away.
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                selected = true;
                                editText.setCursorVisible(false);
                                editText.setBackgroundColor(getResources().getColor(R.color.colorPrimary_80));
                                editText.setTextColor(getResources().getColor(R.color.colorPrimary));
                            }
                        }
                    } else {
                        selected = false;
                        editText.setCursorVisible(true);
                        editText.setBackgroundColor(getResources().getColor(R.color.activityBackground));
                        editText.setTextColor(getResources().getColor(R.color.black_color_3));
                    }
                } else {
                    // VIEWING mode does no highlighting and only restores the plain background, so
                    // the answer colors the owner set on the text stay visible.
                    editText.setBackgroundColor(getResources().getColor(R.color.activityBackground));
                }
            }
        });

        // 作答模式下点击未选中的输入框时通知监听器
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode.equals(EditMode.EDIT)) {
                    if (!selected) {
                        if (selectedListener != null) {
                            selectedListener.onSelected(CustomUnderLineEditView.this);
                        }
                    }
                }
            }
        });

        // With long press off there is no long-press menu, so the text changes only by typing or
        // deleting.
        editText.setLongClickable(false);
        addView(editText, params);
        lineView = new View(context);
        lineView.setBackgroundColor(getResources().getColor(R.color.black_color_3));
        LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.width = ScreenUtil.dp2px(context, editWidth);
        params1.height = ScreenUtil.dp2px(context, 1.0F);
        addView(lineView, params1);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            // Selecting an empty field only sets the flag; the highlight needs non-blank text.
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                setFilter(2);
                editText.setCursorVisible(false);
                editText.setBackgroundColor(getResources().getColor(R.color.colorPrimary_80));
                editText.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } else {
            editText.setCursorVisible(true);
            editText.setBackgroundColor(getResources().getColor(R.color.activityBackground));
            editText.setTextColor(getResources().getColor(R.color.black_color_3));
        }

        // The underline turns gray under a filled field and black under an empty one, whatever the
        // selection state.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            lineView.setBackgroundColor(getResources().getColor(R.color.gray_color_c));
        } else {
            lineView.setBackgroundColor(getResources().getColor(R.color.black_color_3));
        }
    }

    public void setFilter(int max) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public void setDeleteMode(boolean bool) {
        deleteMode = bool;
    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    public WiseEditText getEditText() {
        return editText;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public View getLineView() {
        return lineView;
    }

    @Override
    public void setFocusable(boolean bool) {
        // Only the inner field's focusability changes; the layout itself is left as it was.
        editText.setFocusable(bool);
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(CustomUnderLineEditView editView);
    }

    public void setMode(EditMode mode) {
        this.mode = mode;
    }
}
