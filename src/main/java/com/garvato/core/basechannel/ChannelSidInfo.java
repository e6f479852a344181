/*
 * Base holder for a context string and two sid values, shared by the chat, one-to-one and extended
 * sid types.
 */
package com.garvato.core.basechannel;

public class ChannelSidInfo {
	public String ctx;
	public long mSid, aSid;

	/**
	 * Starting ctx as an empty string keeps getCtx non-null until setCtx is given null.
	 */
	public ChannelSidInfo() {
		ctx = "";
	}

	public void setCtx(String strCtx) {
		ctx = strCtx;
	}
	
	public String getCtx() {
		return ctx;
	}

	public void setTopSid(long topSid) {
		this.mSid = topSid;
	}

	public long getTopSid() {
		return mSid;
	}

	public void setASid(long aSid) {
		this.aSid = aSid;
	}
}
