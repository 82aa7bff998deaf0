/*
 * Lists teacher WeChat contacts, showing each item's service name and WeChat number, and hands the
 * tapped item to a listener. setItems replaces the list and redraws every row; until then the list
 * shows nothing, and the listener is looked up only when a row is tapped, so the two can be set in
 * any order.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.TeacherWeChatItem;

import java.util.List;

public class TeacherWeChatAdapter extends RecyclerView.Adapter{

    private Context context;
    private OnWeChatClickListener listener;
    private List<TeacherWeChatItem> items;

    public TeacherWeChatAdapter(Context context){
        this.context = context;
    }

    public void setItems(List<TeacherWeChatItem> list){
        items = list;
        notifyDataSetChanged();
    }

    public void setListener(OnWeChatClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public WeChatViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_teacher_wechat_item, parent, false);
        return new WeChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WeChatViewHolder)holder, position);
    }

    public void bindItem(WeChatViewHolder holder, int position){
        // Captured per bind, so a tap reports the item that row showed rather than a position.
        final TeacherWeChatItem item = items.get(position);
        holder.serviceNameText.setText(item.getServiceName());
        // The second line holds the WeChat number.
        holder.desText.setText(item.getWeChatNum());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps with no listener set are ignored.
                if (listener != null){
                    listener.onWeChatClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindItem never reads a null list.
        return items != null ? items.size() : 0;
    }

    /**
     * Finds the row's root and its two text views once, when the row is created.
     */
    class WeChatViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout root;
        private TextView serviceNameText;
        private TextView desText;

        public WeChatViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.activity_teacher_wechat_rootrl);
            serviceNameText = (TextView) itemView.findViewById(R.id.activity_teacher_wechat_service_name);
            desText = (TextView) itemView.findViewById(R.id.activity_teacher_wechat_des);
        }
    }

    /**
     * Receives the whole item of the tapped row.
     */
    public interface OnWeChatClickListener{
        void onWeChatClick(TeacherWeChatItem wechatItem);
    }

}
