package com.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字的一些处理方法
 */
public class NumberUtil {
	/**
	 * 获取百分比
	 * @return
	 */
	public static String getPercent(Double x,Double total) {
		// Dividing by a zero total gives Infinity or NaN, not an exception; an x of null unboxes
		// and throws NullPointerException.
		double tempresult = x*1.0 / total;
		DecimalFormat df1 = new DecimalFormat("0.00%");	// 百分比格式，后面不足2位的用0补齐
		return df1.format(tempresult);
	}
	/**
	 * 保留doulle值的位数.
	 * 
	 * @param doublelength
	 *            保留的位数.如果这个值小于等于0，则直接去掉小数位返回整数位即可.
	 * @param initValue
	 *            初始的数值.
	 * @return 保留指定位数后的数值.
	 */
	public static String saveDouleLength(int doublelength, double initValue) {
		String resultString = null;
		if (doublelength <= 0) {
			// intValue truncates toward zero, so 2.9 becomes "2" and -2.9 becomes "-2".
			resultString = "" + Double.valueOf(initValue).intValue();
		} else {
			StringBuffer formatStr = new StringBuffer("#.");
			for (int i = 0; i < doublelength; i++) {
				formatStr.append("0");
			}
			DecimalFormat df = new DecimalFormat(formatStr.toString());
			resultString = df.format(initValue);
			// This only strips ".00". A value like 3.10 stays "3.10", and with doublelength 3
			// "3.000" is kept.
			if (resultString.endsWith(".00")) {
				resultString = new StringBuffer(resultString).delete(
						resultString.length() - 3, resultString.length())
						.toString();
				if (resultString.length() == 0 || resultString.equals("-")) {
					resultString = "0";
				}
			} else if (resultString.startsWith(".")) {
				// The "#." pattern drops a zero integer part, so 0.5 formats as ".50"; the leading
				// zero is restored here.
				resultString = "0" + resultString;
			}
		}
		return resultString;
	}

	/**
	 * 提供（相对）精确的乘法运算。
	 * @param d1
	 *            被乘数
	 * @param d2
	 *            乘数
	 * @return 两个参数的积
	 */
	public static double multiply(double d1, double d2) {
		// Going through Double.toString uses the shortest decimal form, so 0.1 becomes exactly 0.1
		// before the multiply and not its binary expansion.
		BigDecimal bd1 = new BigDecimal(Double.toString(d1));
		BigDecimal bd2 = new BigDecimal(Double.toString(d2));
		double result = bd1.multiply(bd2).doubleValue();
		return result;
	}

	/**
	 * parse int value from string.
	 * 
	 * @param text
	 *            source string.
	 * @param dv
	 *            default value.
	 * @return int.
	 */
	public static int parse(String text, int dv) {
		int value = dv;
		// Null, empty and unparsable text all return dv; the text is trimmed before parsing.
		if (!TextUtils.isEmpty(text)) {
			String s = text.trim();
			try {
				value = Integer.parseInt(s);
			} catch (Exception e) {
				LogUtil.e("NumberUtil", e.getMessage());
			}
		}
		return value;
	}

	/**
	 * parse double value from string.
	 * 
	 * @param text
	 *            source string.
	 * @param dv
	 *            default value.
	 * @return double.
	 */
	public static double parse(String text, double dv) {
		double value = dv;
		if (!TextUtils.isEmpty(text)) {
			String s = text.trim();
			try {
				value = Double.parseDouble(s);
			} catch (Exception e) {
				LogUtil.e("NumberUtil", e.getMessage());
			}
		}
		return value;
	}

	/**
	 * parse float value from string.
	 * 
	 * @param text
	 *            source string.
	 * @param dv
	 *            default value.
	 * @return float.
	 */
	public static float parse(String text, float dv) {
		float value = dv;
		if (!TextUtils.isEmpty(text)) {
			String s = text.trim();
			try {
				value = Float.parseFloat(s);
			} catch (Exception e) {
				LogUtil.e("NumberUtil", e.getMessage());
			}
		}
		return value;
	}

	/**
	 * 保留两位小数（四舍五入）
	 * 
	 * @param d
	 * @return
	 */
	public static double conversion(double d) {
		// new BigDecimal(double) keeps the exact binary value, so a value like 2.675 rounds to
		// 2.67, not 2.68.
		double f1 = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		return f1;
	}

	/**
	 * 保留一位小数
	 * 
	 * @param d
	 * @return
	 */
	public static String conversionOne(double d) {
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		return decimalFormat.format(d);
	}

	/**
	 * The format of two decimal places
	 * 
	 * @param d
	 * @return
	 */
	public static String format(double d) {
		return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP)
				.toString();
	}

	public static String decimalFormat(double value) {
		// With this pattern 0.5 formats as ".50" (no leading zero) and 1234.5 as "1,234.50".
		DecimalFormat myformat = new DecimalFormat("###,###.00");
		return myformat.format(value);
	}

    //整数直接返回整数形式，否则四舍五入保留两位小数；解析失败返回空串
	public static String getIntStep(String vaule) {
        String s = "";
        try {
            float vauleF = Float.parseFloat(vaule);
            StringBuffer vauleR = new StringBuffer();
            // Integral values print with no decimals, e.g. "3.0" gives "3". A null or unparsable
            // input is caught and leaves the empty string.
            if(vauleF==(int)vauleF){
                vauleR.append((int)vauleF);
            }else{
                DecimalFormat df = new DecimalFormat("###########0.00");
                // Math.round on the float scaled by 100 does the rounding, e.g. 1.005f may give
                // 1.0 or 1.01 depending on float error, then it is padded to two places.
                vauleR.append(df.format(Math.round(vauleF * 100) / 100D));
            }
            s = vauleR.toString();
        }catch (Exception e){}
        return s;
	}


}
