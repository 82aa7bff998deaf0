/*
 * Shows one analysis card per sub-question in a RecyclerView, built from the list passed to the
 * constructor. onCreateViewHolder and onBindViewHolder only delegate to inflateHolder and
 * bindHolder. bindHolder reads the item at the position and fills two text views: the analysis
 * under a "解析:" label, and the Chinese question and choices under a "题目翻译" label. The list's size
 * at bind time decides both the row count and whether the questions are numbered.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CommonChoiceData;
import com.alsatia.ncee.model.response.ShortConvSubQuestItemData;

import java.util.List;

public class ConvAnalysisAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ShortConvSubQuestItemData> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AnalysisHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ConvAnalysisAdapter(Context context, List<ShortConvSubQuestItemData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return this.items != null ? this.items.size() : 0;
    }



    public AnalysisHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_conv_text_analysis_item, parent, false);
        AnalysisHolder viewHolder = new AnalysisHolder(view);
        return viewHolder;
    }

    public void bindHolder(AnalysisHolder holder, int position) {
        ShortConvSubQuestItemData shortConvSubQuestItemData = this.items.get(position);
        //解析
        String questAnalysis = "解析:  " + shortConvSubQuestItemData.getAnalysis();
        // The 0 and 3 passed below bound exactly the label "解析:", which is three characters long.
        Spanned resolutionSpanned = SpanStyler.sizeAndColorSpan(questAnalysis,
                context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 3);
        holder.analysisView.setText(resolutionSpanned);
        //把题目选项的中文翻译集合到一起
        String translation = "";
        // A single sub-question gets no number; with two or more, position 0 reads "1. ..." and
        // position 1 reads "2. ...".
        if(this.items.size() <= 1){
            translation += shortConvSubQuestItemData.getQuestTextCN();
        }else {
            translation += (position + 1) + ". " + shortConvSubQuestItemData.getQuestTextCN();
        }
        // Each choice adds its own line such as "\nA.<Chinese text>", so the choices follow the
        // question line in list order.
        for (CommonChoiceData choiceData : shortConvSubQuestItemData.getQuestChoices()) {
            translation += "\n" + choiceData.getChoiceTag() + "." + choiceData.getChoiceCN();
        }
        // The label is put in front after the loop so it becomes the first line; the 0 and 4 below
        // bound exactly its four characters.
        translation = "题目翻译\n" + translation;
        Spanned translationSpanned = SpanStyler.sizeAndColorSpan(translation,
                context.getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 4);
        holder.translationView.setText(translationSpanned);
    }


    class AnalysisHolder extends RecyclerView.ViewHolder {

        private TextView analysisView;
        private TextView translationView;

        public AnalysisHolder(View itemView) {
            super(itemView);
            analysisView = (TextView) itemView.findViewById(R.id.fragment_conv_text_anal_item_anal);
            translationView = (TextView) itemView.findViewById(R.id.fragment_conv_text_anal_item_trans);
        }
    }
}
