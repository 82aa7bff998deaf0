/*
 * Draws the result grid of a sentence-fill exercise as numbered circles, green when an item scored
 * anything and red when it scored zero. Labels and tap events both use each item's sort index
 * instead of its position. The list comes only from the constructor; a tapped circle passes that
 * sort index to the listener set through setOnItemClickListener.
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
import com.alsatia.ncee.model.response.GraChoiceResultItemData;

import java.util.List;

public class SenFillResultAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<GraChoiceResultItemData> items;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((SenFillViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SenFillResultAdapter(Context context, List<GraChoiceResultItemData> items) {
        this.items = items;
        this.context = context;
    }

    public SenFillViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        return new SenFillViewHolder(view);
    }

    public void bindItemView(SenFillViewHolder holder, final int position) {
        // Any non-zero score is shown green, so a partial score of 50 looks the same as 100.
        if(items.get(position).getScore() != 0){
            // The drawable is taken from the view's own resources, not from the stored context.
            holder.indexView.setBackground(holder.indexView.getResources().getDrawable(R.drawable.round_green_color_selector));
        }else{
            holder.indexView.setBackground(holder.indexView.getResources().getDrawable(R.drawable.round_red_color_selector));
        }
        // Shows the one-based sort index; an item with sort index 4 is labelled "5" at any
        // position.
        holder.indexView.setText(String.valueOf(items.get(position).getSortIdx() + 1));

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The item is read from the list at tap time by the bound position, and its
                    // sort index is passed, not the position.
                    listener.onItemClick(items.get(position).getSortIdx());
                }
            }
        });
    }

    class SenFillViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public TextView indexView;

        public SenFillViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexView = (TextView) view.findViewById(R.id.fragment_sen_fill_list_item_index);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int index);
    }
}
