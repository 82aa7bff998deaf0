/*
 * Shows the report of a finished trial evaluation and lets the user try or apply for a course.
 * loadMeasureResult fetches the result for the study-center id, which comes from the arguments or
 * from setStudyId. It keeps the result in fields, then fills the course name and product card, the
 * radar chart and the suggestion list from those fields. The trial button fetches the user's
 * service overview and opens a CourseDetailDialog. Picking an item there logs an analytics event
 * and requests a free experience, which on success opens ExperCourseTaskActivity. The apply button
 * opens CourseDetailActivity directly.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.FreeServiceData;
import com.alsatia.ncee.model.response.MeasureReport;
import com.alsatia.ncee.model.response.MeasureResult;
import com.alsatia.ncee.model.response.MeasureSuggestions;
import com.alsatia.ncee.model.response.RadarChartData;
import com.alsatia.ncee.model.response.ServiceDetailItemData;
import com.alsatia.ncee.model.response.UserOverview;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.order.CourseDetailActivity;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.CourseDetailDialog;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ToastUtil;

/**
 * Listens for clicks on the trial and apply buttons, for page visibility from the shared
 * presenter, and for item picks in the course dialog.
 */
public class ExperMeaResuFragment extends BaseFragment implements View.OnClickListener, ExperPresenter.PageVisibilityListener, CourseDetailDialog.DetailItemListener {

    @BindView(R.id.fragment_exper_course_detail_name)
    TextView mCourseNameTv;
    @BindView(R.id.custom_radar_view)
    CustomRadarView mMeasureCusraderchart;
    @BindView(R.id.fragment_class_item_name_tv)
    TextView mClassNameTv;
    @BindView(R.id.fragment_class_item_des1)
    TextView mClassDes1;
    @BindView(R.id.fragment_class_item_des2)
    TextView mClassDes2;
    @BindView(R.id.fragment_class_item_command_tv)
    TextView mCommandTv;
    @BindView(R.id.fragment_class_item_type_iv)
    ImageView mCommandBorderIv;
    @BindView(R.id.fragment_class_item_command_bg)
    ImageView mCommandBg;
    @BindView(R.id.view_exper_course_tips_ll)
    LinearLayout mTipsLl;

    @BindView(R.id.view_exper_course_product_people_num)
    TextView mPeopleNumTv;
    @BindView(R.id.view_exper_course_trial_button)
    TextView mTrialBtn;
    @BindView(R.id.view_exper_course_apply_button)
    TextView mApplayBtn;
    /**
     * Shared presenter; this fragment registers as its listener in onCreate.
     */
    private  ExperPresenter presenter;
    /**
     * Context held between onAttach and onDetach; the result callback checks it for null before
     * binding.
     */
    private  Context mContext;
    /**
     * Suggestions part of the latest result, read by bindReport and bindSuggestions.
     */
    private  MeasureSuggestions suggestions;
    /**
     * Dialog built from the latest overview; replaced on every showOverview call.
     */
    private  CourseDetailDialog overviewHelper;
    private UserOverview userOverview;
    /**
     * Latest measure result; the bind methods assume loadMeasureResult has already set it.
     */
    private MeasureResult measureResult;
    private String  serviceId;
    private  String measureId;

 /**
  * Study-center id that selects which result loadMeasureResult fetches.
  */
 private    String studyCenterId;


    /**
     * The id is stored under "param1" and read back in onCreate.
     */
    public static ExperMeaResuFragment newInstance(String param1) {
        ExperMeaResuFragment fragment = new ExperMeaResuFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ExperMeaResuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            studyCenterId = getArguments().getString("param1");
        }
        presenter= ExperPresenter.getInstance();
        presenter.setListener(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext =context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext =null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_learn_c_exper_measure_result;
    }

    @Override
    protected void initView(View view) {
        // Requests the result as soon as the views are bound; setStudyId repeats the request for
        // another id.
        mTrialBtn.setOnClickListener(this);
        mApplayBtn.setOnClickListener(this);
        loadMeasureResult();
    }

    public void setStudyId(String value) {
        studyCenterId = value;
        loadMeasureResult();
    }

    /**
     * 加载测评的概括信息
     */
    public void loadMeasureResult() {
        // The id is formatted into the path, so an id of abc12 gives
        // .../userStudyCenter/abc12/measureResult.
        String format = String.format("https://api.example/userStudyCenter/%s/measureResult", studyCenterId);

        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), format, null, new HttpCallback<MeasureResult>() {
            @Override
            public void onSuccess(MeasureResult result) {
                // The three bind steps all read the fields set here, so the fields must be
                // assigned first. Failures are shown as a toast and leave the previous result on screen.
                if (mContext == null || getView() == null) {
                    // Dropped when the fragment is detached or its view destroyed, since the bind
                    // steps need mContext and the bound views.
                    return;
                }
                measureResult = result.getData(MeasureResult.class);
                suggestions = measureResult.getSuggestions();
                serviceId = measureResult.getServiceID();
                measureId = measureResult.getMeasureID();
                bindReport();
                bindRadarChart();
                bindSuggestions();
            }

            @Override
            public void onError(String msg) {
                // The toast is skipped once the fragment is detached.
                if (mContext != null) {
                    ToastUtil.showToast(mContext, msg);
                }
            }
        }, MeasureResult.class);
    }

    /**
     * 加载产品概况
     */
    public void loadUserOverview() {
        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), "https://api.example/services/userOverview", null, new HttpCallback<UserOverview>() {
            @Override
            public void onSuccess(UserOverview result) {
                // Only code 0 opens the dialog. Other codes go to handleErrorCode with the server message.
                if (result.getCode() == 0) {
                    userOverview = result.getData();
                    // showOverview reads the field assigned just above, so the assignment must
                    // come first.
                    showOverview();
                } else {
                    handleErrorCode(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mContext,msg);
            }
        }, UserOverview.class);

    }

    /**
     * 绑定测评的概括信息
     */
    public void bindReport() {
        // The people count is concatenated with a space, which turns it into a String for setText.
        mCourseNameTv.setText(measureResult.getServiceName());
        mPeopleNumTv.setText(suggestions.getProductPeopleNum() + " ");
        // Glide loads the product image into the background view with the attached context; the
        // text label is then shown and the border image hidden.
        Glide.with(mContext).load(measureResult.getSuggestions().getProductImg()).into(mCommandBg);
        mCommandTv.setVisibility(View.VISIBLE);
        mCommandBorderIv.setVisibility(View.GONE);

    }

    /**
     * 绑定雷达图
     */
    private void bindRadarChart() {
        // Builds two parallel lists in radar order, so index i of each describes one subject.
        // Example: entries (A, 80) and (B, 65) give names [A, B] and scores [80, 65].
        MeasureReport report = measureResult.getMeasureReport();
        ArrayList<String> subjectNames = new ArrayList<>();
        ArrayList<Integer> subjectScores = new ArrayList<>();
        for (RadarChartData data : report.getRadarChart()) {
            subjectNames.add(data.getStudyName());
            subjectScores.add(data.getStudyPoint());
        }
        mMeasureCusraderchart.setReportData(report.getMeasureScoreInfo(), report.getHigherThanInfo(), subjectNames, subjectScores);
        // Report time is hidden and the detail link shown; the link is given this result's measure
        // id.
        mMeasureCusraderchart.setReportTimeVisible(false);
        mMeasureCusraderchart.setDetailTvVisible(true);
        mMeasureCusraderchart.setDetailClick(measureResult.getMeasureID());
    }

    /**
     * 绑定建议数据
     */
    public void bindSuggestions() {
        // Cleared first so a reload replaces the old suggestions rather than adding to them.
        // Padding, dot offsets and line spacing here are raw pixel values, since setPadding and
        // setLineSpacing take pixels.
        mTipsLl.removeAllViews();
        List<String> studyTips = suggestions.getProductText();
        for (int i = 0; i < studyTips.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0, 0, 0, 30);
            ImageView dotIv = new ImageView(mContext);
            dotIv.setImageResource(R.drawable.shape_theme_color_dot);
            dotIv.setPadding(0, 20, 20, 0);
            TextView tv = new TextView(mContext);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.black_color_title));
            tv.setTextSize(14);
            tv.setText(studyTips.get(i));
            // Adds 8 px of extra spacing on top of 1.2 times the normal line height.
            tv.setLineSpacing(8, 1.2f);
            linearLayout.addView(dotIv);
            linearLayout.addView(tv);
            mTipsLl.addView(linearLayout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_exper_course_trial_button:
                // The dialog opens only from the overview response, not directly from the click.
                loadUserOverview();
                break;
            case R.id.view_exper_course_apply_button:
                // Opens the course detail screen, then logs the ncee_10 event.
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                getContext().startActivity(intent);
                MobclickAgent.onEvent(mContext, "ncee_10");
                break;

            default:
                break;
        }
    }

    public void showOverview() {
        // A new dialog is built on each call from the last fetched overview, with this fragment as
        // item listener so a pick reaches onItemSelected.
        overviewHelper = new CourseDetailDialog(mContext, this, userOverview.getUserServiceOverview());
        overviewHelper.show2();
    }

    @Override
    public void onItemSelected(ServiceDetailItemData data) {
        // Maps the picked service id to an analytics event: P90 gives ncee_7, P120 gives ncee_8,
        // P150 gives ncee_9, and any other id keeps the ncee_7 default. The id must be non-null
        // because equals is called on it.
        String servciceId = "ncee_7";
        if (data.getServiceID().equals("P90")) {
            servciceId = "ncee_7";
        } else if (data.getServiceID().equals("P120")) {
            servciceId = "ncee_8";
        } else if (data.getServiceID().equals("P150")) {
            servciceId = "ncee_9";
        }
        MobclickAgent.onEvent(mContext, servciceId);
        loadExperience(data.getServiceID());
    }

    /**
     * 免费体验
     */
    public void loadExperience(final String serviceId) {
        // The callback reads the final parameter serviceId, which shadows the field of the same
        // name, and passes that id on as "param1" to ExperCourseTaskActivity. An empty string is
        // passed as the request data.
        String url = String.format("https://api.example/services/%s/experience", serviceId);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, "", new HttpCallback<FreeServiceData>() {
            @Override
            public void onSuccess(FreeServiceData result) {
                if (result.getCode() == 0) {
                    Intent intentlink = new Intent(mContext, ExperCourseTaskActivity.class);
                    intentlink.putExtra("param1", serviceId);
                    startActivity(intentlink);
                } else {
                    // Non-zero codes go to the base class's handleErrorCode with the server
                    // message.
                    handleErrorCode(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mContext, msg);
            }
        }, FreeServiceData.class);

    }

    @Override
    public void trackPage(boolean isVisible) {
        // Start and end use the same page name, so both events refer to this report page.
        if (isVisible) {
            LogUtil.info("TAG", this.toString() + "MobclickAgent  onPageStart()");
            MobclickAgent.onPageStart("测评-体验-测评报告");
        }else {
            LogUtil.info("TAG", this.toString() + "MobclickAgent  onPageEnd()");
            MobclickAgent.onPageEnd("测评-体验-测评报告");
        }
    }
}
