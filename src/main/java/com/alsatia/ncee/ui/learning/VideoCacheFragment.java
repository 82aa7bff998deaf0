/*
 * Lets the user pick course videos of one service to cache for offline use. The items, service ID
 * and index come from the fragment arguments. syncDownloadStatus marks each item against the
 * existing downloads, matching on the userCourseID stored in each download's JSON extra, and the
 * adapter then shows the list. Selection changes update the button label with the count. The
 * button checks the network first, asking for confirmation on mobile data unless a preference
 * allows it. startDownload then queues the selected items and asks the host, which must implement
 * CloseListener, to close the panel.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadStatus;
import com.alsatia.ncee.R;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.model.DownloadVideoExtra;
import com.alsatia.ncee.model.response.CourseDetailItem;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.main.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtil;
import unnamed.PrefsUtil;
import unnamed.SureCancelDialog;
import unnamed.ToastUtil;
import unnamed.VideoCacheAdapter;

public class VideoCacheFragment extends BaseFragment implements View.OnClickListener, VideoCacheAdapter.OnCacheSelectListener {

    @BindView(R.id.fragment_video_download_close_rl)
    RelativeLayout mCloseIb;

    @BindView(R.id.fragment_video_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_video_detail_btn)
    Button mBottomBtn;

    private VideoCacheAdapter adapter;
    private CloseListener listener;
    private SureCancelDialog wifiDialog;
    private String serviceId;
    /**
     * Download state and selection flags are written onto these items, and the same list is handed
     * to the adapter.
     */
    private List<CourseDetailItem> courseItems;
    private int courseIndex;

    public interface CloseListener {
        void onClose();
    }

    public static VideoCacheFragment newInstance(List<CourseDetailItem> courseItems, String param2, int courseIndex) {
        VideoCacheFragment fragment = new VideoCacheFragment();
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type fails here.
        args.putParcelableArrayList("param1", (ArrayList) courseItems);
        args.putString("param2", param2);
        args.putInt("param3", courseIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseItems = getArguments().getParcelableArrayList("param1");
            serviceId = getArguments().getString("param2");
            courseIndex = getArguments().getInt("param3");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_video_download;
    }

    @Override
    protected void initView(View rootView) {
        adapter = new VideoCacheAdapter(getContext());
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mCloseIb.setOnClickListener(this);
        mBottomBtn.setOnClickListener(this);
        mBottomBtn.setText(getString(R.string.sure_cache));
        // Status is synced before setItems, so the first rendering already shows the download
        // marks.
        syncDownloadStatus();
        adapter.setItems(courseItems);
    }

    public void refreshList() {
        // The order is sync, then redraw, then recount, so the button label reflects items the
        // sync has deselected.
        syncDownloadStatus();
        adapter.notifyDataSetChanged();
        onSelectionChanged();
    }

    private void syncDownloadStatus() {
        List<DownloadInfo> downloads = DownloadServiceClient.getInstance(getContext()).getVideoDownloadsByService(serviceId);
        String extra;
        int userCourseId;
        for (CourseDetailItem item : courseItems) {
            // Each item starts at 0. A matching download sets 1 when complete and 2 otherwise, and
            // also clears the item's selection. If several downloads match one item, the last one
            // in the list decides.
            item.setIsDownload(0);
            for (DownloadInfo downloadInfo : downloads) {
                extra = downloadInfo.getExtra();
                // The extra is the JSON that startDownload writes, so the userCourseID survives
                // the round trip through DownloadVideoExtra.
                userCourseId = new Gson().fromJson(extra, DownloadVideoExtra.class).getUserCourseID();
                if (userCourseId == item.getUserCourseID()) {
                    item.setSelected(false);
                    if (downloadInfo.getStatus() == DownloadStatus.Complete) {
                        item.setIsDownload(1);
                    } else {
                        item.setIsDownload(2);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement CloseListener fails at attach time with a
        // RuntimeException.
        if (context instanceof CloseListener) {
            listener = (CloseListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_video_download_close_rl:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.fragment_video_detail_btn:
                onDownloadButtonClick();
                break;
        }
    }

    @Override
    public void onSelectionChanged() {
        int checkedCount = 0;
        for (CourseDetailItem item : courseItems) {
            // For example, three selected items give the sure_cache_num text formatted with 3, and
            // none restores the plain label.
            checkedCount = item.isSelected() ? ++checkedCount : checkedCount;
        }
        if(checkedCount == 0){
            mBottomBtn.setText(getString(R.string.sure_cache));
        }else{
            mBottomBtn.setText(String.format(getString(R.string.sure_cache_num),checkedCount));
        }
    }

    public void onDownloadButtonClick() {
        // 0: Wi-Fi, 1: mobile data, anything else: no network
        if (NetworkUtil.getNetworkType(getActivity()) == 0) {
            startDownload();
        } else if (NetworkUtil.getNetworkType(getActivity()) == 1) {
            // On mobile data, a saved flag (false by default) decides between downloading at once
            // and asking first.
            boolean dataNetworkDownload = PrefsUtil.getBoolean(getActivity(), "data_network_download", false);
            if(dataNetworkDownload){
                startDownload();
            }else{
                // The dialog is created once and reused, and its texts and listeners are set again
                // after each show. Cancel opens the settings screen and confirm starts the
                // download.
                if (wifiDialog == null) {
                    wifiDialog = new SureCancelDialog(getActivity());
                }
                wifiDialog.show();
                wifiDialog.setButtonStyle(1);
                wifiDialog.setTitle("提示");
                wifiDialog.setDescription(getResources().getString(R.string.non_WiFi_network_download));
                wifiDialog.setCancelText(getResources().getString(R.string.to_setting));
                wifiDialog.setSureText(getResources().getString(R.string.continue_des));
                wifiDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wifiDialog.dismiss();
                        SettingsActivity.start(getActivity());
                    }
                });
                wifiDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wifiDialog.dismiss();
                        startDownload();
                    }
                });

            }
        } else {
            ToastUtil.showToast(getActivity(), "无网络");
        }
    }

    public void startDownload() {
        int checkedCount = 0;
        List<DownloadInfo> videos = new ArrayList<>();
        // Each selected item becomes one DownloadInfo keyed by its video ID and titled with the
        // course title, with serviceID and userCourseID packed into the JSON extra.
        for (CourseDetailItem item : courseItems) {
            if (item.isSelected()) {
                checkedCount++;
                Gson gson = new Gson();
                DownloadVideoExtra downloadVideoExtra = new DownloadVideoExtra();
                downloadVideoExtra.setServiceID(serviceId);
                downloadVideoExtra.setUserCourseID(item.getUserCourseID());
                DownloadInfo downloadInfo = new DownloadInfo(item.getVideoID(), item.getCourseTitle(), true,
                        gson.toJson(downloadVideoExtra));
                videos.add(downloadInfo);
            }
        }
        // With nothing selected, only a toast is shown and the panel stays open. Otherwise the
        // batch goes to the download client and the host is asked to close.
        if (videos.size() > 0) {
            DownloadServiceClient.getInstance(getActivity()).startVideoDownloads(videos);
            ToastUtil.showToast(getContext(), getString(R.string.sure_cache_toast));
            if (listener != null) {
                listener.onClose();
            }
        } else {
            ToastUtil.showToast(getContext(), getString(R.string.no_select_video));
        }
    }
}
