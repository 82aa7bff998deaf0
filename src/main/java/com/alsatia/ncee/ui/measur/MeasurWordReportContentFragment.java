/*
 * Shows one page of the measurement report. The factory stores a report entry in the fragment's
 * arguments, onCreate reads it back, and initView turns each of its content items into a matching
 * report view added to a linear container. The content type number picks the view class from 1 to
 * 6, and items with any other number add nothing. The context saved in onAttach is used to build
 * those views.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureReportFrgContentData;
import com.alsatia.ncee.model.response.MeasureReportFrgData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.measureview.MeasureReportAbilityView;
import com.alsatia.ncee.ui.view.measureview.MeasureReportMemoryView;
import com.alsatia.ncee.ui.view.measureview.MeasureReportPromotionView;
import com.alsatia.ncee.ui.view.measureview.MeasureReportRequireView;
import com.alsatia.ncee.ui.view.measureview.MeasureReportResultView;
import com.alsatia.ncee.ui.view.measureview.MeasureReportSpeedView;

public class MeasurWordReportContentFragment extends BaseFragment {
    private ContentListener listener;
    private MeasureReportFrgData reportData;
    private String param2;
    @BindView(R.id.fragment_content_lin) LinearLayout fragment_content_lin;
    private Context mContext;

    /**
     * The entry goes through the arguments Bundle, not a constructor, so it is restored when the
     * system recreates the fragment; MeasureReportFrgData therefore has to be Parcelable.
     */
    public static MeasurWordReportContentFragment newInstance(MeasureReportFrgData reportData, String param2) {
        MeasurWordReportContentFragment fragment = new MeasurWordReportContentFragment();
        Bundle args = new Bundle();
        args.putParcelable("measureReportFrgData", reportData);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor because the system recreates them by
     * reflection.
     */
    public MeasurWordReportContentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets arguments. reportData stays null only for an instance built some
        // other way, and initView requires it.
        if (getArguments() != null) {
            reportData = getArguments().getParcelable("measureReportFrgData");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the content views in addContentView.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_measure_report_content;
    }

    @Override
    protected void initView(View view) {
        // If initView runs again on the same container, clearing it first keeps the items from
        // being added twice.
        fragment_content_lin.removeAllViews();
        for (int i = 0; i < reportData.getMeasureContent().size(); i++) {
            addContentView(reportData.getMeasureContent().get(i), fragment_content_lin);
        }
    }

    public void addContentView(MeasureReportFrgContentData content, LinearLayout layout) {
        // Each case adds the new view to the container, then passes it the content item. Example:
        // an item with type 4 becomes a MeasureReportMemoryView appended after the views from
        // earlier items, while a type of 7 matches no case.
        switch (content.getContentType()) {
            case 1: MeasureReportResultView resultView = new MeasureReportResultView(mContext);
                fragment_content_lin.addView(resultView);
                resultView.setResultData(content);
                break;
            case 2: MeasureReportPromotionView promotionView = new MeasureReportPromotionView(mContext);
                fragment_content_lin.addView(promotionView);
                promotionView.setResultData(content);
                break;
            case 3: MeasureReportAbilityView abilityView = new MeasureReportAbilityView(mContext);
                fragment_content_lin.addView(abilityView);
                abilityView.setResultData(content);
                break;
            case 4: MeasureReportMemoryView memoryView = new MeasureReportMemoryView(mContext);
                fragment_content_lin.addView(memoryView);
                memoryView.setResultData(content);
                break;
            case 5: MeasureReportSpeedView speedView = new MeasureReportSpeedView(mContext);
                fragment_content_lin.addView(speedView);
                speedView.setResultData(content);
                break;
            case 6: MeasureReportRequireView requireView = new MeasureReportRequireView(mContext);
                fragment_content_lin.addView(requireView);
                requireView.setResultData(content);
                break;
        }
    }

    public interface ContentListener {
    }
}
