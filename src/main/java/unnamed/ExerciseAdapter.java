/*
 * Shows exercise entries whose concrete class depends on the type passed to the constructor;
 * bindItem casts each item to that class. Every row takes one of three looks from its currStatus:
 * 1 shows the complete icon with the theme border, 3 shows the locking icon on a gray border, and
 * any other value shows the in-progress icon. Taps on unlocked rows pass the item to the listener.
 * Locked rows behave differently per type: type 0 shows a toast and type 1 does nothing.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.PracticeGroupData;
import com.alsatia.ncee.model.response.TaskInfoList;

import java.util.List;

public class ExerciseAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items;
    private OnExerciseClickListener listener;
    /**
     * Prefix for type 1 titles, set only by setItemsWithLabel. Plain setItems leaves it at its
     * last value, which is null if it was never set; string concatenation then puts the text null
     * before the index.
     */
    private String label;
    private int type;//0:TaskInfoList 列表，1：PracticeGroupData 列表

    /**
     * setOnItemClickListener accepts the raw type, so the listener's T is not checked against the
     * adapter's T at compile time.
     */
    public interface OnExerciseClickListener<T>{
        void onItemClick(T item);
    }

    public ExerciseAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemsWithLabel(List<T> items, String label) {
        this.items = items;
        this.label = label;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnExerciseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ExerciseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_exercise_item, parent, false);
        return new ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ExerciseViewHolder) holder, position);
    }

    public void bindItem(ExerciseViewHolder holder, int position) {
        // The casts below throw ClassCastException at bind time if the elements do not match type.
        // A type other than 0 or 1 binds nothing, and the holder keeps whatever it showed last.
        final T item = items.get(position);
        switch (this.type) {
            case 0:
                final TaskInfoList info = (TaskInfoList) item;
                holder.titleText.setText("任务" + info.getServiceTaskIdx());
                // Every branch sets background, icon and text color together, so a recycled holder
                // loses the look of its previous row.
                if(info.getCurrStatus() == 1){
                    holder.container.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_rect_round_15_angle_theme));
                    holder.icon.setImageResource(R.drawable.cp_icon_complete);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                }else if (info.getCurrStatus() == 3){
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
                        if(listener != null) {
                            // Status is read again at click time, so a change to the object after
                            // binding affects the tap before the row is redrawn. A locked task
                            // shows a toast formatted with its task index instead, and only when a
                            // listener is set.
                            if (info.getCurrStatus() != 3) {
                                listener.onItemClick(item);
                            }else {
                                ToastUtil.showToast(context,String.format(context.getResources().getString(R.string.tast_unlock_toast),info.getServiceTaskIdx()));
                            }
                        }
                    }
                });
                break;
            case 1:
                final PracticeGroupData practiceGroupData = (PracticeGroupData) item;
                holder.titleText.setText(label + practiceGroupData.getSortIdx());
                if(practiceGroupData.getCurrStatus() == 1){
                    holder.container.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_rect_round_15_angle_theme));
                    holder.icon.setImageResource(R.drawable.cp_icon_complete);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                }else if (practiceGroupData.getCurrStatus() == 3){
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
                        // Unlike type 0, a tap on a locked group does nothing and shows no toast.
                        if(listener != null && practiceGroupData.getCurrStatus() != 3) {
                            listener.onItemClick(item);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Finds the container, icon and title once per inflated row; the container id must name a
     * LinearLayout in fragment_exercise_item or the cast throws.
     */
    class ExerciseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView icon;
        private TextView titleText;

        public ExerciseViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.fragment_exercise_item_rl);
            icon = (ImageView) view.findViewById(R.id.fragment_exercise_item_iv);
            titleText = (TextView) view.findViewById(R.id.fragment_exercise_item_tv);
        }
    }
}
