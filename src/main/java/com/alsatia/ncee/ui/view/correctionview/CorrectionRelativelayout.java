/*
 * Shows a passage in one TextView, split into word segments whose operation flags ("o" untouched,
 * "m" correct, "d" delete, "i" insert) drive both the spans and the overlay TextViews added as
 * children of this layout. In EDIT mode every word carries a ClickableSpan: a tap highlights the
 * word, measures where it sits and hands it to the WordClickListener. The caller then applies an
 * edit through updateAction, updateMarkView or replaceAction, which redraw the spans and keep
 * userAnswers in step. In MARK mode the text gets a numbered mark before each listed word, and
 * saved answers are replayed once the text has a layout.
 */
package com.alsatia.ncee.ui.view.correctionview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ErrorFindUserAnswerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogUtil;
import unnamed.NumeralFormatter;
import unnamed.WordSeparatorPattern;

/**
 * Callers set rightAnswerIndexes, and for MARK also the saved answers, before calling setContent,
 * because setContent reads both.
 */
public class CorrectionRelativelayout extends RelativeLayout {

    private TextView contentTextView;
    /**
     * 当前正在做什么操作
     */
    public static enum EditMode {NORMAL, EDIT, MARK}

    /**
     * Holds one entry per word in text order, so a word's index is also its position in this list;
     * answers look words up by that index.
     */
    private List<TextSegment> words;   //存放所有的words
    /**
     * Holds the answer-text overlays, keyed by their word.
     */
    private HashMap<TextSegment, TextView> markViews;
    /**
     * Holds the "^" caret overlays that insert answers add, keyed by their word.
     */
    private HashMap<TextSegment, TextView> addedViews;
    /**
     * Holds the recorded edits; in EDIT they are added as the user works, and in MARK the list
     * passed to setUserAnswer is replayed.
     */
    private List<ErrorFindUserAnswerData> userAnswers;
    private EditMode mode;
    private SpannableString spannable;
    private boolean enabled = true;
    private String text;
    private int selectBackColor;
    private CorrectionSpan selectionSpan;
    private WordClickListener wordClickListener;
    /**
     * Lists the word indexes that get a numbered mark in MARK mode; an index's position in this
     * list picks which mark it gets.
     */
    private List<Integer> rightAnswerIndexes;
    private boolean pending = false;
    private float charHeight, descentHeight, ascentGap, leadingGap;
    private int normalColor = Color.WHITE;
    private int markColor = Color.BLACK;
    private List<String> insertMarks;
    private int marginOffset;   //字符像素偏移
    /**
     * Set from setContent's layoutFull. When it is true, the layout listener skips the replay,
     * because setContent has already drawn the answers.
     */
    private boolean contentLaidOut;
    private Context context;
    private RelativeLayout contentLayout;

    public CorrectionRelativelayout(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public CorrectionRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public CorrectionRelativelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        contentLaidOut = false;
        Log.i("TAG", "TAG setContent() ");
        View.inflate(context, R.layout.frame_error_find_text_view_layout, this);

        contentLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        contentTextView = (TextView) findViewById(R.id.text_view);

        //获取contenttextview 行高
        contentTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the font metrics are read
                // once, from the first layout pass.
                contentTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Paint.FontMetrics fontMetrics = contentTextView.getPaint().getFontMetrics();
                //字符高度
                charHeight = fontMetrics.bottom - fontMetrics.top;
                //descent leading 行距
                descentHeight = fontMetrics.bottom - fontMetrics.descent;
                //ascent 顶距
                ascentGap = fontMetrics.ascent - fontMetrics.top;
                //行高 = 字符高度 - descent - leading
                leadingGap = charHeight - descentHeight - ascentGap;
                // Replaying needs the TextView's Layout and charHeight, which exist only after
                // layout. So in MARK mode with layoutFull false, the answers are drawn here
                // instead of in setContent.
                if (!contentLaidOut && EditMode.MARK.equals(mode)) {
                    applyUserActions();
                    renderSpans();
                    showUserAnswers();
                    contentLaidOut = true;
                }
            }
        });

        normalColor = ContextCompat.getColor(context, R.color.black_color_3);
        selectBackColor = ContextCompat.getColor(context, R.color.colorPrimary_80);
        markViews = new HashMap<>();
        addedViews = new HashMap<>();
        userAnswers = new ArrayList<>();
        // These marks are inserted in MARK mode, taken in the order of their right-answer
        // position.
        insertMarks = NumeralFormatter.circledNumbers();
    }

    /**
     * 设置text
     * @param text
     * @param editMode
     * @param layoutFull
     */
    public void setContent(String text, EditMode editMode, boolean layoutFull) {
        this.mode = editMode;
        this.contentLaidOut = layoutFull;
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        // The old overlays sit at the previous text's positions, so they are removed before the
        // words are rebuilt with fresh "o" flags.
        clearMarkViews();
        this.text = text;
        //生成words
        words = buildWords(text);
        int optionCount = 0;
        // Only MARK and EDIT change what is shown. In NORMAL the words are rebuilt and the
        // overlays cleared, but the TextView keeps its old text.
        if (EditMode.MARK.equals(editMode)) {
            // wrongIndex counts the marks inserted so far, and each later word shifts right by
            // that many chars. This shift holds only when every mark is one char long.
            int wrongIndex = 0;
            for (int i = 0; i < words.size(); i++) {
                TextSegment wordInfo = words.get(i);
                int start, end;
                if (rightAnswerIndexes.contains(wordInfo.getIndex())) {
                    wrongIndex++;
                    start = wordInfo.getStart() + wrongIndex;
                    end = wordInfo.getEnd() + wrongIndex;
                    // The insert position start - 1 equals the original start plus the marks
                    // already in the builder, so the mark lands right before the word. For
                    // example, "He go home" with [1]: "go" starts at 3, wrongIndex becomes 1,
                    // start becomes 4 and end 6, and the first mark goes in at 3.
                    builder.insert(start - 1,   insertMarks.get(rightAnswerIndexes.indexOf(wordInfo.getIndex())));
                    optionCount++;
                } else {
                    start = wordInfo.getStart() + wrongIndex;
                    end = wordInfo.getEnd() + wrongIndex;
                }
                wordInfo.setStart(start);
                wordInfo.setEnd(end);
            }
            this.text = builder.toString();
            contentTextView.setText(this.text);
            // With layoutFull the TextView is taken to be measured already, so the answers are
            // replayed now; otherwise the layout listener replays them.
            if (layoutFull) {
                applyUserActions();
                renderSpans();
                showUserAnswers();
            }
        } else if (EditMode.EDIT.equals(editMode)) {
            // EDIT starts with no recorded edits. userAnswers is the same list object passed to
            // setUserAnswer, so the caller's list is emptied too.
            userAnswers.clear();
            renderSpans();
        }
    }

    /**
     * renderspans
     */
    private void renderSpans() {
        // The SpannableString is rebuilt from plain text on each call, so every earlier span, the
        // selection highlight included, is dropped and only the current flags are drawn.
        spannable = new SpannableString(text);
        for (int i = 0; i < words.size(); i++) {
            TextSegment wordInfo = words.get(i);
            int start = wordInfo.getStart();
            int stop = wordInfo.getEnd();
            // Corrected words get the accent ColorStyleSpan and deleted ones a DeleteSpan sized by
            // the word's height. Insert words get no span, only overlays.
            if (wordInfo.getOperationFlag().equals("m")) {
                ColorStyleSpan colorStyleSpan = new ColorStyleSpan(getResources().getColor(R.color.colorAccent), 4);
                spannable.setSpan(colorStyleSpan, start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (wordInfo.getOperationFlag().equals("d")) {
                DeleteSpan deleteSpan = new DeleteSpan(wordInfo.getHeight());
                spannable.setSpan(deleteSpan, start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (wordInfo.getOperationFlag().equals("i")) {
            }
            // In EDIT every word is tappable. LinkMovementMethod routes taps to the ClickableSpan
            // and selects the span's range, which the span's onClick reads as the word's bounds.
            if (EditMode.EDIT.equals(mode)) {
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                spannable.setSpan(getClickableSpan(), start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        contentTextView.setText(spannable);
    }

    /**
     * show user answer
     */
    public void showUserAnswers() {
        // Needs the text laid out, because computeWordLayout reads contentTextView.getLayout().
        // Each answer's word index must fall within words.
        for (ErrorFindUserAnswerData userAnswer : userAnswers) {
            TextSegment wordInfo = words.get(userAnswer.getWordIdx());
            wordInfo.setOperationFlag(userAnswer.getUserAction());
            computeWordLayout(wordInfo);
            if (userAnswer.getUserAction().equals("m")) {
                // The answer text is placed one char height below the top of the word's line,
                // which puts it under the word.
                addTextView(wordInfo, (int) wordInfo.getLeft(), (int) (wordInfo.getTop() + charHeight), userAnswer.getUserAnswer(), false);
            } else if (userAnswer.getUserAction().equals("d")) {
                updateAction(wordInfo, userAnswer.getUserAction());
            } else if (userAnswer.getUserAction().equals("i")) {
                // The caret is centred on the word's left edge, half a line down; updateMarkView
                // then adds the answer text below it.
                addTextView(wordInfo, (int) (wordInfo.getLeft() - measureCharWidth("^") / 2), (int) (wordInfo.getTop() + charHeight / 2), "^", true);
                updateMarkView(wordInfo, userAnswer.getUserAnswer(), "i");
            }
        }
    }

    /**
     * apply user action
     */
    public void applyUserActions() {for (ErrorFindUserAnswerData userAnswer : userAnswers) {
            // Only the flags change here, so renderSpans must run afterwards to draw them.
            TextSegment wordInfo = words.get(userAnswer.getWordIdx());
            wordInfo.setOperationFlag(userAnswer.getUserAction());
        }
    }

    /**
     * buildwords
     * @param text
     * @return
     */
    private List<TextSegment> buildWords(String text) {
        List<String> strings = splitWords(text);
        List<TextSegment> words = new ArrayList<>();
        int offset = 0;
        for (int i = 0; i < strings.size(); i++) {
            String string = strings.get(i);
            // Searching from the previous word's end maps repeated words to successive
            // occurrences: in "a cat a" the second "a" is found at 6, not 0. Start is inclusive
            // and end exclusive, as spans use them.
            int st = text.indexOf(string, offset);
            offset = st + string.length();
            TextSegment wordInfo = new TextSegment();
            wordInfo.setIndex(i);
            wordInfo.setStart(st);
            wordInfo.setEnd(offset);
            wordInfo.setWord(string);
            wordInfo.setOperationFlag("o");
            words.add(wordInfo);
        }
        return words;
    }

    /**
     * 拆分words
     * @param text
     * @return
     */
    private List<String> splitWords(String text) {
        List<String> vector;
        // Null or empty text yields no words.
        if (TextUtils.isEmpty(text)) {
            vector = new ArrayList<String>();
        } else {
            vector = new ArrayList<>();
            String patternString = WordSeparatorPattern.wordSeparatorRegex();
            String[] items = text.split(patternString);
            for (int i = 0; i < items.length; i++) {
                vector.add(items[i]);
            }
        }
        return vector;
    }

    /**
     * 获取每个单词在contenttextview中的位置
     */
    public void computeWordLayout(TextSegment wordInfo) {
        Rect bounds = new Rect();
        // Requires a laid-out TextView, because getLayout() returns null before the first layout.
        Layout layout = contentTextView.getLayout();
        int startX = contentTextView.getPaddingLeft();
        int startY = contentTextView.getPaddingTop();
        int line = layout.getLineForOffset(wordInfo.getStart());
        layout.getLineBounds(line, bounds);
        int top = bounds.top;
        int bottom = bounds.bottom;
        // The x of the first char and the x just after the last char give the word's left and
        // right edges. Top and bottom come from the bounds of the whole line.
        float xAxisLeft = layout.getPrimaryHorizontal(wordInfo.getStart());
        float xAxisRight = layout.getPrimaryHorizontal(wordInfo.getEnd());
        Log.i("TA", "wordInfo " + wordInfo.getWord() + " wordInfo.getStart()= " + wordInfo.getStart());
        Log.i("TA", "wordInfo " + wordInfo.getWord() + " xAxisLeft= " + xAxisLeft + " yAxisTop= " + top + " margintTop " + startY + " margintLeft " + startX);
        wordInfo.setLine(line);
        // Layout coordinates start inside the padding, so the padding is added to give positions
        // within contentTextView.
        wordInfo.setLeft(startX + xAxisLeft);
        wordInfo.setRight(startX + xAxisRight);
        wordInfo.setTop((float) (startY + top));
        wordInfo.setBottom((float) (startY + bottom));
        wordInfo.setHeight(charHeight);
    }

    /**
     * update action
     * @param wordInfo
     * @param action
     */
    public void updateAction(TextSegment wordInfo, String action) {
        wordInfo.setOperationFlag(action);
        // In MARK only the flag changes. In EDIT the spans are redrawn and the edit is recorded,
        // with the word itself as its answer text.
        if (mode.equals(EditMode.EDIT)) {
            renderSpans();
            recordAnswer(wordInfo, wordInfo.getWord());
        }
    }

    /**
     * 添加答案文本，文本为空时移除插入符号
     * @param wordInfo
     * @param text
     * @param action
     */
    public void updateMarkView(TextSegment wordInfo, String text, String action) {
        // Empty text removes only the caret overlay, leaving the flag and any answer overlay as
        // they are.
        if (TextUtils.isEmpty(text)) {
            if (addedViews.get(wordInfo) != null) {
                TextView textView = addedViews.get(wordInfo);
                removeView(textView);
                addedViews.remove(wordInfo);
            }
        } else {
            wordInfo.setOperationFlag(action);
            int left = 0;
            int top = 0;
            if (action.equals("m")) {
                left = (int) wordInfo.getLeft();
                // The answer goes 10 px below the word: top + height + 10 - marginOffset. For
                // example, top 100, height 40 and marginOffset 0 give 150.
                top = (int) ((int) wordInfo.getTop() + wordInfo.getHeight() + 10.0F - marginOffset);
            } else if (action.equals("i")) {
                // Centres the answer text on the word's left edge, where the caret sits, then
                // moves it 10 px right.
                left = (int) (wordInfo.getLeft() - contentTextView.getPaint().measureText(text) / 2 + 10);
                top = (int) ((int) wordInfo.getTop() + wordInfo.getHeight() + 10.0F - marginOffset);
            }
            // Any other action keeps left and top at 0.
            addTextView(wordInfo, left, top, text, false);
        }
    }

    /**
     * replace action
     * @param wordInfo
     * @param action
     */
    public void replaceAction(TextSegment wordInfo, String action) {
        // The overlays belong to the old flag, so they are removed before it is overwritten. "m"
        // has an answer overlay, "i" has an answer overlay and a caret, and "d" and "o" have none.
        if (wordInfo.getOperationFlag().equals("m")) {
            if (markViews.get(wordInfo) != null) {
                TextView textView = markViews.get(wordInfo);
                removeView(textView);
                markViews.remove(wordInfo);
            }
        } else if(wordInfo.getOperationFlag().equals("i")){
            if (markViews.get(wordInfo) != null) {
                TextView textView = markViews.get(wordInfo);
                removeView(textView);
                markViews.remove(wordInfo);
            }
            if (addedViews.get(wordInfo) != null) {
                TextView textView = addedViews.get(wordInfo);
                removeView(textView);
                addedViews.remove(wordInfo);
            }
        }
        wordInfo.setOperationFlag(action);
        renderSpans();
        // The word's recorded answer is dropped; replaceAction records nothing new itself.
        removeAnswer(wordInfo);
    }

    /**
     * add textview(m i)
     *  @param wordInfo
     * @param left
     * @param top
     * @param text
     * @param isAdd
     */
    public void addTextView(TextSegment wordInfo, int left, int top, String text, boolean isAdd) {
        TextView textView = (TextView) View.inflate(context, R.layout.view_text_view, null);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The overlay is exactly as wide as the measured text and one char height tall.
        params.width = (int) contentTextView.getPaint().measureText(text);
        params.height = (int) charHeight;
        params.topMargin = top;
        if (wordInfo.getOperationFlag().equals("m")) {
            float perWidth = measureStringWidth(wordInfo.getWord()) - measureStringWidth(text);
            // Centres a correction under its word by moving left by half the width difference. A
            // 60 px word with a 40 px answer moves it 10 px right; a longer answer moves it left.
            left = (int) (left + perWidth / 2.0F);
        }

        // The overlay is kept within contentTextView: one that would pass its right edge is
        // right-aligned to it, and a negative left becomes 0.
        if ((params.width + left) > contentTextView.getRight()) {
            params.leftMargin = contentTextView.getRight() - params.width;
        } else if (left < 0) {
            params.leftMargin = left < 0 ? 0 : left;
        } else {
            params.leftMargin = left;
        }
        LogUtil.info("addText() " + params.leftMargin + " " + params.topMargin);
        addView(textView, params);
        // Carets go into addedViews and answer text into markViews, which is how replaceAction and
        // updateMarkView find what to remove.
        if (isAdd) {
            addedViews.put(wordInfo, textView);
        } else {
            markViews.put(wordInfo, textView);
        }
        // Edits are recorded only in EDIT. Carets are not recorded, because their answer text
        // arrives through a later updateMarkView call with isAdd false.
        if (mode.equals(EditMode.EDIT)) {
            renderSpans();
            clearSelectionSpan();
            if (!isAdd) {
                recordAnswer(wordInfo, text);
            }
        }
    }

    /**
     * save the user action
     * @param wordInfo
     * @param answer
     */
    public void recordAnswer(TextSegment wordInfo, String answer) {
        ErrorFindUserAnswerData userAnswer = new ErrorFindUserAnswerData();
        userAnswer.setUserAnswer(answer);
        // Stores the word's current flag as the action, so the flag must be set before this call.
        userAnswer.setUserAction(wordInfo.getOperationFlag());
        userAnswer.setWordIdx(wordInfo.getIndex());
        userAnswers.add(userAnswer);
    }

    /**
     * 删除record的答案
     * @param wordInfo
     */
    public void removeAnswer(TextSegment wordInfo) {
        for (ErrorFindUserAnswerData userAnswer : userAnswers) {
            if (userAnswer.getWordIdx() == wordInfo.getIndex()) {
                // Removing inside a for-each works only because the loop ends at once; continuing
                // would throw ConcurrentModificationException. Only the first matching entry is
                // removed.
                userAnswers.remove(userAnswer);
                break;
            }
        }
    }


    /**
     * Returns the live list, so later edits change what the caller holds.
     */
    public List<ErrorFindUserAnswerData> getUserAnswer() {
        return userAnswers;
    }

    public void setUserAnswer(List<ErrorFindUserAnswerData> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public void setRightAnswerIndexs(List<Integer> indexs) {
        this.rightAnswerIndexes = indexs;
    }

    /**
     * Removes every overlay child and empties both maps; contentTextView stays in place.
     */
    public void clearMarkViews() {
        for (Map.Entry<TextSegment, TextView> entry : markViews.entrySet()) {
            removeView(entry.getValue());
        }
        markViews.clear();
        for(Map.Entry<TextSegment, TextView> entry : addedViews.entrySet()) {
            removeView(entry.getValue());
        }
        addedViews.clear();
    }

    public void setSelectTextBackColor(int color) {
        this.selectBackColor = color;
    }

    public void setOnWordClickListener(WordClickListener listeners) {
        this.wordClickListener = listeners;
    }

    private void applySelectionSpan() {
        // A single selection span is created on first use and then reused; removing it before
        // re-adding moves it rather than leaving a second highlight.
        if (selectionSpan == null) {
            selectionSpan = new CorrectionSpan(normalColor, selectBackColor);
        } else {
            spannable.removeSpan(selectionSpan);
        }
        // The range is the TextView's current selection. With no selection the bounds are -1 and
        // setSpan throws, which is caught so the tap handling continues.
        try {
            spannable.setSpan(selectionSpan,
                    contentTextView.getSelectionStart(),
                    contentTextView.getSelectionEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentTextView.setText(spannable);
    }

    /**
     * clearselectionspan
     */
    public void clearSelectionSpan() {
        // Needs the spannable built by renderSpans first; removing a span that is not attached has
        // no effect.
        spannable.removeSpan(selectionSpan);
        contentTextView.setText(spannable);
    }

    /**
     * 获取clickablespan
     * @return
     */
    private ClickableSpan getClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                int selectionStart = contentTextView.getSelectionStart();
                String curWord = null;
                try {
                    curWord = text.subSequence(contentTextView.getSelectionStart(), contentTextView.getSelectionEnd()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int line = contentTextView.getLayout().getLineForOffset(contentTextView.getSelectionStart());
                for (TextSegment wordInfo : words) {
                    // An empty or unreadable selection ends the search with no callback.
                    if(TextUtils.isEmpty(curWord)){
                        break;
                    }
                    // Matching both the text and the start offset picks the right occurrence of a
                    // repeated word.
                    if (wordInfo != null && curWord.equals(wordInfo.getWord()) && wordInfo.getStart() == selectionStart) {
                        Log.i("TAG", " wordInfo = " + wordInfo.getWord() + "( " + wordInfo.getLeft() + "," + wordInfo.getRight() + ") ");
                        wordInfo.setLine(line);
                        wordInfo.setHeight(charHeight);
                        Log.i("TAG", "wordInfo.getOperationFlag() " + wordInfo.getOperationFlag());
                        // Only untouched words are highlighted; edited words keep their own span.
                        if (wordInfo.getOperationFlag().equals("o")) {
                            applySelectionSpan();
                        }

                        // The width is the sum of per-char widths, measured the same way as in
                        // measureStringWidth.
                        float charWidth = 0;
                        for (int j = 0; j < wordInfo.getWord().length(); j++) {
                            String string = wordInfo.getWord().substring(j, j + 1);
                            charWidth += measureCharWidth(string);
                        }
                        wordInfo.setWidth(charWidth);
                        // The position is measured fresh on every tap, so the listener gets
                        // current edges for placing a pop-up.
                        computeWordLayout(wordInfo);
                        if (wordClickListener != null) {
                            wordClickListener.onWordClick(wordInfo);
                        }
                        break;
                    }
                }
            }

            // Left empty so that clickable words keep the TextView's plain colour and get no link
            // underline.
            @Override
            public void updateDrawState(TextPaint ds) {

            }
        };
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public float measureCharWidth(String char1) {
        return contentTextView.getPaint().measureText(char1);
    }

    /**
     * Sums each char measured alone, which ignores kerning and can differ slightly from measuring
     * the whole string. perWidth in addTextView compares two sums made this way.
     */
    public float measureStringWidth(String text) {
        float charWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            String string = text.substring(i, (i + 1));
            charWidth += measureCharWidth(string);
        }
        return charWidth;
    }

    public float getCharHeight() {
        return charHeight;
    }


    public interface WordClickListener {
        void onWordClick(TextSegment wordInfo);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch down clears the highlight; spannable is null until the first renderSpans. The
        // event still goes on to the RelativeLayout.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (spannable != null) {
                clearSelectionSpan();
            }
        } else if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() == MotionEvent.ACTION_UP) {

        }
        return super.onTouchEvent(event);
    }

}
