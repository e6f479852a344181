package com.yy.mobile.ui.subscribebroadcast;

/**
 * clear() drops the per-channel record of echoed broadcasts.
 */
public interface SubscribeBroadcastCore {
	/**
	 * 切换频道之后 清空本地数据
	 *
	 */
	public void clear();
	/**
	 * 关注成功后广播
	 *
	 * @param idolUid
	 */
	public void subscribeSuccessFeedBack(String idolUid);
}
