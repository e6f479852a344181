package com.yy.yylivekit.model;

/**
 * 直播状态
 */
public class LiveState {

	/**
	 * 空闲状态
	 */
	public final static int STATE_IDLE = 0;

	/**
	 * 已经初始化
	 */
	public final static int STATE_PREPARED = 1;

	/**
	 * 正在启动直播
	 */
	public final static int STATE_STARTING = 2;


	/**
	 * 正在直播中
	 */
	public final static int STATE_RUNNING = 3;


	/**
	 * 已经暂停
	 */
	public final static int STATE_PAUSED = 4;


	/**
	 * 直播已经停止
	 */
	public final static int STATE_STOPPED = 5;

}
