/*
 * Shows purchasable courses as cards with an image, a short name, an applicant count and a price,
 * and reports a tapped card to a listener. The list starts empty and is swapped in whole through
 * setItems, which redraws every card. RecyclerView's create and bind calls are passed to
 * createItemViewHolder and bindItemView. Images are loaded asynchronously with Glide from each
 * item's service URL.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.HomeItemData;

import java.util.ArrayList;

public class HomeCardAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts as an empty list, so getItemCount can return size() before any data arrives.
     */
    private ArrayList<HomeItemData> items;
    private OnCardClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((HomeCardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeCardAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(ArrayList<HomeItemData> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public HomeCardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_card_view_item, parent, false);
        return new HomeCardViewHolder(view);
    }

    public void bindItemView(HomeCardViewHolder holder, final int position) {
        HomeItemData data = items.get(position);
        // The applicant count is put into the number_of_applicants string resource through its
        // format placeholder.
        holder.courseDesc.setText(String.format(context.getResources().getString(R.string.number_of_applicants), data.getOpenedNumber()));
        holder.courseName.setText(data.getServiceShortName());
        Glide.with(context).load(data.getServiceUrl()).into(holder.image);
        // The stored sale price is divided by 100 before display; for example, a value of 2500
        // shows as 25.
        holder.price.setText(String.valueOf(data.getSalePrice() / 100));

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The item is looked up at tap time from the current list by the bound
                    // position, not captured at bind time.
                    listener.onCardClick(items.get(position));
                }
            }
        });
    }

    class HomeCardViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView courseDesc;
        private TextView courseName;
        private TextView price;
        private CardView card;

        public HomeCardViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.home_card_view_item_iv);
            courseDesc = (TextView) itemView.findViewById(R.id.home_card_view_item_course_des);
            courseName = (TextView) itemView.findViewById(R.id.home_card_view_item_course_name);
            price = (TextView) itemView.findViewById(R.id.home_card_view_item_price);
            card = (CardView) itemView.findViewById(R.id.home_card_view_item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * May be called before or after binding, since the click handler reads this field only when a
     * card is tapped.
     */
    public void setListener(OnCardClickListener listener){
        this.listener = listener;
    }

    public interface OnCardClickListener{
        void onCardClick(HomeItemData homeItemData);
    }
}
