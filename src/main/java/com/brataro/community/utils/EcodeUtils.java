/*
 * Derives a chain of codes from an ID number, a time stamp and a digit key, using string reversal,
 * digit-wise addition, interleaving and key-driven rotation. Each method's output has the format
 * the next one expects: getBasicCodeAndRandomNumber feeds getDatumCode, whose 10-digit result goes
 * with a key into getInitializationCode, and that result with the same key can go into
 * getSynchronizationCode. plusFirst, plusEnd and sortString form a second chain over a 10-digit
 * code, each calling the next. The only shared state is the static date formatter.
 */
package com.brataro.community.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EcodeUtils {

    /**
     * Shared by every call; the pattern always yields 10 digits, which lines up digit for digit
     * with the 10-character basic code in getDatumCode.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");

    /**
     * @param idCard 身份证号
     * @return 基准码的获取
     */
    public static String getBasicCodeAndRandomNumber(String idCard) {
        // Keeps the first 6 characters and everything from index 14, so an 18-character ID gives 6
        // + 4 = 10 characters; an input shorter than 14 throws StringIndexOutOfBoundsException.
        String sixBegin = idCard.substring(0, 6);
        String fourEnd = idCard.substring(14);
        String basicCode = sixBegin + fourEnd;
        String random = sdf.format(new Date());
        // The "-" is the separator that getDatumCode splits on.
        String basicCodeAndRandomNumber = basicCode + "-" + random;
        return basicCodeAndRandomNumber;
    }


    /**
     * @param basicCodeAndRandomNumber 基准码
     * @return 初期码的获取
     */
    public static String getDatumCode(String basicCodeAndRandomNumber) {
        // split[0] is the basic code and split[1] is the time stamp.
        String[] split = basicCodeAndRandomNumber.split("-");
        //1.翻转身份证号码
        StringBuilder sb = new StringBuilder();
        char[] chars = split[0].toCharArray();
        for (int i = chars.length - 1; i >= 0; i--) {
            sb.append(chars[i]);
        }
        //2.身份证号码随机种子相加(个位十位)
        StringBuilder sb2 = new StringBuilder();
        char[] chars2 = sb.toString().toCharArray();
        char[] chars3 = split[1].toCharArray();
        for (int i = 0; i < chars2.length; i++) {
            // Adds reversed code digit i to timestamp digit i. An ID's check letter X counts as 10,
            // the value it stands for. The timestamp must be at least as long as the code. Sums
            // from 0 to 19 append one or two digits: 7+5 gives "12" and 3+4 gives "7", so sb2
            // holds 10 to 20 digits.
            int digit = chars2[i] == 'X' || chars2[i] == 'x' ? 10 : Integer.parseInt(chars2[i] + "");
            String i1 = "" + (digit + Integer.parseInt(chars3[i] + ""));
            sb2.append(i1);
        }
        //3.十位跟十位放组，随机种子放组，混合组成的字符转成数组
        char[] chars4 = sb2.toString().toCharArray();
        //4.取基准码(n,n+1)
        StringBuilder sb3 = new StringBuilder();
        // Odd-position digits are read from the end. For sb2 "1234567890" sb3 takes indexes
        // 9,7,5,3,1 giving "08642", and sb4 takes 8,6,4,2,0 giving "97531".
        for (int i = chars4.length - 1; i >= 0; i -= 2) {
            sb3.append(chars4[i]);
        }
        StringBuilder sb4 = new StringBuilder();
        for (int i = chars4.length - 2; i >= 0; i -= 2) {
            sb4.append(chars4[i]);
        }
        // sb2 has at least 10 digits, so this cut is always in range; the example above yields
        // "0864297531".
        String datumCode = (sb3.toString() + sb4.toString()).substring(0, 10);
        return datumCode;
    }

    /**
     * @param datumCode 基准码
     * @return 获取初使码
     */
    public static String getInitializationCode(String datumCode, String preKey) {
        //初使码的获取
        //5.密钥后加09组成字符串
        String initialKey = preKey + "09";
        //6.基准码(顺序插值的方式)
        char[] chardatumCode = datumCode.toCharArray();
        char[] tsinitialKey = initialKey.toCharArray();
        StringBuilder sb5 = new StringBuilder();
        // Alternates one datum-code character with one key character, so datumCode must be at
        // least as long as initialKey, which means a preKey of at most 8 characters for a 10-digit
        // datum code.
        for (int i = 0; i < tsinitialKey.length; i++) {
            sb5.append(chardatumCode[i]).append(tsinitialKey[i]);
        }
        char[] chars5 = sb5.toString().toCharArray();
        //7翻转整组的数据
        StringBuilder sb6 = new StringBuilder();
        for (int i = chars5.length - 1; i >= 0; i--) {
            sb6.append(chars5[i]);
        }
        // With datum positions A to J and preKey "12345678", sb5 is "A1B2C3D4E5F6G7H8I0J9",
        // reversed "9J0I8H7G6F5E4D3C2B1A", which splits into "9J0I8H7G6F" and "5E4D3C2B1A".
        String substring1 = sb6.toString().substring(0, 10);
        String substring2 = sb6.toString().substring(10);
        //8.将翻转后的数据组再次重新分成两组，照顺序插值。
        char[] chars6 = substring1.toCharArray();
        char[] chars7 = substring2.toCharArray();
        StringBuilder sb7 = new StringBuilder();
        // Continuing the example, the interleave gives "95JE04ID83HC72GB61FA" and the result is
        // "95JE04ID83-HC72GB61FA".
        for (int i = 0; i < chars7.length; i++) {
            sb7.append(chars6[i]).append(chars7[i]);
        }
        String substring3 = sb7.toString().substring(0, 10);
        String substring4 = sb7.toString().substring(10);
        String InitializationCode = substring3 + "-" + substring4;
        return InitializationCode;
    }


    /**
     * @param InitializationCode 初使码
     * @param preKey             密钥
     * @return 按密钥逐位重排后的同步码
     */
    public static String getSynchronizationCode(String InitializationCode, String preKey) {
        String twoInitializationCode = InitializationCode;
        //密钥反转
        StringBuffer sb9 = new StringBuffer();
        sb9.append(preKey);
        // Key digits are applied from the last one to the first.
        String frontSixNumber = sb9.reverse().toString();
        char[] charsSbFrontSixNumber = frontSixNumber.toCharArray();

        //基准码翻转组编排
        StringBuffer sb8 = new StringBuffer();
        //循环插值
        for (int i = 0; i < charsSbFrontSixNumber.length; i++) {
            //不变
            String Modulus;
            //变化
            String mantissa;
            // Each key character must be a digit, or parseInt throws NumberFormatException.
            int number = Integer.parseInt(String.valueOf(charsSbFrontSixNumber[i]));
            if (number == 0 || number == 1) {// 读到数字是0或1的话改为读取第10个
                number = 10;
            }
            //不变的基准码数据
            Modulus = twoInitializationCode.substring(number - 1);
            //变化的基准码数据
            sb8.setLength(0);
            // Moves the first number-1 characters to the end in reverse order. For digit 3,
            // "ABCDEF" becomes "CDEF" + "BA" = "CDEFBA"; length and characters stay the same, only
            // order changes, and the "-" moves like any other character.
            mantissa = sb8.append(twoInitializationCode.substring(0, number - 1)).reverse().toString();
            //模数与变化字符串进行结合得到新的基准码、
            twoInitializationCode = Modulus + mantissa;
        }
        return twoInitializationCode;
    }


    /**
     * Adds one to the digit at position (first digit - 1), or position 9 when the first digit is
     * 0, carrying leftward and wrapping from position 0 to 9. For "2990000000" position 1 turns 9
     * into 10, so it becomes 0 and the carry makes position 0 a 3, giving "3000000000".
     */
    public static String plusFirst(String code) {
        char[] chars = code.toCharArray();
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < chars.length; i++) {
            map.put(i, String.valueOf(chars[i]));
        }
        String oneStr = map.get(0);
        int index = Integer.parseInt(oneStr) - 1;
        if (index < 0)
            index = 9;
        int number = Integer.parseInt(String.valueOf(map.get(index))) + 1;
        map.put(index, String.valueOf(number));
        // A carry resets the current digit to 0 and moves one place left; if all ten digits are 9,
        // the loop wraps back onto a now-zero digit and stops.
        while (number > 9) {
            map.put(index, "0");
            if (index <= 0)
                index = 9;
            else
                index--;
            number = Integer.parseInt(String.valueOf(map.get(index))) + 1;
            map.put(index, String.valueOf(number));
        }
        StringBuilder builder = new StringBuilder();
        // Rebuilds the string by key order 0 upward, so the result does not depend on HashMap
        // iteration order.
        for (int i = 0; i < map.size(); i++) {
            builder.append(map.get(i));
        }

        return EcodeUtils.plusEnd(builder.toString().trim());
    }

    /**
     * Same carry increment as plusFirst, but the position comes from the last digit (digit - 1),
     * with 0 mapping to position 4.
     */
    public static String plusEnd(String code) {
        char[] chars = code.toCharArray();
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < chars.length; i++) {
            map.put(i, String.valueOf(chars[i]));
        }
        String oneStr = map.get(9);
        int index = Integer.parseInt(oneStr) - 1;
        if (oneStr.equals("0"))
            index = 4;
        int number = Integer.parseInt(String.valueOf(map.get(index))) + 1;
        map.put(index, String.valueOf(number));
        while (number > 9) {
            map.put(index, "0");
            if (index <= 0)
                index = 9;
            else
                index--;
            number = Integer.parseInt(String.valueOf(map.get(index))) + 1;
            map.put(index, String.valueOf(number));
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            builder.append(map.get(i));
        }
        return EcodeUtils.sortString(builder.toString().trim());
    }

    /**
     * Rotates the first 10 digits left, starting at position (last digit - 1), or 4 when the last
     * digit is 0. For "0123456789" the start is 8, giving "8901234567".
     */
    public static String sortString(String code) {
        char[] chars = code.toCharArray();
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < chars.length; i++) {
            map.put(i, String.valueOf(chars[i]));
        }
        String oneStr = map.get(9);
        int index = Integer.parseInt(oneStr) - 1;
        if (oneStr.equals("0"))
            index = 4;
        Map<Integer, String> hashMap = new HashMap<>();
        for (int i = 0; i < 10; i++) {
            // Wraps past position 9 back to 0, so exactly ten characters are taken.
            if (index > 9)
                index = 0;
            hashMap.put(i, map.get(index));
            index++;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hashMap.size(); i++) {
            builder.append(hashMap.get(i));
        }
        return builder.toString().trim();
    }


}
