/*
 * Binds a list of graded fill-in answers into rows, each showing the question number, the
 * learner's answer, a verdict label, the grammar point, the correct answer and the reference
 * analysis. RecyclerView calls onCreateViewHolder and onBindViewHolder, which pass straight to
 * createItemViewHolder and bindItemView. The list can be given at construction and replaced later
 * through setItems. A tap on a row's grammar text is passed, with the whole item, to the listener
 * set through setListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraFillSubItemData;

import java.util.List;

public class GraFillTextAnalAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnAnalClickListener listener;
    /**
     * May be null; getItemCount then reports zero rows, so binding never runs.
     */
    private List<GraFillSubItemData> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((GraFillTextAnalViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public GraFillTextAnalAdapter(Context context, List<GraFillSubItemData> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<GraFillSubItemData> items){
        this.items = items;
        // Every row is rebound, because the new list may differ in size and order from the old
        // one.
        notifyDataSetChanged();
    }

    public void setListener(OnAnalClickListener listener){
        this.listener = listener;
    }

    public GraFillTextAnalViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_gra_fill_text_anal_list_item, parent, false);
        return new GraFillTextAnalViewHolder(view);
    }

    public void bindItemView(GraFillTextAnalViewHolder holder, int position) {
        final GraFillSubItemData item = items.get(position);

        // The label is the zero-based quest index plus one and a dot, so an index of 0 shows "1.".
        holder.index.setText((Integer.valueOf(item.getQuestIdx()) + 1) + ".");
        // The user answer must be non-null for this equals call; when it and the quest answer are
        // both empty they match, so the row counts as correct.
        if(item.getUserAnswer().equals(item.getQuestAnswer())){
            // Visibility of the verdict label is set on every branch, so a recycled row never
            // keeps the state of the row it last showed.
            holder.type.setVisibility(View.GONE);
            holder.userAnswer.setText(item.getUserAnswer());
        }else{
            holder.type.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(item.getUserAnswer())){
                holder.type.setText(context.getString(R.string.answer_unfilled));
                // An empty answer is shown as "?" beside the unfilled label, not as blank text.
                holder.userAnswer.setText("?");
            }else{
                holder.type.setText(context.getString(R.string.answer_a_mistake));
                holder.userAnswer.setText(item.getUserAnswer());
            }
        }
        holder.grammar.setText(item.getGraPoint());

        String rightAnswer = "正确答案: ";
        String referAnal = "参考解析: ";

        // The label is joined to the format pattern, and the value fills its %s.
        rightAnswer = String.format(rightAnswer + "%s", item.getQuestAnswer());
        referAnal = String.format(referAnal + "%s", item.getAnalysis());

        // Both label prefixes are six characters long, so the same 0 and 5 bounds fit both lines;
        // a label of another length would need new bounds.
        holder.rightAnswer.setText(SpanStyler.sizeAndColorSpan(rightAnswer, context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 5));
        holder.referAnalysis.setText(SpanStyler.sizeAndColorSpan(referAnal, context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 5));

        holder.grammar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read when the tap happens, so a listener set after binding still
                // gets the event.
                if(listener != null){
                    listener.onAnalClick(item);
                }
            }
        });
    }

    class GraFillTextAnalViewHolder extends RecyclerView.ViewHolder {

        private TextView index, userAnswer, type, rightAnswer, referAnalysis, grammar;

        public GraFillTextAnalViewHolder(View itemView) {
            super(itemView);
            index = (TextView) itemView.findViewById(R.id.gra_fill_text_anal_item_index);
            userAnswer = (TextView) itemView.findViewById(R.id.gra_fill_text_anal_item_user_answer);
            type = (TextView) itemView.findViewById(R.id.gra_fill_text_anal_item_type);
            rightAnswer = (TextView) itemView.findViewById(R.id.gra_fill_text_anal_item_right_answer);
            referAnalysis = (TextView) itemView.findViewById(R.id.gra_fill_text_anal_item_refer_anal);
            grammar = (TextView) itemView.findViewById(R.id.gra_fill_text_anal_item_grammar);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public interface OnAnalClickListener{
        public void onAnalClick(GraFillSubItemData item);
    }
}
