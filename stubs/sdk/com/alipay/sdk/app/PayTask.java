// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask). Billing stand-in: there is no
// Alipay here, so every payment ends unpaid, as when the user cancels in Alipay
// (resultStatus "6001"). No order string, key or setting makes it pay.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT_USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** The result map as Alipay gives it: resultStatus, memo, result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_USER_CANCELLED);
        result.put("memo", "Alipay is not available; nothing was paid");
        result.put("result", "");
        return result;
    }
}
