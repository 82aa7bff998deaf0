/*
 * Shows a numbered circle for each sentence-fill item, green when the item's score is exactly 100
 * and red otherwise. Tapping a circle passes the item's sort index to the listener set through
 * setClickListener. The item list is null until setItems is called, and while it is null no rows
 * are shown.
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
import com.alsatia.ncee.model.response.SenFillInfoItem;

import java.util.List;

public class FillIndexAdapter extends RecyclerView.Adapter<FillIndexAdapter.FillIndexViewHolder>
    {
    private List<SenFillInfoItem> items;
    private OnFillIndexClickListener clickListener;

    public FillIndexAdapter(Context context)
        {

        }

    public void setItems(List<SenFillInfoItem> items)
        {
        this.items = items;
        notifyDataSetChanged();
        }

    public void setClickListener(OnFillIndexClickListener clickListener)
        {
        this.clickListener = clickListener;
        }

    @Override
    public FillIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        return new FillIndexViewHolder(root);
        }

    @Override
    public void onBindViewHolder(FillIndexViewHolder holder, int position)
        {
        // Final so the click listener can capture it. Only a score of exactly 100 counts as
        // correct; 99 or any other value gets the red circle.
        final SenFillInfoItem item = items.get(position);
        //对结果进行分别设置
        if (item.getScore() == 100)
            {
            // Drawables are read from the row view's own resources, so no context is needed here.
            holder.indexText.setBackground(holder.indexText.getResources().getDrawable(R.drawable.round_green_color_selector));
            }
        else
            {
            holder.indexText.setBackground(holder.indexText.getResources().getDrawable(R.drawable.round_red_color_selector));
            }
        // Labels are 1-based by position, so the first item shows "1" whatever its sort index.
        holder.indexText.setText("" + (position + 1));

        holder.layout.setOnClickListener(new View.OnClickListener()
            {
            @Override
            public void onClick(View v)
                {
                if (clickListener != null)
                    {
                    // Sends the item's sort index rather than the adapter position, although the
                    // interface parameter is named position.
                    clickListener.onItemClick(item.getSortIdx());
                    }
                }
            });
        }

    @Override
    public int getItemCount()
        {
        if (items != null)
            {
            return items.size();
            }

        return 0;
        }

    class FillIndexViewHolder extends RecyclerView.ViewHolder
        {
        private RelativeLayout layout;
        private TextView indexText;

        public FillIndexViewHolder(View itemView)
            {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.fragment_sen_fill_list_item_rl);
            indexText = (TextView) itemView.findViewById(R.id.fragment_sen_fill_list_item_index);
            }
        }

    public interface OnFillIndexClickListener
        {

        public void onItemClick(int position);
        }
    }
