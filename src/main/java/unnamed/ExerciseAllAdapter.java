/*
 * Shows one section per TaskPractice: a title from AppConfig.getExerciseName for its study type,
 * above a nested two-column grid of its guide items. An ExerciseListAdapter in type 2 drives the
 * grid. Its taps are cast to TaskPracticeItem and forwarded to this adapter's listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.TaskPractice;
import com.alsatia.ncee.model.response.TaskPracticeItem;

import java.util.List;

public class ExerciseAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TaskPractice> items;
    private OnTaskPracticeClickListener listener;

    public interface OnTaskPracticeClickListener{
        void onItemClick(TaskPracticeItem item);
    }

    public ExerciseAllAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TaskPractice> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnTaskPracticeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_exercise_all_item, parent, false);
        return new ExerciseAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TaskPractice item = items.get(position);
        ExerciseAllViewHolder viewHolder = (ExerciseAllViewHolder) holder;
        viewHolder.titleText.setText(AppConfig.getExerciseName(item.getStudyType()));
        // A new inner adapter, listener and layout manager are created on every bind, so a
        // recycled holder drops the previous section's items.
        ExerciseListAdapter exerciseListAdapter = new ExerciseListAdapter(context, 2);
        exerciseListAdapter.setItems(item.getQuestGuide());
        exerciseListAdapter.setOnItemClickListener(new ExerciseListAdapter.OnExerciseListClickListener() {
            @Override
            public void onItemClick(Object obj) {
                // The listener is read at click time, so one set after binding still gets taps.
                // The cast matches the type 2 items the inner adapter holds.
                if(listener != null) {
                    listener.onItemClick((TaskPracticeItem) obj);
                }
            }
        });
        viewHolder.recyclerView.setAdapter(exerciseListAdapter);
        // With nested scrolling off, scrolling is handled by the outer list rather than the inner
        // grid.
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        // Two spans in vertical orientation: guide items fill two columns and the grid grows
        // downward.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class ExerciseAllViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private RecyclerView recyclerView;

        public ExerciseAllViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.exercise_all_item_tv);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.exercise_all_recyclerview);
        }
    }
}
