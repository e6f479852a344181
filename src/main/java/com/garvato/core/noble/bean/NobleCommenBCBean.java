package com.garvato.core.noble.bean;

import com.yy.mobile.util.DontProguardClass;

import java.util.Map;

/**
 * The noble common broadcast as NobleCommonBroadcast reads it; first_noble, from_old and
 * first_lottery come in extendInfo.
 */
@DontProguardClass
public class NobleCommenBCBean {
	public int noticeType;
	public long uid;
	public int type;
	public int level;
	public long asset;
	public long rebate;
	public Map<String, String> extendInfo;

	@Override
	public String toString() {
		return "NobleCommenBCBean{noticeType=" + noticeType + ", uid=" + uid + ", type=" + type + ", level=" + level
				+ ", asset=" + asset + ", rebate=" + rebate + ", extendInfo=" + extendInfo + '}';
	}
}
