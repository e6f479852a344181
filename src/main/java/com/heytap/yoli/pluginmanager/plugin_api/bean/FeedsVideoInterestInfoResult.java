/*
 * Extends BaseResult around a list of FeedsVideoInterestInfo and adds response metadata: a request
 * parameter object, an announcement, transparent and prompt strings, and an integer offset and
 * timeline. Only code and data are set by the constructor, and the rest are filled in through
 * setters.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;

import java.util.List;

public class FeedsVideoInterestInfoResult extends BaseResult<List<FeedsVideoInterestInfo>> {
	private Object reuqestParam;
	private AnnounceInfo announceInfo;
	private String transparent;
	private String prompt;
	private int offset;
	private int timeline;

	/**
	 * Passes code and data straight to BaseResult. The extra fields start at null or 0.
	 */
	public FeedsVideoInterestInfoResult(ResultInfo code, List<FeedsVideoInterestInfo> data){
		super(code, data);
	}

	public Object getReuqestParam() {
		return reuqestParam;
	}

	public void setReuqestParam(Object reuqestParam) {
		this.reuqestParam = reuqestParam;
	}

	public AnnounceInfo getAnnounceInfo() {
		return announceInfo;
	}

	public void setAnnounceInfo(AnnounceInfo announceInfo) {
		this.announceInfo = announceInfo;
	}

	public String getTransparent() {
		return transparent;
	}

	public void setTransparent(String transparent) {
		this.transparent = transparent;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getTimeline() {
		return timeline;
	}

	public void setTimeline(int timeline) {
		this.timeline = timeline;
	}

	/**
	 * Checks the inherited first and second fields. It is true only when both are null, and a
	 * value in either one makes it false.
	 */
	public boolean isResultFailed() {
		return first == null && second == null;
	}
}
