/*
 * Lists the cloze options under a fixed header row: position 0 is always the header text, and each
 * later position shows one option's tag and English text. The choice list is offset by one from
 * the adapter positions, and getItemViewType, onBindViewHolder and getItemCount all rely on that
 * offset together. Chosen options are drawn in the accent colour and the rest in a dark text
 * colour.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenClozeChoiceData;

import java.util.List;

public class ClozeChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
    /**
     * View type constants; getItemViewType returns one of these, and onCreateViewHolder picks the
     * layout from it.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;
    private Context context;
    private List<SenClozeChoiceData> choices;

    public ClozeChoiceAdapter(Context context, List<SenClozeChoiceData> items)
        {
        this.context = context;
        this.choices = items;
        }

    public void setChoices(List<SenClozeChoiceData> choices)
        {
        this.choices = choices;
        // Redraws every row, including the header.
        notifyDataSetChanged();
        }

    @Override
    public int getItemViewType(int position)
        {
        // Only the first row is the header, even when the choice list is empty or null.
        if (position == 0)
            {
            return TYPE_HEADER;
            }
        return TYPE_ITEM;
        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER)
            {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_one_textview, parent, false);
            holder = new HeaderViewHolder(root);
            }
        else
            {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sen_cloze_option_list_item, parent, false);
            holder = new ChoiceViewHolder(root);
            }
        return holder;
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
        // The holder's class, not the position, picks the branch. It matches because
        // onCreateViewHolder built the holder from the view type for that position.
        if (holder instanceof ChoiceViewHolder)
            {
            // Skips past the header: with four choices, positions 1 to 4 read indexes 0 to 3.
            SenClozeChoiceData item = choices.get(position - 1);
            ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
            choiceViewHolder.tagText.setText(item.getChoiceTag() + ".");
            choiceViewHolder.contentText.setText(item.getChoiceEN());
            // Both branches set the colours, since a recycled holder would otherwise keep the
            // previous option's colour.
            if (item.isIshoice())
                {
                choiceViewHolder.tagText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                choiceViewHolder.contentText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
            else
                {
                choiceViewHolder.tagText.setTextColor(ContextCompat.getColor(context, R.color.black_color_3));
                choiceViewHolder.contentText.setTextColor(ContextCompat.getColor(context, R.color.black_color_3));
                }
            }
        else if (holder instanceof HeaderViewHolder)
            {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.textView.setText(context.getString(R.string.sen_cloze_step_sencond_des));
            }
        }

    @Override
    public int getItemCount()
        {
        // Adds one row for the header, so four choices give five rows; a null list still shows the
        // header alone.
        if (choices != null)
            {
            return choices.size() + 1;
            }

        return 1;
        }

    class ChoiceViewHolder extends RecyclerView.ViewHolder
        {
        private TextView tagText;
        private TextView contentText;

        public ChoiceViewHolder(View itemView)
            {
            super(itemView);
            tagText = (TextView) itemView.findViewById(R.id.fragment_sen_cloze_option_tv);
            contentText = (TextView) itemView.findViewById(R.id.fragment_sen_cloze_option_des_tv);
            }
        }

    class HeaderViewHolder extends RecyclerView.ViewHolder
        {
        private TextView textView;

        public HeaderViewHolder(View itemView)
            {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.frame_text_view);
            }
        }
    }
