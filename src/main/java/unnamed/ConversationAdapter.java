/*
 * Lists the sub-questions of a short conversation exercise, each a question with options A, B and
 * C inside a SinChoiceLinearLayout, and records which words the user marks in them. setItems swaps
 * the question list and rebuilds answers so that slot i belongs to question i. bindHolder fills
 * each row and rewires its callbacks. A chosen option is stored on the item and passed to
 * onAnswerSelected. A word mark in the question or an option is saved as comma-joined indices into
 * the row's slot, and then onQuestionChanged fires. setChoiceMode must run before the first bind,
 * because bindHolder calls equals on the mode.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.request.SaveConvKeyLabelData;
import com.alsatia.ncee.model.response.CommonChoiceData;
import com.alsatia.ncee.model.response.ShortConvSubQuestItemData;
import com.alsatia.ncee.ui.view.SinChoiceLinearLayout;
import com.alsatia.ncee.ui.view.SplitWordTextView;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ShortConvSubQuestItemData> items;
    /**
     * Slot i holds the marks for question i: the question's indices set through setQuest, and one
     * StringBuilder per option in questChoices.
     */
    private List<SaveConvKeyLabelData> answers; //按题目创建的选中选项model

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ConversationHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ConversationAdapter(Context context) {
        this.context = context;

        // Created once and refilled with fresh slots on each call to setItems.
        answers = new ArrayList<>();
    }

    public void setItems(List<ShortConvSubQuestItemData> items) {
        this.items = items;
        notifyDataSetChanged();

        // Clearing first drops the marks from the previous set, leaving exactly items.size()
        // slots. items must not be null, since size() is called on it.
        answers.clear();
        createAnswerSlots(items.size());
    }
    /**
     * 根据题目个数创建记录答案数据容器
     */
    private void createAnswerSlots(int count) {
        SaveConvKeyLabelData saveQuestionCacheData;
        List<StringBuilder> QuestChoices;
        // Each slot gets three empty builders in A, B, C order. The option word-click handlers
        // edit them in place at indices 0, 1 and 2, so there must be at least three.
        for (int i = 0; i < count; i++) {
            saveQuestionCacheData = new SaveConvKeyLabelData();
            answers.add(saveQuestionCacheData);

            QuestChoices = new ArrayList<>();
            StringBuilder stringBuilder1 = new StringBuilder();
            StringBuilder stringBuilder2 = new StringBuilder();
            StringBuilder stringBuilder3 = new StringBuilder();
            QuestChoices.add(stringBuilder1);
            QuestChoices.add(stringBuilder2);
            QuestChoices.add(stringBuilder3);
            saveQuestionCacheData.setQuestChoices(QuestChoices);

        }
    }
    /**
     * 获取答案
     */
    public List<SaveConvKeyLabelData> getAnswers() {
        // Returns the list the adapter keeps, so later marks appear in it without another call. It
        // is rebuilt on each setItems.
        return answers;
    }
    /**
     * Optional. While it is null, neither callback fires, and a picked option is not stored on the
     * item either, because setUserAnswer sits inside the null check.
     */
    private ConversationListener listener;

    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the display mode handed to every row, not a listener; it starts null.
     */
    private SinChoiceLinearLayout.Mode choiceListener;

    public void setChoiceMode(SinChoiceLinearLayout.Mode listener) {
        this.choiceListener = listener;
        // Rebinding all rows carries the new mode to rows already on screen.
        notifyDataSetChanged();
    }

    public ConversationHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_conversation_list_item, parent, false);
        ConversationHolder viewHolder = new ConversationHolder(view);
        return viewHolder;
    }

    public void bindHolder(ConversationHolder holder, int position) {
        // Both are final so the anonymous handlers below can capture them. Every bind sets new
        // handlers, so a recycled row writes into the slot of its current position.
        final ShortConvSubQuestItemData item = items.get(position);
        final SaveConvKeyLabelData data = answers.get(position);

        holder.choiceLayout.setOnChoiceSelectedListener(new SinChoiceLinearLayout.ChoiceSelectedListener() {
            @Override
            public void onChoiceSelected(String option) {
                if (listener != null) {

                    item.setUserAnswer(option);
                    LogUtil.info("uploadData option = "+option);
                    listener.onAnswerSelected(option);
                }
            }
        });

        holder.questionView.setText(item.getQuestText());

        List<CommonChoiceData> commonChoiceDataList = item.getQuestChoices();


        // Choices 0 to 2 are read without a size check, so every item needs at least three
        // choices. Each text goes in with its key-word indices.
        holder.wordChoiceLayout.setQuestionData(item.getQuestText(),item.getQuestKeyWordIdx());
        holder.wordChoiceLayout.setOptionAData(commonChoiceDataList.get(0).getChoiceEN(),commonChoiceDataList.get(0).getChoiceKeyWordIdx());
        holder.wordChoiceLayout.setOptionBData(commonChoiceDataList.get(1).getChoiceEN(),commonChoiceDataList.get(1).getChoiceKeyWordIdx());
        holder.wordChoiceLayout.setOptionCData(commonChoiceDataList.get(2).getChoiceEN(),commonChoiceDataList.get(2).getChoiceKeyWordIdx());
        LogUtil.info("getQuestKeyWordIdx = " + item.getQuestKeyWordIdx());
        LogUtil.info("TextA = " + commonChoiceDataList.get(0).getChoiceEN());
        holder.questionNoView.setText((position + 1) + ". ");
        holder.optionANoView.setText(commonChoiceDataList.get(0).getChoiceTag() +". ");
        holder.optionBNoView.setText(commonChoiceDataList.get(1).getChoiceTag() +". ");
        holder.optionCNoView.setText(commonChoiceDataList.get(2).getChoiceTag() +". ");

        holder.wordChoiceLayout.setMode(choiceListener);
        // Correct and user answers reach the layout only in NORMAL mode. refreshMode comes last so
        // it sees the mode and, in that mode, the answers.
        if (choiceListener.equals(SinChoiceLinearLayout.Mode.NORMAL)) {
            holder.wordChoiceLayout.setAnswers(item.getQuestAnswer(), item.getUserAnswer());
        }
        holder.wordChoiceLayout.refreshMode();

        holder.choiceLayout.setQuestOnWordClickListener(new SinChoiceLinearLayout.WordClickListener() {
            @Override
            public void onWordClick(List<Integer> allCode) {
                /**
                 * 填充选中选项
                 */
                data.setQuest(join(allCode, ','));


                if (listener != null) {
                    listener.onQuestionChanged();
                }
            }
        });
        holder.choiceLayout.setAOnWordClickListener(new SinChoiceLinearLayout.WordClickListener() {
            @Override
            public void onWordClick(List<Integer> allCode) {
                StringBuilder sb = data.getQuestChoices().get(0);
                // The builder is emptied and refilled in place, so the same object stays in
                // questChoices. The B and C handlers do the same at indices 1 and 2.
                data.getQuestChoices().get(0).replace(0,sb.length(),join(allCode, ','));
                if (listener != null) {
                    listener.onQuestionChanged();
                }
            }
        });
        holder.choiceLayout.setBOnWordClickListener(new SinChoiceLinearLayout.WordClickListener() {
            @Override
            public void onWordClick(List<Integer> allCode) {
                StringBuilder sb = data.getQuestChoices().get(1);
                data.getQuestChoices().get(1).replace(0,sb.length(),join(allCode, ','));
                if (listener != null) {
                    listener.onQuestionChanged();
                }
            }
        });
        holder.choiceLayout.setCOnWordClickListener(new SinChoiceLinearLayout.WordClickListener() {
            @Override
            public void onWordClick(List<Integer> allCode) {
                StringBuilder sb = data.getQuestChoices().get(2);
                data.getQuestChoices().get(2).replace(0,sb.length(),join(allCode, ','));
                if (listener != null) {
                    listener.onQuestionChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * Appends each element and the separator, then cuts off the last character, which is the
     * trailing separator: [3, 8] gives "3,8," and then "3,8". An empty list returns "" early,
     * before substring could get an end index of -1.
     */
    public String join(List list, char c)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); ++i)
            sb.append(list.get(i)).append(c);
        if (sb.length() == 0)
            return "";
        return sb.toString().substring(0, sb.toString().length()-1);
    }

    class ConversationHolder extends RecyclerView.ViewHolder {

        private SinChoiceLinearLayout choiceLayout;
        private TextView questionView;
        private SinChoiceLinearLayout wordChoiceLayout;
        private SplitWordTextView optionAView;
        private SplitWordTextView optionBView;
        private SplitWordTextView optionCView;
        private TextView questionNoView;
        private TextView optionANoView;
        private TextView optionBNoView;
        private TextView optionCNoView;

        public ConversationHolder(View itemView) {
            super(itemView);
            // choiceLayout and wordChoiceLayout come from the same id, so both name one
            // SinChoiceLinearLayout. bindHolder sets callbacks through the first, and data and
            // mode through the second.
            choiceLayout = (SinChoiceLinearLayout) itemView.findViewById(R.id.conversation_answer_group);
            questionView = (TextView) itemView.findViewById(R.id.conversation_question);
            wordChoiceLayout = (SinChoiceLinearLayout) itemView.findViewById(R.id.conversation_answer_group);
            optionAView = (SplitWordTextView) itemView.findViewById(R.id.option_a);
            optionBView = (SplitWordTextView) itemView.findViewById(R.id.option_b);
            optionCView = (SplitWordTextView) itemView.findViewById(R.id.option_c);

            questionNoView = (TextView) itemView.findViewById(R.id.conversation_question_no);
            optionANoView = (TextView) itemView.findViewById(R.id.option_a_no);
            optionBNoView = (TextView) itemView.findViewById(R.id.option_b_no);
            optionCNoView = (TextView) itemView.findViewById(R.id.option_c_no);
        }
    }

    /**
     * onAnswerSelected gets the chosen option string. onQuestionChanged carries no data; the
     * changed marks are read from getAnswers.
     */
    public interface ConversationListener {
        void onAnswerSelected(String answer);

        void onQuestionChanged();
    }
}
