/*
 * Shows a row of numbered result marks, one per ShortConvItemInfo, colored by score, and reports
 * the tapped position to a listener. Items come in through setItems, which redraws every row; the
 * listener may be set before or after, as it is read only when a tap happens.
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
import com.alsatia.ncee.model.response.ShortConvItemInfo;

import java.util.List;

public class SenFillAdapter3 extends RecyclerView.Adapter{

    private Context context;
    private OnItemClickListener listener;
    private List<ShortConvItemInfo> items;

    public SenFillAdapter3(Context context){
        this.context = context;
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setItems(List<ShortConvItemInfo> list){
        items = list;
        // Redraws every row, since the whole list may differ.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SenFillViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        return new SenFillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SenFillViewHolder)holder, position);
    }

    public void bindItem(SenFillViewHolder holder, final int position){
        // Only a score of exactly 100 is green; any other score, e.g. 99, is red.
        if (items.get(position).getScore() == 100){
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_green_color_selector));
        } else {
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_red_color_selector));
        }
        // Labels start at one, so position 0 shows 1.
        holder.indexText.setText((position + 1) + "");
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Reports the position captured at bind time, which is the index into the list
                    // set last.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no items set the list is empty, so bindItem never runs on a null list.
        return items != null ? items.size() : 0;
    }

    class SenFillViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout root;
        private TextView indexText;

        public SenFillViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexText = (TextView) itemView.findViewById(R.id.fragment_sen_fill_list_item_index);
        }
    }

    /**
     * Receives the zero-based position of the tapped mark.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
