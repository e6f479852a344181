/*
 * Each call builds a new executor of up to five threads, idle ones expiring after sixty seconds,
 * with no task queue.
 */
package com.duowan.mobile.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {
	public static Executor getCachedThreadPool(){
		Executor exec = new ThreadPoolExecutor(0,  5, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>() );
		return exec;
	}
}
