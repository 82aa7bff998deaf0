/*
 * Shows a paged article view: row 0 is a header with part of its text coloured, and each later row
 * shows one section's title and text. setData stores the sections and header text together, and
 * rows after the first read sectionList[position - 1]. Sections in MULTISTYLE mode are converted
 * to styled text by SpanTagLocator; other modes go through setMode and applyText with the
 * section's saved word marks. Word selections are written back into the section data, so they come
 * back when the row is rebound. The latest selection is also kept as a comma-joined string that
 * getMarkWord returns.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.ArticleTrainSectionData;
import com.alsatia.ncee.ui.view.ArticleTrainTextView;

import java.util.ArrayList;
import java.util.List;

public class ArticleTrainSectionAdapter extends RecyclerView.Adapter<ArticleTrainSectionAdapter.SectionViewHolder> {

    private Context context;
    private List<ArticleTrainSectionData> sectionList;
    private String markWord, headerText;

    public ArticleTrainSectionAdapter(Context context) {
        this.context = context;
        sectionList = new ArrayList<>();
    }

    public String getMarkWord() {
        return markWord;
    }

    /**
     * Stable ids are simply the row positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, and RecyclerView pools holders by type, so a holder is
     * only reused for the same position. onCreateViewHolder ignores the type and always inflates
     * the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * headerText must not be null by the time row 0 binds, because indexOf is called on it.
     */
    public void setData(List<ArticleTrainSectionData> sectionList, String headerText) {
        this.sectionList = sectionList;
        this.headerText = headerText;
        notifyDataSetChanged();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View sectionView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_article_train_section_list_item, parent, false);
        SectionViewHolder sectionViewHolder = new SectionViewHolder(sectionView);
        return sectionViewHolder;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        if (position == 0) { //分页器
            holder.indexText.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            // The span covers the text between "(" and "/". For example, "Part (3/10)" gives start
            // 6 and end 7, so only "3" is coloured. With no "(" the start becomes 0. With no "/"
            // the end is -1, and setSpan throws.
            int spaceStartIdx = headerText.indexOf("(") + 1;
            int spaceEndIdx = headerText.indexOf("/");
            SpannableString spaceStr = new SpannableString(headerText);
            spaceStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_color_content_6)), spaceStartIdx, spaceEndIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置颜色
            holder.indexText.setText(spaceStr);
        } else { //文章
            holder.indexText.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
            // The offset of one skips the header row.
            final ArticleTrainSectionData sectionData = sectionList.get(position - 1);
            holder.titleText.setText(sectionData.getTitle());
            // MULTISTYLE text is set directly, so neither the mode nor the saved marks are applied
            // to it.
            if (sectionData.getMode() == ArticleTrainTextView.RenderMode.MULTISTYLE) {
                holder.contentView.setText(SpanTagLocator.toSpannable(sectionData.getSectionStr()));
            } else {
                holder.contentView.setMode(sectionData.getMode());
                // Passing the saved indices redraws earlier selections after the row scrolls off
                // screen and back.
                holder.contentView.applyText(sectionData.getSectionStr(), sectionData.getMarkWordIndex());
            }
            holder.contentView.setOnWordClickListener(new ArticleTrainTextView.WordClickListener() {
                @Override
                public void onWordsSelected(List<Integer> markWordIndex) {
                    markWord = joinWithSeparator(markWordIndex, ',');
                    // Stores the indices on the section object so the next bind of this row
                    // restores them through applyText.
                    sectionData.setMarkWordIndex(markWordIndex);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; even a null list still shows the header.
        return sectionList != null ? (sectionList.size()+1) : 1;
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        private TextView indexText;
        private TextView titleText;
        private ArticleTrainTextView contentView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.frame_detail_canto_index_tv);
            titleText = (TextView) itemView.findViewById(R.id.fragment_article_train_section_item_tv);
            contentView = (ArticleTrainTextView) itemView.findViewById(R.id.fragment_article_train_section_item);
        }
    }

    /**
     * Same join as the other adapter: [4, 8] gives "4,8", and an empty list gives "".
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
