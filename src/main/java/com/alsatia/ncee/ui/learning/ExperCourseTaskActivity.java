/*
 * Hosts ExperCourseTaskFragment in mode 1 inside a titled frame, passing on the course code read
 * from the intent's param1 extra. A fixed title is set first, and the fragment later replaces it
 * through setTitleText with the service name from its loaded task info. The back button and the
 * system back key both finish the activity.
 */
package com.alsatia.ncee.ui.learning;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseActivity;

public class ExperCourseTaskActivity extends BaseActivity {

    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackButton;
    @BindView(R.id.word_dic_activity_fragment)
    FrameLayout mFrameLayout;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;

    private ExperCourseTaskFragment taskFragment;
    private String courseName;

    public ExperCourseTaskActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_trans;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            // The fragment uses this value as the product code in its request path and analytics
            // names.
            courseName = getIntent().getStringExtra("param1");
        }
        // Mode 1 marks this host for the fragment, which picks its analytics page names by that
        // mode.
        // A recreated activity reuses the fragment restored by the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.word_dic_activity_fragment) instanceof ExperCourseTaskFragment) {
            taskFragment = (ExperCourseTaskFragment) getSupportFragmentManager().findFragmentById(R.id.word_dic_activity_fragment);
        } else {
            taskFragment = ExperCourseTaskFragment.newInstance(courseName, 1);
            getSupportFragmentManager().beginTransaction().add(R.id.word_dic_activity_fragment, taskFragment).commit();
        }

        // Initial title only; bindTaskInfo in the fragment overwrites it after a successful load.
        setTitleText("体验版");
    }

    @Override
    public void initData() {

    }

    public void setTitleText(String titleText) {
        // Null or empty titles are ignored, so the previous title stays.
        if (!TextUtils.isEmpty(titleText)) {
            mTitleTv.setText(titleText);
        }
    }

    @OnClick({
            R.id.title_iframe_back_btn})
    void onClicked(View view) {
        switch (view.getId()) {
            // back
            case R.id.title_iframe_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
