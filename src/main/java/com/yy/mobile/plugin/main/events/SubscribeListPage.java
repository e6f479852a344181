/*
 * One page of SubscribeItem entries for a uid, with a page number, a size value and a last-page
 * flag.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.subscribe.SubscribeItem;

import java.util.List;

public final class SubscribeListPage {
	private final long mUid;
	private final List<SubscribeItem> mList;
	private final int pageNum;
	private final int mSize;
	private final boolean mIsLastPage;

	/**
	 * Nothing ties size to list.size() or checks pageNum, so each value is returned exactly as the
	 * caller supplied it.
	 */
	public SubscribeListPage(long uid, List<SubscribeItem> list, int pageNum, int size, boolean isLastPage) {
		mUid = uid;
		mList = list;
		this.pageNum = pageNum;
		mSize = size;
		mIsLastPage = isLastPage;
	}

	public long getUid() {
		return mUid;
	}

	public List<SubscribeItem> getList() {
		return mList;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getSize() {
		return mSize;
	}

	public boolean getIsLastPage() {
		return mIsLastPage;
	}
}
