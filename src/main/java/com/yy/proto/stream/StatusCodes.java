package com.yy.proto.stream;

/**
 * Declares plain integer constants in several groups: 0 to 5, the named error codes 400 to 404 and
 * 500 to 504, the series 100 to 110, and 1000. Some values appear under more than one name: 0
 * three times and 404 twice. Apart from the duplicates, 0 together with the 400 to 504 group is
 * exactly the set of ret values that GetStreamConfigResp.parseFields accepts.
 */
public interface StatusCodes {

	public final static int ZERO = 0;
	public final static int ONE = 1;
	public final static int TWO = 2;
	public final static int THREE = 3;
	public final static int FOUR = 4;
	public final static int FIVE = 5;

	/** 0 */
	public final static int ZERO_ALT = 0;

	/** 400 */
	public final static int BAD_REQUEST = 400;
	/** 401 */
	public final static int UNAUTHORIZED = 401;
	/** 402 */
	public final static int PAYMENT_REQUIRED = 402;
	/** 403 */
	public final static int FORBIDDEN = 403;
	/** 404 */
	public final static int NOT_FOUND = 404;

	/** 500 */
	public final static int INTERNAL_ERROR = 500;
	/** 503 */
	public final static int SERVICE_UNAVAILABLE = 503;
	/** 504 */
	public final static int GATEWAY_TIMEOUT = 504;

	/** 0 */
	public final static int ZERO_BASE = 0;
	/** 100  */
	public final static int CODE_100 = 100;
	/** 101  */
	public final static int CODE_101 = 101;
	/** 102  */
	public final static int CODE_102 = 102;
	/** 103 */
	public final static int CODE_103 = 103;
	/** 104 */
	public final static int CODE_104 = 104;
	/** 105 */
	public final static int CODE_105 = 105;
	/** 106 */
	public final static int CODE_106 = 106;
	/** 107 */
	public final static int CODE_107 = 107;
	/** 108 */
	public final static int CODE_108 = 108;
	/** 109 */
	public final static int CODE_109 = 109;
	/** 110 */
	public final static int CODE_110 = 110;
	/** 404 */
	public final static int CODE_404_ALT = 404;

	public final static int CODE_1000 = 1000;

}
