/*
 * Lists question groups, each row holding a title and a nested four-column grid of its
 * sub-questions built by WritingIndexAdapter. Which of the two lists and listeners is used depends
 * on the type of the context: a SenImitationActivity reads the sentence-imitation list, a
 * ConstructionActivity the construction list. The constructor used must match that context, since
 * each one fills only its own list and listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ConstructionInfoGuideData;
import com.alsatia.ncee.model.response.SenImitationInfoGuideData;
import com.alsatia.ncee.ui.writing.ConstructionActivity;
import com.alsatia.ncee.ui.writing.ConstructionResultFragment;
import com.alsatia.ncee.ui.writing.SenImitationActivity;
import com.alsatia.ncee.ui.writing.SenImitationResultFragment;

import java.util.ArrayList;

public class LongConvAdapter3 extends RecyclerView.Adapter{

    private Context context;
    /**
     * Holds the grid adapter from the latest bind; each bind builds a new one and replaces it.
     */
    WritingIndexAdapter subAdapter;
    private ArrayList<SenImitationInfoGuideData> senImitationItems;
    private SenImitationResultFragment.CheckResultListener senImitationListener;
    private ArrayList<ConstructionInfoGuideData> constructionItems;
    ConstructionResultFragment.OnQuestSelectListener constructionListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LongConvViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Use with a SenImitationActivity context; the construction fields stay null.
     */
    public LongConvAdapter3(Context context, ArrayList<SenImitationInfoGuideData> list, SenImitationResultFragment.CheckResultListener listener){
        senImitationItems = list;
        this.context = context;
        senImitationListener = listener;
    }

    /**
     * Use with a ConstructionActivity context; the sentence-imitation fields stay null.
     */
    public LongConvAdapter3(Context context, ArrayList<ConstructionInfoGuideData> list, ConstructionResultFragment.OnQuestSelectListener listener){
        this.context = context;
        constructionItems = list;
        constructionListener = listener;

    }

    public LongConvViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_long_conv_list_item, parent, false);
        return new LongConvViewHolder(view);
    }

    public void bindItem(LongConvViewHolder holder, int position){
        // Turns off nested scrolling for the inner grid and lays its cells out four to a row.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        if (context instanceof SenImitationActivity) {
            // Group numbers start at one: the row at position 0 fills the format string with 1.
            holder.titleText.setText(String.format(context.getResources().getString(R.string.senImitation_group),position + 1));
            // Each row gets a fresh grid adapter over that group's sub-questions and the shared
            // listener.
            subAdapter = new WritingIndexAdapter(context, senImitationItems.get(position).getSubQuestGuide(), senImitationListener, position);

        } else if (context instanceof ConstructionActivity) {
            holder.titleText.setText(String.format(context.getResources().getString(R.string.cons_sentence),position + 1));
            subAdapter = new WritingIndexAdapter(context, constructionItems.get(position).getSubQuestGuide(), constructionListener, position);
        }
        holder.recyclerView.setAdapter(subAdapter);
    }

    @Override
    public int getItemCount() {
        // The row count follows the same context test as bindItem: the size of the list for the
        // matching activity, or 0 for any other context.
        return context instanceof SenImitationActivity ? senImitationItems.size() : context instanceof ConstructionActivity ? constructionItems.size() : 0;
    }

    /**
     * Holds a row's title and its nested grid; the fields are public so bindItem can set them
     * directly.
     */
    public class LongConvViewHolder extends RecyclerView.ViewHolder{

        public RecyclerView recyclerView;
        public TextView titleText;

        public LongConvViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.fragment_long_conv_list_item_recyclerView);
            titleText = (TextView) itemView.findViewById(R.id.fragment_long_conv_list_item_title);
        }
    }

}
