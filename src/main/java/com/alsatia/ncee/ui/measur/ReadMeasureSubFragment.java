/*
 * Shows one multiple-choice reading question and reports the picked answer. newInstance packs the
 * question data, its zero-based position and the question count into arguments, and onCreate reads
 * them back before initView fills a fill-in-the-blank prompt and four choice labels. Checking a
 * button in the radio group goes through onCheckedChanged, which turns the checked id into a
 * choice tag with getCheckedTag. It hands that tag and the question id to a listener set through
 * setListener, not taken from the host.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureReadGuideData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.DrawableLineTopRadio;
import com.alsatia.ncee.ui.view.fillblankview.FillBlankView;

public class ReadMeasureSubFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    private Context context;
    private MeasureReadGuideData guideData;
    private int subIndex;
    private int subTotal;

    @BindView(R.id.measure_read_quest)  FillBlankView measureReadQuest;
    @BindView(R.id.measure_read_group) RadioGroup measureReadGroup;
    @BindView(R.id.measure_read_ra_answer_a) DrawableLineTopRadio mReadAnswerA;
    @BindView(R.id.measure_read_ra_answer_b) DrawableLineTopRadio mReadAnswerB;
    @BindView(R.id.measure_read_ra_answer_c) DrawableLineTopRadio mReadAnswerC;
    @BindView(R.id.measure_read_ra_answer_d) DrawableLineTopRadio mReadAnswerD;
    @BindView(R.id.measure_read_ra_answer_e) RadioButton mReadAnswerE;

    private AnswerListener listener;

    public ReadMeasureSubFragment() {
        // Required empty public constructor
    }


    /**
     * The keys written here must match the ones onCreate reads; a mismatched key leaves the
     * matching field null or zero.
     */
    public static ReadMeasureSubFragment newInstance(MeasureReadGuideData measureReadGuideData, int index, int total) {
        ReadMeasureSubFragment fragment = new ReadMeasureSubFragment();
        Bundle args = new Bundle();
        args.putParcelable("measureReadGuideData", measureReadGuideData);
        args.putInt("subIdx", index);
        args.putInt("subTotal", total);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guideData = getArguments().getParcelable("measureReadGuideData");
            subIndex = getArguments().getInt("subIdx");
            subTotal = getArguments().getInt("subTotal");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The listener is dropped on detach and not restored on attach, so a fragment attached again
     * reports nothing until setListener is called again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_read_measure_sub;
    }

    @Override
    protected void initView(View view) {

        // Builds the position label from the zero-based index: subIndex 0 and subTotal 5 give "(1
        // /5) ", passed as the second argument of setContentWithHint.
        String idx = "(".concat(String.valueOf(subIndex + 1))
                .concat(" /").concat(String.valueOf(subTotal)).concat(") ");
        measureReadQuest.setContentWithHint(guideData.getQuestText(), idx);
        // Choices are read by position 0 to 3, so the list needs at least four entries; the fifth
        // button gets no text here.
        mReadAnswerA.setText("A".concat(". ").concat(guideData.getQuestChoices().get(0).getChoiceEN()));
        mReadAnswerB.setText("B".concat(". ").concat(guideData.getQuestChoices().get(1).getChoiceEN()));
        mReadAnswerC.setText("C".concat(". ").concat(guideData.getQuestChoices().get(2).getChoiceEN()));
        mReadAnswerD.setText("D".concat(". ").concat(guideData.getQuestChoices().get(3).getChoiceEN()));
        measureReadGroup.setOnCheckedChangeListener(this);
        // Clearing after the listener is registered fires onCheckedChanged with nothing checked;
        // getCheckedTag then returns an empty string and the early return keeps that from being
        // reported.
        measureReadGroup.clearCheck();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (TextUtils.isEmpty(getCheckedTag())) return;
        if (listener != null) {
            listener.onAnswerSelected(getCheckedTag(), guideData.getId());
        }

    }

    /**
     * Compares the checked id with each button in turn: A to D map to the tag of choice 0 to 3, E
     * maps to the fixed tag "U", and no checked button (id -1) gives an empty string.
     */
    public String getCheckedTag() {
        return measureReadGroup.getCheckedRadioButtonId() == mReadAnswerA.getId() ?
                guideData.getQuestChoices().get(0).getChoiceTag() :
                measureReadGroup.getCheckedRadioButtonId() == mReadAnswerB.getId() ?
                        guideData.getQuestChoices().get(1).getChoiceTag() :
                        measureReadGroup.getCheckedRadioButtonId() == mReadAnswerC.getId() ?
                                guideData.getQuestChoices().get(2).getChoiceTag() :
                                measureReadGroup.getCheckedRadioButtonId() == mReadAnswerD.getId() ?
                                        guideData.getQuestChoices().get(3).getChoiceTag() :
                                        measureReadGroup.getCheckedRadioButtonId() == mReadAnswerE.getId() ?
                                                "U" : "";
    }

    public void setListener(AnswerListener answerListener) {
        listener = answerListener;
    }
    /**
     * Implemented by whoever calls setListener; receives the choice tag and the id of the question
     * data.
     */
    public interface AnswerListener {
        void onAnswerSelected(String answerTag, String subId);
    }
}
