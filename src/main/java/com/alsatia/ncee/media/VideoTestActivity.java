/*
 * Test screen that plays video through a PlayerView and starts, stops and lists video downloads
 * through DownloadServiceClient. Every kind of event from the download service arrives in
 * downloadListener, which funnels it through refreshDownloadInfo. That method merges the event
 * into downloadInfoList on the UI thread and redraws the list adapter. The listener is registered
 * in initViews and removed in onDestroy. Each row's button both shows and acts on its download's
 * current status, and the player pauses in onPause and is released in onDestroy.
 */
package com.alsatia.ncee.media;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadListener;
import com.alsatia.ncee.R;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoTestActivity extends BaseActivity {
    private PlayerView playerView;
    private EditText urlInput;
    private View playView;
    private View downloadView;
    private ListView downloadListView;
    private JsonObject courseParams;
    /**
     * Rows shown by downloadAdapter, one per download URL; filled from the service in initViews,
     * with later changes made inside runOnUiThread.
     */
    private List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();

    /**
     * All six callbacks share one handler because each passes the download's current state; the
     * percent and error details are not used here.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(DownloadInfo downloadInfo) {
            refreshDownloadInfo(downloadInfo);
        }

        @Override
        public void onProgress(DownloadInfo downloadInfo, int percent) {
            refreshDownloadInfo(downloadInfo);
        }

        @Override
        public void onStop(DownloadInfo downloadInfo) {
            refreshDownloadInfo(downloadInfo);
        }

        @Override
        public void onCompletion(DownloadInfo downloadInfo) {
            refreshDownloadInfo(downloadInfo);
        }

        @Override
        public void onError(final DownloadInfo downloadInfo, int errorCode, String desc, String requestId) {
            refreshDownloadInfo(downloadInfo);
        }

        @Override
        public void onWait(DownloadInfo downloadInfo) {
            refreshDownloadInfo(downloadInfo);
        }
    };

    /**
     * Non-video downloads are ignored. The update is posted to the UI thread because the list and
     * adapter must be touched only there.
     */
    private void refreshDownloadInfo(final DownloadInfo downloadInfo) {
        if (downloadInfo.isVideo()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rows match by URL. A matching row gets six fields copied from the event and
                    // stays the same object in the list; for example, a progress event for a URL
                    // already listed updates that row's progress, and the adapter redraws.
                    for (DownloadInfo info : downloadInfoList) {
                        if (downloadInfo.getUrl().equals(info.getUrl())) {
                            info.setStatus(downloadInfo.getStatus());
                            info.setDuration(downloadInfo.getDuration());
                            info.setProgress(downloadInfo.getProgress());
                            info.setSavePath(downloadInfo.getSavePath());
                            info.setTotalSize(downloadInfo.getTotalSize());
                            info.setDownloadedSize(downloadInfo.getDownloadedSize());
                            downloadAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // No row has this URL yet, so the event's own object is added as a new row.
                    downloadInfoList.add(downloadInfo);
                    downloadAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_test_layout;
    }

    @Override
    public void initViews() {
        playerView = (PlayerView) findViewById(R.id.playerview);
        // The player asks for an orientation; landscape also sets the fullscreen window flag, and
        // any other orientation clears it.
        playerView.setOnConfigurationChangeListener(new PlayerView.OnConfigurationChangeListener() {
            @Override
            public void onOrientationRequested(int requestedOrientation) {
                setRequestedOrientation(requestedOrientation);
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
        urlInput = (EditText) findViewById(R.id.url);
        urlInput.setText("4255eee7cb2843fcb508dfffaaace505");

        playView = findViewById(R.id.play);
        downloadView = findViewById(R.id.download);
        downloadListView = (ListView) findViewById(R.id.downloadlist);

        courseParams = new JsonObject();
        courseParams.addProperty("serviceID", "P90");
        courseParams.addProperty("userCourseID", "2014");

        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = urlInput.getText().toString();
                // Starts a video download for the typed text, passed as both of the first two
                // DownloadInfo arguments; progress then comes back through downloadListener.
                DownloadServiceClient.getInstance(getApplicationContext()).startDownload(new DownloadInfo(url, url, true));
            }
        });

        // Added here and removed in onDestroy, so callbacks stop once the activity is destroyed.
        DownloadServiceClient.getInstance(getApplicationContext()).addListener(downloadListener);

        // Seeds the list with the video downloads the service already reports.
        downloadInfoList.addAll(DownloadServiceClient.getInstance(getApplicationContext()).getVideoDownloads());

        downloadListView.setAdapter(downloadAdapter);
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no further events post list updates while the activity is torn
        // down.
        DownloadServiceClient.getInstance(getApplicationContext()).removeListener(downloadListener);
        super.onDestroy();
        playerView.release();
    }

    /**
     * Adapter over downloadInfoList. getView reuses a recycled row view together with the
     * ViewHolder kept in its tag.
     */
    private BaseAdapter downloadAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return downloadInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return downloadInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New row: inflate the layout and look up its three child views once; the holder is
            // stored as the tag just below.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(VideoTestActivity.this, R.layout.download_list_item, null);
                viewHolder.urlText = (TextView)convertView.findViewById(R.id.url);
                viewHolder.progressText = (TextView)convertView.findViewById(R.id.progress);
                viewHolder.actionButton = (Button) convertView.findViewById(R.id.download);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            convertView.setTag(viewHolder);
            viewHolder.bindData(downloadInfoList.get(position));
            return convertView;
        }
    };

    /**
     * Holds a row's views and the download it shows; rows are recycled, so downloadInfo is
     * replaced on every bind.
     */
    private class ViewHolder {
        TextView urlText;
        TextView progressText;
        Button actionButton;
        DownloadInfo downloadInfo;
        public void bindData(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            urlText.setText(this.downloadInfo.getUrl());
            progressText.setText(this.downloadInfo.getProgress() + "%");
            // The label follows the status: waiting or preparing shows the waiting label, running
            // shows pause, complete shows play, and stopped or paused states show download.
            switch (this.downloadInfo.getStatus()) {
                case Wait:
                case Prepare:
                    actionButton.setText("等待中");
                    break;
                case Start:
                    actionButton.setText("暂停");
                    break;
                case Complete:
                    actionButton.setText("播放");
                    break;
                case Stop:
                case WaitPause:
                case PreparePause:
                    actionButton.setText("下载");
                    break;
            }
            // A new listener is set on each bind, and it reads the status at click time from the
            // holder's current download.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Waiting, preparing or running stops the download, and stopped or paused
                    // states restart it. The label is set before the service's next event rebinds
                    // the row. Complete only keeps the screen on.
                    switch (ViewHolder.this.downloadInfo.getStatus()) {
                        case Wait:
                        case Prepare:
                            actionButton.setText("下载");
                            DownloadServiceClient.getInstance(getApplicationContext()).stopDownload(ViewHolder.this.downloadInfo);
                            break;
                        case Start:
                            actionButton.setText("下载");
                            DownloadServiceClient.getInstance(getApplicationContext()).stopDownload(ViewHolder.this.downloadInfo);
                            break;
                        case Complete:
                            actionButton.setText("播放");
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            break;
                        case Stop:
                        case WaitPause:
                        case PreparePause:
                            actionButton.setText("等待中");
                            DownloadServiceClient.getInstance(getApplicationContext()).startDownload(ViewHolder.this.downloadInfo);
                            break;
                    }
                }
            });
        }
    }
}
