/*
 * Callback given a platform name and result map, returning a boolean.
 */
package com.brataro.community.utils.thirdlogin;

import java.util.HashMap;

public interface OnLoginListener {
    boolean onLogin(String platform, HashMap<String, Object> res);

}
