/*
 * Shows one vocabulary question with four answer choices plus a fifth button, and reports every
 * selection to the host activity. newInstance stores the question data, zero-based position,
 * question count and a status value as arguments, and onCreate reads them back under the same
 * keys. onAttach requires the host to implement WordAnswerListener, and initView runs setupViews
 * to reset and fill the buttons. onCheckedChanged turns the checked button into a choice tag,
 * highlights it and passes it to the host.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureWordSubData;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.SpanStyler;
import unnamed.ScreenUtil;

/**
 * A fragment showing one word measure question.
 * Activities that contain this fragment must implement the
 * {@link WordAnswerListener} interface
 * to handle interaction events.
 * Use the {@link WordMeasurFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordMeasurFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{

    private Context context;
    /**
     * Question text, the isLemmas flag and the choice list all come from this object; setupViews
     * and onCheckedChanged both index its choices 0 to 3.
     */
    private MeasureWordSubData data;
    private WordAnswerListener listener;

    private int index;
    private int total;
    private int serviceStatus;

    @BindView(R.id.word_quest_idx)            TextView mWordQuestIdx;
    @BindView(R.id.word_quest_tv_big)         TextView mQuestTvBig;
    @BindView(R.id.word_quest_tv_small)         TextView mQuestTvSmall;
    @BindView(R.id.fragment_word_trans_detail_answer_a)    RadioButton mRadioBtnA;
    @BindView(R.id.fragment_word_trans_detail_answer_b)    RadioButton mRadioBtnB;
    @BindView(R.id.fragment_word_trans_detail_answer_c)    RadioButton mRadioBtnC;
    @BindView(R.id.fragment_word_trans_detail_answer_d)    RadioButton mRadioBtnD;
    @BindView(R.id.fragment_word_trans_detail_answer_e)    RadioButton mRadioBtnE;
    @BindView(R.id.fragment_word_trans_detail_answer)    RadioGroup mWordTransDetailAnswer;

    //选中值
    private String selectedTag;

    public WordMeasurFragment() {
        // Required empty public constructor
    }
    /**
     * The keys written here must match those read in onCreate; the data is read back into a
     * MeasureWordSubData field.
     */
    public static WordMeasurFragment newInstance(Parcelable measureWordSubData, int index, int total, int serviceStatus) {
        WordMeasurFragment fragment = new WordMeasurFragment();
        Bundle args = new Bundle();
        args.putParcelable("measureWordSubData", measureWordSubData);
        args.putInt("idx", index);
        args.putInt("total", total);
        args.putInt("serviceStatus", serviceStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable("measureWordSubData");
            index = getArguments().getInt("idx");
            total = getArguments().getInt("total");
            serviceStatus = getArguments().getInt("serviceStatus");
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity is the only source of the listener; attaching to a context that does
        // not implement WordAnswerListener throws at once.
        if (context instanceof WordAnswerListener) {
            listener = (WordAnswerListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override public int getLayoutRes2() {
        return R.layout.measurefragment_word_trans;
    }

    @Override protected void initView(View view) {
        setupViews();
    }

    /**
     * Makes the five buttons clickable and unchecked, and gives A to D the normal selector
     * background and text colour. It then fills the index label, the prompt and the choice texts,
     * while E keeps its layout background and colour. The change listener is attached last, so on
     * the first call these resets happen before any callback is registered.
     */
    public void setupViews() {

        mRadioBtnA.setClickable(true);
        mRadioBtnB.setClickable(true);
        mRadioBtnC.setClickable(true);
        mRadioBtnD.setClickable(true);
        mRadioBtnE.setClickable(true);

        //初始化RadioButton
        mRadioBtnA.setChecked(false);
        mRadioBtnB.setChecked(false);
        mRadioBtnC.setChecked(false);
        mRadioBtnD.setChecked(false);
        mRadioBtnE.setChecked(false);

        //初始化RadioButtonBG
        mRadioBtnA.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
        mRadioBtnB.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
        mRadioBtnC.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
        mRadioBtnD.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);

        //恢复初始字体颜色
        mRadioBtnA.setTextColor(getResources().getColor(R.color.black_color_3));
        mRadioBtnB.setTextColor(getResources().getColor(R.color.black_color_3));
        mRadioBtnC.setTextColor(getResources().getColor(R.color.black_color_3));
        mRadioBtnD.setTextColor(getResources().getColor(R.color.black_color_3));

        // For index 2 and total 10 the label is "(3/10)"; the span gets 1, just after "(", and 2,
        // the position of "/", the bounds of the current number. For "(12/20)" it gets 1 and 3.
        String idx = "(".concat(String.valueOf(index + 1))
                .concat("/").concat(String.valueOf(total)).concat(")");
        mWordQuestIdx.setText(SpanStyler.colorSpan(idx,
                ContextCompat.getColor(context, R.color.gray_color_9),
                idx.indexOf("(") + 1, idx.indexOf("/")));


        //按isLemmas切换大小题干显示
        if(data.getIsLemmas()==1){
            mQuestTvSmall.setText(data.getQuestText());
            mQuestTvBig.setText(data.getQuestText());
            mQuestTvBig.setVisibility(View.GONE);
            mQuestTvSmall.setVisibility(View.VISIBLE);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtil.dp2px(context,20f)
            ,ScreenUtil.dp2px(context,20f),ScreenUtil.dp2px(context,20f),0);
            mRadioBtnA.setLayoutParams(params);
            mRadioBtnB.setLayoutParams(params);
            mRadioBtnC.setLayoutParams(params);
            mRadioBtnD.setLayoutParams(params);
        }else{
            mQuestTvSmall.setText(data.getQuestText());
            mQuestTvBig.setText(data.getQuestText());
            mQuestTvBig.setVisibility(View.VISIBLE);
            mQuestTvSmall.setVisibility(View.GONE);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtil.dp2px(context,20f)
            ,ScreenUtil.dp2px(context,20f),ScreenUtil.dp2px(context,20f),0);
            mRadioBtnA.setLayoutParams(params);
            mRadioBtnB.setLayoutParams(params);
            mRadioBtnC.setLayoutParams(params);
            mRadioBtnD.setLayoutParams(params);
        }


        // Choices are read by position, so the list needs at least four entries; E's text comes
        // from the layout.
        mRadioBtnA.setText("A. ".concat(data.getQuestChoices().get(0).getChoiceEN()));
        mRadioBtnB.setText("B. ".concat(data.getQuestChoices().get(1).getChoiceEN()));
        mRadioBtnC.setText("C. ".concat(data.getQuestChoices().get(2).getChoiceEN()));
        mRadioBtnD.setText("D. ".concat(data.getQuestChoices().get(3).getChoiceEN()));


        mWordTransDetailAnswer.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each of A to D stores the tag of its matching choice and gets the pressed background,
        // while the other three get the selector again, so exactly one of them looks pressed.
        if (checkedId == R.id.fragment_word_trans_detail_answer_a) {
            selectedTag = data.getQuestChoices().get(0).getChoiceTag();
            mRadioBtnA.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_press_bg);
            mRadioBtnB.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnC.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnD.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);

        } else if (checkedId == R.id.fragment_word_trans_detail_answer_b) {
            selectedTag = data.getQuestChoices().get(1).getChoiceTag();
            mRadioBtnA.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnB.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_press_bg);
            mRadioBtnC.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnD.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);

        } else if (checkedId == R.id.fragment_word_trans_detail_answer_c) {
            selectedTag = data.getQuestChoices().get(2).getChoiceTag();
            mRadioBtnA.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnB.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnC.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_press_bg);
            mRadioBtnD.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);

        } else if (checkedId == R.id.fragment_word_trans_detail_answer_d) {
            selectedTag =  data.getQuestChoices().get(3).getChoiceTag();
            mRadioBtnA.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnB.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnC.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnD.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_press_bg);

        } else if (checkedId == R.id.fragment_word_trans_detail_answer_e) {
            selectedTag =  "U";
            mRadioBtnA.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnB.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnC.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);
            mRadioBtnD.setBackgroundResource(R.drawable.measur_word_trans_radio_btn_selector);

        }

        // Runs for every change, including ids matching none of the branches such as -1; then
        // selectedTag keeps its earlier value, which is null before any pick. The question id is
        // passed both as whichWord and as wordId.
        listener.onWordAnswered(selectedTag, data.getId(), data.getId());
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to receive the selected answer.
     */
    public interface WordAnswerListener {
        /**
         * Receives the choice tag (or "U") and, from this fragment, the question id in both string
         * parameters.
         */
        void onWordAnswered(String answerTag, String whichWord, String wordId);
    }
}
