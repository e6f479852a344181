package com.yy.yycloud.bs2;

/**
 * BS2反馈码
 * 
 * <p>用于 bs2 实现返回报错码定义</p>
 */
public class Bs2Codes {
	
	/**
	 * Codes returned by BS2 calls; DeleterImpl returns successCode, error and invalidArgument, and
	 * passes failedCode to failure listeners.
	 */
	public static class ResultCode{
		/**
		 * Zero is the only success value; every other code means something other than plain
		 * success.
		 */
		public static int successCode = 0;
		
		public static int unknownError = -1;  // 未知错误
		
		public static int error = 1;           //  错误(非具体，非明确)
		public static int invalidParameter = 2;//  无效参数错误
		public static int timeoutError = 3;    //  超时错误
		public static int networkError = 4;    //  网络错误
		public static int authError = 5;       //  认证错误
		public static int serverError = 6;     //  服务器错误
		public static int clientError = 7;     //  客户端错误
		public static int invalidArgument = 8; //  无效参数错误
		public static int notFound = 9;        //  未找到资源
		public static int conflict = 10;       //  冲突
		public static int forbidden = 11;      //  被禁止
		public static int throttled = 12;      //  被限制
		public static int cancelled = 13;      //  已取消
		public static int paused = 14;         //  已暂停
		public static int resumed = 15;        //  已恢复
		public static int retrying = 16;       //  已重试
		public static int queued = 17;         //  已排队
		
		public static int completedCode = 18;  //  已完成
		public static int partialCode = 19;    //  部分完成
		public static int failedCode = 21;     //  失败
	}
}
