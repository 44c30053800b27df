/*
 * Builds the key-value maps that the app's server requests carry, with one static factory per
 * operation and no state kept in the class. Each call creates a new LinkedHashMap, so keys keep
 * the order in which they are put, and hands it to the caller. Most builders that act for the
 * signed-in user read the user id from the application's shared preferences at call time and store
 * it under sysUserId, userId, payeeId or draweeId. Arguments marked optional are checked with
 * TextUtils.isEmpty and left out when null or empty, while required ones are put as given, null
 * included. Several builders write the finished map to LogUtils before returning it.
 */
package com.brataro.community.base;

import android.text.TextUtils;

import com.brataro.community.MyApplication;
import com.brataro.community.utils.LogUtils;
import com.brataro.community.utils.SystemUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class S_RequestParams {

    /**
     * 暂无列表的参数
     */
    public static Map<String, String> SingleUserId() {
        // A new map is made on every call, so a caller that adds keys to it does not change any
        // other request's parameters; the user id is read when the method runs, so it is whatever
        // id is stored at that moment.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }


    /**
     * 获取列表的参数
     */
    public static Map<String, String> getData(String page) {
        Map<String, String> params = new LinkedHashMap<>();
        // The page argument is passed through as a string without parsing, and the size is fixed
        // at 10; every list builder in this class sends that same size of 10, under pageSize or
        // under rows.
        params.put("pageNumber", page);
        params.put("pageSize", "10");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 消息推送参数
     */
    public static Map<String, String> putPushDataData(String userDeviceId) {
        Map<String, String> params = new LinkedHashMap<>();
        // deviceType is a fixed literal that differs between builders: "2" here, "0" in goRegister
        // and in phone login, and "1" in username login.
        params.put("deviceType", "2");
        params.put("userDeviceId", userDeviceId);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }
    //清空推送数据
    public static Map<String, String> clearPushDataData() {
        // Produces the same single sysUserId entry as SingleUserId.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 获取代扣列表
     */
    public static Map<String, String> getBuckleList(String deviceId, String startDate, String endDate, String billStatus, String pageSize) {
        Map<String, String> params = new LinkedHashMap<>();
        // deviceId is put without a check, so a null id is stored as a null value instead of being
        // left out.
        params.put("deviceId", deviceId);
        // The three filters are optional and independent; for example, with an empty billStatus
        // and both dates set, the map holds the two date keys and no billStatus key.
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(billStatus)) {
            params.put("billStatus", billStatus);
        }
        // The fifth argument, although named pageSize, is what goes under pageNumber, and the size
        // actually sent is the literal 10.
        params.put("pageNumber", pageSize);
        params.put("pageSize", "10");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;


    }

    /**
     * 获取新闻列表的参数
     */
    public static Map<String, String> getNewsData(String page) {
        Map<String, String> params = new LinkedHashMap<>();
        // The news lists page with pageNo and rows instead of pageNumber and pageSize, and type is
        // the fixed string "1".
        params.put("pageNo", page);
        params.put("rows", "10");
        params.put("type", "1");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 获取评论列表的参数
     */
    public static Map<String, String> getNewsCommentData(String newsId, String page) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pageNo", page);
        params.put("rows", "10");
        params.put("newsId", newsId);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // The log line shows the map in insertion order, for example {pageNo=1, rows=10,
        // newsId=..., sysUserId=...}.
        LogUtils.e("===========评论参数", params.toString());
        return params;
    }


    /**
     * 获取手机验证码
     */
    public static Map<String, String> getMessageCode(String phone, String name, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        // The verification-code builders do not read the stored user id; the account is identified
        // only by the phone and userTypeId the caller passes.
        params.put("registerPhone", phone);
        // With a null or empty name the map holds just registerPhone and userTypeId, two entries
        // instead of three.
        if (!TextUtils.isEmpty(name)) {
            params.put("userLoginname", name);
        }
        params.put("userTypeId", type);

        return params;
    }

    // 获取注册验证码
    public static Map<String, String> getRegisterMessageCode(String phone, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        // Unlike getMessageCode, this sends the fixed type "APP" and never a login name, so it
        // always has exactly three entries.
        params.put("registerPhone", phone);
        params.put("type", "APP");
        params.put("userTypeId", type);
        return params;
    }


    /**
     * 注册的注册验证码
     */
    public static Map<String, String> checkMessageCode(String phone, String code) {
        Map<String, String> params = new LinkedHashMap<>();
        // The map holds only the phone and the code the user typed, with no user id and no type.
        params.put("registerPhone", phone);
        params.put("code", code);
        return params;
    }

    /**
     * 忘记密码的验证码
     */
    public static Map<String, String> findMessageCode(String phone, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        // The forgotten-password request uses phoneNum instead of registerPhone and the fixed type
        // "5".
        params.put("phoneNum", phone);
        params.put("type", "5");
        params.put("userTypeId", type);
        return params;
    }


    /**
     * 注册远程验证实名认证的参数
     */
    public static Map<String, String> realNameVerify(String realname, String idcard) {
        Map<String, String> params = new LinkedHashMap<>();
        // Name and card number are put exactly as given, with no trimming or format check in this
        // method.
        params.put("realname", realname);
        params.put("idcard", idcard);
        return params;
    }

    /**
     * 判断用户是否已经做过实名认证
     */
    public static Map<String, String> HasAlreadyRegister(String userTypeId, String idCard) {
        Map<String, String> params = new LinkedHashMap<>();
        // The key is idCard, while realNameVerify uses idcard; map keys are case-sensitive, so
        // these are two different keys.
        params.put("userTypeId", userTypeId);
        params.put("idCard", idCard);
        return params;
    }

    /**
     * 前往注册的参数
     */
    public static Map<String, String> goRegister(String userLoginname, String registerPhone, String userLoginpassword, String code, String userDeviceId, String type, String idCard) {
        Map<String, String> params = new LinkedHashMap<>();
        // Every caller argument is put without an emptiness check, and the verification code goes
        // under SMS_Code; deviceType "0", examineFlag "1" and generateType "2" are fixed literals.
        params.put("userLoginname", userLoginname);
        params.put("registerPhone", registerPhone);
        params.put("userLoginpassword", userLoginpassword);
        params.put("SMS_Code", code);
        params.put("deviceType", "0");
        params.put("userTypeId", type);
        params.put("examineFlag", "1");
        // The token is not a parameter here; it is taken from SystemUtil.getSerialNumber() when
        // the map is built.
        params.put("token", SystemUtil.getSerialNumber());
        params.put("userDeviceId", userDeviceId);
        params.put("idCard", idCard);
        params.put("generateType","2");
        return params;
    }

    /**
     * 获取链接数据的参数
     */
    public static Map<String, String> getLinkData(String keyid, String open) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keyid", keyid);
        // With open null or empty the map holds only keyid.
        if (!TextUtils.isEmpty(open)) {
            params.put("open", open);
        }
        return params;
    }

    /**
     * 手机验证码登录的参数
     */
    public static Map<String, String> getLoginByPhoneParams(String registerPhone, String SMS_Code, String token, String deviceId, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        // The token is optional: without it the map has five entries (deviceType, deviceId,
        // SMS_Code, registerPhone, userTypeId), with it six.
        params.put("deviceType", "0");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // Phone login sends the device id under deviceId, whereas username login and registration
        // use userDeviceId.
        params.put("deviceId", deviceId);
        params.put("SMS_Code", SMS_Code);
        params.put("registerPhone", registerPhone);
        params.put("userTypeId", type);
        return params;
    }

    /**
     * 用户名登录的参数
     */
    public static Map<String, String> getLoginParams(String userLoginname, String userLoginpassword, String token, String userDeviceId, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        // Same optional-token rule as phone login: five entries without a token, six with one, and
        // deviceType here is "1".
        params.put("deviceType", "1");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("userTypeId", type);
        params.put("userDeviceId", userDeviceId);
        params.put("userLoginpassword", userLoginpassword);
        params.put("userLoginname", userLoginname);
        return params;
    }

    /**
     * 意见反馈的参数
     */
    public static Map<String, String> getFeedbackParams(String feedback) {
        Map<String, String> params = new LinkedHashMap<>();
        // The feedback text is sent under the key str, after the user id.
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("str", feedback);
        return params;
    }


    /**
     * 修改密码的参数
     */
    public static Map<String, String> ChangePassword(String userLoginpassword, String newPassword) {
        Map<String, String> params = new LinkedHashMap<>();
        // Old and new passwords are put as given; this method does not compare them or check them.
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("oldLoginPwd", userLoginpassword);
        params.put("newLoginPwd", newPassword);
        return params;
    }

    /**
     * 找回密码的参数
     */
    public static Map<String, String> FindPassword(String registerPhone, String code, String newPassword, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        // Password recovery does not use the stored user id; the phone, SMS code and userTypeId
        // identify the account, and the code goes under phoneCode.
        params.put("phoneNum", registerPhone);
        params.put("phoneCode", code);
        params.put("userTypeId", type);
        params.put("newPassword", newPassword);
        return params;
    }

    /**
     * 更换绑定手机的参数
     */
    public static Map<String, String> ChangeBindPhone(String code, String newPhone) {
        Map<String, String> params = new LinkedHashMap<>();
        // The phone, avatar, bank card, message list and device authorisation builders store the
        // same user id under userId instead of sysUserId.
        params.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("code", code);
        params.put("newPhone", newPhone);
        return params;
    }

    /**
     * 更换用户头像
     */
    public static Map<String, String> ChangeUserHeadPortrait(String file) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // The file argument is a plain string entry; the map carries no file content of its own.
        params.put("file", file);
        return params;
    }

    /**
     * 修改个人信息
     */
    public static Map<String, String> ChangePersonMessage(String identity, String sex, String birthday, String realName, String id) {
        Map<String, String> params = new LinkedHashMap<>();
        // Only sysUserId, id and loginType are always present; identity, sex, birthday and
        // realName are each added only when non-empty, so a call with only sex set yields four
        // entries.
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        if (!TextUtils.isEmpty(identity)) {
            // The identity number is stored under the key indentityCard.
            params.put("indentityCard", identity);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }

        if (!TextUtils.isEmpty(birthday)) {
            // The birthday gets a midnight time appended, so a day string D is sent as "D
            // 00:00:00"; an empty birthday is left out entirely.
            params.put("birthday", birthday + " 00:00:00");
        }
        if (!TextUtils.isEmpty(realName)) {
            params.put("custName", realName);
        }
        // id is put even when null, and loginType always carries the literal string "loginType".
        params.put("id", id);
        params.put("loginType", "loginType");
        return params;
    }

/**
 * 绑定银行卡
 */
    public static Map<String, String> BindBankCard(String bankCardNum, String code) {
        Map<String, String> params = new LinkedHashMap<>();
        // Card number and code are put as given next to the stored user id under userId.
        params.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("bankCardNum", bankCardNum);
        params.put("code", code);
        return params;
    }

    /**
     * 获取我接收到的消息列表
     */
    public static Map<String, String> getMessageListParams(String pageIndex) {
        Map<String, String> params = new LinkedHashMap<>();
        // The message list pages with pageIndex and identifies the user under userId, unlike
        // getData's pageNumber and sysUserId.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "10");
        params.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 代扣参数；prestoreTime 为扣款日，未选时发 "2018"
     */
    public static Map<String, String> setBuckle(String withholdMoney, String deviceId, String rechargeType, String deviceMoney, String prestoreMoney, String deviceType, String prestoreTime) {
        Map<String, String> params = new LinkedHashMap<>();
        // A null or empty prestoreTime is replaced by the fixed fallback, so this key is always
        // present and never empty.
        params.put("prestoreTime", TextUtils.isEmpty(prestoreTime) ? "2018" : prestoreTime);
        params.put("deviceId", deviceId);
        params.put("deviceType", deviceType);
        // The three amount fields are optional: a call with only withholdMoney set sends that
        // amount and omits deviceMoney and prestoreMoney.
        if (!TextUtils.isEmpty(deviceMoney)) {
            params.put("deviceMoney", deviceMoney);
        }
        if (!TextUtils.isEmpty(withholdMoney)) {
            params.put("withholdMoney", withholdMoney);
        }
        if (!TextUtils.isEmpty(prestoreMoney)) {
            params.put("prestoreMoney", prestoreMoney);
        }
        // rechargeType and the user id are always put last, so they end the logged map.
        params.put("rechargeType", rechargeType);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("======设置代扣", params.toString());
        return params;
    }

    /**
     * 获取代扣信息
     */
    public static Map<String, String> getBuckle(String deviceId, String rechargeType) {
        Map<String, String> params = new LinkedHashMap<>();
        // The lookup is keyed by device, user and recharge type, all put without checks.
        params.put("deviceId", deviceId);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("rechargeType", rechargeType);
        LogUtils.e("===代扣===", params.toString());
        return params;
    }

    /**
     * 返回设备历史数据
     */
    public static Map<String, String> getHistoryList(String deviceId, String status, String date) {
        Map<String, String> params = new LinkedHashMap<>();
        // status and date are put as given, so null values are stored rather than left out.
        params.put("deviceId", deviceId);
        params.put("status", status);
        params.put("date", date);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("===设备历史数据===", params.toString());
        return params;
    }

    /**
     * 充值
     */
    public static Map<String, String> RechargeExpense(String rechargeCount, String money, String deviceRechargeType, String deviceId, String payType, String companyId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // typeName is a fixed Chinese label; rechargeCount and companyId are optional, while money
        // and the other arguments are always put.
        params.put("deviceRechargeType", deviceRechargeType);
        params.put("typeName", "充值");
        params.put("deviceId", deviceId);
        if (!TextUtils.isEmpty(rechargeCount)) {
            params.put("rechargeCount", rechargeCount);

        }
        params.put("money", money);
        // The payType argument is sent under rechargeType, while deviceRechargeType keeps its own
        // key.
        params.put("rechargeType", payType);
        if (!TextUtils.isEmpty(companyId)) {
            // companyId is sent under parentId, the same mapping used by getWxPay, getAliPay and
            // verifyPay.
            params.put("parentId", companyId);
        }
        LogUtils.e("===充值====", params.toString());
        return params;
    }

    /**
     * 二维码支付
     */
    public static Map<String, String> QrCodePay(String payeeId, String money) {
        Map<String, String> params = new LinkedHashMap<>();
        // Here the signed-in user is the drawee and the scanned party the payee; QrCodeGetMoney
        // swaps these two roles.
        params.put("payeeId", payeeId);
        params.put("draweeId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("money", money);
        LogUtils.e("======二维码支付", params.toString());
        return params;
    }

    /**
     * 二维码收款
     */
    public static Map<String, String> QrCodeGetMoney(String draweeId, String money, String time) {
        Map<String, String> params = new LinkedHashMap<>();
        // The signed-in user is the payee, the other party the drawee, and the time argument is
        // sent under date.
        params.put("payeeId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("draweeId", draweeId);
        params.put("money", money);
        params.put("date", time);
        LogUtils.e("======付钱", params.toString());
        return params;
    }

    /**
     * 获取交易记录
     */
    public static Map<String, String> dealRecorde(String start, String end, String changeType, String pageIndex) {
        Map<String, String> params = new LinkedHashMap<>();
        // Each filter is optional; with all three empty the map holds only pageNumber, pageSize
        // and sysUserId.
        if (!TextUtils.isEmpty(changeType)) {
            params.put("changeType", changeType);
        }
        if (!TextUtils.isEmpty(start)) {
            params.put("startDate", start);
        }
        if (!TextUtils.isEmpty(end)) {
            params.put("endDate", end);
        }
        params.put("pageNumber", pageIndex);
        params.put("pageSize", "10");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("======交易记录", params.toString());
        return params;
    }


    /**
     * 银行卡相关操作
     */
    public static Map<String, String> BankHandler(String changeType, String bankCardNo, String note) {
        Map<String, String> params = new LinkedHashMap<>();
        // changeType, bankCardNo and note are put without checks, and the whole map, card number
        // included, is written to the log.
        params.put("changeType", changeType);
        params.put("bankCardNo", bankCardNo);
        params.put("note", note);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("======银行卡操作", params.toString());
        return params;
    }


    /**
     * 获取缴费记录的参数
     */
    public static Map<String, String> payRecode(String state, String pageNumber) {
        Map<String, String> params = new LinkedHashMap<>();
        // Without a state the map holds three entries: pageNumber, pageSize and sysUserId.
        if (!TextUtils.isEmpty(state)) {
            params.put("state", state);
        }
        params.put("pageNumber", pageNumber);
        params.put("pageSize", "10");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("======缴费记录", params.toString());
        return params;
    }

    /**
     * 阀门开关的请求参数
     */
    public static Map<String, String> getSwitchButton(String equipmentId, String userNumber, String switchState) {
        Map<String, String> params = new LinkedHashMap<>();
        // Equipment id, user number and switch state are passed through as strings; this method
        // does not check the switch state value.
        params.put("equipmentId", equipmentId);
        params.put("userNumber", userNumber);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("switchState", switchState);
        LogUtils.e("======阀门开关操作", params.toString());
        return params;
    }

    /**
     * 设置支付密码的参数
     */
    public static Map<String, String> setPayPasswrod(String payPassword) {
        Map<String, String> params = new LinkedHashMap<>();
        // The payment password is put as given alongside the user id.
        params.put("payPassword", payPassword);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 重置支付密码的参数
     */
    public static Map<String, String> resetPayPasswrod(String oldPassword, String newPassword) {
        Map<String, String> params = new LinkedHashMap<>();
        // The old password goes under payPassword, the same key setPayPasswrod uses for the new
        // password, and the new one under newPassword.
        params.put("payPassword", oldPassword);
        params.put("newPassword", newPassword);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 微信充值
     */
    public static Map<String, String> getWxPay(String money, String type, String deviceId, String deviceRechargeType, String companyId) {
        Map<String, String> params = new LinkedHashMap<>();
        // money, type and the user id are always sent; device id, device recharge type and
        // companyId (as parentId) are added only when non-empty.
        params.put("money", money);
        params.put("type", type);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        if (!TextUtils.isEmpty(deviceRechargeType)) {
            params.put("deviceRechargeType", deviceRechargeType);
        }
        if (!TextUtils.isEmpty(companyId)) {
            params.put("parentId", companyId);
        }
        return params;
    }


    /**
     * 支付宝充值
     */
    public static Map<String, String> getAliPay(String money, String type, String deviceId, String deviceRechargeType, String companyId) {
        Map<String, String> params = new LinkedHashMap<>();
        // Builds the same keys in the same order as getWxPay; the only difference is the log line
        // before returning.
        params.put("money", money);
        params.put("type", type);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        if (!TextUtils.isEmpty(deviceRechargeType)) {
            params.put("deviceRechargeType", deviceRechargeType);
        }
        if (!TextUtils.isEmpty(companyId)) {
            params.put("parentId", companyId);
        }
        LogUtils.e("======支付宝支付", params.toString());
        return params;
    }

    /**
     * 银联充值
     */
    public static Map<String, String> getUnionpay(String money) {
        Map<String, String> params = new LinkedHashMap<>();
        // payMode and type are fixed literals, so money is the only value taken from the caller.
        params.put("payMode", "MUP");
        params.put("money", money);
        params.put("type", "0");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 获取控制参数信息的请求参数
     */
    public static Map<String, String> getDeviceControlData(String deviceId, String page) {
        Map<String, String> params = new LinkedHashMap<>();
        // No user id is sent; the page goes under pageIndex and deviceId is optional, so without
        // it the map holds two entries.
        params.put("pageIndex", page);
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        params.put("pageSize", "10");
        return params;
    }


    /**
     * 获取当前设备数据
     */
    public static Map<String, String> getDeviceRecodeData(String deviceId, String page) {
        Map<String, String> params = new LinkedHashMap<>();
        // Compared with getDeviceControlData this pages with pageNumber and also sends sysUserId.
        params.put("pageNumber", page);
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        params.put("pageSize", "10");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 请求服务端验证交易是否成功
     */
    public static Map<String, String> verifyPay(String outTradeNo, String money, String payType, String orderType, String companyId) {
        Map<String, String> params = new LinkedHashMap<>();
        // Every value except the user id comes from the caller; companyId is optional and goes
        // under parentId.
        params.put("outTradeNo", outTradeNo);
        params.put("payType", payType);
        params.put("orderType", orderType);
        params.put("money", money);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        if (!TextUtils.isEmpty(companyId)) {
            params.put("parentId", companyId);
        }
        LogUtils.e("=====App账户充值", params.toString());
        return params;
    }

    /**
     * APP收款参数
     */
    public static Map<String, String> payApp(String rechargeType, String money, String threeType) {
        Map<String, String> params = new LinkedHashMap<>();
        // The signed-in user is the payee; money, threeType and rechargeType are passed through
        // without checks.
        params.put("money", money);
        params.put("threeType", threeType);
        params.put("rechargeType", rechargeType);
        params.put("payeeId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("=====App账户充值", params.toString());
        return params;
    }

    /**
     * 根据手机号查询用户
     */
    public static Map<String, String> TransferMoney(String payee) {
        Map<String, String> params = new LinkedHashMap<>();
        // userTypeId is the fixed string "2", the same value addFriend sends.
        params.put("payee", payee);
        params.put("userTypeId", "2");
        LogUtils.e("=====payee", params.toString());
        return params;
    }

    /**
     * banner图
     */
    public static Map<String, String> getBanner(String payee) {
        Map<String, String> params = new LinkedHashMap<>();
        // The single entry is the caller's argument under payee; no user id is added.
        params.put("payee", payee);
        return params;
    }

    /**
     * 获取联系人
     */
    public static Map<String, String> getFriendList() {
        Map<String, String> params = new LinkedHashMap<>();
        // The two filters are fixed "0" values; only the user id varies between calls.
        params.put("contactsType", "0");
        params.put("delFlag", "0");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 添加联系人
     */
    public static Map<String, String> addFriend(String contactsSysUserId, String contactsPhone) {
        Map<String, String> params = new LinkedHashMap<>();
        // Contact id and phone are put as given together with the fixed userTypeId "2" and the
        // stored user id.
        params.put("contactsSysUserId", contactsSysUserId);
        params.put("contactsPhone", contactsPhone);
        params.put("userTypeId", "2");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("=====****", params.toString());
        return params;
    }

    /**
     * 删除联系人
     */
    public static Map<String, String> deleteFriend(String id) {
        Map<String, String> params = new LinkedHashMap<>();
        // Only the contact record's id is sent; the stored user id is not added.
        params.put("id", id);
        return params;
    }

    /**
     * 设备编辑信息（名称）
     */
    public static Map<String, String> updateDevice(String deviceId, String note) {
        Map<String, String> params = new LinkedHashMap<>();
        // updateDevice and addDevice build the same three keys in the same order from the same
        // inputs.
        params.put("deviceId", deviceId);
        params.put("note", note);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 扫码添加设备
     */
    public static Map<String, String> addDevice(String deviceId, String note) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("deviceId", deviceId);
        params.put("note", note);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 删除绑定设备
     */
    public static Map<String, String> deleteDevice(String deviceId) {
        Map<String, String> params = new LinkedHashMap<>();
        // The map has exactly two entries: the device and the stored user id.
        params.put("deviceId", deviceId);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 新闻评论
     */
    public static Map<String, String> goComment(String newsId, String message) {
        Map<String, String> params = new LinkedHashMap<>();
        // The comment text is put as given next to the news id and user id.
        params.put("newsId", newsId);
        params.put("message", message);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 点赞
     */
    public static Map<String, String> goPriseNews(String newsId, String commentId) {
        Map<String, String> params = new LinkedHashMap<>();
        // commentId is put without a check, so a null comment id is stored as a null value.
        params.put("newsId", newsId);
        params.put("commentId", commentId);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /**
     * 修改设备授权信息
     */
    public static Map<String, String> changeAccredit(String deviceId,  String authorizedUserId,String authorizedScope, String expiryDate,String type ) {
        Map<String, String> params = new LinkedHashMap<>();
        // authorizedScope and expiryDate are optional, while type is always put last, after the
        // stored user id under userId.
        params.put("deviceId", deviceId);
        params.put("authorizedUserId", authorizedUserId);
        if (!TextUtils.isEmpty(authorizedScope)) {
            params.put("authorizedScope", authorizedScope);
        }
        if (!TextUtils.isEmpty(expiryDate)) {
            params.put("expiryDate", expiryDate);
        }
        params.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("type",type);
        LogUtils.e("=====修改设备授权信息====", params.toString());
        return params;
    }

    /**
     * 获取设备当前授权列表
     */
    public static Map<String, String> getAccreditList(String deviceId) {
        Map<String, String> params = new LinkedHashMap<>();
        // The list is keyed by device and by the stored user id under userId.
        params.put("deviceId", deviceId);
        params.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("=====获取设备授权列表====", params.toString());
        return params;
    }
}
