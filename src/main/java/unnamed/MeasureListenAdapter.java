/*
 * Shows listening questions as rows of three labelled choices in a radio group and reports each
 * picked answer to a listener. bindItemView writes the question number and text, fills options A
 * to C from the first three choices, clears any leftover check, then attaches a listener. When a
 * button is checked, its position among the group's children picks the matching choice, whose tag
 * goes to the listener with the question position. The adapter keeps no record of answers; the
 * listener's owner must hold them.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureListeningSubSubData;
import com.alsatia.ncee.model.response.MeasureWordTagChoiceData;
import com.alsatia.ncee.ui.view.DrawableLineTopRadio;

import java.util.ArrayList;

public class MeasureListenAdapter extends RecyclerView.Adapter
{
    ArrayList<MeasureListeningSubSubData> items;

    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItemView((ListenViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    public MeasureListenAdapter(Context context, ArrayList<MeasureListeningSubSubData> items)
    {
        this.items = items;
        this.context = context;
    }

    public ListenViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        return new ListenViewHolder(LayoutInflater.from(context).inflate(R.layout.measurelisten1_item_layout,null));
    }

    public void bindItemView(final ListenViewHolder holder, final int position)
    {
        // Questions are numbered from one; position 0 with text "Hi" shows "1 . Hi".
        holder.questText.setText(String.valueOf(position + 1).concat(" . ").concat(items.get(position).getQuestText()));
        // The choice list must hold at least three entries, each a MeasureWordTagChoiceData, or
        // this bind throws.
        holder.optionA.setText("A".concat(". ").concat(((MeasureWordTagChoiceData) items.get(position).getQuestChoices().get(0)).getChoiceEN()));
        holder.optionB.setText("B".concat(". ").concat(((MeasureWordTagChoiceData) items.get(position).getQuestChoices().get(1)).getChoiceEN()));
        holder.optionC.setText("C".concat(". ").concat(((MeasureWordTagChoiceData) items.get(position).getQuestChoices().get(2)).getChoiceEN()));

        // A recycled row may hold a previous checked button, so the check state is reset
        // here.
        holder.optionGroup.clearCheck();
        // The clearCheck above still reaches the listener from the previous bind with an id of -1;
        // the check below skips that call so it is not reported as an answer.
        holder.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId != -1){
                    if(listener != null){
                        try{
                            View radioButton = group.findViewById(group.getCheckedRadioButtonId());
                            // The index counts every direct child of the group, so the layout
                            // order of the buttons must match the order of the question's choices;
                            // the fourth button gives index 3.
                            int index = group.indexOfChild(radioButton);
                            listener.onAnswerChanged(position, ((MeasureWordTagChoiceData) items.get(position).getQuestChoices().get(index)).getChoiceTag());
                        }catch (IndexOutOfBoundsException e){
                            // checked button has no matching choice
                            listener.onAnswerChanged(position, "U");
                        }
                    }
                }
            }
        });
    }

    public class ListenViewHolder extends RecyclerView.ViewHolder
    {
        public RadioGroup optionGroup;
        public DrawableLineTopRadio optionA;
        public DrawableLineTopRadio optionB;
        public DrawableLineTopRadio optionC;
        public RadioButton optionD;
        public TextView questText;

        public ListenViewHolder(View itemView)
        {
            super(itemView);
            optionGroup = ((RadioGroup) itemView.findViewById(R.id.listen1_group));
            optionA = ((DrawableLineTopRadio) itemView.findViewById(R.id.listen1_answer_a));
            optionB = ((DrawableLineTopRadio) itemView.findViewById(R.id.listen1_answer_b));
            optionC = ((DrawableLineTopRadio) itemView.findViewById(R.id.listen1_answer_c));
            optionD = ((RadioButton)itemView.findViewById(R.id.listen1_answer_d));
            questText = ((TextView) itemView.findViewById(R.id.listen1_quest_tip));
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Read at check time, so it may be set after rows are bound.
     */
    OnAnswerChangeListener listener;

    public void setListener(OnAnswerChangeListener listener){
        this.listener = listener;
    }

    public interface OnAnswerChangeListener{
        void onAnswerChanged(int itemIndex, String answer);
    }
}
