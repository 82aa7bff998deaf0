/*
 * Shows the answer choices of one cloze sub-item, taken from its getSysWordSpeech list. In mode 1
 * the rows are read-only: the correct choice gets the "right" style, and a wrong user pick gets
 * the "wrong" style. In any other mode each row shows its own selected flag. Tapping a row clears
 * every flag, marks the tapped choice and stores its tag as the sub-item's userMark. It then
 * redraws all rows and calls the optional OnChoiceChangedListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ClozeTestSubItemData;
import com.alsatia.ncee.model.response.SenClozeChoiceData;

/**
 * 完型 选择词汇 选项列表Adapter
 */

public class ClozeTestSpeechAdapter extends RecyclerView.Adapter<ClozeTestSpeechAdapter.ClozeTestSpeechViewHolder> {

    private Context context;
    /**
     * Only the value 1 selects browsing; every other value behaves as answering mode.
     */
    private int mode;//1、浏览模式 2、答题模式
    private OnChoiceChangedListener itemClickListener;
    private ClozeTestSubItemData subItemData;

    public void setItemClickListener(OnChoiceChangedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ClozeTestSpeechAdapter(Context context, ClozeTestSubItemData subItemData, int mode) {
        this.context = context;
        this.subItemData = subItemData;
        this.mode = mode;
    }

    @Override
    public ClozeTestSpeechViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_cloze_test_detail_speech_item, parent, false);
        ClozeTestSpeechViewHolder viewHolder = new ClozeTestSpeechViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ClozeTestSpeechViewHolder holder, final int position) {
        // Rows map one-to-one onto the choices list.
        final SenClozeChoiceData choice = subItemData.getSysWordSpeech().get(position);
        holder.choiceText.setText(choice.getChoiceEN());

        if (mode == 1) {
            // In browsing mode, getUserMark and getQuestWordSpeech must be non-null because equals
            // is called on them. When they match, the answer was correct, and only the correct
            // choice is highlighted.
            if (subItemData.getUserMark().equals(subItemData.getQuestWordSpeech())) {
                if (subItemData.getQuestWordSpeech().equals(choice.getChoiceTag())) {
                    holder.choiceText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_right_shap));
                    holder.choiceText.setTextColor(Color.WHITE);
                } else {
                    holder.choiceText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_black_shap));
                    holder.choiceText.setTextColor(ContextCompat.getColor(context, R.color.black_color_title));
                }
            } else {
                // When the user answered wrongly, for example with correct tag "B" and user mark
                // "D", B gets the right style, D gets the wrong style, and the other choices stay
                // plain.
                if (subItemData.getQuestWordSpeech().equals(choice.getChoiceTag())) {
                    holder.choiceText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_right_shap));
                    holder.choiceText.setTextColor(Color.WHITE);
                } else if (subItemData.getUserMark().equals(choice.getChoiceTag())) {
                    holder.choiceText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_wrong_shap));
                    holder.choiceText.setTextColor(Color.WHITE);
                } else {
                    holder.choiceText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_black_shap));
                    holder.choiceText.setTextColor(ContextCompat.getColor(context, R.color.black_color_title));
                }
            }
        } else {
            // Answering mode looks at the per-choice flag, not userMark, to decide the highlight.
            if (choice.isIshoice()) {
                holder.choiceText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_theme_color_shap));
                holder.choiceText.setTextColor(Color.WHITE);
            } else {
                holder.choiceText.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_black_shap));
                holder.choiceText.setTextColor(ContextCompat.getColor(context, R.color.black_color_title));
            }
            // The click handler is attached only in answering mode, so browsing rows cannot change
            // the answer.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消其他子题选择
                    for (SenClozeChoiceData choice : subItemData.getSysWordSpeech()) {
                        choice.setIshoice(false);
                    }
                    //选中当前选择
                    choice.setIshoice(true);
                    // Stores the chosen tag, which browsing mode later compares with the correct
                    // tag.
                    subItemData.setUserMark(choice.getChoiceTag());
                    // A full redraw is needed so the previously highlighted row loses its style,
                    // not just the tapped one.
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onChoiceChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null sub-item or a null choice list both give 0 rows.
        return subItemData != null && subItemData.getSysWordSpeech() != null ? subItemData.getSysWordSpeech().size() : 0;
    }

    class ClozeTestSpeechViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView choiceText;

        public ClozeTestSpeechViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_cloze_test_detail_item_rl);
            choiceText = (TextView) view.findViewById(R.id.fragment_cloze_test_detail_item_tv);
        }
    }

    /**
     * 选项更改监听
     */
    public interface OnChoiceChangedListener {
        void onChoiceChanged();
    }
}
