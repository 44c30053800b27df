// Stand-in for okhttputils' Callback (com.zhy.http.okhttp.callback): the callback base the app's StringCallbacks extend.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调；parseNetworkResponse 在工作线程执行，onResponse/onError 在主线程。
 */
public abstract class Callback<T> {

    /** 在工作线程中把响应转换成结果 */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
