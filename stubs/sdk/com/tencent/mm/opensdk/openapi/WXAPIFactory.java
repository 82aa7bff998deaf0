// Stand-in for the WeChat OpenSDK's factory (com.tencent.mm.opensdk.openapi.WXAPIFactory). Billing
// stand-in: there is no WeChat here, so a pay request is never paid. sendReq(PayReq) answers the way
// the app listens for WeChat Pay results: it tells the screen registered in the app's
// wxapi.WxPayStateHolder (OrderPayActivity registers itself right after sendReq) that the payment
// failed, on the main thread. No app id, key or setting makes it pay.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alsatia.ncee.wxapi.WxPayStateHolder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static class StandInApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false; // no WeChat to register with
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WxPayStateHolder.getInstance().notifyFailed();
                }
            });
            return true;
        }
    }
}
