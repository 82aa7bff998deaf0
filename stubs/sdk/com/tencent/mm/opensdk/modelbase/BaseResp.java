// Stand-in for the WeChat OpenSDK's response base (com.tencent.mm.opensdk.modelbase.BaseResp): WeChat's
// answer to a request, with its error code.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
    }
}
