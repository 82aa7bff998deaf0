/*
 * Lists the report times of a measurement, labelled by order, and passes a tapped entry with its
 * position to a selection listener of MeasureTimeDialog. Labels come from the measure_report_time
 * string resource filled with NumeralFormatter.chineseNumeral of the one-based position. The list
 * comes from the constructor and must not be null.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasurTimeLIstData;

import java.util.ArrayList;

public class MeasureTimeAdapter extends RecyclerView.Adapter
{
    private ArrayList<MeasurTimeLIstData> items;
    private Context context;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItemView(((MeasureTimeViewHolder)holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent,viewType);
    }

    public MeasureTimeAdapter(ArrayList<MeasurTimeLIstData> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    public MeasureTimeViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_measure_choice_item, null);
        MeasureTimeViewHolder holder = new MeasureTimeViewHolder(view);
        return holder;
    }

    public void bindItemView(final MeasureTimeViewHolder holder, final int position)
    {
        // The label depends only on position, not on the item's data; position 0 formats the value
        // returned for 1.
        holder.textView.setText(String.format(context.getString(R.string.measure_report_time), NumeralFormatter.chineseNumeral(position + 1)));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                {
                    // Passes the item from the current list and its position.
                    listener.onTimeSelected(items.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Stays null until setListener is called; taps before that are ignored by the check in the
     * click handler.
     */
    private MeasureTimeDialog.TimeSelectListener listener;
    public void setListener(MeasureTimeDialog.TimeSelectListener listener)
    {
        this.listener = listener;
    }


    public class MeasureTimeViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;

        public MeasureTimeViewHolder(View itemView)
        {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.dialog_measure_choice_tv);
        }
    }

}
