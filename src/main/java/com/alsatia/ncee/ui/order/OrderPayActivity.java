/*
 * Lets the user pay for a settled order: it reads the settlement data, payment methods and coupon
 * from the launching intent, shows up to two payment rows and a confirm button, then posts the
 * order to the server. When the commit succeeds, it either runs an Alipay PayTask on a worker
 * thread or sends a WeChat PayReq. Both routes end in handler on the main thread, which opens
 * OrderDetailActivity. The listeners registered with WxPayResultHolder and WxPayStateHolder are
 * cleared again in onDestroy.
 */
package com.alsatia.ncee.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.PaymMentData;
import com.alsatia.ncee.model.request.DeliveryInfo;
import com.alsatia.ncee.model.response.OrderSettlementData;
import com.alsatia.ncee.model.response.OrderSettlementuserAddress;
import com.alsatia.ncee.model.response.OrdersData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.wxapi.WxPayResultHolder;
import com.alsatia.ncee.wxapi.WxPayStateHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.HttpCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;

public class OrderPayActivity extends BaseActivity implements
        View.OnClickListener, EmptyLayout.NetworkRetryListener, WxPayResultHolder.PayResultListener, WxPayStateHolder.StateListener {
    @BindView(R.id.pay_order_root) RelativeLayout mRootView;
    @BindView(R.id.title_iframe_back_btn) ImageButton mBackBtn;
    @BindView(R.id.ali_pay) RelativeLayout mAliPay;
    @BindView(R.id.wxin_pay) RelativeLayout mWxinPay;
    @BindView(R.id.alipay_name) TextView mAlipayName;
    @BindView(R.id.wxpay_name) TextView mWxpayName;
    @BindView(R.id.alipay_check) CheckBox mAlipayCheck;
    @BindView(R.id.wxpay_check) CheckBox mWxpayCheck;
    @BindView(R.id.title_iframe_title_tv) TextView title_tv;
    @BindView(R.id.sure_pay_order) TextView surePayOrder;

    private String orderAmount;
    private OrderSettlementData settlementData;
    private DeliveryInfo deliveryInfo;
    private OrdersData ordersData;

    private String orderId;
    private String serviceId;
    private String productId;
    private String couponCode;
    private String payInvoker;
    private String alipayInvoker;
    private String wxpayInvoker;
    private int failCode;

    /**
     * 0 means Alipay and 1 means WeChat; onClick and onResume keep it in step with the two check
     * boxes, and commitOrder reads it to pick payInvoker.
     */
    private int selectedPayType = 0;
    private IWXAPI wxApi;

    private ArrayList<PaymMentData> payMents;

    @Override
    public int getLayoutId() {
        return R.layout.pay_order_ac;
    }

    @Override
    public void initViews() {
        // Registers this app with the WeChat SDK so that sendReq in handleCommitResult can reach
        // the WeChat app.
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // A zero or absent isfail extra means a fresh checkout whose data arrives in the intent.
        // Any other value leaves settlementData and payMents null, so no amount, delivery info or
        // payment rows are set up below.
        if (getIntent().getIntExtra("isfail",0)==0){
            settlementData = getIntent().getParcelableExtra("OrderSettlementData");
            payMents = getIntent().getParcelableArrayListExtra("payMents");
            couponCode = getIntent().getStringExtra("couponCode");
            serviceId = getIntent().getStringExtra("serviceID");
            productId = getIntent().getStringExtra("productID");
        }else{
            failCode = getIntent().getIntExtra("isfail",0);
        }
        if (settlementData!=null){
            orderAmount = settlementData.getOrderAmount();    //订单应付金额
            OrderSettlementuserAddress userAddress = settlementData.getUserAddress();
            deliveryInfo = new DeliveryInfo();
            // Joins province, city, district, street and address with no separator, so parts A, B,
            // C, D and E give ABCDE; the address also goes into the detail field on its own.
            String deliveryRegion = userAddress.getProvinceName().concat(userAddress.getCityName()).concat(
                        userAddress.getDistrictName()).concat(userAddress.getStreetName()).concat(userAddress.getAddress());
            deliveryInfo.setConsignee(userAddress.getConsignee());
            deliveryInfo.setDeliveryRegion(deliveryRegion);
            deliveryInfo.setDeliveryRegionID(userAddress.getStreetID());
            deliveryInfo.setDeliveryAddressDetail(userAddress.getAddress());
            deliveryInfo.setReceiverCellPhone(userAddress.getPhoneNumber());
        }
        title_tv.setText("支付订单");
        // With an amount of 99.00 the button reads 确认支付 ¥ 99.00; without settlement data the
        // layout's own text stays.
        if (orderAmount!=null){
            surePayOrder.setText("确认支付"
                    .concat(" ")
                    .concat("¥")
                    .concat(" ")
                    .concat(orderAmount));
        }
        surePayOrder.setOnClickListener(this);


        // Only the first two entries are used: index 0 fills the Alipay row and starts checked,
        // and index 1 fills the WeChat row. Further entries are ignored, and with a single entry
        // wxpayInvoker stays null.
        for (int i = 0; payMents != null && i < payMents.size(); i++) {
            if (i == 0) {
                payInvoker = payMents.get(0).getPayInvoker();
                mAliPay.setVisibility(View.VISIBLE);
                mAlipayName.setText(payMents.get(0).getPayName());
                mAlipayCheck.setChecked(true);
                alipayInvoker = payMents.get(0).getPayInvoker();
            }

            if (i == 1){
                mWxinPay.setVisibility(View.VISIBLE);
                mWxpayName.setText(payMents.get(1).getPayName());
                mWxpayCheck.setChecked(false);
                wxpayInvoker = payMents.get(1).getPayInvoker();
            }
        }

        mAlipayCheck.setOnClickListener(this);
        mWxpayCheck.setOnClickListener(this);

        attachEmptyLayout(mRootView);
        setEmptyLayoutListener(this);
        mBackBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付订单页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("支付订单页");
        // Each time the screen resumes, the choice goes back to Alipay, in both the check boxes
        // and selectedPayType.
        mWxpayCheck.setChecked(false);
        mAlipayCheck.setChecked(true);
        selectedPayType = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                finish();
                break;
            case R.id.alipay_check:
                mWxpayCheck.setChecked(false);
                mAlipayCheck.setChecked(true);
                selectedPayType = 0;
                break;
            case R.id.wxpay_check:
                mWxpayCheck.setChecked(true);
                mAlipayCheck.setChecked(false);
                selectedPayType = 1;
                break;
            case R.id.sure_pay_order:
                // Stays disabled until the commit answers, so a second tap cannot post the order
                // twice; handleCommitResult and the error callback enable it again.
                surePayOrder.setEnabled(false);
                commitOrder(); //提交订单
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Intent intent=new Intent();
                    intent.setClass(OrderPayActivity.this,OrderDetailActivity.class);
                    intent.putExtra("orderID",orderId);
                    intent.putExtra("serviceID",serviceId);
                    intent.putExtra("OrderSettlementData",settlementData);
                    startActivity(intent);
                    break;
                case 2:
                    openOrderDetail();
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Picks the invoker string of the selected method, serializes product, coupon, invoker and
     * delivery info, and posts the result. The reply continues in handleCommitResult, which also
     * hides the loading indicator shown here.
     */
    public void commitOrder(){
        showLoading();

        if (selectedPayType == 0) {
            payInvoker = alipayInvoker;
        }
        if (selectedPayType == 1) {
            payInvoker = wxpayInvoker;
        }

        String json = SaveRequestJsonBuilder.buildOrderJson(productId, couponCode,payInvoker,deliveryInfo);

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), "https://payment.example/orders/commitOrder", json, new HttpCallback() {
            @Override public void onSuccess(Object ordersData) {
                handleCommitResult((OrdersData) ordersData);
            }

            @Override public void onError(String error) {
                surePayOrder.setEnabled(true);
                showNetworkError();
            }
        }, OrdersData.class);
    }

    /**
     * Code 0 means the server created the order: the returned data supplies the order ID and the
     * payment parameters for whichever check box is ticked. Any other code shows the server
     * message; 11001 restarts MainActivity in a fresh task with service_id and extra 1, and every
     * other code goes to handleErrorCode.
     */
    private void handleCommitResult(OrdersData userData) {
        surePayOrder.setEnabled(true);
        hideLoading();
        if (userData.getCode() == 0) {

            ordersData = userData.getData();
            orderId = ordersData.getOrderID();

            if (mAlipayCheck.isChecked()) {
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread, and its
                // result is posted to handler with a one second delay.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderPayActivity.this);
                        Map<String, String> result = alipay.payV2(ordersData.getAliPayApp().getPayParam(), true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessageDelayed(msg, 1000);
                    }
                };
                new Thread(payRunnable).start();
            }else if (mWxpayCheck.isChecked()){
                // Every signing field comes from the server response. The WeChat outcome arrives
                // later through the holder listeners, not from sendReq.
                PayReq request = new PayReq(); //调用微信支付
                request.appId = ordersData.getWeiXinApp().getAppId();
                request.prepayId = ordersData.getWeiXinApp().getPrepayId();
                request.partnerId = ordersData.getWeiXinApp().getPartnerId();
                request.packageValue = ordersData.getWeiXinApp().getPackageValue();
                request.nonceStr = ordersData.getWeiXinApp().getNonceStr();
                request.timeStamp = ordersData.getWeiXinApp().getTimeStamp();
                request.sign = ordersData.getWeiXinApp().getSign();
                wxApi.sendReq(request);
                WxPayStateHolder.getInstance().setListener(this);
            }
            // Registered for both routes so that onPaySuccess can open the order detail; onDestroy
            // clears it so the shared holder keeps no finished activity.
            WxPayResultHolder.getInstance().setListener(this);
        }else {
            ToastUtil.showToast(this,userData.getMessage());
            if (userData.getCode() == 11001){
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("service_id", serviceId);
                intent.putExtra("extra", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }else {
                handleErrorCode(userData.getCode(), userData.getMessage());
            }
        }
    }

    @Override
    public void onRetryClick() {
        // Retries the whole commit with the current selection and delivery info.
        commitOrder();
    }

    @Override
    public void onPaySuccess() {
        // Waits one second before opening the detail, the same delay used after Alipay.
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both holders outlive this screen, so their listeners are dropped here.
        WxPayStateHolder.getInstance().setListener(null);
        WxPayResultHolder.getInstance().setListener(null);
    }

    @Override
    public void markFailed() {
        failCode = 1;
    }

    /**
     * Opens OrderDetailActivity with the order ID from the last successful commit, the service ID
     * and the settlement data; before any commit, orderId is null.
     */
    public void openOrderDetail(){
            Intent intent=new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderID",orderId);
            intent.putExtra("serviceID",serviceId);
            intent.putExtra("OrderSettlementData",settlementData);
            startActivity(intent);
    }

}
