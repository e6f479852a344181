/*
 * Contract for deleting one file from a bucket using a token, reporting start, success and failure
 * to registered listeners with an int reason code.
 */
package com.yy.yycloud.bs2.delete;

/**
 * 删除文件接口
 */
public interface Deleter {
	int deleteFile(String bucketName, String fileKey, String Token);

	String getFileKey();

	String getBucket();
	
	interface DeleteListener {
		void onDeleteStart(Deleter deleter, int reason);

		void onDeleted(Deleter deleter, int reason);
		
		void onDeleteFailed(Deleter deleter, int reason);
	}

	int addEventListener(DeleteListener listener);

	int removeEventListener(DeleteListener listener);
	
	String getToken();
}
