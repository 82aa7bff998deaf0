/*
 * Shows an exercise summary: a horizontal list of task items plus tip, total, this-week and stage
 * text views in one LinearLayout. Each constructor stores the context and calls initView, which
 * inflates custom_exercise_view_layout, adds it, finds the child views and gives the list a
 * horizontal LinearLayoutManager. setExerciseData then fills the texts and attaches an
 * ExerciseTaskAdapter over the given task list, while setTip sets the stage line on its own.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.TaskDetails;

import java.util.ArrayList;

import unnamed.ExerciseTaskAdapter;
import unnamed.SpanTextFormatterV2;

public class CustomExerciseView extends LinearLayout {

    private View containerView;
    private Context context;

    private RecyclerView recyclerView;
    private TextView tipView;
    private TextView totalView;
    private TextView thisWeekView;
    private TextView thisWeekTipView;

    public CustomExerciseView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public CustomExerciseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public CustomExerciseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    /**
     * Children are not cleared first, so a second call adds another container and points the
     * fields at the new views.
     */
    public void initView(){

        containerView = LayoutInflater.from(context).inflate(R.layout.custom_exercise_view_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        addView(containerView, params);

        recyclerView = containerView.findViewById(R.id.custom_exercise_recy);
        tipView = containerView.findViewById(R.id.exercise_tip);
        totalView = containerView.findViewById(R.id.exercise_total);
        thisWeekView = containerView.findViewById(R.id.exercise_thisweek);
        thisWeekTipView = containerView.findViewById(R.id.exercise_thisweek_tip);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The layout manager is in place before setExerciseData attaches any adapter, so items lay
        // out horizontally from the first bind.
        recyclerView.setLayoutManager(linearLayoutManager);


    }

    public void setExerciseData(String thisWeek, String total, String tip, ArrayList<TaskDetails> taskDetailslist){

        tipView.setText(SpanTextFormatterV2.toSpannable(tip));
        // Counts are shown by plain concatenation: total "12" becomes "12个任务", and a null string
        // shows as "null个任务".
        totalView.setText(total+"个任务");
        thisWeekView.setText(thisWeek+"个任务");

        new ArrayList<>();

        // Each call builds a new adapter and replaces the one on the RecyclerView, so the list
        // reflects the task list passed in most recently.
        ExerciseTaskAdapter exerciseTaskAdapter = new ExerciseTaskAdapter(context, taskDetailslist);

        recyclerView.setAdapter(exerciseTaskAdapter);
    }

    /**
     * 设置底部阶段说明
     */
    public void setTip(String currentStage){
        thisWeekTipView.setText(currentStage);
    }
}
