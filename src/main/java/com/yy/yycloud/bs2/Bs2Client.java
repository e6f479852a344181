/*
 * Single shared entry point for BS2 file operations. It hands out downloader, uploader and deleter
 * objects and holds process-wide settings. Each create method returns null for a null Context;
 * otherwise it stores that Context on the shared instance, so the last caller's Context is the one
 * returned by getContent. Domain choice goes to DomainConfig and the statistics instance to
 * StatReporter. The GSLB account id defaults to "bs2Sdk".
 */
package com.yy.yycloud.bs2;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.yycloud.bs2.delete.Deleter;
import com.yy.yycloud.bs2.delete.impl.DeleterImpl;
import com.yy.yycloud.bs2.conf.DomainConfig;
import com.yy.yycloud.bs2.download.DownloadTask;
import com.yy.yycloud.bs2.download.impl.DownloadTaskImpl;
import com.yy.yycloud.bs2.stat.StatReporter;
import com.yy.yycloud.bs2.upload.Uploader;
import com.yy.yycloud.bs2.upload.impl.UploaderImpl;

/**
 * 这个是BS2的入口类
 */
public class Bs2Client {
	/**
	 * Created eagerly; the private constructor keeps this the only instance.
	 */
	private static Bs2Client INSTANCE = new Bs2Client();
	private Context context;
	
	private String gslbAccountId = "bs2Sdk";
	private Bs2Client() {
	}

	public static Bs2Client getInstance() {
		return INSTANCE;
	}

	public Context getContent() {
		return context;
	}
	
	public DownloadTask createDownloader(Context context){
		if(context == null){
			return null;
		}
		this.context = context;
		return new DownloadTaskImpl();
	}
	
	
	public Uploader createUploader(Context context){
		if(context == null){
			return null;
		}
		this.context = context;
		return new UploaderImpl();
	}
	
	/**
	 * 设置全局的 HiidoSdk
	 *
	 * @param instance Hiido的实例
	 */
	public void setHidoInstance(HiidoSDK instance){
		StatReporter.setHidoSDK(instance);
	}

	public Deleter createDeleter(Context context) {
		if (context == null) {
			return null;
		}
		this.context = context;
		return new DeleterImpl();
	}

	/**
	 * 使用YY的域名
	 */
	public void useYYDomain(boolean useYY) {
		DomainConfig.setIsYYDomain(useYY);
	}

	/**
	 * 获取bs2 的下载URL
	 * 
	 * @param bucketName
	 *            桶名
	 * @param fileKey
	 *            文件key
	 * @param token
	 *            bs2生成的token，可以为空
	 */
	public String getDownLoadUrl(String bucketName, String fileKey, String token) {
		if (bucketName == null || fileKey == null) {
			throw new IllegalArgumentException("argument error.");
		}
		StringBuilder sb = new StringBuilder();
		sb.append("http://");
		sb.append(bucketName);
		sb.append(DomainConfig.getBs2DownloadDomain());
		sb.append("/");
		sb.append(fileKey);
		if (token != null) {
			sb.append("?");
			sb.append("token=");
			sb.append(token);
		}
		return sb.toString();
	}

	public void setGSLBAccountId(String accountId) {
		this.gslbAccountId = accountId;
	}

	public String getGSLBAccountId() {
		return gslbAccountId;
	}
}
