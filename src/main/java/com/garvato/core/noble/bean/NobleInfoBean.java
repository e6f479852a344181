/*
 * Holds one user's noble-status record: the current and next type, level and asset, the flags and
 * values that drive upgrade and first-entry effects, and two maps of extra data. Fields marked
 * SerializedName use snake_case keys when Gson reads or writes them, and the others use their Java
 * names.
 */
package com.garvato.core.noble.bean;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

@DontProguardClass
public class NobleInfoBean {
	/**
	 * The kind of animation to play for this record; NULL is the value animationType starts with.
	 */
	public enum AnimationType {
		NULL,
		FIRST_IN,
		FIRST_ASSET,
		CAN_TONNOBLE,
		FIRST_NOBLE
	}

	//动画类型
	public AnimationType animationType = AnimationType.NULL;

	public long uid;	//用戶的uid
	public int type;
	public int level;
	public long asset;
	public int rebate;
	public int result;
	public int oldNobleStatus;
	public int isOldNobleExpired;
	public int isOldNoble;

	public int expNoble;

	@SerializedName("next_type")
	public int nextType;
	
	@SerializedName("next_level")
	public int nextLevel;

	@SerializedName("next_asset")
	public long nextAsset;

	/**
	 * Neither map is initialised here, so extendInfo and upgradeInfo stay null unless filled by
	 * deserialisation or by the caller.
	 */
	public Map<String, String> extendInfo;

	public int notice;

	@SerializedName("first_in")
	public boolean firstIn = false;

	@SerializedName("first_in_value")
	public int firstInValue = 0;

	@SerializedName("asset_get")
	public int assetGet;

	@SerializedName("asset_threshold")
	public int assetThreshold;

	public boolean needPlayIconEffect = false;

	public long upgradeValue;

	@SerializedName("expire_time")
	public long expireTime;

	/**
	 * Values are Uint32 wrappers, unlike the plain strings in extendInfo.
	 */
	public Map<String, Uint32> upgradeInfo;


	/**
	 * Prints the SerializedName fields under their snake_case keys so log lines match the JSON;
	 * oldNobleStatus, isOldNobleExpired and isOldNoble are left out.
	 */
	@Override
	public String toString() {
		return "NobleInfoBean{" +
				"animationType=" + animationType +
				", uid=" + uid +
				", type=" + type +
				", level=" + level +
				", asset=" + asset +
				", rebate=" + rebate +
				", result=" + result +
				", next_type=" + nextType +
				", next_level=" + nextLevel +
				", expNoble=" + expNoble +
				", next_asset=" + nextAsset +
				", notice=" + notice +
				", first_in=" + firstIn +
				", first_in_value=" + firstInValue +
				", asset_get=" + assetGet +
				", asset_threshold=" + assetThreshold +
				", needPlayIconEffect=" + needPlayIconEffect +
				", upgradeValue=" + upgradeValue +
				", expire_time=" + expireTime +
				", upgradeInfo=" + upgradeInfo +
				", extendInfo=" + extendInfo +
				'}';
	}
}
