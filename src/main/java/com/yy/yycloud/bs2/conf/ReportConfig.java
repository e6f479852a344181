/*
 * Static on/off switch for reporting, on by default and shared by all callers.
 */
package com.yy.yycloud.bs2.conf;

public class ReportConfig {

	private static boolean reportEnabled = true;

	public static void reportOn() {
		reportEnabled = true;
	}

	public static void reportOff() {
		reportEnabled = false;
	}

	public static boolean isReportOn() {
		return reportEnabled;
	}
}
