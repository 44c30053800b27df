// Stand-in for the JPush SDK's entry point (cn.jpush.android.api.JPushInterface), written from the app's calls.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * 推送是外部服务，这里不接入：只记下是否停止推送。设置别名/标签总是在主线程上（post）回调成功码 0。
 */
public class JPushInterface {

    private static volatile boolean pushStopped;
    private static volatile boolean debugMode;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Always reports code 0 on the main thread without contacting any server; the real JPush SDK
     * sets the alias and tags on its server and can report failure codes.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
