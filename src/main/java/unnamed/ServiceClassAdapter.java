/*
 * Shows the user's service items as cards, with a cover image loaded through Glide, a name, and a
 * tag and icon on the latest service. The chosen card is tracked by object reference in
 * selectedItem. Before any tap, the latest service shows as selected; a tap, when a listener is
 * set, moves the selection to the tapped card, redraws all rows and reports the item.
 * setServiceList clears the selection, so a new list starts again with the latest service
 * highlighted.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.UserServiceItem;

import java.util.List;

/**
 * 课程列表Adapter
 */

public class ServiceClassAdapter extends RecyclerView.Adapter<ServiceClassAdapter.ServiceClassViewHolder> {

    private Context context;
    private List<UserServiceItem> serviceList;
    private OnServiceSelectListener itemClickListener;//点击监听
    /**
     * Compared with ==, so only the same object instance counts as selected. Null means no card
     * has been tapped since the last setServiceList.
     */
    private UserServiceItem selectedItem;

    public void setItemClickListener(OnServiceSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ServiceClassAdapter(Context context) {
        this.context = context;
    }

    public void setServiceList(List<UserServiceItem> serviceList) {
        this.serviceList = serviceList;
        // Without this reset, an item object from the old list would stay selected and the latest
        // card would stay unhighlighted.
        this.selectedItem = null;
        notifyDataSetChanged();
    }

    @Override
    public ServiceClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View paperClassItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_class_item, parent, false);
        ServiceClassViewHolder serviceClassViewHolder = new ServiceClassViewHolder(paperClassItem);
        return serviceClassViewHolder;
    }

    @Override
    public void onBindViewHolder(final ServiceClassViewHolder holder, int position) {
        final UserServiceItem item = serviceList.get(position);
        Glide.with(context).load(item.getServiceImg()).into(holder.coverImage);

        holder.nameText.setText(item.getServiceName());

        // Only the value 1 marks the latest service; any other value takes the plain branch.
        if (item.getIsLatestService() == 1) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeIcon.setVisibility(View.VISIBLE);
            // The latest row shows as selected until another row is tapped.
            holder.rootLayout.setSelected(selectedItem == null);
        } else {
            // Visibility and selection are reset explicitly because a reused holder may still show
            // a previous row's tag or selection.
            holder.typeText.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.GONE);
            holder.rootLayout.setSelected(false);
        }
        // Runs after the latest-service branch so a tapped card ends up selected even if it is not
        // the latest. Example: latest card A and tapped card B; A keeps its tag and icon but is
        // not selected, while B is selected and shows the tag but not the icon.
        if (item == selectedItem) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.rootLayout.setSelected(true);
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Views change only when a listener is set; with no listener a tap has no
                    // visible effect. Rows tapped earlier are reset on rebind.
                    selectedItem = item;
                    // Redraws every row so the previously selected card is cleared.
                    notifyDataSetChanged();
                    itemClickListener.onServiceSelected(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setServiceList is called the list is null, and no rows are shown.
        return serviceList != null ? serviceList.size() : 0;
    }

    class ServiceClassViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private ImageView coverImage;
        private ImageView typeIcon;
        private TextView typeText;
        private TextView nameText;
        private TextView des1Text;
        private TextView des2Text;

        public ServiceClassViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_class_item_rl);
            coverImage = (ImageView) itemView.findViewById(R.id.fragment_class_item_command_bg);
            typeIcon = (ImageView) itemView.findViewById(R.id.fragment_class_item_type_iv);
            typeText = (TextView) itemView.findViewById(R.id.fragment_class_item_type_tv);
            nameText = (TextView) itemView.findViewById(R.id.fragment_class_item_name_tv);
            des1Text = (TextView) itemView.findViewById(R.id.fragment_class_item_des1);
            des2Text = (TextView) itemView.findViewById(R.id.fragment_class_item_des2);
        }
    }

    /**
     * 课程切换监听
     */
    public interface OnServiceSelectListener {
        void onServiceSelected(UserServiceItem item);
    }
}
