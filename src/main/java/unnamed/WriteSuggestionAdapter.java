/*
 * RecyclerView adapter that shows one row per suggestion entry, each with its paragraph text and
 * its suggestions passed through SpanTextFormatterV2.toSpannable. There is no header, so adapter
 * positions index the list directly, and the count is 0 for a null list. Because the raw Adapter
 * type is used, onBindViewHolder casts to SuggestionViewHolder. The cast holds because
 * onCreateViewHolder creates only that type.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.WriteSaveSuggesData;

import java.util.ArrayList;

public class WriteSuggestionAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list itself is stored, so changes to it appear only after a notify call.
     */
    private ArrayList<WriteSaveSuggesData> suggestions;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSuggestion((SuggestionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSuggestionViewHolder(parent, viewType);
    }

    public WriteSuggestionAdapter(Context context, ArrayList<WriteSaveSuggesData> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    public SuggestionViewHolder createSuggestionViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context; attachToRoot is false so that RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.suggest_adapter_item, parent, false);
        return new SuggestionViewHolder(view);
    }

    public void bindSuggestion(SuggestionViewHolder holder, int position) {
        holder.paragraphView.setText(suggestions.get(position).getParagraph());
        // The suggestions value goes through SpanTextFormatterV2.toSpannable before display, while
        // the paragraph is shown as is.
        holder.suggestionsView.setText(SpanTextFormatterV2.toSpannable(suggestions.get(position).getSuggestions()));
    }

    @Override
    public int getItemCount() {
        return suggestions != null ? suggestions.size() : 0;
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {

        public TextView paragraphView;
        public TextView suggestionsView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            paragraphView = (TextView) itemView.findViewById(R.id.suggest_recy_item_ph);
            suggestionsView = (TextView) itemView.findViewById(R.id.suggest_recy_item_suggest);
        }
    }
}
