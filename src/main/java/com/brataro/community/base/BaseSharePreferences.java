/*
 * Persists the app's user, location, search and settings values as strings in one private Android
 * SharedPreferences file, with one fixed key per value. Each save method writes a single key and
 * commits at once, and each read method returns the stored string or a per-key default when the
 * key is absent. init must run first, because every other method goes through the
 * sharedPreferences field it sets. The selected city, city ID and province ID reads fall back to
 * the matching location values while their stored value is "0", and the password is kept only as a
 * salted PBKDF2 digest.
 */
package com.brataro.community.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The only state is the preferences handle, so instances initialised on the same context share one
 * backing file, since getSharedPreferences returns the same file for the same name.
 */
public class BaseSharePreferences {
    /**
     * Name of the preferences file; changing it points every read at a new, empty file, so every
     * read returns its default.
     */
    private static final String DATABASE_NAME = "BASE_PF";
    //是否显示新手引导动画
    private static final String isAnimation = "isAnimation";
    private static final String showAnimation = "showAnimation";
    private static final String deviceIds = "deviceIds";
    private static final String IsSetAlias = "IsSetAlias";
    //是否开启推送
    private static final String IsNotification = "IsNotification";
    //开启应用欢迎页索引值
    private static final String WELCOME_VERSION = "WELCOME_VERSION";
    //应用自升级索引值
    private static final String UPDATE_VERSION = "UPDATE_VERSION";
    //用户登录号码
    private static final String UserNumber = "UserNumber";
    //用户手机号
    private static final String USERNAME = "USERNAME";
    //用户昵称
    private static final String nickName = "nickName";
    //用户头像
    private static final String AVATAR = "AVATAR";
    //真实姓名
    private static final String REALNAME = "REALNAME";
    //性别
    private static final String SEX = "SEX";
    //用户身份证号码
    private static final String IdNumber = "IdNumber";
    //用户电话号码
    private static final String UserPhone = "UserPhone";
    //用户号码
    private static final String USERID = "USERID";
    //用户密码
    private static final String PASSWORD = "password";
    //用户认证信息
    private static final String authentication = "authentication";
    //当前GPD城市
    private static final String Location = "Location";
    /**
     * Unlike most keys, these six are per-instance fields, but none is reassigned in this class,
     * so each still names one fixed key; LocationCityId is stored under the all-lowercase key, and
     * saved values are found only under that exact spelling.
     */
    private String LocationCity = "LocationCity";
    private String LocationCityId = "locationcityid";
    private String LocationProvId = "LocationProvId";
    private String SelectCity = "SelectCity";
    private String SelectCityId = "SelectCityId";
    private String SelectProvId = "SelectProvId";
    //保存的本地处理总包的个数
    private static final String CONSULTNUMBER = "CONSULTNUMBER";
    //安C常用地址
    private static final String MYADDRESS = "MYADDRESS";
    //安C的当前选择地区（0->全地区,1->本地区,2->其他地区）
    private static final String Region = "Region";
    private static final String ISSETCHARGE = "ISSETCHARGE";
    private static final String SETCHARGE = "SETCHARGE";
    //错误日志文件路径
    private static final String ERRORFILE = "ERRORFILE";
    private static final String ISERRORFILE = "ISERRORFILE";
    //搜索历史记录
    private String SEARCHHISTORY = "searchhistory";
    //搜索历史记录
    private static final String RECENTSEARCH = "RECENTSEARCH";
    //设置支付密码
    private static final String setPayPassword = "setPayPassword";
    /**
     * Null until init runs, so any save or read before that throws NullPointerException.
     */
    private SharedPreferences sharedPreferences;

    public void saveDeviceIds(String userNum) {
        // commit() writes to disk synchronously on the calling thread before returning; its
        // boolean result is not checked here or in any other save method below.
        sharedPreferences.edit().putString(deviceIds, userNum).commit();
    }

    public String readDeviceIds() {
        return sharedPreferences.getString(deviceIds, "");
    }

    public void saveIsSetAlias(String userNum) {
        sharedPreferences.edit().putString(IsSetAlias, userNum).commit();
    }

    public String readIsSetAlias() {
        return sharedPreferences.getString(IsSetAlias, "");
    }

    public void saveIsNotification(String value) {
        sharedPreferences.edit().putString(IsNotification, value).commit();
    }

    public String readIsNotification() {
        // Returns "0" until a value is saved; an explicitly saved "0" reads back the same, so the
        // two cases cannot be told apart.
        return sharedPreferences.getString(IsNotification, "0");
    }

    /**
     * Must be called before any other method; MODE_PRIVATE keeps the file readable only by this
     * app.
     */
    public void init(Context context) {
        sharedPreferences = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);

    }

    public void saveUserNumber(String userNum) {
        sharedPreferences.edit().putString(UserNumber, userNum).commit();
    }

    public String readUserNumber() {
        return sharedPreferences.getString(UserNumber, "0");
    }

    public void saveWelcomeVer(String version) {
        sharedPreferences.edit().putString(WELCOME_VERSION, version).commit();
    }

    public String readWelcomeVer() {
        return sharedPreferences.getString(WELCOME_VERSION, "0");
    }

    public void saveUpdateVersion(String version) {
        sharedPreferences.edit().putString(UPDATE_VERSION, version).commit();
    }

    public String readUpdateVersion() {
        // Returns "1.0" when nothing has been saved, whereas the welcome version defaults to "0".
        return sharedPreferences.getString(UPDATE_VERSION, "1.0");
    }

    public void saveUsername(String username) {
        sharedPreferences.edit().putString(USERNAME, username).commit();
    }

    public String readUsername() {
        return sharedPreferences.getString(USERNAME, "");
    }

    public void saveRealname(String realname) {
        sharedPreferences.edit().putString(REALNAME, realname).commit();
    }

    public String readRealname() {
        return sharedPreferences.getString(REALNAME, "");
    }

    public void saveAvatar(String avatar) {
        sharedPreferences.edit().putString(AVATAR, avatar).commit();
    }

    public String readAvatar() {
        return sharedPreferences.getString(AVATAR, "");
    }

    public void saveUserSex(String usersex) {
        sharedPreferences.edit().putString(SEX, usersex).commit();
    }

    public String readUsersex() {
        return sharedPreferences.getString(SEX, "");
    }

    public void saveUserPhone(String value) {
        sharedPreferences.edit().putString(UserPhone, value).commit();
    }

    public String readUserPhone() {
        return sharedPreferences.getString(UserPhone, "");
    }

    public void saveUserId(String userid) {
        sharedPreferences.edit().putString(USERID, userid).commit();
    }

    public String readUserId() {
        return sharedPreferences.getString(USERID, "");
    }

    public void saveNickname(String userid) {
        sharedPreferences.edit().putString(nickName, userid).commit();
    }

    public String readNickname() {
        return sharedPreferences.getString(nickName, "");
    }

    /**
     * 只存密码的加盐 PBKDF2 摘要（"盐:摘要"，Base64），不存明文；空串清除。
     */
    public void savePassword(String password) {
        // TextUtils.isEmpty treats null and "" alike, so both store ""; otherwise the value stored
        // is whatever hashPassword returns, which is itself "" when key derivation throws.
        sharedPreferences.edit().putString(PASSWORD, TextUtils.isEmpty(password) ? "" : hashPassword(password)).commit();
    }

    /**
     * Derives a 256-bit PBKDF2-HMAC-SHA1 key with 10000 iterations over a fresh 16-byte random
     * salt, then joins the Base64 salt and digest, without line breaks, with a colon. Example: 16
     * salt bytes encode to 24 characters and 32 digest bytes to 44, giving a 69-character string.
     * Because each call uses a new salt, saving the same password twice yields different strings,
     * so checking a candidate means re-deriving with the salt before the colon rather than
     * comparing strings.
     */
    private static String hashPassword(String password) {
        try {
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException, such as the algorithm being unavailable, yields "",
            // the same value stored for an empty password.
            return "";
        }
    }

    /**
     * Returns the stored "salt:digest" string or "", never the plain password.
     */
    public String readPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }

    public void saveLocation(String certified) {
        sharedPreferences.edit().putString(Location, certified).commit();
    }

    public String readLocation() {
        return sharedPreferences.getString(Location, "");
    }

    public void saveIdNumber(String isdriver) {
        sharedPreferences.edit().putString(IdNumber, isdriver).commit();
    }

    public String readIdNumber() {
        return sharedPreferences.getString(IdNumber, "");
    }

    public void saveConsultNumber(String number) {
        sharedPreferences.edit().putString(CONSULTNUMBER, number).commit();
    }

    public String readConsultNumber() {
        return sharedPreferences.getString(CONSULTNUMBER, "");
    }

    public void saveMyAddress(String address) {
        sharedPreferences.edit().putString(MYADDRESS, address).commit();
    }

    public String readMyAddress() {
        return sharedPreferences.getString(MYADDRESS, "");
    }

    public void saveRegion(String password) {
        sharedPreferences.edit().putString(Region, password).commit();
    }

    public String readRegion() {
        // With nothing saved this returns "2", the "other region" case listed on the Region key.
        return sharedPreferences.getString(Region, "2");
    }

    //保存到存储卡的状态
    public void saveSetCharge(String password) {
        sharedPreferences.edit().putString(ISSETCHARGE, password).commit();
    }

    public String readSetCharge() {
        // Defaults to "1" when no state has been saved.
        return sharedPreferences.getString(ISSETCHARGE, "1");
    }

    //保存本地的数据
    public void saveSetChargeMessage(String password) {
        sharedPreferences.edit().putString(SETCHARGE, password).commit();
    }

    public String readSetChargeMessage() {
        return sharedPreferences.getString(SETCHARGE, "");
    }

    public void saveErrorFile(String path) {
        sharedPreferences.edit().putString(ERRORFILE, path).commit();
    }

    public String readErrorFile() {
        return sharedPreferences.getString(ERRORFILE, "");
    }

    public void saveIsErrorFile(String isError) {
        sharedPreferences.edit().putString(ISERRORFILE, isError).commit();
    }

    public String readIsErrorFile() {
        // Defaults to "0" until an error-file flag is saved.
        return sharedPreferences.getString(ISERRORFILE, "0");
    }

    /**
     * The whole history is one string under a single key; each save replaces the previous value
     * rather than appending to it.
     */
    public void saveSearchHistory(String keyword) {
        sharedPreferences.edit().putString(SEARCHHISTORY, keyword).commit();
    }

    public String getSearchHistory() {
        return sharedPreferences.getString(SEARCHHISTORY, "");
    }

    //定位城市
    public void saveLocationCity(String keyword) {
        sharedPreferences.edit().putString(LocationCity, keyword).commit();
    }

    public String readLocationCity() {
        return sharedPreferences.getString(LocationCity, "");
    }

    public void saveLocationCityId(String keyword) {
        sharedPreferences.edit().putString(LocationCityId, keyword).commit();
    }

    public String readLocationCityId() {
        return sharedPreferences.getString(LocationCityId, "");
    }

    public void saveLocationProvId(String keyword) {
        sharedPreferences.edit().putString(LocationProvId, keyword).commit();
    }

    public String readLocationProvId() {
        return sharedPreferences.getString(LocationProvId, "");
    }

    //当前选择的城市
    public void saveSelectCity(String city) {
        sharedPreferences.edit().putString(SelectCity, city).commit();
    }

    public String readSelectCity() {
        // Example: with nothing saved the default "0" comes back, so the city from
        // saveLocationCity is returned instead, or "" if that was never saved either; an
        // explicitly saved "0" triggers the same fallback.
        String selectCity = sharedPreferences.getString(SelectCity, "0");
        if (TextUtils.equals("0", selectCity)) {
            selectCity = readLocationCity();
        }
        return selectCity;
    }

    //选择的城市ID
    public void saveSelectCityID(String cityID) {
        sharedPreferences.edit().putString(SelectCityId, cityID).commit();
    }

    public String readSelectCityID() {
        // Same "0" rule as readSelectCity, falling back to the saved location city ID.
        String selectCityID = sharedPreferences.getString(SelectCityId, "0");
        if (TextUtils.equals("0", selectCityID)) {
            selectCityID = readLocationCityId();
        }
        return selectCityID;
    }

    //选择的省份ID
    public void saveSelectProvinceID(String province) {
        sharedPreferences.edit().putString(SelectProvId, province).commit();
    }

    public String readSelectProvinceID() {
        // Same "0" rule, falling back to the saved location province ID.
        String selectProvince = sharedPreferences.getString(SelectProvId, "0");
        if (TextUtils.equals("0", selectProvince)) {
            selectProvince = readLocationProvId();
        }
        return selectProvince;
    }

    public void saveRecentSearch(String value) {
        sharedPreferences.edit().putString(RECENTSEARCH, value).commit();
    }

    public String readRecentSearch() {
        return sharedPreferences.getString(RECENTSEARCH, "");
    }

    public void saveAuthentication(String value) {
        sharedPreferences.edit().putString(authentication, value).commit();
    }

    public String readAuthentication() {
        return sharedPreferences.getString(authentication, "");
    }

    public void saveIsAnimation(String animation) {
        sharedPreferences.edit().putString(isAnimation, animation).commit();
    }

    public String readIsAnimation() {
        return sharedPreferences.getString(isAnimation, "");
    }

    public void saveShowAnimation(String animation) {
        sharedPreferences.edit().putString(showAnimation, animation).commit();
    }

    public String readShowAnimation() {
        return sharedPreferences.getString(showAnimation, "");
    }

    public void saveSetPayPassword(String animation) {
        sharedPreferences.edit().putString(setPayPassword, animation).commit();
    }

    public String readSetPayPassword() {
        // Defaults to "0" until a value has been saved.
        return sharedPreferences.getString(setPayPassword, "0");
    }
}
