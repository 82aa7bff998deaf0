/*
 * Lets the user enter or edit a shipping address: consignee name, phone, a region chosen in a
 * bottom picker dialog, and a detailed street address. start opens the screen for a result and may
 * pass an existing address, which initViews writes into the fields before wiring the listeners.
 * Text watchers and the picker's confirm callback switch the confirm button on and off. A confirm
 * click checks the four inputs in order, then submitAddress posts them. On a zero response code,
 * the entered values, the picked region id and the address id from the response go back to the
 * caller under result code 10001.
 */
package com.alsatia.ncee.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.account.ui.PromptDialog;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.YwpAddressBean;
import com.alsatia.ncee.model.response.OrderSettlementuserAddress;
import com.alsatia.ncee.model.response.ShippingAddressUpdateData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.AddressPickerView;
import com.alsatia.ncee.ui.view.EmptyLayout;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.ResultCallback;
import unnamed.SaveRequestJsonBuilder;

public class ShippingAdressActivity extends BaseActivity implements View.OnClickListener, EmptyLayout.NetworkRetryListener {

    @BindView(R.id.shipping_root_lin)
    RelativeLayout mRootLIn;
    @BindView(R.id.title_iframe_title_tv)
    TextView titleeTv;
    @BindView(R.id.shipping_name)
    EditText shippingName;
    @BindView(R.id.shipping_phone)
    EditText shippingPhone;
    @BindView(R.id.shipping_check_pick)
    TextView shippingCheckPick;
    @BindView(R.id.shipping_detail_address)
    EditText shippingDetailAddress;
    @BindView(R.id.shipping_sure)
    TextView shippingSure;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackBtn;

    private Dialog reportDialog;
    private PromptDialog tipDialog;

    /**
     * Given back to the picker each time it reopens, so the last confirmed choice is shown again;
     * null until the first pick is confirmed.
     */
    private YwpAddressBean pickData;//选中的省市区地址
    private OrderSettlementuserAddress orderSettlementuserAddress;
    /**
     * Set only by the picker's confirm callback, so it holds 0 until a region is picked; sent in
     * the request body and returned to the caller.
     */
    private int regionId;
    /**
     * Read from the launching intent with a default of 0 and passed unchanged into the request
     * body.
     */
    private int userAddressID;


    /**
     * Opens this screen for a result with a scene transition; the caller gets result code 10001
     * and an "address_bundle" extra after a successful save, and the address object must be
     * Parcelable to travel in the intent.
     */
    public static void start(Activity activity, int requestCode, int userAddressID, OrderSettlementuserAddress orderSettlementuserAddress) {
        Intent intent = new Intent(activity, ShippingAdressActivity.class);
        intent.putExtra("userAddressID", userAddressID);
        intent.putExtra("orderSettlementuserAddress", orderSettlementuserAddress);
        ActivityCompat.startActivityForResult(activity,
                intent,
                requestCode,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void initViews() {
        // Both extras come from start; a null address simply leaves the form empty.
        orderSettlementuserAddress = getIntent().getParcelableExtra("orderSettlementuserAddress");
        userAddressID = getIntent().getIntExtra("userAddressID", 0);

        titleeTv.setText(getString(R.string.product_address));
        addTextWatchers();
        shippingCheckPick.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        shippingSure.setOnClickListener(this);

        attachEmptyLayout(mRootLIn);
        setEmptyLayoutListener2(this);
        if (orderSettlementuserAddress != null) {
            shippingName.setText(orderSettlementuserAddress.getConsignee());
            shippingPhone.setText(orderSettlementuserAddress.getPhoneNumber());
            // The region label joins province, city, district and street with no separator; each
            // getter must return a non-null String, since String.concat throws on a null argument.
            shippingCheckPick.setText(orderSettlementuserAddress.getProvinceName().concat(orderSettlementuserAddress.getCityName()).concat(orderSettlementuserAddress.getDistrictName()).concat(orderSettlementuserAddress.getStreetName()));
            shippingDetailAddress.setText(orderSettlementuserAddress.getAddress());
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iframe_back_btn:
                finish();
                break;
            case R.id.shipping_check_pick://选择地区
                // 创建dialog
                reportDialog = new Dialog(this, R.style.CustomDialog);
                reportDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
                reportDialog.getWindow().setGravity(Gravity.BOTTOM);
                // Android accepts requestFeature only before content is added, so this must run
                // before setContentView further down.
                reportDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // 填充对话框的布局
                final View pickParent = LayoutInflater.from(this).inflate(R.layout.address_pup_layout, null, false);
                final AddressPickerView pickerView = (AddressPickerView) pickParent.findViewById(R.id.adress_pick);
                final ImageView pickCancel = (ImageView) pickParent.findViewById(R.id.dialog_dismiss);
                // 初始化控件
                pickCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reportDialog != null) {
                            reportDialog.dismiss();
                        }
                    }
                });
                // Restores the previous selection so reopening the picker does not start from
                // scratch.
                if (pickData != null) {
                    pickerView.setPickedAddress(pickData);
                }
                pickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                    @Override
                    public void onAddressPickerSure(String address, int regionMap, YwpAddressBean ywpAddressBean) {
                        pickData = ywpAddressBean;
                        regionId = regionMap;
                        shippingCheckPick.setText(address);
                        if (!shippingSure.isEnabled()) {
                            shippingSure.setEnabled(true);
                        }
                        reportDialog.dismiss();
                    }
                });
                reportDialog.setContentView(pickParent);
                reportDialog.setCanceledOnTouchOutside(true);
                // Size is set after show so these attributes replace the size taken from the
                // layout; for example a 1080×1920 screen gives a 1080×960 dialog.
                if (!reportDialog.isShowing()) {
                    reportDialog.show();
                    Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                    WindowManager.LayoutParams p = reportDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                    p.width = d.getWidth(); // 宽度设置为屏幕的宽度
                    p.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的一半
                    reportDialog.getWindow().setAttributes(p); // 设置生效
                }
                break;
            case R.id.shipping_sure:
                // A new prompt is created per click; the four checks below run in order and only
                // the first empty field is reported.
                tipDialog = new PromptDialog(this);

                // Trimmed text is checked, so a name of only spaces counts as empty and stops the
                // submit here.
                if (TextUtils.isEmpty(shippingName.getText().toString().trim())) {
                    tipDialog.show();
                    tipDialog.setDescription("请输入收货人姓名");
                    tipDialog.showImage(ContextCompat.getDrawable(this, R.drawable.sy_shdz_pop_icon), false);
                    tipDialog.startDismissCountdown(tipDialog);
                    return;
                }

                if (TextUtils.isEmpty(shippingPhone.getText().toString().trim())) {
                    tipDialog.show();
                    tipDialog.setDescription("请输入手机号");
                    tipDialog.showImage(ContextCompat.getDrawable(this, R.drawable.sy_shdz_pop_icon), false);
                    tipDialog.startDismissCountdown(tipDialog);
                    return;
                }

                // The region is checked through the label text, so an address prefilled from the
                // intent passes this check even when no pick was made.
                if (TextUtils.isEmpty(shippingCheckPick.getText().toString().trim())) {
                    tipDialog.show();
                    tipDialog.setDescription("请选择所在地区");
                    tipDialog.showImage(ContextCompat.getDrawable(this, R.drawable.sy_shdz_pop_icon), false);
                    tipDialog.startDismissCountdown(tipDialog);
                    return;
                }

                if (TextUtils.isEmpty(shippingDetailAddress.getText().toString().trim())) {
                    tipDialog.show();
                    tipDialog.setDescription("请输入详细地址");
                    tipDialog.showImage(ContextCompat.getDrawable(this, R.drawable.sy_shdz_pop_icon), false);
                    tipDialog.startDismissCountdown(tipDialog);
                    return;
                }
                // 提交收货地址
                submitAddress(userAddressID, shippingName.getText().toString().trim(),
                        shippingPhone.getText().toString().trim(), regionId,
                        shippingDetailAddress.getText().toString().trim());
                break;
        }
    }

    /**
     * Adds one watcher each to the name, phone and detail fields; called once from initViews
     * before any prefilled text is set, so the prefill also runs these watchers.
     */
    public void addTextWatchers() {
        shippingName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text in this field turns the confirm button on; the isEnabled check skips
                // redundant calls.
                if (editable.length() > 0 && !shippingSure.isEnabled()) {
                    shippingSure.setEnabled(true);
                }
                // Turns the button off only when this field, the phone field and the region label
                // are all empty; typing "A" and deleting it with phone and region empty disables
                // it again.
                if (TextUtils.isEmpty(editable) && TextUtils.isEmpty(shippingPhone.getText()) && TextUtils.isEmpty(shippingCheckPick.getText())) {
                    shippingSure.setEnabled(false);
                }
            }
        });

        shippingPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && !shippingSure.isEnabled()) {
                    shippingSure.setEnabled(true);
                }
                // Here the edited field is the phone field itself, so the test reduces to phone
                // and region label both being empty.
                if (TextUtils.isEmpty(editable) && TextUtils.isEmpty(shippingPhone.getText()) && TextUtils.isEmpty(shippingCheckPick.getText())) {
                    shippingSure.setEnabled(false);
                }
            }
        });


        shippingDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && !shippingSure.isEnabled()) {
                    shippingSure.setEnabled(true);
                }
                // Emptying the detail field disables the button only when the phone field and the
                // region label are empty as well.
                if (TextUtils.isEmpty(editable) && TextUtils.isEmpty(shippingPhone.getText()) && TextUtils.isEmpty(shippingCheckPick.getText())) {
                    shippingSure.setEnabled(false);
                }
            }
        });


    }

    @Override
    public void onRetryClick() {

    }

    /**
     * 提交收货地址
     */
    public void submitAddress(int userAddressid, String consignee, String phone, int regionId, String address) {
        // The JSON body carries the address id, consignee, phone, region id and detail address;
        // the request is sent with the stored auth headers.
        String _body = SaveRequestJsonBuilder.buildAddressJson(userAddressid, consignee, phone, regionId, address);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), "https://api.example/addresses/createOrUpdate", _body, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The cast holds because ShippingAddressUpdateData.class is passed as the response
                // type below.
                handleResult((ShippingAddressUpdateData) result);
            }

            @Override
            public void onError(String message) {
                // Any transport failure is shown as a network error and the screen stays open with
                // its input.
                showNetworkError();
            }

            public void handleResult(ShippingAddressUpdateData data) {
                // A code of 0 is treated as success; any other code goes to handleErrorCode with
                // the server message.
                if (data.getCode() == 0) {
                    Bundle bundle = new Bundle();
                    // The result is read again from the current field text rather than from the
                    // submitted arguments.
                    bundle.putString("name", shippingName.getText().toString().trim());
                    bundle.putString("phone", shippingPhone.getText().toString().trim());
                    bundle.putString("checkpick", shippingCheckPick.getText().toString().trim());
                    bundle.putString("detailaddress", shippingDetailAddress.getText().toString().trim());
                    // Qualified with the outer instance so it reads the activity field rather than
                    // the submitAddress parameter of the same name.
                    bundle.putInt("regionID", ShippingAdressActivity.this.regionId);
                    // The address id comes from the response, so the caller gets the server's id
                    // even when 0 was sent.
                    bundle.putInt("addressID", data.getData().getUserAddressID());
                    Intent intent = new Intent();
                    intent.putExtra("address_bundle", bundle);
                    // Result code 10001 and the "address_bundle" key are what the caller of start
                    // must look for.
                    setResult(10001, intent);
                    finish();
                } else {
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }
        }, ShippingAddressUpdateData.class);
    }


}
