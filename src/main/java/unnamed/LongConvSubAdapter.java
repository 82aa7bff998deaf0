/*
 * Draws a grid of numbered circles, one per sub-question of a passage, coloured by whether that
 * sub-question scored full marks. The list comes only from the constructor and is used as given. A
 * tapped circle reports the sub-question's quest index, not its position, to the listener set
 * through setListener. It reuses the sentence-fill item layout and its view ids.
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
import com.alsatia.ncee.model.response.LongConvSubItemInfo;

import java.util.List;

public class LongConvSubAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnSubItemSelectListener listener;
    /**
     * May be null; getItemCount then returns zero.
     */
    private List<LongConvSubItemInfo> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((LongConvSubViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LongConvSubAdapter(Context context, List<LongConvSubItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnSubItemSelectListener listener){
        this.listener = listener;
    }

    public LongConvSubViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        return new LongConvSubViewHolder(view);
    }

    public void bindItemView(LongConvSubViewHolder holder, final int position) {
        final LongConvSubItemInfo item = items.get(position);

        // Circles are numbered from one by position; position 0 shows "1".
        holder.indexView.setText(position + 1 + "");
        // Only a score of exactly 100 gets the green background; any other score, including 99,
        // gets red.
        if(item.getScore() == 100){
            holder.indexView.setBackground(context.getResources().getDrawable(R.drawable.round_green_color_selector));
        }else{
            holder.indexView.setBackground(context.getResources().getDrawable(R.drawable.round_red_color_selector));
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // Passes the sub-question's own quest index, which can differ from the circle
                    // number shown.
                    listener.onSubItemSelected(item.getQuestIdx());
                }
            }
        });
    }

    class LongConvSubViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView indexView;

        public LongConvSubViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexView = (TextView) itemView.findViewById(R.id.fragment_sen_fill_list_item_index);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public interface OnSubItemSelectListener{
        void onSubItemSelected(int index);
    }
}
