/*
 * Shows a passage with styled fragments and numbered fill-in blanks in a TextView, and lays extra
 * views over the blanks depending on a mode. setContent parses marked-up text into SpanStrEntity
 * fragments with parseSpans. It rewrites each blank as placeholder, separator, answer and padding,
 * records each fragment's character offsets and sets the joined text. renderSpans turns those
 * offsets into style, background, underline and blank spans, whose draw callbacks place answer
 * labels, clickable answer TextViews or EditTexts at the drawn position; the lists of added views
 * let clearViews remove them. setUserAnswer and setRightAnswer must come before setContent,
 * because blanks index into those lists.
 */
package com.alsatia.ncee.ui.view.fillblankview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.SpanStrEntity;
import com.alsatia.ncee.ui.view.correctionview.CorrectionSpan;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.NumeralFormatter;
import unnamed.SpaceSpanFormatter;
import unnamed.ScreenUtil;

/**
 * A RelativeLayout wrapping the inflated TextView, so overlay views can be positioned with
 * leftMargin and topMargin in the same coordinate space as the drawn text.
 */
public class BlankRelativelayout extends RelativeLayout {

    private Context context;
    /**
     * Filled in EDIT1 mode, one per drawn blank, in the order the fields were added;
     * getUserAnswerEt reads them back in that order.
     */
    private List<EditText> inputViews;//输入框
    private List<TextView> userAnswerViews;//用户作答TextView
    private List<TextView> correctAnswerViews;//正确答案TextView

    /**
     * Replaced by setUserAnswer; getUserAnswerEt and getUserAnswerTv clear and refill whichever
     * list is held here, so a list passed in from outside is changed in place.
     */
    private List<FillUserAnswerData> userAnswers;//用户填写答案
    private List<FillUserAnswerData> rightAnswers;//正确答案

    /**
     * Indexed by blank number k, so it needs at least as many entries as there are blanks in the
     * content.
     */
    private List<String> placeholders;//内容填空文字占位符
    private TextView textView;
    private Layout layout;
    /**
     * Full line height from font metrics (bottom minus top); stays 0 until the first layout pass,
     * so overlays sized or offset by it before then get zero height.
     */
    private float charHeight;
    private float ascentGap;
    private float descentGap;
    private SpannableString spannable;
    /**
     * blankTag, blankSeparator, spacerText and paddingText are fixed in initView; the span offsets
     * in renderSpans depend on spacerText's length.
     */
    private String contentString, blankTag, blankSeparator, spacerText, paddingText;
    private List<SpanStrEntity> spanEntities;
    private BlankMode mode;
    private TextViewClickListener onTextViewClickListener;
    private InputDoneListener inputDoneListener;
    /**
     * When true, setContent renders spans at once; when false, rendering waits for the one-time
     * layout listener set up in initView.
     */
    private boolean autoRender;
    private CorrectionSpan selectionSpan;
    private int horizontalOffset;

    public BlankRelativelayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public BlankRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public BlankRelativelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {

        // Defaults used until setContent is called: NORMAL mode and deferred rendering.
        mode = BlankMode.NORMAL;
        autoRender = false;
        blankTag = "[u]";
        blankSeparator = "   ";//填空数子与内容直接的间隔符
        spacerText = "  ";
        paddingText = "  ";//填空内容与填空框之间的间隔， 两个空格
        // Attaches the layout as a child of this view; the TextView must be looked up only after
        // this inflate.
        inflate(context, R.layout.correction_text_view_layout, this);
        textView = (TextView) findViewById(R.id.text_view);

        // 布局完成后测量字体尺寸，并在未自动渲染时渲染Span
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                     @Override
                                                                     public void onGlobalLayout() {
                                                                         // The listener removes itself first, so only the
                                                                         // first layout pass measures metrics and triggers
                                                                         // this deferred render; later setContent calls with
                                                                         // autoRender false do not render spans.
                                                                         textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                         Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
                                                                         charHeight = fm.bottom - fm.top;
                                                                         descentGap = fm.bottom - fm.descent;
                                                                         ascentGap = fm.ascent - fm.top;
                                                                         layout = textView.getLayout();
                                                                         // Renders only when content was already set before
                                                                         // the first layout; spanEntities is created further
                                                                         // down in initView, before any layout pass can run.
                                                                         if (!autoRender && spanEntities.size() > 0) {
                                                                             renderSpans();
                                                                         }
                                                                     }
                                                                 }
        );

        inputViews = new ArrayList<>();
        correctAnswerViews = new ArrayList<>();
        userAnswerViews = new ArrayList<>();
        spanEntities = new ArrayList<>();
        userAnswers = new ArrayList<>();
        rightAnswers = new ArrayList<>();
        // Blank labels come from this list in order, blank 0 using the first entry.
        placeholders = NumeralFormatter.circledNumbers();

    }

    /**
     * Call setUserAnswer and setRightAnswer first: the blank loop reads userAnswers in SHOW and
     * SHOW2 and rightAnswers in CLICK, EDIT1 and EDIT2.
     */
    public void setContent(String text, BlankMode mode, boolean autoRender) {

        this.autoRender = autoRender;
        this.mode = mode;
        // Content and fragments are rebuilt from scratch, so earlier offsets and overlays never
        // carry over.
        contentString = "";
        spanEntities.clear();

        clearViews();//清除之前渲染的布局

        parseSpans(text);//分析Span

        if (mode.equals(BlankMode.SHOW) || mode.equals(BlankMode.SHOW2) || mode.equals(BlankMode.CLICK)
                || mode.equals(BlankMode.EDIT1) || mode.equals(BlankMode.EDIT2)) {//加长行间距

            if (mode.equals(BlankMode.SHOW)) {
                textView.setLineSpacing(ScreenUtil.dp2px(context, 38f), 1);
            }

            if (mode.equals(BlankMode.SHOW2)){
                textView.setLineSpacing(ScreenUtil.dp2px(context, 14f), 1);
            }

            if (mode.equals(BlankMode.CLICK) || mode.equals(BlankMode.EDIT1) || mode.equals(BlankMode.EDIT2)) {
                textView.setLineSpacing(ScreenUtil.dp2px(context, 12f), 1);
            }

            // start holds the running character offset in the joined text; k counts only blanks
            // (type 6) while i walks all fragments, so blank k pairs with placeholders[k] and the
            // k-th answer.
            int start = 0, end;
            for (int k = 0, i = 0; i < spanEntities.size(); i++) {

                SpanStrEntity entity = spanEntities.get(i);
                String word = entity.getFragment();

                if (entity.getSpanType() == 6) {//是配置文本中的填空项

                    if (mode.equals(BlankMode.SHOW) || mode.equals(BlankMode.SHOW2)) {//解析答案
                        // An empty user answer is written back as "?" into the answer list itself,
                        // so the change is visible to whoever owns that list.
                        if (userAnswers.get(k).getAnswer().equals(""))
                            userAnswers.get(k).setAnswer("?");//空答案
                        // Blank text is placeholder, three-space separator, answer, two-space
                        // padding; with a one-character placeholder and answer "cat" that is
                        // 1+3+3+2 = 9 characters.
                        word = placeholders.get(k) + blankSeparator + userAnswers.get(k).getAnswer() + paddingText;
                    } else {
                        // Editing and click modes fill the blank with the right answer so the
                        // blank's width matches it; the spans drawn over it in renderSpans then
                        // hide or cover that text.
                        word = placeholders.get(k) + blankSeparator + rightAnswers.get(k).getAnswer() + paddingText;
                    }
                    entity.setFragment(word);
                    k++;
                }

                // Offsets follow the rewritten fragment: after a 10-character text fragment, a
                // 9-character blank gets begin 10 and end 19, and the next fragment starts at 19.
                end = start + word.length();
                entity.setBeginInt(start);
                entity.setEndInt(end);
                start = end;
                contentString += entity.getFragment();

            }

        } else {
            int start = 0;
            // Same running-offset rebuild with fragments left unchanged, so blanks keep their raw
            // marker text.
            for (SpanStrEntity entity : spanEntities) {
                entity.setBeginInt(start);
                start += entity.getFragment().length();
                entity.setEndInt(start);
                contentString += entity.getFragment();
            }
        }

        // In NORMAL mode the fragments are joined as parsed, with offsets rebuilt to match.
        LogUtil.info("TAG", "mContentStr = " + contentString);
        // Plain text is set first; spans are applied in renderSpans, now or after layout.
        textView.setText(contentString);
        if (this.autoRender)
            renderSpans();
    }

    /**
     * Builds a fresh SpannableString from contentString, so any spans from a previous render,
     * including the selection span, are dropped.
     */
    private void renderSpans() {

        spannable = new SpannableString(contentString);

        // k again counts blanks only, matching the numbering used in setContent so each blank
        // finds its right answer.
        for (int k = 0, i = 0; i < spanEntities.size(); i++) {

            final SpanStrEntity entity = spanEntities.get(i);
            Log.i("TAG", "word =" + entity.getFragment() + "  " + entity.getFragment().length() + " " + entity.getSpanType() + " ("
                    + entity.getBeginInt() + "," + entity.getEndInt() + ") ");
            switch (entity.getSpanType()) {


                // Plain text fragments (type -1) and unknown types get no span.
                default:
                    break;


                case 1://斜体
                    spannable.setSpan(new StyleSpan(Typeface.ITALIC), entity.getBeginInt(),
                            entity.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;


                case 2://粗体
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), entity.getBeginInt(),
                            entity.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;


                // Types 3, 4 and 5 share one translucent background color.
                case 3:
                case 4:
                case 5:
                    spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#19FF8800")), entity.getBeginInt(),
                            entity.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;


                case 6://填空

                    // Copied into a final local so the draw callbacks, which run later, see this
                    // blank's index rather than the loop's current k.
                    final int _k = k;

                    if (mode.equals(BlankMode.SHOW) || mode.equals(BlankMode.SHOW2)) {

                        UnderlineSpan2 underlineSpan;

                        // Drops the first character of the blank text and trims surrounding
                        // spaces, then compares with the right answer: equal draws the underline
                        // in green, otherwise red.
                        if (entity.getFragment().substring(1).trim().equals(rightAnswers.get(k).getAnswer())) {//答案修剪后一致
                            underlineSpan = new UnderlineSpan2(getResources().getColor(R.color.right_green), getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context, 1f));
                        } else {
                            underlineSpan = new UnderlineSpan2(getResources().getColor(R.color.error_red), getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context, 1f));
                        }
                        final UnderlineSpan2 answerSpan = underlineSpan;
                        //解析答案显示
                        if (mode.equals(BlankMode.SHOW)) {
                            // Only SHOW adds the right-answer label; SHOW2 keeps the colored
                            // underline without it.
                            underlineSpan.setDrawListener(new UnderlineSpan2.UnderlineDrawListener() {
                                @Override
                                public void onDraw(float x, float y) {
                                    // Sums per-character widths of the right answer and centers
                                    // the label in the span: with span width 120, answer width 60
                                    // and x 40, the label starts at 40 + (120 - 60) / 2 = 70, one
                                    // charHeight below y.
                                    float chineseWidth = 0;
                                    FillUserAnswerData aFillUserAnswerData = rightAnswers.get(_k);
                                    for (int i = 0; i < aFillUserAnswerData.getAnswer().length(); i++) {
                                        String xx = aFillUserAnswerData.getAnswer().substring(i, i + 1);
                                        chineseWidth += measureTextWidth(xx);
                                    }
                                    addCorrectAnswerView(entity, (int) (x + (answerSpan.getWidth() - chineseWidth) / 2 + horizontalOffset), (int) (y + charHeight), rightAnswers.get(_k).getAnswer());
                                }
                            });
                        }

                        // The underline covers the blank from just after its first two characters
                        // to its end; the ScaledTextSpan below styles those first two characters,
                        // which begin with the placeholder.
                        spannable.setSpan(underlineSpan, entity.getBeginInt() + spacerText.length(),
                                entity.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ScaledTextSpan(getResources().getColor(R.color.black_color_3), 8), entity.getBeginInt(),
                                entity.getBeginInt() + spacerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {

                        //编辑状态，进入个性化编辑
                        if (mode.equals(BlankMode.EDIT2)) {//填充文章

                            // EDIT2 draws the blank with no draw listener, so no input field or
                            // label is added.
                            BlankSpan blankSpan = new BlankSpan(getResources().getColor(R.color.transparence_color), getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context, 1f));

                            spannable.setSpan(blankSpan, entity.getBeginInt() + spacerText.length(),
                                    entity.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ScaledTextSpan(getResources().getColor(R.color.black_color_3), 8), entity.getBeginInt(),
                                    entity.getBeginInt() + spacerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else if (mode.equals(BlankMode.EDIT1)) {//填空练习，输入框

                            final BlankSpan blankSpan = new BlankSpan(getResources().getColor(R.color.transparence_color), getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context, 1f));

                            final int _i = k;
                            // Each time the blank is drawn the callback asks for an EditText at
                            // that position; addAnswerEditText adds it only once per entity.
                            blankSpan.setDrawListener(new BlankSpan.BlankDrawListener() {
                                @Override
                                public void onDraw(float x, float y) {
                                    // The right answer is passed only so the field's width matches
                                    // it; it is not put in the field.
                                    addAnswerEditText(entity, (int) (x + horizontalOffset), (int) (y), rightAnswers.get(_i).getAnswer());
                                }
                            });

                            spannable.setSpan(blankSpan, entity.getBeginInt() + spacerText.length(),
                                    entity.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ScaledTextSpan(getResources().getColor(R.color.black_color_3), 8), entity.getBeginInt(),
                                    entity.getBeginInt() + spacerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else if (mode.equals(BlankMode.CLICK)) {//点击填空

                            final BlankSpan blankSpan = new BlankSpan(getResources().getColor(R.color.transparence_color), getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context, 1f));
                            // As in EDIT1, but the overlay is a clickable TextView sized to the
                            // right answer, reported through TextViewClickListener.
                            blankSpan.setDrawListener(new BlankSpan.BlankDrawListener() {
                                @Override
                                public void onDraw(float x, float y) {
                                    FillUserAnswerData aFillUserAnswerData = rightAnswers.get(_k);
                                    for (int i = 0; i < aFillUserAnswerData.getAnswer().length(); i++) {
                                        aFillUserAnswerData.getAnswer().substring(i, i + 1);
                                    }
                                    addUserAnswerView(entity, (int) (x + horizontalOffset), (int) (y), rightAnswers.get(_k).getAnswer());
                                }
                            });

                            spannable.setSpan(blankSpan, entity.getBeginInt() + spacerText.length(),
                                    entity.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ScaledTextSpan(getResources().getColor(R.color.black_color_3), 8), entity.getBeginInt(),
                                    entity.getBeginInt() + spacerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                    }

                    // Advanced only for blanks, keeping k aligned with the answer and placeholder
                    // lists.
                    k++;
                    break;
            }
        }

        // Replaces the plain text set in setContent; this triggers the redraw that runs the blank
        // draw callbacks.
        this.textView.setText(spannable);

    }

    /**
     * Repeatedly finds the first span in the current string, cuts out its markers, and searches
     * the rewritten string again until findFirstSpan reports type -1; text between spans becomes
     * type -1 fragments.
     */
    private void parseSpans(String word) {

        if (!TextUtils.isEmpty(word)) {
            int lastEndPosition = 0;
            SpanStrEntity aSpanStrEntity = SpaceSpanFormatter.findFirstSpan(word);
            while (aSpanStrEntity.getSpanType() != -1) {

                StringBuffer newWordsBuffer = new StringBuffer();

                // Text before the span is saved as a plain fragment; a span at index 0 has none.
                if (aSpanStrEntity.getBeginInt() > 0) {
                    SpanStrEntity normalSpanEntity = new SpanStrEntity();
                    normalSpanEntity.setBeginInt(lastEndPosition);
                    normalSpanEntity.setEndInt(aSpanStrEntity.getBeginInt());
                    normalSpanEntity.setSpanType(-1);
                    normalSpanEntity.setFragment(word.substring(lastEndPosition, aSpanStrEntity.getBeginInt()));
                    spanEntities.add(normalSpanEntity);
                }

                // A styled span loses a three-character opening marker and a four-character
                // closing marker. For "ab", opening marker, "cd", closing marker, "e", reported as
                // begin 2 and end 7, the string becomes "abcde", the fragment is "cd" and end
                // becomes 4.
                if (aSpanStrEntity.getSpanType() != 6) {
                    newWordsBuffer.append(word.substring(0, aSpanStrEntity.getBeginInt()));
                    newWordsBuffer.append(word.substring(aSpanStrEntity.getBeginInt() + 3, aSpanStrEntity.getEndInt()));
                    newWordsBuffer.append(word.substring(aSpanStrEntity.getEndInt() + 4, word.length()));
                    aSpanStrEntity.setFragment(word.substring(aSpanStrEntity.getBeginInt() + 3, aSpanStrEntity.getEndInt()));
                    aSpanStrEntity.setEndInt(aSpanStrEntity.getEndInt() - 3);
                } else {
                    // A blank is replaced by "uuu" in the working string, and its fragment keeps
                    // the raw marker text, which setContent later overwrites per mode.
                    newWordsBuffer.append(word.substring(0, aSpanStrEntity.getBeginInt()));
                    newWordsBuffer.append("uuu");
                    newWordsBuffer.append(word.substring(aSpanStrEntity.getEndInt(), word.length()));
                    aSpanStrEntity.setFragment(word.substring(aSpanStrEntity.getBeginInt(), aSpanStrEntity.getEndInt()));
                }
                // The next plain fragment starts here in the rewritten string, right after this
                // span's content.
                lastEndPosition = aSpanStrEntity.getEndInt();
                spanEntities.add(aSpanStrEntity);
                word = newWordsBuffer.toString();
                aSpanStrEntity = SpaceSpanFormatter.findFirstSpan(word);
            }

            // Always true after the loop, so the text after the last span is always appended as a
            // final plain fragment, possibly empty.
            if (aSpanStrEntity.getSpanType() == -1) {
                SpanStrEntity normalSpanEntity = new SpanStrEntity();
                normalSpanEntity.setBeginInt(lastEndPosition);
                normalSpanEntity.setEndInt(word.length());
                normalSpanEntity.setSpanType(-1);
                normalSpanEntity.setFragment(word.substring(lastEndPosition, word.length()));
                spanEntities.add(normalSpanEntity);
            }
        }
    }

    //正确答案TextView
    public void addCorrectAnswerView(SpanStrEntity entity, int x, int y, String answer) {
        // As with the user's answers, the label is added once per blank, however often it is drawn.
        if (entity.isHaveAddExcess()) {
            return;
        }
        entity.setHaveAddExcess(true);
        // Inflated with no parent and attached through addView below, with explicit LayoutParams.
        TextView view = (TextView) inflate(context, R.layout.view_text_view, null);
        view.setText(answer);
        view.setTextColor(context.getResources().getColor(R.color.right_green));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Width equals the measured answer text and height one line, so the label fits the text
        // exactly.
        params.width = (int) textView.getPaint().measureText(answer);
        params.height = (int) charHeight;
        // Clamped so the label ends at the TextView's right edge: with right edge 1000, width 100
        // and x 950, leftMargin becomes 900; a negative x becomes 0.
        if (params.width + x > textView.getRight()) {
            params.leftMargin = textView.getRight() - params.width;
        } else if (x < 0) {
            params.leftMargin = x < 0 ? 0 : x;
        } else {
            params.leftMargin = x;
        }
        // The SHOW callback passes y plus charHeight, so the label sits one line below the
        // underline.
        params.topMargin = y;
        addView(view, params);
        correctAnswerViews.add(view);

    }

    //用户作答的TextView
    public void addUserAnswerView(SpanStrEntity entity, int x, int y, String answer) {
        // Guards against adding a second view when the blank is redrawn; the flag lives on the
        // entity, so new content from setContent gets new views.
        if (!entity.isHaveAddExcess()) {
            entity.setHaveAddExcess(true);
            int spacerLen = (int) measureTextWidth(" ");
            final TextView view = (TextView) inflate(context, R.layout.view_text_view, null);
            view.setTextColor(context.getResources().getColor(R.color.colorAccent));
            // Converts the TextView's pixel text size to sp, since setTextSize takes sp.
            view.setTextSize(ScreenUtil.px2sp(context, textView.getTextSize()));
            view.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            float textWidth = textView.getPaint().measureText(answer);
            // Width is the answer width plus four space widths (two padding characters on each
            // side): answer width 60 and space width 10 give 100.
            params.width = (int) (textWidth + spacerLen * (paddingText.length() * 2));
            params.height = (int) charHeight;
            params.leftMargin = x;
            params.topMargin = y;
            addView(view, params);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTextViewClickListener != null) {
                        // Passes the clicked TextView itself, so the listener can set or read its
                        // text; getUserAnswerTv later collects that text.
                        onTextViewClickListener.onClick2((TextView) v);
                    }
                }
            });
            userAnswerViews.add(view);
        }
    }

    /**
     * 动态添加输入框
     */
    public void addAnswerEditText(SpanStrEntity entity, int x, int y, String answer) {
        // Same once-per-entity guard and sizing as addUserAnswerView, so the field matches the
        // width of the right answer plus padding.
        if (!entity.isHaveAddExcess()) {

            entity.setHaveAddExcess(true);

            int spacerLen = (int) measureTextWidth(" ");

            final EditText et = new EditText(context);
            et.setTextSize(ScreenUtil.px2sp(context, textView.getTextSize()));//输入框大小与文本框文字大小一致
            et.setTextColor(context.getResources().getColor(R.color.colorAccent));// 统一输入文字颜色

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            float textWidth = textView.getPaint().measureText(answer);
            params.width = (int) (textWidth + spacerLen * (paddingText.length() * 2));
            params.height = (int) charHeight;

            params.leftMargin = x;
            params.topMargin = y;

            // Single line, centered, no background and a small bottom padding, so the field fits
            // inside the one-line height over the drawn blank.
            et.setSingleLine();
            et.setPadding(0, 0, 0, 4);
            et.setGravity(Gravity.CENTER);
            et.setBackground(null);

            // Each field gets its own watcher, which notifies InputDoneListener on non-blank
            // input.
            et.addTextChangedListener(new BlankTextWatcher(et));
            addView(et, params);
            inputViews.add(et);
        }
    }

    public void setUserAnswer(List<FillUserAnswerData> list) {
        // The list is kept by reference, not copied; setContent and the getters read and modify
        // it.
        this.userAnswers = list;
    }

    public void setRightAnswer(List<FillUserAnswerData> list) {
        this.rightAnswers = list;
    }

    public void setOnTextViewClickListener(TextViewClickListener listener) {
        this.onTextViewClickListener = listener;
    }

    public void setOnInputDoneClickListener(InputDoneListener listener) {
        this.inputDoneListener = listener;
    }

    /**
     * 输入非空内容后回调
     */
    public interface InputDoneListener {
        public void onInputDone();
    }

    /**
     * 动态添加文本内容后，点击文本后，将其内容返回
     */
    public interface TextViewClickListener {
        public void onClick2(TextView tv);
    }

    /**
     * Changes only the stored mode; nothing is re-rendered until setContent runs again.
     */
    public void setMode(BlankMode mode) {
        this.mode = mode;
    }

    /**
     * Rebuilds the answer list from the EditTexts' current text in the order they were added; with
     * no fields it returns an empty list.
     */
    public List<FillUserAnswerData> getUserAnswerEt() {

        userAnswers.clear();
        for (EditText et : inputViews) {
            FillUserAnswerData aFillUserAnswerData = new FillUserAnswerData();
            aFillUserAnswerData.setAnswer(et.getText().toString());
            userAnswers.add(aFillUserAnswerData);
        }

        return userAnswers;
    }

    /**
     * Same as getUserAnswerEt but reads the clickable answer TextViews used in CLICK mode.
     */
    public List<FillUserAnswerData> getUserAnswerTv() {

        userAnswers.clear();
        for (TextView tv : userAnswerViews) {
            FillUserAnswerData aFillUserAnswerData = new FillUserAnswerData();
            aFillUserAnswerData.setAnswer(tv.getText().toString());
            userAnswers.add(aFillUserAnswerData);
        }

        return userAnswers;

    }

    public List<TextView> getUserAnswerTextView() {

        // Returns the live list, so callers see views added by later draws and lose them after
        // clearViews.
        return userAnswerViews;
    }

    /**
     * Chooses line spacing and blank text in setContent and the overlay kind in renderSpans.
     */
    public enum BlankMode {
        NORMAL,// 正常
        EDIT1,// 编辑
        EDIT2,// 编辑，不添加输入框
        CLICK,//点击事件
        SHOW,//正确答案解析
        SHOW2// 答案解析，不显示正确答案
    }

    /**
     * Holds its EditText only for reference; just afterTextChanged acts.
     */
    private class BlankTextWatcher implements TextWatcher {

        private EditText editText;

        public BlankTextWatcher(EditText et) {
            editText = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires on every change that leaves non-blank text, so typing several characters calls
            // onInputDone several times.
            if (inputDoneListener != null && !TextUtils.isEmpty(s.toString().trim())) {
                inputDoneListener.onInputDone();
            }
        }
    }

    /**
     * Does nothing until renderSpans has run, since spannable is only set there.
     */
    public void clearSelection() {
        if (spannable == null) {
            return;
        }
        // Re-setting the text makes the TextView redraw without the removed span.
        spannable.removeSpan(selectionSpan);
        textView.setText(spannable);
    }

    public float measureTextWidth(String fragment) {
        // Uses the TextView's own paint so widths match the rendered text.
        return textView.getPaint().measureText(fragment);
    }

    public float getCharHeight() {
        return charHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch down on this layout clears the selection; the event still goes to the default
        // RelativeLayout handling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clearSelection();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {

        }
        return super.onTouchEvent(ev);
    }

    /**
     * Removes every overlay added by the three add methods and empties their lists; setContent
     * calls this before parsing new content.
     */
    public void clearViews() {

        for (EditText et : inputViews) {
            removeView(et);
        }
        inputViews.clear();

        for (TextView tv : userAnswerViews) {
            removeView(tv);
        }
        userAnswerViews.clear();

        for (TextView tv : correctAnswerViews) {
            removeView(tv);
        }
        correctAnswerViews.clear();

    }

}
