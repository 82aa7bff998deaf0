/*
 * newInstance stores two strings in the arguments, and onCreate reads them back. initView hides
 * the summary and English views and calls showChineseText, which copies the second string into the
 * remaining view.
 */
package com.alsatia.ncee.ui.grammar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseFragment;

/**
 * 本Fragment只显示原文的中文，标题和英文隐藏
 */
public class OriTextTranslateFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String englishText;
    private String chineseText;

    private TextView summaryView;
    private TextView englishView;
    private TextView chineseView;


    public OriTextTranslateFragment() {
    }

    public static OriTextTranslateFragment newInstance(String param1, String param2) {
        OriTextTranslateFragment fragment = new OriTextTranslateFragment();
        Bundle args = new Bundle();
        //把英文和中文的两篇课文传过来
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            englishText = getArguments().getString(ARG_PARAM1);
            // Stays null when the fragment has no arguments, and the view is then given null text.
            chineseText = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_ori_text_translate;
    }

    @Override
    protected void initView(View rootView) {
        summaryView = ((TextView) rootView.findViewById(R.id.fragment_ori_text_summary));
        summaryView.setVisibility(View.GONE);
        englishView = ((TextView) rootView.findViewById(R.id.fragment_ori_text_translate_en));
        chineseView = ((TextView) rootView.findViewById(R.id.fragment_ori_text_translate_cn));
        englishView.setVisibility(View.GONE);
        showChineseText();
    }

    /**
     * Public, so it can be called again to refresh the text. It needs initView to have bound
     * chineseView first, or it throws a NullPointerException.
     */
    public void showChineseText() {
        chineseView.setText(chineseText);
    }
}
