// Billing stand-in for the payment client, which can't be had: takes no payment and always answers
// unpaid (a resultStatus other than 9000), so no purchase goes through.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "0");
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }
}
