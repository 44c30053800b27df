/*
 * Parses the map an Alipay auth call returns. The constructor reads resultStatus directly and
 * scans the "result" string for its result_code pair. Either field stays null when the map or the
 * part it comes from is missing.
 */
package com.brataro.community.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：读取 resultStatus，并从 result（key=value&key=value）里取出 result_code。
 * removeBrackets 为 true 时去掉值两边的引号。
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair is split at its first '=', so a value may itself contain '='. Pairs without
        // '=' are skipped, and if result_code appears more than once the last one wins. Example:
        // a=1&result_code="200" with removeBrackets gives 200.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index >= 0 && "result_code".equals(pair.substring(0, index))) {
                String value = pair.substring(index + 1);
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
