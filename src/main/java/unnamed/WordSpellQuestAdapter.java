/*
 * RecyclerView adapter for a spelling quiz result. It shows a header row with the time and grade,
 * then one row per item with the word, its speech and CN fields, and familiarity. A mistake label
 * appears on a row when getUserAnswer does not equal getWordEN. The constructor starts with an
 * empty list, so only the header shows until setData supplies items, time and grade and redraws.
 * Row 0 is the header and row n reads item n-1. Taps on a row or its familiarity icon go to the
 * listener when one is set.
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
import com.alsatia.ncee.model.response.WordSpellQuestItemData;

import java.util.ArrayList;
import java.util.List;

public class WordSpellQuestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;
    private Context context;
    private List<WordSpellQuestItemData> questItems;
    /**
     * Total that the header splits by 60 into the parts before ' and ".
     */
    private int time;
    private int grade;

    public WordSpellQuestAdapter(Context context) {
        this.context = context;
        questItems = new ArrayList<>();
    }

    public interface OnSpellItemListener {
        void onItemClick(WordSpellQuestItemData item);

        void onProfiClick(WordSpellQuestItemData item, int position);
    }

    /**
     * Public, so it can be assigned directly as well as through setItemListener; when it is null,
     * taps do nothing.
     */
    public OnSpellItemListener itemListener;

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * The given list itself is kept, so later changes to it need another notify call. A null list
     * leaves only the header row.
     */
    public void setData(List<WordSpellQuestItemData> questItems, int time, int grade) {
        this.questItems = questItems;
        this.time = time;
        this.grade = grade;
        notifyDataSetChanged();
    }

    public void setItemListener(OnSpellItemListener listener) {
        itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // The header row uses the time-and-grade layout, and item rows reuse the word list row
        // layout.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.frame_list_top_view_line, parent, false);
            viewHolder = new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_word_dic_list_item, parent, false);
            viewHolder = new WordSpellViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WordSpellViewHolder) {
            final WordSpellViewHolder h = (WordSpellViewHolder) holder;
            // Row 1 reads index 0 because of the header row.
            final WordSpellQuestItemData item = questItems.get(position-1);

            h.wordView.setText(item.getWordEN());
            // Joined with "." and no space, unlike the ". " used by the other word adapters.
            h.translateView.setText(item.getWordSpeech() + "."
                    + item.getWordCN());
            h.profiTextView.setText(String.valueOf(item.getFamiliarity()));

            // The answer must equal the word exactly to count as right. equals is called on
            // getWordEN, so a null word throws NullPointerException, while a null answer counts as
            // a mistake.
            if (!item.getWordEN().equals(item.getUserAnswer())) {
                h.typeView.setText(h.typeView.getResources().getString(R.string.answer_a_mistake));
                h.typeView.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because recycled holders would otherwise keep a label from an
                // earlier wrong row.
                h.typeView.setVisibility(View.GONE);
            }

            h.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(item);
                    }
                }
            });

            h.profiIconLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // position is the adapter position, one more than the item's index in
                        // questItems.
                        itemListener.onProfiClick(item, position);
                    }
                }
            });
        } else if (holder instanceof TopViewHolder) {
            TopViewHolder h = (TopViewHolder) holder;
            // Example: time 125 gives 2 and 5, shown as 2'5"; seconds are not zero-padded.
            int m = time / 60;
            int s = time % 60;

            h.timeView.setText(String.valueOf(m + "\'" + s + "\""));
            h.gradeView.setText(String.valueOf(grade));
        }
    }

    @Override
    public int getItemCount() {
        // Item count plus one for the header; a null list still gives the header row.
        return questItems != null ? questItems.size() + 1 : 1;
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView gradeView;

        public TopViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.fragment_list_top_view_time);
            gradeView = (TextView) itemView.findViewById(R.id.fragment_list_top_view_grade);
        }
    }

    public class WordSpellViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView wordView;
        private TextView typeView;
        private TextView translateView;
        private RelativeLayout profiIconLayout;
        private TextView profiTextView;

        public WordSpellViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_word_dic_list_item_rl);
            wordView = (TextView) itemView.findViewById(R.id.fragment_word_dic_list_item_word);
            typeView = (TextView) itemView.findViewById(R.id.fragment_word_dic_list_item_type);
            translateView = (TextView) itemView.findViewById(R.id.fragment_word_dic_list_item_translate);
            profiIconLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_word_dic_list_item_profi_iv);
            profiTextView = (TextView) itemView.findViewById(R.id.fragment_word_profi_tv);
        }

        public RelativeLayout getItemLayout() {
            return itemLayout;
        }
    }
}
