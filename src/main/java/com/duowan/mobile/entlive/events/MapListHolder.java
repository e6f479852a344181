/*
 * Holds a list of string maps in one final field. The constructor keeps the list itself, not a
 * copy.
 */
package com.duowan.mobile.entlive.events;

import java.util.List;
import java.util.Map;

public final class MapListHolder {
	/**
	 * 返回的数据集
	 */
	public final List<Map<String, String>> mList;

	public MapListHolder(List<Map<String, String>> list) {
		mList = list;
	}
}
