/*
 * Helper methods for strings: URL encoding and decoding that fall back to the input, a weighted
 * length count, shortening amounts into 千 and 万 units, turning a decimal fraction into a percent
 * string, and small formatting helpers. getPercent relies on getTwoPoint for its rounding. The
 * getString overloads and getTwoPoint delegate emptiness checks to CheckUtil.isEmpty. No state is
 * kept between calls.
 */
package com.common.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 字符串处理工具类
 */
public class StringUtil {

    /**
     * 将字符串转成URLencode（gbk）
     */
    public static String changeToUrlencode(String str) {
        String re;
        try {
            // A null input gives "" before any encoding is tried; if encoding throws, the original
            // string is returned unchanged.
            if (str == null) {
                return "";
            }
            re = URLEncoder.encode(str, "gbk");
        } catch (Exception e) {
            return str;
        }
        return re;
    }

    /**
     * 将URLencode（utf-8）转成字符串
     */
    public static String UrlencodeToString(String str) {
        String re;
        try {
            if (str == null) {
                return "";
            }
            re = URLDecoder.decode(str, "utf-8");
        } catch (Exception e) {
            return str;
        }
        return re;
    }

    /*
     * 计算字符串长度：非ASCII字符计1，ASCII字符每两个计1
     */
    public static int getCount(String strInput) {
        int iSum = 0;
        int iAcsii = 0;
        int iAsc = 0;
        // strInput must not be null, since toCharArray is called on it directly.
        char[] cStr = strInput.toCharArray();
        for (int i = 0, j = cStr.length; i < j; i++) {
            if (cStr[i] > 127) {
                iSum++;
            } else {
                iAcsii++;
            }
        }

        // The ASCII count is halved with integer division, so an odd one is dropped: "ab中" gives 1
        // + 1 = 2, and "abc" gives 1.
        iAsc = (iAcsii / 2) + iSum;
        return iAsc;
    }

    public static String convert(Double strMoney) {
        // Digits are read by position from the Double's string form: 2500.0 becomes "2500.0", so
        // the code reads '2' and '5' and returns "2.5千", while 3000.0 returns "3千".
        String endMoney = strMoney + "";
        String Money = strMoney + "";
        if ((strMoney >= 1000) && (strMoney <= 9999)) {
            if (Integer.parseInt(Money.charAt(0) + "") > 0) {
                if (Integer.parseInt(Money.charAt(1) + "") > 0) {
                    endMoney = Money.charAt(0) + "."
                            + Money.charAt(1) + "千";
                } else {
                    endMoney = Money.charAt(0) + "千";
                }
            } else {
                endMoney = "";
            }
        } else if ((strMoney >= 10000) && (strMoney <= 99999)) {
            if (Integer.parseInt(Money.charAt(0) + "") > 0) {
                if (Integer.parseInt(Money.charAt(1) + "") > 0) {
                    endMoney = Money.charAt(0) + "."
                            + Money.charAt(1) + "万";
                } else {
                    endMoney = Money.charAt(0) + "万";
                }
            } else {

                endMoney = "";
            }
        } else if ((strMoney >= 100000) && (strMoney <= 999999)) {
            // In this band the first two digits are the 万 count and the third digit is the
            // decimal: 123456.0 gives "12.3万", 120000.0 gives "12.0万", and 100000.0 gives "10万".
            if (Integer.parseInt(Money.charAt(0) + "") > 0) {
                if (Integer.parseInt(Money.charAt(1) + "") > 0) {
                    if (Integer.parseInt(Money.charAt(2) + "") > 0) {
                        endMoney = Money.charAt(0) + ""
                                + Money.charAt(1) + "."
                                + Money.charAt(2) + "万";
                    } else {
                        endMoney = Money.charAt(0) + ""
                                + Money.charAt(1) + ".0万";
                    }
                } else {
                    if (Integer.parseInt(Money.charAt(2) + "") > 0) {
                        endMoney = Money.charAt(0) + ""
                                + Money.charAt(1) + "."
                                + Money.charAt(2) + "万";
                    } else {
                        endMoney = Money.charAt(0) + "0万";
                    }
                }
            }
        } else {
            // Values outside the three bands are truncated toward zero to a whole number. This
            // includes negatives, values below 1000, values between bands such as 9999.5, and
            // values above 999999. For example, 523.8 returns "523".
            Long money = strMoney.longValue();
            endMoney = money + "";
        }

        return endMoney;
    }

    /**
     * 小数转百分比
     *
     * @return 百分比字符串
     */
    public static String getPercent(String proportion) {
        String s = "0%";
        String percentum = proportion;
        // "1" and "0" are matched as exact strings. Any other value is multiplied by 100: "0.5"
        // gives 50.0, and because that string contains a dot, getTwoPoint returns "50.00", so the
        // result is "50.00%". Text that cannot be parsed gives "0%".
        if ("1".equals(proportion)) {
            s = "100%";
        } else if ("0".equals(proportion)) {
            s = "0%";
        } else {
            try {
                double a = Double.parseDouble(percentum) * 100;
                percentum = getTwoPoint(a + "");
                s = percentum + "%";
            } catch (NumberFormatException e) {
                e.printStackTrace();
                s = "0%";
            }
        }
        return s;
    }

    /**
     * 保留两位小数
     *
     * @param str
     * @return
     */
    public static String getTwoPoint(String str) {
        LogUtil.d("test", "保留小数点之前" + str);
        String result;
        if (CheckUtil.isEmpty(str)) {
            result = "0";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            // Input without a dot is formatted with no decimals, so "7" returns "7" but "7.5"
            // returns "7.50". Text that cannot be parsed throws NumberFormatException, which is
            // not caught here.
            if(!str.contains(".")){
                decimalFormat = new DecimalFormat("0");
            }
            result = decimalFormat.format(Double.parseDouble(str));
        }
        LogUtil.d("test", "保留小数点之后" + result);
        return result;
    }

    /**
     * 显示OBjectKey的属性名称
     *
     * @param key
     * @return
     */
    public static String getObjectKeyName(String key) {
        if (key.length() == 0) {
            return key;
        }
        // The last character is left out of the search so that a trailing slash is kept: "a/b/"
        // returns "b/", while "a/b" returns "b".
        int index = key.substring(0, key.length() - 1).lastIndexOf('/');
        if (index != -1) {
            key = key.substring(index + 1);
        }
        return key;
    }

    /**
     * 获取String
     *
     * @param str
     * @return
     */
    public static String getString(String str) {
        return str == null || CheckUtil.isEmpty(str) ? "" : str;
    }

    /**
     * 获取String
     *
     * @param dv 默认值
     * @return
     */
    public static String getString(String str, String dv) {
        return !CheckUtil.isEmpty(str) ? str : dv;
    }

    /**
     * 将一个装了字符串的List,转成一个字符串
     * 使用StringBuilder，合并速度更快，占用内存更小；
     */
    public static String listToString(List<String> strList, char separator) {
        String newString = "";
        StringBuilder sgf = new StringBuilder();
        // Each element is followed by the one-char separator, and the final separator is then cut
        // off: ["a","b"] with ',' gives "a,b". An empty list gives "".
        if (strList.size() > 0) {
            for (int i = 0; i < strList.size(); i++) {
                sgf.append(strList.get(i)).append(separator);
            }
            newString = sgf.toString().substring(0, sgf.toString().length() - 1);
        }
        return newString;
    }

    /**
     * 平米的处理
     */
    public static String getSquare(String square) {
        // The suffix is appended by string concatenation, so a null input gives "nullm²".
        return square + "m²";
    }

}
