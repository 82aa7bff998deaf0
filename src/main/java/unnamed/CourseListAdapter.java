/*
 * Shows the user's service courses, one row per course, with its time, its name, a fixed "-"
 * description and a tip badge coloured by the tip text. setCourses swaps the list and redraws;
 * until it is called, or after a null list, there are no rows. bindHolder falls back to the
 * background the holder captured when it was created.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.UserServiceCourse;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<UserServiceCourse> courses;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CourseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public CourseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so later edits by the caller show only when rows are bound
     * again.
     */
    public void setCourses(List<UserServiceCourse> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public CourseHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_course_list_item, parent, false);
        CourseHolder viewHolder = new CourseHolder(view);
        return viewHolder;
    }

    public void bindHolder(CourseHolder holder, int position) {
        UserServiceCourse course = this.courses.get(position);
        holder.hoursView.setText(course.getCourseTime());
        holder.categoryView.setText(course.getCourseName());
        // No field of the course goes here; the description is always "-".
        holder.descView.setText("-");
        holder.tipView.setText(course.getCourseTips());
        // getCourseTips must not be null or this throws. Any value other than "课程" or "训练" gets
        // the badge's original layout background back.
        if (course.getCourseTips().equals("课程")) {
            holder.tipView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circular_8_8_blue_color));
        } else if (course.getCourseTips().equals("训练")) {
            holder.tipView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circular_8_8_theme_color));
        } else {
            holder.tipView.setBackground(holder.defaultTipBackground);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return courses != null ? courses.size() : 0;
    }


    class CourseHolder extends RecyclerView.ViewHolder {

        private TextView tipView;
        private TextView hoursView;
        private TextView categoryView;
        private TextView descView;
        /**
         * Read once from the inflated layout, before any bind has changed it. Because holders are
         * recycled, each bind must set some background, or a row would keep the colour of the
         * course it showed before.
         */
        private Drawable defaultTipBackground;

        public CourseHolder(View itemView) {
            super(itemView);
            tipView = (TextView) itemView.findViewById(R.id.fragment_course_list_item_tv);
            defaultTipBackground = tipView.getBackground();
            hoursView = (TextView) itemView.findViewById(R.id.fragment_course_list_item_hourse_tv);
            categoryView = (TextView) itemView.findViewById(R.id.fragment_course_list_item_category_tv);
            descView = (TextView) itemView.findViewById(R.id.fragment_course_list_item_des_tv);
        }
    }
}
