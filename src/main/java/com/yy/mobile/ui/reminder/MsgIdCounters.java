/*
 * Lazily created singleton, guarded by the class lock in getInstance, holding public atomic
 * counters for message and event ids and a plain count field.
 */
package com.yy.mobile.ui.reminder;

import java.util.concurrent.atomic.AtomicInteger;

public class MsgIdCounters {

	public static final String YY_IM_MSG_CLEAR = "com.duowan.mobile.CLEAR_IM_MSG"; // 清除IM消息广播

	private static MsgIdCounters instance;

	public AtomicInteger msgIdCounter = new AtomicInteger(2000);//消息id从2000开始
	public AtomicInteger eventIdCounter = new AtomicInteger(1000);//事件id从1000开始

    public int count = 1;

	public static synchronized MsgIdCounters getInstance() {
		if (null == instance) {
			instance = new MsgIdCounters();
		}
		return instance;
	}

}
