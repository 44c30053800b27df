/*
 * Gathers device and app identity strings. getIMEI tries the telephony device ID, then ANDROID_ID,
 * then a random UUID persisted in its own preferences file so later calls return the same value.
 * getSerialNumber prefers Build.getSerial on Android O and later and falls back to Build.SERIAL.
 * getVersion reads the installed version name. Every method returns an empty string rather than
 * null when nothing is available.
 */
package com.brataro.community.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备与应用信息。
 */
public class SystemUtil {

    /**
     * 设备号：IMEI；系统不给（无权限或 Android 10 以上）时用 ANDROID_ID，
     * 再没有就用本机生成并保存的一个 UUID。不会返回空串。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        // getDeviceId can throw SecurityException when the phone-state permission is missing, so
        // any exception here just moves on to the next source.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            id = null;
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Last resort: the ID lives in the "device_info" preferences, so it stays stable until the
        // app's data is cleared.
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
            id = sp.getString("device_uuid", "");
            if (TextUtils.isEmpty(id)) {
                // A UUID with its dashes removed is 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_uuid", id).commit();
            }
        }
        return id;
    }

    /**
     * 设备序列号；取不到时为 Build.SERIAL（通常是 "unknown"）。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        String serial = null;
        // Build.getSerial exists only from API 26, and without permission it throws; both cases
        // fall through to Build.SERIAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial = Build.getSerial();
            } catch (Exception e) {
                serial = null;
            }
        }
        if (TextUtils.isEmpty(serial)) {
            serial = Build.SERIAL;
        }
        // Guards against Build.SERIAL being null, so callers never get null.
        return serial == null ? "" : serial;
    }

    /**
     * 应用版本名，如 "1.0.0"。
     */
    public static String getVersion(Context context) {
        // Looks up this app's own package, so NameNotFoundException is not normally expected; an
        // empty string is returned if it happens.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
