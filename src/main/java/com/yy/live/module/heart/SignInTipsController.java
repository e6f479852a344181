/*
 * Holds the string keys for sign-in data and a nested SignInDate that keeps year, month and day as
 * seen in GMT+8. A date can come from a yyyyMMdd string or from the current time. It is formatted
 * back with toDateString and ordered by comparing year, then month, then day.
 */
package com.yy.live.module.heart;

import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.log.MLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SignInTipsController {
	private static final String TAG = "SignInTipsController";

	public static final String SIGN_CLIENT_TIME       = "sign_client_time";
	public static final String SIGN_SERVER_TIME       = "sign_server_time";
	public static final String SIGN_IS_SIGNED         = "sign_is_signed";
	public static final String SIGN_GIFT_COUNT        = "sign_gift_count";
	public static final String EXTRA_KEY_SIGN_DATA    = "EXTRA_KEY_SIGN_DATA";
	public static final String ACTION_DO_SIGN_SUCCESS = "action_do_sign_success";
	public static final String BUNDLE_KEY_CLIENT_TIME = "bundle_key_client_time";
	public static final String BUNDLE_KEY_SERVER_TIME = "bundle_key_server_time";
	public static final String BUNDLE_KEY_IS_SIGNED   = "bundle_key_is_signed";

	public static class SignInDate implements Comparable {
		public static final String FORMAT = "yyyyMMdd";

		int year;
		int month;
		int day;

		/**
		 * A null string or a parse failure leaves all three fields at 0, so toDateString returns
		 * "00000". A failure is also logged.
		 */
		public SignInDate(String dateString) {
			if (dateString != null) {
				SimpleDateFormat bef = DateUtils2.getSimpleDateFormat(FORMAT);
				try {
					updateFromDate(bef.parse(dateString));
				} catch (ParseException ex) {
					MLog.error(TAG, "yyyyMMdd transform error and formatString=" + dateString);
				}
			}
		}

		public SignInDate() {
			// Passing null makes updateFromDate read the current time.
			updateFromDate(null);
		}

		public String toDateString() {
			return String.format("%d%02d%02d", year, month, day);
		}

		private void updateFromDate(Date date) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			if (date != null) {
				cal.setTime(date);
			}
			year = cal.get(Calendar.YEAR);
			// Calendar.MONTH counts from zero, so 1 is added to store months as 1 to 12.
			month = cal.get(Calendar.MONTH) + 1;
			day = cal.get(Calendar.DAY_OF_MONTH);
		}

		/**
		 * Returns the first non-zero difference. For example, with the same year and month and
		 * days 15 and 10, the result is 5. A null target gives -1.
		 */
		public int compareDate(SignInDate targetDate) {
			if (targetDate == null) {
				return -1;
			}

			int yearSub = year - targetDate.year;
			if (yearSub != 0) {
				return yearSub;
			}

			int monthSub = month - targetDate.month;
			if (monthSub != 0) {
				return monthSub;
			}

			return day - targetDate.day;
		}

		/**
		 * A negative result means this date is before today's date in GMT+8; zero means it is
		 * today.
		 */
		public int compareToToday() {
			return compareDate(new SignInDate());
		}

		@Override
		public int compareTo(Object another) {
			// The raw Comparable cast throws ClassCastException for any object that is not a
			// SignInDate.
			return compareDate((SignInDate) another);
		}
	}
}
