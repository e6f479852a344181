package com.yy.yycloud.bs2.auth;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;

/**
 * Token Provider
 */
public interface TokenProvider {

    /**
     * @param bucketName [string]
     * @param key        [string]
     * @param method     [string]
     */
    public String getAuthToken(String bucketName, String key, String method) throws BS2ServiceException, BS2ClientException;

    /**
     * @param bucketName [string]
     * @param key        [string]
     * @param method     [string]
     * @param expires    [int]
     */
    public String getAuthTokenWithFlag(String bucketName, String key, String method, int expires) throws BS2ServiceException, BS2ClientException;
}
