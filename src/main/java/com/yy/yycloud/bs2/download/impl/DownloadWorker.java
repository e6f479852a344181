/*
 * Runs one download for a DownloadTaskImpl on whichever thread calls run, using one OkHttp client
 * with fixed timeouts. run makes up to three GET attempts: the first goes to the bucket's download
 * host, later ones go to IPs from HttpDns, and the Host header always names the bucket host.
 * executeDownloadTask probes an existing temporary file with a HEAD request and then asks only for
 * the missing range. writeBody streams the bytes to the file, polls the task for pause or stop,
 * and checks the SHA-1 taken from the ETag. Outcomes travel as Bs2Codes result codes, with details
 * kept in the task's error message.
 */
package com.yy.yycloud.bs2.download.impl;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.Bs2Codes;
import com.yy.yycloud.bs2.conf.DomainConfig;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.dns.HttpDnsResolver;
import com.yy.yycloud.bs2.download.DownloadTask;
import com.yy.yycloud.bs2.log.Bs2Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadWorker implements Runnable {

	private static final String CONTENT_LENGTH = "Content-Length";
	private static final int DEFAULT_BUFFER_SIZE = 8192;
	private static final String DEFAULT_CONTENT_TYPE ="application/octet-stream";

	public static final String TEMP_SUFFIX = ".tmp";

	private static final String CONTENT_RANGE = "Content-Range";
	private static final String AUTHORIZATION = "Authorization";
	private static final String HOST = "Host";
	
	private static final String CONTENT_TYPE = "Content-Type";
	private static final String ERROR_CODE = "error-code";
	
	
	private static final String ETAG = "ETag";
	private static final String FILENAME_HEADER = "x-bs2-filename";
	private static final String RANGE = "Range";

	private static final String METHOD_GET = "GET";
	private static final String METHOD_POST = "POST";
	private static final String METHOD_PUT = "PUT";
	private static final String METHOD_DELETE = "DELETE";
	
	private static final long SINGLE_PART_LIMIT = 16777216; //16Mib
	private static final int CONNECT_TIMEOUT_MS = 30 * 1000;
	private static final int READ_TIMEOUT_MS = 120 * 1000;
	private static final int WRITE_TIMEOUT_MS = 120 * 1000;
	
	private static final int MAX_RETRY_TIMES = 3;
	private static final int DNS_RETRY_TIMES = 2;
	private static final int DNS_RETRY_INTERVAL = 2000;
	
	private Thread thread;
	
	private String finalFilePath = "";
	private String tempFilePath = "";
	
	private RandomAccessFile outputFile;
	private OkHttpClient client;

	private boolean yyDomain;
	
	private DownloadTaskImpl downloadTask;

	public DownloadWorker(DownloadTaskImpl task) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
		builder.readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS);
		builder.writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
		client = builder.build();
		
		this.yyDomain = false;
		
		this.downloadTask = task;
	}
	
	public synchronized Thread getThread() {
		return thread;
	}

	public synchronized void setThread(Thread thr) {
		thread = thr;
	}

	public void setYYDomain(boolean r) {
		this.yyDomain = r;
	}
	
	@Override
    public void run() {
		
		// Records the running thread for getThread; setting the error code to success replaces the
		// error value set by the task constructor.
		setThread(Thread.currentThread());
		downloadTask.setErrorCode(Bs2Codes.ResultCode.successCode);
		
		// running(start)
		DownloadManager2.getInstance().handleState(DownloadTask.DownloadAction.START, downloadTask);
		
		// 下载临时文件路径及去掉.tmp后缀的最终文件路径
		tempFilePath = downloadTask.getDownloadFile();
		// Assumes the download file ends with TEMP_SUFFIX; the final path drops its last four
		// characters, so a/b.tmp becomes a/b.
		finalFilePath = tempFilePath.substring(0, tempFilePath.length() - TEMP_SUFFIX.length());
		
		// 拼接下载域名
		String bucket = downloadTask.getBucket();
		String host = bucket + DomainConfig.getBs2DownloadDomain();

		int retryCnt = 0;
		int resultCode = Bs2Codes.ResultCode.error;
		List<String> ipList = new ArrayList<String>();
		
		long requestStart = System.currentTimeMillis();
		
		// 初始地址为域名
		String path = host;
		String url;
		// retryCnt++ < MAX_RETRY_TIMES gives three attempts, numbered 1, 2 and 3, and that number
		// is stored in the task as its retry count.
		while (retryCnt++ < MAX_RETRY_TIMES) {
			
			url = String.format("http://%s/%s", path, downloadTask.getFileKey());
			downloadTask.setPath(url);
			downloadTask.setRetryTimes(retryCnt);
			
			// 执行下载
			resultCode = executeDownloadTask(url, host, downloadTask.getToken());
			
			// Success ends the loop, and so do the codes for a full disk (timeoutError), HTTP 403
			// (cancelled), stop (queued) and pause (retrying). Other codes, such as 404 (paused)
			// or network and server errors, lead to a new DNS lookup and another attempt.
			if (resultCode == Bs2Codes.ResultCode.successCode
					|| resultCode == Bs2Codes.ResultCode.timeoutError
					|| resultCode == Bs2Codes.ResultCode.cancelled
					|| resultCode == Bs2Codes.ResultCode.queued
					|| resultCode == Bs2Codes.ResultCode.retrying
					) {
				break;
			}
			
			// 更新ipList
			try {
				long dnsStart = System.currentTimeMillis();
				// 仅从httpdns获取
				HttpDnsResolver r = new HttpDnsResolver();
				r.setRetryInterval(50);
				// DNS_RETRY_TIMES of 2 allows three HttpDns calls 50 ms apart; the lookup runs
				// after every attempt that does not end the loop, the third included, even though
				// no request follows the third.
				r.setRetryTimes(DNS_RETRY_TIMES);
				r.setTimeout(500);
				ipList = getIpList(host, r);
			
				// Overwritten by each successful lookup, so it holds only the last one.
				downloadTask.setDNSTime(System.currentTimeMillis() - dnsStart);
			} catch (BS2ClientException e) {
				// 记录解析错误信息
				downloadTask.setErrorMessage(e.getMessage());
				// On a failed lookup the code becomes resumed and ipList keeps its earlier value,
				// so getAddr may still rotate through old IPs; if this was the third attempt,
				// resumed is the code recorded for the task.
				resultCode = Bs2Codes.ResultCode.resumed;
			}
			
			// 更新重试地址
			path = this.getAddr(host, ipList, path);
		}
		
		// 记录错误码
		downloadTask.setErrorCode(resultCode);
		// 计算时间
		downloadTask.setRequestTime(System.currentTimeMillis() - requestStart);
		
		// DownloadTaskImpl.handleState turns START + 1 into onComplete and -1 into onError; only
		// failures go to TaskStateReporter.
		if (resultCode == Bs2Codes.ResultCode.successCode) {
			DownloadManager2.getInstance().handleState(DownloadTask.DownloadAction.START + 1, downloadTask);
		} else {
			// -1 表示失败
			DownloadManager2.getInstance().handleState(-1, downloadTask);
			// 上报错误信息
			TaskStateReporter.reportState(downloadTask, String.valueOf(resultCode), downloadTask.getErrorMessage());
		}
	}
	
	/**
	 * Every resolver failure, a null or empty list included, comes out as a BS2ClientException; a
	 * non-empty list is shuffled in place, so the IPs are tried in random order.
	 */
	private List<String> getIpList(String host, DnsResolver dnsResolver) {
		
		try {
			List<String> ipList = dnsResolver.resovle(host);
			// 不能为空
			if (ipList == null || ipList.size() == 0) {
				throw new BS2ClientException("iplist from dns resolver is empty, check implemention");
			}
			
			// ip列表随机排序
			Collections.shuffle(ipList);
		
			return ipList;
		} catch (BS2ClientException clientEx) {
			throw clientEx;
		}catch (Exception exp) {
			throw new BS2ClientException(exp.toString(), exp);
		}
	}
	
	/**
	 * Rotates to the IP after current and wraps around. With [a, b, c], the host as current gives
	 * index -1 + 1 = 0 and so a; a gives b, and c wraps back to a. An empty list returns the host,
	 * and a single IP is always chosen.
	 */
	private String getAddr(String host, List<String> ipList, String current) {
		
		String addr = host;
		
		if (ipList == null || ipList.size() == 0 ) {
			addr = host;
		} else if(ipList.size() == 1) {
			addr = ipList.get(0);
		} else {
			
			int idx = ipList.indexOf(current);
			idx++;
			
			if (idx >= ipList.size()) {
				idx = 0;
			}
			
			addr = ipList.get(idx);
		}
		
		return addr;
	}
	
	public int executeDownloadTask(String url, String host, String token) {

		long downloadSize = 0;
		Response response = null;
		
		try {
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.get();
		
			// An existing temporary file holds an earlier partial or full download; a new file
			// always starts with Range bytes=0-.
			File localFile = new File(tempFilePath);
			// 本地文件存在
			if (localFile.exists()) {
				
				long fileLen = localFile.length();

				// Returns {completed, bytes to keep}; for example, a remote length of 1000 with
				// 400 local bytes gives {false, 400} and a Range header of bytes=400-.
				Object[] os = getExsistFileRange(localFile, fileLen, url, token, host);

				Boolean isCompleted = (Boolean)os[0];
				downloadSize = (Long)os[1];

				if (isCompleted) {
					return Bs2Codes.ResultCode.successCode;
				}

				// 续传
				reqBuilder.header(RANGE, "bytes=" + downloadSize + "-");
			} else {
				reqBuilder.header(RANGE, "bytes=0-");
				localFile.createNewFile();
			}
			
			//重新创建输出流，因为getExsistFileRange方法会先删除文件
			outputFile = new RandomAccessFile(localFile, "rwd");

			Request request = reqBuilder
					.url(url)
					.header(AUTHORIZATION, token)
					.header(HOST, host)
					.build();
			
			Call call = client.newCall(request);
			response = call.execute();

			// http code 200 or 206
			if (!response.isSuccessful()) {
				
				// 404
				if (response.code() == 404) {
					downloadTask.setErrorMessage("HttpResCode:" + response.code());
					return Bs2Codes.ResultCode.paused;
				}
				
				// 403
				if (response.code() == 403) {
					downloadTask.setErrorMessage("HttpResCode:" + response.code());
					return Bs2Codes.ResultCode.cancelled;
				}
				
				// 其他情况都有关于网络故障处理
				int errorCode = response.code();
				downloadTask.setErrorMessage("HttpResCode:" + errorCode);
				return Bs2Codes.ResultCode.networkError;
				
			}
			
			// check for response content
			Object[] objects = parseContentLength(response);
			
			// For a ranged reply, Content-Length counts only the remaining bytes, so writeBody
			// adds downloadSize back to get the full size.
			long totalLength = (Long) objects[1];
			long totalRestRet = (Long) objects[0];

			if(response.body() != null) {
				// 写入响应内容
				return writeBody(response, totalLength, downloadSize);
			} else {
				
				downloadTask.setErrorMessage("Response Entity Empty:" + response.code());
				return Bs2Codes.ResultCode.networkError;
			}
			
		} catch(NumberFormatException e) {
			downloadTask.setErrorMessage(Bs2Utils.getStackTrace(e));
			return Bs2Codes.ResultCode.networkError;
		
	    } catch (ProtocolException e) {
	    	// ProtocolException is an IOException, so it must be caught before IOException; this
	    	// maps it to networkError rather than serverError.
	    	downloadTask.setErrorMessage(Bs2Utils.getStackTrace(e));
			return Bs2Codes.ResultCode.networkError;
	    
	    } catch (IOException e) {
	    	downloadTask.setErrorMessage(Bs2Utils.getStackTrace(e));
	    	return Bs2Codes.ResultCode.serverError;
			
	    }catch (Exception e) {
			downloadTask.setErrorMessage(Bs2Utils.getStackTrace(e));
			return Bs2Codes.ResultCode.error;
	    } finally {
	    	// Runs on every return, including the early success and HTTP error returns, so the
	    	// file and the response body are always released.
	    	try {
	    		if (outputFile != null) {
	    			outputFile.close();
	    		}
	    	} catch (IOException e) {
	    	}
	    	if (response != null && response.body() != null) {
	    		response.body().close();
	    	}
	    }
	}
	
	private Object[] getExsistFileRange(File localFile, long fileLen,
			String url, String token,
			String host) throws IOException {
		
		long downloadSize = 0;
		
		// 构建HEAD请求
		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.head();
		Request headRequest = reqBuilder
				.url(url)
				.header(AUTHORIZATION, token)
				.header(HOST, host)
				.build();

		Call call = client.newCall(headRequest);
		Response headResponse = call.execute();
		// Only the headers are needed, so the body is closed at once.
		headResponse.body().close();
		
		// 解析Content-Length
		long contentLength = Long.parseLong(headResponse.headers().get(CONTENT_LENGTH));
		
		// When the lengths match, the ETag without its first and last characters is taken as the
		// expected SHA-1. A match means the file is complete; otherwise the file is emptied and
		// downloaded again from byte 0.
		if (contentLength == fileLen) {
			String etag = headResponse.headers().get(ETAG);
			String expectedSha1 = etag.substring(1, etag.length() - 1);
			int result = new StorageHelper().verifySha1(tempFilePath, expectedSha1);
			
			if (result == Bs2Codes.ResultCode.successCode) {
				return new Object[] { true, fileLen };
			} else {
				localFile.delete();
				localFile.createNewFile();
				downloadTask.setErrorMessage("GET All Length Content,But Verify Invalid!");
			}
		} else if (contentLength < fileLen) {
			// A local file longer than the remote one is emptied; a shorter one keeps its bytes,
			// and their count becomes the resume offset.
			localFile.delete();
			localFile.createNewFile();

		} else {
			downloadSize = fileLen;
		}

		return new Object[] { false, downloadSize };
	}
	
	protected Object[] parseContentLength(Response headResponse) {
		long totalLength;
		long totalRestConsume;
		
		// 解析Content-Length
		totalLength = Long.parseLong(headResponse.headers().get(CONTENT_LENGTH));
					
		totalRestConsume = 0;
		
		return new Object[] { totalRestConsume, totalLength };
	}
	
	protected int writeBody(Response response, final long totalLength,
			final long downloadSize) {
		
		InputStream inputStream = null;
		long wroteLength = 0;
		
		ResponseBody body = response.body();
		
		byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
		StorageHelper storageHelper = new StorageHelper();
		
		try {
			// Full file size: 400 bytes already on disk plus a Content-Length of 600 gives 1000,
			// which is used as the progress total.
			long contentLength = downloadSize + totalLength;
			
			String etag = response.headers().get(ETAG);
			String expectedSha1 = etag.substring(1, etag.length() - 1);
			
			// 磁盘空间检查
			if (totalLength >= storageHelper.getRomFeeBlockSize()) {
				downloadTask.setErrorMessage("Not Enough Disk Space!");
				return Bs2Codes.ResultCode.timeoutError;
			}
			
			// 读取输入流
			inputStream = body.byteStream();
	        if (inputStream == null) {
	            throw new IOException();
	        }
	        
	        // Writing starts right after the kept bytes, and progress starts at that offset.
	        outputFile.seek(downloadSize);
	        
	        // 更新临时状态
	        wroteLength = downloadSize;
	        downloadTask.updateProgress(downloadSize, contentLength);
	        
	        // 上次通知上层时的进度
	        float lastProcess = downloadTask.getPercent();
	        
	        for (;;) {
	            // Read some more bytes.
	        	int read = inputStream.read(buffer);
	            if (read == -1) {
	                break;
	            }
	            
	            // 检查停止、挂起状态
            	int state = downloadTask.getDownloadState();
            	switch (state) {
            	// 暂停
            	case DownloadTask.DownloadAction.PAUSE:
            		downloadTask.setErrorMessage("Downloaded Pause!");
            		return Bs2Codes.ResultCode.retrying;
            	// 退出
		    	case DownloadTask.DownloadAction.STOP:
		    		// Closed before removeTask deletes the file, so a stopped download starts
		    		// again from byte 0.
		    		outputFile.close();
		    		// 删除临时文件
					this.removeTask();
                    
		    		downloadTask.setErrorMessage("Downloaded Pause!");
                    return Bs2Codes.ResultCode.queued;
                default:
            	}
		    	
                outputFile.write(buffer, 0, read);
                // 更新已写入长度
                wroteLength += read;
                // 更新progess
                downloadTask.updateProgress(wroteLength, contentLength);
                
                // 累计变化超过0.0001时，通知上层更新进度
                float currentProcess = downloadTask.getPercent();
                // Progress goes to DownloadManager2 as action START + 2 only when getPercent has
                // grown by more than 0.0001 since the last push, which limits the number of
                // callbacks.
                if (currentProcess - lastProcess > 0.0001) {
	                lastProcess = currentProcess;
	                
	                DownloadManager2.getInstance().handleState(DownloadTask.DownloadAction.START + 2, downloadTask);
                }
	        }
	        
	        // 校验内容
	        int result = storageHelper.verifySha1(tempFilePath, expectedSha1);
	        
			if (result != Bs2Codes.ResultCode.successCode) {
				downloadTask.setErrorMessage("Downloaded File Verify Invalid!");
			}
			
			return result;
			
		} catch (IOException e) {
			
			downloadTask.setErrorMessage(Bs2Utils.getStackTrace(e));
			return Bs2Codes.ResultCode.networkError;
		} finally {
			
			 // Closing connection
            try {
				body.close();
				outputFile.close();
			} catch (IOException e) {
			}
		}
	}
	
	
	/**
	 * Deletes the temporary file and returns success whether or not the deletion worked.
	 */
	private int removeTask() {
		// 清理本地临时文件
		new File(tempFilePath).delete();
		return Bs2Codes.ResultCode.successCode;
	}
}
