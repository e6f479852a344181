package com.yy.mobile.util.log;

/**
 * 定义一些和 {@link PerfLogReporter} 相关的常量编码<br>
 */
public class LogCodes {
	
	/**
	 * 统计数据上报
	 */
	public static final int PERF_LOG_CODE = 50062;
}
