/*
 * Displays an exam preparation period passed in by the caller and tints the title bar once the
 * page is scrolled. initViews reads the remaining days, the length in months and the start and end
 * dates from the intent. It shows the detail card when days remain and the invalid notice
 * otherwise, then installs the scroll listener. initData does nothing, and onResume and onPause
 * bracket the page for analytics.
 */
package com.alsatia.ncee.ui.learning;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置备考时间页面
 */
public class SetExamTimeActivity extends BaseActivity {
    @BindView(R.id.title_iframe_title_tv)
    TextView title_iframe_title_tv;//标题
    @BindView(R.id.evaluation_rootview)
    RelativeLayout mRootView;
    @BindView(R.id.activity_set_exam_time_title_rl)
    RelativeLayout mTitleRl;
    @BindView(R.id.observablescroll_view)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.set_up_exam_time_valid_card_view)
    CardView mValidCardView;
    @BindView(R.id.set_up_exam_time_invalid_ll)
    LinearLayout mInvalidLl;
    @BindView(R.id.set_up_exam_time_lenght)
    TextView mLengthTv;
    @BindView(R.id.set_up_exam_time_start)
    TextView mStartTv;
    @BindView(R.id.set_up_exam_time_end)
    TextView mEndTv;
    @BindView(R.id.set_up_exam_time_surplus)
    TextView mSurplusTv;

    /**
     * Read from extra param1 with a default of 0, so a missing extra counts as no valid period.
     */
    private int remainingDays;//剩余天数
    private int examMonths;//备考月数
    private String endDate;//结束日期
    private String startDate;//开始日期

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_exam_time;
    }

    @Override
    public void initViews() {
        setTransparentStatusBar();
        if (getIntent() != null) {
            remainingDays = getIntent().getIntExtra("param1", 0);
            examMonths = getIntent().getIntExtra("param2", 0);
            startDate = getIntent().getStringExtra("param3");
            endDate = getIntent().getStringExtra("param4");
        }
        // Only a positive day count shows the card. Zero or a negative value shows the invalid
        // layout instead, and the months and dates are then not displayed.
        if (remainingDays > 0) {
            // For example, examMonths 6 and remainingDays 120 become "6 个月" and "120 天".
            mLengthTv.setText(String.valueOf(examMonths).concat(" 个月"));
            mStartTv.setText(startDate);
            mEndTv.setText(endDate);
            mSurplusTv.setText(String.valueOf(remainingDays).concat(" 天"));
            mInvalidLl.setVisibility(View.GONE);
            mValidCardView.setVisibility(View.VISIBLE);
        } else {
            mInvalidLl.setVisibility(View.VISIBLE);
            mValidCardView.setVisibility(View.GONE);
        }
        title_iframe_title_tv.setText(getResources().getString(R.string.set_up_exam_time));

        mObservableScrollView.setOnScollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(ObservableScrollView view, int xStart, int yStart, int xOld, int yOld) {
                // When the vertical scroll value passes 70, the title bar gets the gradient
                // background. At 70 or below it turns transparent again, so scrolling back up
                // restores it.
                if (yStart > 70) {
                    mTitleRl.setBackground(ContextCompat.getDrawable(SetExamTimeActivity.this, R.drawable.shape_blue_color_gradient));
                } else {
                    mTitleRl.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置备考时间");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("设置备考时间");
    }
}
