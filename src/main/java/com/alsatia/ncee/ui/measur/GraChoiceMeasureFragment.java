/*
 * Shows one grammar multiple-choice question. The factory packs the question data, its position
 * and a status into arguments, onCreate unpacks them, and initView fills in the question text, a
 * "(n/total)" counter and four option labels. When a radio button is picked, the checked button is
 * mapped back to the matching choice tag and passed with the question id to the host activity,
 * which must implement OnWordMeasureListener or attaching fails. disableAnswers lets the host lock
 * the options afterwards.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureGraSubData;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.SpaceSpanFormatter;
import unnamed.SpanStyler;

public class GraChoiceMeasureFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    // 语法选择题传递过来的数据
    private MeasureGraSubData subData;

    // 业务数据
    private int questIndex;
    private int questTotal;
    private int serviceStatus;


    // 标签
    private RadioGroup answerGroup;
    private RadioButton optionA;
    private RadioButton optionB;
    private RadioButton optionC;
    private RadioButton optionD;
    private RadioButton optionE;

    // 错误颜色
    private ForegroundColorSpan errorSpan;

    private Context mContext;

    /**
     * Argument keys here must match the ones read in onCreate. param2 is the zero-based question
     * index, param3 the total and param4 the service status.
     */
    public static GraChoiceMeasureFragment newInstance(Parcelable param1, int param2, int param3, int param4) {
        GraChoiceMeasureFragment fragment = new GraChoiceMeasureFragment();
        Bundle args = new Bundle();
        args.putParcelable("measureGraSubData", param1);
        args.putInt("idx", param2);
        args.putInt("total", param3);
        args.putInt("serviceCurrStatus", param4);
        fragment.setArguments(args);
        return fragment;
    }

    public GraChoiceMeasureFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected from newInstance. Without them subData stays null, and initView
        // dereferences it.
        if (getArguments() != null) {
            subData = getArguments().getParcelable("measureGraSubData");
            questIndex = getArguments().getInt("idx");
            questTotal = getArguments().getInt("total");
            serviceStatus = getArguments().getInt("serviceCurrStatus");
        }
    }

    @BindView(R.id.fragment_gra_choice_question)
    TextView choice_question;
    @BindView(R.id.fragment_gra_choice_questidx)
    TextView fragment_gra_choice_questidx;


    private OnWordMeasureListener listener;

    public interface OnWordMeasureListener {
        void onAnswerSelected(String answer, String data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

        // The host is checked here so the cast below cannot fail. A host without the interface
        // gets a RuntimeException during attach.
        if (context instanceof OnWordMeasureListener) {
            listener = (OnWordMeasureListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnWordMeasureListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.measurefragment_gra_choice;
    }

    @Override
    protected void initView(View view) {

        // 初始化错误颜色
        errorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.error_red));

        // 选项
        answerGroup = view.findViewById(R.id.gra_choice_drag_answer_group);
        // Any check change, including one made in code, calls onCheckedChanged and reports to the
        // host.
        answerGroup.setOnCheckedChangeListener(this);
        optionA = view.findViewById(R.id.gra_choice_drag_answer_a);
        optionB = view.findViewById(R.id.gra_choice_drag_answer_b);
        optionC = view.findViewById(R.id.gra_choice_drag_answer_c);
        optionD = view.findViewById(R.id.gra_choice_drag_answer_d);
        optionE = view.findViewById(R.id.gra_choice_drag_answer_e);

        // 题号
        String questindex = "(".concat(String.valueOf(questIndex + 1)).concat("/").concat(String.valueOf(questTotal)).concat(")");
        fragment_gra_choice_questidx.setText(SpanStyler.colorSpan(questindex, ContextCompat.getColor(mContext, R.color.black_color_content_6),
                questindex.indexOf("(") + 1, questindex.indexOf("/")));

        choice_question.setText(SpaceSpanFormatter.toSpannable(subData.getQuestText()), TextView.BufferType.SPANNABLE);
        // Choices are read by position 0 to 3, so the data must hold at least four choices or
        // List.get throws.
        optionA.setText("A".concat(". ").concat(subData.getQuestChoices().get(0).getChoiceEN()));
        optionB.setText("B".concat(". ").concat(subData.getQuestChoices().get(1).getChoiceEN()));
        optionC.setText("C".concat(". ").concat(subData.getQuestChoices().get(2).getChoiceEN()));
        optionD.setText("D".concat(". ").concat(subData.getQuestChoices().get(3).getChoiceEN()));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The reported answer is the choice tag, not the label text. "U" is sent when no button
        // from A to D is checked.
        listener.onAnswerSelected(getSelectedTag(), subData.getId());
    }

    public void disableAnswers() {
        // Disables every child of the group, so no further check changes reach the host.
        for (int i = 0; i < answerGroup.getChildCount(); i++) {
            answerGroup.getChildAt(i).setEnabled(false);
        }
    }

    public String getSelectedTag() {
        // Each branch compares the checked id with one button and returns the choice at the same
        // list position. getCheckedRadioButtonId returns -1 when nothing is checked, which matches
        // none of the buttons.
        if (answerGroup.getCheckedRadioButtonId() == optionA.getId()) {
            return subData.getQuestChoices().get(0).getChoiceTag();
        } else if (answerGroup.getCheckedRadioButtonId() == optionB.getId()) {
            return subData.getQuestChoices().get(1).getChoiceTag();
        } else if (answerGroup.getCheckedRadioButtonId() == optionC.getId()) {
            return subData.getQuestChoices().get(2).getChoiceTag();
        } else if (answerGroup.getCheckedRadioButtonId() == optionD.getId()) {
            return subData.getQuestChoices().get(3).getChoiceTag();
        }
        // Fallback for no selection, or for a checked child other than A to D.
        return "U";
    }


}
