package com.yy.yylivekit.model;

/**
 * 视频编码类型
 * 含对应的意义，如100为软编，101为硬编码
 */
public class LiveCodes {

	/**
	 * 软编码264
	 */
	public final static int CODE_100 = 100;

	/**
	 * 硬编码264
	 */
	public final static int CODE_101 = 101;
}
