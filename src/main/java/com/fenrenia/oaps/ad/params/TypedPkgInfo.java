/*
 * Wraps a key-value map holding a package name under "pkg", a type under "type" and a channel
 * package under "chpkg", alongside the "id" handling inherited from IdEntity. Each getter turns a
 * ParamException into a fallback: an empty string for text and -1 for the type.
 */
package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

/**
 * 带类型区分的应用包名信息
 * <p>
 * 包含应用包名和应用类型。
 */
public class TypedPkgInfo extends IdEntity {

	/**
	 * These are values that setType can store; neither setType nor getType checks the stored value
	 * against them.
	 */
	public static final int TYPE_PRIMARY = 0;

	public static final int TYPE_SECONDARY = 1;

	private final static String typeKey = "type";

	protected TypedPkgInfo(Map<String, Object> data) {
		super(data);
	}

	public static TypedPkgInfo wrapper(Map<String, Object> data) {
		return new TypedPkgInfo(data);
	}

	public TypedPkgInfo setPkgName(String pkgName) {
		return (TypedPkgInfo) set("pkg", pkgName);
	}

	/**
	 * Same key and empty-string fallback as ActionInfo2.getPkgName; a non-String value under "pkg"
	 * throws ClassCastException.
	 */
	public String getPkgName() {
		String pkgName;
		try {
			pkgName = (String) get("pkg");
		} catch (ParamException e) {
			pkgName = "";
		}
		return pkgName;
	}

	public TypedPkgInfo setType(int type) {
		return (TypedPkgInfo) set(typeKey, type);
	}

	/**
	 * Only ParamException falls back to -1. NumberFormatException propagates, unlike in the
	 * inherited getId.
	 */
	public int getType() {
		try {
			return getInt(typeKey);
		} catch (ParamException e) {
			return -1;
		}
	}

	public TypedPkgInfo setChannelPkg(String channelPkg) {
		return (TypedPkgInfo) set("chpkg", channelPkg);
	}

	/**
	 * Returns an empty string on ParamException, as getPkgName does for "pkg".
	 */
	public String getChannelPkg() {
		String channelPkg;
		try {
			channelPkg = (String) get("chpkg");
		} catch (ParamException e) {
			channelPkg = "";
		}
		return channelPkg;
	}
}
