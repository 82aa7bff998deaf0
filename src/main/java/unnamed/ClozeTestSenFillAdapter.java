/*
 * Shows one numbered circle per cloze sub-question. The circle is green when the score is exactly
 * 100 and red otherwise. Tapping a circle sends that item's questIdx to the optional listener.
 * setItemList replaces the list and redraws all rows.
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
import com.alsatia.ncee.model.response.ClozeTestSubQuestInfoItem;

import java.util.List;

/**
 * 完型 选择词汇 子题列表Adapter
 */

public class ClozeTestSenFillAdapter extends RecyclerView.Adapter<ClozeTestSenFillAdapter.ClozeTestSenFillViewHolder> {

    private Context context;
    /**
     * Optional; while it is null, taps do nothing. It is read at tap time, so a listener set after
     * binding still receives taps.
     */
    private OnClozeQuestClickListener itemClickListener;
    private List<ClozeTestSubQuestInfoItem> itemList;

    public void setItemClickListener(OnClozeQuestClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The list may be null; getItemCount then reports no rows.
     */
    public ClozeTestSenFillAdapter(Context context, List<ClozeTestSubQuestInfoItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public void setItemList(List<ClozeTestSubQuestInfoItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public ClozeTestSenFillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View paperClassItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        ClozeTestSenFillViewHolder viewHolder = new ClozeTestSenFillViewHolder(paperClassItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ClozeTestSenFillViewHolder holder, int position) {
        final ClozeTestSubQuestInfoItem item = itemList.get(position);
        // Only an exact 100 counts as correct; for example, a score of 99 gets the red background.
        if (item.getScore()==100){
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_green_color_selector));
        } else {
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_red_color_selector));
        }
        // The label is the 1-based list position, not questIdx; the third row always shows "3".
        holder.indexText.setText((position + 1) + "");
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Sends questIdx rather than the position, so the receiver gets the question's
                    // own index even if the list order differs from it.
                    itemClickListener.onItemClick(item.getQuestIdx());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    class ClozeTestSenFillViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView indexText;

        public ClozeTestSenFillViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexText = (TextView) view.findViewById(R.id.fragment_sen_fill_list_item_index);
        }
    }

    /**
     * 子题点击监听
     */
    public interface OnClozeQuestClickListener {
        /**
         * Receives the questIdx of the tapped sub-question.
         */
        void onItemClick(int questIdx);
    }
}
