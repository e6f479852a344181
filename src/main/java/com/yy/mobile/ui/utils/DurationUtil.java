/*
 * Converts between second counts and colon-separated clock strings, and turns a minute count into
 * a localized "N units ago" text built from string resources. Both formatters split seconds into
 * hours, minutes and seconds the same way and zero-pad each field with formattedTimeString.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;

import com.garvato.baseapi.R;

public class DurationUtil {

	public static final int SECONDS_PER_MINUTE = 60;
	public static final int SECONDS_PER_HOUR = 60 * 60;

	/**
	 * Parts are seconds, minutes:seconds, or hours:minutes:seconds, and parts after the third are
	 * ignored; "1:02:03" gives 3600 + 120 + 3 = 3723. Null input or non-numeric parts throw out of
	 * the method.
	 */
	public static int durationStringToInt(String str) {
		String[] arr = str.split(":");
		if (arr.length == 1) {
			return Integer.parseInt(arr[0]);
		} else if (arr.length == 2) {
			return Integer.parseInt(arr[0]) * SECONDS_PER_MINUTE + Integer.parseInt(arr[1]);
		} else if (arr.length > 2) {
			return Integer.parseInt(arr[0]) * SECONDS_PER_HOUR + Integer.parseInt(arr[1]) * 60
					+ Integer.parseInt(arr[2]);
		} else {
			// Reached only when split returns an empty array, as for a string made only of colons.
			return 0;
		}
	}

	/**
	 * Hours are removed first, so minutes stay below 60: 3723 gives "01:02:03", while 125 gives
	 * "02:05" because the hour field is left out when zero.
	 */
	public static String intToDurationString(int sec) {
		if (sec == 0) {
			return "00:00";
		}

		int hour = sec / SECONDS_PER_HOUR;
		sec = sec - hour * SECONDS_PER_HOUR;
		int min = sec / SECONDS_PER_MINUTE;
		sec = sec - min * SECONDS_PER_MINUTE;
		StringBuilder builder = new StringBuilder();
		if (hour > 0) {
			builder.append(formattedTimeString(hour));
			builder.append(":");
		}
		builder.append(formattedTimeString(min));
		builder.append(":");
		builder.append(formattedTimeString(sec));
		return builder.toString();
	}

	/**
	 * Same arithmetic as intToDurationString, but the fields are joined with " : ".
	 */
	public static String intToDurationString2(int sec) {
		if (sec == 0) {
			return "00 : 00";
		}

		int hour = sec / SECONDS_PER_HOUR;
		sec = sec - hour * SECONDS_PER_HOUR;
		int min = sec / SECONDS_PER_MINUTE;
		sec = sec - min * SECONDS_PER_MINUTE;
		StringBuilder builder = new StringBuilder();
		if (hour > 0) {
			builder.append(formattedTimeString(hour));
			builder.append(" : ");
		}
		builder.append(formattedTimeString(min));
		builder.append(" : ");
		builder.append(formattedTimeString(sec));
		return builder.toString();
	}

	/**
	 * Pads only single digits; values of 100 or more, such as a large hour count, keep all their
	 * digits.
	 */
	public static String formattedTimeString(int sec) {
		if (sec < 10) {
			return "0" + String.valueOf(sec);
		}
		return String.valueOf(sec);
	}

	/**
	 * Values are truncated at each step: 150 minutes gives 2 hours, and 1500 minutes gives 25
	 * hours, which shows as 1 day.
	 */
	public static String minToBeforeDurationStr(int min, Context context) {
		String str = "";
		if (min > 59) {
			int hour = min / 60;
			if (hour > 23) {
				int day = hour / 24;
				str = day + context.getString(R.string.time_day_before);
			} else
				str = hour + context.getString(R.string.time_hour_before);
		} else
			str = min + context.getString(R.string.time_min_before);
		return str;
	}

	public static String beforeDuration(int min, Context context) {
		String str = "";
		// Years and months use fixed 365-day and 30-day lengths, and the tests are strict: exactly
		// 720 hours shows as 30 days, while 50000 minutes (833 hours) shows as 1 month.
		if (min > 59) {
			int hour = min / 60;
			if (hour > 365 * 24) {
				int year = hour / (365 * 24);
				str = year + context.getString(R.string.time_year_before);
			} else if (hour > 30 * 24) {
				int month = hour / (30 * 24);
				str = month + context.getString(R.string.time_month_before);
			} else if (hour > 23) {
				int day = hour / 24;
				str = day + context.getString(R.string.time_day_before);
			} else
				str = hour + context.getString(R.string.time_hour_before);
		} else {
			// Zero or negative minutes show the "just now" resource instead of a number.
			if (min <= 0)
				str = context.getString(R.string.time_just_now);
			else
				str = min + context.getString(R.string.time_min_before);
		}
		return str;
	}

}
