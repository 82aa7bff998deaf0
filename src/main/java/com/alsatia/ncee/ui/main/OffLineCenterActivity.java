/*
 * Shows the user's downloaded videos for one study service at a time and lets them switch service,
 * delete downloads, and start, stop or play items. On open, initData calls loadServiceList(0),
 * which fetches the service list over HTTP and picks the item flagged as latest. loadDownloadList
 * then reads that service's records from DownloadServiceClient and wraps each in an unchosen
 * OffLineData. It shows either the list or one of four empty states, depending on the record count
 * and the service status. A DownloadListener is registered in initViews and removed in onDestroy;
 * it patches the matching entry in downloadInfos by URL and redraws the list. Selection flags on
 * offLineDataList drive the delete label, deletion and clean-all.
 */
package com.alsatia.ncee.ui.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadListener;
import com.alsatia.download.DownloadStatus;
import com.alsatia.ncee.R;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.model.DownloadVideoExtra;
import com.alsatia.ncee.model.response.OffLineData;
import com.alsatia.ncee.model.response.UserServiceItem;
import com.alsatia.ncee.model.response.UserServiceList;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.learning.VideoDetailActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.ClassViewDialog;
import unnamed.DownloadedAdapter;
import unnamed.HttpRequesterFactory;
import unnamed.NetworkUtil;
import unnamed.PrefsUtil;
import unnamed.RectPromptDialog;
import unnamed.ResultCallback;
import unnamed.SureCancelDialog;
import unnamed.ToastUtil;

/**
 * Serves as the click handler for the title and bottom bars, the empty layout's clean callback
 * (onCleanClick), and the adapter's callbacks: onItemClick after a selection change and
 * onDownloadItemClick for a tapped download.
 */
public class OffLineCenterActivity extends BaseActivity implements View.OnClickListener, EmptyLayout.CleanListener, DownloadedAdapter.OnDownloadItemClickListener {

    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mLeftBtn;
    @BindView(R.id.title_iframe_right_btn1)
    TextView mRightBtn1;
    @BindView(R.id.title_iframe_right_btn2)
    TextView mRightBtn2;
    @BindView(R.id.activity_off_line_center_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_off_line_center_empty_rl)
    RelativeLayout mEmptyRl;
    @BindView(R.id.activity_off_line_center_bottom_rl)
    RelativeLayout mBottomRl;
    @BindView(R.id.activity_off_line_center_choice_all_btn)
    TextView mChoiceAllBtn;
    @BindView(R.id.activity_off_line_center_cancel_choice_all_btn)
    TextView mCancelChoiceAllBtn;
    @BindView(R.id.activity_off_line_center_delete_btn)
    TextView mDeleteBtn;

    /**
     * Kept after each fetch so showServiceSelector can fill the dialog without another request.
     */
    private UserServiceList userServiceList;
    private List<UserServiceItem> serviceItems;
    /**
     * The selected service's id, name and status are set from the latest-flagged item on the first
     * load; picking in the selector updates only the id and name.
     */
    private String selectedServiceId;
    private String selectedServiceName;
    private int selectedServiceStatus;
    private ClassViewDialog serviceSelectPopup;
    private DownloadedAdapter offLineAdapter;
    /**
     * The rows the adapter shows, and the list that select-all, the delete count and deletion work
     * on; it is cleared and rebuilt on every loadDownloadList.
     */
    private List<OffLineData> offLineDataList;
    /**
     * Raw records from the download client, replaced on every load; loadDownloadList checks the
     * client's result for null, and the download listener updates these records in place.
     */
    private List<DownloadInfo> downloadInfos;
    /**
     * One dialog instance shared by the delete confirmation and the mobile-data prompt; it is
     * created lazily and its listeners are set again each time it is shown.
     */
    private SureCancelDialog confirmDialog;
    private RectPromptDialog progressDialog;
    private String param1Value;

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_line_center;
    }

    @Override
    public void initViews() {
        if(getIntent() != null){
            param1Value = getIntent().getStringExtra("param1");
        }
        downloadInfos = new ArrayList<>();
        offLineDataList = new ArrayList<>();
        mTitleTv.setText(getString(R.string.off_line_center));
        mRightBtn1.setText(getString(R.string.management));
        mRightBtn1.setVisibility(View.VISIBLE);
        mRightBtn2.setText(getString(R.string.cancel_btn));
        mRightBtn2.setVisibility(View.GONE);
        mDeleteBtn.setText(String.format(getResources().getString(R.string.delete_choiced), 0));
        offLineAdapter = new DownloadedAdapter(this);
        // The list opens in browse mode; the manage button switches the adapter into choice mode.
        offLineAdapter.setChoiceMode(false);
        offLineAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(offLineAdapter);
        // The listener is registered with the application context, and onDestroy removes this same
        // instance, so each opening of the screen adds exactly one listener and removes it again.
        DownloadServiceClient.getInstance(getApplicationContext()).addListener(downloadListener);
        mTitleTv.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        mRightBtn1.setOnClickListener(this);
        mRightBtn2.setOnClickListener(this);
        mChoiceAllBtn.setOnClickListener(this);
        mCancelChoiceAllBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
        mDeleteBtn.setEnabled(false);
        attachEmptyLayout(mEmptyRl);
        setBuyNavigation(this);
        setEmptyLayoutCleanListener2(this);   // 清理
        // The empty layout stays hidden until a load result picks a state through showEmptyState.
        mEmptyRl.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        // Mode 0 selects the latest service automatically instead of opening the selector.
        loadServiceList(0);
    }

    /**
     * With mode 0, the latest service is chosen and its downloads are loaded; with any other mode
     * (a title tap passes 1), the fresh list is shown in the selector instead.
     */
    public void loadServiceList(final int mode) {
        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), "https://appncee.alsatia.com/userStudyCenter/userServiceList", null, new ResultCallback<UserServiceList>() {
            @Override
            public void onSuccess(UserServiceList result) {
                handleServiceList(result);
            }

            public void handleServiceList(UserServiceList result) {
                // A code of 0 is the only success; any other code goes to handleErrorCode with the
                // server's message.
                if (result.getCode() == 0) {
                    userServiceList = result.getData();
                    serviceItems = userServiceList.getServiceListData();
                    if (serviceItems.size() > 0) {
                        Drawable drawable = getResources().getDrawable(R.drawable.xxzx_rwtc_icon);
                        // setCompoundDrawables draws nothing without bounds, so the arrow gets its
                        // intrinsic minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTitleTv.setCompoundDrawables(null, null, drawable, null);
                        if (mode == 0) {
                            // The loop stops at the first item with isLatestService equal to 1; if
                            // no item is flagged, the selected fields keep their earlier values.
                            for (UserServiceItem item : serviceItems) {
                                if (item.getIsLatestService() == 1) {
                                    selectedServiceId = item.getServiceID();
                                    selectedServiceName = item.getServiceName();
                                    selectedServiceStatus = item.getCurrStatus();
                                    break;
                                }
                            }
                            loadDownloadList(selectedServiceId, selectedServiceStatus);
                        } else {
                            showServiceSelector();
                        }
                    } else {
                        // With no services at all there is nothing to choose, so state 1 is shown,
                        // the default title is restored and the arrow is removed.
                        showEmptyState(1);  // 缺省界面
                        mTitleTv.setText(getString(R.string.off_line_center));
                        mTitleTv.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    handleErrorCode(result.getCode(), result.getMessage());
                }

            }

            @Override
            public void onError(String errorMessage) {
                // On a network failure the message is reported and the base network-error view is
                // shown; the selected service is not changed.
                reportError(errorMessage);
                showNetworkError();
            }
        }, UserServiceList.class);
    }

    /**
     * Rebuilds offLineDataList from the client's records for serviceId, with every row unchosen,
     * then picks the view. For example, status 2 with three records gives state 3 (expired,
     * clean-all offered); status 1 with no records gives state 2.
     */
    public void loadDownloadList(String serviceId, int status) {
        mTitleTv.setText(selectedServiceName);
        offLineDataList.clear();
        downloadInfos = DownloadServiceClient.getInstance(getApplicationContext()).getVideoDownloadsByService(serviceId);
        if (downloadInfos != null && downloadInfos.size() > 0) {
            for (DownloadInfo downloadInfo : downloadInfos) {
                OffLineData offLineData = new OffLineData(downloadInfo, false);
                offLineDataList.add(offLineData);
            }
        }
        // The adapter gets the rebuilt list even when an empty state is about to be shown, so
        // clean-all and deletion still have the rows to act on.
        offLineAdapter.setItems(offLineDataList);
        // Status 2 is handled as the expired case, states 3 and 4; every other status is handled
        // as an active service.
        if (status == 2) {
            if (null == downloadInfos || downloadInfos.size() == 0) {
                showEmptyState(4);   // 显示过期空状态，没有下载列表
            } else {
                showEmptyState(3);  // 显示过期空状态，有下载列表
            }
        } else {
            if (downloadInfos != null && downloadInfos.size() != 0) {   // 正常服务状态，有下载列表
                showDownloadList();
            } else {
                //正常服务状态，缺省界面
                showEmptyState(2);
            }
        }
    }

    /**
     * Flags the current service, reuses the dialog once it exists, shows the panel, then hands it
     * the items and a listener that reloads downloads for the picked service.
     */
    public void showServiceSelector() {
        for (UserServiceItem itm : userServiceList.getServiceListData()) {
            // Only the item whose id matches is flagged selected; the flags on other items are not
            // touched here.
            if (itm.getServiceID().equals(selectedServiceId)) {
                itm.setSelected(true);
                break;
            }
        }
        if (null == serviceSelectPopup) {
            serviceSelectPopup = new ClassViewDialog(this);
        }
        serviceSelectPopup.showPanel();
        serviceSelectPopup.setItems(userServiceList.getServiceListData());

        serviceSelectPopup.setListener(new ClassViewDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(UserServiceItem item) {
                selectedServiceId = item.getServiceID();
                selectedServiceName = item.getServiceName();
                // The reload uses the picked item's own status, so an expired choice leads to
                // state 3 or 4.
                loadDownloadList(selectedServiceId, item.getCurrStatus());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                finish();
                break;
            case R.id.title_iframe_title_tv:
                // Tapping the title always fetches again, and mode 1 opens the selector with the
                // new data.
                loadServiceList(1);
                break;

            case R.id.title_iframe_right_btn1:
                // Manage mode: rows become choosable, Manage swaps to Cancel, and the bottom bar
                // appears with select-all offered first.
                offLineAdapter.setChoiceMode(true);
                mRightBtn1.setVisibility(View.GONE);
                mRightBtn2.setVisibility(View.VISIBLE);
                mBottomRl.setVisibility(View.VISIBLE);
                mChoiceAllBtn.setVisibility(View.VISIBLE);
                mCancelChoiceAllBtn.setVisibility(View.GONE);
                break;
            case R.id.title_iframe_right_btn2:
                // Leaving choice mode hides the bottom bar; the chosen flags on the rows are left
                // as they are.
                offLineAdapter.setChoiceMode(false);
                mRightBtn1.setVisibility(View.VISIBLE);
                mRightBtn2.setVisibility(View.GONE);
                mBottomRl.setVisibility(View.GONE);
                break;
            case R.id.activity_off_line_center_choice_all_btn:
                // After every flag is set and the list is redrawn, onItemClick recounts, so with 5
                // rows the label shows 5 and delete becomes enabled.
                for (OffLineData data : offLineDataList) {
                    data.setChoiced(true);
                }
                offLineAdapter.notifyDataSetChanged();
                onItemClick();
                mChoiceAllBtn.setVisibility(View.GONE);
                mCancelChoiceAllBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_off_line_center_cancel_choice_all_btn:
                // Clearing every flag and recounting resets the label to 0 and disables delete.
                for (OffLineData data : offLineDataList) {
                    data.setChoiced(false);
                }
                offLineAdapter.notifyDataSetChanged();
                onItemClick();
                mChoiceAllBtn.setVisibility(View.VISIBLE);
                mCancelChoiceAllBtn.setVisibility(View.GONE);
                break;
            case R.id.activity_off_line_center_delete_btn:
                // Flag 2 gives the normal dialog wording and, if every row is deleted, empty state
                // 2.
                showDeleteConfirm(2);  // 正常删除
                break;
            default:
                break;
        }
    }

    /**
     * Shows the confirmation and calls deleteSelected only on confirm. Flag 4, which comes from
     * clean-all, uses the expired wording; any other flag uses the normal wording. The dialog is
     * shown first and its text and listeners are set afterwards.
     */
    public void showDeleteConfirm(final int deleteFlag) {
        if (confirmDialog == null) {
            confirmDialog = new SureCancelDialog(this);
        }
        confirmDialog.show();
        confirmDialog.setButtonStyle(0);
        confirmDialog.setTitle(getResources().getString(R.string.delete_offline_dialog_title));
        if (deleteFlag == 4) {   //过期状态，
            confirmDialog.setDescription(getResources().getString(R.string.empty_layout_offline_dialog_des));
        } else {
            confirmDialog.setDescription(getResources().getString(R.string.delete_offline_dialog_des));
        }
        confirmDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();

            }
        });
        confirmDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                deleteSelected(deleteFlag);
            }
        });
    }

    /**
     * Shows a progress dialog, asks the download client to delete each chosen row's record, drops
     * those rows, redraws, and then turns the same dialog into a success prompt.
     */
    public void deleteSelected(int deleteFlag) {
        if (null == progressDialog) {
            progressDialog = new RectPromptDialog(this, R.style.DialogStyle);
        }
        progressDialog.show();
        progressDialog.setIcon(ContextCompat.getDrawable(this, R.drawable.my_pop_icon_laoding), true);
        progressDialog.setMessage(getString(R.string.deleting));
        progressDialog.setCanceledOnTouchOutside(false);

        // Rows are collected first and removed with removeAll afterwards, because removing inside
        // the for-each would throw ConcurrentModificationException. For example, with 4 rows and 2
        // chosen, deleteDownload is called twice and 2 rows remain.
        List<OffLineData> removedList = new ArrayList<OffLineData>();
        for (OffLineData offLineData : offLineDataList) {
            if (offLineData.isChoiced()) {
                removedList.add(offLineData);
                DownloadServiceClient.getInstance(getApplicationContext()).deleteDownload(offLineData.getDownloadInfo());
            }
        }
        offLineDataList.removeAll(removedList);
        offLineAdapter.notifyDataSetChanged();

        progressDialog.setMessage(getString(R.string.delete_success));
        progressDialog.setIcon(ContextCompat.getDrawable(this, R.drawable.my_pop_icon_carryout), false);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.showAfter(progressDialog);

        // Once no rows are left, the flag picks the empty state: 4 comes from clean-all on an
        // expired service and 2 comes from the delete button.
        if (offLineDataList.size() == 0) {
            showEmptyState(deleteFlag); // 4是过期空界面,2是正常空界面
        } else {
            // Resets the label count to 0 while the survivors keep their chosen flag unchanged,
            // and disables the button until onItemClick counts a chosen item again.
            mDeleteBtn.setText(String.format(getResources().getString(R.string.delete_choiced), 0));
            mDeleteBtn.setEnabled(false);
        }
    }

    //显示不同缺省界面
    private void showEmptyState(int emptyState) {
        // Codes 1 and 4 show an error view with a buy button, code 2 shows a message only, and
        // code 3 offers both clean-all and buy; any other code only applies the shared view
        // changes below.
        if (emptyState == 1) {    //完全没有服务
            this.showErrorState(R.drawable.emptystate_video_icon, getString(R.string.empty_layout_buy_service_offline_des), getString(R.string.to_buy));
        } else if (emptyState == 2) {    //只是有服务了，但是没有下载列表
            this.showEmptyMessage(R.drawable.emptystate_video_icon, getString(R.string.empty_layout_offline_des));
        } else if (emptyState == 3) {    //服务过期状态界面，有下载列表
            this.showDetailedEmptyState(R.drawable.emptystate_expired_icon, getString(R.string.empty_layout_expired_des), getString(R.string.clean_all), getString(R.string.to_buy));
        } else if (emptyState == 4) {    //服务过期状态界面，没有下载列表
            this.showErrorState(R.drawable.emptystate_expired_icon, getString(R.string.empty_layout_expired_des), getString(R.string.to_buy));
        }
        // Every state hides the list and the bottom bar and shows Manage disabled, which also
        // leaves choice mode's Cancel button hidden.
        mEmptyRl.setVisibility(View.VISIBLE);
        mRightBtn1.setVisibility(View.VISIBLE);
        mRightBtn1.setEnabled(false);
        mRightBtn2.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mBottomRl.setVisibility(View.GONE);
    }

    private void showDownloadList() {
        // Manage is enabled again here, because every empty state disables it.
        mRightBtn1.setEnabled(true);
        mEmptyRl.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        this.hideLoading();
    }

    //下载状态变化时刷新列表
    private void refreshDownloadItem(final DownloadInfo downloadInfo) {
        // runOnUiThread keeps the record updates and the adapter notification on the UI thread,
        // whichever thread the download client calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadInfo itm : downloadInfos) {
                    if (downloadInfo.getUrl().equals(itm.getUrl())) {
                        itm.setStatus(downloadInfo.getStatus());
                        itm.setDuration(downloadInfo.getDuration());
                        itm.setProgress(downloadInfo.getProgress());
                        itm.setSavePath(downloadInfo.getSavePath());
                        itm.setTotalSize(downloadInfo.getTotalSize());
                        itm.setDownloadedSize(downloadInfo.getDownloadedSize());
                        offLineAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                offLineAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * All six callbacks go through refreshDownloadItem; the progress argument is not read, because
     * the record's own progress is copied instead.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(DownloadInfo downloadInfo) {
            refreshDownloadItem(downloadInfo);
        }

        @Override
        public void onProgress(DownloadInfo downloadInfo, int progress) {
            refreshDownloadItem(downloadInfo);
        }

        @Override
        public void onStop(DownloadInfo downloadInfo) {
            refreshDownloadItem(downloadInfo);
        }

        @Override
        public void onCompletion(DownloadInfo downloadInfo) {
            refreshDownloadItem(downloadInfo);
        }

        @Override
        public void onError(DownloadInfo downloadInfo, int errorCode, String errorMessage, String throwable) {
            refreshDownloadItem(downloadInfo);
        }

        @Override
        public void onWait(DownloadInfo downloadInfo) {
            refreshDownloadItem(downloadInfo);
        }
    };

    @Override
    public void onDownloadItemClick(final DownloadInfo downloadInfo) {
        // A completed item opens the video page, started and waiting items are stopped, and any
        // other status starts a download depending on the network.
        if (downloadInfo.getStatus().equals(DownloadStatus.Complete)) {
            String extra = downloadInfo.getExtra();
            // Gson returns null for null or empty JSON, in which case the tap does nothing.
            DownloadVideoExtra downloadVideoExtra = new Gson().fromJson(extra, DownloadVideoExtra.class);
            if (downloadVideoExtra != null) {
                Intent intent = new Intent(this, VideoDetailActivity.class);
                intent.putExtra("param1", downloadVideoExtra.getServiceID());
                intent.putExtra("param2", downloadVideoExtra.getUserCourseID());
                intent.putExtra("param3", 1);
                intent.putExtra("param4", "离线中心");
                startActivity(intent);
            }
        } else if (downloadInfo.getStatus().equals(DownloadStatus.Start)) {
            // The Start and Wait statuses both lead to stopDownload.
            DownloadServiceClient.getInstance(this).stopDownload(downloadInfo);
        } else if (downloadInfo.getStatus().equals(DownloadStatus.Wait)) {
            DownloadServiceClient.getInstance(this).stopDownload(downloadInfo);
        } else if (NetworkUtil.getNetworkType(this) == 0) {   // WiFi网络
            DownloadServiceClient.getInstance(this).startDownload(downloadInfo);
        } else if (NetworkUtil.getNetworkType(this) == 1) {    // 流量网络
            // The mobile-data setting defaults to false, so unless the user turned it on, the
            // prompt is shown instead of downloading.
            boolean netwokSetting = PrefsUtil.getBoolean(this, "data_network_download", false);
            if (netwokSetting) {
                DownloadServiceClient.getInstance(this).startDownload(downloadInfo);
            } else {
                if (confirmDialog == null) {
                    confirmDialog = new SureCancelDialog(this);
                }
                confirmDialog.show();
                confirmDialog.setButtonStyle(1);
                confirmDialog.setTitle("提示");
                confirmDialog.setDescription(getResources().getString(R.string.non_WiFi_network_download));
                confirmDialog.setCancelText(getResources().getString(R.string.to_setting));
                confirmDialog.setSureText(getResources().getString(R.string.continue_des));
                // The cancel button opens settings, and the sure button starts only the tapped
                // item despite mobile data.
                confirmDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        SettingsActivity.start(OffLineCenterActivity.this);
                    }
                });
                confirmDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        DownloadServiceClient.getInstance(OffLineCenterActivity.this).startDownload(downloadInfo);
                    }
                });
            }
        } else { //无网络处理
            ToastUtil.showToast(this, "无网络");
        }
    }

    /**
     * Counts the chosen rows to set the delete label and the button state; for example, 2 chosen
     * of 5 enables delete and formats the label with 2.
     */
    @Override
    public void onItemClick() {
        int count = 0;
        for (OffLineData offLineData : offLineDataList) {
            if (offLineData.isChoiced()) {
                count++;
            }
        }
        if (count > 0) {
            mDeleteBtn.setEnabled(true);
        } else {
            mDeleteBtn.setEnabled(false);
        }
        mDeleteBtn.setText(String.format(getResources().getString(R.string.delete_choiced), count));
    }

    //显示过期状态
    @Override
    public void showExpiredState() {
        // The base expired view is shown first, then state 4 replaces it.
        super.showExpiredState();
        showEmptyState(4);
    }

    //清理所有过期服务资料对应缺省页清理按钮
    @Override
    public void onCleanClick() {
        // Every row is marked chosen before the dialog opens; if the user cancels, the flags stay
        // set.
        for (OffLineData data : offLineDataList) {
            data.setChoiced(true);
        }
        showDeleteConfirm(4);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, matching the registration in initViews.
        DownloadServiceClient.getInstance(getApplicationContext()).removeListener(downloadListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause, for analytics timing.
        MobclickAgent.onPageStart("我的-离线中心");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的-离线中心");
    }

}
