/*
 * Handles a log upload request given as JSON. On a background thread it parses the request,
 * collects logs for the requested or a fallback two-hour window into a file capped at 200 KB,
 * posts that file to the upload URL and deletes it. When the server's reply has errno "0", the
 * returned url is sent with the feedback id to a second endpoint. A failure at any step is logged
 * and ends the request; nothing is reported back, and handleUploadRequest returns before the work
 * runs.
 */
package com.customer.feedback.sdk.log;

import android.content.Context;

import com.customer.feedback.sdk.config.ServerConfig;
import com.customer.feedback.sdk.net.MultipartUploader;
import com.customer.feedback.sdk.util.DeviceUtils;
import com.customer.feedback.sdk.util.Logger2;
import com.customer.feedback.sdk.util.NetUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader {
	/**
	 * 200 * 1024 = 204,800 bytes, passed as the maxBytes cap when collecting logs.
	 */
	private static final long UPLOAD_SIZE_LIMIT = 200 * 1024;
	private static final long LOG_SIZE_LIMIT = UPLOAD_SIZE_LIMIT;
	private static String TAG = "feedback_upload";
	private Context mContext;

	public LogUploader(Context context) {
		mContext = context;
	}

	public void handleUploadRequest(final String json) {
		log("receive json from js:" + json);
		final long beginTime = System.currentTimeMillis();

		// Parsing, file work and both network calls run on a new thread per request, so the
		// calling thread is never blocked.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					LogUploadParams param = LogUploadParams.fromJson(json);
					if (param == null) {
						log("fromJson = null");
						return;
					}
					log("FbLogJsJson.toString()=" + param.toString());
					;

					boolean isNetWifi = isWifiConnected();
					// 若时间非法则改为获取最近2小时内的日志
					boolean isJsonTimeLegal = isTimeRangeValid(param);
					long logStartTime = -1;
					long logEndTime = -1;
					// Example: a start of 0, or a start at or after the end, fails
					// isTimeRangeValid, so the window becomes the two hours ending now.
					if (isJsonTimeLegal) {
						logStartTime = param.getLogStartTime();
						logEndTime = param.getLogEndTime();
					} else {
						logEndTime = System.currentTimeMillis();
						logStartTime = logEndTime - LogExporter.TWO_HOURS_MILLIS;
					}
					String filepath = LogExporter.getLogFile(logStartTime,
							logEndTime, LOG_SIZE_LIMIT);
					log("isJsonTimeLegal=" + isJsonTimeLegal + ";isWifi="
							+ isNetWifi);
					log("log filepath=" + filepath);
					File file = new File(filepath);
					// readLogs returns an empty string when LogWriter has no path yet, and new
					// File("") does not exist, so that case also ends here.
					if (!file.exists()) {
						log("file is not exists!");
						return;
					}

					float uploadFileSize = file.length() / 1024.0f;

					byte[] buf = uploadLogFile(filepath, param.getFid());
					// The collected file is deleted whether or not the upload succeeded, so every
					// request collects logs afresh.
					file.delete();

					if (buf == null) {
						log("buf = null");
						return;
					} else {
						String json2 = new String(buf, "UTF-8");
						log("json : " + json2);
					}

					UploadResult result = UploadResult.parse(buf);
					if (result == null) {
						log("result= null");
						return;
					}
					// 消息通知后台日志地址
					if ("0".equals(result.getStatus())) {
						// Reached only for errno "0"; the url from the reply's data object is
						// posted as log_path together with fid.
						byte[] buf2 = sendUploadInfo(result.getInfo(),
								param.getFid());
						if (buf2 == null) {
							log("buf2 = null");
						} else {
							String json3 = new String(buf2, "UTF-8");
							log("json : " + json3);
						}
					}

					float spentTime = (System.currentTimeMillis() - beginTime) / 1000.0f;
					log("result=" + result.getStatus() + "#" + result.getInfo()
							+ ";filesize=" + uploadFileSize + "KB;spent time="
							+ spentTime + "s");
				} catch (JSONException e) {
					e.printStackTrace();
					log("JSONException:" + e.getMessage());
				} catch (Exception e) { // 文件系统异常，网络异常等
					e.printStackTrace();
					log("Exception:" + e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * Builds a multipart POST with a type=feedback field and the log file under the part name
	 * file.
	 */
	private byte[] uploadLogFile(String filePath, String fid) {
		if (DeviceUtils.isNullOrEmpty(filePath)) {
			return null;
		}

		String requestUrl = ServerConfig.getUploadUrl();
		log("uploadUrl : " + requestUrl);
		MultipartUploader uploader = new MultipartUploader(mContext, requestUrl);

		// 构建上传数据
		File file = new File(filePath);
		List<String[]> stringParams = new ArrayList<String[]>();
		stringParams.add(new String[] { "type", "feedback" });
		uploader.setParams(stringParams, new String[] { "file",
				file.getName(), "multipart/form-data", file.getAbsolutePath() });

		// 执行上传
		try {
			// Returns the raw response body, or null when the path is empty or the upload throws;
			// the exception is logged rather than propagated.
			return uploader.upload(NetUtils.getConnectionParam(mContext));
		} catch (Exception e) {
			e.printStackTrace();
			log("uploadLogFile exception:" + e.getMessage());
		}

		return null;
	}

	/**
	 * Sends fid and log_path as plain form fields with no file part, and returns null for an empty
	 * info or a failed request.
	 */
	private byte[] sendUploadInfo(String info, String fid) {
		if (DeviceUtils.isNullOrEmpty(info)) {
			return null;
		}

		String requestUrl = ServerConfig.getLogPathUrl();
		MultipartUploader uploader = new MultipartUploader(mContext, requestUrl);

		List<String[]> stringParams = new ArrayList<String[]>();
		stringParams.add(new String[] { "fid", fid });
		stringParams.add(new String[] { "log_path", info });
		uploader.setParams(stringParams, null);

		try {
			return uploader.upload(NetUtils.getConnectionParam(mContext));
		} catch (Exception e) {
			e.printStackTrace();
			log("sendUploadLogInfo exception:" + e.getMessage());
		}

		return null;
	}

	private boolean isWifiConnected() {
		String type = NetUtils.getNetType(mContext);
		boolean isWifiConnected = (type != null && ("wifi"
				.equalsIgnoreCase(type)));
		return isWifiConnected;
	}

	/**
	 * Valid only when both times are positive and start is strictly before end, so equal times are
	 * rejected.
	 */
	private boolean isTimeRangeValid(LogUploadParams param) {
		if (param == null) {
			return false;
		}
		long startTime = param.getLogStartTime();
		long endTime = param.getLogEndTime();
		if (startTime <= 0 || endTime <= 0) {
			return false;
		} else {
			return startTime < endTime;
		}
	}

	private static class UploadResult {
		/*
		 * 提供日志上传状态的判断
		 */
		private String status;

		/*
		 * 提供上传后的URL
		 */
		private String info;

		public String getStatus() {
			return status;
		}

		public String getInfo() {
			return info;
		}

		/**
		 * Expects a body like {"errno":"0","data":{"url":"..."}}. A missing errno, data or url, or
		 * a body that is not JSON, yields null rather than an exception.
		 */
		public static UploadResult parse(byte[] data) {
			if (data == null || data.length <= 0) {
				return null;
			}
			try {
				String json = new String(data, "UTF-8");
				JSONObject jsonObj = new JSONObject(json);
				UploadResult parsedResult = new UploadResult();

				parsedResult.status = jsonObj.getString("errno");
				JSONObject dataObj = jsonObj.getJSONObject("data");
				if (dataObj != null) {
					parsedResult.info = dataObj.getString("url");
				}

				return parsedResult;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Each message goes to both Logger2 and Log2.
	 */
	private void log(String msg) {
		Logger2.logInfo(TAG, msg);
		Log2.info(msg);
	}
}
