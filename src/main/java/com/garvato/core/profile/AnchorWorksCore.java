/*
 * Declares four void request methods keyed by an anchor id, the two replay ones also taking an int
 * work type; none returns a result to the caller.
 */
package com.garvato.core.profile;

public interface AnchorWorksCore {
	
	/**
	 * 拉取直播间页面作品集
	 */
	public void requestAnchorWorks(long anchorId);
	
	
	/**
	 * 拉取个人页面作品集
	 * @param anchorId 主播的id
	 */
	public void requestAnchorWorksNextPage(final long anchorId);
	
	
	/**
	 * 拉取直播间回放
	 */
	public void requestAnchorRePlayWorks(long anchorId, int workType);

	
	/**
	 * 拉取个人页面得回放
	 */
	public void requestAnchorRePlayWorksNextPage(long anchorId, int workTyoe);
	
}
