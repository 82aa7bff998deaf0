/*
 * Draws a grid of numbered circles for sentence-fill sub-questions, green for a full score and red
 * otherwise. The list is given once at construction. A tapped circle passes its whole item to the
 * listener set through setListener.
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
import com.alsatia.ncee.model.response.GraFillSubItemInfo;

import java.util.List;

public class SenFillAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private OnSubItemClickListener listener;
    /**
     * May be null; getItemCount then returns zero.
     */
    private List<GraFillSubItemInfo> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((SenFillItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SenFillAdapter2(Context context, List<GraFillSubItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnSubItemClickListener listener){
        this.listener = listener;
    }

    public SenFillItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        return new SenFillItemViewHolder(view);
    }

    public void bindItemView(SenFillItemViewHolder holder, final int position) {
        final GraFillSubItemInfo item = items.get(position);

        // Only a score of exactly 100 counts as correct here; 99 is shown red.
        if(item.getScore() == 100){
            holder.indexView.setBackground(context.getResources().getDrawable(R.drawable.round_green_color_selector));
        }else{
            holder.indexView.setBackground(context.getResources().getDrawable(R.drawable.round_red_color_selector));
        }

        // Numbered by position from one, whatever the item's own index is.
        holder.indexView.setText(position + 1 + "");

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The item captured at bind time is passed, so the listener gets the object
                    // shown in the tapped circle.
                    listener.onSubItemClick(item);
                }
            }
        });
    }

    class SenFillItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView indexView;

        public SenFillItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexView = (TextView) itemView.findViewById(R.id.fragment_sen_fill_list_item_index);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public interface OnSubItemClickListener{
        void onSubItemClick(GraFillSubItemInfo item);
    }
}
