/*
 * Shows one row per long-conversation sub-question. Each row has a title and a nested five-column
 * grid of options, drawn by a SenFillItemAdapter built from the sub-question's guide list. Taps in
 * a nested grid come back through SenFillItemAdapter's listener. They are forwarded to this
 * adapter's listener as a pair: the sub-question's questIdx and the questIdx reported by the
 * option.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ArticleTrainSubQuestInfo;

import java.util.List;

/**
 * 长对话题目列表Adapter
 */

public class LongConvAdapter extends RecyclerView.Adapter<LongConvAdapter.LongConvViewHolder> {

    private Context context;
    /**
     * Optional; it is read at tap time, so a listener set after binding still receives taps.
     */
    private OnSubQuestOptionClickListener itemClickListener;
    private List<ArticleTrainSubQuestInfo> subQuestList;

    public void setItemClickListener(OnSubQuestOptionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public LongConvAdapter(Context context, List<ArticleTrainSubQuestInfo> subQuestList) {
        this.context = context;
        this.subQuestList = subQuestList;
    }

    @Override
    public LongConvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_long_conv_list_item, parent, false);
        LongConvViewHolder longConvViewHolder = new LongConvViewHolder(view);
        return longConvViewHolder;
    }

    @Override
    public void onBindViewHolder(LongConvViewHolder holder, int position) {
        final ArticleTrainSubQuestInfo subQuest = subQuestList.get(position);
        // The title number comes from questIdx, not the position; for example, questIdx 0 shows
        // "句子1".
        holder.titleText.setText("句子" + (subQuest.getQuestIdx() + 1));
        // A fresh adapter and layout manager are built on every bind, so a reused row's inner grid
        // is fully replaced with the current sub-question's options.
        final SenFillItemAdapter optionAdapter = new SenFillItemAdapter(context, subQuest.getSubQuestGuide());
        optionAdapter.setItemClickListener(new SenFillItemAdapter.OnSenFillOptionListener() {
            @Override
            public void onOptionClick(int questIdx) {
                if (itemClickListener != null) {
                    // The first argument is the outer sub-question index, and the second is the
                    // idx passed up by the nested adapter.
                    itemClickListener.onOptionClick(subQuest.getQuestIdx(), questIdx);
                }
            }
        });
        // Options are laid out five to a row; for example, 12 options fill rows of 5, 5 and 2.
        holder.optionRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        holder.optionRecycler.setAdapter(optionAdapter);
    }

    @Override
    public int getItemCount() {
        return subQuestList != null ? subQuestList.size() : 0;
    }

    class LongConvViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rootLayout;
        private TextView titleText;
        private RecyclerView optionRecycler;

        public LongConvViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.fragment_long_conv_list_item_rl);
            titleText = (TextView) itemView.findViewById(R.id.fragment_long_conv_list_item_title);
            optionRecycler = (RecyclerView) itemView.findViewById(R.id.fragment_long_conv_list_item_recyclerView);
        }
    }

    /**
     * 子题点击监听
     */
    public interface OnSubQuestOptionClickListener {
        /**
         * questIdx identifies the sub-question row; optionIdx is the index reported by the tapped
         * option.
         */
        void onOptionClick(int questIdx, int optionIdx);
    }
}
