/*
 * Shows a string as a row of word segments and styles chosen segments according to a display mode.
 * setTextWithMode splits the text into TextSegment records with character offsets and clears the
 * selection. It then does one of three things: in MARK mode it makes every segment clickable and
 * colors toggled ones; in UNDERLINE or HIGH_LIGHT_BG mode it puts a ColorStyleSpan or a background
 * color on the segments whose list positions are passed in; otherwise it shows the plain text. In
 * MARK mode each tap flips a segment's operation flag between "o" and "m", updates selectedWords,
 * rebuilds all spans and reports the selected segment indices to the listener. The mode must be
 * set before setTextWithMode for it to take effect.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.correctionview.ColorStyleSpan;
import com.alsatia.ncee.ui.view.correctionview.TextSegment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LogUtil;
import unnamed.WordSeparatorPattern;

public class SplitWordTextView extends AppCompatTextView {

    /**
     * Segments of the current text in order. A segment's index equals its position here, and that
     * position is what the index lists passed to the underline and highlight methods refer to.
     */
    private List<TextSegment> wordList;
    private String text;//显示文本
    /**
     * Rebuilt from the plain text on every render, so spans from an earlier render never carry
     * over.
     */
    private SpannableString spannable;

    /**
     * Segments currently flagged "m", in the order they were tapped; cleared whenever new text is
     * set.
     */
    private List<TextSegment> selectedWords;

    /**
     * Overwritten in init with the colorAccent resource, so a new view never uses this default.
     */
    private int selectColor = Color.RED;

    private Context context;

    public SplitWordTextView(Context context) {
        super(context);
        this.context = context;
        init(context, null, -1);
    }

    public SplitWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs, -1);
    }

    public SplitWordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs, defStyleAttr);
    }


    private OnWordClickListener clickListener;

    private Mode mode;

    private void init(final Context context, AttributeSet attrs, int defStyleAttr) {
        // Runs in every constructor. A later setSelectTextFrontColor call wins, and it takes
        // effect at the next span rebuild.
        selectColor = context.getResources().getColor(R.color.colorAccent);
        selectedWords = new ArrayList<>();
    }

    /**
     * Used only for the foreground span on flagged segments in MARK mode. Text already rendered
     * keeps the old color until the next tap or setTextWithMode.
     */
    public void setSelectTextFrontColor(int color) {
        selectColor = color;
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        clickListener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Recomputes segments and drops any previous selection before rendering. getQuestKeyWordIdx is
     * read only in UNDERLINE and HIGH_LIGHT_BG modes, and it holds positions in wordList, not
     * character offsets.
     */
    public void setTextWithMode(String text, List<Integer> getQuestKeyWordIdx) {
        this.text = text;
        wordList = buildWordList(text);
        selectedWords.clear();
        if (this.mode == Mode.MARK) {
            markWords();
        } else if (this.mode == Mode.UNDERLINE) {
            underlineWords(getQuestKeyWordIdx);
        } else if (this.mode == Mode.HIGH_LIGHT_BG) {
            highlightWords(getQuestKeyWordIdx);
        } else {
            // Covers NORMAL and also a mode that was never set (null).
            setText(text);
        }
    }

    public void markWords() {
        refreshSpans();
    }


    /**
     * Each listed position i puts a span from wordList[i].start to wordList[i].end. With a null
     * list setText is not called here, so whatever the view showed before remains.
     */
    public void underlineWords(List<Integer> getQuestKeyWordIdx) {
        spannable = new SpannableString(text);
        /**添加权重词id **/
        LogUtil.info("getQuestKeyWordIdx 2= " + getQuestKeyWordIdx);
        if (getQuestKeyWordIdx != null) {
            for (int i = 0; i < getQuestKeyWordIdx.size(); i++) {
                int noun_start = wordList.get(getQuestKeyWordIdx.get(i)).getStart();
                int verb_start = wordList.get(getQuestKeyWordIdx.get(i)).getEnd();
                // The second argument is passed to ColorStyleSpan as given.
                ColorStyleSpan span = new ColorStyleSpan(getResources().getColor(R.color.black_color_content_6), 3);
                spannable.setSpan(span, noun_start, verb_start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.setText(spannable, BufferType.SPANNABLE);
        }
    }

    /**
     * Places spans the same way as underlineWords but with a background color. Any exception while
     * building spans, such as from a position outside wordList, falls back to showing the unstyled
     * text.
     */
    public void highlightWords(List<Integer> getQuestKeyWordIdx) {
        try {
            spannable = new SpannableString(text);
            /**添加权重词高亮 **/
            LogUtil.info("getQuestKeyWordIdx 2= " + getQuestKeyWordIdx);
            if (getQuestKeyWordIdx != null) {
                for (int i = 0; i < getQuestKeyWordIdx.size(); i++) {
                    int noun_start = wordList.get(getQuestKeyWordIdx.get(i)).getStart();
                    int verb_start = wordList.get(getQuestKeyWordIdx.get(i)).getEnd();
                    BackgroundColorSpan span = new BackgroundColorSpan(getResources().getColor(R.color.colorPrimary_90));
                    spannable.setSpan(span, noun_start, verb_start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                this.setText(spannable, BufferType.SPANNABLE);
            }
        } catch (Exception e) {
            this.setText(text);
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh spannable each time, so a flag change from a tap shows up only through this
     * rebuild. LinkMovementMethod routes taps on the text to the ClickableSpans; without it
     * onClick never fires.
     */
    private void refreshSpans() {
        spannable = new SpannableString(text);
        this.setMovementMethod(LinkMovementMethod.getInstance());
        for (int i = 0; i < wordList.size(); i++) {
            TextSegment info = wordList.get(i);
            Log.i("TAG", "info = " + info.getWord() + " getOperationflag () " + info.getOperationFlag());
            if (info.getOperationFlag().equals("m")) {
                ForegroundColorSpan span = new ForegroundColorSpan(selectColor);
                spannable.setSpan(span, info.getStart(), info.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // Every segment is clickable, flagged or not, so a second tap can clear a mark.
            spannable.setSpan(getClickableSpan(), info.getStart(), info.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.setText(spannable, BufferType.SPANNABLE);
    }

    /**
     * Pieces from splitText are located in order with indexOf, starting at the previous end, so
     * repeated words map to successive occurrences. For example, if the separator matched a single
     * space, "to be to" would give segments 0..2, 3..5 and 6..8; the second "to" is found at 6,
     * not 0. Every segment starts with flag "o".
     */
    private List<TextSegment> buildWordList(String text) {
        List<String> words = splitText(text);
        List<TextSegment> result = new ArrayList<TextSegment>();
        int start = 0;
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            // An empty piece, which String.split yields when the text begins with a separator
            // match, is found at the current position and becomes a zero-width segment.
            start = text.indexOf(word, start);
            int end = start + word.length();
            TextSegment info = new TextSegment();
            info.setStart(start);
            info.setEnd(end);
            info.setWord(word);
            info.setIndex(i);
            info.setOperationFlag("o");
            result.add(info);
            start = end;
        }
        return result;
    }

    /**
     * Null or empty text gives an empty list. Otherwise String.split drops trailing empty pieces.
     */
    private List<String> splitText(String text) {
        List<String> result;
        if (TextUtils.isEmpty(text)) {
            result = new ArrayList<String>();
        } else {
            result = new ArrayList<String>();
            String regex = WordSeparatorPattern.wordSeparatorRegex();
            String[] textArray = text.split(regex);
            for (int i = 0; i < textArray.length; i++) {
                result.add(textArray[i]);
            }
        }
        return result;
    }

    /**
     * Creates a new span per segment. Each one runs the same lookup, which finds the tapped
     * segment from the view's current selection rather than from the span itself.
     */
    private ClickableSpan getClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                int selectionStart = getSelectionStart();
                String str;
                try {
                    //指定字符串
                    str = SplitWordTextView.this.text.subSequence(SplitWordTextView.this.getSelectionStart(), SplitWordTextView.this.getSelectionEnd()).toString();

                    // The selected substring together with its start offset picks out a single
                    // segment, even when the same word occurs more than once.
                    for (TextSegment info : wordList) {
                        if (str.equals(info.getWord()) && info.getStart() == selectionStart) {
                            if (info.getOperationFlag().equals("o")) {
                                info.setOperationFlag("m");
                                selectedWords.add(info);
                            } else {
                                info.setOperationFlag("o");
                                selectedWords.remove(info);
                            }
                            break;
                        }
                    }

                    // Rebuilds spans so colors match the toggled flags, then reports indices in
                    // tap order. For example, tapping segment 4 and then segment 1 reports [4, 1].
                    refreshSpans();
                    if (clickListener != null) {
                        List<Integer> indices = new ArrayList<>();
                        for (TextSegment info : selectedWords) {
                            indices.add(info.getIndex());
                        }
                        clickListener.onWordsChanged(indices);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Left empty so the clickable text keeps the view's own color and gets no link
            // underline; marking is shown only by the ForegroundColorSpan.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
    }

    public enum Mode {
        NORMAL,//普通
        MARK,//标记
        UNDERLINE,//划线
        HIGH_LIGHT_BG//高亮
    }

    public interface OnWordClickListener {
        void onWordsChanged(List<Integer> indices);
    }
}
