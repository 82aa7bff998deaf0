/*
 * Shows one word for spelling practice. showWord turns each position into either a fixed letter
 * TextView or a CustomUnderLineEditView blank, places them into two rows found in the inflated
 * XML, then focuses the first blank and opens the keyboard. Each blank carries its list index as
 * its tag, plus a LetterTextWatcher that keeps one letter and moves focus forward, a backspace
 * listener that moves focus back, and a Done handler. Pressing Done with every blank filled runs
 * checkAnswers, which colors the blanks green or red and fills userChars. It then hides the
 * keyboard and passes wordChars and userChars to the OnLetterListener; markResults colors the
 * blanks from a given spelling instead.
 */
package com.alsatia.ncee.ui.view.letterview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.ToastUtil;
import unnamed.ScreenUtil;

/**
 * 单词拼写的视图
 */
public class LettersLinearlayout extends RelativeLayout implements CustomUnderLineEditView.OnSelectedListener {


    /**
     * Blanks in word order; each view's tag equals its index here, which the watcher and the
     * backspace listener use to find neighbouring blanks.
     */
    public List<CustomUnderLineEditView> editViews;
    public List<TextView> letterViews;
    /**
     * Word positions that are blanks; entry i is the position of editViews.get(i) when the list is
     * ascending.
     */
    public List<Integer> blankIndexes;
    /**
     * answerChars[i] is the correct letter and userChars[i] the typed one for blank i; both are
     * sized by blankIndexes, not by the word.
     */
    public char[] answerChars;
    public char[] userChars;
    public char[] wordChars;
    private View letterLayout;
    private LinearLayout firstLine;
    private LinearLayout secondLine;

    private static int letterWidth = 20; //宽度
    private static int letterHeight = 30; //高度
    private static int letterSpacing = 4; //字母间距
    /**
     * Guards showKeyboard so the keyboard is requested once per word; showWord and hideKeyboard
     * reset it.
     */
    private boolean softInputShown;

    private OnLetterListener letterListener;
    private Context context;

    public LettersLinearlayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LettersLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LettersLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setLetterListener(OnLetterListener letterListener) {
        this.letterListener = letterListener;
    }

    public void init(){
        softInputShown = false;
        editViews = new ArrayList<>();
        letterViews = new ArrayList<>();
        blankIndexes = new ArrayList<>();
    }

    /**
     * 显示单词
     */
    public void showWord(String wordName, List<Integer> blanks) {
        Log.i("TAG", "isShowShoftInput word " + wordName);
        editViews.clear();
        letterViews.clear();
        blankIndexes.clear();
        // firstLine and secondLine are looked up in onFinishInflate, so this needs the view to be
        // inflated from XML containing those rows.
        firstLine.removeAllViews();
        secondLine.removeAllViews();
        softInputShown = false;
        wordChars = new char[wordName.length()];
        wordChars = wordName.toCharArray();
        // No blanks given means the whole word is typed: for "cat", blankIndexes becomes [0, 1,
        // 2].
        if (blanks == null || blanks.size() == 0) {
            for (int i = 0; i < wordName.length(); i++) {
                blankIndexes.add(i);
            }
        } else {
            // The caller's list is copied, so clearing blankIndexes on the next call leaves it
            // untouched.
            blankIndexes = new ArrayList<>(blanks);
        }

        userChars = new char[blankIndexes.size()];
        answerChars = new char[blankIndexes.size()];

        LogUtil.info("letters " + answerChars.length + " mBlanks " + blankIndexes.size());

        for (int i = 0; i < blankIndexes.size(); i++) {
            LogUtil.info("start i = " + i);
            // Takes the letter at each blank position: "apple" with blanks [1, 3] gives
            // answerChars ['p', 'l']; a position outside the word throws
            // StringIndexOutOfBoundsException.
            answerChars[i] = wordName.substring(blankIndexes.get(i), blankIndexes.get(i) + 1).toCharArray()[0];
            LogUtil.info("end i = " + i);
        }

        // Views are created in word order, so editViews follows ascending position; checkAnswers
        // pairs editViews[i] with answerChars[i], and the two line up when blanks is ascending and
        // has no duplicates.
        for (int i = 0; i < wordChars.length; i++) {
            if (blankIndexes.contains(i)) {
                addEditView();
            } else {
                addLetterView(i);
            }
        }
        // Focus and keyboard wait for the first layout pass, when the fields are attached; the
        // listener removes itself so this runs once per showWord call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LettersLinearlayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (editViews.size() > 0) {
                    editViews.get(0).getEditText().requestFocus();
                    showKeyboard(editViews.get(0).getEditText());
                }
            }
        });
    }

    /**
     * 显示判题结果
     *
     * @param wordName
     * @param userSpel
     */
    public void markResults(final String wordName, String userSpel) {
        for (int i = 0; i < editViews.size(); i++) {
            editViews.get(i).setMode(CustomUnderLineEditView.EditMode.VIEWING);
            WiseEditText editeditText = editViews.get(i).getEditText();
            editeditText.setFocusable(false);
            // Blanks beyond the end of userSpel, or all of them when it is empty, keep their
            // current color. Example: "apple" with blanks [1, 3] and userSpel "pk" makes the first
            // blank green and the second red.
            if (!TextUtils.isEmpty(userSpel) && i < userSpel.length()) {
                if (wordName.charAt(blankIndexes.get(i)) == userSpel.charAt(i)) {
                    editeditText.setTextColor(getResources().getColor(R.color.right_green));
                } else {
                    editeditText.setTextColor(getResources().getColor(R.color.error_red));
                }
            }
        }

    }

    /**
     * 添加输入框
     */
    public void addEditView() {
        final CustomUnderLineEditView editView = new CustomUnderLineEditView(context);
        editView.setSelectedListener(this);
        // The tag is the index this view will have in editViews, and it must be set before
        // LetterTextWatcher is built because that constructor reads it.
        editView.setTag(editViews.size());
        editView.getEditText().addTextChangedListener(new LetterTextWatcher(editView));
        editView.getEditText().setOnEditorActionListener(new OnEditorActionHandler());
        // Adding to editViews first lets addViewToLine count this view.
        editViews.add(editView);
        addViewToLine(editView);
        editView.getEditText().setBackSpaceLisetener(new DeleteKeyInputConnection.OnBackSpaceListener() {
            @Override
            public boolean onBackSpace() {
                // Marks only this blank as deleting, so its watcher does not push focus forward
                // when the field empties.
                boolean bool = false;
                for (CustomUnderLineEditView view : editViews) {
                    if (editView == view) {
                        view.setDeleteMode(true);
                    } else {
                        view.setDeleteMode(false);
                    }
                }
                //当删除时，该EditText没有内容，将焦点往前移
                int index = (int) editView.getTag();
                // Backspace on an empty blank moves focus to the previous blank and returns true,
                // which consumes the delete so that blank's letter is kept; the first blank has no
                // previous one and falls to the else branch.
                if (TextUtils.isEmpty(editView.getEditText().getText().toString()) && (index - 1) >= 0) {
                    editViews.get(index - 1).getEditText().requestFocus();
                    bool = true;
                } else {
                    // Otherwise the field is cleared here, and returning false lets the delete
                    // reach the editor as well; the watcher then sees empty text with deleteMode
                    // set and leaves focus in place.
                    editView.getEditText().setText("");
                }
                return bool;
            }
        });

    }

    /**
     * 添加文字视图
     */
    public void addLetterView(int index) {
        TextView wordView = new TextView(context);
        wordView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        wordView.setSingleLine();
        wordView.setTextSize(18);
        wordView.setTextColor(ContextCompat.getColor(context, R.color.black_color_3));
        wordView.setPadding(4, 0, 4, 0);
        wordView.getPaint().setFakeBoldText(true); //加粗
        wordView.setText(String.valueOf(wordChars[index]));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
        params.width = ScreenUtil.dp2px(context, letterWidth);
        params.height = ScreenUtil.dp2px(context, letterHeight);
        wordView.setLayoutParams(params);
        letterViews.add(wordView);
        addViewToLine(wordView);
    }

    /**
     * 将LetterView 加入到当前行
     * @param view
     */
    public void addViewToLine(View view) {
        int editCount = editViews.size();
        int letterCount = letterViews.size();
        int wordCount = editCount + letterCount;
        // The count already includes the view being placed, and one extra cell is reserved. With a
        // hypothetical 60 px per letter plus spacing and 600 px available, the 9th view needs 600
        // and stays on the first line, while the 10th needs 660 and goes to the second. Only two
        // rows exist, so every later view also lands on the second.
        int width = (wordCount + 1) * (ScreenUtil.dp2px(context, letterWidth) + ScreenUtil.dp2px(context, letterSpacing));
        int lineCount = 0;
        if (width > ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 60.0F)) {
            lineCount = 1;
        }

        if (lineCount == 0) {
            firstLine.addView(view);
        } else if (lineCount == 1) {
            secondLine.addView(view);
        }
    }

    /**
     * 判题，展示结果
     */
    public void checkAnswers() {
        for (int i = 0; i < editViews.size(); i++) {
            editViews.get(i).setMode(CustomUnderLineEditView.EditMode.VIEWING);
            WiseEditText editText = editViews.get(i).getEditText();
            editText.setFocusable(false);
            String text = editText.getText().toString();
            // An empty blank leaves userChars[i] at the char default of zero and its color
            // unchanged; the Done handler only calls this when every blank has text.
            if (!TextUtils.isEmpty(text)) {
                // Only the first character is compared with the answer letter.
                userChars[i] = text.charAt(0);
                if (answerChars[i] == userChars[i]) {
                    editText.setTextColor(getResources().getColor(R.color.right_green));
                } else {
                    editText.setTextColor(getResources().getColor(R.color.error_red));
                }
            }
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard(TextView input) {
        Log.i("TAG", "isShowShoftInput " + softInputShown);
        if (!softInputShown) {
            InputMethodManager inputManager = (InputMethodManager) input.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            //显示输入法
            inputManager.showSoftInput(input, InputMethodManager.SHOW_FORCED);
            softInputShown = true;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(TextView input) {
        softInputShown = false;
        InputMethodManager inputManager = (InputMethodManager) input.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public void onSelected(CustomUnderLineEditView view) {
        // Only the clicked blank ends up selected; every other blank is deselected and returns to
        // the plain look.
        for (CustomUnderLineEditView editView : editViews) {
            if (view == editView) {
                editView.setSelected(true);
            } else {
                editView.setSelected(false);
            }
        }
    }

    /**
     * 控制输入位置的监听器
     */
    private class LetterTextWatcher implements TextWatcher {
        private CustomUnderLineEditView editView;
        private WiseEditText editText;
        private int index;

        private LetterTextWatcher(CustomUnderLineEditView view) {
            editView = view;
            editText = editView.getEditText();
            // The index is fixed when the watcher is created, from the tag set in addEditView.
            index = (int) editView.getTag();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("TAG", "afterTextChanged() s = " + s + "  " + s.length());
            // Two characters mean a letter was typed into a filled blank, which the limit of 2
            // allows, and the cursor shows which letter is new. Typing "b" after "a" gives "ab"
            // with the cursor at 2, keeping "b"; typing it before gives "ba" with the cursor at 1,
            // again keeping "b".
            if (editText.getText().toString().length() > 1) {
                // Detached so the setText below does not re-enter this method.
                editText.removeTextChangedListener(this);
                int selectionStart = editText.getSelectionStart();
                if (selectionStart == 1) {
                    editText.setText(s.subSequence(0, 1).toString().trim());
                } else if (selectionStart == 2) {
                    editText.setText(s.subSequence(1, 2).toString().trim());
                }
                editText.setSelection(editText.getText().toString().length());
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    if (index + 1 < editViews.size()) {
                        EditText next = editViews.get(index + 1).getEditText();
                        // Focus moves on only if the next blank is empty or holds a single space,
                        // so a filled blank is not jumped into.
                        if ("".equals(next.getText().toString()) || " ".equals(next.getText().toString())) {
                            next.requestFocus();
                        }
                    }
                }

                editText.addTextChangedListener(this);
            } else {
                // Whitespace-only input, such as a typed space, is trimmed to empty with the
                // watcher detached.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    editText.removeTextChangedListener(this);
                    editText.setText(s.toString().trim());
                    editText.addTextChangedListener(this);
                }

                // An empty blank passes focus forward unless this blank is in delete mode, so a
                // typed space skips to the next blank while backspacing keeps focus here.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (index + 1 < editViews.size()) {
                        if (editView.getDeleteMode() == false){
                            editViews.get(index + 1).getEditText().requestFocus();
                        }
                    }
                }

                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (index + 1 < editViews.size()) {
                        EditText next = editViews.get(index + 1).getEditText();
                        if (TextUtils.isEmpty(next.getText().toString().trim())) {
                            next.requestFocus();
                        }
                    }
                }
            }

            // A filled blank is limited to one character until focus or selection raises the limit
            // to 2 again; an empty one accepts two.
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                editView.setDeleteMode(false);
                editView.setFilter(1);
            } else {
                editView.setFilter(2);
            }
            // Any edit drops the selected highlight.
            editView.setSelected(false);

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        letterLayout = findViewById(R.id.fragment_word_dic_letter_layout);
        firstLine = (LinearLayout) findViewById(R.id.linear_layout1);
        secondLine = (LinearLayout) findViewById(R.id.linear_layout2);
    }


    /**
     * 监听点击完成的监听器
     */
    private class OnEditorActionHandler implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any empty blank blocks checking and shows a prompt instead; the action is consumed
            // either way.
            boolean bool = true;
            for (CustomUnderLineEditView editView : editViews) {
                String text = editView.getEditText().getText().toString();
                if (TextUtils.isEmpty(text)) {
                    bool = false;
                    break;
                }
            }

            if (bool) {
                checkAnswers();
                hideKeyboard(v);
                if (letterListener != null) {
                    // wordChars covers the whole word while userChars holds only the blanks, in
                    // blank order.
                    letterListener.onAnswer(wordChars, userChars);
                }
            }else {
                ToastUtil.showToast(context,context.getString(R.string.letters_not_spelled_prompt));
            }
            return true;
        }
    }


    public interface OnLetterListener {
        void onAnswer(char[] wordChars, char[] userChars);
    }
}
