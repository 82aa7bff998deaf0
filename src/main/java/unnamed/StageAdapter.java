/*
 * Shows stages as a single-choice list of checkboxes, with the last stage checked at the start. A
 * Boolean flag per item, kept at the same index as the item, records which one is checked; a tap
 * reports the stage to the listener, moves the single true flag to the tapped index and redraws
 * every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.StrageIDLIst;

import java.util.ArrayList;

// 自定义Adapter
public class StageAdapter extends RecyclerView.Adapter {
    private ArrayList<Boolean> selectedFlags = new ArrayList<>();
    /**
     * Loop counter shared by the constructor and each click handler, not a row position; the click
     * loop resets it to 0 before use.
     */
    private int position =0;

    private Context context ;
    public StageAdapter(Context context, ArrayList<StrageIDLIst> datas){
        this.context = context;
        this.items = datas;

        // Builds one flag per item with only the last true, e.g. three stages give false, false,
        // true; an empty list gives no flags.
        while(position < items.size()){
            if(position == items.size() - 1){
                this.selectedFlags.add(position,true);
            } else {
                this.selectedFlags.add(position,false);
            }

            position++;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    // 创建ViewHolder
    public StageViewHolder createItemViewHolder(ViewGroup parent, int option){
        // Inflated without a parent, so layout parameters from the row layout's root are not
        // applied.
        StageViewHolder holder = new StageViewHolder(View.inflate(context, R.layout.stage_recy_item_layout,null));
        return holder;
    }

    public void bindItem(StageViewHolder holder, final int index){
        holder.checkBox.setText(items.get(index).getScheduleTitle());

        if(selectedFlags.get(index)){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection only moves when a listener is set; with none, the flags stay as they
                // were.
                if(listener!= null){
                    listener.onStageSelected(items.get(index));
                    position = 0;

                    while(position < selectedFlags.size()){
                        if(position == index){
                            selectedFlags.set(position,true);
                        } else {
                            selectedFlags.set(position,false);
                        }

                        position++;
                    }

                    // Redraws every row so the previously checked box is unchecked.
                    notifyDataSetChanged();
                }
            }
        });


    }

    ///////////////////////////////数据源
    private ArrayList<StrageIDLIst> items;

    public int getItemCount() {
        return items.size();
    }

    // 点击接口
    public OnStageSelectedListener listener;

    public void setListener(OnStageSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStageSelectedListener {

        /**
         * @param item 当前选择的阶段
         */
        void onStageSelected(StrageIDLIst item);
    }

    public class StageViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public StageViewHolder(View view) {
            super(view);
            checkBox = (CheckBox)view.findViewById(R.id.recy_item_tv);
        }
    }


}
