/*
 * Shows an article as word segments and renders it in the mode chosen by setMode, which must be
 * called before applyText. applyText tokenizes the text into TextSegment ranges. MARK makes every
 * word tappable, toggles a color mark on each tap and reports the marked word indices to a
 * WordClickListener. HEIGHTLIGHT colors the words whose indices are passed in. MULTISTYLE strips
 * inline tags such as [u]...[u], shifts every later range by the removed length and styles the
 * words after the next layout. Any other mode shows plain text.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.correctionview.TextSegment;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.WordSeparatorPattern;

public class ArticleTrainTextView extends AppCompatTextView {

    /**
     * Text that all segment ranges index into; in MULTISTYLE it is replaced by the tag-free text.
     */
    private String contentText;
    private SpannableString spannedText;
    /**
     * Segments in token order from splitWords; start and end are offsets into contentText, and
     * each segment's operation flag picks its style or mark.
     */
    private List<TextSegment> wordItems;
    /**
     * Words marked in MARK mode, in the order they were tapped, which is also the order of the
     * indices sent to the listener.
     */
    private List<TextSegment> selectedWords;

    public static enum RenderMode {
        // NORMAL render mode
        NORMAL,

        // MARK selected words
        MARK,

        // HEIGHT LIGHT selected words
        HEIGHTLIGHT,

        // MULTISTYLE with mixed style
        MULTISTYLE
    }

    /**
     * Stays null until setMode is called, and null makes applyText show plain text.
     */
    private RenderMode renderMode;

    private WordClickListener wordClickListener;

    /**
     * Every constructor calls initView, which overwrites this default with colorAccent.
     */
    private int selectTextFrontColor = Color.RED;

    public ArticleTrainTextView(Context context) {
        super(context);

        this.context = context;

        initView(context, null, -1);
    }

    public ArticleTrainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView(context, attrs, -1);
    }

    public ArticleTrainTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView(context, attrs, defStyleAttr);
    }

    private Context context;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        selectTextFrontColor = context.getResources().getColor(R.color.colorAccent);

        selectedWords = new ArrayList<>();
    }

    public void setSelectTextFrontColor(int color) {
        selectTextFrontColor = color;
    }

    public void setOnWordClickListener(WordClickListener listener) {
        wordClickListener = listener;
    }

    public void setMode(RenderMode mode) {
        renderMode = mode;
    }

    /**
     * The mode is read here, so setMode must come first. QuestKeyWordIdx is used only in
     * HEIGHTLIGHT, as indices into the word list built from str.
     */
    public void applyText(String str, List<Integer> QuestKeyWordIdx) {

        LogUtil.info("str = " + str);

        contentText = str;
        wordItems = splitWords(str);

        // Starts as the raw text; each MULTISTYLE word is replaced in place by its stripped form.
        StringBuilder builder = new StringBuilder().append(str);
        if (renderMode == RenderMode.MARK) {
            showMarkedWords();
        } else if (renderMode == RenderMode.HEIGHTLIGHT) {
            highlightWords(QuestKeyWordIdx);
        } else if (renderMode == RenderMode.MULTISTYLE) {

            // Running change in length from earlier stripped words; it is zero or negative because
            // a stripped word is never longer than its source.
            int offset = 0;
            for (int i = 0; i < wordItems.size(); i++) {
                TextSegment word = wordItems.get(i);
                String info = word.getWord();
                // Only the first matching tag in this order is handled per word; a word with no
                // tag is just shifted by the current offset.
                if (info.contains("[u]")) {
                    offset = applyMarkup(word, "u", offset);
                } else if (info.contains("[b]")) {
                    offset = applyMarkup(word, "b", offset);
                } else if (info.contains("[i]")) {
                    offset = applyMarkup(word, "i", offset);
                } else if (info.contains("[l]")) {
                    offset = applyMarkup(word, "l", offset);
                } else if (info.contains("[o]")) {
                    offset = applyMarkup(word, "o", offset);
                } else if (info.contains("[n]")) {
                    offset = applyMarkup(word, "n", offset);
                } else {
                    word.setStart(word.getStart() + offset);
                    word.setEnd(word.getEnd() + offset);
                }
                // Earlier replacements shortened the builder by -offset, so the untouched original
                // word now begins at the shifted start; replacing info.length() characters there
                // swaps in the stripped word.
                builder.replace(word.getStart(), word.getStart() + info.length(), word.getWord());
            }

            // The builder now holds the tag-free text, matching the shifted segment ranges.
            contentText = builder.toString();
            this.setText(contentText);

            // Styles are applied on the first layout after setText; the listener removes itself,
            // so each applyText call styles only once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    applyStyles();
                }
            });

            LogUtil.info("mContentStr = " + contentText);

        } else {
            this.setText(str);
        }
    }

    /**
     * Strips tags from one word and shifts its range. Example: "[u]cat[u]" at 4..13 with offset 0
     * keeps the text between the first ']' and the last '[', which is "cat". Start stays 4, offset
     * becomes 3 - 9 = -6, end becomes 13 - 6 = 7, and -6 goes on to the next word.
     */
    public int applyMarkup(TextSegment item, String tag, int offset) {

        String info = item.getWord();

        LogUtil.info("word = " + info + " " + info.indexOf("]") + " " + info.lastIndexOf("["));

        item.setOperationFlag(tag);
        // If either bracket is at index 0 or absent, the text and offset stay unchanged, but the
        // flag is still set.
        if (info.indexOf("]") > 0 && info.lastIndexOf("[") > 0) {
            info = info.substring(info.indexOf("]") + 1, info.lastIndexOf("["));
        }

        item.setStart(item.getStart() + offset);

        // item.getWord() still holds the tagged text here, so the difference equals the number of
        // removed characters.
        offset += info.length() - item.getWord().length();
        item.setEnd(item.getEnd() + offset);

        item.setWord(info);

        return offset;
    }

    public void showMarkedWords() {
        refreshMarks();
    }

    public void highlightWords(List<Integer> QuestKeyWordIdx) {
        try {

            // Spans are built on contentText, which in this mode is the unmodified input.
            spannedText = new SpannableString(contentText);

            // Removes the link click handling that MARK mode installs.
            setMovementMethod(null);

            LogUtil.info("getQuestKeyWordIdx 2= " + QuestKeyWordIdx);

            if (QuestKeyWordIdx != null){
                for (int i = 0; i < QuestKeyWordIdx.size(); i++) {
                    // Each value is an index into wordItems. An index outside the list throws, the
                    // catch below takes it, and setText is not reached, so the view keeps its
                    // previous text.
                    int start = wordItems.get(QuestKeyWordIdx.get(i)).getStart();
                    int end = wordItems.get(QuestKeyWordIdx.get(i)).getEnd();
                    ForegroundColorSpan fColor = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
                    spannedText.setSpan(fColor, start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            setText(spannedText, TextView.BufferType.SPANNABLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the spans from each segment's flag over contentText; "l", "o" and "n" all get the
     * same background color, and an empty flag gets no span.
     */
    public void applyStyles() {

        spannedText = new SpannableString(contentText);
        for (int i = 0; i < wordItems.size(); i++) {
            TextSegment item = wordItems.get(i);
            if (item.getOperationFlag().equals("u")) {
                spannedText.setSpan(new UnderlineSpan(), item.getStart(), item.getEnd(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getOperationFlag().equals("b")) {
                spannedText.setSpan(new StyleSpan(Typeface.BOLD), item.getStart(), item.getEnd(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getOperationFlag().equals("i")) {
                spannedText.setSpan(new StyleSpan(Typeface.ITALIC), item.getStart(), item.getEnd(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getOperationFlag().equals("l")) {
                spannedText.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.colorPrimary_90)), item.getStart(),
                        item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getOperationFlag().equals("o")) {
                spannedText.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.colorPrimary_90)), item.getStart(),
                        item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getOperationFlag().equals("n")) {
                spannedText.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.colorPrimary_90)), item.getStart(),
                        item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        setText(spannedText, TextView.BufferType.SPANNABLE);
    }

    /**
     * Rebuilds all MARK spans from scratch: every word gets a clickable span, and words flagged
     * "m" also get selectTextFrontColor. It runs again after each tap so the colors follow the
     * flags.
     */
    private void refreshMarks() {

        spannedText = new SpannableString(contentText);
        // LinkMovementMethod routes taps to the ClickableSpans and sets the selection to the
        // tapped span's range, which onClick reads.
        setMovementMethod(LinkMovementMethod.getInstance());
        for (int i = 0; i < wordItems.size(); i++) {
            TextSegment item = wordItems.get(i);
            Log.i("TAG", "info = " + item.getWord() + " getOperationflag () " + item.getOperationFlag());
            if (item.getOperationFlag().equals("m")) {
                ForegroundColorSpan fColor = new ForegroundColorSpan(selectTextFrontColor);
                spannedText.setSpan(fColor, item.getStart(), item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannedText.setSpan(getClickableSpan(), item.getStart(), item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spannedText, TextView.BufferType.SPANNABLE);
    }

    /**
     * Finds each token by searching from the end of the previous one, so repeated words map to
     * successive occurrences. Example: for "to go to" with tokens to, go, to, the searches start
     * at 0, 2 and 5, giving 0..2, 3..5 and 6..8.
     */
    private List<TextSegment> splitWords(String str) {
        List<String> strWords = this.tokenize(str);
        List<TextSegment> wordList = new ArrayList<TextSegment>();
        int lastEndIndex = 0;
        for (int i = 0; i < strWords.size(); i++) {
            String word = strWords.get(i);
            int startIndex = str.indexOf(word, lastEndIndex);
            lastEndIndex = startIndex + word.length();

            TextSegment info = new TextSegment();
            info.setStart(startIndex);
            info.setEnd(lastEndIndex);
            info.setWord(word);
            // The token's list position is what listeners receive and what HEIGHTLIGHT indices
            // refer to.
            info.setIndex(i);

            // An empty flag means unmarked and unstyled; MARK toggles it to "m", and applyMarkup
            // sets tag letters.
            info.setOperationFlag("");

            wordList.add(info);
        }

        return wordList;
    }

    private List<String> tokenize(String str) {

        List<String> strWords;
        // Null or empty text gives no tokens, so there are no segments and no spans.
        if (TextUtils.isEmpty(str)) {
            strWords = new ArrayList<>();
        } else {
            strWords = new ArrayList<>();

            String[] splitWords = str.split(WordSeparatorPattern.wordSeparatorRegex());

            for (int i = 0; i < splitWords.length; i++) {
                strWords.add(splitWords[i]);
            }
        }

        return strWords;
    }

    private ClickableSpan getClickableSpan() {
        return new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                // keep the default text look, no underline
            }

            @Override
            public void onClick(View view) {

                // The selection start is compared with each segment's start so that repeated words
                // are told apart.
                int selectionStartIndex = getSelectionStart();

                try {
                    String clickedContent = contentText.subSequence(getSelectionStart(), getSelectionEnd()).toString();

                    for (TextSegment word : wordItems) {
                        if (clickedContent.equals(word.getWord()) && word.getStart() == selectionStartIndex) {
                            // An empty flag becomes "m" and the word is appended to selectedWords;
                            // any other flag is cleared and the word removed.
                            if (word.getOperationFlag().equals("")) {
                                word.setOperationFlag("m");

                                selectedWords.add(word);
                            } else {
                                word.setOperationFlag("");

                                selectedWords.remove(word);
                            }

                            break;
                        }
                    }

                    refreshMarks();

                    if (wordClickListener != null) {
                        // Indices are sent in tap order, not text order.
                        List<Integer> selectedWordOrders = new ArrayList<>();
                        for (TextSegment info : selectedWords) {
                            selectedWordOrders.add(info.getIndex());
                        }
                        wordClickListener.onWordsSelected(selectedWordOrders);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public interface WordClickListener {
        public void onWordsSelected(List<Integer> selectedWords);
    }
}
