package com.garvato.core.noble.bean;

import com.yy.mobile.util.DontProguardClass;

import java.util.Map;

/**
 * A user's noble type as the type response gives it; the old-noble flags come from extendInfo.
 */
@DontProguardClass
public class NobleTypeBean {
	public int result;
	public long uid;
	public int type;
	public int level;
	public Map<String, String> extendInfo;
	public int isOldNoble;
	public int oldNobleStatus;
	public int isOldNobleExpired;
	public int expNoble;

	@Override
	public String toString() {
		return "NobleTypeBean{uid=" + uid + ", type=" + type + ", level=" + level + ", result=" + result
				+ ", isOldNoble=" + isOldNoble + ", oldNobleStatus=" + oldNobleStatus + ", expNoble=" + expNoble
				+ ", extendInfo=" + extendInfo + '}';
	}
}
