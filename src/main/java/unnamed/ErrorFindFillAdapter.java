/*
 * Lists error-finding sub items as numbered cells, one per ErrorFindInfoSubItem. A cell's
 * background is green only for a score of exactly 100 and red otherwise, and a tap passes the item
 * to the listener.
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
import com.alsatia.ncee.model.response.ErrorFindInfoSubItem;

import java.util.List;

public class ErrorFindFillAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ErrorFindInfoSubItem> items;
    private OnSenItemClickListener listener;

    public interface OnSenItemClickListener{

        void onItemClick(ErrorFindInfoSubItem errorFindInfoSubItem);

    }

    /**
     * Keeps the caller's list reference and offers no setter, so the caller must notify the
     * adapter after changing that list; a null list gives zero rows.
     */
    public ErrorFindFillAdapter(Context context, List<ErrorFindInfoSubItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnSenItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SenViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        return new SenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SenViewHolder) holder, position);
    }

    public void bindItem(SenViewHolder holder, int position) {
        final ErrorFindInfoSubItem sen = items.get(position);

        // Any other score, such as 99 or a score above 100, takes the red background.
        if(sen.getScore() == 100) {
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_green_color_selector));
        }else {
            holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.round_red_color_selector));
        }
        // Labels are one-based: position 0 shows 1, position 4 shows 5.
        holder.indexText.setText("" + (position + 1));
        // The listener is checked at click time, so it may be set after rows are bound.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onItemClick(sen);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class SenViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private TextView indexText;

        public SenViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexText = (TextView) itemView.findViewById(R.id.fragment_sen_fill_list_item_index);
        }
    }
}
