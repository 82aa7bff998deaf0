/*
 * Shows the order-confirmation screen for one service product and hands the settled order to the
 * payment screen. start passes the coupon code, service id, product id and address id through the
 * Intent, and initViews reads them back and wires the click handlers. initData then starts two
 * independent loads: the settlement request, whose reply fills settlementData and the address,
 * service and amount views, and the price load, whose callback onPricesLoaded fills the product
 * price. Picking an address or coupon comes back through onActivityResult, which updates the
 * fields and reloads the settlement.
 */
package com.alsatia.ncee.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.OrderSettlementData;
import com.alsatia.ncee.model.response.ProductPriceInfo;
import com.alsatia.ncee.model.response.ProductsPrice;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.ProductsPriceCallback;
import unnamed.ProductsPriceLoader;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;

/**
 * 确认订单页面
 */

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener, EmptyLayout.NetworkRetryListener, ProductsPriceCallback {
    @BindView(R.id.order_settlement_root_rela)
    RelativeLayout mRootRl;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.add_order_address)
    TextView mAddOrderAddress; // 添加地址
    @BindView(R.id.order_address_isempty)
    CardView mOrderAddressIsempty; // 空地址
    @BindView(R.id.order_address_notempty)
    CardView mOrderAddressNotempty; // 显示地址
    @BindView(R.id.order_name_phone)
    TextView mOrderNamePhone; // 收货人和手机号
    @BindView(R.id.order_detail_address)
    TextView mOrderDetailAddress; // 收货人地址
    @BindView(R.id.choice_order_promo_code)
    RelativeLayout mChoiceOrderPromoCodeRel; // 选择优惠券
    @BindView(R.id.promo_tv)
    TextView mPromoTv;
    @BindView(R.id.submit_order)
    TextView mSubmitOrderTv; // 确认订单提交
    @BindView(R.id.order_service_icon)
    ImageView mServiceIcon; // 服务课程图
    @BindView(R.id.order_service_name)
    TextView mServiceName; // 服务名称
    @BindView(R.id.order_service_expiryDate)
    TextView mServiceExpiryDateTv; // 服务到期时间
    @BindView(R.id.order_service_intro)
    TextView mServiceIntro; // 服务课程介绍
    @BindView(R.id.order_info_money)
    TextView mOrderInfoMoney;// 服务价钱
    @BindView(R.id.order_info_productmoney)
    TextView mOrderInfoProductmoney;// 商品价格
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.order_conpoumoney)
    TextView mConpouMoney; // 优惠卷价钱

    @BindView(R.id.order_detail_order_rela)
    RelativeLayout mDetailOrderRela; // 实际支付金额栏
    @BindView(R.id.order_detail_ordermoney)
    TextView mOrdermoney; //实际支付金额数
    @BindView(R.id.order_conpoumoney_rela)
    RelativeLayout mDetailConpoumoneyRela; // 优惠券金额

    /**
     * Selected shipping address id, where 0 means none, both as the Intent default and as tested
     * in onClick. It is replaced by each settlement reply that carries an address and by the
     * address screen's result.
     */
    private int userAddressId;
    /**
     * These empty-string defaults are overwritten in initViews, where getStringExtra gives null
     * for a missing extra.
     */
    private String couponCode = "";
    private String serviceId = "";
    private String productId = "";

    /**
     * Latest successful settlement reply. It stays null until the first reply arrives, and each
     * click path that reads it checks for null first.
     */
    private OrderSettlementData settlementData;
    /**
     * Loads product prices and reports back through onPricesLoaded, because this activity is
     * passed in as its ProductsPriceCallback.
     */
    private ProductsPriceLoader pricePresenter;

    /**
     * The extra keys written here must match those read in initViews, including the capital ID in
     * serviceID, productID and userAddressID. The scene-transition options bundle makes the launch
     * animate from context.
     */
    public static void start(Activity context, String couponCode, String serviceId, String productId,
                             int useraddId) {
        Intent starter = new Intent(context, OrderInfoActivity.class);
        starter.putExtra("couponCode", couponCode);
        starter.putExtra("serviceID", serviceId);
        starter.putExtra("productID", productId);
        starter.putExtra("userAddressID", useraddId);
        ActivityCompat.startActivity(context, starter,
                ActivityOptionsCompat.makeSceneTransitionAnimation(context).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initViews() {
        // Gives 0 when the extra is missing, which the rest of the class treats as no address.
        userAddressId = getIntent().getIntExtra("userAddressID", 0);
        couponCode = getIntent().getStringExtra("couponCode");
        serviceId = getIntent().getStringExtra("serviceID");
        productId = getIntent().getStringExtra("productID");
        mTitleTv.setText(getString(R.string.order_info));
        mAddOrderAddress.setOnClickListener(this);
        mChoiceOrderPromoCodeRel.setOnClickListener(this);
        mSubmitOrderTv.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mOrderAddressNotempty.setOnClickListener(this);
        // initData uses pricePresenter, so it relies on initViews having run first.
        pricePresenter = new ProductsPriceLoader(this);
        // The empty layout covers mRootRl for the loading and network-error states. Its retry
        // action reaches onRetryClick through the listener set next.
        attachEmptyLayout(mRootRl);
        setEmptyLayoutListener(this);
    }

    @Override
    public void initData() {
        // The two requests are independent, so their callbacks may arrive in either order; each
        // one updates different views.
        loadSettlement(serviceId, couponCode, userAddressId);
        pricePresenter.loadPrices(productId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page names: P90, P120 and P150 each map to their own label, and any other id falls
        // back to the 90 label. serviceId must be non-null here, because switching on a null
        // String throws NullPointerException.
        switch (serviceId) {
            case "P90":
                MobclickAgent.onPageStart("订单详情页—90分");
                break;
            case "P120":
                MobclickAgent.onPageStart("订单详情页—120分");
                break;
            case "P150":
                MobclickAgent.onPageStart("订单详情页—150分");
                break;
            default:
                MobclickAgent.onPageStart("订单详情页—90分");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same mapping as onResume, so each onPageStart is paired with an onPageEnd of
        // the same name.
        switch (serviceId) {
            case "P90":
                MobclickAgent.onPageEnd("订单详情页—90分");
                break;
            case "P120":
                MobclickAgent.onPageEnd("订单详情页—120分");
                break;
            case "P150":
                MobclickAgent.onPageEnd("订单详情页—150分");
                break;
            default:
                MobclickAgent.onPageEnd("订单详情页—90分");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_order_address:
                // 如果为空 添加收货地址
                if (settlementData != null) {
                    ShippingAdressActivity.start(OrderInfoActivity.this, 10000, userAddressId,
                            settlementData.getUserAddress());
                }
                break;
            case R.id.order_address_notempty:
                if (settlementData != null) {
                    // With a known address id, the address screen opens. With id 0, the
                    // empty-address card is made visible and the filled card keeps its current
                    // visibility.
                    if (userAddressId != 0) {
                        ShippingAdressActivity.start(OrderInfoActivity.this, 10000, userAddressId,
                                settlementData.getUserAddress());
                    } else {
                        mOrderAddressIsempty.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.choice_order_promo_code:
                // 选择优惠劵
                PromoCodeActivity.start(OrderInfoActivity.this, productId, 20000);
                break;
            case R.id.submit_order:
                // 未填写地址时提示
                if ((mOrderAddressIsempty.getVisibility() == View.VISIBLE) && (mOrderAddressNotempty.getVisibility() == View.GONE)) {
                    ToastUtil.showToast(OrderInfoActivity.this, "请输入地址");
                } else if (settlementData != null && settlementData.getPayments() != null && settlementData.getOrderAmount() != null) {
                    Intent intent = new Intent(OrderInfoActivity.this, OrderPayActivity.class);
                    // Passing settlementData and its payments as Intent extras requires types that
                    // putExtra accepts, such as Parcelable or Serializable ones.
                    intent.putExtra("OrderSettlementData", settlementData);
                    intent.putExtra("payMents", settlementData.getPayments());
                    intent.putExtra("couponCode", couponCode);
                    intent.putExtra("serviceID", serviceId);
                    intent.putExtra("productID", productId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(OrderInfoActivity.this, "获取数据中请稍后");
                }
                break;
            case R.id.title_iframe_back_btn:
                finish();
                break;
        }
    }

    /**
     * 地址和优惠券返回信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address result: 10000 matches the request code used in onClick, and 10001 is the result
        // code this branch accepts. The views are filled from the returned bundle at once, then
        // the settlement is reloaded with the new address id so the amounts and the stored address
        // refresh.
        if ((requestCode == 10000) && (resultCode == 10001)) {
            Bundle addressBundle = data.getBundleExtra("address_bundle");
            mOrderAddressIsempty.setVisibility(View.GONE);
            mOrderAddressNotempty.setVisibility(View.VISIBLE);
            String name = addressBundle.getString("name");
            // Joins name and phone with one space, so name A and phone 123 give "A 123". The
            // settlement reply joins the same fields with two spaces.
            mOrderNamePhone.setText(name.concat(" ").concat(addressBundle.getString("phone")));
            // The picked region text and the detail address are joined with no separator.
            mOrderDetailAddress.setText(addressBundle.getString("checkpick").concat(addressBundle.getString("detailaddress")));
            userAddressId = addressBundle.getInt("addressID");
            loadSettlement(serviceId, couponCode, userAddressId);
        } else if ((requestCode == 20000) && (resultCode == 20001)) {
            Bundle promoBundle = data.getBundleExtra("promo_bundle");
            // A missing promo_code key gives an empty coupon code rather than null before the
            // reload.
            couponCode = promoBundle.getString("promo_code", "");
            loadSettlement(serviceId, couponCode, userAddressId);
        }
    }

    /**
     * 加载结算数据
     */
    public void loadSettlement(String serviceId, String code, int useradId) {
        // Each call shows the loading state and sends a new request built from its arguments, not
        // from the fields, so callers pass the current serviceId, couponCode and userAddressId
        // themselves.
        showLoading();

        String json = SaveRequestJsonBuilder.buildSettlementJson(serviceId, code, useradId);

        // Sends the JSON body with the stored auth headers. The reply is parsed into
        // OrderSettlementData, which is why the success callback can cast it.
        HttpRequesterFactory.createDefault().sendRequest(
                AuthHeaderStore.getHeaders(), "https://api.shop.example/orders/settlement", json,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        onSettlementLoaded((OrderSettlementData) response);
                    }

                    @Override
                    public void onError(String error) {
                        // Switches the empty layout to its network-error state, whose retry calls
                        // onRetryClick.
                        showNetworkError();
                    }

                    public void onSettlementLoaded(OrderSettlementData response) {
                        hideLoading();
                        // A code of 0 marks success. Any other code shows the server message and
                        // is passed on to handleErrorCode.
                        if (response.getCode() == 0) {
                            settlementData = response.getData();
                            // A null user address shows the empty card and hides the filled one,
                            // which is the state that blocks submission.
                            if (settlementData.getUserAddress() == null) {
                                //如果地址为空
                                mOrderAddressIsempty.setVisibility(View.VISIBLE);
                                mOrderAddressNotempty.setVisibility(View.GONE);
                            } else {
                                //有地址页面
                                mOrderAddressIsempty.setVisibility(View.GONE);
                                mOrderAddressNotempty.setVisibility(View.VISIBLE);
                                mOrderNamePhone.setText(response.getData().getUserAddress().getConsignee()
                                        .concat("  ").concat(response.getData().getUserAddress().getPhoneNumber()));
                                // The address chosen by the server replaces userAddressId, so
                                // later reloads and the address screen use it.
                                userAddressId = settlementData.getUserAddress().getId();
                                // Province, city, district, street and detail address are joined
                                // with no separators.
                                mOrderDetailAddress.setText(settlementData.getUserAddress().getProvinceName()
                                        .concat(settlementData.getUserAddress().getCityName())
                                        .concat(settlementData.getUserAddress().getDistrictName())
                                        .concat(settlementData.getUserAddress().getStreetName())
                                        .concat(settlementData.getUserAddress().getAddress()));
                            }
                            Glide.with(OrderInfoActivity.this).load(settlementData.getProductService().getServiceThumbnail()).into(mServiceIcon);
                            mServiceName.setText(settlementData.getProductService().getServiceName());
                            // The product_expire and product_intro string resources are format
                            // patterns that take the expiry date and the description.
                            mServiceExpiryDateTv.setText(String.format(getString(R.string.product_expire), settlementData.getProductService().getExpiryDate()));
                            mServiceIntro.setText(String.format(getString(R.string.product_intro), settlementData.getProductService().getServiceDesc()));
                            mOrderInfoMoney.setText("".concat(" ").concat(settlementData.getOrderAmount()));
                            // Amounts arrive as strings and are shown as given after the currency
                            // sign, so an order amount of 99 shows as "¥ 99".
                            mOrdermoney.setText("¥".concat(" ").concat(settlementData.getOrderAmount()));
                            mConpouMoney.setText("- ¥".concat(" ").concat(settlementData.getCouponAmount()));
                            // Only the exact string "0" counts as no coupon. With a coupon amount
                            // of 20, the promo row reads 优惠面额¥ 20 and both the coupon row and the
                            // actual-payment row appear. With "0", both rows are hidden and
                            // mPromoTv is left unchanged.
                            if (!settlementData.getCouponAmount().equals("0")) {
                                mPromoTv.setText("优惠面额" + "¥".concat(" ").concat(settlementData.getCouponAmount()));
                                mDetailConpoumoneyRela.setVisibility(View.VISIBLE);
                                mDetailOrderRela.setVisibility(View.VISIBLE);
                            } else {
                                mDetailConpoumoneyRela.setVisibility(View.GONE);
                                mDetailOrderRela.setVisibility(View.GONE);
                            }

                        } else {
                            if (OrderInfoActivity.this != null) {
                                ToastUtil.showToast(OrderInfoActivity.this, response.getMessage());
                            }
                            handleErrorCode(response.getCode(), response.getMessage());
                        }
                    }

                }, OrderSettlementData.class
        );
    }

    @Override
    public void onRetryClick() {
        // Retries with the current fields, so an address or coupon chosen before the failure is
        // kept.
        loadSettlement(serviceId, couponCode, userAddressId);
    }

    @Override
    public void onPricesLoaded(ProductsPrice ProductPrice) {
        // Reads only the first product in the list and casts it to ProductPriceInfo.
        ProductPriceInfo product = (ProductPriceInfo) ProductPrice.getProducts().get(0);
        // Shows ¥ followed by the sale price divided by 100.
        mOrderInfoProductmoney.setText("¥".concat(" ")
                .concat(String.valueOf(product.getSalePrice() / 100)));
    }
}
