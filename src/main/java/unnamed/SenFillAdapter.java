/*
 * Shows numbered circles for the sub-questions of one parent question in a fill-in exercise. Items
 * whose questElement is 2 get the theme colour; all others are green for a score of exactly 100
 * and red otherwise. A tap reports the parent index fixed at construction together with the tapped
 * item's own questIdx. setSubQuestList swaps the list and redraws.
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
import com.alsatia.ncee.model.response.ArticleTrainSubQuestInfo;

import java.util.List;

/**
 * 选词填空题目列表Adapter
 */

public class SenFillAdapter extends RecyclerView.Adapter<SenFillAdapter.SenFillViewHolder> {

    private Context context;
    private List<ArticleTrainSubQuestInfo> subQuestList;
    private OnSenFillClickListener itemClickListener;
    /**
     * Set once in the constructor; setSubQuestList does not change it, so every tap reports the
     * same parent.
     */
    private int parentQuestIdx;

    public void setItemClickListener(OnSenFillClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SenFillAdapter(Context context, List<ArticleTrainSubQuestInfo> subQuestList, int parentQuestIdx) {
        this.context = context;
        this.parentQuestIdx = parentQuestIdx;
        this.subQuestList = subQuestList;
    }

    public void setSubQuestList(List<ArticleTrainSubQuestInfo> subQuestList) {
        this.subQuestList = subQuestList;
        notifyDataSetChanged();
    }

    @Override
    public SenFillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View markerySpaceItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        SenFillViewHolder senFillViewHolder = new SenFillViewHolder(markerySpaceItem);
        return senFillViewHolder;
    }

    @Override
    public void onBindViewHolder(final SenFillViewHolder holder, int position) {
        final ArticleTrainSubQuestInfo subQuest = subQuestList.get(position);
        // A questElement of 2 takes precedence, and the score is not checked for those items.
        if (subQuest.getQuestElement() == 2) {
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_theme_color_selector));
        } else {
            // Only an exact 100 is green; for example, 80 is red.
            if (subQuest.getScore() == 100) {
                //做对
                holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_green_color_selector));
            } else {
                //做错
                holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_red_color_selector));
            }
        }
        // The label is the 1-based row position, not questIdx.
        holder.indexText.setText((position + 1) + "");
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener is looked up at tap time, so one set after binding still works;
                    // while it is null, taps do nothing.
                    itemClickListener.onQuestClick(parentQuestIdx, subQuest.getQuestIdx());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subQuestList != null ? subQuestList.size() : 0;
    }

    class SenFillViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView indexText;

        public SenFillViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexText = (TextView) itemView.findViewById(R.id.fragment_sen_fill_list_item_index);
        }
    }

    /**
     * 子题点击监听
     */
    public interface OnSenFillClickListener {
        /**
         * parentIdx is the constructor value; subIdx is the tapped item's questIdx.
         */
        void onQuestClick(int parentIdx, int subIdx);//父题地址 子题地址
    }
}
