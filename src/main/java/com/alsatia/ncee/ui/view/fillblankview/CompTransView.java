/*
 * Shows a passage whose "[u]" tokens mark blanks, either with stored user answers underlined
 * (SHOW) or with edit boxes laid over each blank (EDIT). setContent2 splits the passage into
 * fragments, rewrites each blank fragment to its padded answer or hint text, records that
 * fragment's start and end offsets in the rebuilt string, and puts the string in the text view.
 * buildSpans then sets an underline or a BlankSpan over each recorded range. In EDIT mode each
 * BlankSpan reports where it is drawn, and showEditText adds an EditText at that spot. The boxes
 * share the editTexts list, whose order and indices drive focus moves, completion checks and
 * getUserAnswer.
 */
package com.alsatia.ncee.ui.view.fillblankview;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.ScreenUtil;

public class CompTransView extends RelativeLayout {

    private TextView textView;
    private RelativeLayout container;
    private String contentStr;
    private List<EditText> editTexts;
    private List<TextView> labelViews;
    private Mode mode;
    /**
     * Height of one text line, bottom minus top of the paint's font metrics; it is set on the
     * first layout pass and used as each edit box's height.
     */
    private float lineHeight;
    /**
     * Gap between descent and bottom, and below it the gap between top and ascent, taken from the
     * same font metrics.
     */
    private float bottomGap;
    private float topGap;
    private Context context;
    private boolean answerVisible;
    /**
     * Fragments from the last setContent2 call; a blank has type 1 and holds its start and end
     * offsets in contentStr.
     */
    private List<TextFragment> segments;
    private boolean showHintText;
    private boolean autoFocusNext;
    /**
     * Layout captured once, on the first layout pass; while it is null and answers are hidden,
     * span building waits for the layout listener.
     */
    private Layout textLayout;
    /**
     * Answers shown in SHOW mode, one per blank in blank order; the list is held by reference, so
     * setContent2 and getUserAnswer change the caller's list.
     */
    private List<FillUserAnswerData> userAnswers;
    /**
     * Answers that size each blank in EDIT mode; also held by reference and appended to by
     * setContent2.
     */
    private List<FillUserAnswerData> rightAnswers;
    private OnCompleteListener completeListener;
    /**
     * Added to the x position a BlankSpan reports before its edit box is placed.
     */
    private int dragOffsetX;
    private SpannableString spannable;
    private String indentSpace;
    /**
     * Padding put on both sides of a blank's answer or hint text; it widens the span range and the
     * edit box sized from it.
     */
    private String blankOpenPad;
    private String blankClosePad;
    private String blankToken;
    /**
     * Answer used in SHOW mode for a blank that has no entry in userAnswers.
     */
    private String defaultAnswer;

    /**
     * Told after each edit whether every edit box now holds non-whitespace text.
     */
    public interface OnCompleteListener {
        void onComplete(boolean isComplete);
    }

    /**
     * Takes effect only for edit boxes created after the call, since the hint is applied in
     * showEditText.
     */
    public void setShowHintText(boolean showHintText) {
        this.showHintText = showHintText;
    }

    public CompTransView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public CompTransView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public CompTransView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    /**
     * Sets defaults, inflates the layout into this view and registers a one-time layout listener;
     * the listener reads segments, which is created at the end of this method.
     */
    private void initView(Context context) {
        mode = Mode.NORMAL;
        answerVisible = false;
        showHintText = false;
        autoFocusNext = true;
        indentSpace = "   ";
        blankOpenPad = "  ";
        blankClosePad = "  ";
        blankToken = "[u]";
        defaultAnswer = "  ?  ";
        View.inflate(context, R.layout.correction_text_view_layout, this);
        container = (RelativeLayout) findViewById(R.id.relative_layout);
        textView = (TextView) findViewById(R.id.text_view);
        // Font metrics and layout are only available once the text view has been laid out
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first means metrics, layout and spans are taken on the first
                // layout pass only.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
                lineHeight = fontMetrics.bottom - fontMetrics.top;
                bottomGap = fontMetrics.bottom - fontMetrics.descent;
                topGap = fontMetrics.ascent - fontMetrics.top;
                textLayout = textView.getLayout();
                // Spans need the layout read above, so when answers are hidden they wait for the
                // first layout pass.
                if (!answerVisible && segments.size() > 0) {
                    Log.i("TAG", "onGlobalLayout = ");
                    buildSpans();
                }
            }
        });
        editTexts = new ArrayList<>();
        labelViews = new ArrayList<>();
        segments = new ArrayList<>();
        userAnswers = new ArrayList<>();
        rightAnswers = new ArrayList<>();
    }

    /**
     * str and mode must be non-null: str's length is logged and mode is compared with equals.
     * Existing edit boxes are removed and the fragments rebuilt, so a later call replaces the
     * earlier content; NORMAL mode leaves the text view empty.
     */
    public void setContent2(String str, Mode mode, boolean answerVisible) {
        Log.i("TAG", "setContent() str = " + str + " " + str.length());
        this.answerVisible = answerVisible;
        this.mode = mode;
        clearViews();
        segments.clear();
        splitFragments(str);
        String contentStr2;
        /**
         * 恢复答案
         ***/
        if (mode.equals(Mode.SHOW)) {
            textView.setLineSpacing(ScreenUtil.dp2px(context, 14.0F), 1.0f);
            int index = 0;
            int answerIndex = 0;
            contentStr2 = "";
            for (int i = 0; i < segments.size(); i++) {
                // An entry holding the default answer is appended whenever none exists at
                // answerIndex, so the lookup below always finds one; a default entry is padded
                // again and shows as four spaces, "?", four spaces.
                if (answerIndex >= userAnswers.size()) {
                    FillUserAnswerData fillUserAnswerData = new FillUserAnswerData();
                    fillUserAnswerData.setAnswer(defaultAnswer);
                    fillUserAnswerData.setOperationflag(0);
                    userAnswers.add(fillUserAnswerData);
                }
                TextFragment segment = segments.get(i);
                String word = segment.getText();
                // splitFragments makes each token fragment exactly "[u]", so this test picks out
                // the blanks.
                if (word.contains("[u]")) {
                    segment.setType(1);

                    // An empty stored answer is replaced by "?" in the list itself, not just in
                    // the displayed text.
                    if (userAnswers.get(answerIndex).getAnswer().equals("")) {
                        userAnswers.get(answerIndex).setAnswer("?");
                    }

                    word = blankOpenPad + userAnswers.get(answerIndex).getAnswer() + blankClosePad;
                    /***
                     * 答案&位置
                     */
                    segment.setText(word);
                    // Example: "I [u] go" with answer "will" gives "I ", then "  will  " with
                    // start 2 and end 10, then " go", so contentStr has 13 characters.
                    segment.setStart(index);
                    segment.setEnd(index + word.length());
                    answerIndex++;
                }
                // index adds every fragment's final length, so the recorded offsets stay in step
                // with contentStr.
                index += word.length();
                contentStr2 += segment.getText();
            }
        } else if (mode.equals(Mode.EDIT)) {
            textView.setLineSpacing(ScreenUtil.dp2px(context, 12.0F), 1.0f);
            int index = 0;
            int answerIndex = 0;
            contentStr2 = "";
            for (int i = 0; i < segments.size(); i++) {
                // Missing entries are appended holding the blank token, so the lookup below always
                // finds one.
                if (answerIndex >= rightAnswers.size()) {
                    FillUserAnswerData fillUserAnswerData = new FillUserAnswerData();
                    fillUserAnswerData.setAnswer(blankToken);
                    fillUserAnswerData.setOperationflag(0);
                    rightAnswers.add(fillUserAnswerData);
                }
                TextFragment segment = segments.get(i);
                String word = segment.getText();
                if (word.contains("[u]")) {
                    segment.setType(1);
                    String answerStr = rightAnswers.get(answerIndex).getAnswer();
                    // The blank shows the hint string when the answer is shorter than it and the
                    // answer otherwise, so the blank, and the edit box later sized from its text,
                    // is at least as wide as the hint.
                    word = blankOpenPad +
                            (answerStr.length() < context.getString(R.string.edit_text_hint).length() ?
                                    context.getString(R.string.edit_text_hint) : answerStr)
                            + blankClosePad;
                    segment.setText(word);
                    segment.setStart(index);
                    segment.setEnd(index + word.length());
                    answerIndex++;
                }
                index += word.length();
                contentStr2 += segment.getText();
            }
        } else {
            contentStr2 = "";
        }
        // contentStr is the string the fragment offsets index into; buildSpans wraps it.
        contentStr = contentStr2;
        Log.i("TAG", "mContentStr = " + contentStr + " " + contentStr.length());
        textView.setText(contentStr);
        // With answers visible, or once the first layout pass has run, the spans are built now
        // rather than waiting for the layout listener.
        if (this.answerVisible || textLayout != null) {
            buildSpans();
        }
    }

    /**
     * Wraps contentStr in a new SpannableString and sets a span over each blank's recorded range,
     * relying on setContent2 having set those offsets; NORMAL mode adds no spans.
     */
    private void buildSpans() {
        spannable = new SpannableString(contentStr);
        for (int i = 0; i < segments.size(); i++) {
            TextFragment segment = segments.get(i);
            LogUtil.info("TAG",
                    "word =" + segment.getText() + "  " + segment.getText().length() + " " + segment.getType()
                            + " (" + segment.getStart() + "," + segment.getEnd() + ") ");
            if (segment.getType() == 1) {
                if (mode.equals(Mode.SHOW)) {
                    UnderlineSpan2 span = new UnderlineSpan2(getResources().getColor(R.color.black_color_3),
                            getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context, 1.0F));
                    spannable.setSpan(span, segment.getStart(), segment.getEnd(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (mode.equals(Mode.EDIT)) {
                    BlankSpan span = new BlankSpan(getResources().getColor(R.color.transparence_color),
                            getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context, 1.0F));
                    // Place an edit box over the blank once the span knows where it is drawn
                    span.setDrawListener(new BlankSpan.BlankDrawListener() {
                        @Override
                        public void onDraw(float x, float y) {
                            showEditText(segment, (int) (dragOffsetX + x), (int) y);
                        }
                    });
                    spannable.setSpan(span, segment.getStart(), segment.getEnd(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    // Splits the text into plain fragments and blank tokens
    private void splitFragments(String text) {
        LogUtil.info("splitToFragment() content = " + text);
        if (!TextUtils.isEmpty(text)) {
            if (text.equals(blankToken)) {
                TextFragment segmentOne = new TextFragment();
                segmentOne.setText(text);
                segments.add(segmentOne);
            } else {
                int index = text.indexOf(blankToken);
                if (index == -1) {
                    TextFragment segmentOne = new TextFragment();
                    segmentOne.setText(text);
                    segments.add(segmentOne);
                } else {
                    String first = text.substring(0, index);
                    String second = text.substring(index, index + blankToken.length());
                    TextFragment segmentFirst = new TextFragment();
                    segmentFirst.setText(first);
                    segments.add(segmentFirst);
                    TextFragment segmentSecond = new TextFragment();
                    segmentSecond.setText(second);
                    segments.add(segmentSecond);
                    String third = text.substring(index + blankToken.length());
                    splitFragments(third);
                }
            }
        }
    }

    /**
     * NORMAL shows no text, EDIT overlays edit boxes on the blanks, SHOW underlines the stored
     * answers.
     */
    public enum Mode {
        NORMAL,
        EDIT,
        SHOW
    }

    /**
     * Adds at most one box per fragment, guarded by its filled flag. The box is as wide as the
     * fragment's padded text, one line high, and placed by margins at the given position in this
     * layout; its tag is its index in editTexts, used by BlankTextWatcher to move focus.
     */
    public void showEditText(TextFragment segment, int offx, int offy) {
        LogUtil.info("ComTransView " + segment.getText() + " offx = " + offx + " offy = " + offy);
        if (!segment.isFilled()) {
            segment.setFilled(true);
            int indentLength = (int) measureText2(" ");
            EditText editText = (EditText) View.inflate(context, R.layout.view_edit_text, null);
            editText.setTag(editTexts.size());
            // The text view's pixel size is converted to sp because setTextSize takes sp, so the
            // box text matches the passage.
            editText.setTextSize(ScreenUtil.px2sp(context, textView.getTextSize()));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int width = (int) textView.getPaint().measureText(segment.getText());
            lp.width = width;
            lp.height = (int) lineHeight;
            lp.leftMargin = offx;
            lp.topMargin = offy;
            editText.setSingleLine();
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            BlankTextWatcher watcher = new BlankTextWatcher(editText);
            editText.addTextChangedListener(watcher);
            editText.setOnEditorActionListener(watcher);
            editText.setPadding(0, 0, 0, 10);
            editText.setGravity(Gravity.CENTER);
            editText.setBackground(null);
            if (showHintText) {
                SpannableString content = new SpannableString(context.getString(R.string.edit_text_hint));
                content.setSpan(new RelativeSizeSpan(0.8f), 0, content.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.setHint(new SpannedString(content));
            }
            addView(editText, lp);
            editTexts.add(editText);
        }
    }

    /**
     * True when every box has non-whitespace text, and also when there are no boxes.
     */
    private boolean allBlanksFilled() {
        for (EditText box : editTexts) {
            if (TextUtils.isEmpty(box.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Serves one box and reads that box's index from the tag set in showEditText, so the tag must
     * be set before the watcher is built.
     */
    private class BlankTextWatcher implements TextWatcher, TextView.OnEditorActionListener {
        private EditText editText;
        private int index;

        public BlankTextWatcher(EditText editText) {
            this.editText = editText;
            index = (Integer) this.editText.getTag();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (completeListener != null) {
                // The changed text is checked and then every box, so any edit that leaves some box
                // blank reports false.
                if (!TextUtils.isEmpty(s.toString().trim()) && allBlanksFilled()) {
                    completeListener.onComplete(true);
                } else {
                    completeListener.onComplete(false);
                }
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Once a blank has non-blank text and the input is confirmed, focus moves to the next
            // box, wrapping from the last to the first; a single box keeps the default action.
            if (autoFocusNext && editTexts.size() > 1 && !TextUtils.isEmpty(editText.getText().toString().trim())) {
                if (index + 1 >= editTexts.size()) {
                    editTexts.get(0).requestFocus();
                } else {
                    editTexts.get(index + 1).requestFocus();
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the list itself; setContent2 reads it in SHOW mode, so set it before that call.
     */
    public void setUserAnswer(List<FillUserAnswerData> answerDatas) {
        userAnswers = answerDatas;
    }

    /**
     * Stores the list itself; setContent2 reads it in EDIT mode, so set it before that call.
     */
    public void setRightAnswer(List<FillUserAnswerData> answerDatas) {
        rightAnswers = answerDatas;
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Only updates the field read by setContent2 and buildSpans; nothing is rebuilt here.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Clears the stored answer list, which may be the caller's list from setUserAnswer, then
     * refills it with one entry per box in creation order, holding the untrimmed text; with no
     * boxes it returns an empty list.
     */
    public List<FillUserAnswerData> getUserAnswer() {
        userAnswers.clear();
        for (EditText editText : editTexts) {
            FillUserAnswerData answerData = new FillUserAnswerData();
            answerData.setAnswer(editText.getText().toString());
            userAnswers.add(answerData);
        }
        return userAnswers;
    }

    public float measureText2(String str) {
        return textView.getPaint().measureText(str);
    }

    /**
     * Detaches every edit box and label from this layout and empties both lists; the fragments are
     * left as they are.
     */
    public void clearViews() {
        for (EditText editText : editTexts) {
            removeView(editText);
        }
        editTexts.clear();
        for (TextView label : labelViews) {
            removeView(label);
        }
        labelViews.clear();
    }

}
