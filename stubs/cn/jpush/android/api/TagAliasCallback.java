// Stand-in for JPush's alias/tag callback (cn.jpush.android.api.TagAliasCallback), written from the app's calls.
package cn.jpush.android.api;

import java.util.Set;

/**
 * 设置别名/标签的结果；responseCode 为 0 表示成功。
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
