/*
 * Shows offline downloads in a RecyclerView, building each row from the DownloadInfo held by an
 * OffLineData item. A finished download shows its size. Any other status shows a progress bar, a
 * status label and downloaded/total megabytes. setChoiceMode switches every row between two modes:
 * in selection mode a tap toggles the item's choice flag and then calls onItemClick, and in normal
 * mode a tap hands the DownloadInfo to onDownloadItemClick. Both setters rebind all rows through
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadStatus;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.OffLineData;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts as an empty list and setItems replaces the reference; a null list gives zero rows
     * through getItemCount.
     */
    private List<OffLineData> items;
    private OnDownloadItemClickListener listener;
    /**
     * When true, rows show the select icon and a tap toggles OffLineData.isChoiced instead of
     * opening the download.
     */
    private boolean choiceMode;

    /**
     * onItemClick carries no item; by the time it fires, the changed flag is already stored on the
     * OffLineData. onDownloadItemClick receives the row's DownloadInfo in normal mode.
     */
    public interface OnDownloadItemClickListener{
        void onItemClick();
        void onDownloadItemClick(DownloadInfo downloadInfo);
    }

    public DownloadedAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setItems(List<OffLineData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnDownloadItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every row must be rebound so that each holder gets the click handler and icon visibility for
     * the new mode.
     */
    public void setChoiceMode(boolean mode) {
        this.choiceMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public DownloadedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_downloaded_item, parent, false);
        return new DownloadedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DownloadedViewHolder) holder, position);
    }

    public void bindItem(DownloadedViewHolder holder, int position) {
        final OffLineData offLineData = items.get(position);
        final DownloadInfo downloadInfo = offLineData.getDownloadInfo();
        LogUtil.info("getProgress() " + downloadInfo.getTitle() + "  " + downloadInfo.getExtra() + " "
                + downloadInfo.getProgress() + " " + downloadInfo.getTotalSize());
        holder.nameText.setText(downloadInfo.getTitle());
        // Complete rows hide the progress layout and show the total divided by 1024 * 1024,
        // formatted through the video_size string.
        if(downloadInfo.getStatus().equals(DownloadStatus.Complete)) {
            holder.thumbnail.setImageResource(R.drawable.xxzx_kc_ygk);
            holder.sizeText.setText(String.format(context.getResources().getString(R.string.video_size), downloadInfo.getTotalSize() / (1024 * 1024)));
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.GONE);
        } else {
            holder.thumbnail.setImageResource(R.drawable.xxzx_kc_wgk);
            holder.sizeText.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            //下载速度
            holder.speedText.setText("1.5M/s");
            holder.totalSizeText.setText(String.valueOf(downloadInfo.getTotalSize() / (1024 * 1024)) + "M");
            holder.progressBar.setProgress(downloadInfo.getProgress());
            // bind stores the info and sets speedText from the status, replacing the text set just
            // above for each status it lists. It also writes progressText, but the lines below
            // overwrite it, so the computed megabyte value is what shows.
            holder.bind(downloadInfo);
            // Treats progress as a percentage of the total in megabytes: progress 37 with a 50 MB
            // total gives 0.37 * 50 = 18.5.
            String str = String.valueOf((downloadInfo.getProgress() * 1.0f / 100) * (downloadInfo.getTotalSize() / (1024 * 1024)));
            // Strings longer than five characters are cut to their first four before the M, so
            // 12.345678 becomes 12.3M, while 18.5 keeps its full length and shows as 18.5M.
            if (str.length() > 5) {
                holder.progressText.setText(str.substring(0, 4).concat("M"));
            }else {
                holder.progressText.setText(str.concat("M"));
            }
        }
        // Each bind installs a fresh click listener, so a recycled holder never keeps the handler
        // of its previous row or mode.
        if(choiceMode) {
            if(offLineData.isChoiced()){
                holder.selectIcon.setImageResource(R.drawable.my_offline_center_icon);
            }else{
                holder.selectIcon.setImageResource(R.drawable.radio_button_unchecked);
            }
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag lives on the OffLineData, so the choice survives scrolling and
                    // rebinding; the icon is swapped here directly instead of rebinding the row.
                    if(offLineData.isChoiced()){
                        offLineData.setChoiced(false);
                        holder.selectIcon.setImageResource(R.drawable.radio_button_unchecked);
                    }else{
                        offLineData.setChoiced(true);
                        holder.selectIcon.setImageResource(R.drawable.my_offline_center_icon);
                    }
                    // The listener field is read at click time, so a listener set after binding
                    // still receives the event.
                    if(listener != null) {
                        listener.onItemClick();
                    }
                }
            });
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onDownloadItemClick(downloadInfo);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up all child views once per inflated row; being an inner class, its private fields are
     * read directly by the adapter.
     */
    class DownloadedViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private RelativeLayout progressLayout;
        private TextView progressText;
        private TextView totalSizeText;
        private TextView nameText;
        private TextView sizeText;
        private TextView speedText;
        private ImageView thumbnail;
        private ImageView selectIcon;
        private ProgressBar progressBar;
        DownloadInfo downloadInfo;

        public DownloadedViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.activity_downloaded_item_rl);
            progressLayout = (RelativeLayout) view.findViewById(R.id.fragment_downloaded_item_progress_rl);
            selectIcon = (ImageView) view.findViewById(R.id.activity_downloaded_select_iv);
            thumbnail = (ImageView) view.findViewById(R.id.activity_downloaded_item_iv);
            nameText = (TextView) view.findViewById(R.id.activity_downloaded_item_name_tv);
            sizeText = (TextView) view.findViewById(R.id.activity_downloaded_item_size_tv);
            speedText = (TextView) view.findViewById(R.id.fragment_downloaded_item_speed);
            totalSizeText = (TextView) view.findViewById(R.id.fragment_downloaded_item_total_size);
            progressText = (TextView) view.findViewById(R.id.fragment_downloaded_item_current_progress);
            progressBar = (ProgressBar) view.findViewById(R.id.fragment_downloaded_item_progress);
        }

        /**
         * Sets the bar and text from the info, then picks speedText by status: Error shares the
         * text of WaitPause, PreparePause and Stop, and a status not listed leaves speedText as it
         * was.
         */
        public void bind(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            progressBar.setProgress(this.downloadInfo.getProgress());
            progressText.setText(String.valueOf(this.downloadInfo.getDownloadedSize()));
            switch (downloadInfo.getStatus()) {
                case WaitPause:
                case PreparePause:
                case Stop:
                    speedText.setText("已暂停");
                    break;
                case Wait:
                case Prepare:
                    speedText.setText("等待中");
                    break;
                case Start:
                    speedText.setText("下载中");
                    break;
                case Complete:
                    speedText.setText("查看");
                    break;
                case Error:
                    speedText.setText("已暂停");
                    break;

            }
        }
    }


}
