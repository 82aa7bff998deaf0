/*
 * Lists a course's videos for caching, showing title, duration, size and a cache status for each
 * CourseDetailItem. Videos already cached or being cached show a status label and cannot be
 * tapped; the rest show a radio mark whose tap flips the item's own selected flag and tells the
 * listener. The selection therefore lives in the items, not in the adapter.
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

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CourseDetailItem;

import java.util.List;

public class VideoCacheAdapter extends RecyclerView.Adapter{

    private Context context;
    private OnCacheSelectListener listener;
    private List<CourseDetailItem> items;

    public VideoCacheAdapter(Context context){
        this.context = context;
    }

    public void setItems(List<CourseDetailItem> list){
        items = list;
        // Redraws every row; this must run before the list is laid out, since getItemCount does
        // not allow for a null list.
        notifyDataSetChanged();
    }

    public void setListener(OnCacheSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CacheViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public CacheViewHolder createItemViewHolder(ViewGroup parent, int option){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_video_cache_item, parent, false);
        return new CacheViewHolder(view);
    }

    public void bindItem(final CacheViewHolder holder, final int position){
        final CourseDetailItem item = items.get(position);
        holder.nameText.setText(item.getCourseTitle());

        // Treats the duration as seconds, split into minutes and seconds, e.g. 125 gives 2 minutes
        // and 5 seconds.
        int sec = item.getCourseDuration() % 60;
        String secString;
        // Pads single-digit seconds, so 125 shows as 2'05" and 130 as 2'10".
        if (String.valueOf(sec).length() == 1){
            secString = "0" + sec;
        } else {
            secString = String.valueOf(sec);
        }
        holder.lengthText.setText("时长：" + item.getCourseDuration()/60 + "'" + secString + "\"");
        long videoSize = item.getVideoSize();
        // Integer division truncates at each step: 5,000,000 bytes give 4882 KB, shown as 4 MB
        // since 4882 / 1024 is 4.
        long kbSize = videoSize / 1024;
        LogUtil.info("videoSize = " + videoSize + " kbSize =" + kbSize);
        if (kbSize < 1024) {
            holder.sizeText.setText(kbSize + " KB");
        } else {
            holder.sizeText.setText(kbSize / 1024 + " MB");
        }
        // Clears any click handler left from an earlier bind of this recycled row, so cached and
        // caching rows cannot be tapped.
        holder.root.setOnClickListener(null);
        // 1: cached, 2: caching
        if (item.getIsDownload() == 1){
            holder.cacheSymText.setText(context.getResources().getString(R.string.already_cached));
            holder.cacheSymText.setVisibility(View.VISIBLE);
            holder.thumbImage.setVisibility(View.GONE);
        } else if (item.getIsDownload() == 2){
            holder.cacheSymText.setText(context.getResources().getString(R.string.is_cache));
            holder.cacheSymText.setVisibility(View.VISIBLE);
            holder.thumbImage.setVisibility(View.GONE);
        } else {
            // Only items with a status other than 1 or 2 are selectable.
            holder.cacheSymText.setVisibility(View.GONE);
            holder.thumbImage.setVisibility(View.VISIBLE);
            if (item.isSelected()){
                holder.thumbImage.setImageResource(R.drawable.radio_button_checked);
            } else {
                holder.thumbImage.setImageResource(R.drawable.radio_button_unchecked);
            }
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps change nothing.
                    if (listener != null){
                        if (item.isSelected()){
                            item.setSelected(false);
                            // Updates the mark on this row directly instead of rebinding it, and
                            // the item keeps the new flag for later binds.
                            holder.thumbImage.setImageResource(R.drawable.radio_button_unchecked);
                        } else {
                            item.setSelected(true);
                            holder.thumbImage.setImageResource(R.drawable.radio_button_checked);
                        }
                        // Fires after each toggle, with no arguments; the listener must read the
                        // selection from the items.
                        listener.onSelectionChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views; thumbImage and cacheSymText are shown one at a time depending on the
     * cache status.
     */
    class CacheViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout root;
        private ImageView thumbImage;
        private TextView nameText;
        private TextView lengthText;
        private TextView sizeText;
        private TextView cacheSymText;

        public CacheViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.fragment_video_cache_item_rl);
            thumbImage = (ImageView) itemView.findViewById(R.id.fragment_video_cache_item_iv);
            nameText = (TextView) itemView.findViewById(R.id.fragment_video_cache_item_name);
            lengthText = (TextView) itemView.findViewById(R.id.fragment_video_cache_item_length);
            sizeText = (TextView) itemView.findViewById(R.id.fragment_video_cache_item_size);
            cacheSymText = (TextView) itemView.findViewById(R.id.fragment_video_cache_have_cache_sym);
        }
    }

    public interface OnCacheSelectListener{
        void onSelectionChanged();
    }

}
