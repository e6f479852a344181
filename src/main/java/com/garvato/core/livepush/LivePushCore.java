/*
 * Declares the live-notice contract: a subscription info, an animation queue of SubscriptionInfo,
 * a red dot, a first-display flag, a stored click time, and paged fetching of an anchor's push
 * list. The interface holds no state itself, so the queue, flags, time and cache live in the
 * implementing class behind these getters and setters.
 */
package com.garvato.core.livepush;

import com.yy.mobile.ui.basicfunction.livenotice.animation.AnimationStartListener;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 直播推送接口
 *
 */
public interface LivePushCore {
	//获取订阅信息
	public SubscriptionInfo getLiveNoticeInfo();
	//是否弹窗
	public boolean getLiveNoticeState();
	// 监听onLiveNoticeListStart
	public void onLiveNoticeLintener(AnimationStartListener lintener);
	//去除直播监听
	public void onClearLiveNoticeListener();
	//设置直播通知列表状态
	public void onLiveNoticeListState(boolean state);
	//移除动画队列中的数据
	public void clearLiveNoticeListAnimation();
	//获取动画队列
	public LinkedList<SubscriptionInfo> getLiveNoticeAnamation();
	// 添加订阅信息
	public void addLiveNoticeInfo(SubscriptionInfo info);
	//移除订阅请求
	public void removeNoticeReq();
	//要求再次请求
	public void reinvokeNoticeReq();
	//显示红点
	public void showRedDot(boolean isAutoClose);
	//关闭红点
	public void closeRedDot(boolean isExit);
	//获取红点显示样式
	public boolean getRedDotStyle();
	//判断是否第一次显示话题
	public boolean isDisplayedFirst();
	//设置话题是否显示
	public void setDisplayStateFirst(boolean isDisplay);
	//记录点击时间
	public void setTime(long time);
	//请求点击时间
	public void getTimeConfig();
	//获取点击时间
	public long getTime();

	/**
	 *  请求主播下播推送列表
	 *
	 *  @param pageSize[必要] int 分页查询，每一页多少个主播信息
	 */
	public void onLivePushList(long fromUid,int pageIndex, int pageSize);

	/**
	 * Keyed only by fromUid with no page index, unlike onLivePushList, which also takes pageIndex
	 * and pageSize.
	 */
	public List<SubscriptionInfo> getLivePushCache(long fromUid);

	}
