package com.yy.yycloud.bs2.token;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;

/**
 * Supplies tokens for BS2 transfers; either method may throw a service or client exception instead
 * of returning one.
 */
public interface SessionTokenProvider {
	/**
	 * 获取上传/下载的token
	 * @param businessType 业务类型
	 * @param bucketName 上传的bucketName
	 * @param fileKey 上传的fileKey
	 * @return 获取的token
	 */
	String getSessionToken(String businessType,
						   String bucketName, String fileKey) throws BS2ServiceException, BS2ClientException;

	/**
	 * 获取上传/下载的token
	 * @param businessType 业务类型
	 * @param bucketName 上传的bucketName
	 * @param fileKey 上传的fileKey
	 * @param expireSeconds 有效期
	 * @return 获取的token
	 */
	String getSessionToken(String businessType,
						   String bucketName, String fileKey, int expireSeconds) throws BS2ServiceException, BS2ClientException;
}
