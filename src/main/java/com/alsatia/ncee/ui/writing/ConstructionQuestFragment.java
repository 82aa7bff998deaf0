/*
 * Walks the learner through groups of sentence-construction sub-questions one at a time. It shows
 * the group text, the current sub-question and its progress, takes a typed answer and posts it
 * with the page duration to a save endpoint. showQuest(-1,-1) first takes the starting group and
 * sub-question from the ConstructionData passed through newInstance. After that, questIndex,
 * subQuestIndex and subQuestCount form the shared cursor that showAnsweredState and
 * onAlreadyAnswered advance and that showQuest renders. A successful save reveals the reference
 * translation and a next button, or on the final sub-question the finish button, which calls the
 * host's onShowResult; a soft-keyboard watcher pads the draggable layout while the keyboard is
 * open.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.base.Body;
import com.alsatia.ncee.model.response.ConstructionData;
import com.alsatia.ncee.model.response.ConstructionQuestData;
import com.alsatia.ncee.model.response.ConstructionSubQuestData;
import com.alsatia.ncee.ui.view.DragRelativeLayout;
import com.alsatia.ncee.ui.view.ScrollEditText;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.SoftKeyboardWatcher;
import unnamed.SpanStyler;
import unnamed.ScreenUtil;

public class ConstructionQuestFragment extends com.alsatia.ncee.ui.base.BaseFragment implements TextWatcher, View.OnClickListener, SoftKeyboardWatcher.SoftKeyboardListener {

    /**
     * Read from the arguments in onCreate; showQuest dereferences it without a check, so the
     * fragment must be created through newInstance with non-null data.
     */
    private ConstructionData constructionData;
    private Context attachedContext;
    /**
     * Set in onAttach from the host and cleared in onDetach; the button clicks call it without a
     * null check.
     */
    private OnConstruFragmentListener listener;
    private SoftKeyboardWatcher dragHelper;
    private DragRelativeLayout dragRelativeLayout;
    private RelativeLayout rootLayout;

    private TextView submitText;                  // 提交按钮
    private TextView nextText;                  // 下一题按钮
    private TextView sureText;                  // 确定按钮
    private TextView showResultText;            // 显示结果

    private TextView tipText;           // 问题完成的进度标签
    private TextView questText;         // 问题组的描述
    private TextView subQuestTipText;   // 问题的进度标签
    private TextView subQuestText;      // 问题
    private ScrollEditText answerEdit;     //当前问题的回答
    private TextView referenceText;     // 参考翻译

    private ConstructionQuestData currentQuest;                 // 当前问题组
    private ConstructionSubQuestData currentSubQuest;           // 当前问题

    /**
     * Both indexes are zero-based, and the progress labels add 1 before display. After a
     * successful save they already point at the following question, which the next button then
     * renders.
     */
    private int questIndex = 0;                 // 问题组的序列号
    private int subQuestIndex = 0;              // 问题的序列号
    private int subQuestCount = 0;              // 当前组所有问题的数目
    private int questCount = 0;                 // 问题组的数目

    /**
     * The data is stored under the same "constructionData" key that onCreate reads back, so it is
     * available again whenever the fragment is re-created from its arguments.
     */
    public static ConstructionQuestFragment newInstance(Parcelable param1) {
        ConstructionQuestFragment fragment = new ConstructionQuestFragment();
        Bundle args = new Bundle();
        args.putParcelable("constructionData", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ConstructionQuestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            constructionData = getArguments().getParcelable("constructionData");
        }
    }

    /**
     * Attaching to a host that does not implement OnConstruFragmentListener fails at once with a
     * RuntimeException, rather than later at the first button click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
        if (context instanceof OnConstruFragmentListener) {
            listener = (OnConstruFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        attachedContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_construction_quest;
    }

    /**
     * Views must be bound and listeners set before showQuest(-1,-1) runs, because showQuest writes
     * into tipText, questText and the other labels; the keyboard watcher is attached last.
     */
    @Override
    protected void initView(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.root_rela);
        dragRelativeLayout = (DragRelativeLayout) view.findViewById(R.id.drag_rela);
        submitText = (TextView) view.findViewById(R.id.construction_quest_submit);
        submitText.setOnClickListener(this);
        nextText = (TextView) view.findViewById(R.id.construction_quest_next);
        nextText.setOnClickListener(this);
        sureText = (TextView) view.findViewById(R.id.construction_quest_sure);
        sureText.setOnClickListener(this);
        showResultText = (TextView) view.findViewById(R.id.construction_quest_showresult);
        showResultText.setOnClickListener(this);
        tipText = (TextView) view.findViewById(R.id.construction_quest_tip);
        questText = (TextView) view.findViewById(R.id.construction_quest_text);
        subQuestTipText = (TextView) view.findViewById(R.id.construction_subquest_tip);
        subQuestText = (TextView) view.findViewById(R.id.construction_subquest_text);
        answerEdit = (ScrollEditText) view.findViewById(R.id.construction_subquest_edit);
        answerEdit.addTextChangedListener(this);
        referenceText = (TextView) view.findViewById(R.id.construction_subquest_answer);
        showQuest(-1,-1);
        initDragHelper();
    }

    /**
     * Watches rootLayout for the soft keyboard and reports to onKeyboardShown and onKeyboardHidden
     * on this fragment.
     */
    public void initDragHelper() {
        dragHelper = new SoftKeyboardWatcher(getActivity(), rootLayout);
        dragHelper.addListener(this);
    }

    /**
     * The arguments are only checked for the -1,-1 pair, which loads the starting position from
     * constructionData. With any other values the position comes from the questIndex and
     * subQuestIndex fields, which callers have already moved.
     */
    public void showQuest(int quesSubIndex, int quesMianIndex) {

        if (quesSubIndex == -1 && quesMianIndex == -1) {
            questIndex = constructionData.getCurrQuestIdx();
            // The sub-question index comes from the current group's own stored index, so a group
            // resumes there rather than at 0.
            subQuestIndex = constructionData.getQuestGuide().get(constructionData.getCurrQuestIdx()).getCurrQuestIdx();
            questCount = constructionData.getQuestGuide().size();
            subQuestCount = constructionData.getQuestGuide().get(questIndex).getSubQuestGuide().size();
        }
        // An index outside the lists makes these get calls throw IndexOutOfBoundsException, so the
        // cursor must stay below questCount and subQuestCount.
        currentQuest = constructionData.getQuestGuide().get(questIndex);
        currentSubQuest = currentQuest.getSubQuestGuide().get(subQuestIndex);

        // The page key is the group ID followed by the sub-question ID, and it is set before
        // setupDataManager so each sub-question gets its own key.
        pageName = constructionData.getGroupID().concat(currentSubQuest.getId());
        setupDataManager(attachedContext);

        // Only the characters after the first "(" and before the first "/" of the formatted label
        // are recolored; if the label had no "(", indexOf would give -1 and the span would start
        // at 0.
        String str1 = String.format(getResources().getString(R.string.construction_grouptip),questCount, (questIndex + 1),constructionData.getQuestGuide().size());
        // 改变字符串的颜色
        Spannable word = SpanStyler.colorSpan(str1, ContextCompat.getColor(attachedContext, R.color.gray_color_9),
                str1.indexOf("(") + 1, str1.indexOf("/"));
        tipText.setText(word);
        questText.setText(getResources().getString(R.string.chinest_sentence).concat(getResources().getString(R.string.semicolon)).concat(currentQuest.getQuestText()));

        // Here the full-width "（" is searched, and the span offsets are computed on str2 alone;
        // because the tips are appended after it, they do not shift the emphasized range.
        String str2 = String.format(getResources().getString(R.string.construction_subtip), (subQuestIndex + 1), subQuestCount);
        // 改变字符串的颜色
        Spannable word2 = SpanStyler.emphasizeSpan(str2.concat(currentSubQuest.getQuestTips()), ContextCompat.getColor(attachedContext, R.color.colorPrimary),
                str2.indexOf("（") + 1, str2.indexOf("/"));
        subQuestTipText.setText(word2);

        subQuestText.setText(currentSubQuest.getQuestText());
        referenceText.setText(getResources().getString(R.string.reference_translation).concat(currentSubQuest.getQuestAnswer()));

        // Returning false leaves the touch unconsumed, so the edit text still receives it
        // normally.
        answerEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Submit first stops page tracking, since submitAnswer reads getPageDuration for the
        // request body. It then locks the editor and the button so the same answer is not sent
        // twice while the request is pending; the callbacks unlock them on failure.
        if (v.getId() == R.id.construction_quest_submit) {
            // 提交回答
            stopPageTracking();
            submitAnswer();
            answerEdit.setEnabled(false);
            submitText.setEnabled(false);
        } else if (v.getId() == R.id.construction_quest_next) {
            // 显示下一个问题
            answerEdit.setText("");
            answerEdit.setEnabled(true);
            resetButtons();
            // The indexes were already advanced by showAnsweredState, so this renders the
            // following question. Clearing the text above fires afterTextChanged, which disables
            // submit until something is typed.
            showQuest(subQuestIndex, questIndex);
        } else if (v.getId() == R.id.construction_quest_sure) {
            // 显示结果
            listener.onShowResult();
        } else if (v.getId() == R.id.construction_quest_showresult) {
            // 显示结果
            listener.onShowResult();
        }
    }

    /**
     * Overrides the BaseFragment hook by moving straight to the next question. On the last
     * sub-question of the last group it shows the finish state and returns. Otherwise it advances
     * the cursor: with questCount 3, questIndex 1 and subQuestIndex 2 of 3, it moves to questIndex
     * 2 and subQuestIndex 0, with subQuestCount re-read from group 2.
     */
    @Override
    public void onAlreadyAnswered() {
        super.onAlreadyAnswered();
        if (questIndex == (questCount - 1)) {
            if (subQuestIndex == (subQuestCount - 1)) {
                sureText.setVisibility(View.VISIBLE);
                nextText.setVisibility(View.GONE);
                submitText.setVisibility(View.GONE);
                referenceText.setVisibility(View.VISIBLE);
                answerEdit.setFocusable(true);
                return;
            } else {
                subQuestIndex++;
                answerEdit.setText("");
                answerEdit.setEnabled(true);
                resetButtons();
                showQuest(subQuestIndex, questIndex);
            }
        } else {
            if (subQuestIndex == (subQuestCount - 1)) {
                questIndex++;
                // The new group's size must be read before rendering, because the
                // last-sub-question test depends on subQuestCount.
                subQuestCount = constructionData.getQuestGuide().get(questIndex).getSubQuestGuide().size();
                subQuestIndex = 0;
            } else {
                subQuestIndex++;
            }
        }

        answerEdit.setText("");
        answerEdit.setEnabled(true);
        resetButtons();
        showQuest(subQuestIndex, questIndex);
    }

    /**
     * Returns the controls to the unanswered layout: only submit is visible and the reference
     * translation is hidden.
     */
    private void resetButtons() {
        referenceText.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);
        sureText.setVisibility(View.GONE);
        submitText.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a successful save. It advances the cursor now, before next is tapped, using the
     * same rules as onAlreadyAnswered, then shows the reference translation and the next button
     * and locks the editor. On the final sub-question it instead shows the finish button and the
     * translation and leaves the cursor unchanged.
     */
    private void showAnsweredState() {
        if (questIndex == (questCount - 1)) {
            if (subQuestIndex == (subQuestCount - 1)) {
                sureText.setVisibility(View.VISIBLE);
                nextText.setVisibility(View.GONE);
                submitText.setVisibility(View.GONE);
                referenceText.setVisibility(View.VISIBLE);
                answerEdit.setFocusable(true);
                return;
            } else {
                subQuestIndex++;
            }
        } else {
            if (subQuestIndex == (subQuestCount - 1)) {
                questIndex++;
                subQuestCount = constructionData.getQuestGuide().get(questIndex).getSubQuestGuide().size();
                subQuestIndex = 0;
            } else {
                subQuestIndex++;
            }
        }
        referenceText.setVisibility(View.VISIBLE);
        submitText.setVisibility(View.GONE);
        answerEdit.setEnabled(false);
        nextText.setVisibility(View.VISIBLE);
    }

    /**
     * 监听输入框的文字变化
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled only while the answer is non-empty; whitespace alone still counts as
        // non-empty.
        if (!s.toString().isEmpty()) {
            submitText.setEnabled(true);
        } else {
            submitText.setEnabled(false);
        }
    }

    /**
     * 监听软键盘的状态变化和高度
     */
    @Override
    public void onKeyboardShown(int keyboardHeightInPx) {
        // The bottom padding is a fixed 240dp converted to pixels.
        dragRelativeLayout.setPadding(0,0,0, ScreenUtil.dp2px(attachedContext,240.0F));
    }

    @Override
    public void onKeyboardHidden() {
        dragRelativeLayout.setPadding(0,0,0, 0);
    }


    /**
     * Posts the task-scoped save request with the group ID, the sub-question ID, the answer text
     * and the page duration cast to int. A response code of 0 moves to the answered state; any
     * other code, or a network error, re-enables the editor and submit and reports the problem.
     */
    public void submitAnswer() {
        String uri = String.format("https://app.service.example/userWriting/%s/saveConstructionAnswer", constructionData.getTaskID());
        String requestBody = SaveRequestJsonBuilder.buildSenAnalysisSaveJson(constructionData.getGroupID(), currentSubQuest.getId(), answerEdit.getText().toString(), (int) getPageDuration());
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), uri, requestBody, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((Body) obj);
            }

            public void handleResponse(Body data) {
                if (data.getCode() == 0) {
                    // 修改页面
                    showAnsweredState();
                } else {
                    // Submit and the editor are unlocked, as after a network error.
                    answerEdit.setEnabled(true);
                    submitText.setEnabled(true);
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                LogUtil.info("ConstructionQuestFragment", "onError（） errorMsg " + msg);
                // Submit and the editor are unlocked so the answer can be sent again.
                answerEdit.setEnabled(true);
                submitText.setEnabled(true);
                showNetworkError();
            }
        }, Body.class);
    }


    /**
     * Implemented by the host activity; onShowResult is called from both the finish and the
     * show-result buttons.
     */
    public interface OnConstruFragmentListener {
        void onShowResult();
    }
}
