/*
 * Lists vocabulary words, each row showing the English word, its part of speech with the Chinese
 * meaning, and a familiarity value. A row has two tap targets: the whole row reports the word,
 * while the familiarity area reports the word with its position in the list. setItems replaces the
 * list and redraws all rows, and the listener is read only at tap time.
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
import com.alsatia.ncee.model.response.VocabularyWordData;

import java.util.List;

public class WordDicAdapter extends RecyclerView.Adapter{

    private Context context;
    private OnWordClickListener listener;
    private List<VocabularyWordData> items;

    public WordDicAdapter(Context context){
        this.context = context;
    }

    public void setItems(List<VocabularyWordData> list){
        items = list;
        notifyDataSetChanged();
    }

    public void setListener(OnWordClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WordViewHolder)holder,position);
    }

    public WordViewHolder createItemViewHolder(ViewGroup parent, int option){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_word_dic_list_item, parent, false);
        return new WordViewHolder(view);
    }

    public void bindItem(WordViewHolder holder, final int position){
        final VocabularyWordData word = items.get(position);
        holder.wordText.setText(word.getWordEN());
        // Joins part of speech and meaning with a dot and a space, e.g. speech n and meaning book
        // give n. book.
        holder.translateText.setText(word.getWordSpeech() + ". " + word.getWordCN());
        // Concatenating with an empty string turns the familiarity into text before it is shown.
        holder.proficiencyText.setText(word.getFamiliarity() + "");
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onWordClick(word);
                }
            }
        });
        // The familiarity area has its own handler, reporting the position captured at bind time
        // along with the word.
        holder.proficiencyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onWordPositionClick(word, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindItem never reads a null list.
        return items != null ? items.size() : 0;
    }

    public class WordViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout root;
        private TextView wordText;
        private TextView typeText;
        private TextView translateText;

        private RelativeLayout proficiencyContainer;
        private TextView proficiencyText;

        public WordViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.fragment_word_dic_list_item_rl);
            wordText = (TextView) itemView.findViewById(R.id.fragment_word_dic_list_item_word);
            typeText = (TextView) itemView.findViewById(R.id.fragment_word_dic_list_item_type);
            translateText = (TextView) itemView.findViewById(R.id.fragment_word_dic_list_item_translate);
            proficiencyContainer = (RelativeLayout) itemView.findViewById(R.id.fragment_word_dic_list_item_profi_iv);
            proficiencyText = (TextView) itemView.findViewById(R.id.fragment_word_profi_tv);
        }

        /**
         * Exposes the row root to callers outside the adapter.
         */
        public RelativeLayout getRoot(){
            return root;
        }

    }

    /**
     * Callbacks for the two tap targets; the position in the second is the row index when the row
     * was bound.
     */
    public interface OnWordClickListener {
        void onWordClick(VocabularyWordData word);
        void onWordPositionClick(VocabularyWordData word, int position);
    }

}
