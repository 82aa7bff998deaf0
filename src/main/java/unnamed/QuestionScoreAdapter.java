/*
 * Shows a numbered circle for each cloze question, green when its score is exactly 100 and red
 * otherwise, and reuses the sentence-fill row layout. A tap reports the row's adapter position to
 * the listener set through setClickListener. Items come from setItems, and no rows are shown while
 * the list is null.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenClzoeQuestInfoItem;

import java.util.List;

public class QuestionScoreAdapter extends RecyclerView.Adapter<QuestionScoreAdapter.QuestionViewHolder>
    {

    private Context context;
    private List<SenClzoeQuestInfoItem> items;
    private OnQuestionClickListener clickListener;

    public QuestionScoreAdapter(Context context)
        {
        this.context = context;
        }

    public void setClickListener(OnQuestionClickListener clickListener)
        {
        this.clickListener = clickListener;
        }

    public void setItems(List<SenClzoeQuestInfoItem> items)
        {
        this.items = items;
        notifyDataSetChanged();
        }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        QuestionViewHolder holder = new QuestionViewHolder(view);
        return holder;
        }

    /**
     * Binding reads only the item's score: a score of 100 makes the circle green, while 99 or 0
     * turns it red.
     */
    @Override
    public void onBindViewHolder(QuestionViewHolder holder, final int position)
        {
        //对结果进行分别设置
        if (items.get(position).getScore() == 100)
            {
            // Drawables come from the stored context here, so the context passed to the
            // constructor must be non-null.
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_green_color_selector));
            }
        else
            {
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_red_color_selector));
            }
        // The label is 1-based, so position 0 shows "1".
        holder.indexText.setText("" + (position + 1));

        holder.layout.setOnClickListener(new View.OnClickListener()
            {
            @Override
            public void onClick(View v)
                {
                if (clickListener != null)
                    {
                    // Sends the position captured when this row was bound. A listener set later is
                    // still used, because it is read at click time.
                    clickListener.onQuestionClick(position);
                    }
                }
            });
        }

    @Override
    public int getItemCount()
        {
        if (items != null)
            {
            return items.size();
            }

        return 0;
        }

    class QuestionViewHolder extends RecyclerView.ViewHolder
        {
        private RelativeLayout layout;
        private TextView indexText;

        public QuestionViewHolder(View itemView)
            {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexText = (TextView) itemView.findViewById(R.id.fragment_sen_fill_list_item_index);
            }
        }

    public interface OnQuestionClickListener
        {

        public void onQuestionClick(int position);
        }
    }
