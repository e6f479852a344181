/*
 * Groups integer constants used as codes: control codes from 100 to 110 plus 404 and a
 * CODE_MAX_LIMIT of 1000, severity levels 0 to 5, an idle state, and HTTP-style status values; as
 * interface fields they are implicitly public, static and final.
 */
package com.yy.c.b.proto;

public interface StatusCodes {

	public static final int RESULT_OK = 0;

	public static final int CODE_START	 = 100;
	public static final int CODE_STOP	 = 101;
	public static final int CODE_PAUSE	 = 102;
	public static final int CODE_RESUME	 = 103;
	public static final int CODE_RETRY	 = 104;
	public static final int CODE_CANCEL  = 105;
	public static final int CODE_TIMEOUT = 106;
	public static final int CODE_RECONNECT = 107;
	public static final int CODE_CLOSE	 = 108;
	public static final int CODE_REFRESH = 109;
	public static final int CODE_SYNC	 = 110;
	/**
	 * Shares the value 404 with HTTP_NOT_FOUND, so a code value cannot be mapped back to a single
	 * name.
	 */
	public static final int CODE_MISSING = 404;
	public static final int CODE_MAX_LIMIT = 1000;

	public static final int LEVEL_NONE      = 0;
	public static final int LEVEL_LOW       = 1;
	public static final int LEVEL_MEDIUM    = 2;
	public static final int LEVEL_HIGH      = 3;
	public static final int LEVEL_CRITICAL  = 4;
	public static final int LEVEL_FATAL     = 5;

	public static final int STATE_IDLE = 0;

	// result codes accepted in GetStreamConfigResp.ret
	public static final int HTTP_BAD_REQUEST = 400;
	public static final int HTTP_UNAUTHORIZED = 401;
	public static final int HTTP_PAYMENT_REQUIRED = 402;
	public static final int HTTP_FORBIDDEN = 403;
	public static final int HTTP_NOT_FOUND = 404;
	public static final int HTTP_SERVER_ERROR = 500;
	public static final int HTTP_UNAVAILABLE = 503;
	public static final int HTTP_GATEWAY_TIMEOUT = 504;
}
