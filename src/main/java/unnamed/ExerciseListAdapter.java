/*
 * Renders exercise entries as bordered cells; the type given to the constructor chooses the item
 * class, and ExerciseAllAdapter uses type 2 for its inner grids. Each row's look follows
 * currStatus: 1 gives the complete icon with the theme border and accent text, 3 gives the locking
 * icon on a gray border, and any other value gives the in-progress icon. A tap passes the item to
 * the listener unless the status is 3.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MethodCourse;
import com.alsatia.ncee.model.response.TaskPracticeItem;

import java.util.List;

public class ExerciseListAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items;
    private OnExerciseListClickListener listener;
    private int type;//1:MethodCourse 列表，2：TaskPracticeItem 列表
    /**
     * The listener is stored as a raw type, so the item passed to onItemClick is not checked
     * against T at compile time.
     */
    public interface OnExerciseListClickListener<T>{
        void onItemClick(T item);
    }

    public ExerciseListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnExerciseListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ExerciseListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_exercise_list_item, parent, false);
        return new ExerciseListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ExerciseListViewHolder) holder, position);
    }

    public void bindItem(ExerciseListViewHolder holder, int position) {
        // The casts below require elements matching type, or they throw ClassCastException. Any
        // other type binds nothing, and a recycled holder keeps its old contents.
        final T item = items.get(position);

        switch (type) {
            case 1:

                final MethodCourse submitData = (MethodCourse) item;
                holder.titleText.setText(submitData.getCourseName());
                // Every branch sets background, icon and text color together, so recycled holders
                // never mix the looks of two rows.
                if(submitData.getCurrStatus() == 1){
                    holder.container.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_rect_round_15_angle_theme));
                    holder.icon.setImageResource(R.drawable.cp_icon_complete);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                }else if (submitData.getCurrStatus() == 3){
                    holder.container.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_rect_round_angle_gray));
                    holder.icon.setImageResource(R.drawable.xxzx_icon_locking);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.black_color_content_6));
                }else {
                    holder.container.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_rect_round_15_angle_theme));
                    holder.icon.setImageResource(R.drawable.xxzx_icon_ing);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                }
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Status is read when tapped, so a later change to the object decides the
                        // tap before the row is redrawn. A tap on a locked course is dropped
                        // silently.
                        if(listener != null && submitData.getCurrStatus() != 3) {
                            listener.onItemClick(item);
                        }
                    }
                });
                break;

            case 2:
                final TaskPracticeItem taskPracticeItem = (TaskPracticeItem)item;
                // The title joins the exercise name for the practice type with the practice index;
                // a name N and an index of 2 give N2.
                holder.titleText.setText(AppConfig.getExerciseName(taskPracticeItem.getPracticeType())+taskPracticeItem.getServicePracticeIdx());
                if(taskPracticeItem.getCurrStatus()==1){
                    holder.container.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_rect_round_15_angle_theme));
                    holder.icon.setImageResource(R.drawable.cp_icon_complete);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                }else if(taskPracticeItem.getCurrStatus()==3){
                    holder.container.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_rect_round_angle_gray));
                    holder.icon.setImageResource(R.drawable.xxzx_icon_locking);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.black_color_content_6));
                }else {
                    holder.container.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_rect_round_15_angle_theme));
                    holder.icon.setImageResource(R.drawable.xxzx_icon_ing);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                }
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same rule as type 1: locked items ignore taps and show no message.
                        if(listener != null && taskPracticeItem.getCurrStatus() != 3) {
                            listener.onItemClick(item);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setItems, gives zero rows.
        return items != null ? items.size() : 0;
    }

    /**
     * Finds views once per inflated row; the container id must name a RelativeLayout in
     * view_exercise_list_item or the cast throws.
     */
    class ExerciseListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageView icon;
        private TextView titleText;

        public ExerciseListViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.exercise_list_item_rl);
            icon = (ImageView) view.findViewById(R.id.exercise_list_item_iv);
            titleText = (TextView) view.findViewById(R.id.exercise_list_item_tv);
        }
    }
}
