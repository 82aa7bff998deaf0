/*
 * Shows the second step of a section-training question: the step name, the current sub-question's
 * text, an answer box filled in with the user's earlier answer, and a reference answer panel. The
 * step data comes in as a Parcelable through newInstance and is read in onCreate. initView picks
 * the sub-question at the step's current index; when that sub-question's status is 1 it locks the
 * box and reveals the reference answer. Each text change tells the shared SectionTrainController
 * whether an answer is filled. getAnswers returns the typed text with the time spent on the page,
 * and a keyboard watcher pads the layout while the soft keyboard is up.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SectionTrainQuestGuideStepsData;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.SoftKeyboardWatcher;
import unnamed.ScreenUtil;

public class SectionTrainQueststepTwoFragment extends BaseFragment implements SoftKeyboardWatcher.SoftKeyboardListener {


    @BindView(R.id.quest_section_part_tip)
    TextView quest_section_part_tip;
    @BindView(R.id.quest_section_part_dec)
    TextView quest_section_part_dec;
    @BindView(R.id.quest_section_part_ed)
    EditText quest_section_part_ed;
    @BindView(R.id.fragment_section_train_quest_section_part)
    RelativeLayout fragment_section_train_quest_section_part;
    @BindView(R.id.root_rela)
    RelativeLayout mRootRl;
    @BindView(R.id.padding_rela)
    RelativeLayout padding_rela;
    @BindView(R.id.quest_section_twopart_lin)
    LinearLayout quest_section_twopart_lin;
    @BindView(R.id.quest_section_twopart_answer)
    TextView quest_section_twopart_answer;

    private Context mContext;

    /**
     * Created in setupKeyboard to watch mRootRl, with this fragment as its listener.
     */
    private SoftKeyboardWatcher keyboardHelper;

    private SectionTrainController progressTracker;

    private OnTwoStepListener listener;
    private SectionTrainQuestGuideStepsData stepData;

    public SectionTrainQueststepTwoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param data 步骤数据
     * @return A new instance of fragment SectionTrainQueststepTwoFragment.
     */
    public static SectionTrainQueststepTwoFragment newInstance(Parcelable data) {
        SectionTrainQueststepTwoFragment fragment = new SectionTrainQueststepTwoFragment();
        Bundle args = new Bundle();
        args.putParcelable("SectionTrainQuestGuideStepsData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            stepData = getArguments().getParcelable("SectionTrainQuestGuideStepsData");

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        mContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_section_train_queststep_two;
    }


    @Override
    protected void initView(View view) {
        // The timestamp suffix gives each view creation its own page name.
        pageName = "train_step_2" + System.currentTimeMillis();
        setupDataManager(mContext);
        progressTracker = SectionTrainController.getInstance();
        quest_section_part_tip.setText(stepData.getStepName());
        // Every sub-question field set below comes from the same entry, at index getCurrQuestIdx
        // of the sub-question list.
        quest_section_twopart_answer.setText(stepData.getSubQuestGuide().get(stepData.getCurrQuestIdx()).getQuestAnswer());
        quest_section_part_dec.setText(stepData.getSubQuestGuide().get(stepData.getCurrQuestIdx()).getQuestText());
        quest_section_part_ed.setText(stepData.getSubQuestGuide().get(stepData.getCurrQuestIdx()).getUserAnswer());
        // Status 1 shows the sub-question as submitted: input disabled, reference answer visible
        // and the submitted background. Any other status leaves input enabled and the reference
        // answer hidden.
        if (stepData.getSubQuestGuide().get(stepData.getCurrQuestIdx()).getCurrStatus() == 1) {
            quest_section_part_ed.setEnabled(false);
            quest_section_twopart_lin.setVisibility(View.VISIBLE);
            quest_section_part_ed.setBackgroundResource(R.drawable.edit_writing_bg_shape_submit);
            quest_section_part_ed.setText(stepData.getSubQuestGuide().get(stepData.getCurrQuestIdx()).getUserAnswer());
        } else {
            quest_section_part_ed.setEnabled(true);
            quest_section_twopart_lin.setVisibility(View.GONE);
        }


        setupKeyboard();

        // The watcher is added only after the box is filled in, so setting the saved answer above
        // does not itself call setAnswerFilled.
        quest_section_part_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty treats both null and zero-length text as empty, so clearing
                // the box reports false.
                if (!TextUtils.isEmpty(editable)) {
                    progressTracker.setAnswerFilled(true);
                } else {
                    progressTracker.setAnswerFilled(false);
                }
            }
        });
    }

    public void setupKeyboard() {
        keyboardHelper = new SoftKeyboardWatcher(getActivity(), mRootRl);
        keyboardHelper.addListener(this);
    }

    /**
     * Calls stopPageTracking before reading getPageDuration, then returns a two-element array:
     * index 0 holds the answer text, which may be empty, and index 1 holds the duration as a
     * string.
     */
    public String[] getAnswers() {
        stopPageTracking();
        return new String[]{quest_section_part_ed.getText().toString(), String.valueOf(getPageDuration())};
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // Pads the bottom by a fixed 240 dp, converted to pixels for this screen, whatever
        // keyboardHeight is reported.
        padding_rela.setPadding(0, 0, 0, ScreenUtil.dp2px(mContext, 240.0F));
    }

    @Override
    public void onKeyboardHidden() {
        padding_rela.setPadding(0, 0, 0, 0);
    }

    public interface OnTwoStepListener {

    }
}
