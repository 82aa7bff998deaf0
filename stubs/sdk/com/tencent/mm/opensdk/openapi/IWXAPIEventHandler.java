// Stand-in for the WeChat OpenSDK's event handler (com.tencent.mm.opensdk.openapi.IWXAPIEventHandler):
// what an activity WeChat starts implements to take WeChat's request or answer (IWXAPI.handleIntent).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
