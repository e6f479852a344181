/*
 * Holds the feedback id and log time window of an upload request, built either from a JSON string
 * or for the last two hours.
 */
package com.customer.feedback.sdk.log;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploadParams {
	private String fid;
	private long logStartTime;
	private long logEndTime;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public long getLogStartTime() {
		return logStartTime;
	}

	public void setLogStartTime(long logStartTime) {
		this.logStartTime = logStartTime;
	}

	public long getLogEndTime() {
		return logEndTime;
	}

	public void setLogEndTime(long logEndTime) {
		this.logEndTime = logEndTime;
	}

	public static LogUploadParams fromJson(String json) throws JSONException {
		if (json == null || TextUtils.isEmpty(json)) {
			return null;
		}

		JSONObject jsonObj = new JSONObject(json);
		LogUploadParams parsedResult = new LogUploadParams();
		// getString throws JSONException when fid is absent, while optLong returns 0 for a missing
		// time, which LogUploader's range check rejects in favour of the last two hours.
		parsedResult.fid = jsonObj.getString("fid");
		parsedResult.logStartTime = jsonObj.optLong("logStartTime");
		parsedResult.logEndTime = jsonObj.optLong("logEndTime");

		return parsedResult;
	}

	public static LogUploadParams createLastTwoHours() {
		LogUploadParams result = new LogUploadParams();
		result.logEndTime = System.currentTimeMillis();
		// End is now and start is 7,200,000 ms earlier, e.g. end 10,000,000 gives start 2,800,000.
		result.logStartTime = result.logEndTime - LogExporter.TWO_HOURS_MILLIS;
		return result;
	}

	@Override
	public String toString() {
		return "[fid=" + fid + "],[logStartTime=" + logStartTime
				+ "],[logEndTime=" + logEndTime + "]";
	}
}
