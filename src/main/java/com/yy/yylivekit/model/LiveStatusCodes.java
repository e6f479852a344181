/*
 * Integer status codes for push-stream state: publishing, stopped, reconnecting and recovered.
 */
package com.yy.yylivekit.model;

/**
 * 推流信息中的状态码
 */
public class LiveStatusCodes {
	/**
	 * 正在推流中
	 */
	public final static int STATUS_PUBLISHING = 200;

	/**
	 * 停止推流
	 */
	public final static int STATUS_STOPPED = 201;

	/**
	 * 断网，推流重连中
	 */
	public final static int STATUS_RECONNECTING = 220;

	/**
	 * 断网中，网络恢复，推流连接建立，推流重新开始
	 */
	public final static int STATUS_RECOVERED = 221;

	/**
	 * Private, so this holder of constants is never instantiated.
	 */
	private LiveStatusCodes() {

	}
}
