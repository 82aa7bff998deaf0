/*
 * Shows a numbered circle for each writing question, for either sentence-imitation or construction
 * exercises. The runtime type of the context, not the constructor used, chooses which list is
 * counted, bound and reported, so the context and the constructor must agree. A tap reports the
 * section index and the tapped item's question index to the listener for that mode.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ConstructionInfoGuideSubData;
import com.alsatia.ncee.model.response.SenImitationInfoSubData;
import com.alsatia.ncee.ui.writing.ConstructionActivity;
import com.alsatia.ncee.ui.writing.ConstructionResultFragment;
import com.alsatia.ncee.ui.writing.SenImitationActivity;
import com.alsatia.ncee.ui.writing.SenImitationResultFragment;

import java.util.ArrayList;

public class WritingIndexAdapter extends RecyclerView.Adapter<WritingIndexAdapter.IndexViewHolder>
    {

    private Context context;
    private SenImitationResultFragment.CheckResultListener imitationListener;
    private ConstructionResultFragment.OnQuestSelectListener constructionListener;
    private int sectionIndex;
    private ArrayList<SenImitationInfoSubData> imitationItems;
    private ArrayList<ConstructionInfoGuideSubData> constructionItems;

    /**
     * Imitation mode: the construction list and listener stay null, so the context must be an
     * imitation screen.
     */
    public WritingIndexAdapter(Context context, ArrayList<SenImitationInfoSubData> newsSenItems, SenImitationResultFragment.CheckResultListener imitationListener, int sectionIndex)
        {
        this.context = context;
        this.imitationItems = newsSenItems;
        this.imitationListener = imitationListener;
        this.sectionIndex = sectionIndex;
        }

    /**
     * Construction mode: the imitation list and listener stay null, so the context must be a
     * construction screen.
     */
    public WritingIndexAdapter(Context context, ArrayList<ConstructionInfoGuideSubData> newsSenItems, ConstructionResultFragment.OnQuestSelectListener constructionListener, int sectionIndex)
        {
        this.constructionListener = constructionListener;
        this.constructionItems = newsSenItems;
        this.sectionIndex = sectionIndex;
        this.context = context;
        }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
        // Inflates from the stored context rather than from the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_sen_fill_list_item, parent, false);
        IndexViewHolder holder = new IndexViewHolder(view);
        return holder;
        }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, final int position)
        {
        // Both screen types get the same theme circle; any other context keeps the layout's own
        // background.
        if (context instanceof SenImitationActivity)
            {
            holder.indexText.setBackgroundResource(R.drawable.round_theme_color_shap);
            }
        if (context instanceof ConstructionActivity)
            {
            holder.indexText.setBackgroundResource(R.drawable.round_theme_color_shap);
            }
        // The label is 1-based, so position 2 shows "3".
        holder.indexText.setText("" + (position + 1));
        holder.indexText.setOnClickListener(new View.OnClickListener()
            {
            @Override
            public void onClick(View v)
                {
                // For position 2 on an imitation screen, the listener receives sectionIndex and
                // the question index of imitationItems.get(2), not the position itself.
                if (context instanceof SenImitationActivity)
                    {
                    if (imitationListener != null)
                        {
                        imitationListener.onQuestSelected(sectionIndex, imitationItems.get(position).getQuestIdx());
                        }
                    }

                if (context instanceof ConstructionActivity)
                    {
                    if (constructionListener != null)
                        {
                        constructionListener.onQuestSelected(sectionIndex, constructionItems.get(position).getQuestIdx());
                        }
                    }
                }
            });
        }

    @Override
    public int getItemCount()
        {
        // A context of neither type shows no rows; otherwise the list for the matching type must
        // be non-null.
        if (context instanceof SenImitationActivity)
            {
            return imitationItems.size();
            }
        else if (context instanceof ConstructionActivity)
            {
            return constructionItems.size();
            }
        return 0;
        }

    public class IndexViewHolder extends RecyclerView.ViewHolder
        {

        public TextView indexText;

        public IndexViewHolder(View itemView)
            {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.fragment_sen_fill_list_item_index);
            }
        }
    }
