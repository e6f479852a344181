/*
 * Computes a person's age in whole years from a birth date given as a Date, a dash-separated
 * string, an eight-digit string or an eight-digit int, measured against the device's current
 * calendar date. Every variant starts from the year difference minus one and adds one back once
 * this year's birthday month and day have been reached. The string-returning variants give "" for
 * null or empty input or any thrown error, which is logged through MLog; the int variant gives 0.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.util.log.MLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateAgeUtil {

	/**
	 * The Date is first formatted as "yyyy-MM-dd" in the default time zone, so the same substring
	 * offsets as the String overload can be used.
	 */
	public static String getPersonAgeByBirthDate(Date birthDate) {
		try {

			if (birthDate == null) {
				return "";
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String birthDateStr = sdf.format(birthDate);

			Calendar cal = Calendar.getInstance();
			int yearNow = cal.get(Calendar.YEAR);
			int monthNow = cal.get(Calendar.MONTH) + 1;
			int dayNow = cal.get(Calendar.DAY_OF_MONTH);

			// Example: birth month 6, day 15, current year 24 past the birth year, today month 6
			// day 14: 24 - 1 = 23, months are equal but 15 > 14, so 23 is returned.
			int age = yearNow - Integer.parseInt(birthDateStr.substring(0, 4)) - 1;

			// && binds tighter than ||, so the day is compared only when the months are equal.
			if (Integer.parseInt(birthDateStr.substring(5, 7)) < monthNow 
					|| Integer.parseInt(birthDateStr.substring(5, 7)) == monthNow
							&& Integer.parseInt(birthDateStr.substring(8, 10)) <= dayNow) {
				age = age + 1;
			}

			return String.valueOf(age);
		} catch (Throwable e) {
			MLog.error("DateConvertAgeUtil", "DateConvertAgeUtil getPersonAgeByBirthDate error" + e);
		}
		return "";
	}

	/**
	 * Only offsets 0-4, 5-7 and 8-10 are read, so the separators are never checked; a shorter
	 * string throws inside the try and yields "".
	 */
	public static String getPersonAgeByBirthDate(String birthDateStr) {
		try {
			if ("".equals(birthDateStr) || birthDateStr == null) {
				return "";
			}

			Calendar cal = Calendar.getInstance();
			int yearNow = cal.get(Calendar.YEAR);
			int monthNow = cal.get(Calendar.MONTH) + 1;
			int dayNow = cal.get(Calendar.DAY_OF_MONTH);

			int age = yearNow - Integer.parseInt(birthDateStr.substring(0, 4)) - 1;

			if (Integer.parseInt(birthDateStr.substring(5, 7)) < monthNow 
					|| Integer.parseInt(birthDateStr.substring(5, 7)) == monthNow
							&& Integer.parseInt(birthDateStr.substring(8, 10)) <= dayNow) {
				age = age + 1;
			}

			return String.valueOf(age);
		} catch (Throwable e) {
			MLog.error("DateConvertAgeUtil", "DateConvertAgeUtil getPersonAgeByBirthDate error" + e);
		}
		return "";
	}

	/**
	 * yyyyMMdd
	 */
	public static String conventPersonAgeByBirthDate(String birthDateStr) {
		// Reads year, month and day at offsets 0-4, 4-6 and 6-8 with no separators; characters
		// after the eighth are ignored.
		try {
			if ("".equals(birthDateStr) || birthDateStr == null) {
				return "";
			}
			// Guards the substring(6, 8) call; a string with non-digits in the first eight
			// characters still reaches parseInt and ends in the catch.
			if (birthDateStr.length() < 8) {
				return "";
			}

			Calendar cal = Calendar.getInstance();
			int yearNow = cal.get(Calendar.YEAR);
			int monthNow = cal.get(Calendar.MONTH) + 1;
			int dayNow = cal.get(Calendar.DAY_OF_MONTH);

			int age = yearNow - Integer.parseInt(birthDateStr.substring(0, 4)) - 1;

			if (Integer.parseInt(birthDateStr.substring(4, 6)) < monthNow 
					|| Integer.parseInt(birthDateStr.substring(4, 6)) == monthNow
							&& Integer.parseInt(birthDateStr.substring(6, 8)) <= dayNow) {
				age = age + 1;
			}

			return String.valueOf(age);
		} catch (Throwable e) {
			MLog.error("DateConvertAgeUtil", "DateConvertAgeUtil conventPersonAgeByBirthDate error" + e);
		}
		return "";
	}

	/**
	 * yyyyMMdd
	 */
	public static int conventPersonAgeByBirthDate(int birthDateInt) {
		// Only eight-digit values from 10000000 to 99999999 pass; anything else returns 0 without
		// logging.
		if (birthDateInt >= 100000000 || birthDateInt <= 9999999) {
			return 0;
		}
		try {

			Calendar cal = Calendar.getInstance();
			int yearNow = cal.get(Calendar.YEAR);
			int monthNow = cal.get(Calendar.MONTH) + 1;
			int dayNow = cal.get(Calendar.DAY_OF_MONTH);

			// Integer division splits the fields: 19990815 / 10000 = 1999 for the year, 19990815 %
			// 10000 / 100 = 8 for the month, and 19990815 % 100 = 15 for the day.
			int age = yearNow - birthDateInt / 10000 - 1;

			int m = birthDateInt % 10000 / 100;
			if (m < monthNow || m == monthNow && (birthDateInt % 100) <= dayNow) {
				age = age + 1;
			}
			return age;
		} catch (Throwable e) {
			MLog.error("DateConvertAgeUtil", "DateConvertAgeUtil conventPersonAgeByBirthDate error" + e);
		}
		return 0;
	}
}
