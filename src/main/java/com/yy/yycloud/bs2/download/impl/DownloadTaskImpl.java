/*
 * Holds the state of one download and is the object shared by the calling thread, DownloadManager2
 * and its DownloadWorker, so most accessors lock on the task itself. init must come first: it
 * stores the bucket and key and derives the local file path through StorageHelper. start and
 * resume hand the task to DownloadManager2, while pause and stop only record an action that the
 * worker polls while it writes. The worker reports back through handleProcess and handleState,
 * which fan out to the listeners, and it stores error, progress, path, retry and timing data
 * through the setters.
 */
package com.yy.yycloud.bs2.download.impl;

import com.yy.yycloud.bs2.Bs2Codes;
import com.yy.yycloud.bs2.download.DownloadTask;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class DownloadTaskImpl implements DownloadTask {
	// 初始化传入参数
	private String bucket;
	private String fileKey;
	/**
	 * Local path the worker writes into; the worker uses this same path as its temporary file.
	 */
	private String downloadFile;
	// 重试次数
	private Integer retryTimes;
	// 访问请求地址
	private String path;
	// 当前状态、错误码、指定权限或通过下载的token
	private String errorMessage;
	private int errorCode;
	
	private String token;
	/**
	 * Last action the caller requested; it stays 0 until start, pause, resume, stop or
	 * deleteTempFile sets it.
	 */
	private int downloadState;
	
	// 时间消耗
	private long dnsTime;
	private long requestTime;
	// 临时进度
	private ProgressInfo progress;
	
	private DownloadWorker downloadWorker;
	private Set<DownloadListener2> listeners;
	
	
	public DownloadTaskImpl() {
		this.listeners = new HashSet<DownloadListener2>();
		this.errorMessage = "";
		// Starts as error and stays so until the worker's run sets it to success at its start.
		this.errorCode = Bs2Codes.ResultCode.error;
		this.downloadWorker = new DownloadWorker(this);
		this.progress = new ProgressInfo(0, 1);
	}

	@Override
	public synchronized int init(String bucket, String fileKey) {
		
		// 参数合法性校验
		if (bucket == null || fileKey == null) {
			return Bs2Codes.ResultCode.invalidArgument;
		}
		
		// A second init replaces the bucket, key and file path; a null argument returns
		// invalidArgument and leaves the earlier values untouched.
		this.bucket = bucket;
		this.fileKey = fileKey;
		
		// 生成下载文件路径
		String path = "://" + this.bucket + "/" + this.fileKey;
		this.downloadFile = new StorageHelper().genDownloadUrlFile(path); 
		
		return Bs2Codes.ResultCode.successCode;
	}

	@Override
	public synchronized String getBucket() {
		return bucket;
	}

	@Override
	public synchronized String getFileKey() {
		return fileKey;
	}

	@Override
	public synchronized int setToken(String token) {
		// 校验参数
		if (token == null) {
			return Bs2Codes.ResultCode.invalidArgument;
		}
		
		this.token = token;
		return Bs2Codes.ResultCode.successCode;
	}
	
	@Override
	public synchronized String getToken() {
		return this.token;
	}

	@Override
	public synchronized int start() {
		// bucket is set only by a successful init, so start before init is rejected.
		if (this.bucket == null) {
			return Bs2Codes.ResultCode.invalidArgument;
		}
		
		this.downloadState = DownloadTask.DownloadAction.START;

		return DownloadManager2.getInstance().startTask(this);
	}

	@Override
	public synchronized int pause() {
		// Returns at once; the worker stops at its next buffer read once it sees PAUSE, and it
		// keeps the temporary file so a later resume can continue with a Range request.
		this.downloadState = DownloadTask.DownloadAction.PAUSE;
		return Bs2Codes.ResultCode.successCode;
	}

	@Override
	public synchronized int resume() {
		// RESUME is neither PAUSE nor STOP, so a worker started by this call keeps writing.
		this.downloadState = DownloadTask.DownloadAction.RESUME;
		return DownloadManager2.getInstance().startTask(this);
	}

	@Override
	public synchronized int stop() {
		this.downloadState = DownloadTask.DownloadAction.STOP;
		return Bs2Codes.ResultCode.successCode;
	}

	@Override
	public synchronized int deleteTempFile() {
		this.downloadState = DownloadTask.DownloadAction.STOP;
		// 删除临时文件
		boolean result = new File(this.downloadFile).delete();
		// Also marks the task STOP so that a running worker halts; if the file is missing, delete
		// fails and the method returns error.
		if (result) {
			return Bs2Codes.ResultCode.successCode;
		}
		
		return Bs2Codes.ResultCode.error;
	}

	@Override
	public synchronized String getDownloadFile() {
		return this.downloadFile;
	}

	@Override
	public int addEventListener(DownloadListener2 listener) {
		// The listeners are kept in a HashSet, so adding the same listener twice returns error,
		// and so does removing one that was never added.
		if (listeners.add(listener)) {
			return Bs2Codes.ResultCode.successCode;
		} else {
			return Bs2Codes.ResultCode.error;
		}
	}

	@Override
	public int removeEventListener(DownloadListener2 listener) {
		if (listeners.remove(listener)) {
			return Bs2Codes.ResultCode.successCode;
		} else {
			return Bs2Codes.ResultCode.error;
		}
	}
	
	public synchronized DownloadWorker getDownloadTask() {
		return this.downloadWorker;
	}
	
	public synchronized int getDownloadState() {
		return this.downloadState;
	}
	
	public void handleProcess(final float process, final long writtenBytes,
			final long totalBytes) {
		// Iterates over a copy, so a listener may add or remove listeners inside its callback
		// without breaking the loop.
		for(DownloadTask.DownloadListener2 listener : new HashSet<DownloadListener2>(listeners)) {
			listener.onProcess(this, process, writtenBytes, totalBytes);
		}
	}
	
	public void handleState(final int action, final int errorCode) {
		for(DownloadTask.DownloadListener2 listener : new HashSet<DownloadListener2>(listeners)) {
			// START calls onStart, START + 1 calls onComplete with the download file path, and -1
			// or any other action calls onError with the given code.
			switch (action) {
			case DownloadTask.DownloadAction.START: {
				listener.onStart(this);
			} break;
			case -1: {
				listener.onError(this, errorCode);
			} break;
			case DownloadTask.DownloadAction.START + 1: {
				listener.onComplete(this, this.downloadFile);
			} break;
			default: {
				listener.onError(this, errorCode);
			}
			}
		}
	}
	
	public synchronized String getPath() {
		return this.path;
	}
	
	public synchronized void setPath(String path) {
		this.path = path;
	}
	
	protected synchronized void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	protected synchronized String getErrorMessage() {
		return this.errorMessage;
	}
	
	protected synchronized void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	protected synchronized int getErrorCode() {
		return this.errorCode;
	}

	protected synchronized void updateProgress(long progress, long total) {
		this.progress.setProgress(progress);
		this.progress.setTotal(total);
	}
	
	protected synchronized long getProgress() {
		return this.progress.getProgress();
	}
	
	protected synchronized long getTotal() {
		return this.progress.getTotal();
	}
	
	protected synchronized float getPercent() {
		return this.progress.getPercent();
	}
	
	public synchronized Integer getRetryTimes() {
		return this.retryTimes;
	}
	
	public synchronized void setRetryTimes(Integer retryTimes) {
		this.retryTimes = retryTimes;
	}
	
	public synchronized long getDNSTime() {
		return this.dnsTime;
	}
	
	public synchronized void setDNSTime(long dnsTime) {
		this.dnsTime = dnsTime;
	}
	
	public synchronized long getRequestTime() {
		return this.requestTime;
	}
	
	public synchronized void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}
}
