// Stand-in for the WeChat OpenSDK's constants (com.tencent.mm.opensdk.constants.ConstantsAPI): the
// command type of a WeChat Pay request and response.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
