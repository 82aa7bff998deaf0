/*
 * RecyclerView adapter for a word quiz result. It shows a header row with the time and grade, then
 * one row per quiz item with the word, its speech and CN fields, and familiarity. A mistake label
 * appears on a row when getQuestAnswer and getUserAnswer differ. The constructor starts with an
 * empty list, so only the header shows until setData supplies items, time and grade together and
 * redraws. Row 0 is the header and row n reads item n-1. Taps on a row or its familiarity icon go
 * to the listener when one is set.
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
import com.alsatia.ncee.model.response.WordDicQuestItemData;

import java.util.ArrayList;
import java.util.List;

public class WordDicQuestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;
    private Context context;
    private List<WordDicQuestItemData> questItems;
    /**
     * Total that the header splits by 60 into the parts before ' and ".
     */
    private int time;
    private int grade;

    public WordDicQuestAdapter(Context context) {
        this.context = context;
        questItems = new ArrayList<>();
    }

    public interface OnQuestItemListener {
        void onItemClick(WordDicQuestItemData item);

        void onProfiClick(WordDicQuestItemData item, int position);
    }

    /**
     * Public, so it can also be assigned directly instead of through setItemListener; when it is
     * null, taps do nothing.
     */
    public OnQuestItemListener itemListener;

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * The given list itself is kept, so later changes to it appear only after another notify call.
     * A null list leaves only the header.
     */
    public void setData(List<WordDicQuestItemData> questItems, int time, int grade) {
        this.time = time;
        this.grade = grade;
        this.questItems = questItems;
        notifyDataSetChanged();
    }

    public void setItemListener(OnQuestItemListener listener) {
        itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Row 0 gets the time-and-grade layout; every other row gets the shared word-row layout.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.frame_list_top_view_line, parent, false);
            viewHolder = new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_word_dic_list_item, parent, false);
            viewHolder = new WordDicViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WordDicViewHolder) {
            final WordDicViewHolder h = (WordDicViewHolder) holder;
            // Row 1 reads index 0, since row 0 is the header.
            final WordDicQuestItemData item = questItems.get(position-1);

            h.wordView.setText(item.getWordEN());
            h.translateView.setText(item.getWordSpeech() + ". " + item.getWordCN());
            h.profiTextView.setText(String.valueOf(item.getFamiliarity()));

            // equals is called on getQuestAnswer, so a null quest answer throws
            // NullPointerException. A null user answer simply counts as a mistake.
            if (!item.getQuestAnswer().equals(item.getUserAnswer())) {
                h.typeView.setText(h.typeView.getResources().getString(R.string.answer_a_mistake));
                h.typeView.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because holders are recycled; a reused row from a wrong answer
                // would otherwise keep its label.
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
            // Example: time 125 gives 2 and 5, shown as 2'5". Seconds are not zero-padded, so 65
            // shows as 1'5".
            int m = time / 60;
            int s = time % 60;

            h.timeView.setText(String.valueOf(m + "\'" + s + "\""));
            h.gradeView.setText(String.valueOf(grade));
        }
    }

    @Override
    public int getItemCount() {
        // One row more than the item count for the header; a null list from setData still gives 1.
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

    public class WordDicViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView wordView;
        private TextView typeView;
        private TextView translateView;
        private RelativeLayout profiIconLayout;
        private TextView profiTextView;

        public WordDicViewHolder(View itemView) {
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
