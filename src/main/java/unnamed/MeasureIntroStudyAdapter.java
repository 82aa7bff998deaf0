/*
 * Shows a fixed list of text lines, one per row, with each line turned into styled text by
 * SpanTextFormatterV2 before display. The list is given once at construction and is not replaced
 * later; getItemCount reads its size directly, so it must not be null.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;

import java.util.ArrayList;

public class MeasureIntroStudyAdapter extends RecyclerView.Adapter
{
    private Context context;
    private ArrayList<String> items;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItemView((StudyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    public MeasureIntroStudyAdapter(Context context,ArrayList<String> items)
    {
        this.context = context;
        this.items = items;
    }

    public StudyViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates against the parent without attaching, so RecyclerView can add the row itself.
        return new StudyViewHolder(LayoutInflater.from(context).inflate(R.layout.measure_intro_study_item,parent,false));
    }

    public void bindItemView(final StudyViewHolder holder,final int position)
    {
        holder.textView.setText(SpanTextFormatterV2.toSpannable(items.get(position)));
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public class StudyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;
        public StudyViewHolder(View itemView)
        {
            super(itemView);
            textView = ((TextView)itemView.findViewById(R.id.measure_intro_study_item_tv));
        }
    }
}
