/*
 * Wraps fastjson so callers get null instead of an exception when the JSON is empty or cannot be
 * parsed; serialization is passed straight through.
 */
package com.brataro.community.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 解析（fastjson）。解析不了时返回 null，不抛异常。
 */
public class FastJsonUtils {

    /**
     * JSON 数组转成对象列表；空串、null 或格式不对时返回 null。
     */
    public static <T> List<T> getObjectsList(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any exception, including a type mismatch for cls, becomes null, so a null result
            // does not tell bad input from empty input.
            return JSON.parseArray(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * JSON 对象转成 cls；空串、null 或格式不对时返回 null。
     */
    public static <T> T parseObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
