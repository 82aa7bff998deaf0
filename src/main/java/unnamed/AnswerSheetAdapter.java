/*
 * Shows one answer-sheet cell per AnswerSheetRecyItemMoudle in a RecyclerView and colours each
 * cell by whether its question is a choice question and whether it was answered right.
 * onCreateViewHolder and onBindViewHolder delegate to createItemHolder and bindItem. A click on a
 * cell reports its position to the listener set with setOnItemClickListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.AnswerSheetRecyItemMoudle;

import java.util.ArrayList;

public class AnswerSheetAdapter extends RecyclerView.Adapter {

    public AnswerSheetAdapter(ArrayList<AnswerSheetRecyItemMoudle> items){
        this.items = items;
    }

    private ArrayList<AnswerSheetRecyItemMoudle> items = null;

    public ItemViewHolder createItemHolder(ViewGroup parent, int type){
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sigle_textview_item, parent, false));
    }

    public void bindItem(ItemViewHolder itemHolder, final int position){
        // items must be non-null, because getItemCount and bindItem read it directly.
        itemHolder.textView.setText(items.get(position).showText);

        // The order matters. A correct choice question gets green and anything else gets red, then
        // the check below overrides both for non-choice questions. For example, a non-choice item
        // is first set to red and then to the theme shape.
        if (items.get(position).anwswerIsRight && items.get(position).isChoiceQuest){
            itemHolder.textView.setBackground(itemHolder.textView.getResources().getDrawable(R.drawable.round_green_color_selector));
        }else {
            itemHolder.textView.setBackground(itemHolder.textView.getResources().getDrawable(R.drawable.round_red_color_selector));
        }

        if (!items.get(position).isChoiceQuest){
            itemHolder.textView.setBackground(itemHolder.textView.getResources().getDrawable(R.drawable.round_theme_color_shap));
        }

        itemHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; when none is set, clicks do nothing. The position
                // reported is the one captured when this view was last bound.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.sigle_tv);
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener =itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int viewPager_position);
    }

}
