/*
 * Lists the passages of a long conversation, one row each, with a titled header and a nested
 * five-column grid of the passage's sub-questions. Each bind builds a fresh LongConvSubAdapter
 * over the item's sub-question list and attaches it to the row's inner RecyclerView. A tap in the
 * inner grid comes back as the sub-question index, and the outer adapter adds the passage's sort
 * index before passing both to its own listener.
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
import com.alsatia.ncee.model.response.LongConvItemInfo;

import java.util.List;

public class LongConvAdapter2 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setItems is called; getItemCount reports zero rows in that state.
     */
    private List<LongConvItemInfo> items;
    private OnSubQuestSelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((LongConvViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LongConvAdapter2(Context context) {
        this.context = context;
    }

    public void setListener(OnSubQuestSelectListener listener){
        this.listener = listener;
    }

    public void setItems(List<LongConvItemInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public LongConvViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_long_conv_list_item, parent, false);
        return new LongConvViewHolder(view);
    }

    public void bindItemView(LongConvViewHolder holder, final int position) {
        final LongConvItemInfo item = items.get(position);

        // The title uses the one-based passage number, so a sort index of 0 gives "第1段".
        holder.titleView.setText("第" + (item.getSortIdx() + 1) + "段");
        // A new inner adapter is made on every bind, so a recycled row always shows the
        // sub-questions of the passage now bound to it.
        LongConvSubAdapter subAdapter = new LongConvSubAdapter(context, item.getSubQuestGuide());
        subAdapter.setListener(new LongConvSubAdapter.OnSubItemSelectListener() {
            @Override
            public void onSubItemSelected(int index) {
                // Forwards the item's sort index, not the row position; setListener must have been
                // called before any sub-question is tapped, as this call does not check for null.
                listener.onSubItemSelected(item.getSortIdx(), index);
            }
        });

        // Five columns per row of the inner grid; a new layout manager is set along with the new
        // adapter on each bind.
        holder.subRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        holder.subRecyclerView.setAdapter(subAdapter);
    }

    class LongConvViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rootLayout;
        private TextView titleView;
        private RecyclerView subRecyclerView;

        public LongConvViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.fragment_long_conv_list_item_rl);
            titleView = (TextView) itemView.findViewById(R.id.fragment_long_conv_list_item_title);
            subRecyclerView = (RecyclerView) itemView.findViewById(R.id.fragment_long_conv_list_item_recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public interface OnSubQuestSelectListener{
        void onSubItemSelected(int itemSortIdx, int subIndex);
    }
}
