/*
 * Activity that shows a title bar and, inside its frame layout, an empty-state screen with an
 * icon, a purchase description and a buy button. initViews takes the title from the "param1"
 * intent extra, attaches the empty layout to the frame, calls setBuyNavigation with this activity
 * and then shows that error state. The back button returns through onBackPressed.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseActivity;

public class BlankActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_word_trans_root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackButton;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.word_dic_activity_fragment)
    FrameLayout mFrameLayout;

    private String mParam1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_trans;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            mParam1 = getIntent().getStringExtra("param1");
        }
        attachEmptyLayout(mFrameLayout);
        setBuyNavigation((Context) this);
        showErrorState(R.drawable.emptystate_punch_icon,getString(R.string.empty_layout_buy_service_punch_clock_des),getString(R.string.to_buy));
        // When the extra is missing, mParam1 is null and the title is left blank.
        mTitleTv.setText(mParam1);
        mBackButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener, so one case covers every click.
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                onBackPressed();
                break;
        }
    }
}
