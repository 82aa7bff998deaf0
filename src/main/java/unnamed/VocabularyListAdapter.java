/*
 * RecyclerView adapter that shows a header row followed by one row per entry of a VocabularyList's
 * word list. Row 0 is always the header, and row n reads word index n-1. The count is therefore
 * the word count plus one, or 1 when the list or its word list is null. Word rows show getWordEN,
 * getWordSpeech and getWordCN joined by ". ", and the familiarity value. Taps on a row or on its
 * familiarity icon go to the listener from setItemListener. setVocabularyList swaps the data and
 * redraws every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.VocabularyList;
import com.alsatia.ncee.model.response.VocabularyWordData;

public class VocabularyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these codes, and onCreateViewHolder picks the header or word layout
     * from them.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;
    private Context context;
    private VocabularyList vocabularyList;
    private String headerText;

    public VocabularyListAdapter(Context context, VocabularyList vocabularyList, String headerText) {
        this.context = context;
        this.vocabularyList = vocabularyList;
        this.headerText = headerText;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    public interface OnVocabularyClickListener {

        void onItemClick(VocabularyWordData item);

        /**
         * position is the adapter position, one more than the word's index because of the header
         * row.
         */
        void onProfiClick(VocabularyWordData item, int position);
    }

    /**
     * Optional; while it is null, taps on rows and icons do nothing.
     */
    private OnVocabularyClickListener itemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_word_profi_list_head_item, parent, false);
            viewHolder = new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_word_dic_list_item, parent, false);
            viewHolder = new WordViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WordViewHolder) {
            final WordViewHolder h = (WordViewHolder) holder;
            // Row 3 reads word index 2 because of the header offset. The cast throws
            // ClassCastException if an entry is not a VocabularyWordData.
            final VocabularyWordData item =  (VocabularyWordData) vocabularyList.getWordsList().get(position-1);

            h.wordView.setText(item.getWordEN());
            h.translateView.setText(item.getWordSpeech() + ". " + item.getWordCN());
            // Concatenating with "" turns the familiarity value into its string form.
            h.profiTextView.setText("" + item.getFamiliarity());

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
                        itemListener.onProfiClick(item, position);
                    }
                }
            });
        } else if (holder instanceof HeadViewHolder) {
            HeadViewHolder h = (HeadViewHolder) holder;
            // A null or empty header text leaves whatever text the header layout already shows.
            if (!TextUtils.isEmpty(headerText)) {
                h.headerTextView.setText(headerText);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 words give 6 rows; a null list or null word list still gives the single
        // header row.
        return vocabularyList != null && vocabularyList.getWordsList() != null ? vocabularyList.getWordsList().size() + 1 : 1;
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView headerTextView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            headerTextView = (TextView) itemView.findViewById(R.id.fragment_word_profi_list_head_item_tv1);
        }
    }

    public class WordViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView wordView;
        private TextView typeView;
        private TextView translateView;
        private RelativeLayout profiIconLayout;
        private TextView profiTextView;

        public WordViewHolder(View itemView) {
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

    public void setItemListener(OnVocabularyClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * notifyDataSetChanged rebinds every row, including the header; passing null leaves only the
     * header.
     */
    public void setVocabularyList(VocabularyList vocabularyList) {
        this.vocabularyList = vocabularyList;
        notifyDataSetChanged();
    }
}
