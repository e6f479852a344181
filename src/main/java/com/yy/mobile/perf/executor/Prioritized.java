/*
 * Supplies the integer priority that PooledTask reports and orders tasks by.
 */
package com.yy.mobile.perf.executor;

/**
 * 有优先级接口
 * 
 */
public interface Prioritized{
	 int getPriority();
}
