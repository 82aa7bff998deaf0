/*
 * Shows a course introduction page. On start it fetches the service detail, which supplies a share
 * URL loaded into a web view added in code, the share button's visibility, the service items fed
 * into a selection dialog, and the first item's product ID for a price lookup that fills the
 * bottom price text. The free and buy buttons record a purchase mode and open the dialog. The item
 * picked there is routed, by that mode and the item's user status, to order creation, a
 * free-experience request or the main screen. The web view is torn down before going to the main
 * screen, on back and on destroy.
 */
package com.alsatia.ncee.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.FreeServiceData;
import com.alsatia.ncee.model.response.ProductPriceInfo;
import com.alsatia.ncee.model.response.ProductsPrice;
import com.alsatia.ncee.model.response.ServiceDetailData;
import com.alsatia.ncee.model.response.ServiceDetailItemData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.learning.ExperCourseTaskActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AuthHeaderStore;
import unnamed.CourseDetailDialog;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ProductsPriceCallback;
import unnamed.ProductsPriceLoader;
import unnamed.ResultCallback;
import unnamed.ShareDialog;
import unnamed.ApkUtil;

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener, EmptyLayout.NetworkRetryListener, CourseDetailDialog.DetailItemListener, ProductsPriceCallback {

    @BindView(R.id.title_share)
    ImageView mTitleShare;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTtitleTv;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.buttom_tela_money)
    TextView mButtomMoney;
    @BindView(R.id.buttom_tela_free)
    TextView mButtomFree;
    @BindView(R.id.buttom_tela_buy)
    TextView mButtomBuy;
    @BindView(R.id.root_rela)
    RelativeLayout mRootRela;
    @BindView(R.id.course_detail_webview_ll)
    LinearLayout mCourseWebviewLl;
    /**
     * Null until a detail response with a non-null service overview arrives, so the free and buy
     * buttons only set the mode before then.
     */
    private CourseDetailDialog overviewAdapter;
    /**
     * Filled from the detail response; the product IDs in it are rewritten with hyphens before the
     * price request.
     */
    ArrayList<ServiceDetailItemData> serviceItems;
    /**
     * Set to null by releaseWebView, and the later null checks depend on that.
     */
    WebView webView;
    private ProductsPriceLoader presenter;

    /**
     * Null until a successful detail load, and the share button shows nothing while it is null.
     */
    private String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.course_detail_ac_layout;
    }

    @Override
    public void initViews() {
        mTtitleTv.setText("课程介绍");
        attachEmptyLayout(mRootRela);
        setEmptyLayoutListener2(this);
        mButtomFree.setOnClickListener(this);
        mButtomBuy.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mTitleShare.setOnClickListener(this);

        // The web view is built with the application context and added to the container here, with
        // JavaScript enabled for the loaded page.
        webView = new ProgressWebView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mCourseWebviewLl.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);

        // The activity is passed as the price callback, so the loader's result arrives in
        // onPricesLoaded.
        presenter = new ProductsPriceLoader(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程介绍页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程介绍页");
    }

    @Override
    public void initData() {
        loadServiceDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                onBackPressed();
                break;
            case R.id.title_share:
                // A dialog is created on every tap but is shown only once shareUrl has been set by
                // a detail load.
                ShareDialog shareDialog = new ShareDialog(this);
                if (shareUrl != null) {
                    shareDialog.setShareContent(shareUrl, "乐途高考英语，陪你冲刺135+", "英语瓶颈期难突破？定制你的专属冲分计划");
                    shareDialog.setActivity(this);
                    shareDialog.showAtBottom();
                }
                break;
            case R.id.buttom_tela_free:
                // The mode has to be set before show2, because onItemSelected reads it when an
                // item is picked.
                THIS_PURCHASEMODE = PURCHASEMODE_EXP;
                if (overviewAdapter != null) {
                    overviewAdapter.show2();
                }
                break;

            case R.id.buttom_tela_buy:
                THIS_PURCHASEMODE = PURCHASEMODE_PAY;
                if (overviewAdapter != null) {
                    overviewAdapter.show2();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 0, which equals PURCHASEMODE_PAY, until one of the bottom buttons sets it.
     */
    private int THIS_PURCHASEMODE = 0;
    private final int PURCHASEMODE_PAY = 0;
    private final int PURCHASEMODE_EXP = 1;

    @Override
    public void onItemSelected(ServiceDetailItemData item) {
        // Picks the analytics event key from the service ID: P90 gives ncee_4, P120 gives ncee_5,
        // P150 gives ncee_6, and any other ID keeps ncee_4.
        String sign = "ncee_4";
        if (item.getServiceID().equals("P90")) {
            sign = "ncee_4";
        } else if (item.getServiceID().equals("P120")) {
            sign = "ncee_5";
        } else if (item.getServiceID().equals("P150")) {
            sign = "ncee_6";
        }

        MobclickAgent.onEvent(CourseDetailActivity.this, sign);

        // A user service status of 1 goes to the main screen in either mode. Otherwise pay mode
        // opens the order page and experience mode requests a free trial. For example, experience
        // mode with status 0 reaches requestFreeExperience.
        if (THIS_PURCHASEMODE == PURCHASEMODE_PAY && item.getUserServiceStatus() != 1) {
            OrderInfoActivity.start(this, "", item.getServiceID(), item.getProductID(), 0);
        } else if ((THIS_PURCHASEMODE == PURCHASEMODE_PAY && item.getUserServiceStatus() == 1) ||
                (THIS_PURCHASEMODE == PURCHASEMODE_EXP && item.getUserServiceStatus() == 1)) {
            goToMainWithService(item.getServiceID());
        } else {
            //experience
            requestFreeExperience(item.getServiceID());
        }

    }

    //领取体验
    public void requestFreeExperience(final String serviceId) {
        // The service ID is placed in the request path, and the request body is an empty string.
        String url = String.format("https://courses.example/services/%s/experience", serviceId);
        String param = "";
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, param, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                handleFreeService((FreeServiceData) object);
            }

            public void handleFreeService(FreeServiceData freeServiceData) {
                // Code 0 with next action 0 goes to the main screen, and so does code 11001. Code
                // 0 with any other next action opens the experience task page with the service ID
                // as param1. Any other code goes to the shared error handling.
                if (freeServiceData.getCode() == 0) {
                    if (freeServiceData.getData().getNextAction() == 0) {
                        goToMainWithService(serviceId);
                    } else {
                        Intent intent = new Intent(CourseDetailActivity.this, ExperCourseTaskActivity.class);
                        intent.putExtra("param1", serviceId);
                        startActivity(intent);
                    }
                } else if (freeServiceData.getCode() == 11001) {
                    goToMainWithService(serviceId);
                } else {
                    handleErrorCode(freeServiceData.getCode(), freeServiceData.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("CourseDetailActivity", "onError（） errorMsg " + errorMsg);
                showNetworkError();
            }
        }, FreeServiceData.class);
    }

    public void loadServiceDetail() {
        // The loading view is hidden only in the success handler; a network error shows the error
        // view instead, and its retry calls this method again.
        showLoading();

        final HashMap<String, String> mMap = new HashMap<>();
        // Sent with an empty parameter map.
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), "https://courses.example/services/detail", mMap, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handleDetail((ServiceDetailData) object);
            }

            public void handleDetail(ServiceDetailData serviceDetailData) {
                hideLoading();
                if (serviceDetailData.getCode() == 0) {

                    // serviceItems is assigned before the null check below; if the overview is
                    // null the product ID rewrite and price request further down are skipped.
                    serviceItems = ((ServiceDetailData) (serviceDetailData.getData())).getServiceOverview();

                    shareUrl = serviceDetailData.getData().getShareUrl();

                    if (((ServiceDetailData) (serviceDetailData.getData())).getServiceOverview() != null) {
                        overviewAdapter = new CourseDetailDialog(CourseDetailActivity.this, CourseDetailActivity.this, ((ServiceDetailData) (serviceDetailData.getData())).getServiceOverview());
                    }

                    if (serviceDetailData.getData().isShareEnabled()) {
                        mTitleShare.setVisibility(View.VISIBLE);
                    } else {
                        mTitleShare.setVisibility(View.GONE);
                    }

                    // These extra headers go only with the web view's page request: an identifier,
                    // the platform and the app's version name.
                    HashMap<String, String> additionalHttpHeaders = new HashMap<String, String>();
                    additionalHttpHeaders.put("Identifier", "LBUA");
                    additionalHttpHeaders.put("Platform", "Android");
                    additionalHttpHeaders.put("Version", ApkUtil.getVersionName(CourseDetailActivity.this, getPackageName()));
                    // The page loads only when a share URL came back and the web view has not
                    // already been released.
                    if (!TextUtils.isEmpty(shareUrl) && webView != null) {
                        webView.loadUrl(shareUrl, additionalHttpHeaders);
                    }

                    if (serviceItems == null) {
                        return;
                    }

                    // Underscores in each product ID become hyphens; for example, "a_b_c" turns
                    // into "a-b-c".
                    for (ServiceDetailItemData item : serviceItems) {
                        item.setProductID(item.getProductID().replaceAll("_", "-"));
                    }

                    // Prices are requested only for the first item's product ID.
                    presenter.loadPrices(serviceItems.get(0).getProductID());

                } else {
                    handleErrorCode(serviceDetailData.getCode(), serviceDetailData.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {

                showNetworkError();
            }
        }, ServiceDetailData.class);
    }

    @Override
    public void onRetryClick() {
        loadServiceDetail();
    }

    /**
     * Releases the web view first, then starts the main screen with the service ID and extra set
     * to 1. NEW_TASK with CLEAR_TASK clears the existing task, and finish also ends this activity.
     */
    public void goToMainWithService(String serviceId) {
        releaseWebView();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("extra", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isDestroyed()) {
        }
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        overviewAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The web view is released after the default back handling, which finishes the activity.
        super.onBackPressed();
        releaseWebView();
    }

    /**
     * Detaches the web view from its parent, stops it, disables JavaScript, blanks it, destroys it
     * and nulls the field. Because the field is nulled, later calls from back, destroy or
     * goToMainWithService do nothing.
     */
    private void releaseWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPricesLoaded(ProductsPrice prices) {
        // Only the first product's price is shown. The sale price is divided by 100 with integer
        // division, so 12900 shows as "129" and any remainder under 100 is dropped.
        ProductPriceInfo price = (ProductPriceInfo) prices.getProducts().get(0);
        mButtomMoney.setText(String.valueOf(price.getSalePrice()/100));
    }
}
