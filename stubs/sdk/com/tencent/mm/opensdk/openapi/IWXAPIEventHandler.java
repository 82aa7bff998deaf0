// Stand-in for the WeChat OpenSDK's callback (com.tencent.mm.opensdk.openapi.IWXAPIEventHandler),
// implemented by the app's wxapi activities and fed by IWXAPI.handleIntent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
