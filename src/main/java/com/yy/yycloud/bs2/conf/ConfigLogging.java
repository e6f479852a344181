/*
 * Process-wide logging switch and level, kept in static fields; logging starts enabled at INFO,
 * and loggingOn, loggingOff and setLevel change it for every caller.
 */
package com.yy.yycloud.bs2.conf;

/**
 * 配置SDK调试信息打印
 */
public class ConfigLogging {

	private static boolean loggingEnabled = true;

	public static enum Level {
		TRACE, DEBUG, INFO, WARN, ERROR
	}

	private static Level level = Level.INFO;

	public static void loggingOn() {
		loggingEnabled = true;
	}

	public static void loggingOff() {
		loggingEnabled = false;
	}

	public static boolean isLoggingOn() {
		return loggingEnabled;
	}

	public static void setLevel(Level l) {
		level = l;
	}

	public static Level getLevel() {
		return level;
	}
}
