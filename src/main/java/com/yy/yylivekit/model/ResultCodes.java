package com.yy.yylivekit.model;

/**
 * result code from yylivekit.
 */

public final class ResultCodes {

	/**
	 * 成功
	 */
	public final static int RES_SUCCESS = 0;


	/**
	 * 错误
	 */
	public final static int RES_ERROR = 1;


	/**
	 * 超时
	 */
	public final static int RES_TIMEOUT = 2;


	/**
	 * 链接流媒体失败
	 */
	public final static int RES_CONNECT_FAILED = 3;

	/**
	 * 推流失败
	 */
	public final static int RES_PUBLISH_FAILED = 4;

	/**
	 * 停止推流
	 */
	public final static int RES_STOPPED = 5;

	/**
	 * b1000 signal校验失败
	 */
	public final static int RES_CODE_10 = 10;

	/**
	 * b6 解析错误
	 */
	public final static int RES_CODE_11 = 11;

	/**
	 * b7 本地解析错误
	 */
	public final static int RES_CODE_12 = 12;

	/**
	 * b2101 id 错误
	 */
	public final static int RES_CODE_13 = 13;

	/**
	 * b2008 已经自己在线
	 */
	public final static int RES_CODE_101 = 101;

	/**
	 * b2009 被其他人顶掉
	 */
	public final static int RES_CODE_102 = 102;

	/**
	 * b2010 相同的uid
	 */
	public final static int RES_CODE_103 = 103;

	/**
	 * b1220 必须实名
	 */
	public final static int RES_CODE_104 = 104;

	/**
	 * 推流重连中
	 */
	public final static int RES_CODE_1001 = 1001;

	/**
	 * 停止重连
	 */
	public final static int RES_CODE_1002 = 1002;

	/**
	 * 重连恢复
	 */
	public final static int RES_CODE_1003 = 1003;

	/**
	 * 停止重连
	 */
	public final static int RES_CODE_1004 = 1004;

	/**
	 * 解析视频编码类型错误
	 */
	public final static int RES_CODE_2001 = 2001;

	/**
	 * 解析异常 <0>
	 */
	public static final int RES_CODE_3001 = 3001;

	/**
	 * 长期无发包 <1>
	 */
	public static final int RES_CODE_3002 = 3002;

	/**
	 * 发送错误 <2>
	 */
	public static final int RES_CODE_3003 = 3003;

	/**
	 * Private constructor, and the class is final: it only holds int constants. RES_CODE_1002 and
	 * RES_CODE_1004 share the same description, so compare codes by value, not by their text.
	 */
	private ResultCodes() {

	}
}
