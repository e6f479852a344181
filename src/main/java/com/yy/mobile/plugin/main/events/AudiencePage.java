/*
 * Carries one page of AudienceInfo entries for a channel given by a top sid and a sub sid, plus a
 * last-page flag.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.audience.AudienceInfo;

import java.util.List;

public final class AudiencePage {
	private final long mTopSid;
	private final long mSubSid;
	private final List<AudienceInfo> mList;
	private final boolean mIsLastPage;

	/**
	 * The list is kept by reference without copying, and a null list is stored and returned as is.
	 */
	public AudiencePage(long topSid, long subSid, List<AudienceInfo> list, boolean isLastPage) {
		mTopSid = topSid;
		mSubSid = subSid;
		mList = list;
		mIsLastPage = isLastPage;
	}

	public long getTopSid() {
		return mTopSid;
	}

	public long getSubSid() {
		return mSubSid;
	}

	public List<AudienceInfo> getList() {
		return mList;
	}

	public boolean getIsLastPage() {
		return mIsLastPage;
	}
}
