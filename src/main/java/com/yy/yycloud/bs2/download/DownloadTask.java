package com.yy.yycloud.bs2.download;

public interface DownloadTask {
	interface DownloadAction {
		public static final int START = 0x01;
		public static final int PAUSE = 0x02;
		public static final int RESUME = 0x03;
		public static final int STOP = 0x04;
	}

	public static interface DownloadListener2 {

		public void onStart(DownloadTask task);

		public void onProcess(final DownloadTask task, final float process,
				final long writtenBytes, final long totalBytes);

		public void onComplete(final DownloadTask task, final String path);

		public void onError(final DownloadTask task, final int errorCode);
	}

	/**
	 * 初始化Download下载任务
	 * @param bucket
	 * @param fileKey
	 * 
	 * @return errorCode
	 */
	int init(String bucket, String fileKey);
	
	/**
	 * @return bucket
	 */
	String getBucket();
	
	/**
	 * @return fileKey
	 */
	String getFileKey();

	/**
	 * 在Download前先设置一个有权限的token
	 * 
	 * @param token
	 * @return errorCode
	 */
	int setToken(String token);

	/**
	 * @return 已经设置的token
	 */
	String getToken();

	/**
	 * 启动异步Download下载任务。
	 * 
	 * @return errorCode
	 */
	int start();

	/**
	 * 暂停Download下载任务，尽快返回
	 * 
	 * @return errorCode
	 */
	int pause();

	/**
	 * 恢复Download下载任务，尽快返回
	 * 
	 * @return errorCode
	 */
	int resume();

	/**
	 * 删除Download下载任务，停止并删除临时文件
	 * 
	 * @return errorCode
	 */
	int stop();

	/**
	 * 删除Download下载临时文件
	 * 
	 * @return errorCode
	 */
	int deleteTempFile();
	
	/**
	 * @return DownloadFile
	 */
	String getDownloadFile();
	
	/**
	 * 设置Download下载回调监听器
	 * 
	 * @param listener
	 * @return errorCode
	 */
	int addEventListener(DownloadListener2 listener);

	/**
	 * 删除Download下载回调监听器
	 * 
	 * @param listener
	 * @return errorCode
	 */
	int removeEventListener(DownloadListener2 listener);
}
