package com.alsatia.ncee.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alsatia.ncee.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ToastUtil;

/**
 * WeChat answers a payment by starting this activity (found by its fixed package and class name). A paid
 * answer goes to the screen waiting in WxPayResultHolder; a failed one to the screen in WxPayStateHolder,
 * and is shown as a toast. It shows nothing of its own and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WxPayResultHolder.getInstance().notifyPaid();
        } else {
            WxPayStateHolder.getInstance().notifyFailed();
            ToastUtil.showToast(this, getString(R.string.order_error));
        }
    }
}
