/*
 * Shows a list of article sections, one row per section, each with a title and an
 * ArticleTrainTextView that draws the section text in the section's own mode. setData swaps in a
 * new list and header text and redraws everything. onBindViewHolder fills each row and attaches a
 * word-click listener. That listener turns the selected word indices into a comma-joined string
 * through joinWithSeparator and stores it in the adapter-wide markWord field.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.ArticleTrainSectionData;
import com.alsatia.ncee.ui.view.ArticleTrainTextView;

import java.util.ArrayList;
import java.util.List;

public class ArticleTrainOriTransAdapter extends RecyclerView.Adapter<ArticleTrainOriTransAdapter.OriTransViewHolder> {

    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called. setData may
     * later put null here, and getItemCount also treats that as 0 rows.
     */
    private List<ArticleTrainSectionData> sectionList;
    private String markWord, headerText;


    public ArticleTrainOriTransAdapter(Context context) {
        this.context = context;
        sectionList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference rather than copying it. notifyDataSetChanged makes every
     * visible row rebind against the new list.
     */
    public void setData(List<ArticleTrainSectionData> sectionList, String headerText) {
        this.sectionList = sectionList;
        this.headerText = headerText;
        notifyDataSetChanged();
    }

    @Override
    public OriTransViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View oritransView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_article_train_ori_trans_list, parent, false);
        OriTransViewHolder oritransViewHolder = new OriTransViewHolder(oritransView);
        return oritransViewHolder;
    }

    @Override
    public void onBindViewHolder(OriTransViewHolder holder, int position) {
        // Positions map straight onto list indexes; there is no header row in this adapter.
        final ArticleTrainSectionData sectionData = sectionList.get(position);
        LogUtil.info("getSectionStr= " + sectionData.getTitle() + " " + sectionData.getSectionStr());
        holder.titleText.setText(sectionData.getTitle());
        holder.contentView.setMode(sectionData.getMode());
        // Null is passed for the marked-word indices, so earlier selections are not redrawn when a
        // row is rebound.
        holder.contentView.applyText(sectionData.getSectionStr(), null);
        holder.contentView.setOnWordClickListener(new ArticleTrainTextView.WordClickListener() {
            @Override
            public void onWordsSelected(List<Integer> markWordIndex) {
                // Every row writes into the same field, so it holds only the most recent selection
                // from any row; for example, indices [3, 7] become "3,7".
                ArticleTrainOriTransAdapter.this.markWord = joinWithSeparator(markWordIndex, ',');
                LogUtil.info("onWordClick() markWord = " + markWord);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sectionList != null ? sectionList.size() : 0;
    }

    class OriTransViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ArticleTrainTextView contentView;

        public OriTransViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.fragment_article_train_ori_trans_list_item_tv);
            contentView = (ArticleTrainTextView) itemView.findViewById(R.id.fragment_article_train_ori_trans_list_item);
        }
    }

    /**
     * Appends each element followed by the separator, then cuts off the final separator. For
     * example, [2, 5, 9] builds "2,5,9," and returns "2,5,9". An empty list returns "". A null
     * list throws at list.size().
     */
    public String joinWithSeparator(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
}
