// Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask), written from the app's calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付是外部的计费服务，这里不接入。
 * payV2 总是回答“未支付”：resultStatus 为 "6001"（用户取消），memo 说明没有付款，result 为空串。
 * 它绝不回答 "9000"（支付成功）：这里没有真实扣款，不能让应用当成已付款。
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** 阻塞调用（应用在子线程里调），立即返回未支付的结果。 */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成：本版本不接入支付宝，未付款");
        return result;
    }
}
