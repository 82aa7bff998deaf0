/*
 * Lists the courses of a video series by short name, marking the current one as selected and
 * reporting taps on any other course to a listener. The choice flag comes from each item and is
 * not changed here, so moving the mark needs new items through setItems.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CourseDetailItem;

import java.util.List;

public class VideoCourseAdapter extends RecyclerView.Adapter{

    private Context context;
    private OnCourseClickListener listener;
    private List<CourseDetailItem> items;

    public VideoCourseAdapter(Context context){
        this.context = context;
    }

    public void setItems(List<CourseDetailItem> list){
        items = list;
        // Redraws every row; it must run before the list is laid out, as getItemCount reads the
        // list without a null check.
        notifyDataSetChanged();
    }

    public void setListener(OnCourseClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CourseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public CourseViewHolder createItemViewHolder(ViewGroup parent, int option){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_video_course_list_item, parent, false);
        return new CourseViewHolder(view);
    }

    public void bindItem(CourseViewHolder holder, int position){
        final CourseDetailItem course = items.get(position);
        holder.nameText.setText(course.getCourseShortName());
        if (course.isChoice()){
            // Sets the view's selected state, which state-list resources can use to mark the
            // chosen course.
            holder.nameText.setSelected(true);
        } else {
            holder.nameText.setSelected(false);
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the course already chosen does nothing, as do taps with no listener.
                if (listener != null && !course.isChoice()){
                    listener.onCourseClick(course);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder{

        private TextView nameText;

        public CourseViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.course_name);
        }
    }

    /**
     * Receives the tapped course, which is never the chosen one.
     */
    public interface OnCourseClickListener{
        void onCourseClick(CourseDetailItem course);
    }

}
