/*
 * Test screen that lists the downloads known to DownloadServiceClient, starts one fixed video item
 * from its button, and lets each row pause or resume its item. The list is seeded from
 * getAllDownloads in initViews and then kept current by a listener that merges each event into
 * downloadInfos by URL on the UI thread and refreshes the adapter. Each row's button label and its
 * click action both follow the item's status.
 */
package com.alsatia.ncee.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadListener;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.DownloadVideoExtra;
import com.alsatia.ncee.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadTestActivity extends BaseActivity {


    private EditText urlInput;
    private View downloadButton;
    private ListView downloadListView;

    /**
     * Backing list for the adapter; it is changed only in initViews and inside the UI-thread
     * runnable of updateItem.
     */
    private List<DownloadInfo> downloadInfos = new ArrayList<>();

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(DownloadInfo info) {
            updateItem(info);
        }

        @Override
        public void onProgress(DownloadInfo info, int percent) {
            updateItem(info);
        }

        @Override
        public void onStop(DownloadInfo info) {
            updateItem(info);
        }

        @Override
        public void onCompletion(DownloadInfo info) {
            updateItem(info);
        }

        @Override
        public void onError(DownloadInfo info, int errorCode, String previousStatus, String extMsg) {
            updateItem(info);
        }

        @Override
        public void onWait(DownloadInfo info) {
            updateItem(info);
        }
    };

    /**
     * Events can arrive on any thread, so the merge runs through runOnUiThread. An item with the
     * same URL has status, duration, progress, save path and both sizes copied in place; an
     * unknown URL is appended. Example: a progress event for a listed URL changes that row's
     * percent without adding a row, while a first event for a new URL adds one row.
     */
    private void updateItem(final DownloadInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadInfo old : downloadInfos) {
                    if (info.getUrl().equals(old.getUrl())) {
                        old.setStatus(info.getStatus());
                        old.setDuration(info.getDuration());
                        old.setProgress(info.getProgress());
                        old.setSavePath(info.getSavePath());
                        old.setTotalSize(info.getTotalSize());
                        old.setDownloadedSize(info.getDownloadedSize());
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                downloadInfos.add(info);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_test_layout;
    }

    @Override
    public void initViews() {
        Gson gson = new Gson();
        DownloadVideoExtra extra = new DownloadVideoExtra();
        extra.setServiceID("P90");
        extra.setUserCourseID(320);
        // The download button always starts this fixed video item; its extra carries the service
        // and course IDs that DownloadService reads to request a token.
        final DownloadInfo testInfo = new DownloadInfo("296c981b41c3429a90305cbd1aa25e62", "test", true, gson.toJson(extra));

        urlInput = findViewById(R.id.url);
        urlInput.setText("http://video.example/e471838b24134a02bf9da98c2681e25e/048f71a7109946a3afebfc602f9fca4a-22c41612179053635d1a11a369e6ecfe-ld.mp4");
        downloadButton = findViewById(R.id.download);
        downloadListView = findViewById(R.id.downloadlist);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = urlInput.getText().toString();
                DownloadServiceClient.getInstance(getApplicationContext()).startDownload(testInfo);
            }
        });

        // Paired with removeListener in onDestroy, so the client stops calling into this screen
        // once it is destroyed.
        DownloadServiceClient.getInstance(getApplicationContext()).addListener(downloadListener);

        downloadInfos.addAll(DownloadServiceClient.getInstance(getApplicationContext()).getAllDownloads());
        downloadListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        DownloadServiceClient.getInstance(getApplicationContext()).removeListener(downloadListener);
        super.onDestroy();
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return downloadInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return downloadInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled: a new row inflates the layout and builds a holder, a recycled row
            // takes the holder from its tag, and bind then overwrites every shown field.
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(DownloadTestActivity.this, R.layout.download_list_item, null);
                holder.urlText = view.findViewById(R.id.url);
                holder.progressText = view.findViewById(R.id.progress);
                holder.actionButton = view.findViewById(R.id.download);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            view.setTag(holder);

            holder.bind(downloadInfos.get(i));

            return view;
        }
    };

    private class ViewHolder {
        TextView urlText;
        TextView progressText;
        Button actionButton;
        DownloadInfo info;

        /**
         * Keeps the item so the click handler reads its status at click time rather than at bind
         * time. Labels: Wait and Prepare show waiting, Start shows pause, Stop and the two
         * paused-wait states show download, Complete shows view, Error shows error.
         */
        public void bind(DownloadInfo info) {
            this.info = info;
            urlText.setText(this.info.getUrl());
            progressText.setText(this.info.getProgress() + "%");
            switch (this.info.getStatus()) {
                case Wait:
                case Prepare:
                    actionButton.setText("等待中");
                    break;
                case Start:
                    actionButton.setText("暂停");
                    break;
                case Stop:
                case WaitPause:
                case PreparePause:
                    actionButton.setText("下载");
                    break;
                case Complete:
                    actionButton.setText("查看");
                    break;
                case Error:
                    actionButton.setText("错误");
                    break;
            }
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Waiting or running items are stopped, stopped or failed items are started
                    // again, and complete items only keep their label; the label set here is
                    // redrawn by bind on the next event for the item.
                    switch (ViewHolder.this.info.getStatus()) {
                        case Wait:
                        case Prepare:
                            actionButton.setText("下载");
                            DownloadServiceClient.getInstance(getApplicationContext()).stopDownload(ViewHolder.this.info);
                            break;
                        case Start:
                            actionButton.setText("下载");
                            DownloadServiceClient.getInstance(getApplicationContext()).stopDownload(ViewHolder.this.info);
                            break;
                        case Complete:
                            actionButton.setText("查看");
                            break;
                        case Stop:
                        case WaitPause:
                        case PreparePause:
                        case Error:
                            actionButton.setText("等待中");
                            DownloadServiceClient.getInstance(getApplicationContext()).startDownload(ViewHolder.this.info);
                            break;
                    }
                }
            });
        }
    }
}
