/*
 * Shows three check-in statistics, two counts and a percentage, each with its trailing unit
 * character given a reduced size.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

import unnamed.SpanStyler;

public class PunchClockView extends LinearLayout {
    private Context context;
    private TextView wordsNumText;
    private TextView knowledgeNumText;
    private TextView leadExamineeText;

    public PunchClockView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PunchClockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PunchClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void initViews() {
        View contentView = View.inflate(context, R.layout.view_punch_clock, this);
        wordsNumText = (TextView) contentView.findViewById(R.id.view_punch_clock_recite_the_word);
        knowledgeNumText = (TextView) contentView.findViewById(R.id.view_punch_clock_knowledge_point);
        leadExamineeText = (TextView) contentView.findViewById(R.id.view_punch_clock_lead_examinee);
    }

    /**
     * Appends a unit character and gives SpanStyler the range of that last character with factor
     * 0.7f; for num "12" the text is "12个" and the range is 2 to 3. An empty num still yields a
     * one-character text, so the range becomes 0 to 1.
     */
    public void setWordsNum(String num) {
        String text = num + "个";
        wordsNumText.setText(SpanStyler.relativeSizeSpan(text, text.length() - 1, text.length(), 0.7f));
    }

    public void setKnowledgeNun(String num) {
        String text = num + "个";
        knowledgeNumText.setText(SpanStyler.relativeSizeSpan(text, text.length() - 1, text.length(), 0.7f));
    }

    /**
     * Same scheme with a percent sign: "85" becomes "85%", and only the "%" at index 2 gets the
     * 0.7f factor.
     */
    public void setLeadExaminee(String num) {
        String text = num + "%";
        leadExamineeText.setText(SpanStyler.relativeSizeSpan(text, text.length() - 1, text.length(), 0.7f));
    }
}
