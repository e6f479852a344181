/*
 * Static text helpers with no shared state: null and empty checks, color parsing that falls back
 * to a default, masking of phone numbers and email addresses, cutting strings with an ellipsis,
 * trimming and checking money strings, adding and finding '#' topics, and showing large counts
 * with a Chinese unit. The width-aware cutters shortString and subString measure text with
 * calculatePlaces, where characters in a high code range count as two places and all others as
 * one.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Color;
import android.util.Log;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil2 {

	/**
	 * Checks if is null or empty.
	 * 
	 * @return true, if is null or empty
	 */
	public static boolean isNullOrEmpty(CharSequence s) {
		return ((null == s) || (s.length() == 0));
	}

	/**
	 * 返回颜色hex值
	 */
	public static int parseColorString(String colorString) {
		// Returned unchanged when the input is empty or Color.parseColor throws, so callers always
		// get a usable color.
		int color = 0xFF212121;
		if (StringUtils2.empty(colorString)) {
			return color;
		}
		try {
			color = Color.parseColor(colorString);
		} catch (Exception e) { // 默认颜色
			Log.e("StringUtil", "Empty Catch on parseColorString", e);
		}
		return color;
	}

	/**
	 * Unlike parseColorString, only null skips parsing; an empty string goes to Color.parseColor,
	 * fails there, and yields defaultColor through the catch.
	 */
	public static int parseColorStringWithDefault(String colorString, int defaultColor) {
		if (colorString == null) {
			return defaultColor;
		}
		int color = defaultColor;
		try {
			color = Color.parseColor(colorString);
		} catch (Exception e) { // 默认颜色
			Log.e("StringUtil", "Empty Catch on parseColorStringWithDefault", e);
		}
		return color;
	}

	public static String hideCentreString(String srcString) {
		// Any '@' picks the email form; everything else is masked as a phone number.
		if (srcString.contains("@")) {
			return hideCentreStringForEmali(srcString);
		}
		return hideCentreStringForPhone(srcString);
	}

	public static String hideCentreStringForEmali(String emaliString) {
		if (emaliString == null) {
			return "";
		}
		String begin = emaliString.substring(0, emaliString.lastIndexOf("@"));
		String end = emaliString.substring(emaliString.lastIndexOf("@"), emaliString.length());
		StringBuilder sb = new StringBuilder(hideCentreStringForPhone(begin)).append(end);
		return sb.toString();
	}

	public static String hideCentreStringForPhone(String srcString) {
		if (srcString == null) {
			return "";
		}
		int len = srcString.length();
		StringBuilder sb = new StringBuilder(srcString);
		// Eleven or more characters keep the first 3 and the last 4, e.g. "13812345678" becomes
		// "138****5678". Shorter strings keep about 3/11 at the front and 4/11 at the back with
		// integer division: length 8 replaces indices 2 to 6, so "abcdefgh" becomes "ab****gh".
		if (len >= 11) {
			sb.replace(3, len - 4, "****");
		} else {
			sb.replace(len * 3 / 11, len - len * 4 / 11, "****");
		}
		return sb.toString();
	}

	public static String hideEndString(String srcString, int keepLength) {
		String result = srcString;

		int len = srcString.length();
		// A string shorter than keepLength is returned as is; one of exactly keepLength still gets
		// "..." appended, e.g. ("abc", 3) gives "abc...".
		if (len < keepLength) {
			return srcString;
		} else {
			StringBuilder sb = new StringBuilder(srcString);
			sb.replace(keepLength, len, "...");
			result = sb.toString();
		}
		return result;
	}

	public static CharSequence hideEndString(CharSequence srcString, int keepLength) {
		int len = srcString.length();
		if (len < keepLength) {
			return srcString;
		} else {
			// This overload keeps keepLength - 1 characters before the ellipsis, e.g. ("abcdef",
			// 3) gives "ab...".
			return srcString.subSequence(0, keepLength - 1) + "...";
		}
	}

	/**
	 * 去掉小数部分末尾多余的0和小数点
	 */
	public static String payMoneyFormat(String money) {
		if (money == null)
			return "";
		// Values without a dot are returned as is, so integer zeros such as "100" are kept.
		if (!money.contains("."))
			return money;
		StringBuilder sb = new StringBuilder(money);

		// Trailing zeros are removed first, then a bare trailing dot: "12.500" gives "12.5" and
		// "3.00" gives "3".
		while (sb.toString().endsWith("0")) {
			sb.replace(sb.toString().length() - 1, sb.toString().length(), "");
		}
		if (sb.toString().endsWith(".")) {
			sb.replace(sb.toString().length() - 1, sb.toString().length(), "");
		}
		return sb.toString();
	}

	public static boolean isValidateMoneyAmount(String payRMB) {
		// Only the placement and count of dots is checked, not whether the other characters are
		// digits: "1.2.3", ".5" and "5." fail, while "12" passes.
		if (!payRMB.contains("."))
			return true;
		// 以.开头或结尾的数据不符合规则
		if (payRMB.startsWith(".")) {
			return false;
		}
		if (payRMB.endsWith(".")) {
			return false;
		}

		// 假如有一个以上的点,则判定不符合规则
		if (getStringCount(payRMB, ".") > 1) {
			return false;
		}
		return true;
	}

	// 获取某个字符在字符串中出现的次数
	public static int getStringCount(String str, String key) {
		int count = 0;
		if (!str.contains(key))
			return 0;
		// Counts non-overlapping matches by cutting the string just after each one, so ("aaa",
		// "aa") gives 1.
		while (str.contains(key)) {
			str = str.substring(str.indexOf(key) + key.length());
			count++;
		}
		return count;
	}

	public static boolean equal(String str1, String str2) {
		return equal(str1, str2, false);
	}

	public static boolean equal(String str1, String str2, boolean ignoreCase) {
		if (null == str1 || null == str2) {
			// Two nulls count as equal; one null against a string does not.
			return null == str1 && null == str2;
		}
		return ignoreCase ? str1.equalsIgnoreCase(str2) : str1.equals(str2);
	}

	/**
	 * 判断描述内容中是否包含了话题
	 */
	public static boolean isTopicContain(String desc, String topicName) {
		if (desc == null)
			return false;
		// The topic must end the text or be followed by a space, so "#abc" is not found in "see
		// #abcd" but is found in "see #abc now".
		if (desc.endsWith("#" + topicName)) {
			return true;
		} else if (desc.contains("#" + topicName + " ")) {
			return true;
		}
		return false;
	}

	/**
	 * 站外分享时，如果topic有设置分享标题，则使用topic的share title作为分享文案，否则使用分享文案模板
	 * 
	 * @param templateShareTitle
	 *            文案模板
	 * @param topicShareTitle
	 *            topic中设置的share title
	 * 
	 */
	public static String genShareTitle(String templateShareTitle, String topicShareTitle) {
		if (!isNullOrEmpty(topicShareTitle)) {
			return topicShareTitle;
		}
		return templateShareTitle;
	}

	/**
	 * 给话题加上井号
	 */
	public static String toTopic(String rawTopic) {
		if (isNullOrEmpty(rawTopic))
			return rawTopic;
		if (rawTopic.startsWith("#"))
			return rawTopic;
		return "#" + rawTopic;
	}

	/**
	 * 获取格式化显示的数字
	 * 
	 * @param totalInt
	 *            传入总数
	 * @param bitUnit
	 *            单位(10000 = 1万)
	 * @param haveBitThreshold
	 *            最小基数(大于该值将被/bitUnit处理生成如：49.1万等)
	 * @param keepDecimal
	 *            小数保留到几位
	 * @param roundedOffIfDecimal
	 *            假如除完之后还有小数，是否四舍五入,是：四舍五入，否：直接相除
	 */
	public static String formatTotalNumber(final int totalInt, final int bitUnit, final int haveBitThreshold,
			final int keepDecimal, final boolean roundedOffIfDecimal) {
		// Negative totals show "-"; totals up to haveBitThreshold, and any bitUnit other than
		// 1000, 10000 or 100000000, are shown as the plain integer.
		if (totalInt < 0) {
			return "-";
		}
		if (totalInt <= haveBitThreshold) {
			return String.valueOf(totalInt);
		} else {
			String rtnString = "";
			String bitString = "";
			if (bitUnit == 10000) {
				bitString = "万";
			} else if (bitUnit == 1000) {
				bitString = "千";
			} else if (bitUnit == 100000000) {
				bitString = "亿";
			} else {
				return String.valueOf(totalInt);
			}

			if (keepDecimal == 1) {// 一位小数
				double v;
				if (roundedOffIfDecimal) {
					// Example with bitUnit 10000: 491234 * 10 / 10000 = 491.234, rint gives 491,
					// divided by 10 gives 49.1, shown as "49.1万". Without rounding the quotient
					// 49.1234 goes to String.format, which still rounds it to one decimal.
					v = Math.rint(totalInt * 10.0f / bitUnit) / 10.0;
				} else {
					v = (float) totalInt / bitUnit;
				}
				rtnString = String.format("%.1f%s", v, bitString);
			} else if (keepDecimal == 2) {
				double v;
				if (roundedOffIfDecimal) {
					v = Math.rint(totalInt * 100.0f / bitUnit) / 100.0;
				} else {
					v = (float) totalInt / bitUnit;
				}
				rtnString = String.format("%.2f%s", v, bitString);
			} else if (keepDecimal == 0){
				float v = totalInt;
				if (roundedOffIfDecimal) {
					// Math.rint rounds halves to even, so 15000 over 10000 gives 2 and 25000 also
					// gives 2; without rounding, integer division truncates 15000 to 1.
					v = (float) Math.rint(v / bitUnit);
				} else {
					v = totalInt / bitUnit;
				}
				rtnString = String.format("%d%s", (int)v, bitString);
			} else {
				rtnString = String.valueOf(totalInt);
			}
			return rtnString;
		}
	}

	/**
	 * 判断是否为中文
	 * 
	 * @param word
	 *            String
	 * @return boolean
	 */
	public static boolean isChineseWord(String word) {
		if (isNullOrEmpty(word)) {
			return false;
		}
		// Every character must pass the per-character check; one Latin letter makes the whole word
		// fail.
		char[] test = word.toCharArray();
		for (char c : test) {
			if (!isChineseWord(c)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isChineseWord(char wordChar) {
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(wordChar);
		// Besides CJK ideographs this accepts general and CJK punctuation and half- and full-width
		// forms, so a full-width comma counts as Chinese.
		if ((ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
				|| (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
				|| (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
				|| (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION)
				|| (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
				|| (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
			return true;
		}
		return false;
	}

	public static String changeToH5PageStr(String str) {
		if (isNullOrEmpty(str)) {
			return "";
		} else {
			// Every '.' becomes '_', e.g. "a.b.c" gives "a_b_c".
			return str.replace('.', '_');
		}
	}

	public static String stringArrToString(List<String> strs) {
		if (StringUtils2.empty(strs)) {
			return "";
		}
		String result = "";
		// Only a list of exactly two items gives text, joined by a newline; any other size gives
		// an empty string.
		if (strs.size() == 2) {
			result = strs.get(0) + "\n" + strs.get(1);
		}
		return result;
	}

	/**
	 * 截串
	 * 
	 * @param inStr
	 *            源串
	 * @param lens
	 *            截取长度
	 */
	public static String cutOffString(String inStr, int lens) {
		// A zero length yields an empty string even for non-empty input; otherwise e.g. ("abcdef",
		// 4) gives "abcd...".
		if (isNullOrEmpty(inStr) || lens == 0) {
			return "";
		}

		if (inStr.length() > lens) {
			String cuted = inStr.substring(0, lens);
			return cuted + "...";
		}

		return inStr;
	}

	public static String superLikeJsonString(String msg, int img) {
		JSONObject object = new JSONObject();
		try {
			object.put("msg", msg);
			object.put("img", img);
		} catch (JSONException e) {
			// If put fails the error is logged and the object is returned with whatever fields
			// were already set.
			Log.e("StringUtil", "Empty Catch on superLikeJsonString", e);
		}

		return object.toString();
	}

	public static String toStringSafely(Object o) {
		// Null prints as the literal "[null]" instead of throwing.
		return o == null ? "[null]" : o.toString();
	}

	public static String formatIntAge(int iAge) {
		// The first four digits of iAge are read as a year and subtracted from the current year;
		// any value below 1000 gives the fixed age 18.
		if (iAge >= 1000) {
			Calendar calendar = Calendar.getInstance();
			int curYear = calendar.get(Calendar.YEAR);
			int Age = curYear - Integer.valueOf(String.valueOf(iAge).substring(0, 4));
			return String.valueOf(Age);
		}
		return String.valueOf(18);
	}

	/**
	 * 缩短字符串显示 如果字符串超过指定长度，直接截去多余部分并在后面添加省略号
	 */
	public static String shortString(String nameStr, int len) {
		if (StringUtils.isEmpty(nameStr)) {
			return "";
		}
		// Grows a prefix one character at a time until its width reaches len, so the result may
		// pass len by one wide character: ("你好ab", 3) stops at "你好" with width 4 and returns
		// "你好...".
		if (calculatePlaces(nameStr) <= len) {
			return nameStr;
		}
		int pLen;
		for (int i = 0; i <= nameStr.length(); i++) {
			String strTemp = nameStr.substring(0, i);
			pLen = calculatePlaces(strTemp);
			if (pLen >= len) {
				nameStr = strTemp + "...";
				break;
			}
		}
		return nameStr;
	}

	/**
	 * 截串 如果字符串超过指定长度，直接截去指定长度并在后面添加省略号
	 * 
	 * @param orgStr
	 *            原始字符串
	 * @param len
	 *            指定长度
	 */
	public static String subString(String orgStr, int len) {
		if (StringUtils.isEmpty(orgStr)) {
			return "";
		}
		// Reserves 2 places for the ellipsis; an exact fit keeps i characters and an overshoot
		// backs off to i - 1. ("abcdef", 4) gives "ab...", while ("你好吗", 5) reaches width 6 at
		// "你好" and returns "你...".
		if (calculatePlaces(orgStr) <= len) {
			return orgStr;
		}
		int pLen;
		for (int i = 0; i < orgStr.length(); i++) {
			String strTemp = orgStr.substring(0, i);
			pLen = calculatePlaces(strTemp) + 2;
			if (pLen == len) {
				orgStr = strTemp + "...";
				break;
			}
			if (pLen > len) {
				orgStr = orgStr.substring(0, i - 1) + "...";
				break;
			}
		}
		return orgStr;
	}

	public static int calculatePlaces(String str) {
		int length = 0;
		char[] chars = str.toCharArray();
		char c;
		for (int i = 0; i < chars.length; i++) {
			c = chars[i];
			// Characters from 913 to 65509 inclusive count as two places, all others as one; e.g.
			// "a你" measures 3.
			if (c >= 913 && c <= 65509) {
				length = length + 2;
			} else {
				length = length + 1;
			}

		}
		// The message is only built when debug logging is on, since this runs once per prefix
		// inside the cutting loops.
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug("StringUtil", "calculatePlaces " + str + " len: " + length);
		}
		return length;
	}
}
