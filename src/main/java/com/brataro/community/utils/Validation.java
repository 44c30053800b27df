/*
 * Checks user-entered phone numbers, passwords, SMS codes, bank card numbers and 18-digit ID
 * numbers using regular expressions plus arithmetic check digits. Each method is independent, and
 * null input returns false.
 */
package com.brataro.community.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 输入校验：每个方法在输入合格时返回 true。
 */
public class Validation {

    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9。
     */
    public static boolean isPhoneNum(String phone) {
        // matches() must cover the whole string, so leading or trailing spaces make the number
        // invalid; "13812345678" passes and "12812345678" fails on its second digit.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 密码（注册、修改、找回）：6-16 位字母或数字。
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("^[A-Za-z0-9]{6,16}$");
    }

    /**
     * 登录密码：6-20 位，不含空白字符。
     */
    public static boolean isLoginPassword(String password) {
        // Looser than isPassword, so a password containing symbols can log in but cannot be set
        // through that check.
        return password != null && password.matches("^\\S{6,20}$");
    }

    /**
     * 短信验证码：4-6 位数字。
     */
    public static boolean isCaptcha(String code) {
        return code != null && code.matches("^\\d{4,6}$");
    }

    /**
     * 银行卡号：13-19 位数字，且通过 Luhn 校验。
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("^\\d{13,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walks from the rightmost digit; the rightmost digit is added as-is and every second
        // digit leftward is doubled, with 9 subtracted when doubling exceeds 9 (7 → 14 → 5).
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = cardNo.charAt(i) - '0';
            if (doubleIt) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            doubleIt = !doubleIt;
        }
        // A number passes only when the weighted digit sum is a multiple of 10.
        return sum % 10 == 0;
    }

    /**
     * One weight for each of the first 17 digits, applied position by position in the checksum
     * loop below.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11, so a remainder of 2 requires the final character to
     * be 'X'.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位居民身份证号：17 位数字 + 校验位（数字或 X），出生日期有效，校验位正确。
     */
    public static boolean IDCardValidate(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // Upper-casing means a lowercase trailing 'x' is accepted, and trimming means surrounding
        // spaces are ignored.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (!id.matches("^[1-9]\\d{16}[0-9X]$")) {
            return false;
        }
        // 出生日期
        String birthday = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects impossible dates such as 19000229 (1900 is not a leap year)
        // instead of rolling them into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // Dates in the future or before 1900 are rejected even when they parse.
            if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // 校验位
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex already guarantees these 17 characters are digits, so subtracting '0'
            // gives 0 to 9.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return id.charAt(17) == ID_CHECK_CODES[sum % 11];
    }
}
