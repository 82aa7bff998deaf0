/*
 * A three-option single-choice question whose child views are looked up in onFinishInflate. It
 * works only when inflated from a layout that contains the question, option and letter views with
 * the expected ids, and refreshMode needs those lookups to have run. The setters only store
 * sentences, highlight index lists, answers, the mode and listeners, and nothing changes on screen
 * until refreshMode. refreshMode picks clickability, colors, radio icons and the SplitWordTextView
 * mode for the current Mode, then passes each sentence with its highlights to its text view.
 * Option clicks restyle the three options and report "A", "B" or "C". Word selections inside any
 * text are forwarded to that text's WordClickListener.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

import java.util.List;

public class SinChoiceLinearLayout extends LinearLayout implements View.OnClickListener {
    // 正常模式
    // 选中灰色背景模式
    // 下划线模式
    // 完全高亮模式
    public static enum Mode {
        /**
         * NORMAL, UNDERLINE and a null mode have no branch of their own in refreshMode and take
         * its final branch, which shows the answer result.
         */
        NORMAL, SELECED_GRAY_BG, UNDERLINE, HIGH_LIGHT_BG, MARK_HIGHLIGHT
    }

    /**
     * Read only by refreshMode; setMode alone changes nothing on screen.
     */
    private Mode mode;
    private SplitWordTextView questionText, optionAText, optionBText, optionCText;
    private TextView questionNoText, optionANoText, optionBNoText, optionCNoText;
    private String questionSentence, optionASentence, optionBSentence, optionCSentence;
    /**
     * Stored as given and passed unchanged to setTextWithMode on the next refreshMode.
     */
    private List<Integer> questionHighlights, optionAHighlights, optionBHighlights, optionCHighlights;
    private String selectedAnswer; // 选中的答案
    /**
     * Both hold option letters; showAnswerResult compares them, and setOptionStyle restyles only
     * "A", "B" or "C".
     */
    private String rightAnswer; // 正确的答案

    public SinChoiceLinearLayout(Context context) {
        super(context);
        init();
    }

    public SinChoiceLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SinChoiceLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void setQuestionData(String questionSentence, List<Integer> questionHighlights) {
        this.questionSentence = questionSentence;
        this.questionHighlights = questionHighlights;
    }

    public void setOptionAData(String optionASentence, List<Integer> optionAHighlights) {
        this.optionASentence = optionASentence;
        this.optionAHighlights = optionAHighlights;
    }

    public void setOptionBData(String optionBSentence, List<Integer> optionBHighlights) {
        this.optionBSentence = optionBSentence;
        this.optionBHighlights = optionBHighlights;
    }

    public void setOptionCData(String optionCSentence, List<Integer> optionCHighlights) {
        this.optionCSentence = optionCSentence;
        this.optionCHighlights = optionCHighlights;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Each receives the index list its SplitWordTextView reports through onWordsChanged; while one
     * is null, that report is dropped.
     */
    private WordClickListener questionClickListener;
    private WordClickListener optionAClickListener;
    private WordClickListener optionBClickListener;
    private WordClickListener optionCClickListener;
    private ChoiceSelectedListener choiceSelectedListener;

    public void setQuestOnWordClickListener(WordClickListener questionClickListener) {
        this.questionClickListener = questionClickListener;
    }

    public void setAOnWordClickListener(WordClickListener optionAClickListener) {
        this.optionAClickListener = optionAClickListener;
    }

    public void setBOnWordClickListener(WordClickListener optionBClickListener) {
        this.optionBClickListener = optionBClickListener;
    }

    public void setCOnWordClickListener(WordClickListener optionCClickListener) {
        this.optionCClickListener = optionCClickListener;
    }

    public void setOnChoiceSelectedListener(ChoiceSelectedListener choiceSelectedListener) {
        this.choiceSelectedListener = choiceSelectedListener;
    }

    /**
     * 设置答案
     * @param rightAnswer
     * @param selectedAnswer
     */
    public void setAnswers(String rightAnswer, String selectedAnswer) {
        // Only the final branch of refreshMode uses these, and there selectedAnswer must be
        // non-null because equals is called on it.
        this.rightAnswer = rightAnswer;
        this.selectedAnswer = selectedAnswer;
    }

    @Override
    protected void onFinishInflate() {
        // The word listeners are attached once here and read the listener fields when words
        // change, so the listener setters may be called before or after inflation.
        super.onFinishInflate();
        questionText = (SplitWordTextView) findViewById(R.id.conversation_question);
        optionAText = (SplitWordTextView) findViewById(R.id.option_a);
        optionBText = (SplitWordTextView) findViewById(R.id.option_b);
        optionCText = (SplitWordTextView) findViewById(R.id.option_c);
        questionNoText = (TextView) findViewById(R.id.conversation_question_no);
        optionANoText = (TextView) findViewById(R.id.option_a_no);
        optionBNoText = (TextView) findViewById(R.id.option_b_no);
        optionCNoText = (TextView) findViewById(R.id.option_c_no);
        questionText.setOnWordClickListener(new SplitWordTextView.OnWordClickListener() {
            @Override
            public void onWordsChanged(List<Integer> wordIndexs) {
                if (questionClickListener != null) {
                    questionClickListener.onWordClick(wordIndexs);
                }
            }
        });
        optionAText.setOnWordClickListener(new SplitWordTextView.OnWordClickListener() {
            @Override
            public void onWordsChanged(List<Integer> wordIndexs) {
                if (optionAClickListener != null) {
                    optionAClickListener.onWordClick(wordIndexs);
                }
            }
        });
        optionBText.setOnWordClickListener(new SplitWordTextView.OnWordClickListener() {
            @Override
            public void onWordsChanged(List<Integer> wordIndexs) {
                if (optionBClickListener != null) {
                    optionBClickListener.onWordClick(wordIndexs);
                }
            }
        });
        optionCText.setOnWordClickListener(new SplitWordTextView.OnWordClickListener() {
            @Override
            public void onWordsChanged(List<Integer> wordIndexs) {
                if (optionCClickListener != null) {
                    optionCClickListener.onWordClick(wordIndexs);
                }
            }
        });
    }

    /**
     * 刷新模式
     */
    public void refreshMode() {
        // The selectable mode is the only one that attaches click handlers; it clears earlier
        // answer colors and shows unchecked radios.
        if (mode == Mode.SELECED_GRAY_BG) {
            setOptionsClickable(true);
            resetOptionColors();
            setDrawableLeft(true);
            questionText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            optionAText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            optionBText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            optionCText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
        } else if (mode == Mode.HIGH_LIGHT_BG) {
            setOptionsClickable(false);
            resetOptionColors();
            setDrawableLeft(false);
            questionText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            optionAText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            optionBText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            optionCText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
        } else if (mode == Mode.MARK_HIGHLIGHT) {
            // 标注高亮
            setOptionsClickable(false);
            resetOptionColors();
            setDrawableLeft(false);
            // MARK is the only text mode other than HIGH_LIGHT_BG used in this method.
            questionText.setMode(SplitWordTextView.Mode.MARK);
            optionAText.setMode(SplitWordTextView.Mode.MARK);
            optionBText.setMode(SplitWordTextView.Mode.MARK);
            optionCText.setMode(SplitWordTextView.Mode.MARK);
        } else {
            questionText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            optionAText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            optionBText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            optionCText.setMode(SplitWordTextView.Mode.HIGH_LIGHT_BG);
            // Colors are reset and unchecked radios set before showAnswerResult, so its styling
            // replaces them. E.g. with right "B" and selected "A", A ends red with the wrong icon,
            // B green with the right icon, and C black with an unchecked radio.
            setOptionsClickable(false);
            resetOptionColors();
            setDrawableLeft(true);
            showAnswerResult();
        }
        // Runs after every branch, once each text view's mode has been set.
        questionText.setTextWithMode(questionSentence, questionHighlights);
        optionAText.setTextWithMode(optionASentence, optionAHighlights);
        optionBText.setTextWithMode(optionBSentence, optionBHighlights);
        optionCText.setTextWithMode(optionCSentence, optionCHighlights);
    }

    /**
     * 设置是否能够选择
     * @param clickable
     */
    public void setOptionsClickable(boolean clickable) {
        // Both the sentence view and the letter view of each option get this as click listener, so
        // onClick accepts either id.
        if (clickable) {
            optionAText.setOnClickListener(this);
            optionBText.setOnClickListener(this);
            optionCText.setOnClickListener(this);
            optionANoText.setOnClickListener(this);
            optionBNoText.setOnClickListener(this);
            optionCNoText.setOnClickListener(this);
        } else {
            optionAText.setOnClickListener(null);
            optionBText.setOnClickListener(null);
            optionCText.setOnClickListener(null);
            optionANoText.setOnClickListener(null);
            optionBNoText.setOnClickListener(null);
            optionCNoText.setOnClickListener(null);
        }
    }

    /**
     * 重置视图
     */
    public void resetOptionColors() {
        // Resets only the option views; the question text color and the radio icons stay as they
        // are.
        optionAText.setTextColor(getResources().getColor(R.color.black_color_3));
        optionBText.setTextColor(getResources().getColor(R.color.black_color_3));
        optionCText.setTextColor(getResources().getColor(R.color.black_color_3));
        optionANoText.setTextColor(getResources().getColor(R.color.black_color_3));
        optionBNoText.setTextColor(getResources().getColor(R.color.black_color_3));
        optionCNoText.setTextColor(getResources().getColor(R.color.black_color_3));
    }

    /**
     * 设置drawable左边的效果
     * @param isShow
     */
    private void setDrawableLeft(boolean isShow) {
        // true puts an unchecked radio on each letter view; false removes every left drawable,
        // including checked or result icons.
        if (isShow) {
            setRadioDrawable(optionANoText, R.drawable.radio_button_unchecked);
            setRadioDrawable(optionBNoText, R.drawable.radio_button_unchecked);
            setRadioDrawable(optionCNoText, R.drawable.radio_button_unchecked);
        } else {
            optionANoText.setCompoundDrawables(null, null, null, null);
            optionBNoText.setCompoundDrawables(null, null, null, null);
            optionCNoText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 显示对错效果
     */
    private void showAnswerResult() {
        // When the answers match, only one option is restyled; otherwise the chosen option turns
        // red and the correct one green, and the correct one is styled last.
        if (selectedAnswer.equals(rightAnswer)) {
            setOptionStyle(selectedAnswer, getResources().getColor(R.color.right_green), R.drawable.radio_button_checked_right);
        } else {
            setOptionStyle(selectedAnswer, getResources().getColor(R.color.error_red), R.drawable.radio_button_checked_wrong);
            setOptionStyle(rightAnswer, getResources().getColor(R.color.right_green), R.drawable.radio_button_checked_right);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch styles the chosen option with colorAccent and a checked radio, resets the
        // other two, then reports the letter; selectedAnswer is not updated, so only the listener
        // learns the choice.
        if (v.getId() == R.id.option_a || v.getId() == R.id.option_a_no) {
            styleOption(optionAText, optionANoText, R.color.colorAccent, R.drawable.radio_button_checked);
            styleOption(optionBText, optionBNoText, R.color.black_color_3, R.drawable.radio_button_unchecked);
            styleOption(optionCText, optionCNoText, R.color.black_color_3, R.drawable.radio_button_unchecked);
            notifyChoiceSelected("A");
        } else if (v.getId() == R.id.option_b || v.getId() == R.id.option_b_no) {
            styleOption(optionAText, optionANoText, R.color.black_color_3, R.drawable.radio_button_unchecked);
            styleOption(optionBText, optionBNoText, R.color.colorAccent, R.drawable.radio_button_checked);
            styleOption(optionCText, optionCNoText, R.color.black_color_3, R.drawable.radio_button_unchecked);
            notifyChoiceSelected("B");
        } else if (v.getId() == R.id.option_c || v.getId() == R.id.option_c_no) {
            styleOption(optionAText, optionANoText, R.color.black_color_3, R.drawable.radio_button_unchecked);
            styleOption(optionBText, optionBNoText, R.color.black_color_3, R.drawable.radio_button_unchecked);
            styleOption(optionCText, optionCNoText, R.color.colorAccent, R.drawable.radio_button_checked);
            notifyChoiceSelected("C");
        }
    }

    /**
     * 设置选项的样式
     * @param option
     * @param color
     * @param drawableResId
     */
    public void setOptionStyle(String option, int color, @DrawableRes int drawableResId) {
        // color here is an already resolved color value, unlike in styleOption, which takes a
        // resource id; a letter other than "A", "B" or "C" only loads the drawable.
        Drawable drawable = getResources().getDrawable(drawableResId);
        // The bounds are raw pixels, not dp, and they must be set because setCompoundDrawables
        // draws the drawable at its current bounds.
        drawable.setBounds(0, 0, 32, 32); // 设置图片高、宽
        if (option.equals("A")) {
            optionAText.setTextColor(color);
            optionANoText.setTextColor(color);
            optionANoText.setCompoundDrawables(drawable, null, null, null);
        } else if (option.equals("B")) {
            optionBText.setTextColor(color);
            optionBNoText.setTextColor(color);
            optionBNoText.setCompoundDrawables(drawable, null, null, null);
        } else if (option.equals("C")) {
            optionCText.setTextColor(color);
            optionCNoText.setTextColor(color);
            optionCNoText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Takes a color resource id and resolves it, so callers pass R.color values rather than color
     * ints.
     */
    public void styleOption(SplitWordTextView textView, TextView noTextView, @ColorRes int color, @DrawableRes int drawableResId) {
        textView.setTextColor(getResources().getColor(color));
        noTextView.setTextColor(getResources().getColor(color));
        Drawable drawable = getResources().getDrawable(drawableResId);
        drawable.setBounds(0, 0, 32, 32); // 设置图片高、宽
        noTextView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置radio的drawable
     * @param tv
     * @param res
     */
    public void setRadioDrawable(TextView tv, @DrawableRes int res) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, 32, 32); // 设置图片高、宽
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 选项被选择产生的回调
     * @param chooseAnswer
     */
    public void notifyChoiceSelected(String chooseAnswer) {
        // Without a listener the choice is dropped; this layout keeps no record of it.
        if (choiceSelectedListener != null) {
            choiceSelectedListener.onChoiceSelected(chooseAnswer);
        }
    }

    /**
     * 单词被点击产生的回调
     */
    public interface WordClickListener {
        void onWordClick(List<Integer> indexs);
    }

    /**
     * linearlayout选项回调
     */
    public interface ChoiceSelectedListener {
        void onChoiceSelected(String chooseAnswer);
    }
}
