/*
 * Lists service items with one extra "取消" row after the last one. getItemCount adds one to the
 * list size, and bindHolder treats the position equal to tips.size() as that row, hiding its tip
 * and sending clicks to onCancel. Any other position shows the service's short name and optional
 * tip, and sends clicks to onItemClick with its item. Clicks do nothing while no listener is set.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ServiceDetailItemData;

import java.util.List;

public class ServiceDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ServiceDetailItemData> tips;
    private ServiceDetailListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ServiceDetailHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ServiceDetailAdapter(Context context, List<ServiceDetailItemData> tips) {
        this.context = context;
        this.tips = tips;
    }

    @Override
    public int getItemCount() {
        // With 3 tips, positions 0 to 2 are services and 3 is the cancel row; an empty list still
        // shows the cancel row. tips must not be null.
        return tips.size() + 1;
    }

    public void setListener(ServiceDetailListener listener) {
        this.listener = listener;
    }

    public ServiceDetailHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_detail_dialog_recy_item_layout, parent, false);
        ServiceDetailHolder viewHolder = new ServiceDetailHolder(view);
        return viewHolder;
    }

    public void bindHolder(ServiceDetailHolder holder, int position) {
        if (position == tips.size()) {
            holder.titleView.setText("取消");
            // Visibility is set in every branch because rows are recycled. A tip hidden on the
            // cancel row would otherwise stay hidden on a service row.
            holder.tipView.setVisibility(View.GONE);
            // A new click handler on each bind keeps a recycled row from reporting the item it
            // showed before.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onCancel();
                }
            });
        } else {
            final ServiceDetailItemData tip = tips.get(position);
            holder.titleView.setText(tip.getServiceShortName());
            // A null or empty tip hides the badge, since TextUtils.isEmpty treats both as empty.
            if (!TextUtils.isEmpty(tips.get(position).getTips())) {
                holder.tipView.setVisibility(View.VISIBLE);
                holder.tipView.setText(tips.get(position).getTips());
            } else {
                holder.tipView.setVisibility(View.GONE);
            }

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(tip);
                }
            });
        }
    }


    public class ServiceDetailHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        public TextView titleView;
        public TextView tipView;

        public ServiceDetailHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.course_type_rl);
            titleView = (TextView) itemView.findViewById(R.id.course_type_tv);
            tipView = (TextView) itemView.findViewById(R.id.course_type_tv_tip);
        }
    }

    public interface ServiceDetailListener {
        void onItemClick(ServiceDetailItemData item);

        void onCancel();
    }
}
