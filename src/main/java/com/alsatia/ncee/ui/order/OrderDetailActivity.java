/*
 * Shows the outcome of paying for an order passed in by intent. It polls the pay-status endpoint
 * every 3 seconds while the order is unpaid. Once the pay status is non-zero, it takes the first
 * order detail ID and polls the order endpoint the same way until the order status is non-zero.
 * Both loops share one Handler and stop after three delayed retries, and a successful run ends in
 * showOrderStatus. onDestroy nulls the handler, and every network callback checks for that first.
 */
package com.alsatia.ncee.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.OrderDetailInfo;
import com.alsatia.ncee.model.response.OrderPayStatus;
import com.alsatia.ncee.model.response.OrderSettlementData;
import com.alsatia.ncee.model.response.OrdersOrderData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.wxapi.WxPayResultHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ResultCallback;
import unnamed.SpanTextFormatterV2;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, EmptyLayout.NetworkRetryListener {

    /**
     * Read from the orderID extra and sent with every pay-status poll.
     */
    private String orderId;
    /**
     * Passed on to the main screen when leaving after status 1.
     */
    private String serviceId;
    /**
     * Holds the last status shown by showOrderStatus; only the value 1 makes exitPage open the
     * main screen.
     */
    private int entryType;

    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.orders_detail_icon)
    ImageView mOrderDetailIcon;
    @BindView(R.id.orders_detail_status)
    TextView mDetailStatus;
    @BindView(R.id.orders_detail_phone)
    TextView mDetailPhone;
    @BindView(R.id.orders_detail_address)
    TextView mDetailAddress;
    @BindView(R.id.orders_detail_course_icon)
    ImageView mCourseIcon;
    @BindView(R.id.orders_detail_coursename)
    TextView mCourseName;
    @BindView(R.id.orders_detail_course_time)
    TextView mCourseTime;
    @BindView(R.id.orders_detail_course_totime)
    TextView mCourseToTime;
    @BindView(R.id.orders_detail_bottom_tv)
    TextView mBottomTv;
    @BindView(R.id.orders_detail_product_money)
    TextView mProductMoney;
    @BindView(R.id.orders_detail_conpou_money)
    TextView mConpouMoney;
    @BindView(R.id.orders_detail_order_money)
    TextView mOrderMoney;
    @BindView(R.id.order_pay_account_card)
    CardView mPayAountCard;
    @BindView(R.id.order_class_card)
    CardView mClassCard;
    @BindView(R.id.order_buy_tip)
    TextView mBuyTip;
    @BindView(R.id.order_class_slogan)
    TextView mOrderClassSlogan;
    @BindView(R.id.order_class_qrcode)
    ImageView moOrderClassQrcode;
    @BindView(R.id.order_class_tips)
    TextView mOrderClassTips;

    /**
     * Replaced by a fresh Handler in initData and nulled in onDestroy; callbacks treat the null as
     * the signal to stop.
     */
    private Handler handler = new Handler();
    /**
     * Parcelable extra from the intent. showOrderStatus reads the thumbnail, address and amounts
     * from it for both outcomes, so it must be present.
     */
    private OrderSettlementData settlementData;
    /**
     * Set by a successful order query; only the success view reads it.
     */
    private OrdersOrderData orderData;//订单数据
    /**
     * Taken from the first order detail of a response whose pay status is non-zero.
     */
    private int orderDetailId;

    private OrderPayStatus payStatus;//订单支付状态数据
    /**
     * Count delayed retries, capped at 3 by the pollers. They are never reset, so a retry from the
     * error view after three polls goes straight to final handling.
     */
    private int payPollCount;
    private int orderPollCount;

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_ac_layout;
    }

    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra("orderID");
        serviceId = getIntent().getStringExtra("serviceID");
        settlementData = (OrderSettlementData) getIntent().getParcelableExtra("OrderSettlementData");

        mTitleTv.setText(getString(R.string.order_detail));
        attachEmptyLayout(mRootRl);
        setEmptyLayoutListener2(this);
        mBottomTv.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);

        entryType = 0;
    }

    @Override
    public void initData() {
        // The loading view stays up across all polls. It is hidden when a final status is shown or
        // an error code arrives.
        showLoading();
        handler = new Handler();
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                pollPayStatus();
            }
        };
        // The first poll runs on the next main-loop pass, with no delay.
        handler.post(pollRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("支付订单页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付订单页");
    }

    /**
     * 查询支付状态：仍未支付时每隔3秒重查，最多3次；
     * 支付状态变化后取 orderDetailId 查询订单信息。
     */
    Runnable pollRunnable;

    /**
     * A response with pay status 0 while payPollCount is under 3 increments the count and reposts
     * this poll after 3000 ms. Requests at counts 0, 1 and 2 repost, so a fourth request at count
     * 3 shows the unpaid status if it is still 0. That makes at most four pay-status requests,
     * with about 9 seconds of delays.
     */
    public void pollPayStatus() {
        final Map<String, String> mMap = new HashMap<>();
        mMap.put("orderID", orderId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), "https://payments.example/orders/getOrderPayStatus", mMap, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handlePayStatus((OrderPayStatus) object);
            }

            public void handlePayStatus(OrderPayStatus payStatusData) {
                if (handler == null) {
                    return;
                }
                if (payStatusData.getCode() == 0) {
                    payStatus = payStatusData;
                    if (payPollCount < 3) {
                        if (payStatus.getOrderPayStatus() == 0) {
                            payPollCount++;
                            handler.postDelayed(pollRunnable, 3000);
                        } else {
                            // Only the first order detail's ID is used.
                            orderDetailId = ((OrderDetailInfo) payStatus.getOrderDetails().get(0)).getOrderDetailID();
                            queryOrderDetail();
                        }

                    } else if (payStatus.getOrderPayStatus() == 0) {
                        hideLoading();
                        showOrderStatus(payStatus.getOrderPayStatus());
                    } else {
                        orderDetailId = ((OrderDetailInfo) payStatus.getOrderDetails().get(0)).getOrderDetailID();
                        queryOrderDetail();
                    }
                } else {
                    hideLoading();
                    handleErrorCode(payStatusData.getCode(), payStatusData.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (handler == null) {
                    return;
                }
                // A network failure stops polling; the error view's retry calls pollPayStatus
                // again with the counts kept.
                showNetworkError();
                LogUtil.error(errorMsg);
            }
        }, OrderPayStatus.class);
    }

    /**
     * Posted by the order poll so that later queries run on the shared handler after 3000 ms.
     */
    Runnable queryOrderRunnable = new Runnable() {
        @Override
        public void run() {
            queryOrderDetail();
        }
    };

    /**
     * 根据 orderDetailId 查询订单信息
     */
    public void queryOrderDetail() {
        // The ID is formatted into the request path and sent with an empty parameter map.
        if (!TextUtils.isEmpty(String.valueOf(orderDetailId))) {
            String url = String.format("https://courses.example/orders/%s/orderByDetailID", orderDetailId);
            HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, new HashMap(), new HttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    handleOrder((OrdersOrderData) object);
                }

                public void handleOrder(OrdersOrderData ordersOrderData) {
                    if (handler == null) {
                        return;
                    }
                    if (ordersOrderData.getCode() == 0) {
                        orderData = ordersOrderData.getData();

                        // Same pattern as the pay-status poll: order status 0 with fewer than 3
                        // retries reposts after 3000 ms. Any other status, or status 0 after three
                        // retries, is shown, so the order endpoint is queried at most four times.
                        if (orderPollCount < 3) {
                            if (orderData.getOrderStatus() == 0) {
                                orderPollCount++;

                                handler.postDelayed(queryOrderRunnable, 3000);
                            } else {
                                hideLoading();
                                showOrderStatus(orderData.getOrderStatus());
                            }
                        } else {
                            hideLoading();
                            showOrderStatus(orderData.getOrderStatus());
                        }
                    } else {
                        hideLoading();
                        handleErrorCode(ordersOrderData.getCode(), ordersOrderData.getMessage());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    if (handler == null) {
                        return;
                    }
                    showNetworkError();
                    LogUtil.error(errorMsg);
                }
            }, OrdersOrderData.class);
        }
    }

    @Override
    public void onRetryClick() {
        // Restarts from the pay-status poll, not from the order query.
        pollPayStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                exitPage();
                break;
            case R.id.orders_detail_bottom_tv:
                exitPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Status 1 restarts the main screen in a cleared task with the service ID and extra 1. Any
     * other status, including failure 0, clears the held payment result and finishes.
     */
    public void exitPage() {
        if (entryType == 1) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("service_id", serviceId);
            intent.putExtra("extra", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            WxPayResultHolder.getInstance().clear();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed poll runnables are removed here; network callbacks arriving after
        // destroy see the null handler and return.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Records the status for exitPage. A non-zero status renders the success layout from orderData
     * (dates, tips, class group slogan and QR code) and hides the payment card. Zero renders the
     * failure layout from settlementData.
     */
    public void showOrderStatus(int status) {
        hideLoading();
        entryType = status;
        if (status != 0) {
            mOrderDetailIcon.setImageResource(R.drawable.ddxq_icon_bmcg);
            mDetailStatus.setText(getString(R.string.order_suc));
            mBottomTv.setText(getString(R.string.begin_study));

            mBuyTip.setVisibility(View.VISIBLE);
            mClassCard.setVisibility(View.VISIBLE);
            mPayAountCard.setVisibility(View.GONE);

            mCourseTime.setText(String.format(getString(R.string.product_starttime), orderData.getProductService().getStartDate()));
            mCourseToTime.setText(String.format(getString(R.string.product_expire), orderData.getProductService().getExpiryDate()));

            mBuyTip.setText(orderData.getSuccessTips());
            mOrderClassTips.setText(SpanTextFormatterV2.toSpannable(orderData.getClassGroupInfo().getTips()));
            mOrderClassSlogan.setText(orderData.getClassGroupInfo().getSlogan());
            Glide.with(this).load(orderData.getClassGroupInfo().getQrCodeUrl()).into(moOrderClassQrcode);

        } else {
            mOrderDetailIcon.setImageResource(R.drawable.ddxq_icon_zfsb);
            mDetailStatus.setText(getString(R.string.order_error));
            // For example, an order amount of "99.00" gives the re_pay text followed by "¥ 99.00".
            mBottomTv.setText(getString(R.string.re_pay).concat("¥").concat(" ").concat(settlementData.getOrderAmount()));

            mBuyTip.setVisibility(View.GONE);
            mClassCard.setVisibility(View.GONE);
            mPayAountCard.setVisibility(View.VISIBLE);

            mCourseTime.setText(String.format(getString(R.string.product_expire), settlementData.getProductService().getExpiryDate()));
            mCourseToTime.setText(String.format(getString(R.string.product_intro), settlementData.getProductService().getServiceDesc()));

        }

        // Both outcomes share this part, and every field in it comes from the settlement data.
        Glide.with(this).load(settlementData.getProductService().getServiceThumbnail()).into(mCourseIcon);
        mDetailPhone.setText(settlementData.getUserAddress().getConsignee().concat(" ").concat(settlementData.getUserAddress().getPhoneNumber()));
        // The address parts are joined with no separator, in the order province, city, district,
        // street, then detailed address.
        mDetailAddress.setText(settlementData.getUserAddress().getProvinceName().concat(settlementData.getUserAddress().getCityName()).concat(settlementData.getUserAddress().getDistrictName()).concat(settlementData.getUserAddress().getStreetName()).concat(settlementData.getUserAddress().getAddress()));
        mCourseName.setText(settlementData.getProductService().getServiceName());
        mProductMoney.setText("¥".concat(" ").concat(settlementData.getProductAmount()));
        // The coupon amount is shown with a leading minus, e.g. "- ¥ 10".
        mConpouMoney.setText("- ¥".concat(" ").concat(settlementData.getCouponAmount()));
        mOrderMoney.setText("¥".concat(" ").concat(settlementData.getOrderAmount()));
    }
}
