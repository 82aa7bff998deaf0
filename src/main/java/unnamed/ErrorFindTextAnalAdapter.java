/*
 * Shows the analysis for each error-finding question as a row holding a label from
 * NumeralFormatter.circledNumbers, one or two corrections and a reference answer. Each text gets a
 * fixed prefix and is styled by SpanStyler.sizeAndColorSpan with the same color, 0.9f and 0 to 4
 * arguments. Items arrive only through setItems, which rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ErrorFindQuestSubItemData;

import java.util.List;

public class ErrorFindTextAnalAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ErrorFindQuestSubItemData> items;
    /**
     * Fetched once in the constructor. labels.get(position) needs at least as many labels as rows,
     * or binding throws IndexOutOfBoundsException.
     */
    private List<String> labels;

    public ErrorFindTextAnalAdapter(Context context) {
        this.context = context;
        labels = NumeralFormatter.circledNumbers();
    }

    public void setItems(List<ErrorFindQuestSubItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TextAnalViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_error_find_text_anal_list_item, parent, false);
        return new TextAnalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TextAnalViewHolder) holder, position);
    }

    public void bindItem(TextAnalViewHolder holder, int position) {
        final ErrorFindQuestSubItemData errorFindQuestSubItemData = items.get(position);
        holder.indexText.setText(labels.get(position));
        // With two or more answers, only the first two are shown; with exactly one, the second
        // line is hidden. An empty answer list reaches get(0) and throws.
        if(errorFindQuestSubItemData.getQuestAnswer().size() > 1) {
            String s1 = "改法: " + errorFindQuestSubItemData.getQuestAnswer().get(0).getDescription();
            holder.rightAnswer1Text.setText(SpanStyler.sizeAndColorSpan(s1, context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 4));
            String s2 = "改法: " + errorFindQuestSubItemData.getQuestAnswer().get(1).getDescription();
            holder.rightAnswer2Text.setText(SpanStyler.sizeAndColorSpan(s2, context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 4));
            // Visibility is set in both branches because holders are recycled, and a row with one
            // answer may reuse a holder that showed two.
            holder.rightAnswer2Text.setVisibility(View.VISIBLE);
        } else {
            String s1 = "改法: " + errorFindQuestSubItemData.getQuestAnswer().get(0).getDescription();
            holder.rightAnswer1Text.setText(SpanStyler.sizeAndColorSpan(s1, context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 4));
            holder.rightAnswer2Text.setVisibility(View.GONE);
        }
        holder.referAnalText.setText(errorFindQuestSubItemData.getAnalysis());

        // The reference line is the analysis text behind its own prefix, styled like the
        // correction lines.
        String s1 = "参考答案: " + errorFindQuestSubItemData.getAnalysis();
        holder.referAnalText.setText(SpanStyler.sizeAndColorSpan(s1, context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 4));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setItems, gives zero rows.
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the index, the two correction lines and the reference line, found once per inflated
     * row.
     */
    class TextAnalViewHolder extends RecyclerView.ViewHolder {
        private TextView indexText;
        private TextView rightAnswer1Text;
        private TextView rightAnswer2Text;
        private TextView referAnalText;

        public TextAnalViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.error_find_text_anal_item_index);
            rightAnswer1Text = (TextView) itemView.findViewById(R.id.error_find_text_anal_item_right_answer1);
            rightAnswer2Text = (TextView) itemView.findViewById(R.id.error_find_text_anal_item_right_answer2);
            referAnalText = (TextView) itemView.findViewById(R.id.error_find_text_anal_item_refer_anal);
        }
    }
}
