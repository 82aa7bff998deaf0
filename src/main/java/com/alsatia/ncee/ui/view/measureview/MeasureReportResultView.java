/*
 * Shows a test result section in one of two modes, chosen by the previous score. With no previous
 * score it shows one progress bar, with the user's score text and an arrow placed at the fill end.
 * Otherwise it shows two bars comparing this score with the last one, each with its score text
 * centered on its fill. Positions depend on measured widths, so they are set in one-shot global
 * layout listeners after measuring, and finally one result label line is appended per result text
 * string.
 */
package com.alsatia.ncee.ui.view.measureview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureReportFrgContentData;

public class MeasureReportResultView extends LinearLayout {
    private View rootView;
    private TextView resultText;
    private TextView tipText;
    private TextView progressText;
    private TextView resultTips;
    private ProgressBar progressBar;
    private LinearLayout labelContainer;
    private LinearLayout progressLin;
    private LinearLayout progressTextLin;
    private LinearLayout arrowLin;
    private ImageView progressArrow;
    private RelativeLayout rulerLayout;
    private Context context;
    private LinearLayout pkLin;
    private LinearLayout pkTipLin;
    private TextView pkTotalText;
    private TextView pkTotalText2;
    private TextView thisTimeScoreText;
    private TextView preTimeScoreText;
    private TextView pkTipThisText;
    private TextView pkTipPreText;
    private ProgressBar thisTimeProgress;
    private ProgressBar preTimeProgress;
    private int count=0;

    public MeasureReportResultView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MeasureReportResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MeasureReportResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.measure_report_result_layout, null);
        arrowLin=(LinearLayout)rootView.findViewById(R.id.measure_report_progress_arrow_lin);
        progressTextLin=(LinearLayout)rootView.findViewById(R.id.measure_report_progress_tv_lin);
        resultText=(TextView)rootView.findViewById(R.id.measure_report_result_tv);
        progressBar=(ProgressBar)rootView.findViewById(R.id.measure_report_progress);
        tipText=(TextView)rootView.findViewById(R.id.measure_report_tip_tv);
        progressLin=(LinearLayout)rootView.findViewById(R.id.measure_report_progress_lin);
        progressText=(TextView)rootView.findViewById(R.id.measure_report_progress_tv);
        labelContainer=(LinearLayout)rootView.findViewById(R.id.measure_report_text_lin);
        resultTips=(TextView)rootView.findViewById(R.id.measure_report_result_tips);
        rulerLayout=(RelativeLayout)rootView.findViewById(R.id.measure_report_rela);
        pkLin=(LinearLayout)rootView.findViewById(R.id.measure_report_pk_lin);
        pkTipLin=(LinearLayout)rootView.findViewById(R.id.measure_report_pk_tip_lin);
        pkTotalText=(TextView)rootView.findViewById(R.id.measure_report_pk_total);
        pkTotalText2=(TextView)rootView.findViewById(R.id.measure_report_pk_total2);
        thisTimeScoreText=(TextView)rootView.findViewById(R.id.measure_pk_tv_scro_thistime);
        preTimeScoreText=(TextView)rootView.findViewById(R.id.measure_pk_tv_scro_pretime);
        thisTimeProgress=(ProgressBar)rootView.findViewById(R.id.measure_pk_pro_thistime);
        preTimeProgress=(ProgressBar)rootView.findViewById(R.id.measure_pk_pro_pretime);
        pkTipThisText=(TextView)rootView.findViewById(R.id.measure_report_pk_tip_tv_this);
        pkTipPreText=(TextView)rootView.findViewById(R.id.measure_report_pk_tip_tv_pre);
        progressArrow=(ImageView)rootView.findViewById(R.id.measure_report_progress_arrow);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    /**
     * Each call registers another layout listener and appends more label lines; nothing is cleared
     * first.
     */
    public void setResultData(MeasureReportFrgContentData data){
        resultText.setText(data.getContentName());
        // A previous score of exactly 0 selects the single-bar mode; any other value, including a
        // negative one, selects the comparison mode.
        if (data.getUserPrevScore()==0){
            progressLin.setVisibility(View.VISIBLE);
            rulerLayout.setVisibility(View.VISIBLE);
            pkLin.setVisibility(View.GONE);
            pkTipLin.setVisibility(View.GONE);
            // Progress is the score as a percentage of the system score, truncated: 45 of 60 gives
            // 0.75 and progress 75. A system score of 0 gives NaN when the score is also 0, which
            // casts to 0, and Infinity otherwise, which casts to Integer.MAX_VALUE.
            double percent=(double) data.getUserScore()/(double)data.getSysScore();
            progressBar.setProgress((int) (percent*100));
            // The tip is the system score followed directly by its tips suffix, with no separator
            // added.
            tipText.setText(String.valueOf(data.getSysScore()).concat(data.getSysScoreTips()));
            progressText.setText(String.valueOf(data.getUserScore()));
            resultTips.setText(data.getContentTips());
            // once measured, place the score text and arrow over the end of the progress fill
            progressLin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the placement runs only on the first layout pass after
                    // this call, not on every later one.
                    progressLin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayout.LayoutParams params1 = (LayoutParams) progressText.getLayoutParams();
                    LinearLayout.LayoutParams params2 = (LayoutParams) progressArrow.getLayoutParams();
                    // Pixel offset of the fill end within the bar's track, rounded up: progress 75
                    // on a 420 px bar with 10 px padding on each side gives ceil(0.75 × 400) =
                    // 300.
                    int progressLeft=(int) Math.ceil(((double)progressBar.getProgress()/100)*(progressBar.getMeasuredWidth()-progressBar.getPaddingLeft()-progressBar.getPaddingRight()));
                    // If the score text, started at the fill end, would run past the row, it is
                    // pinned to the bar's right edge instead.
                    if ((progressText.getMeasuredWidth()+progressLeft)>progressLin.getMeasuredWidth()){
                        progressTextLin.setPadding(progressBar.getMeasuredWidth()-progressText.getMeasuredWidth(),0,0,0);
                        // At full progress the fill end equals the track width, so the arrow is
                        // placed to end at that point; below full it starts at the fill end plus
                        // the left padding.
                        if (progressLeft>=(progressBar.getMeasuredWidth()-progressBar.getPaddingLeft()-progressBar.getPaddingRight())){
                            arrowLin.setPadding(progressLeft-progressArrow.getMeasuredWidth(),0,0,0);
                        }else {
                            arrowLin.setPadding(progressLeft+progressBar.getPaddingLeft(),0,0,0);
                        }
                    }else {
                        // When the fill end is less than half the text width from the track start,
                        // the text sits flush left while the arrow still follows the fill end.
                        if (progressLeft < (progressText.getMeasuredWidth() / 2)) {
                            progressTextLin.setPadding(0,0,0,0);
                            arrowLin.setPadding(progressLeft + progressBar.getPaddingLeft(), 0, 0, 0);
                        }else {
                            // Otherwise both are centered on the fill end: with fill end 300,
                            // padding 10 and a 60 px text, the text starts at 280, and the arrow
                            // starts half its width before 310.
                            progressTextLin.setPadding(progressLeft+progressBar.getPaddingLeft()-progressText.getMeasuredWidth()/2,0,0,0);
                            arrowLin.setPadding(progressLeft+progressBar.getPaddingLeft()-progressArrow.getMeasuredWidth()/2,0,0,0);
                        }
                    }
                }
            });
        }else {
            progressLin.setVisibility(View.GONE);
            rulerLayout.setVisibility(View.GONE);
            pkLin.setVisibility(View.VISIBLE);
            pkTipLin.setVisibility(View.VISIBLE);
            // Both bars use the same percentage rule as the single bar, each measured against the
            // system score, so they share one scale.
            thisTimeProgress.setProgress((int) ((double) data.getUserScore()/(double)data.getSysScore()*100));
            preTimeProgress.setProgress((int) ((double) data.getUserPrevScore()/(double)data.getSysScore()*100));
            thisTimeScoreText.setText(String.valueOf(data.getUserScore()));
            preTimeScoreText.setText(String.valueOf(data.getUserPrevScore()));
            // once measured, center each score text over its bar's fill end (the previous-score bar fills reversed)
            pkLin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // One-shot like the single-bar listener; both margins are computed in the same
                    // pass after pkLin is measured.
                    pkLin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayout.LayoutParams params1 = (LayoutParams) thisTimeScoreText.getLayoutParams();
                    // The this-time score text is positioned from this-time bar's fill end,
                    // centered by subtracting half its own width.
                    params1.setMargins( thisTimeProgress.getPaddingLeft()+(int) Math.ceil(((double) thisTimeProgress.getProgress() / 100) * (thisTimeProgress.getMeasuredWidth() - thisTimeProgress.getPaddingLeft()-thisTimeProgress.getPaddingRight()))
                                        - thisTimeScoreText.getMeasuredWidth() / 2, 0, 0, 0);
                    thisTimeScoreText.setLayoutParams(params1);
                    LinearLayout.LayoutParams params2 = (LayoutParams) preTimeScoreText.getLayoutParams();
                    // Uses the unfilled share of the track: progress 30 on a 400 px track gives
                    // ceil(0.7 × 400) = 280, plus the left padding, minus half the text width.
                    params2.setMargins(preTimeProgress.getPaddingLeft() +(int) Math.ceil((1 - ((double) preTimeProgress.getProgress() / 100)) * (preTimeProgress.getMeasuredWidth() - preTimeProgress.getPaddingLeft()-preTimeProgress.getPaddingRight()))
                                        - preTimeScoreText.getMeasuredWidth() / 2, 0, 0, 0);
                    preTimeScoreText.setLayoutParams(params2);
                }
            });

            // Content type 1 labels the two values as this and last vocabulary counts; every other
            // type labels them as this and last scores.
            if (data.getContentType()==1){
                pkTipThisText.setText("本次词汇量");
                pkTipPreText.setText("上次词汇量");
            }else {
                pkTipThisText.setText("本次分数");
                pkTipPreText.setText("上次分数");
            }
        }
        // A null result list adds no lines; each string becomes one full-width
        // MeasureReportResultLabelView appended below any lines already there.
        if (data.getMeasureResultText()!=null){
            for (String str:data.getMeasureResultText()){
                MeasureReportResultLabelView view=new MeasureReportResultLabelView(context);
                view.setResultData(str);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                labelContainer.addView(view);
            }
        }
    }
}
