/*
 * Shows one review row per cloze sub-question: its number, the user's answer with a marker when it
 * is wrong or unfilled, the correct answer, the analysis text and the translation of the option
 * the user chose. Rows come from subItems, which setSubItems can replace. The choices list is set
 * only in the constructor and is searched only to map a user's answer tag to its translation. Each
 * bind scans the choices again from the start.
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
import com.alsatia.ncee.model.response.SenClozeChoiceData;
import com.alsatia.ncee.model.response.SenClozeSubItemData;

import java.util.List;

public class ClozeAnalysisAdapter extends RecyclerView.Adapter<ClozeAnalysisAdapter.AnalysisViewHolder>
    {
    private Context context;
    /**
     * The list may be null, which gives an empty list, but choices must be non-null once any row
     * binds.
     */
    private List<SenClozeSubItemData> subItems;
    private List<SenClozeChoiceData> choices;

    public ClozeAnalysisAdapter(Context context, List<SenClozeSubItemData> items, List<SenClozeChoiceData> choices)
        {
        this.context = context;
        this.subItems = items;
        this.choices = choices;
        }

    /**
     * Replaces every row and redraws the whole list; no per-item change events are sent.
     */
    public void setSubItems(List<SenClozeSubItemData> subItems)
        {
        this.subItems = subItems;
        notifyDataSetChanged();
        }

    @Override
    public AnalysisViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sen_cloze_anal_list_item, parent, false);
        AnalysisViewHolder holder = new AnalysisViewHolder(view);
        return holder;
        }

    @Override
    public void onBindViewHolder(AnalysisViewHolder holder, int position)
        {
        SenClozeSubItemData item = subItems.get(position);
        // Integer.valueOf yields a number, so the + 1 is arithmetic before the dot is appended: a
        // quest index of 0 shows "1.".
        holder.indexText.setText(Integer.valueOf(item.getQuestIdx()) + 1 + ".");
        // getUserAnswer must be non-null here, since equals is called on it. A matching answer
        // hides the marker, and the marker must be reset here because holders are recycled.
        if (item.getUserAnswer().equals(item.getQuestAnswer()))
            {
            holder.typeText.setVisibility(View.GONE);
            holder.userAnswerText.setText(item.getUserAnswer());
            }
        else
            {
            holder.typeText.setVisibility(View.VISIBLE);
            // Only wrong answers reach this point; an empty answer shows the unfilled label and a
            // question mark instead of a blank.
            if (TextUtils.isEmpty(item.getUserAnswer()))
                {
                holder.typeText.setText(context.getString(R.string.answer_unfilled));
                holder.userAnswerText.setText("?");
                }
            else
                {
                holder.typeText.setText(context.getString(R.string.answer_a_mistake));
                holder.userAnswerText.setText(item.getUserAnswer());
                }
            }

        holder.rightAnswerText.setText(item.getQuestAnswer());

        String userAnswerCN = "";
        // The first choice whose tag matches the user's answer wins. With no match, such as an
        // unfilled answer, the translation label is followed by nothing.
        for (SenClozeChoiceData data : choices)
            {
            if (item.getUserAnswer().equals(data.getChoiceTag()))
                {
                userAnswerCN = data.getChoiceCN();
                break;
                }
            }


        String answerAnal = "参考答案: " + item.getAnalysis();
        String userAnswer = "题目翻译: " + userAnswerCN;

        // Both lines pass the same colour, a 0.9 factor and the range 0 to 4, which covers the
        // four-character label before the colon.
        holder.analysisText.setText(SpanStyler.sizeAndColorSpan(answerAnal, context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 4));
        holder.translationText.setText(SpanStyler.sizeAndColorSpan(userAnswer, context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 4));
        }

    @Override
    public int getItemCount()
        {
        if (subItems != null)
            {
            return subItems.size();
            }

        return 0;
        }

    /**
     * Looks up the six text views once per inflated row, so binding does not search the layout
     * again.
     */
    class AnalysisViewHolder extends RecyclerView.ViewHolder
        {
        private TextView indexText;
        private TextView userAnswerText;
        private TextView typeText;
        private TextView rightAnswerText;
        private TextView analysisText;
        private TextView translationText;

        public AnalysisViewHolder(View itemView)
            {
            super(itemView);

            indexText = (TextView) itemView.findViewById(R.id.sen_cloze_anal_item_index);
            userAnswerText = (TextView) itemView.findViewById(R.id.sen_cloze_anal_item_user_answer);
            typeText = (TextView) itemView.findViewById(R.id.sen_cloze_anal_item_type);
            rightAnswerText = (TextView) itemView.findViewById(R.id.sen_cloze_anal_item_right_answer);
            analysisText = (TextView) itemView.findViewById(R.id.sen_cloze_anal_item_refer_anal);
            translationText = (TextView) itemView.findViewById(R.id.sen_cloze_anal_item_translation);
            }
        }
    }
