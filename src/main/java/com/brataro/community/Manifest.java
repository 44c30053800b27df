/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.brataro.community;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.brataro.community.permission.JPUSH_MESSAGE";
    }
}
