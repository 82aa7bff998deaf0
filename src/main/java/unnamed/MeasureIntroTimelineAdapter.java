/*
 * Draws a vertical timeline of titled tips, with the first and last entries styled apart from the
 * middle ones. getItemViewType picks one of three codes from the position, and bindItemView
 * branches on that code. Because RecyclerView keeps a separate recycle pool per view type, the
 * line visibility changed for the first and last types is never carried over to a middle row. The
 * list comes only from the constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureInfoTipData;

import java.util.ArrayList;

public class MeasureIntroTimelineAdapter extends RecyclerView.Adapter{

    private ArrayList<MeasureInfoTipData> items;
    private Context context;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItemView((TimelineViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    public MeasureIntroTimelineAdapter(Context context,ArrayList<MeasureInfoTipData> items)
    {
        this.items = items;
        this.context = context;
    }

    public TimelineViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        return new TimelineViewHolder(LayoutInflater.from(context).inflate(R.layout.measure_intro_recy_item, parent, false));
    }

    public void bindItemView(final TimelineViewHolder holder, final int position)
    {
        // Position 0 hides the line above the dot and styles the content text.
        if (getItemViewType(position) == 10000)
        {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.timeTip.setText(items.get(position).getTipsTitle());
            holder.timeContent.setText(SpanTextFormatterV2.toSpannable(items.get(position).getTipsContent()));
        }
        if (getItemViewType(position) == 10001)
        {
            holder.timeTip.setText(items.get(position).getTipsTitle());
            holder.timeContent.setText(SpanTextFormatterV2.toSpannable(items.get(position).getTipsContent()));
        }
        // For the last entry the title goes through SpanTextFormatterV2 and the content is set as
        // plain text, the other way round from the first and middle entries.
        if (getItemViewType(position) == 10002)
        {
            // GONE rather than INVISIBLE, so the space of the line below the last dot is removed
            // too.
            holder.bottomLine.setVisibility(View.GONE);
            holder.timeContent.setText(items.get(position).getTipsContent());
            holder.timeTip.setText(SpanTextFormatterV2.toSpannable(items.get(position).getTipsTitle()));
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    // First, last and middle entries of the timeline are drawn differently
    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is tested first, so a one-item list gets only the first-entry code; with two
        // items, positions 0 and 1 get 10000 and 10002, and no middle rows.
        return position == 0 ? 10000 : (position == items.size() - 1 ? 10002 : 10001);
    }

    public class TimelineViewHolder extends RecyclerView.ViewHolder
    {
        public View topLine;
        public View dot;
        public View bottomLine;
        public TextView timeTip;
        public TextView timeContent;

        public TimelineViewHolder(View itemView)
        {
            super(itemView);
            topLine = itemView.findViewById(R.id.tv_top_line);
            dot = itemView.findViewById(R.id.tv_dot);
            bottomLine = itemView.findViewById(R.id.tv_bottom_line);
            timeTip = ((TextView)itemView.findViewById(R.id.time_tip_tv));
            timeContent = ((TextView)itemView.findViewById(R.id.time_content_tv));
        }
    }


}
