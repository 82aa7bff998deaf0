// Stand-in for the WeChat OpenSDK's response base (com.tencent.mm.opensdk.modelbase.BaseResp): the
// result code WeChat answers a request with.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
