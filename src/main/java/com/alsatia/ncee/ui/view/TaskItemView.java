/*
 * Renders one subscribed-service entry: a 2-column grid of method courses, a 2-column grid of
 * exercise courses and a vertical list of practices, all filled from a ServiceTaskInfo. initViews,
 * which every constructor runs, inflates the layout into this view and registers the view itself
 * as listener for both "more" texts and all three adapters. bind stores the info and position and
 * calls updateViews, which pushes the lists into the adapters. The click handlers then read the
 * stored service ID and position, so they depend on bind having run. Course taps open
 * VideoDetailActivity, the "more" texts open the full course or exercise list, and practice taps
 * go to an outside listener.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MethodCourse;
import com.alsatia.ncee.model.response.ServiceTaskInfo;
import com.alsatia.ncee.model.response.TaskCourseType;
import com.alsatia.ncee.model.response.TaskPractice;
import com.alsatia.ncee.model.response.TaskPracticeItem;
import com.alsatia.ncee.ui.learning.CourseListActivity;
import com.alsatia.ncee.ui.learning.ExercisesListActivity;
import com.alsatia.ncee.ui.learning.VideoDetailActivity;

import java.util.List;

import unnamed.ExerciseAllAdapter;
import unnamed.ExerciseListAdapter;

/**
 * 订阅课程列表项页面
 */

public class TaskItemView extends RelativeLayout implements View.OnClickListener, ExerciseAllAdapter.OnTaskPracticeClickListener,
        ExerciseListAdapter.OnExerciseListClickListener {
    /**
     * Receives practice taps; while it is null those taps are ignored.
     */
    private OnPracticeItemClickListener itemClickListener;
    /**
     * 订阅课程列表对象
     */
    private ServiceTaskInfo taskInfo;
    private TextView courseMoreText;
    private TextView exerciseMoreText;
    private TextView methodTitle;
    private TextView exerciseTitle;
    private RelativeLayout exerciseLayout;
    private RelativeLayout courseLayout;
    private ExerciseListAdapter methodCourseAdapter;
    private ExerciseListAdapter exerciseCourseAdapter;
    private ExerciseAllAdapter practiceAdapter;
    private Context context;
    /**
     * Taken from the bound info; updateViews reads both course lists from it.
     */
    private TaskCourseType userCourse;
    private RecyclerView methodCourseList;
    private RecyclerView exerciseCourseList;
    private RecyclerView practiceList;
    private List<TaskPractice> practices;
    /**
     * Item position handed in by bind and passed on unchanged to VideoDetailActivity.
     */
    private int position;

    public TaskItemView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public TaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    public void initViews(final Context context) {
        // Passing this as the root attaches the inflated layout directly to this RelativeLayout,
        // so findViewById on the returned view searches this view's children.
        View view = View.inflate(context, R.layout.view_subscribe_course_task, this);
        courseMoreText = (TextView) view.findViewById(R.id.view_course_task_my_course_more_tv);
        exerciseMoreText = (TextView) view.findViewById(R.id.view_course_task_my_exercise_more_tv);
        courseLayout = (RelativeLayout) view.findViewById(R.id.view_course_task_my_course_rl);
        exerciseLayout = (RelativeLayout) view.findViewById(R.id.view_course_task_my_exercise_rl);
        methodTitle = (TextView) view.findViewById(R.id.view_course_task_my_course_mtd_title);
        exerciseTitle = (TextView) view.findViewById(R.id.view_course_task_my_course_ex_title);
        //方法课列表
        methodCourseList = (RecyclerView) view.findViewById(R.id.view_course_task_my_course_mtd_recyclerview);
        // Turns off the grid's own nested scrolling so it moves with an enclosing scroll container
        // instead of scrolling on its own; the other two lists get the same setting.
        methodCourseList.setNestedScrollingEnabled(false);
        methodCourseAdapter = new ExerciseListAdapter(context, 1);
        methodCourseList.setAdapter(methodCourseAdapter);
        // Both course adapters report to the same onItemClick(Object), so taps on either grid
        // reach one handler.
        methodCourseAdapter.setOnItemClickListener(this);
        methodCourseList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //习题课列表
        exerciseCourseList = (RecyclerView) view.findViewById(R.id.view_course_task_my_course_ex_recyclerview);
        exerciseCourseList.setNestedScrollingEnabled(false);
        exerciseCourseAdapter = new ExerciseListAdapter(context, 1);
        exerciseCourseList.setAdapter(exerciseCourseAdapter);
        exerciseCourseAdapter.setOnItemClickListener(this);
        exerciseCourseList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //习题列表
        practiceList = (RecyclerView) view.findViewById(R.id.view_course_task_my_exercise_recyclerview);
        practiceList.setNestedScrollingEnabled(false);
        practiceAdapter = new ExerciseAllAdapter(context);
        // Practice items come back through onItemClick(TaskPracticeItem), the overload for
        // ExerciseAllAdapter.
        practiceAdapter.setOnItemClickListener(this);
        practiceList.setAdapter(practiceAdapter);
        practiceList.setLayoutManager(new LinearLayoutManager(context));
        courseMoreText.setOnClickListener(this);
        exerciseMoreText.setOnClickListener(this);
    }

    public void setItemClickListener(TaskItemView.OnPracticeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置课程列表是否显示更多
     *
     * @param visible
     */
    public void setCourseMoreVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden "more" text takes no space in the layout.
        if (visible) {
            courseMoreText.setVisibility(View.VISIBLE);
        } else {
            courseMoreText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置习题列表是否显示更多
     *
     * @param visible
     */
    public void setExerciseMoreVisible(boolean visible) {
        if (visible) {
            exerciseMoreText.setVisibility(View.VISIBLE);
        } else {
            exerciseMoreText.setVisibility(View.GONE);
        }
    }

    /**
     * 订阅课程列表项对象赋值
     *
     * @param taskInfo
     */
    public void bind(ServiceTaskInfo taskInfo, int position) {
        // Must run before updateViews or either click handler. taskInfo.getUserCourse() must not
        // be null, because updateViews reads both course lists from it.
        this.taskInfo = taskInfo;
        this.position = position;
        userCourse = this.taskInfo.getUserCourse();
        practices = this.taskInfo.getPractice();
        updateViews();
    }

    /**
     * 订阅课程列表页面信息刷新
     */
    public void updateViews() {
        // The course section is always shown, even when both course lists are empty; only the
        // practice section depends on the data.
        courseLayout.setVisibility(VISIBLE);
        methodTitle.setText("方法课");
        List<MethodCourse> mtdCourse = userCourse.getMtdCourse();
        methodCourseAdapter.setItems(mtdCourse);
        exerciseTitle.setText("习题课");
        List<MethodCourse> exCourse = userCourse.getExCourse();
        exerciseCourseAdapter.setItems(exCourse);

        // A null practice list hides the whole practice section. An empty, non-null list keeps the
        // section visible with no rows.
        if (practices == null) {
            exerciseLayout.setVisibility(GONE);
        } else {
            exerciseLayout.setVisibility(VISIBLE);
            practiceAdapter.setItems(practices);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Both buttons pass the bound service ID under "param1" to the list screen they open.
        switch (v.getId()) {
            case R.id.view_course_task_my_course_more_tv://课程更多按钮
                intent = new Intent(context, CourseListActivity.class);
                intent.putExtra("param1", taskInfo.getServiceID());
                context.startActivity(intent);
                break;
            case R.id.view_course_task_my_exercise_more_tv://习题更多按钮
                intent = new Intent(context, ExercisesListActivity.class);
                intent.putExtra("param1", taskInfo.getServiceID());
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(TaskPracticeItem taskPracticeItem) {
        // Only forwards the item; this view opens no screen for a practice item.
        if (itemClickListener != null) {
            itemClickListener.onPracticeItemClick(taskPracticeItem);
        }
    }

    @Override
    public void onItemClick(Object course) {
        // The cast holds because updateViews fills both course adapters with MethodCourse lists.
        MethodCourse mc = (MethodCourse) course;
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("param1", taskInfo.getServiceID());//订阅课程的服务id
        // Boxed by Integer.valueOf, so the extra is stored as an Integer.
        intent.putExtra("param2", Integer.valueOf(mc.getCourseID()));//课程ID
        intent.putExtra("param3", position);//列表点击的position
        // Both grids share this handler, so an item from the exercise-course grid also gets the
        // "方法课-" prefix in its title.
        intent.putExtra("param4", "方法课-" + mc.getCourseName());//标题
        context.startActivity(intent);
    }

    /**
     * Implemented by the screen hosting this view to handle a tapped practice item.
     */
    public interface OnPracticeItemClickListener {
        void onPracticeItemClick(TaskPracticeItem item);//选择习题项被点击
    }
}
