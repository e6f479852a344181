/*
 * Resolves a host through the HttpDnsService singleton, obtained with Bs2Client's context and GSLB
 * account id, and retries with a fixed pause after each failure. Timeout, retry count and interval
 * are per-instance settings with defaults; they can be set through plain setters or through
 * chainable with-methods that return this. An error code of zero yields the IPs. Running out of
 * attempts, or being interrupted, yields an empty list rather than an exception.
 */
package com.yy.yycloud.bs2.dns;

import com.yy.gslbsdk.DnsResultInfo;
import com.yy.gslbsdk.HttpDnsService;
import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.Bs2Client;
import com.yy.yycloud.bs2.log.SdkLogger;

import java.util.ArrayList;
import java.util.List;

public class HttpDnsResolver implements DnsResolver {

	private static SdkLogger LOGGER = SdkLogger.getLogger(HttpDnsResolver.class);

	private void throwException(String msg) {
		BS2ServiceException ex = new BS2ServiceException(msg);
		ex.setErrorType(BS2ServiceException.ErrorType.Service);
		throw ex;
	}

	private static final int DEFAULT_TIMEOUT = 5000;

	private static final int DEFAULT_RETRY_TIMES = 5;

	private static final int DEFAULT_RETRY_INTERVAL = 1000;

	/**
	 * 设置超时时间
	 * 
	 * @param timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * 配置超时，
	 * 
	 * @param timeout
	 * @return
	 */
	public HttpDnsResolver withTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	/**
	 * 设置重试次数
	 * 
	 * @param retryTimes
	 */
	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	/**
	 * 配置重试次数
	 * 
	 * @param retryTimes
	 * @return
	 */
	public HttpDnsResolver withRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
		return this;
	}

	/**
	 * 设置重试间隔时间
	 * 
	 * @param retryInterval
	 */
	public void setRetryInterval(int retryInterval) {
		this.retryInterval = retryInterval;
	}

	/**
	 * 配置重试间隔时间
	 * 
	 * @param retryInterval
	 * @return
	 */
	public HttpDnsResolver withRetryInterval(int retryInterval) {
		this.retryInterval = retryInterval;
		return this;
	}

	private int timeout = DEFAULT_TIMEOUT;
	/**
	 * Counts retries, not attempts: the default of 5 allows up to 6 calls.
	 */
	private int retryTimes = DEFAULT_RETRY_TIMES;
	private int retryInterval = DEFAULT_RETRY_INTERVAL;

	/**
	 * 通过HttpDns解析域名对应的ip列表，失败时按间隔重试
	 * 
	 * @return
	 */
	@Override
	public List<String> resovle(final String host) throws BS2ServiceException, BS2ClientException {
		LOGGER.info("smart dns resolve start, host :%s , timeout :%d , retryTimes :%d , retryInterval :%d", host, timeout, retryTimes, retryInterval);
		int retryCnt = 0;
		// retryCnt is incremented before the call, so the loop makes retryTimes + 1 calls; with
		// retryTimes 2 and a 50 ms interval, three failures cost about 150 ms of sleep, because a
		// sleep follows every failure, the last one included.
		while(retryCnt <= retryTimes) {
			retryCnt++;
			DnsResultInfo resultInfo = HttpDnsService.getService(
					Bs2Client.getInstance().getContent(), Bs2Client.getInstance().getGSLBAccountId(), null, "").getIpsByHost(host);
			if (resultInfo.mErrorCode == 0) {
			    ArrayList<String> ipAddrList = new ArrayList<String>();
				for (String ip : resultInfo.mIps) {
					ipAddrList.add(ip);
				}
				LOGGER.info("smart dns resolve succ, host :%s ,ip addr list: %s", host, ipAddrList.toString());
				return ipAddrList;
			}
			LOGGER.warn("smart dns resolve failed, host :%s, errCode: %d", host, resultInfo.mErrorCode);
			try {
				Thread.sleep(retryInterval);
			} catch (InterruptedException e) {
				LOGGER.warn("smart dns resolve sleep interrupted, host :%s", host);
				// Restores the interrupt flag so the caller can still see it, then stops retrying
				// and returns the empty list.
				Thread.currentThread().interrupt();
				break;
			}
		}
		return new ArrayList<String>();
	}
}
