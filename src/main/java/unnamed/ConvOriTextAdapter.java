/*
 * Shows a conversation's original text as rows that pair an English line with its Chinese line.
 * Both lists come from the constructor and bindHolder reads them at the same index, so entry i of
 * each list forms row i.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;

import java.util.List;

public class ConvOriTextAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> englishTexts;
    private List<String> chineseTexts;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OriTextHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ConvOriTextAdapter(Context context, List<String> englishTexts, List<String> chineseTexts) {
        this.context = context;
        this.englishTexts = englishTexts;
        this.chineseTexts = chineseTexts;
    }


    /**
     * Inflating with the parent but attachToRoot false applies the row's layout parameters and
     * leaves attaching to RecyclerView.
     */
    public OriTextHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_conv_ori_text_item, parent, false);
        OriTextHolder viewHolder = new OriTextHolder(view);
        return viewHolder;
    }


    public void bindHolder(OriTextHolder holder, int position) {
        String enText = englishTexts.get(position);
        String cnText = chineseTexts.get(position);
        holder.enView.setText(enText);
        holder.cnView.setText(cnText);
    }


    @Override
    public int getItemCount() {
        // Either list being null shows nothing. Otherwise the shorter list sets the count, so
        // bindHolder never reads past either one: 5 English and 4 Chinese lines give 4 rows, and
        // the fifth English line is not shown.
        if (englishTexts == null || chineseTexts == null) {
            return 0;
        }
        return englishTexts.size() > chineseTexts.size() ? chineseTexts.size() : englishTexts.size();
    }


    class OriTextHolder extends RecyclerView.ViewHolder {

        private TextView enView;
        private TextView cnView;

        public OriTextHolder(View itemView) {
            super(itemView);
            enView = (TextView) itemView.findViewById(R.id.fragment_conv_ori_text_item_en);
            cnView = (TextView) itemView.findViewById(R.id.fragment_conv_ori_text_item_cn);
        }
    }
}
