/*
 * Shows a grid of numbered circles for the options of one sub-question; LongConvAdapter builds one
 * inside each of its rows. Circles use the theme colour when questElement is 2, and otherwise
 * green for a score of exactly 100 and red for anything else. Tapping a circle sends the item's
 * questIdx to the optional listener.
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
import com.alsatia.ncee.model.response.ArticleTrainSubQuestItemInfo;

import java.util.List;

/**
 * 选词填空选项列表Adapter
 */

public class SenFillItemAdapter extends RecyclerView.Adapter<SenFillItemAdapter.SenFillItemViewHolder> {

    private Context context;
    /**
     * May be null, in which case the grid shows no cells.
     */
    private List<ArticleTrainSubQuestItemInfo> optionList;
    private OnSenFillOptionListener itemClickListener;

    public void setItemClickListener(OnSenFillOptionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SenFillItemAdapter(Context context, List<ArticleTrainSubQuestItemInfo> optionList) {
        this.context = context;
        this.optionList = optionList;
    }

    @Override
    public SenFillItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View selectItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        SenFillItemViewHolder senFillViewHolder = new SenFillItemViewHolder(selectItemView);
        return senFillViewHolder;
    }

    @Override
    public void onBindViewHolder(SenFillItemViewHolder holder, final int position) {
        final ArticleTrainSubQuestItemInfo item = optionList.get(position);
        // A questElement of 2 skips the score check and uses the theme colour.
        if (item.getQuestElement() == 2) {
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_theme_color_selector));
        } else {
            // Only an exact 100 is green; for example, 50 shows red.
            if (item.getScore() == 100) {
                //做对
                holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_green_color_selector));
            } else {
                //做错
                holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_red_color_selector));
            }
        }
        // Labels count from 1 by position: the first cell shows "1" whatever its questIdx.
        holder.indexText.setText((position + 1) + "");
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Sends questIdx rather than the cell position; LongConvAdapter passes this on
                    // as the option index.
                    itemClickListener.onOptionClick(item.getQuestIdx());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionList != null ? optionList.size() : 0;
    }

    class SenFillItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView indexText;

        public SenFillItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexText = (TextView) itemView.findViewById(R.id.fragment_sen_fill_list_item_index);
        }
    }

    /**
     * 子题点击监听
     */
    public interface OnSenFillOptionListener {
        /**
         * idx is the tapped item's questIdx.
         */
        void onOptionClick(int idx);
    }
}
