/*
 * Lists exercise tasks, each with a ring progress filled by its score, the subject name, the
 * minutes spent and the score. The task list comes from the constructor and is read by index in
 * bindHolder. getItemCount calls size on it directly, so it must not be null.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.TaskDetails;
import com.alsatia.ncee.ui.view.ColorfulRingProgressView;

import java.util.ArrayList;

public class ExerciseTaskAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<TaskDetails> tasks;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ExerciseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ExerciseTaskAdapter(Context context, ArrayList<TaskDetails> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    public ExerciseHolder inflateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root element's layout parameters are not
        // applied from the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_exerciserecy_item_layout, null);
        ExerciseHolder viewHolder = new ExerciseHolder(view);
        return viewHolder;
    }

    public void bindHolder(ExerciseHolder holder, int position) {
        // The white shader is set on every bind, on for a zero score and off otherwise.
        holder.progressView.setmShaderIsWhite(tasks.get(position).getScore() == 0);
        // The score is passed unchanged as the ring's percent and is also shown as text: 85 gives
        // a percent of 85 and "85分".
        holder.progressView.setPercent(tasks.get(position).getScore());
        // AppConfig maps the task's study type to the subject name shown.
        holder.nameView.setText(AppConfig.getSubjectName(tasks.get(position).getStudyType()));
        // Integer division gives whole minutes: 150 seconds show "2分钟", and anything under 60
        // shows "0分钟".
        holder.timeView.setText((tasks.get(position).getElapsedSec() / 60) + "分钟");
        holder.scoreView.setText(tasks.get(position).getScore() + "分");
    }

    public class ExerciseHolder extends RecyclerView.ViewHolder {
        public ColorfulRingProgressView progressView;
        public TextView nameView;
        public TextView timeView;
        public TextView scoreView;

        public ExerciseHolder(View itemView) {
            super(itemView);
            progressView = (ColorfulRingProgressView) itemView.findViewById(R.id.custom_exercise_progess);
            scoreView = (TextView) itemView.findViewById(R.id.exercise_task_score);
            timeView = (TextView) itemView.findViewById(R.id.exercise_task_elapsedsec);
            nameView = (TextView) itemView.findViewById(R.id.exercise_task_name);
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }


}
